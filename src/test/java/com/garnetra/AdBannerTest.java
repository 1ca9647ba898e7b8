package com.garnetra;

import static com.garnetra.MoreTabTest.idle;
import static com.garnetra.MoreTabTest.startAs;
import static com.garnetra.MoreTabTest.tab;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garnetra.activity.OperatorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

	/** What the banner areas of the my-stocks tab, the follow tab and an operator screen show. */
	private static String banners(int friends) throws Exception {
		MainActivity main = startAs(friends);
		// Tab 0 is my stocks and tab 2 is follow, each looked up by its fragment tag.
		String shown = banner(tab(main, 0, "tab_my_stock")) + banner(tab(main, 2, "tab_follow"));
		main.startActivity(new Intent(main, OperatorDetailActivity.class).putExtra("comName", "机构专用"));
		Activity detail = Screens.next(main);
		idle();
		return shown + banner(detail.getWindow().getDecorView());
	}

	private static String banner(View root) {
		// The trailing bar keeps an empty banner visible in the joined string.
		return Screens.visibleText(root.findViewById(R.id.ad_container)) + "|";
	}

	@Test
	public void shownBelowPassScore() throws Exception {
		// Five friends is one short of the pass score of six; at six the banner is empty on all
		// three screens.
		assertEquals("Ad\n|Ad\n|Ad\n|", banners(5));
	}

	@Test
	public void hiddenAtPassScore() throws Exception {
		assertEquals("|||", banners(6));
	}
}
