// Stand-in for the Baidu kirin update SDK: asks the update server (http://update.kirin.stub) for the newest release.
package com.baidu.kirin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.kirin.objects.KirinCheckState;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONObject;

public class StatUpdateAgent {
	private static final String SERVER = "http://update.kirin.stub";

	/**
	 * Reports NEWER_VERSION_FOUND with note, appurl and buildid when the newest release's versionCode is above the
	 * app's, ALREADY_UP_TO_DATE otherwise, ERROR_CHECK_VERSION when the check fails. The flag is not used.
	 */
	public static void checkUpdate(final Context context, boolean isSilence, final CheckUpdateListener listener) {
		new Thread() {
			@Override
			public void run() {
				KirinCheckState state = KirinCheckState.ERROR_CHECK_VERSION;
				final HashMap<String, String> info = new HashMap<String, String>();
				try {
					String pkg = context.getPackageName();
					JSONObject release = request("/release/" + pkg, null);
					state = KirinCheckState.ALREADY_UP_TO_DATE;
					if (release.getInt("versionCode") > context.getPackageManager().getPackageInfo(pkg, 0).versionCode) {
						state = KirinCheckState.NEWER_VERSION_FOUND;
						info.put("note", release.optString("note"));
						info.put("appurl", release.optString("appurl"));
						info.put("buildid", release.optString("buildid"));
					}
				} catch (Exception e) {
					Log.w("kirin", "update check failed", e);
				}
				final KirinCheckState result = state;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.checkUpdateResponse(result, info);
					}
				});
			}
		}.start();
	}

	/** Posts the user's choice (a KirinConfig value) and hands the server's answer to the listener. */
	public static void postUserChoice(final Context context, final int choice, final PostChoiceListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					final JSONObject answer = request("/choice/" + context.getPackageName(), "choice=" + choice);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.PostUpdateChoiceResponse(answer);
						}
					});
				} catch (Exception e) {
					Log.w("kirin", "posting the update choice failed", e);
				}
			}
		}.start();
	}

	/** GET, or POST of the form body when there is one; the answer must be a JSON object. */
	private static JSONObject request(String path, String form) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + path).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		if (form != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			return new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		} finally {
			conn.disconnect();
		}
	}
}
