/*
 * Runnable that clears the activity's exitPending flag, so the next exit request shows the hint
 * again.
 */
package com.alnora;

final class ExitHintResetTask implements Runnable {

    final AwtFragmentActivity activity;

    ExitHintResetTask(AwtFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.exitPending = false;
    }

}
