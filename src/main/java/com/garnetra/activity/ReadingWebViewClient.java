/*
 * After the reading page finishes loading, it hides the given layout. Then, 300 ms later on the
 * WebView, it runs ScrollRestoreRunnable, which scrolls back to the saved position and shows the
 * WebView.
 */
package com.garnetra.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

final class ReadingWebViewClient extends WebViewClient {
	final ReadingBookActivity activity;
	final RelativeLayout layout;

	ReadingWebViewClient(ReadingBookActivity activity,
			RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.layout.setVisibility(View.GONE);
		view.postDelayed(new ScrollRestoreRunnable(this), 300);
	}
}
