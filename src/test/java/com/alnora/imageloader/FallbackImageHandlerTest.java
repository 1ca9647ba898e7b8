package com.alnora.imageloader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alnora.download.CacheManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** An image answer that comes after its row was bound to another path, failed and then fetched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FallbackImageHandlerTest {
	@Test
	public void lateAnswersLeaveARecycledRowAndCacheNoPlaceholder() {
		Context context = RuntimeEnvironment.getApplication();
		CacheManager cache = new CacheManager(context);
		ImageView row = new ImageView(context);
		// The test then checks that this placeholder is never cached under the task's path.
		Bitmap placeholder = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		BitmapLoadTask task = new BitmapLoadTask(ImageLoader.getInstance(), cache, "/min/n/sh600000.gif", row, placeholder);
		// The row now names another path, as when a list row is reused before the answer arrives.
		row.setTag("/min/n/sh600036.gif");

		new FallbackImageHandler(task).onFailure(503, null, null, new IOException("unreachable"));
		// A failure caches nothing under the task's path and sets no image on the row.
		assertNull(cache.getBitmap("/min/n/sh600000.gif"));
		assertNull(row.getDrawable());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// A late success is cached under its own path but still not drawn into the row now showing
		// another path.
		new FallbackImageHandler(task).onSuccess(200, null, png.toByteArray());
		assertNotNull(cache.getBitmap("/min/n/sh600000.gif"));
		assertNull(row.getDrawable());
	}
}
