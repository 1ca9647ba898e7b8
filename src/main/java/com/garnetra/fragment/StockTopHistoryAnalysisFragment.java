/*
 * Loads a top-list history analysis for the intent's stock and the current trading day through a
 * PagedListLoader and shows it as chart items in a ChartAdapter. The static helpers turn a list of
 * StockAmountEntry values into pie chart data, and sort such lists in place with the two amount
 * comparators. The callbacks given to the loader receive this fragment.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnora.AwtFragmentActivity;
import com.alnora.fragement.SectionFragment;
import com.alnora.chart.ChartItem;
import com.alnora.chart.ChartAdapter;
import com.alnora.paging.PagedListLoader;
import com.alnora.imageloader.UrlUtils;
import com.garnetra.R;
import com.garnetra.StockApplication;
import com.garnetra.tradingday.TradingDays;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StockTopHistoryAnalysisFragment extends SectionFragment {

	// 由分析条目构造饼图数据，标签带金额（百万）
	static PieData buildPieData(List list) {
		ArrayList<Entry> entries = new ArrayList<>();
		ArrayList<String> labels = new ArrayList<>(list.size());
		// Every list element must be a StockAmountEntry or the cast throws.
		for (int i = 0; i < list.size(); i++) {
			StockAmountEntry entry = (StockAmountEntry) list.get(i);
			entries.add(new Entry(entry.amount, i));
			labels.add(entry.name + "(" + String.format("%.2f", Float.valueOf(entry.amount))
					+ entry.context.getString(R.string.stock_unit_million) + ")");
		}
		// The data set is created with an empty label.
		PieDataSet dataSet = new PieDataSet(entries, "");
		dataSet.b();
		// Colors from the five palettes are appended in this order, followed by holo blue, and the
		// whole list is set on the data set.
		ArrayList<Integer> colors = new ArrayList<>();
		for (int color : ColorTemplate.VORDIPLOM_COLORS) {
			colors.add(Integer.valueOf(color));
		}
		for (int color : ColorTemplate.JOYFUL_COLORS) {
			colors.add(Integer.valueOf(color));
		}
		for (int color : ColorTemplate.COLORFUL_COLORS) {
			colors.add(Integer.valueOf(color));
		}
		for (int color : ColorTemplate.LIBERTY_COLORS) {
			colors.add(Integer.valueOf(color));
		}
		for (int color : ColorTemplate.PASTEL_COLORS) {
			colors.add(Integer.valueOf(color));
		}
		colors.add(Integer.valueOf(ColorTemplate.getHoloBlue()));
		dataSet.setColors(colors);
		return new PieData(labels, dataSet);
	}

	/**
	 * Reorders the given list in place using an AmountAscComparator built with this fragment; the
	 * other helper does the same with AmountDescComparator.
	 */
	static void sortEntries(StockTopHistoryAnalysisFragment fragment, List list) {
		Collections.sort(list, new AmountAscComparator(fragment));
	}

	static void sortEntriesReversed(StockTopHistoryAnalysisFragment fragment, List list) {
		Collections.sort(list, new AmountDescComparator(fragment));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.stock_query_list;
	}

	@Override
	protected final void setupViews(View rootView) {
		AwtFragmentActivity activity = (AwtFragmentActivity) getActivity();
		StockApplication application = (StockApplication) activity
				.getApplication();

		Intent intent = activity.getIntent();
		String stockCode = intent.getStringExtra("stockCode");

		ListView listView = (ListView) rootView.findViewById(R.id.list_view);

		// The adapter starts over an empty chart list, and TopHistoryAnalysisCallback is given
		// this same adapter.
		ArrayList<ChartItem> charts = new ArrayList<ChartItem>();
		ChartAdapter adapter = new ChartAdapter(activity, charts);
		listView.setAdapter(adapter);

		String currentTradingDay = TradingDays.getCurrentTradingDay();

		// For stock code 601998 the path is /stock_top_history_analysis/601998/ followed by the
		// current trading day.
		String url = "/stock_top_history_analysis/" + stockCode + "/"
				+ currentTradingDay;
		PagedListLoader loader = new PagedListLoader(url, activity, listView,
				new TopHistoryAnalysisCallback(this, activity, rootView, adapter));
		loader.cacheForever();
		loader.setAutoRefresh(false);
		loader.setLoadingView((ImageView) rootView.findViewById(R.id.loading));
		loader.setItems(UrlUtils.buildCommonParams(application));
		loader.setCondition(new HistoryAnalysisCheckCallback(this, activity));

		loader.reload();
	}
}
