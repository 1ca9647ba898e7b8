package com.garnetra.activity;

import android.view.View;

import com.alnora.convert.ConverterBinding;

/**
 * Enters edit mode on the tab view given at construction, not on the clicked view.
 */
final class StockEditClickListener implements View.OnClickListener {
	final FragmentTabMyStock stockTab;
	final View view;
	/**
	 * The array is kept by reference, so changes made to it later are seen by the next click.
	 */
	final ConverterBinding[] columns;

	StockEditClickListener(FragmentTabMyStock stockTab, View view,
			ConverterBinding[] columns) {
		this.stockTab = stockTab;
		this.view = view;
		this.columns = columns;
	}

	@Override
	public final void onClick(View v) {
		FragmentTabMyStock.enterEditMode(this.stockTab, this.view, this.columns);
	}
}
