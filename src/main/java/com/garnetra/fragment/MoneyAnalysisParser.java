/*
 * Turns a loaded HTML page into chart items for the adapter. onLoaded first reads the legend table
 * into per-row amounts (in plus out), with the sum of rows 1 and 2 in slot 0. It then walks up to
 * 30 rows of table#dt_1 and feeds each row's cells to the fragment's addAmounts helper for every
 * day bucket whose span covers that row. Each bucket is turned into a ChartItem by buildChartData
 * with the shared labels, shorter spans first, and the adapter is notified once.
 */
package com.garnetra.fragment;

import com.alnora.AwtFragmentActivity;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.chart.ChartAdapter;
import com.alnora.chart.ChartItem;
import com.alnora.image.ResultListener;
import com.garnetra.R;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class MoneyAnalysisParser
implements ResultListener {
	final StockMoneyAnalysisFragment fragment;
	final ChartAdapter adapter;
	final AwtFragmentActivity activity;

	MoneyAnalysisParser(StockMoneyAnalysisFragment stockMoneyAnalysisFragment, ChartAdapter chartAdapter, AwtFragmentActivity awtFragmentActivity) {
		this.fragment = stockMoneyAnalysisFragment;
		this.adapter = chartAdapter;
		this.activity = awtFragmentActivity;
	}

	@Override
	public final void onLoaded(String html, ListItemAdapter listItemAdapter) {
		try {
			Element element;
			int rowCount;
			Iterator<Element> iterator;
			Document document = Jsoup.parse(html);
			Elements elementsFlash = document.select("div.flash-legendrt table tbody tr");
			// Slot 0 holds the total and slots 1 to 4 hold the data rows, so a legend with more
			// than four data rows throws here and the outer catch ends the parse before any chart
			// is added.
			float[] rowAmount = new float[5];
			float totalAmount = 0.0f;
			iterator = elementsFlash.iterator();
			int rowIndex = 0;
			while (iterator.hasNext()) {
				element = iterator.next();
				// the first row is the table header
				if (rowIndex == 0) {
					++rowIndex;
					continue;
				}
				Elements elements = element.select("td");
				String in = elements.get(1).select("span").text();
				String out = elements.get(2).select("span").text();
				// Empty or unparseable cell text leaves the amount at 0 instead of aborting the
				// parse.
				float inAmount = 0.0f;
				float outAmount = 0.0f;
				try {
					inAmount = Float.parseFloat(in.trim());
				}
				catch (Throwable throwable) {
				}
				try {
					outAmount = Float.parseFloat(out.trim());
				}
				catch (Throwable throwable) {
				}
				// For example, in "12.5" and out "-3" store 9.5.
				rowAmount[rowIndex] = outAmount + inAmount;
				if (rowIndex == 1 || rowIndex == 2) {
					totalAmount += rowAmount[rowIndex];
				}
				++rowIndex;
			}
			// Written after the loop, once rows 1 and 2 have been summed.
			rowAmount[0] = totalAmount;
			float[] threeDayAmounts = new float[5];
			float[] fiveDayAmounts = new float[5];
			float[] tenDayAmounts = new float[5];
			float[] fifteenDayAmounts = new float[5];

			float[] monthAmounts = new float[5];
			elementsFlash = document.select("table#dt_1 tbody tr");
			// With no day rows nothing is added at all, not even the rowAmount chart.
			if (elementsFlash.size() > 0) {
				rowCount = 30;
				if (elementsFlash.size() < 30) {
					rowCount = elementsFlash.size();
				}
				// sums over the latest 3, 5, 10, 15 and up to 30 rows
				for (int dayIndex = 0; dayIndex < rowCount; ++dayIndex) {
					element = elementsFlash.get(dayIndex);
					Elements elements = element.select("td");
					// The chain is cumulative: the row at index 2 feeds all four short buckets,
					// the row at index 7 feeds only the 10- and 15-day ones, and every counted row
					// feeds the month bucket.
					if (dayIndex < 3) {
						StockMoneyAnalysisFragment.addAmounts(this.fragment, threeDayAmounts, elements);
						StockMoneyAnalysisFragment.addAmounts(this.fragment, fiveDayAmounts, elements);
						StockMoneyAnalysisFragment.addAmounts(this.fragment, tenDayAmounts, elements);
						StockMoneyAnalysisFragment.addAmounts(this.fragment, fifteenDayAmounts, elements);
					} else if (dayIndex < 5) {
						StockMoneyAnalysisFragment.addAmounts(this.fragment, fiveDayAmounts, elements);
						StockMoneyAnalysisFragment.addAmounts(this.fragment, tenDayAmounts, elements);
						StockMoneyAnalysisFragment.addAmounts(this.fragment, fifteenDayAmounts, elements);
					} else if (dayIndex < 10) {
						StockMoneyAnalysisFragment.addAmounts(this.fragment, tenDayAmounts, elements);
						StockMoneyAnalysisFragment.addAmounts(this.fragment, fifteenDayAmounts, elements);
					} else if (dayIndex < 15) {
						StockMoneyAnalysisFragment.addAmounts(this.fragment, fifteenDayAmounts, elements);
					}

					StockMoneyAnalysisFragment.addAmounts(this.fragment, monthAmounts, elements);
				}

				String[] labels = fragment.getResources().getStringArray(R.array.money);
				this.adapter.add(new ChartItem(StockMoneyAnalysisFragment.buildChartData(fragment, rowAmount, labels, fragment.getString(R.string.stock_money_analysis_real))));
				// A longer-span chart is added only past a row threshold of more than 1, 3, 5, 10
				// or 15 rows; with 7 day rows the rowAmount, 3-, 5- and 10-day charts are added,
				// but not the 15-day or month ones.
				if (rowCount > 1) {
					this.adapter.add(new ChartItem(StockMoneyAnalysisFragment.buildChartData(fragment, threeDayAmounts, labels, fragment.getString(R.string.stock_money_analysis_three))));
				}
				if (rowCount > 3) {
					this.adapter.add(new ChartItem(StockMoneyAnalysisFragment.buildChartData(fragment, fiveDayAmounts, labels, fragment.getString(R.string.stock_money_analysis_five))));
				}
				if (rowCount > 5) {
					this.adapter.add(new ChartItem(StockMoneyAnalysisFragment.buildChartData(fragment, tenDayAmounts, labels, fragment.getString(R.string.stock_money_analysis_ten))));
				}
				if (rowCount > 10) {
					this.adapter.add(new ChartItem(StockMoneyAnalysisFragment.buildChartData(fragment, fifteenDayAmounts, labels, fragment.getString(R.string.stock_money_analysis_fifteen))));
				}
				if (rowCount > 15) {
					this.adapter.add(new ChartItem(StockMoneyAnalysisFragment.buildChartData(fragment, monthAmounts, labels, fragment.getString(R.string.stock_money_analysis_month))));
				}
				this.adapter.notifyDataSetChanged();
			}
		}
		catch (Throwable throwable) {
			// Failures, such as a legend row with fewer than three cells, are printed, and any
			// items already added stay in the adapter without a notify.
			throwable.printStackTrace();
		}
	}

}
