/*
 * Handles one direct image request from ImageLoader.loadImage. A decoded body is set on the view,
 * and the callback, when given, receives the bitmap, which is null if decoding failed. A failed
 * request calls loadImage again with the retry count raised by one, and loadImage stops once the
 * count passes 5.
 */
package com.alnora.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alnora.BitmapCallback;
import com.alnora.ui.BitmapUtils;

import org.apache.http.Header;

final class ImageResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	ImageResponseHandler(ImageLoader loader,
			ImageView image, BitmapCallback callback, String path,
			int retryCount) {
		this.loader = loader;
		this.view = image;
		this.callback = callback;
		this.path = path;
		this.retryCount = retryCount;
	}

	final ImageLoader loader;
	final ImageView view;
	final BitmapCallback callback;
	final String path;
	final int retryCount;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

		Bitmap bitmap = BitmapUtils.decodeByteArray(responseBody);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
		if (callback != null) {
			callback.onBitmapLoaded(bitmap);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// maybe pick another server
		this.loader.loadImage(path, view, callback, retryCount + 1);
	}
}
