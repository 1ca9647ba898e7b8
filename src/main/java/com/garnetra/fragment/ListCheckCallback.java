/*
 * Readiness check for the stock list; it calls MainActivity.updateNetworkState with the list's
 * root view and returns that result unchanged.
 */
package com.garnetra.fragment;

import android.view.View;

import com.alnora.ReadyCheck;
import com.garnetra.MainActivity;

/**
 * 网络可用性检测回调
 */
final class ListCheckCallback implements ReadyCheck {
	private final StockListFragment fragment;
	private final MainActivity activity;
	private final View view;

	ListCheckCallback(StockListFragment fragment, MainActivity activity,
			View view) {
		this.fragment = fragment;
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final boolean check() {
		return activity.updateNetworkState(view);
	}
}
