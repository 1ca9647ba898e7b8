/*
 * Posted with a one-second delay by the start screen. It opens MainActivity and finishes the start
 * activity so Back does not return to it.
 */
package com.garnetra;

import android.content.Intent;

final class StartMainRunnable implements Runnable {
	final AppStartActivity activity;
	
	StartMainRunnable(final AppStartActivity activity) {
		super();
		
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

}
