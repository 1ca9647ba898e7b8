package com.garnetra.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnora.store.Order;
import com.alnora.store.RecordStore;
import com.alnora.ui.PinyinUtils;
import com.garnetra.StockApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StockTablesTest {
	/** The app's start creates the shared HTTP client, so the proxy must be set before it even here. */

	final StockApplication app = (StockApplication) RuntimeEnvironment.getApplication();
	final RecordStore store = app.getStorage();

	/** The rows of a table in list order (by seq): the given column's values; their _ids go to ids. */
	private String order(String table, String column, int[] ids) {
		// ids needs at least as many slots as the table has rows.
		JSONArray rows = store.select(table, null, new Order[] { new Order("seq", 1) }, null);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows.length(); i++) {
			sb.append(rows.optJSONObject(i).optString(column)).append(' ');
			if (ids != null) {
				ids[i] = rows.optJSONObject(i).optInt("_id");
			}
		}
		return sb.toString().trim();
	}

	private static Set<String> set(String csv) {
		// Compares comma-separated values regardless of their order.
		return new HashSet<>(Arrays.asList(csv.split(",")));
	}

	private static String names(JSONArray rows) {
		String[] names = new String[rows.length()];
		for (int i = 0; i < names.length; i++) {
			names[i] = rows.optJSONObject(i).optString("stock_name");
		}
		return Arrays.toString(names);
	}

	@Test
	public void savedStocksAndOperatorsKeepTheirOrder() throws Exception {
		StockTable stocks = app.getStockDao();
		OperatorTable operators = app.getOperatorDao();
		for (String n : "A B C D".split(" ")) {
			assertTrue(stocks.insertIfAbsent(new JSONObject().put("stock_code", n).put("stock_name", n)));
			assertTrue(operators.insertIfAbsent(new JSONObject().put("name", n)));
		}
		// Uniqueness is by name: another code with an existing name is not inserted.
		assertFalse(stocks.insertIfAbsent(new JSONObject().put("stock_code", "x").put("stock_name", "B")));
		assertFalse(operators.insertIfAbsent(new JSONObject().put("name", "B")));
		assertTrue(stocks.containsStockName("B") && operators.containsName("B") && !operators.containsName("E"));
		assertEquals(4, store.count("my_stock"));
		// Filled in list order, so ids[p] is the _id of the row at position p.
		int[] ids = new int[4], opIds = new int[4];
		order("my_stock", "stock_name", ids);
		order("my_operator", "name", opIds);

		// "up" on position p moves the row one place up; on the first row it goes last
		stocks.moveSeq(ids[2], 2);
		operators.moveSeq(opIds[2], 2);
		assertEquals("A C B D", order("my_stock", "stock_name", ids));
		assertEquals("A C B D", order("my_operator", "name", opIds));
		// Position 0 wraps around: A goes to the end.
		stocks.moveSeq(ids[0], 0);
		operators.moveSeq(opIds[0], 0);
		assertEquals("C B D A", order("my_stock", "stock_name", ids));
		assertEquals("C B D A", order("my_operator", "name", opIds));

		// a removed row leaves the others in order, and they still move up
		stocks.removeById(ids[1]);
		operators.removeById(opIds[1]);
		assertEquals("C D A", order("my_stock", "stock_name", ids));
		assertEquals("C D A", order("my_operator", "name", null));
		// Position 2 is now A, which moves above D.
		stocks.moveSeq(ids[2], 2);
		assertEquals("C A D", order("my_stock", "stock_name", ids));

		// a quote keeps only price and rate
		Order[] bySeq = { new Order("seq", 1) };
		// today_high_price is put only on the passed row; updateQuote writes price and rate alone,
		// so the stored high stays 0.0.
		stocks.updateQuote(store.select("my_stock", null, bySeq, null).getJSONObject(0).put("today_high_price", 9), 12.5, -1.25);
		JSONObject row = store.select("my_stock", null, bySeq, null).getJSONObject(0);
		assertEquals("C 12.5 -1.25 0.0", row.optString("stock_name") + " " + row.optDouble("current_price") + " "
				+ row.optDouble("change_rate") + " " + row.optDouble("today_high_price"));

		// once the first row is gone, seq and position differ, and "up" still moves a row one place up
		assertTrue(stocks.insertIfAbsent(new JSONObject().put("stock_code", "E").put("stock_name", "E")));
		assertTrue(operators.insertIfAbsent(new JSONObject().put("name", "E")));
		order("my_stock", "stock_name", ids);
		order("my_operator", "name", opIds);
		stocks.removeById(ids[0]);
		operators.removeById(opIds[0]);
		assertEquals("A D E", order("my_stock", "stock_name", ids));
		assertEquals("D E A", order("my_operator", "name", opIds));
		// moveSeq takes a list position, not a seq: position 2 moves up even though the seqs now
		// have gaps.
		stocks.moveSeq(ids[2], 2);
		operators.moveSeq(opIds[2], 2);
		assertEquals("A E D", order("my_stock", "stock_name", null));
		assertEquals("D A E", order("my_operator", "name", null));
		// clear empties my_stock only; the operators stay.
		stocks.clear();
		assertEquals(0, store.count("my_stock"));
		assertEquals(3, store.count("my_operator"));
	}

	@Test
	public void searchByCodeNameAndPinyinInitials() {
		StockCodeTable codes = app.getStockCodeDao();
		codes.seedStockCodes(app);
		int seeded = store.count("stock_code");
		assertEquals("上证指数 深证成指 创业板指", order("my_stock", "stock_name", null));
		// seeding again adds nothing and does not put back an index the user removed
		app.getStockDao().removeById(-3);
		codes.seedStockCodes(app);
		assertEquals(seeded, store.count("stock_code"));
		assertEquals("上证指数 创业板指", order("my_stock", "stock_name", null));

		assertEquals("[招商银行]", names(codes.searchStockCodes("600036")));
		assertEquals("[平安银行, 浦发银行, 民生银行, 招商银行, 兴业银行, 农业银行, 交通银行, 工商银行, 建设银行, 中国银行]", names(codes.searchStockCodes("银行")));
		assertEquals("[中国银行]", names(codes.searchStockCodes("ZGYH")));
		assertEquals("[长江电力]", names(codes.searchStockCodes("ZJDL")));
		assertEquals("[长江电力]", names(codes.searchStockCodes("CJDL")));
		assertEquals("[深证成指]", names(codes.searchStockCodes("SZCZ")));
		assertEquals(10, codes.searchStockCodes("0").length());
		// Quote characters in a query match no rows.
		assertEquals(0, codes.searchStockCodes("x' or '1'='1").length());

		// initials of every reading, ASCII kept as it is
		assertEquals(set("cj,zj"), set(PinyinUtils.toPinyinAbbreviation("长江")));
		assertEquals(set("jdfA"), set(PinyinUtils.toPinyinAbbreviation("京东方A")));
		assertEquals(set("yx,yh"), set(PinyinUtils.toPinyinAbbreviation("银行")));
	}
}
