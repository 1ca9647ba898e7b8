/*
 * Fills the history list adapter from a loaded HTML page: each row of table#dt_1 with exactly 13
 * cells becomes a JSON object holding cell 0 as "date" and the texts of cells 5, 7, 9 and 11 as
 * "super", "large", "middle" and "small".
 */
package com.garnetra.fragment;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.image.ResultListener;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final class MoneyHistoryParser
implements ResultListener {
    final StockMoneyHistoryFragment fragment;
    
    MoneyHistoryParser(final StockMoneyHistoryFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onLoaded(final String html, final ListItemAdapter listItemAdapter) {
        try {
            // Cleared first so that a reload replaces the rows rather than appending to them.
            listItemAdapter.clear();
            for (final Element element : Jsoup.parse(html).select("table#dt_1 tbody tr")) {
                final Elements cells = element.select("td");
                // Rows with any other cell count are skipped without error.
                if (cells.size() == 13) {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("date", cells.get(0).text());
                    jsonObject.put("super", cells.get(5).text());
                    jsonObject.put("large", cells.get(7).text());
                    jsonObject.put("middle", cells.get(9).text());
                    jsonObject.put("small", cells.get(11).text());
                    listItemAdapter.add(jsonObject);
                }
            }
            listItemAdapter.notifyDataSetChanged();
        }
        catch (Throwable t) {
            // If parsing throws midway, the adapter keeps the rows added so far and is not
            // notified.
            t.printStackTrace();
        }
    }
}
