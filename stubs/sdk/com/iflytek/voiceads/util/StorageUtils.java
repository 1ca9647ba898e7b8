// Stand-in for the iFLYTEK ad SDK: the folder ad APKs are downloaded to.
package com.iflytek.voiceads.util;

import android.content.Context;

import java.io.File;

public class StorageUtils {
	/** "download" under the app's external files dir, or under its cache dir when there is no external storage. */
	public static File getDownloadDir(Context context) {
		File base = context.getExternalFilesDir(null);
		File dir = new File(base != null ? base : context.getCacheDir(), "download");
		dir.mkdirs();
		return dir;
	}
}
