/*
 * Deletes one saved stock once the dialog is confirmed: it removes the row whose _id the item
 * holds, then redraws the list.
 */
package com.garnetra.activity;

import android.content.DialogInterface;

import com.garnetra.StockApplication;

import org.json.JSONObject;

final class DeleteStockDialogListener implements
		DialogInterface.OnClickListener {
	final FragmentTabMyStock stockTab;
	final StockApplication app;
	final JSONObject item;

	DeleteStockDialogListener(FragmentTabMyStock stockTab,
			StockApplication app, JSONObject item) {
		this.stockTab = stockTab;
		this.app = app;
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, and an item without _id makes optInt pass 0.
		this.app.getStockDao().removeById(this.item.optInt("_id"));
		this.stockTab.listLoader.refresh();
	}
}
