/*
 * Lists the dates a stock appeared on the top list, with its change rate and net rate. A
 * PagedListLoader loads them from the /stock/ path for the intent's code and the current trading
 * day. Row taps go to TradeDetailClickListener, and loader states and the load condition go to
 * callbacks given this fragment and the activity.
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
 * 上榜历史类别
 * 
 * 
 */
public class StockTopHistoryFragment extends SectionFragment {

	@Override
	protected final int getLayoutId() {
		return R.layout.stock_history;
	}

	@Override
	protected final void setupViews(View rootView) {
		AwtFragmentActivity activity = (AwtFragmentActivity) getActivity();
		StockApplication application = (StockApplication) activity
				.getApplication();

		Intent intent = activity.getIntent();
		String stockCode = intent.getStringExtra("stockCode");
		ListView listView = (ListView) rootView.findViewById(R.id.list_view);

		listView.setOnItemClickListener(new TradeDetailClickListener(this, listView));

		ConverterBinding[] columns = new ConverterBinding[] {
				new ConverterBinding(R.id.operator_date, "date", "text"),
				new ConverterBinding(R.id.stock_change_rate, "rate",
						"stock_percentage"),
				new ConverterBinding(R.id.stock_net_rate, "net_rate",
						"stock_percentage") };
		ListBinder itemBinder = new ListBinder(R.layout.stock_history_item,
				columns);

		String currentTradingDay = TradingDays.getCurrentTradingDay();

		// For code 601998 the path is /stock/601998/ followed by the trading day, so each trading
		// day has its own request path.
		PagedListLoader loader = new PagedListLoader("/stock/" + stockCode + "/"
				+ currentTradingDay, getActivity(), listView, itemBinder);
		loader.cacheForever();
		loader.setListener(new HistoryStateCallback(this, activity, rootView));
		loader.setLoadingView((ImageView) rootView.findViewById(R.id.loading));
		// The loader sends the application's common parameters built by
		// UrlUtils.buildCommonParams.
		loader.setItems(UrlUtils.buildCommonParams(application));
		loader.setCondition(new HistoryCheckCallback(this, activity));

		// The first load starts only after every loader option above is set.
		loader.reload();
	}
}
