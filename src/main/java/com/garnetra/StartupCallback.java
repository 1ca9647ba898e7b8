/*
 * Runs after first-launch registration succeeds and reads isFirst again. It opens RegisterActivity
 * if isFirst is still true and MainActivity if not; in both cases it finishes the start screen.
 */
package com.garnetra;

import android.content.Intent;

import com.alnora.DoneCallback;
import com.garnetra.activity.RegisterActivity;
import com.garnetra.db.UserInfoStore;

final class StartupCallback implements DoneCallback {

	final AppStartActivity activity;
	final UserInfoStore userDao;

	StartupCallback(final AppStartActivity activity, final UserInfoStore userDao) {
		super();

		this.activity = activity;
		this.userDao = userDao;
	}

	@Override
	public final void onDone() {
		if (userDao.isFirst()) {
			activity.startActivity(new Intent(activity, RegisterActivity.class));
			activity.finish();
		} else {
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		}
	}
}
