package com.garnetra;

import com.alnora.DoneCallback;
import com.b.a.a.i;
import com.garnetra.db.UserInfoStore;

import org.json.JSONObject;

final class RegisterResponseHandler extends i {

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
	public final void a() {
		activity.requestRegister(deviceId, callback, retryCount + 1);
	}

	@Override
	public final void a(final JSONObject result) {
		userDao.saveInfo(result);

		if (null != callback) {
			callback.onDone();
		}
	}
}
