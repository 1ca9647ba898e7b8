package com.alnora.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NonSwipeableViewPagerTest {
	private NonSwipeableViewPager pager;

	/** Swipes from right to left across the pager, lets it settle and returns the page shown. */
	private int swipe() {
		// A 240 px leftward drag. The final move and the up are both at x 40.
		float[] xs = {280, 240, 160, 80, 40, 40};
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Events are 50 ms apart (down at 0, up at 250) at a fixed y of 100.
			MotionEvent e = MotionEvent.obtain(0, 50 * i, action, xs[i], 100, 0);
			pager.dispatchTouchEvent(e);
			e.recycle();
		}
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll(); // the frame that ends the scroll, then its posted clean-up
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return pager.getCurrentItem();
	}

	@Test
	public void swipesOnlyWhenEnabledAndLeavesDragsOnHorizontalScrollViews() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HorizontalScrollView strip = new HorizontalScrollView(activity);
		strip.addView(new View(activity));
		// The middle page is a horizontal scroll view with a child, so the third swipe starts on
		// it.
		View[] pages = {new View(activity), strip, new View(activity)};
		pager = new NonSwipeableViewPager(activity, null);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return pages.length;
			}

			public boolean isViewFromObject(View view, Object o) {
				return view == o;
			}

			public Object instantiateItem(ViewGroup container, int i) {
				container.addView(pages[i]);
				return pages[i];
			}

			public void destroyItem(ViewGroup container, int i, Object o) {
				container.removeView((View) o);
			}
		});
		activity.setContentView(pager);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		pager.setSwipeEnabled(false);
		// With swipes off, neither the page nor the scroll offset may change.
		assertEquals(0, swipe());
		assertEquals(0, pager.getScrollX());
		pager.setSwipeEnabled(true);
		// One swipe moves exactly one page.
		assertEquals(1, swipe());
		// a drag over the horizontal scroll view is left to it
		assertEquals(1, swipe());
	}
}
