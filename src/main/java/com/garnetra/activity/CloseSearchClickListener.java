package com.garnetra.activity;

import android.view.View;

/**
 * Closes the search on the tab view given at construction, not on the clicked view.
 */
final class CloseSearchClickListener implements View.OnClickListener {
	final FragmentTabMyStock stockTab;
	/**
	 * The view is held as long as the listener, that is, as long as the button keeps it.
	 */
	final View view;

	CloseSearchClickListener(FragmentTabMyStock stockTab, View view) {
		this.stockTab = stockTab;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.stockTab.exitSearchMode(this.view);
	}
}
