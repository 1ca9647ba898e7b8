/*
 * Reads one cached bitmap in the background for an ImageView. On the main thread it then shows the
 * bitmap or, on a cache miss, fetches it over HTTP through FallbackImageHandler.
 */
package com.alnora.imageloader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.alnora.download.CacheManager;

final class BitmapLoadTask extends AsyncTask {
	BitmapLoadTask(ImageLoader loader,
			CacheManager cache, String path, ImageView image, Bitmap bitmap) {
		this.loader = loader;
		this.cache = cache;
		this.path = path;
		this.view = image;
		this.bitmap = bitmap;
	}

	final ImageLoader loader;
	final CacheManager cache;
	final String path;
	final ImageView view;
	final Bitmap bitmap;

	@Override
	protected Object doInBackground(Object... params) {
		return cache.getBitmap(this.path);
	}

	@Override
	protected void onPostExecute(Object result) {
		// showBitmap may have bound the view to another path meanwhile; in that case the tag
		// differs and the result is dropped.
		if (!this.path.equals(this.view.getTag())) {
			return;
		}

		if (result instanceof Bitmap) {
			this.view.setImageBitmap((Bitmap) result);
		} else {
			String newUrl = this.loader.buildUrl(this.path);
			this.loader.httpClient.get(newUrl, new FallbackImageHandler(this));
		}
	}
}
