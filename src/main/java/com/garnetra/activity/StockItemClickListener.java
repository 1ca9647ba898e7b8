/*
 * Opens StockInfoActivity for a tapped saved stock, but only outside editing mode, so taps while
 * the edit buttons show do nothing. It reads the row's JSON from the adapter by position and
 * passes stock_name, stock_code and an index flag.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;

import org.json.JSONObject;

final class StockItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentTabMyStock stockTab;
	final ListView listView;

	StockItemClickListener(FragmentTabMyStock stockTab, ListView listView) {
		this.stockTab = stockTab;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (!this.stockTab.editing) {
			JSONObject item = ((ListItemAdapter) this.listView.getAdapter())
					.getItem(position);
			// A missing _id reads as 0, so such an item is sent as a stock, not an index.
			Intent intent = new Intent(
					this.stockTab.getActivity(), StockInfoActivity.class);
			intent.putExtra("stockName", item.optString("stock_name"));
			intent.putExtra("stockCode", item.optString("stock_code"));
			// negative ids mark index entries
			intent.putExtra("isIndex", item.optInt("_id") < 0);
			this.stockTab.getActivity().startActivity(intent);
		}
	}
}
