/*
 * Handles a header click by sorting on the data source rather than in memory: it derives a
 * direction from the loader's current orders, shows the matching arrow, replaces the orders with
 * that column alone and reloads.
 */
package com.alnora.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.alnora.DrawableIds;
import com.alnora.convert.ConverterBinding;
import com.alnora.paging.ListLoader;
import com.alnora.store.Order;

final class SortOptionClickListener implements OnClickListener{

	final ListLoader dataProvider ;
	final ConverterBinding column;
	final View view;
	final ConverterBinding[] columns;
	final TextView textview;
	SortOptionClickListener(View view,ConverterBinding[] columns, ListLoader provider,ConverterBinding column,TextView textview){
		this.view = view;
		this.columns = columns;
		this.dataProvider = provider;
		this.column = column;
		this.textview =textview;
	}
	
	@Override
	public final void onClick(View v) {
		//先清理图标
		ViewHelper.clearDrawables(view, columns);
		
		//查找当前参数中该列的排序方向
		Order[] orders = dataProvider.getParams();
		// A column absent from the current orders starts descending; if it appears several times,
		// the last match decides.
		int sign = -1;
		for(Order order:orders){
			if(order.getColumn().equals(column.getKey())){
				// getSortSign inverts the stored direction, so clicking again reverses the order.
				sign = order.getSortSign();
			}
		}
		//更换图标			
		if(sign==1){
			Drawable drawable = view.getResources().getDrawable(DrawableIds.sortAsc);
			textview.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
		}else {
			Drawable drawable = view.getResources().getDrawable(DrawableIds.sortDesc);
			textview.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
		}
		//重新获取数据
		dataProvider.setParams(new Order[]{new Order(column.getKey(),sign)});//按该列排序重新加载数据
		// Orders on other columns are dropped because setParams received a one-element array, and
		// load runs after the params change so the reload uses them.
		dataProvider.load();
	}
	
}
