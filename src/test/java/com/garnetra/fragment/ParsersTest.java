package com.garnetra.fragment;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.image.TextLoader;
import com.alnora.image.ResultListener;
import com.alnora.paging.ListLoader;
import com.alnora.store.RecordStore;
import com.garnetra.R;
import com.garnetra.Screens;
import com.garnetra.StockApplication;
import com.garnetra.activity.MoreAboutActivity;
import com.garnetra.quote.QuoteLoader;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the quote and comments parsers, on the stub server's answers (data in stubs/data). */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
	final StockApplication app = (StockApplication) RuntimeEnvironment.getApplication();
	final MoreAboutActivity host = Robolectric.buildActivity(MoreAboutActivity.class).setup().get();
	final View root = LayoutInflater.from(host).inflate(R.layout.stock_query_list, null);
	final ListView list = (ListView) root.findViewById(R.id.list_view);


	/**
	 * Binds the given items to the list and returns the adapter; with no items it is empty for a
	 * loader to fill.
	 */
	ListItemAdapter rows(JSONObject... items) {
		list.setAdapter(null);
		new ListBinder(R.layout.stock_future_item, new ConverterBinding[0]).fillList(host, new JSONArray(Arrays.asList(items)), list);
		return (ListItemAdapter) list.getAdapter();
	}

	static String row(ListItemAdapter rows, int i) {
		JSONObject o = rows.getItem(i);
		// opt keeps the rate's own type, so a double prints with all its digits.
		return o.optString("name") + " " + o.optString("value") + " " + o.opt("rate");
	}

	@Test
	public void quotes() throws Exception {
		// futures (the follow tab's list, names and order in FollowTabTest): foreign value and rate as quoted,
		// then in the same list the domestic ones, their rate the last price's change on the previous settlement
		ListItemAdapter futures = rows();
		new TextLoader(host, "http://hq.sinajs.cn/list=hf_GC", new FutureDataParser(null, root, host, list), futures, "GBK").load(root);
		assertTrue(Screens.waitFor(() -> futures.getCount() == 24, 10000));
		assertEquals("COMEX黄金 1180.80 0.0339", row(futures, 0));
		// Domestic rate = (last - previous settlement) * 100 / previous settlement in float: (2470
		// - 2455) * 100 / 2455, about 0.611, widened to double as the parser stores it.
		assertEquals("螺纹钢(沪) 2470.00 " + (double) ((2470f - 2455f) * 100f / 2455f), row(futures, 1));

		// watch list: line i is row i; an index (_id < 0) is quoted as sh000001, the stock 000001 as
		// sz000001; a code the server doesn't know stores zeros
		RecordStore db = app.getStorage();
		// The same code 000001 appears twice: with _id -2 it is quoted as an index, without it as
		// a stock.
		db.insert("my_stock", new JSONObject("{_id:-2,seq:0,stock_code:'000001',stock_name:'上证指数'}"));
		db.insert("my_stock", new JSONObject("{seq:1,stock_code:'000001',stock_name:'平安银行'}"));
		db.insert("my_stock", new JSONObject("{seq:2,stock_code:'999999',stock_name:'无',current_price:5}"));
		ListLoader watch = new ListLoader("my_stock", host, db, list, new ListBinder(R.layout.my_stock_list_item, new ConverterBinding[0]));
		watch.load();
		QuoteLoader.refreshQuotesAsync(app.getStockDao(), watch);
		// Row 2 starts at price 5, so reaching 0 shows that the unknown code has been handled.
		assertTrue(Screens.waitFor(() -> db.select("my_stock", null, null, null).optJSONObject(2).optDouble("current_price") == 0, 10000));
		JSONArray saved = db.select("my_stock", null, null, null);
		for (int i = 0; i < 3; i++) {
			// Converting to float gives short printed forms, e.g. "3068.45".
			saved.put(i, (float) saved.getJSONObject(i).optDouble("current_price") + " " + (float) saved.getJSONObject(i).optDouble("change_rate"));
		}
		assertEquals("[\"3068.45 0.6\",\"11.69 1.48\",\"0.0 0.0\"]", saved.toString());

		// top lists' today rate, twice: fetched, then (market closed) from the cache; unknown codes keep theirs
		for (int pass = 0; pass < 2; pass++) {
			// The second row already has a today_rate of x; its unknown code must leave it as it
			// is.
			ListItemAdapter top = rows(new JSONObject("{code:'600036'}"), new JSONObject("{code:'999999',today_rate:'x'}"));
			QuoteLoader.refreshQuotes(top);
			assertTrue(Screens.waitFor(() -> top.getItem(0).has("today_rate"), 10000));
			assertEquals("1.78 x", top.getItem(0).get("today_rate") + " " + top.getItem(1).get("today_rate"));
		}
	}

	@Test
	public void indexAndRateLinesThatDoNotParseAreSkipped() {
		// an unknown symbol gets an empty quote, and a blank line may start or end the answer
		ListItemAdapter indexes = rows();
		// The second line has an empty quote and the answer ends with a blank line; neither
		// becomes a row.
		new IndexDataParser(null).onLoaded("var hq_str_int_dji=\"道琼斯,17758.31,-140.53,-0.79\";\nvar hq_str_int_x=\"\";\n"
				+ "var hq_str_int_nikkei=\"日经指数,19254.25,-74.91,-0.39\";\n\n", indexes);
		assertEquals(2, indexes.getCount());
		assertEquals("日经指数 19254.25 -0.39", row(indexes, 1));
		ListItemAdapter rates = rows();
		new CurrencyRateParser(null).onLoaded("var hq_str_USDCNY=\"15:00:00,6.2083,6.2084,6.2066,26,6.2067,6.2085,6.2059,6.2083,美元人民币\";\n\n"
				+ "var hq_str_HKDCNY=\"15:00:00,0.8006,0.8006,0.8004,5,0.8004,0.8008,0.8003,0.8006,港币人民币\";\n", rates);
		assertEquals(2, rates.getCount());
		ListItemAdapter futures = rows();
		// A blank first line is skipped as well.
		new FutureRateParser(null).onLoaded("\nvar hq_str_RB0=\"螺纹钢连续,150000,2450,2478,2441,2455,2470,2470,2470,2463,2455,50,40,2987654,1834562,沪,螺纹钢,2026-12-11\";\n", futures);
		assertEquals(1, futures.getCount());
	}

	@Test
	public void commentsDropRowsWithoutAPositiveClose() throws Exception {
		String page = new String(new URL("http://vip.stock.finance.sina.com.cn/q/go.php/vInvestConsult/kind/singleqgqp/index.phtml?symbol=sh600036&num=3")
				.openStream().readAllBytes(), "GBK");
		// The class is not public, so its constructor is looked up by name and made accessible;
		// null is its only argument.
		Constructor<?> parser = Class.forName("com.garnetra.activity.CommentsParseCallback").getDeclaredConstructors()[0];
		parser.setAccessible(true);
		ListItemAdapter rows = rows();
		((ResultListener) parser.newInstance((Object) null)).onLoaded(page.replaceFirst("<td>35.42</td>", "<td>0.00</td>"), rows);
		assertEquals(2, rows.getCount());
		assertNotEquals("0.00", rows.getItem(0).getString("endPrice"));
	}
}
