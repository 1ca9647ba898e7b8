/*
 * Turns an HTML page into comment rows. It parses the data with jsoup, walks the rows of the table
 * with id dataTable, and adds a JSON object for each usable row to the adapter, then calls
 * notifyDataSetChanged once. Any throwable is printed and stops parsing, so rows already added
 * stay but the adapter is not notified.
 */
package com.garnetra.activity;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.image.ResultListener;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class CommentsParseCallback implements ResultListener {

		final FragmentTabStockComments comments;

		CommentsParseCallback(FragmentTabStockComments comments) {
			this.comments = comments;
		}

		@Override
		public final void onLoaded(String data, ListItemAdapter adapter) {
			try {
				int index = 0;
				org.jsoup.nodes.Document doc = Jsoup.parse(data);
				Elements rows = doc.select("table#dataTable tr");
				for (Element row : rows) {
					// the first row is the table header
					if (index++ == 0) {
						continue;
					}
					Elements cols = row.select("td");
					// Rows with fewer than ten cells are skipped, which keeps the get(6) below in
					// range.
					if (cols.size() < 10) {
						continue;
					}

					String date = cols.get(2).text();
					String comment = cols.get(3).text();
					String priceText = cols.get(4).text();
					String changeRate = cols.get(6).text();

					JSONObject jo = new JSONObject();
					jo.put("date", date);
					jo.put("comment", comment);
					jo.put("endPrice", priceText);
					jo.put("rate", changeRate);

					float endPrice;
					try {
						endPrice = Float.parseFloat(priceText);
					} catch (NumberFormatException e) {
						// a price that isn't a number, such as a dash, drops the row
						continue;
					}
					// Only a positive price keeps the row: "12.5" is added, while "0" or "-3.1" is
					// dropped.
					if (endPrice > 0) {

						adapter.add(jo);
					}
				}
				adapter.notifyDataSetChanged();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
