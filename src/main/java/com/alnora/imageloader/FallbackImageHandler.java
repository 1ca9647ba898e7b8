package com.alnora.imageloader;

import android.graphics.Bitmap;

import com.alnora.ui.BitmapUtils;

import org.apache.http.Header;

/**
 * Downloads the image after a cache miss and stores it in both cache levels.
 */
final class FallbackImageHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	FallbackImageHandler(BitmapLoadTask task) {
		this.task = task;
	}

	final BitmapLoadTask task;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Bitmap bitmap = BitmapUtils.decodeByteArray(responseBody);
		// When the body cannot be decoded, the placeholder stays and nothing is cached.
		if (bitmap != null) {
			task.cache.putBitmap(task.path, bitmap);
			// The row may have been bound to another path meanwhile.
			if (task.path.equals(task.view.getTag())) {
				task.view.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// The placeholder is not cached, so a later load fetches the image again.
		if (task.bitmap != null && task.path.equals(task.view.getTag())) {
			task.view.setImageBitmap(task.bitmap);
		}
	}
}
