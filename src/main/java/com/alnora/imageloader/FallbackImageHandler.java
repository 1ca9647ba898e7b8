package com.alnora.imageloader;

import android.graphics.Bitmap;

import com.alnora.ui.BitmapUtils;

import org.apache.http.Header;

final class FallbackImageHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	FallbackImageHandler(BitmapLoadTask task) {
		this.task = task;
	}

	final BitmapLoadTask task;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Bitmap bitmap = BitmapUtils.decodeByteArray(responseBody);
		if (bitmap != null) {
			task.cache.putBitmap(task.url, bitmap);
			task.view.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		if (task.bitmap != null) {
			task.cache.putBitmap(task.url, task.bitmap);
			task.view.setImageBitmap(task.bitmap);
		}
	}
}
