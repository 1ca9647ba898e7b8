/*
 * Checks the typed invite code and submits it. Without a network it shows the no-internet dialog,
 * and a blank field, a non-numeric value or a number of zero or less each give a toast. Otherwise
 * it shows the loading animation, disables both buttons and calls sendRecommend with the trimmed
 * code and a retry count of 0; InviteResponseHandler re-enables the buttons when the server
 * rejects the code.
 */
package com.garnetra.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alnora.ui.AnimationHelper;
import com.alnora.ui.DeviceUtils;
import com.alnora.view.dialog.InfoDialog;
import com.garnetra.R;

final class InviteCodeClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	InviteCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!this.activity.isNetworkConnected()) {
			InfoDialog.showNoInternet(this.activity);
		} else {
			TextView inviteCodeTextView = (TextView) this.activity
					.findViewById(R.id.invite_code);
			CharSequence inviteCode = inviteCodeTextView.getText();
			if (inviteCode != null
					&& String.valueOf(inviteCode).trim().length() != 0) {
				try {
					// Examples: " 42 " parses to 42 and is sent as "42", while "0", "-7" and "abc"
					// are refused.
					if (Integer.parseInt(inviteCode.toString().trim()) <= 0) {
						Toast.makeText(this.activity,
								R.string.invite_wrong_code,
								Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Throwable e) {
					Toast.makeText(this.activity, R.string.invite_wrong_code,
							Toast.LENGTH_SHORT).show();
					return;
				}
				this.activity.loadingView.setVisibility(View.VISIBLE);
				AnimationHelper.startLoadingAnimation(this.activity.loadingView);
				this.activity.submitButton.setEnabled(false);
				this.activity.cancelButton.setEnabled(false);
				String deviceId = DeviceUtils.getDeviceUuid(this.activity);
				RegisterActivity.sendRecommend(this.activity, deviceId, inviteCode.toString().trim(), 0);
			} else {
				Toast.makeText(this.activity, R.string.no_input_code,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
