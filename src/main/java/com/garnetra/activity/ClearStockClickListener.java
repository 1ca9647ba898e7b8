/*
 * Asks for confirmation before clearing all saved stocks. A click shows a confirm dialog tagged
 * "clear_stock", and the clearing itself runs in ClearStockConfirmListener, which reads this
 * listener's app, stockTab and view fields.
 */
package com.garnetra.activity;

import android.app.FragmentManager;
import android.view.View;

import com.alnora.view.dialog.ConfirmDialog;
import com.garnetra.R;
import com.garnetra.StockApplication;

final class ClearStockClickListener implements View.OnClickListener {
	final FragmentTabMyStock stockTab;
	final FragmentManager fragmentManager;
	final StockApplication app;
	/**
	 * Tab view that is later passed to resetToNormal once the clear is confirmed.
	 */
	final View view;

	ClearStockClickListener(FragmentTabMyStock stockTab,
			FragmentManager fragmentManager, StockApplication app, View view) {
		this.stockTab = stockTab;
		this.fragmentManager = fragmentManager;
		this.app = app;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ConfirmDialog.showConfirm("clear_stock", this.fragmentManager, this.stockTab
				.getString(R.string.clear_stock_confirm_title), this.stockTab
				.getString(R.string.clear_stock_confirm),
				new ClearStockConfirmListener(this));
	}
}
