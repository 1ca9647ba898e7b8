/*
 * Opens MoreAboutActivity from the More tab; the fragment starts the intent, with the tab's host
 * activity as context.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.view.View;

final class MoreAboutClickListener implements View.OnClickListener {
	final FragmentTabMore tabMore;

	MoreAboutClickListener(FragmentTabMore tabMore) {
		this.tabMore = tabMore;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.tabMore.getActivity(), MoreAboutActivity.class);
		this.tabMore.startActivity(intent);
	}
}
