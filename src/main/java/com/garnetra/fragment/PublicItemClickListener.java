/*
 * Opens TradeDetailActivity for a tapped row of the public list and copies the row's name, code,
 * date, reason and net_total into intent extras.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.activity.TradeDetailActivity;

import org.json.JSONObject;

final class PublicItemClickListener
implements AdapterView.OnItemClickListener {
    final StockPublicFragment fragment;
    final ListView listView;
    
    PublicItemClickListener(final StockPublicFragment fragment, final ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }
    
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final ListItemAdapter listItemAdapter = (ListItemAdapter)this.listView.getAdapter();
        final JSONObject item = listItemAdapter.getItem(position);
        final Intent intent = new Intent(this.fragment.getActivity(), TradeDetailActivity.class);
        intent.putExtra("stockName", item.optString("name"));
        intent.putExtra("stockCode", item.optString("code"));
        // A negative "_id" marks the row as an index; a missing "_id" reads as 0 and therefore
        // counts as not an index.
        intent.putExtra("isIndex", item.optInt("_id") < 0);
        intent.putExtra("date", item.optString("date"));
        intent.putExtra("reason", item.optString("reason"));
        // optDouble yields NaN when "net_total" is missing or not numeric, and that NaN is passed
        // on as it is.
        intent.putExtra("net_total", item.optDouble("net_total"));
        this.fragment.getActivity().startActivity(intent);
    }
}
