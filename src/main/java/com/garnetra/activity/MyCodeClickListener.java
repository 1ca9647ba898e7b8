/*
 * Shows the user's own code in an info dialog tagged "my_code". The code from UserInfoStore is
 * formatted into the content string, and the dialog uses the host activity's fragment manager.
 */
package com.garnetra.activity;

import android.view.View;

import com.alnora.view.dialog.InfoDialog;
import com.garnetra.R;
import com.garnetra.db.UserInfoStore;

final class MyCodeClickListener implements View.OnClickListener {
	final FragmentTabMore tabMore;
	final UserInfoStore user;

	MyCodeClickListener(FragmentTabMore tabMore, UserInfoStore user) {
		this.tabMore = tabMore;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {
		String title = this.tabMore
				.getString(R.string.settings_my_code_title);
		String content = String.format(
				this.tabMore.getString(R.string.settings_my_code_content),
				this.user.getCode());
		InfoDialog.showInfo("my_code", this.tabMore.getActivity().getFragmentManager(),
				title, content);
	}
}
