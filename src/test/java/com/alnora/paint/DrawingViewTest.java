package com.alnora.paint;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawingViewTest {
	@Test
	public void strokesInsideTheSquareAreRecordedWithTheSavedBrush() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The brush settings are saved before the view is built; the asserts expect red and stroke
		// width 14 from them.
		activity.getSharedPreferences("awt_paint_setting", 0).edit()
				.putInt("paint_brush_style", 3).putInt("paint_brush_color", Color.RED).commit();
		DrawingView pad = new DrawingView(activity, null);
		pad.layout(0, 0, 300, 200); // the square is x 50..250, y 0..200
		pad.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
		// Each touch is {action, x, y} with the MotionEvent actions 0 down, 2 move, 1 up.
		float[][] touches = {{0, 100, 50}, {2, 110, 60}, {2, 112, 61}, {1, 112, 61}, {0, 20, 50}, {2, 30, 60}, {1, 30, 60}};
		for (float[] t : touches) {
			MotionEvent e = MotionEvent.obtain(0, 0, (int) t[0], t[1], t[2], 0);
			pad.dispatchTouchEvent(e);
			e.recycle();
		}
		// the stroke's points, every move included, then the end marker; the stroke left of the square is ignored
		List<Short> points = ReflectionHelpers.getField(pad, "recordedPoints");
		// Points are x, y pairs as shorts; the up event at the last move's point adds no pair
		// before the closing -1, 0.
		assertEquals(Arrays.asList((short) 100, (short) 50, (short) 110, (short) 60, (short) 112, (short) 61, (short) -1, (short) 0), points);
		List<Pair<Path, Paint>> paths = ReflectionHelpers.getField(pad, "paths");
		Paint brush = paths.get(paths.size() - 1).second;
		assertEquals(Color.RED, brush.getColor());
		assertEquals(14f, brush.getStrokeWidth(), 0f);
	}
}
