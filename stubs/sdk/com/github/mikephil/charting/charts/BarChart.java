// Stand-in for MPAndroidChart BarChart: draws each entry as a bar from the zero line, with its value and x label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private BarData data;

	public BarChart(Context context) {
		super(context);
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(BarData data) {
		this.data = data;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// No data leaves the view blank here; MPAndroidChart draws its no-data text instead.
		if (data == null || data.getXVals().length == 0) {
			return;
		}
		BarDataSet set = data.getDataSet();
		float text = paint.getTextSize();
		float max = 0, min = 0;
		for (BarEntry entry : set.getEntries()) {
			max = Math.max(max, entry.getVal());
			min = Math.min(min, entry.getVal());
		}
		// room for the data set label and values above, x labels below
		float top = 3 * text, bottom = getHeight() - 2 * text;
		float scale = max > min ? (bottom - top) / (max - min) : 0;
		float zero = top + max * scale;
		float slot = (float) getWidth() / data.getXVals().length;
		paint.setColor(Color.DKGRAY);
		canvas.drawText(set.getLabel(), getWidth() / 2f, text * 1.2f, paint);
		canvas.drawLine(0, zero, getWidth(), zero, paint);
		for (int i = 0; i < set.getEntries().size(); i++) {
			BarEntry entry = set.getEntries().get(i);
			float x = entry.getXIndex() * slot, y = zero - entry.getVal() * scale;
			paint.setColor(set.getColor(i));
			canvas.drawRect(x + slot * 0.2f, Math.min(y, zero), x + slot * 0.8f, Math.max(y, zero), paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(String.format("%.2f", entry.getVal()), x + slot / 2, Math.min(y, zero) - text * 0.3f, paint);
			canvas.drawText(data.getXVals()[entry.getXIndex()], x + slot / 2, getHeight() - text * 0.5f, paint);
		}
	}
}
