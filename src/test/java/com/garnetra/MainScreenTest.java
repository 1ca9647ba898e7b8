package com.garnetra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.kirin.StatUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	static AlertDialog updateDialog(MainActivity a) {
		// The update dialog appears asynchronously; this waits up to 10 s for it.
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.update_title), shadowOf(d).getTitle().toString());
		assertEquals("新增资金流向分析图表，修复若干问题。", shadowOf(d).getMessage().toString());
		return d;
	}

	static ShadowDownloadManager downloads(MainActivity a) {
		return shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	@Test
	public void fourTabsAndUpdateNowInstallsDownloadedApk() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		FragmentTabHost host = a.findViewById(android.R.id.tabhost);
		// visibleText ends every text with a newline, hence the empty last part.
		assertEquals(String.join("\n", a.getString(R.string.tab_my_stock), a.getString(R.string.tab_stock_bang),
				a.getString(R.string.tab_my_follow), a.getString(R.string.tab_more), ""), Screens.visibleText(host));

		updateDialog(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// "Now" makes exactly one request and starts nothing until the download completes.
		assertEquals(1, downloads(a).getRequestCount());
		Cursor c = ((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
		assertTrue(c.moveToFirst());
		long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
		ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads(a).getRequest(id));
		assertEquals("http://update.kirin.stub/apk/garnetra-2.apk", request.getUri().toString());
		assertNull(shadowOf(a).getNextStartedActivity());

		// what the download service does: fetch the file, mark it done, announce it
		File apk = new File(request.getDestination().getPath());
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), new URL(request.getUri().toString()).openStream().readAllBytes());
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		// Only the completion broadcast leads to the install intent, which carries the apk's file
		// Uri and the package-archive type.
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());

		// once that download has failed and its file is gone, "now" downloads again
		request.setStatus(DownloadManager.STATUS_FAILED);
		Files.delete(apk.toPath());
		// Reset so that updateDialog waits for the new dialog, not the old one.
		ShadowAlertDialog.reset();
		StatUpdateAgent.checkUpdate(a, true, a);
		updateDialog(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, downloads(a).getRequestCount());
	}

	@Test
	public void updateLaterAndBackClosesSearchThenEditThenLeavesOnDoubleBack() {
		StockApplication app = (StockApplication) org.robolectric.RuntimeEnvironment.getApplication();
		// Seeds stock codes so the search text has codes to look up.
		app.getStockCodeDao().seedStockCodes(app);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		updateDialog(a).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(0, downloads(a).getRequestCount());

		View host = a.findViewById(android.R.id.tabhost), mark = a.findViewById(R.id.mark_view);
		((EditText) a.findViewById(R.id.SearchText)).setText("600");
		assertEquals(View.VISIBLE, mark.getVisibility());
		assertEquals(View.GONE, host.getVisibility());
		back(a);
		assertNotEquals(View.VISIBLE, mark.getVisibility());
		assertEquals(View.VISIBLE, host.getVisibility());

		// Edit mode ends on the next back, and no toast is shown.
		a.findViewById(R.id.edit_button).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.clear_button).getVisibility());
		back(a);
		assertEquals(View.GONE, a.findViewById(R.id.clear_button).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.edit_button).getVisibility());
		assertEquals(0, ShadowToast.shownToastCount());

		// The first plain back only shows a toast. After 2.1 s a back counts as a first back
		// again; the third, sent at once, finishes the activity.
		back(a);
		assertEquals(1, ShadowToast.shownToastCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		back(a);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	static void back(MainActivity a) {
		// Calls onKeyDown directly instead of dispatching the key.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
