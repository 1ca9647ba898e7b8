// Stand-in for the Baidu mobstat statistics SDK: page resume/pause hooks; nothing is reported.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
