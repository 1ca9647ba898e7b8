/*
 * Passes the whole seconds left until the timer's target to showTime, truncated toward zero (2999
 * ms gives 2), but only while the timer runs.
 */
package com.alnora.view;

final class TimerTicker implements Runnable {
    final TimerView timer;

    TimerTicker(TimerView view) {
        this.timer = view;
    }

    public final void run() {
        if (timer.running) {
            long seconds = (timer.targetTime - System.currentTimeMillis())
                    / 1000L;
            timer.showTime(seconds);
        }
    }
}
