package com.garnetra.fragment;

import com.alnora.DoneCallback;

/**
 * Ends a refresh: clears the fragment's loading flag and stops the refresh indicator.
 */
final class TodayLineDoneCallback implements DoneCallback {
	final StockTodayLineFragment fragment;

	TodayLineDoneCallback(StockTodayLineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDone() {
		fragment.loading = false;
		fragment.refreshLayout.setRefreshing(false);
	}
}
