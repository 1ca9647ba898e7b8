/*
 * Runs after the stock list has loaded. It tells the fragment the data is in; for a non-empty list
 * it then wires the column click listeners and, if auto refresh is on, starts a quote refresh on
 * the adapter.
 */
package com.garnetra.fragment;

import android.view.View;
import android.widget.ListView;

import com.alnora.DoneCallback;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.convert.ConverterBinding;
import com.alnora.ui.ViewHelper;
import com.garnetra.quote.QuoteLoader;

/**
 * 列表加载完成后的回调
 */
final class ListRefreshCallback implements DoneCallback {
	private final StockListFragment fragment;
	private final ListView listView;
	private final View view;
	private final ConverterBinding[] items;

	ListRefreshCallback(StockListFragment fragment, ListView listView,
			View view, ConverterBinding[] items) {
		this.fragment = fragment;
		this.listView = listView;
		this.view = view;
		this.items = items;
	}

	@Override
	public final void onDone() {
		// This call comes first and runs even when no rows came back.
		fragment.onDataLoaded();
		ListItemAdapter adapter = (ListItemAdapter) listView.getAdapter();
		if (adapter.getCount() > 0) {
			ViewHelper.setColumnClickListeners(view, items, adapter);
			if (fragment.isAutoRefresh()) {
				QuoteLoader.refreshQuotes(adapter);
			}
		}
	}
}
