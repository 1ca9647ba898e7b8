/*
 * Shows or hides the generic no-data placeholder on the stock list view through MainActivity's
 * static helpers: onStart hides it, and onStop shows it with the no-data title and hint.
 */
package com.garnetra.fragment;

import android.view.View;

import com.alnora.LoadListener;
import com.garnetra.MainActivity;
import com.garnetra.R;

/**
 * 数据为空的展示回调
 */
final class ListStateCallback implements LoadListener {
	private final StockListFragment fragment;
	private final MainActivity activity;
	private final View view;

	ListStateCallback(StockListFragment fragment, MainActivity activity,
			View view) {
		this.fragment = fragment;
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onStart() {
		MainActivity.hideEmptyView(view);
	}

	@Override
	public final void onStop() {
		MainActivity
				.showEmptyView(view, R.string.no_data_title, R.string.no_data_hint);
	}
}
