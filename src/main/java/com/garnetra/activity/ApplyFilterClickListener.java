package com.garnetra.activity;

import android.view.View;

import com.alnora.convert.ConverterBinding;

/**
 * Applies the filters given at construction to the panel view, not to the clicked view.
 */
final class ApplyFilterClickListener implements View.OnClickListener {
	final FragmentTabMyStock stockTab;
	final View view;
	final ConverterBinding[] filters;

	ApplyFilterClickListener(FragmentTabMyStock stockTab, View view,
			ConverterBinding[] filters) {
		this.stockTab = stockTab;
		this.view = view;
		this.filters = filters;
	}

	@Override
	public final void onClick(View v) {
		FragmentTabMyStock.enterEditMode(this.stockTab, this.view, this.filters);
	}
}
