/*
 * Decodes bitmaps from raw resources, streams, files and byte arrays, all through one shared
 * options set that decodes at full size (sample size 1) with the purgeable and input-shareable
 * flags on.
 */
package com.alnora.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

	public static Bitmap decodeResource(Context context,int id){
    	InputStream is = context.getResources().openRawResource(id);
    	Bitmap bitmap = null;
    	if(is != null){
    		bitmap = decodeStream(is);
    		try {
    			is.close();
    		} catch (IOException e) {
    			// the bitmap is already decoded
    		}
    	}
    	return bitmap;
	}
	
	/**
	 * A null stream gives null; otherwise BitmapFactory returns null for data it cannot decode.
	 * The stream is not closed here, so the caller keeps ownership of it.
	 */
	public static Bitmap decodeStream(InputStream is){
    	Bitmap bitmap = null;
    	if(is != null){
    		bitmap = BitmapFactory.decodeStream(is, null, createDecodeOptions());
    	}
	    return bitmap;
	}
	
	public static Bitmap decodeFile(String path){
	    return BitmapFactory.decodeFile(path,createDecodeOptions());
	}
	
	public static Bitmap decodeByteArray(byte[] bs){
		return BitmapFactory.decodeByteArray(bs, 0, bs.length, createDecodeOptions());
	}

	private static Options createDecodeOptions(){
		Options options = new Options();
	  	options.inPurgeable = true;
	  	options.inInputShareable = true;
	  	options.inSampleSize = 1;
	  	return options;
	}
}
