/*
 * Shows the start screen, starts seeding local data in the background, and registers the device
 * with the server. On a first launch with no network it shows a no-internet dialog and goes no
 * further. On a first launch with a connection, navigation waits for the registration callback. On
 * later launches it refreshes registration only when connected, and opens the main screen after
 * one second whatever that request does.
 */
package com.garnetra;

import android.os.Bundle;
import android.os.Handler;

import com.alnora.AwtFragmentActivity;
import com.alnora.DoneCallback;
import com.alnora.imageloader.ImageLoader;
import com.alnora.imageloader.UrlUtils;
import com.alnora.ui.DeviceUtils;
import com.alnora.view.dialog.InfoDialog;
import com.garnetra.db.UserInfoStore;

import java.util.List;

public class AppStartActivity extends AwtFragmentActivity{

	/**
	 * Each failure comes back through RegisterResponseHandler with retryCount + 1. Callers start
	 * at 0, so counts 0 through 5 allow six attempts at most. A call with 6 sends nothing, and no
	 * callback runs.
	 */
	void requestRegister(final String uuid, final DoneCallback callback,
			final int retryCount) {
		// gives up after the fifth retry
		if (retryCount <= 5) {

			final StockApplication app = (StockApplication) getApplication();
			final UserInfoStore store = app.getUserDao();
			final List params = UrlUtils
					.buildCommonParams(app);

			ImageLoader.getInstance().requestApi("/register/"+uuid, params, null,
					new RegisterResponseHandler(this, uuid, callback, retryCount, 
							store));
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.appstart);

		final StockApplication app = (StockApplication) getApplication();

		DeviceUtils.executeTask(new PreloadTask(this, app));

		final UserInfoStore userDao = app.getUserDao();
		final String uuid = DeviceUtils.getDeviceUuid(this);
		if (userDao.isFirst()) {
			if (!isNetworkConnected()) {
				InfoDialog.showNoInternet(this);
				return;
			}

			final StartupCallback callback = new StartupCallback(this, userDao);

			// Only the callback leaves the start screen on a first launch, and it runs only after
			// a successful registration.
			requestRegister(uuid, callback, 0);
		} else {
			if (app.getNetworkChecker().isConnected()) {
				// A null callback means the result is only stored. The delayed runnable below
				// handles navigation on its own.
				requestRegister(uuid, null, 0);
			}

			final Handler handler = new Handler();

			handler.postDelayed(new StartMainRunnable(this), 1000);
		}
	}
}
