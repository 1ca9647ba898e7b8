/*
 * Saves long values by key in a private SharedPreferences file whose name includes the app's
 * package name.
 */
package com.iflytek.voiceads.util;

import android.content.Context;
import android.content.SharedPreferences;

public class StateStore
{
	public static long getLong(Context context, String key)
	{
		// Returns -1 for a key that was never stored.
		return getPreferences(context).getLong(key, -1);
	}

	public static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences("iflytek_ad_state_" + context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static void putLong(Context context, String key, long value)
	{
		// commit writes synchronously, so the calling thread waits until the value is saved.
		getPreferences(context).edit().putLong(key, value).commit();
	}
}
