/*
 * Turns a JSON array of rows with date, netAmount and comName into up to four pie charts on the
 * chart adapter. Rows that share the first row's date split into a buy list (amount above zero)
 * and a sell list. Every row also feeds weekList, where rows from later dates are summed by
 * operator name. A non-empty result always gets the two first-day charts; the two week top-five
 * charts are added only when weekList gained names not seen on the first day. An empty result
 * shows the no-analysis placeholder instead.
 */
package com.garnetra.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ItemBinder;
import com.alnora.binding.ListBinder;
import com.alnora.chart.ChartItem;
import com.alnora.chart.ChartAdapter;
import com.garnetra.R;
import com.garnetra.converter.CompanyNameResolver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大户历史动向
 */
final class TopHistoryAnalysisCallback extends ListBinder {
	private final StockTopHistoryAnalysisFragment fragment;
	private final AwtFragmentActivity activity;
	private final View view;
	private final ChartAdapter adapter;

	TopHistoryAnalysisCallback(StockTopHistoryAnalysisFragment fragment,
			AwtFragmentActivity activity, View view, ChartAdapter adapter) {
		super(-1, null);
		this.fragment = fragment;
		this.activity = activity;
		this.view = view;
		this.adapter = adapter;
	}

	@Override
	public final void fillList(Context context, JSONArray result, ListView listView,
			ItemBinder itemBinder) {
		activity.hideEmptyView(view);
		if (result.length() > 0) {
			String firstDate = null;
			ArrayList<StockAmountEntry> firstBuyList = new ArrayList<StockAmountEntry>();
			ArrayList<StockAmountEntry> firstSellList = new ArrayList<StockAmountEntry>();
			ArrayList<StockAmountEntry> weekList = new ArrayList<StockAmountEntry>();
			for (int i = 0; i < result.length(); i++) {
				JSONObject item = result.optJSONObject(i);
				String date = item.optString("date");
				float amount = (float) item.optDouble("netAmount");
				String name = CompanyNameResolver
						.stripOperatorName(item.optString("comName"), context);
				StockAmountEntry entry = new StockAmountEntry(fragment, amount,
						name);
				// The first row fixes firstDate; a zero or negative amount counts as selling.
				if (firstDate == null) {
					firstDate = date;
					weekList.add(new StockAmountEntry(fragment, amount, name));
					if (amount > 0) {
						firstBuyList.add(entry);
					} else {
						firstSellList.add(entry);
					}
				} else {
					if (firstDate.equals(date)) {
						// 只获取第一天的数据
						weekList.add(new StockAmountEntry(fragment, amount, name));
						if (amount > 0) {
							firstBuyList.add(entry);
						} else {
							firstSellList.add(entry);
						}
					} else {
						boolean exist = false;
						// Only rows from later dates are merged; the first entry with the same
						// name takes the sum.
						for (StockAmountEntry e : weekList) {
							if (e.name.equals(entry.name)) {
								// weekList holds its own copy of a first-day entry, so the sum
								// leaves the first-day pies as they are.
								e.amount += entry.amount;
								exist = true;
								break;
							}
						}
						if (!exist) {
							// 处理一周内的数据
							weekList.add(entry);
						}
					}
				}
			}

			String firstBuyTitle = String.format(fragment
					.getString(R.string.stock_history_top_analysis_first_buy),
					firstDate);
			String firstSellTitle = String
					.format(fragment
							.getString(R.string.stock_history_top_analysis_first_sell),
							firstDate);

			StockTopHistoryAnalysisFragment
					.sortEntriesReversed(fragment, firstBuyList);
			StockTopHistoryAnalysisFragment
					.sortEntries(fragment, firstSellList);
			// 第一天大户增/减仓股票
			adapter.add(new ChartItem(fragment
					.buildPieData(firstBuyList), firstBuyTitle));
			adapter.add(new ChartItem(fragment
					.buildPieData(firstSellList), firstSellTitle));

			// Each first-day row adds exactly one week entry, so this holds only if a later date
			// brought a new name. Example: day one A +10, B -5; day two A +3, C +7 gives A 13, B
			// -5, C 7, which is three entries against two, so the week charts are built.
			if (weekList.size() > firstBuyList.size() + firstSellList.size()) {
				// 一周内排名前5的机构
				ArrayList<StockAmountEntry> top5BuyList = new ArrayList<StockAmountEntry>();
				ArrayList<StockAmountEntry> top5SellList = new ArrayList<StockAmountEntry>();
				StockTopHistoryAnalysisFragment
						.sortEntriesReversed(fragment, weekList);
				for (StockAmountEntry entry : weekList) {
					// Takes the first five positive amounts in the order sortEntriesReversed
					// leaves; zero amounts go into neither top list.
					if (entry.amount > 0 && top5BuyList.size() < 5) {
						top5BuyList.add(entry);
					}
				}

				StockTopHistoryAnalysisFragment
						.sortEntries(fragment, weekList);
				for (StockAmountEntry entry : weekList) {
					// Re-sorts the same list, then takes the first five negative amounts.
					if (entry.amount < 0 && top5SellList.size() < 5) {
						top5SellList.add(entry);
					}
				}
				adapter.add(new ChartItem(fragment
						.buildPieData(top5BuyList), fragment
						.getString(R.string.stock_history_top_analysis_week_buy)));
				adapter.add(new ChartItem(fragment
						.buildPieData(top5SellList), fragment
						.getString(R.string.stock_history_top_analysis_week_sell)));
			}

			adapter.notifyDataSetChanged();
		} else {
			activity
					.showEmptyView(
							view,
							R.string.stock_no_history_analysis_title,
							R.string.stock_no_history_analysis_content);
		}
	}

}
