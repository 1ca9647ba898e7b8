/*
 * Lists a stock's top-list history detail rows (date, operator name and net amount) from a
 * PagedListLoader keyed by the intent's stock code and the current trading day. Tapping a row goes
 * to OperatorItemClickListener. Loader states, the load condition and the finish step go to
 * callbacks that receive this fragment.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ListBinder;
import com.alnora.convert.ConverterBinding;
import com.alnora.fragement.SectionFragment;
import com.alnora.paging.PagedListLoader;
import com.alnora.imageloader.UrlUtils;
import com.garnetra.R;
import com.garnetra.StockApplication;
import com.garnetra.tradingday.TradingDays;

/**
 * 上榜历史详单
 * 
 * 
 */
public class StockTopHistoryDetailFragment extends SectionFragment {
	@Override
	protected final int getLayoutId() {
		return R.layout.stock_top_history_detail;
	}

	@Override
	protected final void setupViews(View rootView) {
		AwtFragmentActivity activity = (AwtFragmentActivity) getActivity();
		StockApplication application = (StockApplication) activity
				.getApplication();

		Intent intent = activity.getIntent();
		String stockCode = intent.getStringExtra("stockCode");
		ListView listView = (ListView) rootView.findViewById(R.id.list_view);

		listView.setOnItemClickListener(new OperatorItemClickListener(this, listView));

		// The operator name passes through stock_trim_operator and the net amount through
		// stock_double.
		ConverterBinding[] columnBindings = new ConverterBinding[] {
				new ConverterBinding(R.id.operator_date, "date", "text"),
				new ConverterBinding(R.id.stock_operator, "comName",
						"stock_trim_operator"),
				new ConverterBinding(R.id.stock_net_amount, "netAmount",
						"stock_double") };
		ListBinder itemBinder = new ListBinder(
				R.layout.stock_top_history_detail_item, columnBindings);

		String currentTradingDay = TradingDays.getCurrentTradingDay();

		// With stock code 601998 the request path is /stock_top_history_details/601998/ followed
		// by the trading day.
		PagedListLoader loader = new PagedListLoader(
				"/stock_top_history_details/" + stockCode + "/"
						+ currentTradingDay, getActivity(), listView,
				itemBinder);
		loader.setListener(new HistoryDetailStateCallback(this, activity, rootView));
		loader.cacheForever();
		loader.setLoadingView((ImageView) rootView.findViewById(R.id.loading));
		loader.setItems(UrlUtils.buildCommonParams(application));
		loader.setCondition(new HistoryDetailCheckCallback(this, activity));
		// The finish callback gets the same column bindings that are used for the rows.
		loader.setOnFinish(new HistoryDetailRefreshCallback(this, listView, rootView, columnBindings));

		// reload runs only after the listener, caching, loading view, parameters, condition and
		// finish callback are configured.
		loader.reload();
	}
}
