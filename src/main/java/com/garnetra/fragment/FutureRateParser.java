/*
 * Parses a line-based text reply into rows of a combined name, a value and a percentage rate, adds
 * them to the adapter, and refreshes it once at the end.
 */
package com.garnetra.fragment;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.image.ResultListener;

import org.json.JSONObject;

/**
 * 全球期货汇率数据
 */
final class FutureRateParser implements ResultListener {
	FutureRateParser(StockFutureFragment fragment) {
	}

	@Override
	public final void onLoaded(String text, ListItemAdapter adapter) {
		try {
			LineNumberReader reader = new LineNumberReader(new StringReader(
					text));
			String line;
			while ((line = reader.readLine()) != null) {
				// A blank or short line is skipped by the catch below.
				try {
					String sub = line.substring(line.indexOf('"') + 1, line
							.length() - 2);
					String[] properties = sub.split(",");
					if (properties.length > 2) {
						JSONObject item = new JSONObject();
						// The length check above lets three fields through, but this read needs at
						// least seventeen; a shorter line throws here and is skipped.
						item.put("name", properties[16] + "(" + properties[15]
								+ ")");
						item.put("value", properties[8]);
						float rate = Float.parseFloat(properties[10]);
						// Rate is the percent change of field 8 against field 10: 105 against 100
						// gives (105 - 100) * 100 / 100 = 5.0.
						item.put("rate", ((Float.parseFloat(properties[8]) - rate) * 100.0f) / rate);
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
