/*
 * Handles a click on a column header by sorting the adapter's items in memory by that column,
 * flipping direction on each click. The header's tag holds the current direction (1 ascending, -1
 * descending), and SortComparator reads it during the sort, so the tag must be set before
 * Collections.sort runs.
 */
package com.alnora.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.alnora.DrawableIds;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.convert.ConverterBinding;

import java.util.Collections;

final class SortClickListener implements OnClickListener{
	final TextView textview;
	final ListItemAdapter adapter;
	final ConverterBinding column;
	final View view;
	final ConverterBinding[] columns;
	
	SortClickListener(View view,ConverterBinding[] columns, TextView textview,ListItemAdapter adapter,ConverterBinding column){
		this.textview = textview;
		this.adapter = adapter;
		this.column = column;
		this.view = view;
		this.columns = columns;
	}
	
	@Override
	public final void onClick(View v) {
		// Icons are cleared on every header first so only the clicked one shows an arrow.
		ViewHelper.clearDrawables(view, columns);
		
		Object tag = textview.getTag();
		int order = -1;//首次点击为逆序，之后每次取反
		if (null != tag) {
			order = -1*((Integer) tag).intValue();
		}
		textview.setTag(order);
		
		if(order==1){//正序
			Drawable drawable = view.getResources().getDrawable(DrawableIds.sortAsc);
			textview.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
		}else {
			Drawable drawable = view.getResources().getDrawable(DrawableIds.sortDesc);
			textview.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
		}
		
		// Any failure while sorting or notifying is swallowed, after the tag and icon have already
		// been updated.
		try{
			Collections.sort(adapter.getItems(), new SortComparator(SortClickListener.this));
			adapter.notifyDataSetChanged();
		} catch (Throwable e) {
		}
	}
}
