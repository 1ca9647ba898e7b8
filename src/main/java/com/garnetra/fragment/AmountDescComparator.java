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
		StockAmountEntry f0 = (StockAmountEntry) lhs;
		StockAmountEntry f1 = (StockAmountEntry) rhs;
		// Arguments are swapped relative to natural order, giving descending amounts;
		// Float.compare orders NaN last in natural order.
		return Float.compare(f1.amount, f0.amount);
	}
}
