package com.garnetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alnora.ui.DeviceUtils;
import com.garnetra.activity.MoreAboutActivity;
import com.garnetra.activity.ReadingBookActivity;

import java.time.Duration;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

	/**
	 * Set by each startAs call and read by the tests afterwards.
	 */
	static String code;

	/** A new user who skipped the invite and has the given number of friends, as the launcher starts the app. */
	static MainActivity startAs(int friends) throws Exception {
		Screens.newDevice();
		String api = "http://203.0.113.1:8099/v/1/", uuid = DeviceUtils.getDeviceUuid(RuntimeEnvironment.getApplication());
		code = new JSONObject(Screens.get(api + "register/" + uuid)).getString("code");
		Screens.get(api + "recommend/" + uuid + "/0");
		for (int i = 0; i < friends; i++) {
			Screens.get(api + "recommend/" + UUID.randomUUID() + "/" + code);
		}
		Activity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		assertTrue(Screens.waitFor(start::isFinishing, 5000));
		return (MainActivity) Screens.next(start);
	}

	static View tab(MainActivity main, int index, String tag) {
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		idle();
		return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/**
	 * Returns null when the click opens no dialog with that tag. Otherwise the dialog is dismissed
	 * first and its message text returned.
	 */
	private static String dialog(Activity a, View clicked, String tag) {
		clicked.performClick();
		idle();
		DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
		if (f == null) {
			return null;
		}
		AlertDialog d = (AlertDialog) f.getDialog();
		d.dismiss();
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	private static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void moreTabBelowPassScore() throws Exception {
		MainActivity main = startAs(2);
		View more = tab(main, 3, "tab_more");
		assertEquals("已推荐2位好友", ((TextView) more.findViewById(R.id.recommend_count)).getText().toString());
		assertEquals(code, ((TextView) more.findViewById(R.id.my_code)).getText().toString());
		assertEquals("普通用户", ((TextView) more.findViewById(R.id.user_level)).getText().toString());
		assertTrue(dialog(main, more.findViewById(R.id.upgrade_level), "my_code").startsWith("我的邀请码：" + code + "\n"));
		// Two friends need four more; six is the pass score, which matches AdBannerTest.
		assertEquals("再推荐4位好友即可升级为高级用户", dialog(main, more.findViewById(R.id.recommend_friends), "recommend_friends"));
		assertTrue(dialog(main, more.findViewById(R.id.user_level_container), "user_level").startsWith("普通用户可查看"));

		// the questions screen lists the seeded questions in order
		more.findViewById(R.id.question).performClick();
		Activity questions = Screens.next(main);
		ListView list = (ListView) questions.findViewById(R.id.question_list);
		// The questions screen lists the three seeded questions in order.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("什么是龙虎榜？", ((JSONObject) list.getAdapter().getItem(0)).optString("title"));
		more.findViewById(R.id.about).performClick();
		assertEquals(MoreAboutActivity.class.getName(), started(main).getComponent().getClassName());

		// rate: the market page, or the web page when no market app takes it
		more.findViewById(R.id.rate).performClick();
		// The first rate click goes out as the market Uri, unchecked.
		assertEquals("market://details?id=com.garnetra", started(main).getDataString());
		// With activity checking on, an intent no app resolves cannot start. The market Uri then
		// fails and the rate click falls back to the web page registered below. Checking is turned
		// off again afterwards because it is application-wide.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.garnetra"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = browser.activityInfo.name = "browser";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
		more.findViewById(R.id.rate).performClick();
		assertEquals(web.getDataString(), started(main).getDataString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		// how to trade: the asset page, shown at the position where the reader left it
		for (int visit = 0; visit < 2; visit++) {
			more.findViewById(R.id.how_to_trade).performClick();
			ReadingBookActivity reading = (ReadingBookActivity) Screens.next(main);
			WebView web2 = (WebView) reading.findViewById(R.id.web_view);
			assertEquals("file:///android_asset/how_to_trade.html", shadowOf(web2).getLastLoadedUrl());
			assertEquals(View.INVISIBLE, web2.getVisibility());
			shadowOf(web2).getWebViewClient().onPageFinished(web2, shadowOf(web2).getLastLoadedUrl());
			idle();
			assertEquals(View.VISIBLE, web2.getVisibility());
			assertEquals(visit * 700, web2.getScrollY());
			web2.scrollTo(0, 700);
			reading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(reading.isFinishing());
		}
	}

	@Test
	public void moreTabAtPassScore() throws Exception {
		MainActivity main = startAs(6);
		View more = tab(main, 3, "tab_more");
		assertEquals("已推荐6位好友", ((TextView) more.findViewById(R.id.recommend_count)).getText().toString());
		assertEquals("高级用户", ((TextView) more.findViewById(R.id.user_level)).getText().toString());
		// At six friends these two items open no dialog.
		assertEquals(null, dialog(main, more.findViewById(R.id.recommend_friends), "recommend_friends"));
		assertEquals(null, dialog(main, more.findViewById(R.id.user_level_container), "user_level"));
	}
}
