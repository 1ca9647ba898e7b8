package com.garnetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.activity.OperatorDetailActivity;
import com.garnetra.activity.StockInfoActivity;
import com.garnetra.quote.AdBanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 8: an operator's deals, paged, with the follow button. */
@RunWith(RobolectricTestRunner.class)
public class OperatorDetailTest {
	private static final String NAME = "机构专用";


	/**
	 * Each call builds a new activity for NAME; the second call checks that the follow state is
	 * read back.
	 */
	private static OperatorDetailActivity open() {
		AdBanner.setApplication((StockApplication) RuntimeEnvironment.getApplication()); // as MainActivity does first
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperatorDetailActivity.class).putExtra("comName", NAME);
		return Robolectric.buildActivity(OperatorDetailActivity.class, intent).setup().get();
	}

	@Test
	public void dealsArePagedRowsOpenTheStockAndTheOperatorIsFollowedOnce() throws Exception {
		OperatorDetailActivity a = open();
		ListView list = (ListView) a.findViewById(R.id.list_view);
		// The first page holds 20 deals; selecting the last row asks for the next page.
		assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20, 5000));
		list.setSelection(19); // the bottom: the next page
		assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() > 20, 5000));
		ListItemAdapter rows = (ListItemAdapter) list.getAdapter();
		// Rows from both pages must belong to the operator that was opened.
		for (JSONObject row : rows.getItems()) {
			assertEquals(NAME, row.getString("comName"));
		}
		list.performItemClick(null, 0, 0);
		Intent stock = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(StockInfoActivity.class.getName(), stock.getComponent().getClassName());
		assertEquals(rows.getItem(0).getString("code"), stock.getStringExtra("stockCode"));

		View follow = a.findViewById(R.id.follow_button);
		assertEquals(View.VISIBLE, follow.getVisibility());
		follow.performClick();
		assertEquals(a.getString(R.string.follow_operator_success, NAME), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, follow.getVisibility());
		assertTrue(((StockApplication) a.getApplication()).getOperatorDao().containsName(NAME));
		// A new screen for an operator already followed hides the button from the start.
		assertEquals(View.GONE, open().findViewById(R.id.follow_button).getVisibility());
	}
}
