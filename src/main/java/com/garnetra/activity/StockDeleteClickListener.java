/*
 * Handles the delete button of one saved-stock row: on click it fetches the row's item by the
 * position captured at bind time and passes it to confirmRemoveStock.
 */
package com.garnetra.activity;

import android.view.View;

import com.alnora.adapter.ListItemAdapter;

import org.json.JSONObject;

final class StockDeleteClickListener implements View.OnClickListener {
	final StockItemBinder binder;

	final int position;

	StockDeleteClickListener(StockItemBinder binder, int position) {
		this.binder = binder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		JSONObject item = ((ListItemAdapter) this.binder.listView.getAdapter())
				.getItem(this.position);
		FragmentTabMyStock.confirmRemoveStock(this.binder.stockTab, item);
	}
}
