/*
 * Runs the confirmed clear: it empties the stock store, redraws the list, then returns the tab to
 * normal mode using the view held by the clicking listener.
 */
package com.garnetra.activity;

import android.content.DialogInterface;

final class ClearStockConfirmListener implements
		DialogInterface.OnClickListener {
	final ClearStockClickListener clearListener;

	ClearStockConfirmListener(ClearStockClickListener clearListener) {
		this.clearListener = clearListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.clearListener.app.getStockDao().clear();
		this.clearListener.stockTab.listLoader.refresh();
		this.clearListener.stockTab.resetToNormal(this.clearListener.view);
	}
}
