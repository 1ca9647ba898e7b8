package com.alnora.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.alnora.ui.BitmapUtils;
import com.alnora.ui.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DiskCache {

	private boolean enabled = false;
	private com.a.a.a_2 cache;

	public DiskCache(Context context) {

		try {
			File cacheDir = getDiskCacheDir(context);
			this.cache = com.a.a.a_2
					.a(cacheDir);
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
		if (!Environment.MEDIA_MOUNTED.equals(state)
				&& !(sdk >= Build.VERSION_CODES.GINGERBREAD && !Environment
						.isExternalStorageRemovable())) {

			cachePath = context.getCacheDir().getPath();
		} else {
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
		result.mkdirs();

		return result;
	}
	
	public static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

	private static boolean writeBitmap(Bitmap data, com.a.a.d editor)
			throws IOException {
		OutputStream out = null;
		boolean result = false;
		try {
			out = new BufferedOutputStream(editor.a(), 8192);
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
			com.a.a.d editor, String enc) throws IOException {

		OutputStream out = null;
		boolean result = false;
		try {
			out = new BufferedOutputStream(editor.a(), 8192);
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
			com.a.a.g snapshot = null;
			try {
				snapshot = cache.a(key);
				if (snapshot == null) {
					return null;
				}
				final InputStream in = snapshot.a();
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

			com.a.a.g snapshot = null;
			try {
				snapshot = cache.a(key);
				if (snapshot == null) {
					return null;
				}

				final InputStream in = snapshot.a();
				if (in != null) {
					final BufferedInputStream buffIn = new BufferedInputStream(
							in, 8192);
					byte[] bytes = StreamUtils.readBytes(buffIn);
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

			com.a.a.d editor = null;
			try {
				editor = this.cache.b(key);
				if (editor == null) {

					return;
				}

				if (writeBitmap(data, editor)) {
					cache.a();
					editor.b();
				} else {
					editor.c();
				}

			} catch (IOException e) {
				try {
					if (editor != null) {
						editor.c();
					}
				} catch (IOException ex) {
				}
			}
		}
	}

	public final void saveString(String key, String data, String enc) {

		if (this.enabled) {

			com.a.a.d editor = null;
			try {
				editor = cache.b(key);
				if (editor == null) {
					return;
				}

				if (writeString(data, editor, enc)) {
					cache.a();
					editor.b();
				} else {
					editor.c();
				}

			} catch (IOException e) {
				try {
					if (editor != null) {
						editor.c();
					}
				} catch (final IOException ex) {
				}
			}
		}

	}

	public final boolean hasEntry(String key) {
		boolean result = false;
		if (this.enabled) {
			com.a.a.g snapshot = null;
			try {
				snapshot = this.cache.a(key);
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
				this.cache.c(key);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
