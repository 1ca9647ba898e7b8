package com.garnetra.fragment;

import android.view.View;

/**
 * Leaves edit mode when the done button is tapped.
 */
final class OperatorEditDoneClickListener
implements View.OnClickListener {
    final StockMyOperatorFragment fragment;
    
    OperatorEditDoneClickListener(final StockMyOperatorFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * The tapped view is ignored; the static method acts on the fragment held here.
     */
    public final void onClick(final View view) {
        StockMyOperatorFragment.exitEditMode(this.fragment);
    }
}
