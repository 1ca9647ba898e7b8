/*
 * Shows a stock's or index's minute chart and daily chart from ChartImages, keyed by the code and
 * the isIndex flag read from the activity intent. setupViews stores the views and intent values
 * that loadCharts reads, then loads once. Pull-to-refresh calls loadCharts again through
 * TodayLineRefreshListener, which uses the loading flag to avoid overlapping loads.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import com.alnora.AwtFragmentActivity;
import com.alnora.fragement.SectionFragment;
import com.garnetra.R;
import com.garnetra.StockApplication;
import com.garnetra.quote.ChartImages;

/**
 * 1. 分时图 2. K线图
 * 
 */
public class StockTodayLineFragment extends SectionFragment {
	private String stockCode;
	/**
	 * Read from the intent's isIndex extra; false when the extra is missing.
	 */
	private boolean isIndex;

	private View timeLineContainer;
	private ImageView timeLine;
	private View kLineContainer;
	private ImageView kLine;

	SwipeRefreshLayout refreshLayout;
	/**
	 * TodayLineRefreshListener sets this before a refresh load; while it is true, further pulls
	 * start nothing.
	 */
	boolean loading;

	final void loadCharts() {
		// Only the minute chart load gets a done callback; the daily chart is loaded without one.
		ChartImages.loadMinuteChart((AwtFragmentActivity) getActivity(),
				timeLineContainer, timeLine, stockCode, isIndex,
				new TodayLineDoneCallback(this));
		ChartImages.loadDailyChart((AwtFragmentActivity) getActivity(), kLineContainer,
				kLine, stockCode, isIndex);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stock_today_line;
	}

	@Override
	protected final void setupViews(View rootView) {
		// 1. 构造股票代码相关URL
		Intent intent = getActivity().getIntent();
		stockCode = intent.getStringExtra("stockCode");
		isIndex = intent.getBooleanExtra("isIndex", false);

		timeLineContainer = rootView.findViewById(R.id.time_line_container);
		timeLine = (ImageView) rootView.findViewById(R.id.time_line);

		kLineContainer = rootView.findViewById(R.id.k_line_container);
		kLine = (ImageView) rootView.findViewById(R.id.k_line);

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
		refreshLayout.setOnRefreshListener(new TodayLineRefreshListener(this));

		// This first load needs every field assigned above, because loadCharts reads all of them.
		loadCharts();
	}
}
