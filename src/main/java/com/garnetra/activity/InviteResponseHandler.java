/*
 * Handles the server reply to an invite request from sendRecommend, keeping the device id, code
 * and retry count it needs to send the request again.
 */
package com.garnetra.activity;

import android.view.View;
import android.widget.Toast;

import com.network.async.http.JsonCallback;
import com.garnetra.R;

import org.json.JSONObject;

final class InviteResponseHandler extends JsonCallback {
	final RegisterActivity activity;

	final String deviceId;

	final String inviteCode;

	final int retryCount;

	InviteResponseHandler(RegisterActivity activity, String deviceId,
			String inviteCode, int retryCount) {
		this.activity = activity;
		this.deviceId = deviceId;
		this.inviteCode = inviteCode;
		this.retryCount = retryCount;
	}

	// retry the request with an increased attempt count
	@Override
	public final void onFailure() {
		// The loading view and the disabled buttons stay as they are while the retry runs.
		RegisterActivity.sendRecommend(this.activity, this.deviceId, this.inviteCode,
				this.retryCount + 1);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		// A reply without an error field reads as 0 and counts as success.
		int errorCode = response.optInt("error");
		// The loading view is hidden before the switch, whatever the code.
		this.activity.loadingView.setVisibility(View.INVISIBLE);
		// Code 0 opens the main screen and finishes this one without re-enabling the buttons.
		// Codes 1 to 4 each show their own message and re-enable both buttons. Any other code only
		// hides the loading view.
		switch (errorCode) {
		case 0:
			RegisterActivity.openMainActivity(this.activity);
			this.activity.finish();
			break;
		case 1:
			Toast.makeText(this.activity, R.string.invite_wrong_code,
					Toast.LENGTH_LONG).show();
			this.activity.submitButton.setEnabled(true);
			this.activity.cancelButton.setEnabled(true);
			break;
		case 2:
			Toast.makeText(this.activity, R.string.can_not_invite_self,
					Toast.LENGTH_LONG).show();
			this.activity.submitButton.setEnabled(true);
			this.activity.cancelButton.setEnabled(true);
			break;
		case 3:
			Toast.makeText(this.activity, R.string.can_not_invite_each_other,
					Toast.LENGTH_LONG).show();
			this.activity.submitButton.setEnabled(true);
			this.activity.cancelButton.setEnabled(true);
			break;
		case 4:
			Toast.makeText(this.activity, R.string.already_invite,
					Toast.LENGTH_LONG).show();
			this.activity.submitButton.setEnabled(true);
			this.activity.cancelButton.setEnabled(true);
			break;
		}
	}
}
