/*
 * Gathers device, app, network, screen and location facts and packs them into one JSON object.
 * Most getters are small static helpers that read a system service, the package manager or Build
 * constants, and several return fixed strings. buildDeviceInfo calls them in a fixed order to fill
 * short keys. Most helpers catch their own failures and return an empty string, 0 or null instead.
 * The user agent is shared static state: callers set it through setUserAgent before building, or
 * an empty string is sent.
 */
package com.iflytek.voiceads.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.iflytek.voiceads.Version;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONObject;

public class DeviceInfo {
	/**
	 * Stays empty until setUserAgent is called, and is shared by all callers in the process.
	 */
	private static String userAgent = "";
	/**
	 * hasRequiredPermissions checks these in this order and stops at the first missing one.
	 */
	private static String[] requiredPermissions = { 
		Manifest.permission.INTERNET,
		Manifest.permission.ACCESS_NETWORK_STATE,
		Manifest.permission.READ_PHONE_STATE,
		Manifest.permission.ACCESS_WIFI_STATE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.ACCESS_FINE_LOCATION,
	};

	/**
	 * Reads only the GPS provider's cached fix and never asks for an update. Returns null when
	 * there is no fix, when permission is missing, or on any exception.
	 */
	public static Location getLastKnownLocation(Context context) {
		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
				Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location != null) {
					return location;
				}
			} else {
				AdLogger.warn("Ad_Android_SDK", "ACCESS_FINE_LOCATION permission must be enabled in AndroidManifest.xml");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null when the Wi-Fi service or its connection info is absent, and that null is
	 * passed on to callers.
	 */
	private static String getWifiMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifi != null) {
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			if (wifiInfo != null) {
				return wifiInfo.getMacAddress();
			}
		}
		return null;
	}

	/**
	 * Returns an empty string rather than null when no Wi-Fi info is available.
	 */
	public static String getWifiSsid(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifi != null) {
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			if (wifiInfo != null) {
				return wifiInfo.getSSID();
			}
		}
		return "";
	}

	/**
	 * Logs a warning that names only the first missing permission, then returns false. True means
	 * every listed permission is granted.
	 */
	public static boolean hasRequiredPermissions(Context context) {
		for (int i = 0; i < requiredPermissions.length; i++) {
			if (!hasPermission(context, requiredPermissions[i])) {
				AdLogger.warn("Ad_Android_SDK", requiredPermissions[i] + " must be enabled in AndroidManifest.xml");
				return false;
			}
		}

		return true;
	}

	/**
	 * Checks this app's own package against the granted permissions through PackageManager.
	 */
	public static boolean hasPermission(Context context, String permission) {
		return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

	public static String getRequestType(){
		return "1";
	}

	public static String getProtocolVersion() {
		return "0";
	}

	/**
	 * Reads the IFLYTEK_APPKEY_AD meta-data, trims it and removes single quotes, so " 'abc123' "
	 * becomes abc123. Any exception leaves the result empty.
	 */
	public static String getAppKey(Context context) {
		String appKey = "";
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if ((ai != null) && (ai.metaData != null) && ai.metaData.get("IFLYTEK_APPKEY_AD") != null) {
				appKey = ai.metaData.get("IFLYTEK_APPKEY_AD").toString();
				if(!TextUtils.isEmpty(appKey)){
				 appKey=appKey.trim();
				 if(appKey.contains("'")){
				  appKey = appKey.replace("'", "");
				 }
				}
			}
			// The warning is also logged when the key exists but trims to an empty string.
			if(TextUtils.isEmpty(appKey)){
			 AdLogger.warn("Ad_Android_SDK", "Can not find IFLYTEK_APPKEY_AD meta-data from AndroidManifest.xml.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appKey;
	}

	public static String getOsName(){
		return "Android";
	}

	public static String getOsVersion(){
		return Build.VERSION.RELEASE;
	}

	public static String getEmptyField0(Context context){
		return "";
	}

	public static String getAndroidId(Context context){
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getEmptyField2(Context context){
		return "";
	}

	/**
	 * Only a SecurityException is turned into an empty string. Other exceptions propagate, and a
	 * null ID is returned as is.
	 */
	public static String getImei(Context context){
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// without the phone-state permission, and on recent releases, there is no IMEI to read
			return "";
		}
	}

	public static String getEmptyField4(Context context){
		return "";
	}

	public static String getEmptyField5(Context context){
		return "";
	}

	/**
	 * Delegates to getWifiMacAddress, so the result can be null.
	 */
	public static String getMacAddress(Context context){
		return getWifiMacAddress(context);
	}

	public static String getEmptyField7(Context context){
		return "";
	}

	public static String getEmptyField8(Context context){
		return "";
	}

	public static String getDuid(){
		return "";
	}

	/**
	 * Uses the label from the application info. If the package lookup fails, the result stays
	 * empty.
	 */
	public static String getAppName(Context context){
		String appName="";
		try {
			appName=context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							0)
					.loadLabel(context.getPackageManager())
					.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appName;
	}

	public static String getAppPackageName(Context context){
		String appPackageName="";
		try {
			appPackageName=context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							0).packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appPackageName;
	}

	public static String getMarketName(Context context){
		return "";
	}

	public static String getMarketAppName(Context context){
		return "";
	}

	public static String getMarketCategory(Context context){
		return "";
	}

	public static String getMarketTag(Context context){
		return "";
	}

	/**
	 * An empty operator name and any exception both give an empty string.
	 */
	public static String getOperatorName(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String operatorName = telephonyManager.getNetworkOperatorName();
			if (!TextUtils.isEmpty(operatorName))
				return operatorName;
		} catch (Exception e) {
			return "";
		}
		return "";
	}

	/**
	 * Maps the name from NetworkUtils.getNetworkTypeName to a code string. "wifi" gives "2", and
	 * names containing "2g", "3g" or "4g" give "4", "5" or "6"; extra info "3gnet" therefore
	 * yields "5". Anything else gives "0", including a null context or no active network.
	 */
	public static String getNetworkType(Context context) {
		String networkType = "";
		
		if ((context != null)) {
			ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();

			if (networkInfo != null)
				networkType = NetworkUtils.getNetworkTypeName(networkInfo);
		}

        // Checked in this order, so the first matching substring decides the code.
        if(networkType.contains("wifi")){
        	return "2";
        } else if (networkType.contains("2g")){
        	return "4";
        } else if (networkType.contains("3g")){
        	return "5";
        } else if (networkType.contains("4g")){
        	return "6";
        } else {
        	return "0";
        }
	}

	public static String getUserAgentValue(Context context)
	{
		return userAgent;
	}

	public static void setUserAgent(String uaString){
		userAgent=uaString;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getScreenDensity(Context context) {
		return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
	}

	public static String getManufacturer(Context context){
		return Build.MANUFACTURER;
	}

	public static String getDeviceModel(){
		return Build.MODEL;
	}

	public static String getSdkVersion(){
		return Version.getVersion();
	}

	public static String getLocale(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		// Joins language and country with a hyphen, giving "en-US", or "zh-" when the country is
		// empty.
		return locale!=null?locale.getLanguage()+"-"+locale.getCountry():"";
	}

	public static String getJsSupport() {
		return "1";
	}

	public static String getBtFlag(Context context) {
		return "0";
	}

	public static String getTimestamp() {
		// Seconds since the epoch; integer division drops the milliseconds.
		return String.valueOf(System.currentTimeMillis() / 1000L);
	}

	/**
	 * Gives longitude first and then latitude, separated by a comma. Each has up to eight fraction
	 * digits and no trailing zeros, for example "116.3,39.9". Empty when there is no fix or an
	 * exception occurs.
	 */
	public static String getPosition(Context context){
		String position="";
		try {
			Location location = getLastKnownLocation(context);
			if (location != null) {
				DecimalFormat df = new DecimalFormat("#.########");
				String lat = df.format(location.getLatitude());
				position=df.format(location.getLongitude()) + "," + lat;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return position;
	}

	/**
	 * Returns null only if creating the JSONObject itself fails. If a later put throws, the partly
	 * filled object is returned.
	 */
	public static JSONObject buildDeviceInfo(Context context) {
		// only logs missing permissions; the result is not used
		hasRequiredPermissions(context);
		JSONObject deviceInfo = null;
		try {
			deviceInfo = new JSONObject();
			deviceInfo.put("v", getProtocolVersion());
			deviceInfo.put("r", getRequestType());
			deviceInfo.put("m_os", getOsName());
			deviceInfo.put("m_osv", getOsVersion());

			// Keys m0 to m8 are filled in index order. Those backed by the getEmptyField helpers
			// are always empty strings. A null value, such as a missing MAC address or IMEI, makes
			// put remove that key instead of storing null.
			deviceInfo.put("m0", getEmptyField0(context));
			deviceInfo.put("m1", getAndroidId(context));
			deviceInfo.put("m2", getEmptyField2(context));
			deviceInfo.put("m3", getImei(context));
			deviceInfo.put("m4", getEmptyField4(context));
			deviceInfo.put("m5", getEmptyField5(context));
			deviceInfo.put("m6", getMacAddress(context));
			deviceInfo.put("m7", getEmptyField7(context));
			deviceInfo.put("m8", getEmptyField8(context));
			deviceInfo.put("m_duid", getDuid());
			deviceInfo.put("m_app", getAppName(context));
			deviceInfo.put("m_app_pn", getAppPackageName(context));

			// The four market keys are always sent as empty strings.
			deviceInfo.put("m_mkt", getMarketName(context));
			deviceInfo.put("m_mkt_app", getMarketAppName(context));
			deviceInfo.put("m_mkt_cat", getMarketCategory(context));
			deviceInfo.put("m_mkt_tag", getMarketTag(context));

			deviceInfo.put("m_opr", getOperatorName(context));
			deviceInfo.put("m_net", getNetworkType(context));
			// Holds whatever setUserAgent last stored, or an empty string.
			deviceInfo.put("m_ua", getUserAgentValue(context));
			deviceInfo.put("m_ts", getTimestamp());
			// The pixel sizes are turned into strings, so every value put into the object is a
			// string.
			deviceInfo.put("m_dvw", String.valueOf(getScreenWidth(context)));
			deviceInfo.put("m_dvh", String.valueOf(getScreenHeight(context)));
			deviceInfo.put("m_density", getScreenDensity(context));
			deviceInfo.put("m_mfr", getManufacturer(context));
			deviceInfo.put("m_mdl", getDeviceModel());
			deviceInfo.put("m_sdk", getSdkVersion());
			deviceInfo.put("m_lan", getLocale(context));
			deviceInfo.put("m_js", getJsSupport());
			deviceInfo.put("m_pos", getPosition(context));
			deviceInfo.put("m_ssi", getWifiSsid(context));

			deviceInfo.put("bt", getBtFlag(context));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return deviceInfo;
	}
}
