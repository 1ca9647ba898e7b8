/*
 * Sizes each cached CacheEntry in kilobytes so that the LruCache budget set by CacheManager evicts
 * by memory use. Bitmaps count their pixel bytes, and other values count the byte length of their
 * String form.
 */
package com.alnora.download;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

final class MemoryCache extends LruCache {
	MemoryCache(CacheManager owner, int cacheSize) {
		super(cacheSize);
		this.owner = owner;
	}

	final CacheManager owner;

	@Override
	protected int sizeOf(Object key, Object value) {
		CacheEntry entry = (CacheEntry)value;
		int result;
		if (entry.value instanceof Bitmap) {
			Bitmap bitmap = (Bitmap) entry.value;
			long blen;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
				blen =  bitmap.getByteCount();
			} else {
				int rowBytes = bitmap.getRowBytes();
				int bitmapHeight = bitmap.getHeight();
				// getByteCount does not exist before API 12, so row bytes times height gives the
				// same figure.
				blen = rowBytes * bitmapHeight;
			}
			result = (int) (blen / 1024);
		} else {
			result = String.valueOf(entry.value).getBytes().length / 1024;
		}

		// An entry under 1 KB still counts, so small entries are evicted too.
		return Math.max(result, 1);
	}
}
