/*
 * Orders StockAmountEntry objects by amount, largest first, by swapping the operands of
 * Float.compare; for example, 5 comes before 3.
 */
package com.garnetra.fragment;

import java.util.Comparator;

/**
 * 按金额从大到小排序
 */
final class AmountDescComparator implements Comparator {
	AmountDescComparator(StockTopHistoryAnalysisFragment fragment) {
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		StockAmountEntry left = (StockAmountEntry) lhs;
		StockAmountEntry right = (StockAmountEntry) rhs;
		return Float.compare(right.amount, left.amount);
	}
}
