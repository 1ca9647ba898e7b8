/*
 * check() returns true only while the activity reports a network connection; the fragment
 * reference is held, but check() reads only the activity.
 */
package com.garnetra.fragment;

import com.alnora.AwtFragmentActivity;
import com.alnora.ReadyCheck;

/**
 * 网络可用性检测回调
 */
final class HistoryAnalysisCheckCallback implements ReadyCheck {
	private final StockTopHistoryAnalysisFragment fragment;
	private final AwtFragmentActivity activity;

	HistoryAnalysisCheckCallback(StockTopHistoryAnalysisFragment fragment,
			AwtFragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean check() {
		return activity.isNetworkConnected();
	}
}
