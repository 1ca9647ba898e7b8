package com.iflytek.voiceads.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.voiceads.config.UrlConfig;
import com.iflytek.voiceads.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

	@Test
	public void downloadsResumesAndStartsTheInstaller() throws Exception {
		byte[] apk;
		try (InputStream in = getClass().getResourceAsStream("/stubdata/garnetra-2.apk")) {
			apk = in.readAllBytes();
		}
		// This is the download host that the kirin update stub uses.
		Intent intent = new Intent().putExtra(UrlConfig.downloadUrlKey, "http://update.kirin.stub/apk/garnetra-2.apk");
		DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
		File file = new File(StorageUtils.getDownloadDir(service), "garnetra-2.apk");
		// no file yet; its first part there (resumed from there with a Range request); all of it there (416, kept).
		// The part already there is marked 'x', so a restarted download would show.
		for (int have : new int[] {0, 60, apk.length}) {
			byte[] want = apk.clone();
			Arrays.fill(want, 0, have, (byte) 'x');
			// Each round starts from exactly the 'have' bytes already on disk.
			file.delete();
			if (have > 0) {
				Files.write(file.toPath(), Arrays.copyOf(want, have));
			}
			// The test calls onHandleIntent directly, so the download has ended when it returns.
			service.onHandleIntent(intent);
			assertArrayEquals(want, Files.readAllBytes(file.toPath()));
			Intent install = Shadows.shadowOf(service).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(Uri.fromFile(file), install.getData());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The result notification has id 0 and reads the same in all three cases.
			Notification done = Shadows.shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
			assertEquals("download success!", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		}

		// a server that ignores the Range request sends the whole file again, which replaces the part
		String chart = "http://image.sinajs.cn/newchart/daily/n/sh600036.gif";
		// The chart is fetched directly, so the expected bytes are whatever this server sends.
		byte[] gif = new URL(chart).openStream().readAllBytes();
		File part = new File(StorageUtils.getDownloadDir(service), "sh600036.gif");
		// The first 60 bytes stand on disk as a partial download.
		Files.write(part.toPath(), Arrays.copyOf(gif, 60));
		service.onHandleIntent(new Intent().putExtra(UrlConfig.downloadUrlKey, chart));
		assertArrayEquals(gif, Files.readAllBytes(part.toPath()));
	}
}
