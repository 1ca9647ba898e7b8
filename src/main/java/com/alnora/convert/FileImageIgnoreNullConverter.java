/*
 * Uses the same cache-then-decode lookup as the file_img converter. The difference is that a blank
 * path, or a file that fails to decode, leaves the ImageView showing whatever it showed before.
 */
package com.alnora.convert;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alnora.AwtApplication;
import com.alnora.download.CacheManager;
import com.alnora.ui.BitmapUtils;

final class FileImageIgnoreNullConverter extends BaseConverter {

	@Override
	public final int getType() {
		return 3;
	}

	@Override
	public final void bindString(String value, View view) {
		ImageView iv = (ImageView) view;

		if (value != null && value.trim().length() > 0) {

			CacheManager cache = AwtApplication.getCacheInstance();
			Bitmap bitmap = (Bitmap) cache.getMemory(value);

			if (bitmap != null) {
				iv.setImageBitmap(bitmap);
			} else {
				bitmap = BitmapUtils.decodeFile(value);
				// Only successfully decoded bitmaps are cached and shown.
				if (bitmap != null) {
					cache.putObject(value, bitmap);
					iv.setImageBitmap(bitmap);
				}
			}
		}
	}

}
