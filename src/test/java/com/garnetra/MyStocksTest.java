package com.garnetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.activity.StockInfoActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * One pass through the watch-list tab, each step starting from the list the previous step left:
 * seeded indexes, timed quotes, search and add, header sort, opening a row, then edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStocksTest {

	MainActivity main;
	View root;

	private ListView list() {
		return (ListView) root.findViewById(R.id.list_view);
	}

	private ListItemAdapter adapter() {
		return (ListItemAdapter) list().getAdapter();
	}

	/**
	 * The adapter's row names in display order, space separated, so a whole order is checked in
	 * one assertion.
	 */
	private String names() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter().getCount(); i++) {
			sb.append(adapter().getItem(i).optString("stock_name")).append(' ');
		}
		return sb.toString().trim();
	}

	/**
	 * Builds a new row view each time, so it reflects the adapter's current item and mode rather
	 * than an earlier view.
	 */
	private View row(int position, int id) {
		return adapter().getView(position, null, list()).findViewById(id);
	}

	private TextView cell(int position, int id) {
		return (TextView) row(position, id);
	}

	/**
	 * Idles the main looper after the click so the work the click posts has run before the next
	 * assertion.
	 */
	private void click(int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles first so the dialog fragment is committed and can be found by tag, and again
	 * afterwards so the button's handler has run.
	 */
	private void confirm(String tag, int button) {
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment f = (DialogFragment) main.getFragmentManager().findFragmentByTag(tag);
		((AlertDialog) f.getDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void savedListQuotesSearchSortEditAndOpen() {
		StockApplication app = (StockApplication) RuntimeEnvironment.getApplication();
		app.getQuestionDao().seedQuestions(app);
		app.getStockCodeDao().seedStockCodes(app);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		root = main.getSupportFragmentManager().findFragmentByTag("tab_my_stock").getView();
		assertEquals("上证指数 深证成指 创业板指", names());

		// the first tick comes after 1 s and fills price and rate
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The quote comes from a background request, so idling the looper once is not enough;
		// waitFor keeps idling for up to 5 s.
		assertTrue(Screens.waitFor(() -> adapter().getItem(1).optDouble("current_price") > 0, 5000));
		assertEquals("9876.90", cell(1, R.id.stock_price).getText().toString());
		assertEquals("0.66%", cell(1, R.id.stock_change_rate).getText().toString());
		int red = main.getResources().getColor(R.color.color_red);
		assertEquals(red, cell(1, R.id.stock_price).getCurrentTextColor());
		// and again every 15 s
		adapter().getItem(0).remove("current_price");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		// Row 0's price was removed above, so this passes only once the 15 s tick has written it
		// again.
		assertTrue(Screens.waitFor(() -> adapter().getItem(0).optDouble("current_price") > 0, 5000));

		// search by pinyin initials and add: toast, a new row with a falling quote in green
		((EditText) root.findViewById(R.id.SearchText)).setText("zgpa");
		ListView found = (ListView) root.findViewById(R.id.store_list);
		assertEquals(View.VISIBLE, found.getVisibility());
		assertEquals(1, found.getAdapter().getCount());
		found.performItemClick(null, 0, 0);
		assertEquals("已将中国平安加入自选股", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, found.getVisibility());
		assertEquals("上证指数 深证成指 创业板指 中国平安", names());
		assertTrue(Screens.waitFor(() -> adapter().getItem(3).optDouble("current_price") > 0, 5000));
		assertEquals("-1.60%", cell(3, R.id.stock_change_rate).getText().toString());
		assertEquals(main.getResources().getColor(R.color.color_green), cell(3, R.id.stock_price).getCurrentTextColor());
		// a stock already saved is not added again
		((EditText) root.findViewById(R.id.SearchText)).setText("601318");
		found.performItemClick(null, 0, 0);
		// Still one toast: choosing a stock already saved shows none and leaves four rows.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(4, adapter().getCount());

		// sort by price: first tap descending, second ascending
		click(R.id.stock_price);
		assertEquals("深证成指 上证指数 创业板指 中国平安", names());
		click(R.id.stock_price);
		assertEquals("中国平安 创业板指 上证指数 深证成指", names());
		TextView priceHeader = (TextView) root.findViewById(R.id.stock_price);
		// Index 2 is the right-hand compound drawable; its width shows that an arrow is set.
		assertTrue(priceHeader.getCompoundDrawables()[2].getIntrinsicWidth() > 1); // the sort arrow shows

		// a row opens the stock screen
		list().performItemClick(null, 3, 3);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(StockInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("399001", open.getStringExtra("stockCode"));
		assertTrue(open.getBooleanExtra("isIndex", false));

		// edit mode (saved order): move up, delete after confirming, cancel, clear all after confirming
		click(R.id.edit_button);
		assertEquals("上证指数 深证成指 创业板指 中国平安", names());
		assertNull(priceHeader.getCompoundDrawables()[2]);
		assertEquals(View.GONE, cell(0, R.id.stock_price).getVisibility());
		row(1, R.id.up_button).performClick();
		assertEquals("深证成指 上证指数 创业板指 中国平安", names());
		// This delete is cancelled, so the count stays four; the same delete is then confirmed.
		row(3, R.id.delete_button).performClick();
		confirm("remove_stock", DialogInterface.BUTTON_NEGATIVE);
		assertEquals(4, adapter().getCount());
		row(3, R.id.delete_button).performClick();
		confirm("remove_stock", DialogInterface.BUTTON_POSITIVE);
		assertEquals("深证成指 上证指数 创业板指", names());
		click(R.id.cancel_button);
		assertEquals(View.VISIBLE, root.findViewById(R.id.edit_button).getVisibility());
		assertEquals(View.VISIBLE, cell(0, R.id.stock_price).getVisibility());
		// the headers sort again after edit mode
		click(R.id.stock_price);
		click(R.id.stock_price);
		assertEquals("创业板指 上证指数 深证成指", names());
		click(R.id.edit_button);
		click(R.id.clear_button);
		confirm("clear_stock", DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, adapter().getCount());
		// Clearing empties the stored table as well as the adapter.
		assertEquals(0, app.getStorage().count("my_stock"));
		assertEquals(View.GONE, root.findViewById(R.id.clear_button).getVisibility());
	}
}
