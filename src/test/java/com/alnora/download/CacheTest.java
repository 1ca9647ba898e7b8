package com.alnora.download;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Issue 4: a bitmap and a text written through DiskCache read back, from a cache opened afresh on the same directory. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CacheTest {
	@Test
	public void bitmapAndTextReadBack() {
		Context context = RuntimeEnvironment.getApplication();
		Bitmap chart = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		chart.eraseColor(Color.RED);
		// One odd pixel checks that positions survive the round trip, not just a uniform fill.
		chart.setPixel(2, 1, Color.BLUE);
		DiskCache disk = new DiskCache(context);
		disk.saveBitmap("chart", chart);
		// Saved and read with the same charset; reading the non-ASCII text with another charset
		// would give different text.
		disk.saveString("quotes", "招商银行,35.42", "GBK");

		// Read through a new instance on the same directory, not through the one that wrote.
		DiskCache again = new DiskCache(context);
		Bitmap read = again.readBitmap("chart");
		assertEquals("4x3 " + Color.RED + " " + Color.BLUE, read.getWidth() + "x" + read.getHeight() + " " + read.getPixel(0, 0) + " " + read.getPixel(2, 1));
		assertEquals("招商银行,35.42", again.readString("quotes", "GBK"));
	}

	@Test
	public void textWhoseTimeEntryIsGoneStillReads() {
		Context context = RuntimeEnvironment.getApplication();
		new CacheManager(context).putText("list/2015-03-06", "[1]", "UTF-8", -1);
		// The entry name assumes the key's slash is stored as an underscore, with a _time suffix.
		new DiskCache(context).removeEntry("list_2015-03-06_time");
		assertEquals("[1]", new CacheManager(context).getText("list/2015-03-06", "UTF-8", -1));
	}
}
