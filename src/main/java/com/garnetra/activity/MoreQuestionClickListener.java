/*
 * Opens MoreQuestionActivity from the More tab; the intent uses the tab's host activity as
 * context, and the fragment starts it.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.view.View;

final class MoreQuestionClickListener implements View.OnClickListener {
	final FragmentTabMore tabMore;

	MoreQuestionClickListener(FragmentTabMore tabMore) {
		this.tabMore = tabMore;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.tabMore.getActivity(), MoreQuestionActivity.class);
		this.tabMore.startActivity(intent);
	}
}
