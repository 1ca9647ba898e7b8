package com.alnora.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.garnetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundProgressBarTest {
	/** A 100 px bar styled by XML attributes at 50 of max 200, drawn once; returns what it drew, with each paint as it was then. */
	private static String draw(Activity activity, String style) {
		// Sizes are given in px so the expected numbers do not depend on screen density.
		RoundProgressBar bar = new RoundProgressBar(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.ringColor, "#0000ff").addAttribute(R.attr.progressColor, "#ff8800")
				.addAttribute(R.attr.progressTextColor, "#00ffff").addAttribute(R.attr.progressTextSize, "20px")
				.addAttribute(R.attr.strokeWidth, "10px").addAttribute(R.attr.maxValue, "200")
				.addAttribute(R.attr.progressStyle, style).build());
		// A 100x100 box: centre 50,50. The radius of 45 is 50 minus half the 10 px stroke, and the
		// oval spans 5 to 95.
		bar.layout(0, 0, 100, 100);
		// 50 of max 200 is 25%, so the arc sweeps 360 * 50 / 200 = 90 degrees.
		bar.setProgress(50);
		StringBuilder log = new StringBuilder();
		// Only circles, text and arcs are recorded. Each paint is logged at call time, because its
		// state may change before later calls.
		bar.draw(new Canvas() {
			String paint(Paint p) {
				return Integer.toHexString(p.getColor()) + " " + p.getStyle() + " " + p.getStrokeWidth() + ";";
			}

			@Override
			public void drawCircle(float x, float y, float r, Paint p) {
				log.append("circle " + x + "," + y + " r" + r + " " + paint(p));
			}

			@Override
			public void drawText(String text, float x, float y, Paint p) {
				log.append("text " + text + " y" + y + " " + p.getTextSize() + " " + paint(p));
			}

			@Override
			public void drawArc(RectF oval, float start, float sweep, boolean center, Paint p) {
				log.append("arc " + oval.toShortString() + " " + start + "+" + sweep + (center ? " pie " : " ") + paint(p));
			}
		});
		return log.toString();
	}

	@Test
	public void drawsRingOrPieFromItsAttributes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The text y of 60 is the centre 50 plus half the 20 px text size.
		assertEquals("circle 50.0,50.0 r45.0 ff0000ff STROKE 10.0;text 25% y60.0 20.0 ff00ffff STROKE 0.0;"
				+ "arc [5.0,5.0][95.0,95.0] 0.0+90.0 ffff8800 STROKE 10.0;", draw(activity, "stroke"));
		// The fill style draws no percentage text, and the arc is a pie painted FILL_AND_STROKE.
		assertEquals("circle 50.0,50.0 r45.0 ff0000ff STROKE 10.0;"
				+ "arc [5.0,5.0][95.0,95.0] 0.0+90.0 pie ffff8800 FILL_AND_STROKE 10.0;", draw(activity, "fill"));
	}
}
