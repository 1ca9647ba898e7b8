package com.alnora.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * List of chart rows; bar and pie rows are recycled separately.
 */
public class ChartAdapter extends ArrayAdapter<ChartItem> {

	public ChartAdapter(Context context, List<ChartItem> items) {
		super(context, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItem(position).getView(getContext(), convertView);
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType();
	}

	@Override
	public int getViewTypeCount() {
		// Two types, matching the 0 and 1 from ChartItem.getViewType, so a recycled row always
		// holds the same kind of chart.
		return 2;
	}

}
