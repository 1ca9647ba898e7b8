/*
 * For the top history list, each check() call asks the activity again whether the network is
 * connected and returns that answer.
 */
package com.garnetra.fragment;

import com.alnora.AwtFragmentActivity;
import com.alnora.ReadyCheck;

/**
 * 网络可用性检测回调
 */
final class HistoryCheckCallback implements ReadyCheck {
	private final StockTopHistoryFragment fragment;
	private final AwtFragmentActivity activity;

	HistoryCheckCallback(StockTopHistoryFragment fragment,
			AwtFragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final boolean check() {
		return activity.isNetworkConnected();
	}
}
