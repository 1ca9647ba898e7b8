/*
 * Dialog click handler that deletes the stored item's record by its "_id" through the fragment's
 * operatorManager, then reloads operatorList so the removed row disappears; the pressed button
 * index is not checked.
 */
package com.garnetra.fragment;

import android.content.DialogInterface;

import org.json.JSONObject;

final class DeleteOperatorDialogListener
implements DialogInterface.OnClickListener {
    final StockMyOperatorFragment fragment;
    final JSONObject item;
    
    DeleteOperatorDialogListener(final StockMyOperatorFragment fragment, final JSONObject item) {
        this.fragment = fragment;
        this.item = item;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // optInt yields 0 when "_id" is missing or not numeric.
        this.fragment.operatorManager.removeById(this.item.optInt("_id"));
        this.fragment.operatorList.load();
    }
}
