/*
 * Shows the image file whose path is the field's value. Decoded bitmaps are reused from the app's
 * memory cache, keyed by that path.
 */
package com.alnora.convert;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alnora.AwtApplication;
import com.alnora.download.CacheManager;
import com.alnora.ui.BitmapUtils;

final class FileImageConverter extends BaseConverter {

	@Override
	public final int getType() {
		return 3;
	}

	@Override
	public final void bindString(String value, View view) {

		ImageView iv = (ImageView) view;

		// A blank path clears the view, so it never keeps an earlier image for a blank value.
		if (value == null || value.trim().length() == 0) {
			iv.setImageBitmap(null);
			return;
		}

		CacheManager cache = AwtApplication.getCacheInstance();
		Bitmap bitmap = (Bitmap) cache.getMemory(value);

		if (bitmap != null) {
			iv.setImageBitmap(bitmap);
		} else {
			// On a cache miss the file is decoded, and only a non-null result is stored under its
			// path.
			bitmap = BitmapUtils.decodeFile(value);
			if (bitmap != null) {
				cache.putObject(value, bitmap);
			}
			// A path that fails to decode clears the image too.
			iv.setImageBitmap(bitmap);
		}

	}

}
