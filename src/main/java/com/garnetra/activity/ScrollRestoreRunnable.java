/*
 * Runs after the reading page loads, reaching the activity and its WebView through the owning
 * client.
 */
package com.garnetra.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class ScrollRestoreRunnable implements Runnable {
	final ReadingWebViewClient owner;

	ScrollRestoreRunnable(ReadingWebViewClient owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// restore the last saved reading position
		SharedPreferences prefs = this.owner.activity.getPreferences(Context.MODE_PRIVATE);
		int position = prefs.getInt("position", 0);
		// Scrolling before setVisibility lets the WebView appear already at the saved offset; a
		// missing value gives 0, the top.
		this.owner.activity.webView.scrollTo(0, position);
		this.owner.activity.webView.setVisibility(View.VISIBLE);
	}
}
