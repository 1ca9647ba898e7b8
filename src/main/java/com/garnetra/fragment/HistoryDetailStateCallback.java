/*
 * Switches the empty placeholder for the history detail view: onStart hides it, and onStop shows
 * it with the no-history title and content strings.
 */
package com.garnetra.fragment;

import android.view.View;

import com.alnora.AwtFragmentActivity;
import com.alnora.LoadListener;
import com.garnetra.R;

/**
 * 数据为空的展示回调
 */
final class HistoryDetailStateCallback implements LoadListener {
	private final StockTopHistoryDetailFragment fragment;
	private final AwtFragmentActivity activity;
	private final View view;

	HistoryDetailStateCallback(StockTopHistoryDetailFragment fragment,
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
		// The placeholder is shown on every stop, whatever the number of rows that arrived.
		activity.showEmptyView(view, R.string.stock_no_history_title,
				R.string.stock_no_history_content);
	}
}
