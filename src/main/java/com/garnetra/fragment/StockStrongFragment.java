/*
 * Configures StockListFragment for the strong-stock list: its layout, row layout, the /strongs/
 * path and five columns of name, code and three percentages.
 */
package com.garnetra.fragment;

import com.alnora.convert.ConverterBinding;
import com.garnetra.R;

/**
 * 今日达标股
 * 
 */
public class StockStrongFragment extends StockListFragment {
	@Override
	protected final int getLayoutId() {
		return R.layout.stock_strong;
	}

	@Override
	protected final ConverterBinding[] getColumns() {
		// rate, turnover_rate and today_rate all use the stock_percentage converter, while name
		// and code are shown as text.
		ConverterBinding[] columns = new ConverterBinding[] {
				new ConverterBinding(R.id.stock_name, "name", "text"),
				new ConverterBinding(R.id.stock_code, "code", "text"),
				new ConverterBinding(R.id.stock_change_rate, "rate",
						"stock_percentage"),
				new ConverterBinding(R.id.stock_turnover_rate, "turnover_rate",
						"stock_percentage"),
				new ConverterBinding(R.id.stock_today_rate, "today_rate",
						"stock_percentage") };
		return columns;
	}

	@Override
	protected final String getUrlPath() {
		return "/strongs/";
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.stock_strong_item;
	}
}
