/*
 * Configures StockListFragment for the unusual-movement stock list: its layout, row layout, the
 * /unusuals/ path and five columns.
 */
package com.garnetra.fragment;

import com.alnora.convert.ConverterBinding;
import com.garnetra.R;

/**
 * 异动股票
 * 
 */
public class StockUnusualFragment extends StockListFragment {
	@Override
	protected final int getLayoutId() {
		return R.layout.stock_unusual;
	}

	@Override
	protected final ConverterBinding[] getColumns() {
		// Name and code are shown as text, while rate, increase_rate and today_rate each go
		// through the stock_percentage converter.
		ConverterBinding[] columns = new ConverterBinding[] {
				new ConverterBinding(R.id.stock_name, "name", "text"),
				new ConverterBinding(R.id.stock_code, "code", "text"),
				new ConverterBinding(R.id.stock_change_rate, "rate",
						"stock_percentage"),
				new ConverterBinding(R.id.stock_increase_rate, "increase_rate",
						"stock_percentage"),
				new ConverterBinding(R.id.stock_today_rate, "today_rate",
						"stock_percentage") };
		return columns;

	}

	@Override
	protected final String getUrlPath() {
		return "/unusuals/";
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.stock_unusual_item;
	}

}
