/*
 * Opens OperatorDetailActivity for a tapped row of the operator list and passes only the row's
 * "name" as "comName"; unlike MyOperatorItemClickListener, it sends no "queryFollow" extra.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.activity.OperatorDetailActivity;

import org.json.JSONObject;

final class OperatorListItemClickListener
implements AdapterView.OnItemClickListener {
    final StockOperatorFragment fragment;
    final ListView listView;
    
    OperatorListItemClickListener(final StockOperatorFragment fragment, final ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }
    
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The item comes from the stored ListView's adapter cast to ListItemAdapter, so that list
        // must use this adapter type or the cast throws.
        final ListItemAdapter listItemAdapter = (ListItemAdapter)this.listView.getAdapter();
        final JSONObject item = listItemAdapter.getItem(position);
        final Intent intent = new Intent(this.fragment.getActivity(), OperatorDetailActivity.class);
        intent.putExtra("comName", item.optString("name"));
        this.fragment.getActivity().startActivity(intent);
    }
}
