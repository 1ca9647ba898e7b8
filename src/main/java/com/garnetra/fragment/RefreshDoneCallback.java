/*
 * Ends a refresh started by RealRefreshListener: it clears the fragment's loading flag so later
 * swipes can reload, and stops the refresh spinner.
 */
package com.garnetra.fragment;

import com.alnora.DoneCallback;

final class RefreshDoneCallback
implements DoneCallback {
    final RealRefreshListener parent;
    
    RefreshDoneCallback(final RealRefreshListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onDone() {
        this.parent.fragment.loading = false;
        this.parent.fragment.refreshLayout.setRefreshing(false);
    }
}
