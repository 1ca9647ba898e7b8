/*
 * Wraps a DiskLruCache of up to 10 MB, with one value per key, that stores bitmaps as compressed
 * images and strings as encoded bytes. If opening the cache fails, enabled stays false: every read
 * then returns null or false, and writes and removals do nothing. Each write goes through an
 * editor that is committed only after the value is fully written and is aborted otherwise. Each
 * read opens a snapshot and closes it before returning. I/O errors are swallowed, so callers see a
 * failure only as a null, a false or a missing entry.
 */
package com.alnora.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.alnora.ui.BitmapUtils;
import com.alnora.ui.StreamUtils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DiskCache {

	private static final long MAX_SIZE = 10 * 1024 * 1024;

	private boolean enabled = false;
	private DiskLruCache cache;

	public DiskCache(Context context) {

		try {
			File cacheDir = getDiskCacheDir(context);
			// Uses version 1 with one value per entry, so all reads and writes use stream index 0.
			this.cache = DiskLruCache
					.open(cacheDir, 1, 1, MAX_SIZE);
			this.enabled = true;
		} catch (IOException e) {
			this.enabled = false;
		}
	}

	private static File getDiskCacheDir(Context context) {
		String state = Environment.getExternalStorageState();
		int sdk = Build.VERSION.SDK_INT;
		String cachePath;
		File result;
		// Falls back to the internal cache dir when external storage is not mounted, unless the
		// device runs API 9 or later and its external storage is built in rather than removable.
		if (!Environment.MEDIA_MOUNTED.equals(state)
				&& !(sdk >= Build.VERSION_CODES.GINGERBREAD && !Environment
						.isExternalStorageRemovable())) {

			cachePath = context.getCacheDir().getPath();
		} else {
			// Below API 8, or when the platform gives no external cache dir, the path
			// Android/data/<package>/cache/ under external storage is built by hand.
			if ((sdk < Build.VERSION_CODES.FROYO)
					|| context.getExternalCacheDir() == null)
				result = new File(Environment.getExternalStorageDirectory()
						.getPath() + "/Android/data/"
						+ context.getPackageName() + "/cache/");
			else
				result = context.getExternalCacheDir();

			cachePath = result.getPath();
		}

		result = new File(cachePath);
		// Creates the directory if it is absent; the boolean result is ignored.
		result.mkdirs();

		return result;
	}
	
	/**
	 * Shared by every DiskCache and read on each bitmap write; the quality of 70 used below
	 * applies to lossy formats such as JPEG.
	 */
	public static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

	private static boolean writeBitmap(Bitmap data, DiskLruCache.Editor editor)
			throws IOException {
		OutputStream out = null;
		boolean result = false;
		try {
			out = new BufferedOutputStream(editor.newOutputStream(0), 8192);
			// The compress result is returned, so false here makes saveBitmap abort the edit.
			result = data.compress(
					compressFormat, 70, out);
		} finally {
			if (out != null) {
				out.close();
			}
		}

		return result;
	}

	private static boolean writeString(String data,
			DiskLruCache.Editor editor, String enc) throws IOException {

		OutputStream out = null;
		boolean result = false;
		try {
			out = new BufferedOutputStream(editor.newOutputStream(0), 8192);
			// An unknown encoding name throws UnsupportedEncodingException, which is an
			// IOException, so saveString catches it and aborts the edit.
			out.write(data.getBytes(enc));

			result = true;
		} finally {
			if (out != null) {
				out.close();
			}
		}

		return result;
	}

	public final Bitmap readBitmap(String key) {
		Bitmap data = null;
		if (this.enabled) {
			DiskLruCache.Snapshot snapshot = null;
			try {
				snapshot = cache.get(key);
				if (snapshot == null) {
					return null;
				}
				final InputStream in = snapshot.getInputStream(0);
				if (in != null) {
					final BufferedInputStream buffIn = new BufferedInputStream(
							in, 8192);
					data = BitmapUtils.decodeStream(buffIn);
				}
			} catch (final IOException e) {
				// a failed read yields no bitmap
			} finally {
				if (snapshot != null) {
					snapshot.close();
				}
			}
		}
		return data;
	}

	public final String readString(String key, String enc) {

		String data = null;

		if (this.enabled) {

			DiskLruCache.Snapshot snapshot = null;
			try {
				snapshot = cache.get(key);
				if (snapshot == null) {
					return null;
				}

				final InputStream in = snapshot.getInputStream(0);
				if (in != null) {
					final BufferedInputStream buffIn = new BufferedInputStream(
							in, 8192);
					byte[] bytes = StreamUtils.readBytes(buffIn);
					// An unknown encoding lands in the catch below and leaves data null.
					data = new String(bytes, enc);
				}
			} catch (final IOException e) {
				// a failed read yields no text
			} finally {
				if (snapshot != null) {
					snapshot.close();
				}
			}
		}

		return data;
	}

	public final void saveBitmap(String key, Bitmap data) {

		if (this.enabled) {

			DiskLruCache.Editor editor = null;
			try {
				// edit returns null while another edit of the same key is open, and in that case
				// nothing is written.
				editor = this.cache.edit(key);
				if (editor == null) {

					return;
				}

				if (writeBitmap(data, editor)) {
					// The journal is flushed first, then commit publishes the value to later get
					// calls.
					cache.flush();
					editor.commit();
				} else {
					editor.abort();
				}

			} catch (IOException e) {
				try {
					// Aborting discards the partial value so a half-written entry is never
					// readable; a failure to abort is ignored.
					if (editor != null) {
						editor.abort();
					}
				} catch (IOException ex) {
				}
			}
		}
	}

	public final void saveString(String key, String data, String enc) {

		if (this.enabled) {

			DiskLruCache.Editor editor = null;
			try {
				editor = cache.edit(key);
				if (editor == null) {
					return;
				}

				if (writeString(data, editor, enc)) {
					cache.flush();
					editor.commit();
				} else {
					editor.abort();
				}

			} catch (IOException e) {
				try {
					if (editor != null) {
						editor.abort();
					}
				} catch (final IOException ex) {
				}
			}
		}

	}

	public final boolean hasEntry(String key) {
		boolean result = false;
		if (this.enabled) {
			DiskLruCache.Snapshot snapshot = null;
			try {
				snapshot = this.cache.get(key);
				// A snapshot exists only for an entry that was committed and not removed.
				if (snapshot != null) {
					result = true;
				}
			} catch (final IOException e) {
				e.printStackTrace();
			} finally {
				if (snapshot != null) {
					snapshot.close();
				}
			}
		}

		return result;

	}

	public final void removeEntry(String key) {
		if (this.enabled) {
			try {
				// I/O errors here are only printed.
				this.cache.remove(key);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
