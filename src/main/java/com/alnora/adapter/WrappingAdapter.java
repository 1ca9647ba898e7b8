package com.alnora.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Shows the rows of the inner adapter as a grid: each list row holds gridColumns cells,
 * gridSpacing px apart.
 */
public class WrappingAdapter extends BaseAdapter implements WrapperListAdapter {

	private final Context context;
	private final ListItemAdapter inner;
	private final int gridSpacing;
	private final int gridColumns;

	public WrappingAdapter(Context context, ListItemAdapter inner, int gridSpacing, int gridColumns) {
		this.context = context;
		this.inner = inner;
		this.gridSpacing = gridSpacing;
		this.gridColumns = gridColumns;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return inner;
	}

	@Override
	public int getCount() {
		// Rounds up: 7 items in 3 columns give 3 rows, and the last row holds 1 item and 2 blank
		// cells.
		return (inner.getCount() + gridColumns - 1) / gridColumns;
	}

	@Override
	public Object getItem(int position) {
		// Returns the first item of the grid row.
		return inner.getItem(position * gridColumns);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers are registered on the inner adapter, so its notifyDataSetChanged refreshes
		// this grid directly.
		inner.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		inner.unregisterDataSetObserver(observer);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused; each call builds a new row, and its cells are inflated
		// afresh with no view to recycle.
		LinearLayout row = new LinearLayout(context);
		row.setPadding(0, 0, 0, gridSpacing);
		for (int column = 0; column < gridColumns; column++) {
			int index = position * gridColumns + column;
			// Cells past the last item are plain views, so the cells in a short last row keep the
			// same width as full ones.
			View cell = index < inner.getCount() ? inner.getView(index, null, row) : new View(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
			// Spacing falls only between cells, never before the first column.
			params.leftMargin = column == 0 ? 0 : gridSpacing;
			row.addView(cell, params);
		}
		return row;
	}

}
