/*
 * Opens the detail screen for the operator in the tapped trade row. The row's JSON is read from
 * the ListItemAdapter by position, and its comName goes into the intent with queryFollow set to
 * true.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;

import org.json.JSONObject;

final class OperatorItemClickListener implements AdapterView.OnItemClickListener {
	final TradeDetailActivity activity;
	final ListView listview;

	OperatorItemClickListener(TradeDetailActivity activity, ListView listview) {
		this.activity = activity;
		this.listview = listview;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		JSONObject item = ((ListItemAdapter) this.listview.getAdapter())
				.getItem(position);
		Intent intent = new Intent(this.activity, OperatorDetailActivity.class);
		// A row without comName sends an empty string, because optString returns "" for a missing
		// key.
		intent.putExtra("comName", item.optString("comName"));
		intent.putExtra("queryFollow", true);
		this.activity.startActivity(intent);
	}
}
