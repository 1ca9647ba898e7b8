/*
 * Registers without an invite code. When online it shows the loading animation, disables both
 * buttons and calls sendRecommend with the fixed code "0" and a retry count of 0, the same path
 * InviteCodeClickListener takes after its checks.
 */
package com.garnetra.activity;

import android.view.View;

import com.alnora.ui.AnimationHelper;
import com.alnora.ui.DeviceUtils;
import com.alnora.view.dialog.InfoDialog;

final class SkipInviteClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	SkipInviteClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!this.activity.isNetworkConnected()) {
			InfoDialog.showNoInternet(this.activity);
		} else {
			this.activity.loadingView.setVisibility(View.VISIBLE);
			AnimationHelper.startLoadingAnimation(this.activity.loadingView);
			this.activity.submitButton.setEnabled(false);
			this.activity.cancelButton.setEnabled(false);
			String deviceId = DeviceUtils.getDeviceUuid(this.activity);
			// "0" is sent here as is, although the typed-code path refuses it.
			RegisterActivity.sendRecommend(this.activity, deviceId, "0", 0);
		}
	}
}
