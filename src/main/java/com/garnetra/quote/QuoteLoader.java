/*
 * Refreshes quote data for the rows of a list adapter by joining their quote codes into one
 * request and then parsing the response line by line, one line per row in adapter order.
 * refreshQuotes reads a cached response while the market is closed and otherwise downloads through
 * fetchWithRetry, whose RetryHandler applies the text and passes it to a CacheWriteCallback; this
 * path stores only the change rate into each row. refreshQuotesAsync instead sends a single
 * request, and its QuoteResponseHandler writes the price and the rate into the stock table.
 */
package com.garnetra.quote;

import com.alnora.AwtApplication;
import com.alnora.TextCallback;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.download.CacheManager;
import com.alnora.imageloader.ImageLoader;
import com.alnora.paging.ListLoader;
import com.garnetra.db.StockTable;
import com.garnetra.tradingday.TradingDays;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuoteLoader {
    public static void refreshQuotes(ListItemAdapter adapter) {
        // A null or empty adapter does nothing, so no request is made.
        if (adapter != null && adapter.getCount() != 0) {
            boolean isClosed = TradingDays.isMarketClosed();
            StringBuilder codeBuilder = new StringBuilder();
            for (int i = 0; i < adapter.getCount(); i++) {
                codeBuilder.append(ChartImages.toQuoteCode(adapter.getItem(i).optString("code"), false));
                if (i != adapter.getCount() - 1) {
                    codeBuilder.append(",");
                }
            }
            String url = "http://hq.sinajs.cn/list=#CODE#".replace("#CODE#", codeBuilder.toString());
            CacheManager cache = AwtApplication.getCacheInstance();
            // The key combines the URL's hash with the trading day, so a cached response is tied
            // to both the code list and that day.
            String cacheKey = url.hashCode() + TradingDays.getTradingDay();
            String cached = cache.getText(cacheKey, "UTF-8", -1L);
            if (isClosed && cached != null) {
                applyQuoteResponse(adapter, cached);
            } else {
                // The callback is told whether the market is closed, so only closed-market
                // responses get cached.
                fetchWithRetry(url, adapter, new CacheWriteCallback(isClosed, cache, cacheKey), 0);
            }
        }
    }

    public static void refreshQuotesAsync(final StockTable stockTable, ListLoader listLoader) {
        ListItemAdapter adapter = (ListItemAdapter) listLoader.getListView().getAdapter();
        if (adapter != null && adapter.getCount() != 0) {
            StringBuilder codeBuilder = new StringBuilder();
            for (int i = 0; i < adapter.getCount(); i++) {
                JSONObject json = adapter.getItem(i);
                // Here a negative _id marks an index, which changes the prefix to sh for codes
                // starting with 0.
                codeBuilder.append(ChartImages.toQuoteCode(json.optString("stock_code"), json.optInt("_id") < 0));
                if (i != adapter.getCount() - 1) {
                    codeBuilder.append(",");
                }
            }
            String url = "http://hq.sinajs.cn/list=#CODE#".replace("#CODE#", codeBuilder.toString());
            ImageLoader.getInstance().requestText(url, new QuoteResponseHandler(adapter, stockTable));
        }
    }

    // Each response line holds the quote of the adapter item at the same position
    static void applyQuoteResponse(ListItemAdapter adapter, String text) {
        try {
            LineNumberReader reader = new LineNumberReader(new StringReader(text));
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    // LineNumberReader reports 1 after the first line has been read, so line n
                    // fills adapter item n-1.
                    JSONObject json = adapter.getItem(reader.getLineNumber() - 1);
                    // The value is taken from after the first double quote up to the
                    // last two characters, which drops the closing quote and the terminator.
                    String[] parts = line.substring(line.indexOf('"') + 1, line.length() - 2).split(",");
                    // Lines with fewer than five fields leave the row's today_rate unchanged.
                    if (parts.length > 4) {
                        try {
                            json.put("today_rate", parts[3]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    static void fetchWithRetry(String url, ListItemAdapter adapter, TextCallback callback, int retryCount) {
        // Attempts run with retryCount 0 through 5, so a URL is requested at most six times; each
        // failure calls back here with the count plus one.
        if (retryCount <= 5) {
            ImageLoader.getInstance().requestText(url, new RetryHandler(adapter, callback, url, retryCount));
        }
    }
}
