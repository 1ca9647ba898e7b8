/*
 * Handles the up button of one saved-stock row: it calls moveSeq with the item's _id and the bound
 * position, then redraws the list.
 */
package com.garnetra.activity;

import android.view.View;

import com.alnora.adapter.ListItemAdapter;

import org.json.JSONObject;

final class StockUpClickListener implements View.OnClickListener {
	final StockItemBinder binder;

	final int position;

	StockUpClickListener(StockItemBinder binder, int position) {
		this.binder = binder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		JSONObject item = ((ListItemAdapter) this.binder.listView.getAdapter())
				.getItem(this.position);
		// The item is looked up at click time by the captured position, so that position has to
		// still match the adapter's contents.
		this.binder.stockTab.stockTable.moveSeq(item.optInt("_id"),
				this.position);
		this.binder.stockTab.listLoader.refresh();
	}
}
