/*
 * Toggles the empty placeholder on the top history view around a load: onStart hides it, and
 * onStop shows it with the no-history title and text.
 */
package com.garnetra.fragment;

import android.view.View;

import com.alnora.AwtFragmentActivity;
import com.alnora.LoadListener;
import com.garnetra.R;

/**
 * 数据为空的展示回调
 */
final class HistoryStateCallback implements LoadListener {
	private final StockTopHistoryFragment fragment;
	private final AwtFragmentActivity activity;
	private final View view;

	HistoryStateCallback(StockTopHistoryFragment fragment,
			AwtFragmentActivity activity, View view) {
		this.fragment = fragment;
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onStart() {
		activity.hideEmptyView(view);
	}

	@Override
	public final void onStop() {
		// No row count is checked here.
		activity.showEmptyView(view, R.string.stock_no_history_title,
				R.string.stock_no_history_content);
	}
}
