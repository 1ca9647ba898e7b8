/*
 * Runs after the history detail list has loaded and wires the column click listeners from the
 * bindings to the list's adapter.
 */
package com.garnetra.fragment;

import android.view.View;
import android.widget.ListView;

import com.alnora.DoneCallback;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.convert.ConverterBinding;
import com.alnora.ui.ViewHelper;

/**
 * 列表加载完成后的回调
 */
final class HistoryDetailRefreshCallback implements DoneCallback {
	private final StockTopHistoryDetailFragment fragment;
	private final ListView listView;
	private final View view;
	private final ConverterBinding[] items;

	HistoryDetailRefreshCallback(StockTopHistoryDetailFragment fragment,
			ListView listView, View view, ConverterBinding[] items) {
		this.fragment = fragment;
		this.listView = listView;
		this.view = view;
		this.items = items;
	}

	@Override
	public final void onDone() {
		ListItemAdapter adapter = (ListItemAdapter) listView.getAdapter();
		// An empty list gets no listeners; the cast above expects the list's adapter to be a
		// ListItemAdapter.
		if (adapter.getCount() > 0) {
			ViewHelper.setColumnClickListeners(view, items, adapter);
		}
	}
}
