/*
 * Combines an in-memory LRU of CacheEntry objects with a DiskCache to form a two-level cache for
 * text, bitmaps and plain objects. Reads check memory first, then disk, and copy disk hits back
 * into memory. Writes go to memory and, for text and bitmaps, also to disk when no disk entry
 * exists yet. Memory keys are used as given, while disk keys first pass through toSafeKey; text
 * also keeps a companion disk key ending in _time that holds its save time.
 */
package com.alnora.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public final class CacheManager {

	private LruCache<String, CacheEntry> memory;
	private DiskCache disk;

	public CacheManager(Context context) {
		// The budget is in kilobytes to match MemoryCache.sizeOf: a 64 MB heap gives 65536 KB, and
		// an eighth of that is 8192 KB.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 8;
		this.memory =  new MemoryCache(this, cacheSize);
		this.disk = new DiskCache(context);
	}

	private void putMemory(String key, Object value, long periodMs) {
		this.memory.put(key, new CacheEntry(this, value, System.currentTimeMillis(), periodMs));
	}

	/**
	 * Turns each slash, dot, question mark, equals sign, colon and comma into an underscore, so
	 * a/b.png?x=1 becomes a_b_png_x_1.
	 */
	private static String toSafeKey(String key) {
		return key
				.replaceAll("/", "_")
				.replaceAll("\\.", "_")
				.replaceAll("\\?", "_")
				.replaceAll("=", "_")
				.replaceAll(":", "_")
				.replaceAll(",", "_");
	}

	public final Object getMemory(String key) {
		Object value;
		CacheEntry entry = this.memory.get(key);
		if (entry != null) {
			if (entry.ttl == -1) {
				value = entry.value;
			} else {
				// Example: an entry created at 1000 with ttl 500 and read at 1600 gives dt 600, so
				// it is dropped and null is returned.
				long dt = System.currentTimeMillis() - entry.createdAt;
				if (dt < entry.ttl) {
					value = entry.value;
				} else {
					this.memory.remove(key);
					value = null;
				}
			}
		} else {
			value = null;
		}

		return value;
	}

	public final String getText(String key, String enc, final long validityPeriod) {
		String value;

		Object obj = this.getMemory(key);
		if (obj != null) {
			value = (String) obj;
		} else {
			String diskKey = toSafeKey(key);
			if (this.disk.hasEntry(diskKey)) {
				String timeKey = diskKey + "_time";
				String savedAt = this.disk.readString(timeKey, enc);
				// A missing time entry reads as saved at 0: kept for ever, expired otherwise.
				Long savedTime = savedAt == null ? 0L : Long.parseLong(savedAt);
				if (validityPeriod == -1
						|| (System.currentTimeMillis() - savedTime) < validityPeriod) {
					value = this.disk.readString(diskKey, enc);
					if (value != null) {
						// The memory copy gets a fresh creation time, so it stays valid for a full
						// validityPeriod counted from this read.
						this.memory.put(key,
								new CacheEntry(this, value, System
										.currentTimeMillis(), validityPeriod));
					}
				} else {
					this.memory.remove(key);
					this.disk.removeEntry(timeKey);
					this.disk.removeEntry(diskKey);
					value = null;
				}
			} else {
				value = null;
			}
		}

		return value;
	}

	public final void putBitmap(String key, Bitmap value) {
		CacheEntry entry = this.memory.get(key);
		if (entry == null) {
			this.memory.put(key, new CacheEntry(this, value, System.currentTimeMillis(), -1));
		}

		String diskKey = toSafeKey(key);
		if (!this.disk.hasEntry(diskKey)) {
			this.disk.saveBitmap(diskKey, value);
		}
	}

	public final void putObject(String key, Object value) {
		putMemory(key, value, -1);
	}

	public final void putText(String key, String value, String enc, long validityPeriod) {
		putMemory(key, value, validityPeriod);
		String diskKey = toSafeKey(key);
		// An existing disk entry is kept along with its old _time value; only the memory copy is
		// replaced.
		if (!this.disk.hasEntry(diskKey)) {
			this.disk.saveString(diskKey, value,  enc);
			this.disk.saveString(diskKey + "_time", String.valueOf(System.currentTimeMillis()), enc);
		}
	}

	public final Bitmap getBitmap(String key) {
		Bitmap value;

		CacheEntry entry = this.memory.get(key);
		if (entry != null) {
			// Memory hits are returned without a ttl check, unlike getMemory.
			value = (Bitmap) entry.value;
		} else {
			String diskKey = toSafeKey(key);
			value = this.disk.readBitmap(diskKey);
			if (value != null) {
				this.memory.put(key, new CacheEntry(this, value, System.currentTimeMillis(), -1));
			}
		}

		return value;
	}
}
