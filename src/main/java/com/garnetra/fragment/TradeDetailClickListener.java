/*
 * Opens TradeDetailActivity for a tapped top history row, always flagged as history, with the
 * row's stock name, code, index flag, date, reason and net total as extras.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.activity.TradeDetailActivity;

import org.json.JSONObject;

/**
 * 点击历史列表项打开交易详情页
 */
final class TradeDetailClickListener implements AdapterView.OnItemClickListener {
	private final StockTopHistoryFragment fragment;
	private final ListView listView;

	TradeDetailClickListener(StockTopHistoryFragment fragment,
			ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		JSONObject object = ((ListItemAdapter) listView.getAdapter())
				.getItem(position);
		Intent intent = new Intent(fragment.getActivity(),
				TradeDetailActivity.class);
		intent.putExtra("stockName", object.optString("name"));
		intent.putExtra("stockCode", object.optString("code"));
		// The row is an index when _id is negative; a missing _id gives 0, so the flag is false.
		intent.putExtra("isIndex", object.optInt("_id") < 0);
		intent.putExtra("isHistory", true);
		intent.putExtra("date", object.optString("date"));
		intent.putExtra("reason", object.optString("reason"));
		// optDouble yields NaN when net_total is missing or not numeric, and that NaN is passed on
		// unchanged.
		intent.putExtra("net_total", object.optDouble("net_total"));
		fragment.getActivity().startActivity(intent);
	}
}
