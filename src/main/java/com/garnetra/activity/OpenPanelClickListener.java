package com.garnetra.activity;

import android.view.View;

/**
 * Toggles the panel given at construction, not the clicked view.
 */
final class OpenPanelClickListener implements View.OnClickListener {
	final FragmentTabMyStock stockTab;
	final View view;

	OpenPanelClickListener(FragmentTabMyStock stockTab, View view) {
		this.stockTab = stockTab;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.stockTab.exitEditMode(this.view);
	}
}
