/*
 * Configures StockListFragment for the organization net-buy list: its layout, row layout, the
 * /organizations/ path and four columns. Item click and auto refresh keep the base class behavior.
 */
package com.garnetra.fragment;

import com.alnora.convert.ConverterBinding;
import com.garnetra.R;

/**
 * 机构净买入
 * 
 */
public class StockOrgFragment extends StockListFragment {
	@Override
	protected final int getLayoutId() {
		return R.layout.stock_org;
	}
	
	@Override
	protected final ConverterBinding[] getColumns(){
		// net_amount uses the stock_double converter and today_rate the stock_percentage
		// converter.
		ConverterBinding[] columns = new ConverterBinding[]{
				new ConverterBinding(R.id.stock_name, "name", "text"),
				new ConverterBinding(R.id.stock_code, "code", "text"),
				new ConverterBinding(R.id.stock_net_amount, "net_amount",
						"stock_double"),
				new ConverterBinding(R.id.stock_today_rate, "today_rate",
						"stock_percentage") };
		return columns;
		
	}
	
	@Override
	protected final String getUrlPath(){
		return "/organizations/";
	}
	
	@Override
	protected final int getItemLayoutId(){
		return R.layout.stock_org_item;
	}
	
}
