// Stand-in for the iFLYTEK ad SDK: its logger, writing to android.util.Log.
package com.iflytek.voiceads.util;

import android.util.Log;

public class AdLogger {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
