// Stand-in for MPAndroidChart PieChart: draws each entry as a slice sized by its absolute value, with its value, and a legend of the labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PieData data;

	public PieChart(Context context) {
		super(context);
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
	}

	public void setData(PieData data) {
		this.data = data;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// No data leaves the view blank here; MPAndroidChart draws its no-data text instead.
		if (data == null) {
			return;
		}
		PieDataSet set = data.getDataSet();
		float total = 0;
		for (Entry entry : set.getEntries()) {
			total += Math.abs(entry.getVal());
		}
		float text = paint.getTextSize(), size = Math.min(getHeight(), getWidth() / 2f);
		RectF oval = new RectF(text, text, size - text, size - text);
		float radius = oval.width() / 2, start = -90;
		for (int i = 0; i < set.getEntries().size(); i++) {
			Entry entry = set.getEntries().get(i);
			float sweep = total > 0 ? Math.abs(entry.getVal()) / total * 360 : 0;
			paint.setColor(set.getColor(i));
			canvas.drawArc(oval, start, sweep, true, paint);
			// legend: colour box and label on the right
			float y = text * (1.5f * i + 1);
			canvas.drawRect(size, y, size + text, y + text, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(data.getXVals().get(entry.getXIndex()), size + text * 1.5f, y + text, paint);
			double mid = Math.toRadians(start + sweep / 2);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(String.format("%.2f", entry.getVal()), oval.centerX() + (float) Math.cos(mid) * radius * 0.6f,
					oval.centerY() + (float) Math.sin(mid) * radius * 0.6f, paint);
			paint.setTextAlign(Paint.Align.LEFT);
			start += sweep;
		}
	}
}
