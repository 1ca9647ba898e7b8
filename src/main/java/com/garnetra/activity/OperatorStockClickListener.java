/*
 * Opens the stock info screen for a tapped list row, passing the row's name, its code and whether
 * it is an index as intent extras.
 */
package com.garnetra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;

import org.json.JSONObject;

final class OperatorStockClickListener implements AdapterView.OnItemClickListener {
    final OperatorDetailActivity activity;
    final ListView listView;

    OperatorStockClickListener(OperatorDetailActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row is read from the stored list's adapter at the clicked position, and missing keys
        // fall back to the opt methods' defaults instead of throwing.
        JSONObject json = ((ListItemAdapter) this.listView.getAdapter()).getItem(position);
        Intent intent = new Intent(this.activity, StockInfoActivity.class);
        intent.putExtra("stockName", json.optString("name"));
        intent.putExtra("stockCode", json.optString("code"));
        // Market indices are stored with negative ids
        intent.putExtra("isIndex", json.optInt("_id") < 0);
        this.activity.startActivity(intent);
    }
}
