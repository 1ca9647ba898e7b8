package com.garnetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.activity.OperatorDetailActivity;
import com.garnetra.activity.StockInfoActivity;
import com.garnetra.activity.TradeDetailActivity;
import com.garnetra.tradingday.TradingDays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 7: the trade detail of a top-list row (and of a history entry). */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailTest {
	private static final String API = "http://203.0.113.1:8099/v/1/";

	@Test
	public void showsTheTradeWithItsOperatorsAndOpensStockAndOperator() throws Exception {
		// The trades of the current trading day; expected values come from the same server answers
		// the screen uses.
		JSONArray trades = new JSONArray(Screens.get(API + "trades/" + TradingDays.getCurrentTradingDay()));
		for (int k = 0; k < 2; k++) { // the top buy from the top list, the top sell as a history entry
			// k 0 takes the first row, k 1 the last.
			JSONObject row = trades.getJSONObject(k == 0 ? 0 : trades.length() - 1);
			double net = row.getDouble("net_total");
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeDetailActivity.class)
					.putExtra("stockName", row.getString("name")).putExtra("stockCode", row.getString("code"))
					.putExtra("isIndex", false).putExtra("date", row.getString("date")).putExtra("reason", row.getString("reason"))
					.putExtra("net_total", net).putExtra("isHistory", k == 1);
			TradeDetailActivity a = Robolectric.buildActivity(TradeDetailActivity.class, intent).setup().get();
			assertEquals(row.getString("name") + ":" + row.getString("date"), text(a, R.id.title_text));
			assertEquals(row.getString("reason"), text(a, R.id.reason_text));
			TextView total = (TextView) a.findViewById(R.id.total_text);
			// Two decimals, e.g. a net of 1234.5 shows as "1234.50".
			assertEquals(String.format("%.2f", net), total.getText().toString());
			// Red for a positive net, green for zero or below.
			assertEquals(a.getResources().getColor(net > 0 ? R.color.color_red : R.color.color_green), total.getCurrentTextColor());

			JSONArray deals = new JSONArray(Screens.get(API + "trade_detail/" + row.getString("code") + "/" + row.getString("date")));
			ListView list = (ListView) a.findViewById(R.id.list_view);
			// The deals load in the background; the list is complete once it holds as many rows as
			// the server returned.
			assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == deals.length(), 5000));
			JSONObject deal = ((ListItemAdapter) list.getAdapter()).getItem(0);
			assertEquals(deals.getJSONObject(0).getString("comName"), deal.getString("comName"));
			list.performItemClick(null, 0, 0);
			Intent operator = Shadows.shadowOf(a).getNextStartedActivity();
			assertEquals(OperatorDetailActivity.class.getName(), operator.getComponent().getClassName());
			assertEquals(deal.getString("comName"), operator.getStringExtra("comName"));

			View view = a.findViewById(R.id.view_button);
			// The view button is hidden only for a history entry, so it is clicked only in the
			// first pass.
			assertEquals(k == 1, view.getVisibility() == View.GONE);
			if (k == 0) {
				view.performClick();
				Intent stock = Shadows.shadowOf(a).getNextStartedActivity();
				assertEquals(StockInfoActivity.class.getName(), stock.getComponent().getClassName());
				assertEquals(row.getString("code"), stock.getStringExtra("stockCode"));
			}
		}
	}

	private static String text(TradeDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
