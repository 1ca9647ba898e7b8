/*
 * Orders StockAmountEntry objects by amount, smallest first, using Float.compare, so NaN sorts
 * after every number and -0.0 sorts before 0.0.
 */
package com.garnetra.fragment;

import java.util.Comparator;

/**
 * 按金额从小到大排序
 */
final class AmountAscComparator implements Comparator {
	AmountAscComparator(StockTopHistoryAnalysisFragment fragment) {
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		StockAmountEntry left = (StockAmountEntry) lhs;
		StockAmountEntry right = (StockAmountEntry) rhs;
		return Float.compare(left.amount, right.amount);
	}
}
