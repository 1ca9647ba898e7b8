package com.alnora.ui;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class AssetReader {

	/**
	 * Returns the whole asset decoded with the charset, or "" when it cannot be read.
	 */
	public static String readText(Context context, String assetName, String charsetName) {
		try (InputStream in = context.getAssets().open(assetName)) {
			return new String(StreamUtils.readBytes(in), charsetName);
		} catch (IOException e) {
			// A charset name that is not supported also lands here, since
			// UnsupportedEncodingException is an IOException.
			return "";
		}
	}

}
