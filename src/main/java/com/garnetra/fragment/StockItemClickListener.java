/*
 * Opens StockInfoActivity for a tapped stock list row, passing its name, its code and whether it
 * is an index, and starts the page from the fragment's host activity.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.activity.StockInfoActivity;

import org.json.JSONObject;

/**
 * 点击列表项打开个股信息页
 */
final class StockItemClickListener implements AdapterView.OnItemClickListener {
	private final StockListFragment fragment;
	private final ListView listView;

	StockItemClickListener(StockListFragment fragment, ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		JSONObject object = ((ListItemAdapter) listView.getAdapter())
				.getItem(position);
		Intent intent = new Intent(fragment.getActivity(),
				StockInfoActivity.class);
		// A missing name or code becomes an empty string.
		intent.putExtra("stockName", object.optString("name"));
		intent.putExtra("stockCode", object.optString("code"));
		// A negative _id marks an index; a missing _id reads as 0 and so gives false.
		intent.putExtra("isIndex", object.optInt("_id") < 0);
		fragment.getActivity().startActivity(intent);
	}
}
