package com.alnora.view;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alnora.DrawableIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// the ticker reads the wall clock: instrumented, it reads the host's clock, which the looper advances
@Config(instrumentedPackages = "com.alnora.view.TimerTicker")
public class TimerViewTest {
	private TimerView timer;

	/** Lets the clock run on and returns the digit images shown, then each digit's laid-out width. */
	private int[] after(long ms) {
		// Idling advances the clock that the ticker reads (see the config above).
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		// Measured here so that getMeasuredWidth reflects the digits just shown.
		timer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int n = timer.getChildCount();
		int[] shown = new int[n * 2];
		for (int i = 0; i < n; i++) {
			ImageView digit = (ImageView) timer.getChildAt(i);
			shown[i] = Shadows.shadowOf(digit.getDrawable()).getCreatedFromResId();
			shown[n + i] = digit.getMeasuredWidth();
		}
		return shown;
	}

	@Test
	public void countsDownWithFinalDigitsFromTenSeconds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		timer = new TimerView(activity, null);
		// The end time is 12.7 s ahead. Shown seconds round down: 12.7 shows 12, and 1.25 s later
		// 11.45 shows 11.
		timer.start(ShadowSystem.currentTimeMillis() + 12_700, 40);
		assertArrayEquals(new int[] {DrawableIds.digit1, DrawableIds.digit2, 40, 40}, after(0));
		assertArrayEquals(new int[] {DrawableIds.digit1, DrawableIds.digit1, 40, 40}, after(1250));
		// From 10 s down the final digits are used and are 33 wide instead of 40. Below 10 only
		// one digit child remains.
		assertArrayEquals(new int[] {DrawableIds.finalDigit1, DrawableIds.finalDigit0, 33, 33}, after(1000));
		assertArrayEquals(new int[] {DrawableIds.finalDigit9, 33}, after(1000));
		// At 0.45 s left the timer shows 0.
		assertArrayEquals(new int[] {DrawableIds.finalDigit0, 33}, after(9000));
		// stopped at 0: no further ticks (they would show a minus sign)
		assertArrayEquals(new int[] {DrawableIds.finalDigit0, 33}, after(5000));
	}
}
