/*
 * Builds the list for the StockMoneyRealFragment from a loaded HTML page. Each legend row after
 * the header becomes a JSON row with in, out, net (out plus in) and a net_rate read from the data
 * list at the same index. Rows 1 and 2 are also summed into a "primary" entry, which is appended
 * last. A failure during setup returns early, and a failure inside the loop leaves the earlier
 * rows in the adapter without notifying it.
 */
package com.garnetra.fragment;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.image.ResultListener;
import com.garnetra.R;

import java.util.Iterator;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class MoneyRealParser
implements ResultListener {
	final StockMoneyRealFragment fragment;

	MoneyRealParser(StockMoneyRealFragment stockMoneyRealFragment) {
		this.fragment = stockMoneyRealFragment;
	}

	@Override
	public final void onLoaded(String html, ListItemAdapter listItemAdapter) {
		Iterator<Element> iterator;
		int rowIndex;
		Elements elementsData;
		JSONObject primary;
		try {
			// Cleared before parsing so that each load replaces the list.
			listItemAdapter.clear();
			Document document = Jsoup.parse(html);
			Elements elementsFlash = document.select("div.flash-legendrt table tbody tr");
			elementsData = document.select("div.flash-data-cont ul");
			primary = new JSONObject();
			// The summary entry starts with only its label; its numbers are built up later with
			// optDouble defaults of 0.
			primary.put("type", this.fragment.getString(R.string.stock_money_primary));
			iterator = elementsFlash.iterator();
			rowIndex = 0;
		}
		catch (Throwable throwable) {
			throwable.printStackTrace();
			return;
		}
		// Kept apart from the setup try so the loop variables are definitely assigned, because a
		// setup failure returns instead of reaching the loop.
		try {
			while (iterator.hasNext()) {
				double in = 0.0;
				double out = 0.0;
				Element element = iterator.next();
				// the first row is the table header
				if (rowIndex == 0) {
					++rowIndex;
					continue;
				}
				Elements cells = element.select("td");
				String type = cells.get(0).text();
				String inText = cells.get(1).select("span").text();
				String outText = cells.get(2).select("span").text();
				// In or out text that cannot be parsed counts as 0.
				try {
					in = Double.parseDouble(inText.trim());
				}
				catch (Throwable ignored) {
				}
				try {
					out = Double.parseDouble(outText.trim());
				}
				catch (Throwable ignored) {}
				// The legend row index is also used as the index into the data lists, so both
				// blocks must keep the same row order; the percent sign is removed before parsing.
				String netRateText = elementsData.get(rowIndex).select("li").get(2).select("span").text();
				double netRate = 0.0;
				try {
					// For example, " 3.25% " is trimmed to "3.25%" and then parsed as 3.25.
					netRate = Double.parseDouble(netRateText.trim().replaceAll("%", ""));
				}
				catch (Throwable ignored) {}
				JSONObject row = new JSONObject();
				row.put("type", type);
				row.put("in", in);
				row.put("out", out);
				row.put("net", out + in);
				row.put("net_rate", netRate);
				// rows 1 and 2 are also summed into the primary entry
				if (rowIndex == 1 || rowIndex == 2) {
					// For example, rows 1 and 2 with in 10 and 5 give primary in 15; net_rate is
					// added the same way, not averaged.
					primary.put("in", in + primary.optDouble("in", 0.0));
					primary.put("out", out + primary.optDouble("out", 0.0));
					primary.put("net", primary.optDouble("net", 0.0) + row.optDouble("net"));
					primary.put("net_rate", primary.optDouble("net_rate", 0.0) + row.optDouble("net_rate"));
				}
				listItemAdapter.add(row);
				++rowIndex;
			}
			// Appended even when no data rows were read, in which case it holds only its type.
			listItemAdapter.add(primary);
			listItemAdapter.notifyDataSetChanged();
		}
		catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
}
