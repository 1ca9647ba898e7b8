/*
 * Shows, in an info dialog tagged "recommend_friends", how many points the user still lacks to
 * reach passScore.
 */
package com.garnetra.activity;

import android.view.View;

import com.alnora.view.dialog.InfoDialog;
import com.garnetra.R;
import com.garnetra.db.UserInfoStore;

final class RecommendFriendsClickListener implements View.OnClickListener {

		final FragmentTabMore tabMore;
		final int score;

		RecommendFriendsClickListener(FragmentTabMore tabMore, int score) {
			this.tabMore = tabMore;
			this.score = score;
		}

		@Override
		public final void onClick(View v) {
			String friendsLevelTitle = this.tabMore
					.getString(R.string.settings_upgrade_hint_title);
			// The gap is passScore minus the score given at construction: if passScore were 100
			// and the score 70, the message would show 30. A score above passScore gives a
			// negative number.
			String friendsLevelContent = String.format(this.tabMore
					.getString(R.string.settings_upgrade_hint),
					UserInfoStore.passScore - this.score);
			InfoDialog.showInfo("recommend_friends", this.tabMore.getActivity()
					.getFragmentManager(), friendsLevelTitle,
					friendsLevelContent);
		}
	}
