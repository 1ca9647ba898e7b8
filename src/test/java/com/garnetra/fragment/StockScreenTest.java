package com.garnetra.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.chart.ChartAdapter;
import com.alnora.chart.ChartItem;
import com.alnora.store.Condition;
import com.alnora.ui.DeviceUtils;
import com.garnetra.AppStartActivity;
import com.garnetra.R;
import com.garnetra.Screens;
import com.garnetra.StockApplication;
import com.garnetra.activity.OperatorDetailActivity;
import com.garnetra.activity.StockInfoActivity;
import com.garnetra.activity.TradeDetailActivity;
import com.garnetra.quote.AdBanner;
import com.garnetra.tradingday.TradingDays;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the stock screen, StockInfoActivity, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StockScreenTest {
	/**
	 * Base of the stub server's API; both tests build every request on it.
	 */
	static final String API = "http://203.0.113.1:8099/v/1/";
	final StockApplication app = (StockApplication) RuntimeEnvironment.getApplication();


	@Test
	public void stockScreen() throws Exception {
		// a user at the pass score: six other devices invite this device's code, the app registers it
		Screens.newDevice();
		// Registering this device returns the invitation code that the six requests below use.
		String code = new JSONObject(Screens.get(API + "register/" + DeviceUtils.getDeviceUuid(app))).getString("code");
		// Six invitations bring the user to the pass score, which the analysis page and later
		// checks need.
		for (int i = 0; i < 6; i++) {
			Screens.get(API + "recommend/" + UUID.randomUUID() + "/" + code);
		}
		Robolectric.buildActivity(AppStartActivity.class).setup();
		// AppStartActivity loads the user's state in the background, so the test waits until the
		// DAO no longer reports the user below the pass score.
		assertTrue(Screens.waitFor(() -> !app.getUserDao().isBelowPass(), 10000));

		// A stock, not an index (false), so the comments and history tabs exist; the second test
		// shows that an index has neither.
		StockInfoActivity screen = open("招商银行", "600036", false);
		FragmentTabHost tabs = (FragmentTabHost) screen.findViewById(android.R.id.tabhost);
		assertNotNull(Shadows.shadowOf(tabs).getSpecByTag("tab_history"));
		Fragment today = screen.getSupportFragmentManager().findFragmentByTag("tab_today");

		// minute and daily charts from the stub's GIFs; a pull reloads them and stops the spinner
		StockTodayLineFragment charts = page(today, 0);
		ImageView minute = (ImageView) charts.getView().findViewById(R.id.time_line);
		ImageView daily = (ImageView) charts.getView().findViewById(R.id.k_line);
		assertTrue(Screens.waitFor(() -> minute.getDrawable() != null && daily.getDrawable() != null, 10000));
		assertEquals(545, minute.getDrawable().getIntrinsicWidth());
		// Clearing the image means the wait below can pass only after the pull has loaded the
		// chart again.
		minute.setImageDrawable(null);
		pull(charts.refreshLayout);
		assertTrue(Screens.waitFor(() -> minute.getDrawable() != null && !charts.refreshLayout.isRefreshing() && !charts.loading, 10000));

		// live flows (stocks.json 600036): net = in + out, the primary row sums rows 1 and 2
		ListItemAdapter real = list(page(today, 1));
		assertTrue(Screens.waitFor(() -> real.getCount() == 5, 10000));
		assertEquals("超大单", real.getItem(0).getString("type"));
		// Outflow is stored as a negative amount, so net = in + out = 49106.09 - 42205.64 =
		// 6900.45.
		assertEquals(49106.09 - 42205.64, real.getItem(0).getDouble("net"), 0.001);
		JSONObject primary = real.getItem(4);
		assertEquals(app.getString(R.string.stock_money_primary), primary.getString("type"));
		// The primary row adds rows 0 and 1: inflow 89250.80, and net 6900.45 + 4196.31 =
		// 11096.76.
		assertEquals(49106.09 + 40144.71, primary.getDouble("in"), 0.001);
		assertEquals(6900.45 + 4196.31, primary.getDouble("net"), 0.001);
		// The tight tolerance holds only if the rate is the plain sum of the two rates, not a
		// value rounded again.
		assertEquals(real.getItem(0).getDouble("net_rate") + real.getItem(1).getDouble("net_rate"), primary.getDouble("net_rate"), 1e-9);

		// flow history: one row per day of the page (40), columns super, large, middle, small
		ListItemAdapter history = list(page(today, 2));
		assertTrue(Screens.waitFor(() -> history.getCount() == 40, 10000));
		JSONObject day = history.getItem(0);
		assertEquals("6900万 4196万 -6747万 -2115万", day.getString("super") + " " + day.getString("large") + " "
				+ day.getString("middle") + " " + day.getString("small"));

		// analysis: the live chart and the 3, 5, 10, 15 and 30 day charts; amounts in 万, 亿 = 10000 万
		StockMoneyAnalysisFragment analysis = page(today, 3);
		Adapter bars = ((ListView) analysis.getView().findViewById(R.id.list_view)).getAdapter();
		// Six charts: the live one plus the 3, 5, 10, 15 and 30 day charts.
		assertTrue(Screens.waitFor(() -> bars.getCount() == 6, 10000));
		float[] sums = new float[5];
		// Amounts are read from cells 3, 5, 7, 9 and 11, which skips the % columns. 1.5亿 gives
		// 15000 and -3646万 gives -3646. A number with no unit ("12"), an unreadable amount ("x万")
		// and an empty cell each add 0.
		StockMoneyAnalysisFragment.addAmounts(analysis, sums, Jsoup.parse("<table><tr><td>d</td><td>1</td><td>2</td>"
				+ "<td>1.5亿</td><td>%</td><td>-3646万</td><td>%</td><td>12</td><td>%</td><td>x万</td><td>%</td><td></td><td>%</td></tr></table>").select("td"));
		assertArrayEquals(new float[] { 15000, -3646, 0, 0, 0 }, sums, 0.01f);

		// the footer adds the stock to my stocks once and hides itself
		View add = today.getView().findViewById(R.id.add_stock_button);
		assertTrue(add.isShown());
		add.performClick();
		assertEquals("已将招商银行加入自选股", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isShown());
		// saved as a stock: a negative _id would mark it as an index
		assertTrue(app.getStorage().select("my_stock", new Condition[] { new Condition("stock_name", "招商银行") }, null, null).getJSONObject(0).getInt("_id") > 0);

		// comments: one row per day of the comments page, the reference day closing at 35.42
		ListItemAdapter said = list(tab(screen, 1, "tab_comments"));
		assertTrue(Screens.waitFor(() -> said.getCount() == 20, 10000));
		assertEquals("35.42", said.getItem(0).getString("endPrice"));

		// history: top-list days → trade detail, deals → operator, analysis pie charts
		Fragment past = tab(screen, 2, "tab_history");
		ListView days = (ListView) page(past, 0).getView().findViewById(R.id.list_view);
		assertTrue(Screens.waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0, 10000));
		days.performItemClick(null, 0, 0);
		// Each started activity is taken off the queue, so the next check sees only the following
		// click.
		Intent trade = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(TradeDetailActivity.class.getName(), trade.getComponent().getClassName());
		assertEquals(((ListItemAdapter) days.getAdapter()).getItem(0).getString("date"), trade.getStringExtra("date"));
		assertTrue(trade.getBooleanExtra("isHistory", false));

		ListView deals = (ListView) page(past, 1).getView().findViewById(R.id.list_view);
		assertTrue(Screens.waitFor(() -> deals.getAdapter() != null && deals.getAdapter().getCount() > 0, 10000));
		deals.performItemClick(null, 0, 0);
		Intent operator = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(OperatorDetailActivity.class.getName(), operator.getComponent().getClassName());
		assertEquals(((ListItemAdapter) deals.getAdapter()).getItem(0).getString("comName"), operator.getStringExtra("comName"));

		// Pies appear only when the stub has top-list data for today's trading day, so the
		// expected count is taken from the same endpoint.
		boolean listed = new JSONArray(Screens.get(API + "stock_top_history_analysis/600036/" + TradingDays.getCurrentTradingDay())).length() > 0;
		Adapter pies = ((ListView) page(past, 2).getView().findViewById(R.id.list_view)).getAdapter();
		// >= binds before ==, so this reads (count >= 2) == listed.
		assertTrue(Screens.waitFor(() -> pies.getCount() >= 2 == listed, 10000));
		// the first-day pies hold that day's nets only, the weekly pies the sums over the days
		StockTopHistoryAnalysisFragment analysisPage = page(past, 2);
		ChartAdapter pieCharts = new ChartAdapter(screen, new ArrayList<>());
		// The first row's date counts as the first day. That day 甲 has +100 and nothing negative,
		// which gives the empty second chart. Over all days 甲 nets 100 - 300 = -200 and 乙 nets 50.
		new TopHistoryAnalysisCallback(analysisPage, screen, analysisPage.getView(), pieCharts).fillList(screen, new JSONArray("[{date:'2026-12-11',"
				+ "comName:'甲',netAmount:100},{date:'2026-12-10',comName:'甲',netAmount:-300},{date:'2026-12-10',comName:'乙',netAmount:50}]"), null, null);
		// The pie data is kept in a private field of ChartItem, so it is read through reflection.
		Field pie = ChartItem.class.getDeclaredField("pieData");
		pie.setAccessible(true);
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < pieCharts.getCount(); i++) {
			labels.append(((com.github.mikephil.charting.data.PieData) pie.get(pieCharts.getItem(i))).getXVals());
		}
		assertEquals("[甲(100.00万)][][乙(50.00万)][甲(-200.00万)]", labels.toString());
	}

	@Test
	public void savedIndexAndUserBelowPass() throws Exception {
		// Saving the index first is what hides the add-stock footer checked below.
		app.getStockDao().insertIfAbsent(new JSONObject().put("stock_code", "000001").put("stock_name", "上证指数"));
		StockInfoActivity screen = open("上证指数", "000001", true);
		ShadowTabHost tabs = Shadows.shadowOf((FragmentTabHost) screen.findViewById(android.R.id.tabhost));
		assertNull(tabs.getSpecByTag("tab_comments"));
		assertNull(tabs.getSpecByTag("tab_history"));
		Fragment today = screen.getSupportFragmentManager().findFragmentByTag("tab_today");
		assertFalse(today.getView().findViewById(R.id.add_stock_bar).isShown()); // already saved
		// a user who has not reached the pass score gets the warning instead of the analysis
		View analysis = page(today, 3).getView();
		assertTrue(analysis.findViewById(R.id.empty_view).isShown());
		assertEquals(app.getString(R.string.money_analysis_warning), ((TextView) analysis.findViewById(R.id.empty_title)).getText().toString());
	}

	StockInfoActivity open(String name, String code, boolean index) {
		AdBanner.setApplication(app); // as MainActivity does before any stock screen opens
		return Robolectric.buildActivity(StockInfoActivity.class, new Intent(app, StockInfoActivity.class)
				.putExtra("stockName", name).putExtra("stockCode", code).putExtra("isIndex", index)).setup().get();
	}

	static Fragment tab(StockInfoActivity screen, int i, String tag) {
		((FragmentTabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(i);
		// The wait is met at once. The lookup below needs the tab switch to have been carried out
		// first.
		Screens.waitFor(() -> true, 0);
		return screen.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** Shows page i of a tab's pager and returns its fragment. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T page(Fragment tab, int i) {
		((ViewPager) tab.getView().findViewById(R.id.pager)).setCurrentItem(i);
		Screens.waitFor(() -> true, 0);
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>".
		return (T) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
	}

	static ListItemAdapter list(Fragment page) {
		return (ListItemAdapter) ((ListView) page.getView().findViewById(R.id.list_view)).getAdapter();
	}

	/** A finger drawn down the refresh layout. */
	static void pull(View view) {
		// All events share the down time t; the drag runs from y 10 to 900, long enough to count
		// as a pull.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 900, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 900, 0));
	}
}
