package com.garnetra.activity;

import com.alnora.download.TickListener;
import com.garnetra.quote.QuoteLoader;

/**
 * On each tick, refreshes quotes for saved stocks, but only when the tab allows it.
 */
final class StockSyncCallback implements TickListener {
	final FragmentTabMyStock stockTab;

	StockSyncCallback(FragmentTabMyStock stockTab) {
		this.stockTab = stockTab;
	}

	@Override
	public final void onTick() {
		if (FragmentTabMyStock.isAppReady(this.stockTab)) {
			QuoteLoader.refreshQuotesAsync(this.stockTab.stockTable,
					this.stockTab.listLoader);
		}
	}
}
