/*
 * Load listener for the followed-operator screen: it hides the empty view when loading starts and,
 * when loading stops, shows the view with the no-operator title and hint.
 */
package com.garnetra.fragment;

import android.view.View;

import com.alnora.AwtFragmentActivity;
import com.alnora.LoadListener;
import com.garnetra.R;

final class OperatorStateCallback
implements LoadListener {
    final StockMyOperatorFragment fragment;
    final AwtFragmentActivity activity;
    final View view;
    
    OperatorStateCallback(final StockMyOperatorFragment fragment, final AwtFragmentActivity activity, final View view) {
        this.fragment = fragment;
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public final void onStart() {
        AwtFragmentActivity.hideEmptyView(this.view);
    }
    
    @Override
    public final void onStop() {
        // The same view given to the constructor is used for both hiding and showing.
        AwtFragmentActivity.showEmptyView(this.view, R.string.no_operator_title, R.string.no_operator_hint);
    }
}
