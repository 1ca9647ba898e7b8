/*
 * Shows a trade list from the /trades/ path through StockListFragment, adds a header with the
 * current trading day and sets up pull-to-refresh through PublicRefreshListener. The loading flag
 * is shared: startLoading sets it, and onDataLoaded clears it and stops the refresh spinner.
 */
package com.garnetra.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.convert.ConverterBinding;
import com.alnora.ui.UiUtils;
import com.garnetra.R;
import com.garnetra.StockApplication;
import com.garnetra.tradingday.TradingDays;
import com.garnetra.db.UserInfoStore;

public class StockPublicFragment extends StockListFragment {
	SwipeRefreshLayout refreshLayout;
	boolean loading;

	// 标记为正在加载
	static boolean startLoading(StockPublicFragment fragment) {
		fragment.loading = true;
		return true;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stock_public;
	}
	
	@Override
	protected final void setupViews(View rootView){
		// The base list setup runs before the date header and pull-to-refresh are added.
		super.setupViews(rootView);
		
		TextView tradeDate = (TextView) rootView.findViewById(R.id.trade_date);
		String currentTradingDay = TradingDays.getCurrentTradingDay();
		// The trading_date string's placeholder is filled with the day from
		// TradingDays.getCurrentTradingDay.
		String dateText = String.format(getString(R.string.trading_date),
				currentTradingDay);
		tradeDate.setText(dateText);
		
		StockApplication application = (StockApplication) getActivity().getApplication();

		UserInfoStore userDao = application.getUserDao();
		
		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_container);
		UiUtils.setupPullToRefresh(refreshLayout,
				(ListView) rootView.findViewById(R.id.list_view));
		refreshLayout
				.setOnRefreshListener(new PublicRefreshListener(this, userDao, tradeDate));
	}
	
	@Override
	protected final void bindItemClick(final ListView listView) {
		listView.setOnItemClickListener(new PublicItemClickListener(this, listView));
	}

	@Override
	protected final ConverterBinding[] getColumns() {
		ConverterBinding[] columns = new ConverterBinding[] {
				new ConverterBinding(R.id.stock_name, "name", "text"),
				new ConverterBinding(R.id.stock_code, "code", "text"),
				new ConverterBinding(R.id.stock_change_rate, "rate",
						"stock_percentage"),
				new ConverterBinding(R.id.stock_net_rate, "net_rate",
						"stock_percentage"),
				new ConverterBinding(R.id.stock_today_rate, "today_rate",
						"stock_percentage") };
		return columns;
	}

	@Override
	protected final String getUrlPath() {
		return "/trades/";
	}

	@Override
	protected final int getItemLayoutId() {
		return R.layout.stock_public_item;
	}

	@Override
	protected final void onDataLoaded() {
		loading = false;
		// The null check lets this run before setupViews has assigned refreshLayout; loading is
		// cleared in either case.
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
	}
}
