/*
 * Handles a tap on a row's delete button by fetching that row's item and passing it, with the
 * fragment, to StockMyOperatorFragment.confirmUnfollow.
 */
package com.garnetra.fragment;

import android.view.View;

import com.alnora.adapter.ListItemAdapter;

import org.json.JSONObject;

final class DeleteButtonClickListener
implements View.OnClickListener {
    final OperatorBindListener parent;
    final int position;
    
    DeleteButtonClickListener(final OperatorBindListener parent, final int position) {
        this.parent = parent;
        this.position = position;
    }
    
    public final void onClick(final View view) {
        // The position is captured at bind time, and the item is read from the adapter at tap
        // time.
        final JSONObject item = ((ListItemAdapter)this.parent.listView.getAdapter()).getItem(this.position);
        StockMyOperatorFragment.confirmUnfollow(this.parent.fragment, item);
    }
}
