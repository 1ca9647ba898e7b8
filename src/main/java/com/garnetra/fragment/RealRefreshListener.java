/*
 * Reloads the fragment's content through the TextLoader on swipe-to-refresh and passes a
 * RefreshDoneCallback that clears the flag afterwards.
 */
package com.garnetra.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alnora.image.TextLoader;

final class RealRefreshListener
implements SwipeRefreshLayout.OnRefreshListener {
    final StockMoneyRealFragment fragment;
    final TextLoader loader;
    final View view;
    
    RealRefreshListener(final StockMoneyRealFragment fragment, final TextLoader loader, final View view) {
        this.fragment = fragment;
        this.loader = loader;
        this.view = view;
    }
    
    public final void onRefresh() {
        if (!this.fragment.loading) {
            // Set before load so that a second swipe during the request is ignored.
            this.fragment.loading = true;
            this.loader.load(this.view, new RefreshDoneCallback(this));
        }
    }
}
