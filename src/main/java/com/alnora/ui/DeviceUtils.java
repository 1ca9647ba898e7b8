/*
 * Builds a repeatable pseudo-unique device ID from telephony and settings identifiers, opens an
 * app's store page with a web fallback, and starts an AsyncTask on the thread pool where the
 * platform allows it.
 */
package com.alnora.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class DeviceUtils {
	
	/**
	 * 
	 * Return pseudo unique ID
	 * @return ID
	 */
	public static String getDeviceUuid(Context context) {
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		// Concatenating with an empty string turns a null identifier into the text "null", so
		// hashCode never meets null and a missing value still hashes to a fixed number.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
		// The high 64 bits come from the settings ID hash; the low 64 bits OR the device-ID hash,
		// shifted into the upper half, with the SIM serial hash, so equal inputs give the same
		// string.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return deviceUuid.toString();
	}
	
	public static void openMarketPage(Context context, String packageName) {
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			// Market (or another application that can handle market:// Uris)
			// is not installed, try the Web instead.
			uri = Uri.parse("http://play.google.com/store/apps/details?id="
					+ packageName);
			i = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(i);
		}
	}
	
	public static void executeTask(AsyncTask<?,?,?> task){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// 此方法从3.0开始才提供
    		// On API 11 and later the thread-pool executor lets several tasks run in parallel
    		// rather than one after another.
    		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    	}else{
    		task.execute();
    	}
	}
}
