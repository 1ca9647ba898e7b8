package com.garnetra.fragment;

/**
 * 个股名称和购买额的数据包含类
 */
final class StockAmountEntry {
	/**
	 * Mutable because weekly merging adds later-day amounts into an existing entry.
	 */
	float amount;
	String name;
	// Kept for its strings (the amount unit in the chart labels).
	final StockTopHistoryAnalysisFragment context;

	StockAmountEntry(StockTopHistoryAnalysisFragment fragment, float amount,
			String name) {
		this.context = fragment;
		this.amount = amount;
		this.name = name;
	}
}
