/*
 * Handles a tap on a row's up button by asking operatorManager to move the record with the row's
 * "_id", using the row position, and then reloading operatorList to show the new order.
 */
package com.garnetra.fragment;

import android.view.View;

import com.alnora.adapter.ListItemAdapter;

import org.json.JSONObject;

final class UpButtonClickListener
implements View.OnClickListener {
    final OperatorBindListener parent;
    final int position;
    
    UpButtonClickListener(final OperatorBindListener parent, final int position) {
        this.parent = parent;
        this.position = position;
    }
    
    public final void onClick(final View view) {
        final JSONObject item = ((ListItemAdapter)this.parent.listView.getAdapter()).getItem(this.position);
        this.parent.fragment.operatorManager.moveSeq(item.optInt("_id"), this.position);
        this.parent.fragment.operatorList.load();
    }
}
