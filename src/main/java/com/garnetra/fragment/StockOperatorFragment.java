/*
 * Supplies StockListFragment with the operator list's layout, columns, URL path and item click
 * handling, and turns its auto refresh off.
 */
package com.garnetra.fragment;

import android.widget.ListView;

import com.alnora.convert.ConverterBinding;
import com.garnetra.R;

/**
 * 营业厅篇
 * 
 */
public class StockOperatorFragment extends StockListFragment {

	@Override
	protected final int getLayoutId() {
		return R.layout.stock_operator;
	}

	@Override
	protected final ConverterBinding[] getColumns() {
		// The name column goes through the stock_trim_operator converter and show_times through
		// the int converter.
		ConverterBinding[] columns = {
				new ConverterBinding(R.id.stock_operator, "name",
						"stock_trim_operator"),
				new ConverterBinding(R.id.stock_show_times, "show_times", "int") };
		return columns;
	}

	@Override
	protected final String getUrlPath() {
		return "/operators/";
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.stock_operator_item;
	}
	
	@Override
	protected final void bindItemClick(ListView listView){
		// Row taps go to OperatorListItemClickListener, which receives this fragment and the list.
		listView.setOnItemClickListener(new OperatorListItemClickListener(this, listView));
	}
	
	@Override
	protected final boolean isAutoRefresh(){
		return false;
	}

}
