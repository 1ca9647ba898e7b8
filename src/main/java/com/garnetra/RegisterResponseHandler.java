/*
 * Handles the register response. On success it stores the JSON and calls the optional callback; on
 * failure it calls requestRegister again with the count raised by one, keeping the same device id
 * and callback.
 */
package com.garnetra;

import com.alnora.DoneCallback;
import com.garnetra.db.UserInfoStore;
import com.network.async.http.JsonCallback;

import org.json.JSONObject;

final class RegisterResponseHandler extends JsonCallback {

	final String deviceId;

	final AppStartActivity activity;
	final DoneCallback callback;
	final int retryCount;

	final UserInfoStore userDao;

	RegisterResponseHandler(final AppStartActivity activity, final String deviceId,
			final DoneCallback callback, final int retryCount, final UserInfoStore userDao) {
		super();

		this.activity = activity;
		this.deviceId = deviceId;
		this.callback = callback;
		this.retryCount = retryCount;
		this.userDao = userDao;
	}

	// request failed: retry
	@Override
	public final void onFailure() {
		activity.requestRegister(deviceId, callback, retryCount + 1);
	}

	@Override
	public final void onSuccess(final JSONObject result) {
		// Saving comes before onDone, so the callback's checks read the state that was just
		// stored.
		userDao.saveInfo(result);

		if (null != callback) {
			callback.onDone();
		}
	}
}
