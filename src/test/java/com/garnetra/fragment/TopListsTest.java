package com.garnetra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.ViewIds;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.ui.DeviceUtils;
import com.garnetra.AppStartActivity;
import com.garnetra.MainActivity;
import com.garnetra.R;
import com.garnetra.Screens;
import com.garnetra.activity.OperatorDetailActivity;
import com.garnetra.activity.StockInfoActivity;
import com.garnetra.activity.TradeDetailActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the seven top lists in the main screen's second tab. */
@RunWith(RobolectricTestRunner.class)
public class TopListsTest {
	private static final String API = "http://203.0.113.1:8099/v/1/";
	private MainActivity main;


	/**
	 * Tab 1 of the main screen holds the top lists.
	 */
	private void open() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		assertTrue(Screens.waitFor(() -> top() != null && top().getView() != null, 5000));
	}

	private Fragment top() {
		return main.getSupportFragmentManager().findFragmentByTag("tab_top_list");
	}

	/** Taps tab i of the top lists and waits for its list to load. */
	private StockListFragment page(int i) {
		((LinearLayout) top().getView().findViewById(ViewIds.tabStrip)).getChildAt(i).performClick();
		// FragmentPagerAdapter's tag for page i of the top-list pager.
		String tag = "android:switcher:" + ViewIds.pager + ":" + i;
		// This is a one-slot array so the lambda can hand the found fragment out.
		StockListFragment[] f = new StockListFragment[1];
		// A list counts as loaded once its adapter is set.
		assertTrue("page " + i, Screens.waitFor(() -> (f[0] = (StockListFragment) top().getChildFragmentManager()
				.findFragmentByTag(tag)) != null && f[0].getView() != null && rows(f[0]) != null, 5000));
		return f[0];
	}

	private static ListView list(StockListFragment f) {
		return (ListView) f.getView().findViewById(R.id.list_view);
	}

	private static ListItemAdapter rows(StockListFragment f) {
		return (ListItemAdapter) list(f).getAdapter();
	}

	private static int count(StockListFragment f) {
		// The adapter is null until the first load, so that state counts as 0 rows.
		return rows(f) == null ? 0 : rows(f).getCount();
	}

	@Test
	public void sevenListsShowTheTradingDayAndOpenTheirScreens() {
		Screens.newDevice();
		open();
		// List 0 opens trade detail, list 1 opens operator detail, and the rest open the stock
		// screen.
		Class<?>[] opens = { TradeDetailActivity.class, OperatorDetailActivity.class, StockInfoActivity.class,
				StockInfoActivity.class, StockInfoActivity.class, StockInfoActivity.class, StockInfoActivity.class };
		for (int i = 0; i < 7; i++) {
			StockListFragment f = page(i);
			if (count(f) == 0 && i >= 3) { // a day may have no unusual, strong or continuing stocks
				assertTrue(f.getView().findViewById(ViewIds.emptyView).isShown());
				continue;
			}
			JSONObject row = rows(f).getItem(0);
			// List 1 lists operators and shows their show_times where the other lists show the
			// name.
			assertTrue(Screens.visibleText(list(f)).contains(i == 1 ? row.optInt("show_times") + "" : row.optString("name")));
			if (i != 1) { // rows of a day, today's rate refreshed from the quote server
				assertEquals(f.tradingDay, row.optString("date"));
				// The row object is updated in place; today_rate becomes a String once the quote
				// arrives.
				assertTrue(Screens.waitFor(() -> row.opt("today_rate") instanceof String, 5000));
			}
			list(f).performItemClick(null, 0, 0);
			Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
			assertEquals(opens[i].getName(), intent.getComponent().getClassName());
			assertEquals(row.optString("name"), intent.getStringExtra(i == 1 ? "comName" : "stockName"));
		}
	}

	@Test
	public void headerSortsBothWaysAndAnEmptyDayShowsNoData() {
		Screens.newDevice();
		open();
		StockListFragment f = page(0);
		assertTrue(count(f) > 1);
		TextView header = (TextView) f.getView().findViewById(R.id.stock_change_rate);
		// The first click must sort descending (order -1), the second ascending.
		for (int order : new int[] { -1, 1 }) {
			header.performClick();
			ListItemAdapter a = rows(f);
			for (int k = 1; k < a.getCount(); k++) {
				assertTrue(order * Double.compare(a.getItem(k - 1).optDouble("rate"), a.getItem(k).optDouble("rate")) <= 0);
			}
		}
		f.loader.setUrlPath(f.getUrlPath() + "2024-06-01"); // a Saturday: no list
		View empty = f.getView().findViewById(ViewIds.emptyView);
		assertTrue(Screens.waitFor(() -> empty.isShown(), 5000));
		assertTrue(Screens.visibleText(empty).contains(main.getString(R.string.no_data_title)));
		assertEquals(0, count(f));
	}

	@Test
	public void pullingDownLoadsThePreviousDayOnlyAboveThePassScore() throws Exception {
		Screens.newDevice();
		open();
		StockListFragment f = page(0);
		TextView date = (TextView) f.getView().findViewById(R.id.trade_date);
		String today = f.tradingDay;
		// Below the pass score a pull only shows the warning; the date stays at today.
		pull(f);
		assertEquals(main.getString(R.string.refresh_public_warning), ShadowToast.getTextOfLatestToast());
		assertTrue(date.getText().toString().endsWith(today));

		Screens.newDevice(); // six friends take this user's code: score 6
		String uuid = DeviceUtils.getDeviceUuid(main);
		String code = new JSONObject(Screens.get(API + "register/" + uuid)).getString("code");
		for (int i = 0; i < 6; i++) {
			Screens.get(API + "recommend/" + UUID.randomUUID() + "/" + code);
		}
		// AppStartActivity loads the new score; it finishes when done.
		AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		assertTrue(Screens.waitFor(start::isFinishing, 5000));
		// The screen is opened again so the list sees the new score.
		open();
		f = page(0);
		pull(f);
		// This is the weekday before today, e.g. Monday 2015-03-09 gives Friday 2015-03-06.
		LocalDate before = LocalDate.parse(today).minusDays(1);
		while (before.getDayOfWeek() == DayOfWeek.SATURDAY || before.getDayOfWeek() == DayOfWeek.SUNDAY) {
			before = before.minusDays(1);
		}
		String day = before.toString();
		// f is reassigned, so the lambda needs an effectively final copy.
		StockListFragment shown = f;
		assertTrue(Screens.waitFor(() -> count(shown) > 0 && day.equals(rows(shown).getItem(0).optString("date")), 5000));
		assertTrue(((TextView) f.getView().findViewById(R.id.trade_date)).getText().toString().endsWith(day));
		assertFalse(((SwipeRefreshLayout) f.getView().findViewById(R.id.swipe_container)).isRefreshing());
	}

	/** Drags the list down from its top, as a finger does. */
	private static void pull(StockListFragment f) {
		View swipe = f.getView().findViewById(R.id.swipe_container);
		long t = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
		// The finger moves through y 50, 200, 350, 500, 650 and 800, one event per step.
		for (int y = 50; y <= 800; y += 150) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 50, 800, 0));
		// The condition is never met, so this always waits the full 300 ms.
		Screens.waitFor(() -> false, 300);
	}
}
