/*
 * On pull-to-refresh, sets the fragment's loading flag and reloads the charts, unless the flag
 * shows a load is already running.
 */
package com.garnetra.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class TodayLineRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
	final StockTodayLineFragment fragment;

	TodayLineRefreshListener(StockTodayLineFragment stockTodayLineFragment) {
		this.fragment = stockTodayLineFragment;
	}

	@Override
	public final void onRefresh() {
		if (!this.fragment.loading) {
			this.fragment.loading = true;
			this.fragment.loadCharts();
		}
	}
}
