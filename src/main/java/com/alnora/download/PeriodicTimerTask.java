/*
 * Calls the timer's current listener, if any, then always posts itself again after the timer's
 * interval, so ticks continue until they are removed.
 */
package com.alnora.download;

final class PeriodicTimerTask implements Runnable {
	PeriodicTimerTask(PeriodicTimer timer) {
		this.timer = timer;
	}
	
	final PeriodicTimer timer;

	@Override
	public void run() {
		if (this.timer.callback != null)
			this.timer.callback.onTick();

		// Reschedule this task
		this.timer.handler.postDelayed(this.timer.tickTask, this.timer.intervalMs);
	}
}
