/*
 * Opens ReadingBookActivity from the More tab, with the tab's host activity as the intent context.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.view.View;

final class ReadingBookClickListener implements View.OnClickListener {
	final FragmentTabMore tabMore;

	ReadingBookClickListener(FragmentTabMore tabMore) {
		this.tabMore = tabMore;
	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(this.tabMore.getActivity(), ReadingBookActivity.class);
		this.tabMore.startActivity(intent);
	}
}
