/*
 * Once list loading reports done, attaches column click listeners to the detail activity's content
 * view, using the stock fields and the list's adapter.
 */
package com.garnetra.activity;

import android.widget.ListView;

import com.alnora.DoneCallback;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.convert.ConverterBinding;
import com.alnora.ui.ViewHelper;

final class OperatorListReadyCallback implements DoneCallback {
    final OperatorDetailActivity activity;
    final ListView listView;
    final ConverterBinding[] stockFields;

    OperatorListReadyCallback(OperatorDetailActivity activity, ListView listView, ConverterBinding[] stockFields) {
        this.activity = activity;
        this.listView = listView;
        this.stockFields = stockFields;
    }

    @Override
    public final void onDone() {
        ListItemAdapter adapter = (ListItemAdapter) this.listView.getAdapter();
        // An empty list gets no listeners; the adapter is cast to ListItemAdapter, so the list
        // must carry that type.
        if (adapter.getCount() > 0) {
            ViewHelper.setColumnClickListeners(this.activity.findViewById(android.R.id.content), this.stockFields, adapter);
        }
    }
}
