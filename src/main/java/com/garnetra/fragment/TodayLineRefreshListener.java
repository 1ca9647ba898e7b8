package com.garnetra.fragment;

import com.alnora.DoneCallback;

final class TodayLineRefreshListener implements DoneCallback {
	final StockTodayLineFragment fragment;

	TodayLineRefreshListener(StockTodayLineFragment input) {
		fragment = input;
	}

	@Override
	public final void onDone() {
		fragment.loading = false;
		fragment.refreshLayout.setRefreshing(false);
	}
}
