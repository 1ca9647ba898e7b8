/*
 * Returns the stock tab to normal mode on click, using the view given at construction rather than
 * the clicked view.
 */
package com.garnetra.activity;

import android.view.View;

final class ClosePanelClickListener implements View.OnClickListener {
	final View view;
	final FragmentTabMyStock stockTab;

	ClosePanelClickListener(FragmentTabMyStock stockTab, View view) {
		this.stockTab = stockTab;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.stockTab.resetToNormal(this.view);
	}
}
