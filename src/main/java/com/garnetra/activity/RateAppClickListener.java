/*
 * Opens the market page for this app, using the application's package name so the link follows the
 * installed package.
 */
package com.garnetra.activity;

import android.view.View;

import com.alnora.ui.DeviceUtils;

final class RateAppClickListener implements View.OnClickListener {
	final FragmentTabMore tabMore;

	RateAppClickListener(FragmentTabMore tabMore) {
		this.tabMore = tabMore;
	}

	@Override
	public final void onClick(View view) {
		DeviceUtils.openMarketPage(this.tabMore.getActivity(), this.tabMore
				.getActivity().getApplication().getPackageName());
	}
}
