package com.iflytek.voiceads.util;

import android.content.Context;
import android.content.SharedPreferences;

public class StateStore
{
	public static long getLong2(Context context, String paramString)
	{
		return getPreferences(context).getLong(paramString, -1);
	}

	public static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences("iflytek_ad_state_" + context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static void putLong2(Context context, String paramString, long paramLong)
	{
		getPreferences(context).edit().putLong(paramString, paramLong).commit();
	}
}
