package com.garnetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alnora.ViewIds;
import com.alnora.adapter.ListItemAdapter;
import com.garnetra.activity.OperatorDetailActivity;
import com.garnetra.fragment.StockCurrencyRateFragment;
import com.garnetra.fragment.StockFutureFragment;
import com.garnetra.fragment.StockIndexesFragment;
import com.garnetra.fragment.StockMyOperatorFragment;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowTabTest {

	/**
	 * Inserted in this order, and the list is expected to show them in that order.
	 */
	static final String A = "机构专用", B = "中信证券股份有限公司上海溧阳路证券营业部", C = "国泰君安证券股份有限公司深圳益田路证券营业部";
	Fragment follow;

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The list of the pager's page that holds the given section. */
	private ListView page(int position, Class<?> type) {
		((ViewPager) follow.getView().findViewById(ViewIds.pager)).setCurrentItem(position);
		idle();
		for (Fragment f : follow.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (ListView) f.getView().findViewById(R.id.list_view);
			}
		}
		throw new AssertionError(type);
	}

	private static ListItemAdapter adapter(ListView list) {
		return (ListItemAdapter) list.getAdapter();
	}

	private static String column(ListView list, String key) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter(list).getCount(); i++) {
			// optString yields an empty string for a missing key. Every row ends with a bar.
			sb.append(adapter(list).getItem(i).optString(key)).append('|');
		}
		return sb.toString();
	}

	@Test
	public void operatorsIndexesFuturesAndRates() throws Exception {
		StockApplication app = (StockApplication) RuntimeEnvironment.getApplication();
		for (String name : new String[] { A, B, C }) {
			// Inserted before MainActivity is built, so the first list load sees them.
			app.getOperatorDao().insertIfAbsent(new JSONObject().put("name", name));
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		idle();
		follow = main.getSupportFragmentManager().findFragmentByTag("tab_follow");

		// my operators: edit mode, move up, unfollow after confirming, done
		ListView ops = page(0, StockMyOperatorFragment.class);
		// Two levels above the list sits the view holding the edit, cancel and done buttons.
		View root = (View) ops.getParent().getParent();
		assertEquals(A + "|" + B + "|" + C + "|", column(ops, "name"));
		root.findViewById(R.id.edit_button).performClick();
		// A newly built row reflects the current edit state; here the up button shows in edit
		// mode.
		View row = adapter(ops).getView(1, null, ops);
		assertEquals(View.VISIBLE, row.findViewById(R.id.up_button).getVisibility());
		// Moving row 1 up swaps A and B.
		row.findViewById(R.id.up_button).performClick();
		assertEquals(B + "|" + A + "|" + C + "|", column(ops, "name"));
		// Row 2 is C. It is removed only after the "un_follow_operator" dialog is confirmed, and
		// storage then holds 2 rows.
		adapter(ops).getView(2, null, ops).findViewById(R.id.delete_button).performClick();
		idle();
		AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getFragmentManager().findFragmentByTag("un_follow_operator")).getDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(B + "|" + A + "|", column(ops, "name"));
		assertEquals(2, app.getStorage().count("my_operator"));
		root.findViewById(R.id.cancel_button).performClick();
		assertEquals(View.VISIBLE, root.findViewById(R.id.edit_button).getVisibility());
		assertEquals(View.GONE, adapter(ops).getView(0, null, ops).findViewById(R.id.up_button).getVisibility());
		// After the move, position 1 is A, so the detail screen must be opened for A.
		ops.performItemClick(null, 1, 1);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(OperatorDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(A, open.getStringExtra("comName"));

		// world indexes, futures (foreign then domestic) and currency rates from the quote server
		ListView indexes = page(1, StockIndexesFragment.class);
		// Lists fill asynchronously from the quote server; each waits up to 5 s for its full row
		// count (7, 27, 10).
		assertTrue(Screens.waitFor(() -> adapter(indexes).getCount() == 7, 5000));
		assertTrue(column(indexes, "name").startsWith("道琼斯|纳斯达克|"));
		TextView rate = (TextView) adapter(indexes).getView(0, null, indexes).findViewById(R.id.stock_indexes_rate);
		assertEquals("-0.79%", rate.getText().toString());
		ListView futures = page(2, StockFutureFragment.class);
		assertTrue(Screens.waitFor(() -> adapter(futures).getCount() == 27, 5000));
		assertTrue(column(futures, "name").startsWith("COMEX黄金|COMEX白银|NYMEX原油|LME铜|螺纹钢(沪)|白银(沪)|"));
		ListView rates = page(3, StockCurrencyRateFragment.class);
		assertTrue(Screens.waitFor(() -> adapter(rates).getCount() == 10, 5000));
		assertTrue(column(rates, "name").startsWith("美元人民币|港币人民币|"));
		assertEquals("6.2083", adapter(rates).getItem(0).optString("rate"));
	}
}
