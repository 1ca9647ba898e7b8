/*
 * Ensures external-storage/package-name/name exists, creating parents; returns true if anything
 * already exists there, otherwise the result of mkdirs.
 */
package com.alnora.ui;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils{
	
	public static boolean ensureExternalDir(Context context,String name){
		File userDir = new File(Environment.getExternalStorageDirectory(),context.getPackageName());
		File dir = new File(userDir, name);
		if(dir.exists()){
			return true;
		}else{
			return dir.mkdirs();
		}
	}
}
