/*
 * Opens OperatorDetailActivity for a tapped row of the history detail list, passing the row's
 * comName.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.activity.OperatorDetailActivity;

import org.json.JSONObject;

/**
 * 点击列表项打开机构详情页
 */
final class OperatorItemClickListener implements AdapterView.OnItemClickListener {
	private final StockTopHistoryDetailFragment fragment;
	private final ListView listView;

	OperatorItemClickListener(StockTopHistoryDetailFragment fragment,
			ListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The row comes from the list's own adapter at the tapped position, not from the
		// adapterView argument.
		JSONObject object = ((ListItemAdapter) listView.getAdapter())
				.getItem(position);
		Intent intent = new Intent(fragment.getActivity(),
				OperatorDetailActivity.class);
		// optString gives an empty string when comName is absent, so the extra is always set.
		intent.putExtra("comName", object.optString("comName"));
		fragment.startActivity(intent);
	}
}
