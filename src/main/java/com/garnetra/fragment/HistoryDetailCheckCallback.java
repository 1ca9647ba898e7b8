/*
 * Readiness check for the history detail list; check() returns the activity's network-connected
 * flag, read anew on every call with nothing cached.
 */
package com.garnetra.fragment;

import com.alnora.AwtFragmentActivity;
import com.alnora.ReadyCheck;

/**
 * 网络可用性检测回调
 */
final class HistoryDetailCheckCallback implements ReadyCheck {
	private final StockTopHistoryDetailFragment fragment;
	private final AwtFragmentActivity activity;

	HistoryDetailCheckCallback(StockTopHistoryDetailFragment fragment,
			AwtFragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean check() {
		return activity.isNetworkConnected();
	}
}
