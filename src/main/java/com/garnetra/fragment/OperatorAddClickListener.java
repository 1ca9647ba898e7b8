package com.garnetra.fragment;

import android.view.View;

/**
 * Opens the add dialog when the add button is tapped.
 */
final class OperatorAddClickListener
implements View.OnClickListener {
    final StockMyOperatorFragment fragment;
    
    OperatorAddClickListener(final StockMyOperatorFragment fragment) {
        this.fragment = fragment;
    }
    
    public final void onClick(final View view) {
        StockMyOperatorFragment.enterEditMode(this.fragment);
    }
}
