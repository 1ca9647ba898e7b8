/*
 * Answers a ReadyCheck by asking the detail activity whether the network is connected, so the
 * check passes only while it reports a connection.
 */
package com.garnetra.activity;

import com.alnora.ReadyCheck;

final class OperatorCheckCallback implements ReadyCheck {
    final OperatorDetailActivity activity;

    OperatorCheckCallback(OperatorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean check() {
        return this.activity.isNetworkConnected();
    }
}
