/*
 * Forwards the two load-state events of a LoadListener to the detail activity: a stop shows its
 * no-data view and a start hides its empty state.
 */
package com.garnetra.activity;

import com.alnora.LoadListener;

final class OperatorActivityCallback implements LoadListener {
    final OperatorDetailActivity activity;

    OperatorActivityCallback(OperatorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        this.activity.showNoData();
    }

    @Override
    public final void onStart() {
        this.activity.hideEmptyState();
    }
}
