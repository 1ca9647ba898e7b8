package com.garnetra.fragment;

import android.view.View;

/**
 * Opens the follow dialog when the follow button is tapped.
 */
final class OperatorFollowClickListener
implements View.OnClickListener {
    final StockMyOperatorFragment fragment;
    
    OperatorFollowClickListener(final StockMyOperatorFragment fragment) {
        this.fragment = fragment;
    }
    
    public final void onClick(final View view) {
        StockMyOperatorFragment.exitEditMode(this.fragment);
    }
}
