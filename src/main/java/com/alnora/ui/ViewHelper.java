/*
 * Wires column headers inside a view to sorting: setColumnClickListeners sorts the adapter's items
 * in memory, setOptionClickListeners reloads through a ListLoader, and clearDrawables removes the
 * arrow icons that both listeners reset before drawing their own.
 */
package com.alnora.ui;

import android.view.View;
import android.widget.TextView;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.convert.ConverterBinding;
import com.alnora.paging.ListLoader;

public final class ViewHelper {
	/*
	 * 清除各列标题上的排序图标
	 */
	public static void clearDrawables(View view,ConverterBinding[] columns){
		for(ConverterBinding column:columns){
			TextView textview = (TextView) view.findViewById(column.getViewId());
			// All four compound drawables are cleared, not just the right-hand arrow.
			textview.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}
	
	/**
	 * 列排序，默认顺序逆序
	 */
	@SuppressWarnings("rawtypes")
	public static void setColumnClickListeners(View view,ConverterBinding[] columns, ListItemAdapter adapter){
		for(ConverterBinding column:columns){
	    	TextView textview = (TextView) view.findViewById(column.getViewId());
	    	if(textview==null)
	    	{
	    		// Headers are wired in array order, so when an id is missing, the earlier columns
	    		// already have listeners before the exception is thrown.
	    		throw new IllegalArgumentException("can't find the view id:"+column.getViewId());
	    	}
	    	textview.setOnClickListener(new SortClickListener(view,columns,textview,adapter,column));
		}
	}
	
	/**
	 * 点击列标题时按该列重新加载数据
	 */
	public static void setOptionClickListeners(View view,ConverterBinding[] columns, ListLoader loader){
		for(ConverterBinding column : columns){
			TextView textview = (TextView) view.findViewById(column.getViewId());
			textview.setOnClickListener(new SortOptionClickListener(view,columns,loader,column,textview));
		}
	}
	
}
