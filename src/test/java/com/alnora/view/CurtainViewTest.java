package com.alnora.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alnora.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CurtainViewTest {
	private CurtainView curtain;
	private View handle;

	/** Presses the handle at y 300, moves it to 300+dy, lets go there and lets the animation end. */
	private int pull(int dy) {
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; i++) {
			// All three events share time t, so the gesture has no duration. Only the down is at y
			// 300; the move and the up are both at 300+dy.
			MotionEvent e = MotionEvent.obtain(t, t, actions[i], 10, i == 0 ? 300 : 300 + dy, 0);
			handle.dispatchTouchEvent(e);
			e.recycle();
		}
		// Idling 1.1 s assumes the settle animation is over by then. computeScroll is then called
		// by hand, twice, and the scroll offset is read only after that.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		curtain.computeScroll();
		curtain.computeScroll();
		return curtain.getScrollY();
	}

	@Test
	public void handleOpensAndClosesTheCurtain() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		curtain = new CurtainView(activity, null);
		activity.setContentView(curtain);
		// Lets the first layout run, so the content has a real height to use as the scroll range.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		handle = curtain.findViewById(ViewIds.curtainHandle);
		int range = curtain.findViewById(ViewIds.curtainContent).getHeight();
		assertTrue(range > 0);
		// starts closed: the content is scrolled out of sight
		assertEquals(range, curtain.getScrollY());
		// Each pull starts from the state the previous one left, so these lines depend on their
		// order.
		assertEquals(range, pull(-range)); // pushing a closed curtain up does nothing
		assertEquals(0, pull(0)); // tap opens
		assertEquals(range, pull(5)); // tap closes
		assertEquals(range, pull(range / 3)); // short pull down falls back closed
		assertEquals(0, pull(range * 2 / 3)); // long pull down opens
		assertEquals(0, pull(-range / 3)); // short push up springs back open
		assertEquals(range, pull(-range * 2 / 3)); // long push up closes
	}
}
