package com.garnetra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alnora.store.Condition;
import com.alnora.store.Order;
import com.alnora.store.RecordStore;
import com.alnora.ui.DeviceUtils;
import com.garnetra.activity.RegisterActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	/**
	 * After every test, waits for the seeding to end so that the next test's queries don't overlap
	 * a batch.
	 */
	@After
	public void seedingEnded() {
		Screens.backgroundDone();
	}

	static StockApplication app() {
		return (StockApplication) RuntimeEnvironment.getApplication();
	}

	static String started(AppStartActivity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void firstStartSeedsAndOpensRegister() {
		// A new device makes this a first start.
		Screens.newDevice();
		RecordStore db = app().getStorage();
		AppStartActivity a = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		// The start screen finishes once it has moved on; up to 10 s are allowed for the server
		// answers and seeding.
		assertTrue(Screens.waitFor(a::isFinishing, 10000));
		Screens.backgroundDone();
		assertEquals(3, db.count("my_stock"));
		assertEquals(RegisterActivity.class.getName(), started(a));
		assertTrue(app().getUserDao().isFirst());
		assertFalse(app().getUserDao().getCode().isEmpty());

		// The questions array holds two entries per question, so the stored count is half its
		// length.
		assertEquals(a.getResources().getStringArray(R.array.questions).length / 2, db.count("questions"));
		JSONArray bank = db.select("stock_code", new Condition[] {new Condition("stock_code", "600000")}, null, null);
		assertEquals("浦发银行", bank.optJSONObject(0).optString("stock_name"));
		assertTrue(Arrays.asList(bank.optJSONObject(0).optString("stock_alias").split(",")).contains("PFYH"));
		assertEquals(41, db.count("stock_code"));
		// Indexes are stored with negative _ids, and this one must have its pinyin alias set.
		JSONArray index = db.select("stock_code", new Condition[] {new Condition("_id", -2)}, null, null);
		assertEquals("上证指数", index.optJSONObject(0).optString("stock_name"));
		assertEquals("SZZS", index.optJSONObject(0).optString("stock_alias"));
		// In saved order: the three seeded indexes in a fixed sequence.
		JSONArray mine = db.select("my_stock", null, new Order[] {new Order("seq", 1)}, null);
		assertEquals("000001", mine.optJSONObject(0).optString("stock_code"));
		assertEquals("上证指数", mine.optJSONObject(0).optString("stock_name"));
		assertEquals("399001", mine.optJSONObject(1).optString("stock_code"));
		assertEquals("创业板指", mine.optJSONObject(2).optString("stock_name"));
	}

	@Test
	public void returningUserGoesToMainAfterOneSecond() throws Exception {
		Screens.newDevice();
		String uuid = DeviceUtils.getDeviceUuid(app());
		// These two requests make the server treat this device as a returning user.
		Screens.get("http://203.0.113.1:8099/v/1/register/" + uuid);
		Screens.get("http://203.0.113.1:8099/v/1/recommend/" + uuid + "/0");
		AppStartActivity first = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		assertTrue(Screens.waitFor(first::isFinishing, 10000));
		assertEquals(MainActivity.class.getName(), started(first));
		assertFalse(app().getUserDao().isFirst());
		seedingEnded(); // one start at a time: RecordStore closes its connection after each batch

		AppStartActivity again = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		// The second start waits one second: at 900 ms nothing has happened, and 100 ms later it
		// has finished and started main.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertFalse(again.isFinishing());
		assertNull(started(again));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(again.isFinishing());
		assertEquals(MainActivity.class.getName(), started(again));
	}

	@Test
	public void noNetworkOnFirstStartShowsDialog() {
		Screens.newDevice();
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AppStartActivity a = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		// Without a network, the start shows the dialog within 3 s, stays open and starts nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("no_internet")).getDialog().isShowing());
		assertFalse(a.isFinishing());
		assertNull(started(a));
	}
}
