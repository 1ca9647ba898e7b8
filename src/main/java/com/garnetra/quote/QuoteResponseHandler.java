/*
 * Parses a quote response decoded as GBK and writes each line's current price and change rate into
 * the stock table through updateQuote, matching line n to adapter item n-1, then refreshes the
 * list; request failures are ignored.
 */
package com.garnetra.quote;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.db.StockTable;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import org.apache.http.Header;
import org.json.JSONObject;

final class QuoteResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final ListItemAdapter adapter;
    final StockTable stockTable;

    QuoteResponseHandler(ListItemAdapter adapter, StockTable stockTable) {
        this.adapter = adapter;
        this.stockTable = stockTable;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            LineNumberReader reader = new LineNumberReader(new StringReader(new String(responseBody, "GBK")));
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    JSONObject json = this.adapter.getItem(reader.getLineNumber() - 1);
                    String[] parts = line.substring(line.indexOf('"') + 1, line.length() - 2).split(",");
                    float currentPrice = 0.0f;
                    float changeRate;
                    try {
                        if (parts.length > 4) {
                            // Field 1 is taken as the current price and field 3 as the change
                            // rate, but only when a line has more than four fields; shorter lines
                            // store zeros.
                            currentPrice = Float.parseFloat(parts[1]);
                            changeRate = Float.parseFloat(parts[3]);
                        } else {
                            changeRate = 0.0f;
                            currentPrice = 0.0f;
                        }
                    } catch (Throwable th) {
                        // If parsing throws, the rate becomes 0 while currentPrice keeps whatever
                        // was parsed before the throw, e.g. a price parsed from field 1 when field
                        // 3 is not a number.
                        changeRate = 0.0f;
                    }
                    // updateQuote also zeroes the other price fields before it updates the row.
                    this.stockTable.updateQuote(json, currentPrice, changeRate);
                } else {
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
