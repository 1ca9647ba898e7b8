/*
 * Opens OperatorDetailActivity for a tapped row of the followed-operator list. It passes the row's
 * "name" as "comName" and sets a "queryFollow" flag to true.
 */
package com.garnetra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.adapter.ListItemAdapter;
import com.garnetra.activity.OperatorDetailActivity;

import org.json.JSONObject;

final class MyOperatorItemClickListener
implements AdapterView.OnItemClickListener {
    final StockMyOperatorFragment fragment;
    final ListView listView;
    
    MyOperatorItemClickListener(final StockMyOperatorFragment fragment, final ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }
    
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The adapter is taken from the stored ListView rather than the callback's adapterView and
        // cast to ListItemAdapter, so position must index that adapter.
        final ListItemAdapter listItemAdapter = (ListItemAdapter)this.listView.getAdapter();
        final JSONObject item = listItemAdapter.getItem(position);
        // Needs the fragment to be attached, since its activity supplies both the intent context
        // and the startActivity call.
        final Intent intent = new Intent(this.fragment.getActivity(), OperatorDetailActivity.class);
        intent.putExtra("comName", item.optString("name"));
        // The followed-list screen also asks the detail screen to query follow status;
        // OperatorListItemClickListener does not set this.
        intent.putExtra("queryFollow", true);
        this.fragment.getActivity().startActivity(intent);
    }
}
