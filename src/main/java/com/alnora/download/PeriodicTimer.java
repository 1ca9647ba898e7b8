/*
 * Runs a TickListener on the Looper of the thread that created the timer. start fires the first
 * tick after 1 second and then ticks every 15 seconds, until stop clears the listener and removes
 * pending ticks.
 */
package com.alnora.download;

import android.os.Handler;

public final class PeriodicTimer {

	long intervalMs = 60 * 1000;
	// --------------- tick -----------------
	final Handler handler = new Handler();

	TickListener callback = null;
	// Callback for periodic tasks

	

	Runnable tickTask = new PeriodicTimerTask(this);

	public final void stop() {
		this.callback = null;
		handler.removeCallbacks(tickTask);
	}

	public final void start(TickListener onTick) {
		this.callback = onTick;
		this.intervalMs = 15 * 1000;
		handler.postDelayed(tickTask, 1000);
	}
}
