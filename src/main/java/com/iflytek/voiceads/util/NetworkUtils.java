/*
 * Turns an Android NetworkInfo into a short lowercase type name, and checks whether any network is
 * usable. Wi-Fi connections are named "wifi". Other connections are named by their extra info,
 * with several known prefixes reduced to fixed names. DeviceInfo.getNetworkType then maps the name
 * to a code.
 */
package com.iflytek.voiceads.util;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * A class to store miscellaneous network helper functions in a common place.
 */

public class NetworkUtils {

	/**
	 * Null info, empty or missing extra info, and any exception all give an empty string; a null
	 * extra info throws and is caught below.
	 */
	public static String getNetworkTypeName(NetworkInfo info) {
		String type="";

		if (info == null) {
			return type;
		}
		
        try {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				type= "wifi";
			}
			else {
				type=info.getExtraInfo().toLowerCase();
		        if (TextUtils.isEmpty(type)) {
		    		return "";
		    	}
		        // Only the prefix is compared, so "cmwap:xyz" becomes "cmwap". Names that match no
		        // prefix, such as "cmnet", are returned as read, in lower case.
		        if (type.startsWith("3gwap")||type.startsWith("uniwap")) {
		        	type= "uniwap";
		    	}
		        else if (type.startsWith("cmwap")) {
		        	type= "cmwap";
		    	}
		        else if (type.startsWith("ctwap")) {
		        	type= "ctwap";
		    	}
		        else if (type.startsWith("ctnet")) {
		        	type= "ctnet";
		    	}
			}
		} catch (Exception e) {
			 return "";
		}

		return type;
	}

	/**
	 * Returns false without calling ConnectivityManager when either permission is missing. Also
	 * returns false when there is no active network or it is not available.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (!DeviceInfo.hasPermission(context, Manifest.permission.INTERNET) || !DeviceInfo.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
			AdLogger.warn("Ad_Android_SDK", "INTERNET and ACCESS_NETWORK_STATE permission must be enabled in AndroidManifest.xml");
			return false;
		}

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return (networkInfo != null) && (networkInfo.isAvailable());

	}
}
