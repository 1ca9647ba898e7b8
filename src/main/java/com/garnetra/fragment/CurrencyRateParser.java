/*
 * Parses a line-based text reply into one JSON row per line, taking name and rate from the last
 * two comma-separated fields, adds each row to the given adapter, and then refreshes the adapter
 * once.
 */
package com.garnetra.fragment;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.image.ResultListener;

import org.json.JSONObject;

/**
 * 汇率数据
 */
final class CurrencyRateParser implements ResultListener {
	CurrencyRateParser(StockCurrencyRateFragment fragment) {
	}

	@Override
	public final void onLoaded(String text, ListItemAdapter adapter) {
		try {
			LineNumberReader reader = new LineNumberReader(new StringReader(
					text));
			String line;
			while ((line = reader.readLine()) != null) {
				try {
					// Takes the text between the first quote and the last two characters of each
					// line.
					String sub = line.substring(line.indexOf('"') + 1, line
							.length() - 2);
					// A line with two or fewer fields is dropped; for "x,y,z" the row is name z
					// and rate y, both kept as strings.
					String[] properties = sub.split(",");
					if (properties.length > 2) {
						JSONObject item = new JSONObject();
						int idx = properties.length - 1;
						item.put("name", properties[idx]);
						item.put("rate", properties[idx - 1]);
						adapter.add(item);
					}
				} catch (Throwable e) {
				}
			}
			adapter.notifyDataSetChanged();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
