package com.alnora.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;

/**
 * One chart row: a bar chart, or a pie chart under its title.
 */
public final class ChartItem {

	private static final int CHART_HEIGHT_DP = 250;

	private final BarData barData;
	private final PieData pieData;
	private final String title;

	public ChartItem(BarData barData) {
		this.barData = barData;
		this.pieData = null;
		this.title = null;
	}

	public ChartItem(PieData pieData, String title) {
		this.barData = null;
		this.pieData = pieData;
		this.title = title;
	}

	/**
	 * 0 for a bar row, 1 for a pie row.
	 */
	final int getViewType() {
		return barData != null ? 0 : 1;
	}

	/**
	 * Reuses a row of the same view type, else builds one: a title line over a chart of fixed
	 * height.
	 */
	final View getView(Context context, View convertView) {
		// The cast relies on convertView being a row that this method built for the same view
		// type.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			row.addView(new TextView(context));
			// dp to pixels: at density 2.0, 250 dp gives 500 px; the cast drops any fraction.
			int height = (int) (CHART_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
			View chart = barData != null ? new BarChart(context) : new PieChart(context);
			row.addView(chart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		}
		TextView titleView = (TextView) row.getChildAt(0);
		titleView.setText(title);
		// Bar rows have no title; the line is hidden rather than removed, so the chart stays at
		// child index 1.
		titleView.setVisibility(title != null ? View.VISIBLE : View.GONE);
		if (barData != null) {
			((BarChart) row.getChildAt(1)).setData(barData);
		} else {
			((PieChart) row.getChildAt(1)).setData(pieData);
		}
		return row;
	}

}
