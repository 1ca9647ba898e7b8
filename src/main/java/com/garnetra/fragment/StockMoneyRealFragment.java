/*
 * Shows one stock's real-time money inflow and outflow rows. It builds the stock's page URL from
 * the intent's code, and a TextLoader fetches that page, parses it with MoneyRealParser and feeds
 * the list's adapter. Pull-to-refresh reloads through RealRefreshListener.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.alnora.AwtFragmentActivity;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.fragement.SectionFragment;
import com.alnora.image.TextLoader;
import com.garnetra.R;
import com.garnetra.StockApplication;

import org.json.JSONArray;

/**
 * 
 * @Description 个股大小单实时流入流出信息
 * 
 */
public class StockMoneyRealFragment extends SectionFragment {
	SwipeRefreshLayout refreshLayout;
	boolean loading;

	@Override
	protected final int getLayoutId() {
		return R.layout.stock_money_real;
	}

	@Override
	protected final void setupViews(View rootView) {
		AwtFragmentActivity activity = (AwtFragmentActivity) getActivity();

		ListView listView = (ListView) rootView.findViewById(R.id.list_view);

		// Each row binds the type, in, out, net and net_rate keys of a parsed JSON item to its
		// view, with the named converters formatting the numbers and percentages.
		ListBinder listBinder = new ListBinder(R.layout.stock_money_real_item,
				new ConverterBinding[] {
						new ConverterBinding(R.id.stock_money_real_type, "type",
								"text"),
						new ConverterBinding(R.id.stock_money_real_in, "in",
								"stock_double"),
						new ConverterBinding(R.id.stock_money_real_out, "out",
								"stock_double"),
						new ConverterBinding(R.id.stock_money_real_net_in,
								"net", "stock_double"),
						new ConverterBinding(R.id.stock_money_real_net_rate,
								"net_rate", "stock_percentage") });

		// Filling with an empty array first gives the list view its ListItemAdapter, which the
		// cast passed to TextLoader below depends on.
		listBinder.fillList(activity, new JSONArray(), listView);

		// 1. 构造股票代码相关URL
		Intent intent = getActivity().getIntent();
		// http://data.eastmoney.com/zjlx/601998.html
		String stockCode = intent.getStringExtra("stockCode");
		// The #CODE# placeholder is swapped for the intent's stock code, so code 601998 yields a
		// page path ending in zjlx/601998.html.
		String remoteUrl = "http://data.eastmoney.com/zjlx/#CODE#.html"
				.replaceAll("#CODE#", stockCode);

		// The fetched page text is decoded as GBK before the parser sees it.
		TextLoader textLoader = new TextLoader((AwtFragmentActivity) getActivity(),
				remoteUrl, new MoneyRealParser(this),
				(ListItemAdapter) listView.getAdapter(), "GBK");

		// 下拉框刷新
		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_container);
		// Pull-to-refresh is only enabled while the network is connected.
		refreshLayout.setEnabled(((StockApplication) getActivity().getApplication())
				.getNetworkChecker().isConnected());
		refreshLayout
				.setColorScheme(android.R.color.holo_blue_light,
						android.R.color.holo_green_light,
						android.R.color.holo_orange_light,
						android.R.color.holo_red_light);
		refreshLayout
				.setOnRefreshListener(new RealRefreshListener(
						this, textLoader, rootView));
		textLoader.load(rootView);
	}
}
