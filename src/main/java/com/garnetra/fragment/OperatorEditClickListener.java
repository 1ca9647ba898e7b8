package com.garnetra.fragment;

import android.view.View;

/**
 * Enters edit mode when the edit button is tapped.
 */
final class OperatorEditClickListener
implements View.OnClickListener {
    final StockMyOperatorFragment fragment;
    
    OperatorEditClickListener(final StockMyOperatorFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * The tapped view is ignored; the static method acts on the fragment held here.
     */
    public final void onClick(final View view) {
        StockMyOperatorFragment.enterEditMode(this.fragment);
    }
}
