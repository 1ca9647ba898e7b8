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

	StockAmountEntry(StockTopHistoryAnalysisFragment fragment, float amount,
			String name) {
		this.amount = amount;
		this.name = name;
	}
}
