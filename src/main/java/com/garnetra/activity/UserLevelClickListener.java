/*
 * Shows a fixed info dialog about upgrading the user level, tagged "user_level". Its title and
 * text come from string resources through the More tab, and it uses the host activity's fragment
 * manager.
 */
package com.garnetra.activity;

import android.view.View;

import com.alnora.view.dialog.InfoDialog;
import com.garnetra.R;

final class UserLevelClickListener implements View.OnClickListener {
	final FragmentTabMore tabMore;

	UserLevelClickListener(FragmentTabMore tabMore) {
		this.tabMore = tabMore;
	}

	@Override
	public final void onClick(View view) {
		String title = this.tabMore
				.getString(R.string.settings_upgrade_user_title);
		String content = this.tabMore
				.getString(R.string.settings_upgrade_user_content);
		InfoDialog.showInfo("user_level", this.tabMore.getActivity()
				.getFragmentManager(), title, content);
	}
}
