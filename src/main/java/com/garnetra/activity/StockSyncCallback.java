package com.garnetra.activity;

import com.alnora.download.TickListener;
import com.garnetra.quote.QuoteLoader;

/**
 * On each tick, refreshes quotes for saved stocks, but only while the network is connected.
 */
final class StockSyncCallback implements TickListener {
	final FragmentTabMyStock stockTab;

	StockSyncCallback(FragmentTabMyStock stockTab) {
		this.stockTab = stockTab;
	}

	@Override
	public final void onTick() {
		if (FragmentTabMyStock.isNetworkConnected(this.stockTab)) {
			QuoteLoader.refreshQuotesAsync(this.stockTab.stockTable,
					this.stockTab.listLoader);
		}
	}
}
