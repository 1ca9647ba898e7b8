/*
 * Parses a line-based text reply into rows of name, value and numeric rate taken from fixed field
 * positions, adds them to the adapter, and refreshes it once.
 */
package com.garnetra.fragment;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import org.json.JSONObject;

import com.alnora.adapter.ListItemAdapter;
import com.alnora.image.ResultListener;

/**
 * 国际指数数据
 */
final class IndexDataParser implements ResultListener {
	IndexDataParser(StockIndexesFragment fragment) {
	}

	@Override
	public final void onLoaded(String text, ListItemAdapter adapter) {
		try {
			LineNumberReader reader = new LineNumberReader(new StringReader(
					text));
			String line;
			while ((line = reader.readLine()) != null) {
				// A blank or short line, or a non-numeric rate, skips that line only.
				try {
					String sub = line.substring(line.indexOf('"') + 1, line
							.length() - 2);
					// Field 2 is never read; name is field 0, value is field 1 kept as text, and
					// rate is field 3 parsed as a double.
					String[] properties = sub.split(",");
					JSONObject item = new JSONObject();
					item.put("name", properties[0]);
					item.put("value", properties[1]);
					item.put("rate", Double.parseDouble(properties[3]));
					adapter.add(item);
				} catch (Exception e) {
				}
			}
			adapter.notifyDataSetChanged();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
