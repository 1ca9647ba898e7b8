/*
 * Parses a line-based text reply into rows of name, value and rate and adds them to the adapter.
 * It then passes the same fragment, view, activity and list view to
 * StockFutureFragment.loadDomesticFutures, so this parse finishes before that load starts. The
 * four fields are kept only for that call, and an IOException skips it.
 */
package com.garnetra.fragment;

import android.view.View;
import android.widget.ListView;

import com.alnora.AwtFragmentActivity;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.image.ResultListener;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import org.json.JSONObject;

/**
 * 全球期货数据
 */
final class FutureDataParser implements ResultListener {
	private final StockFutureFragment fragment;
	private final View view;
	private final AwtFragmentActivity activity;
	private final ListView listView;

	FutureDataParser(StockFutureFragment fragment, View view,
			AwtFragmentActivity activity, ListView listView) {
		this.fragment = fragment;
		this.view = view;
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public final void onLoaded(String text, ListItemAdapter adapter) {
		try {
			LineNumberReader reader = new LineNumberReader(new StringReader(
					text));
			String line;
			while ((line = reader.readLine()) != null) {
				// A blank or short line is skipped by the catch below too.
				try {
					String sub = line.substring(line.indexOf('"') + 1, line
							.length() - 2);
					String[] properties = sub.split(",");
					if (properties.length > 2) {
						JSONObject item = new JSONObject();
						item.put("name", properties[properties.length - 1]);
						// Name is the last field, value is the first field as a string, and rate
						// is the second field parsed as a double; an unparsable rate throws and
						// skips the line.
						item.put("value", properties[0]);
						item.put("rate", Double.parseDouble(properties[1]));
						adapter.add(item);
					}
				} catch (Throwable e) {
				}
			}
			StockFutureFragment.loadDomesticFutures(fragment, view, activity, listView);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
