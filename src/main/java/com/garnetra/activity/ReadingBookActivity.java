/*
 * Shows a bundled HTML trading guide in a WebView behind a loading overlay. The WebView stays
 * invisible until ReadingWebViewClient, which gets the loading layout, handles the page.
 * finishActivity saves the WebView's vertical scroll under "position" in this activity's
 * preferences before finishing.
 */
package com.garnetra.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.AwtFragmentActivity;
import com.alnora.ViewIds;
import com.alnora.ui.AnimationHelper;
import com.alnora.ui.UiUtils;
import com.garnetra.R;

public class ReadingBookActivity extends AwtFragmentActivity {
    WebView webView;

    @Override
    public void btnBack(View view) {
        super.btnBack(view);
    }

    @Override
    public final void finishActivity() {
        // getPreferences is private to this activity, and commit() writes synchronously, so the
        // position is stored before finish() runs.
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("position", webView.getScrollY());
        editor.commit();

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_book);

        ((TextView) findViewById(R.id.header_text)).setText(getString(R.string.settings_how_to_trade));

        webView = (WebView) findViewById(R.id.web_view);
        UiUtils.configureWebView(webView);

        RelativeLayout loadingLayout = (RelativeLayout) findViewById(ViewIds.loadingContainer);
        loadingLayout.setVisibility(View.VISIBLE);

        ImageView loading = (ImageView) findViewById(R.id.loading);
        AnimationHelper.startLoadingAnimation(loading);

        webView.loadUrl("file:///android_asset/how_to_trade.html");

        // Hidden right after loadUrl; the client is attached within this same onCreate call,
        // before the main thread can deliver page callbacks.
        webView.setVisibility(View.INVISIBLE);

        webView.setWebViewClient(new ReadingWebViewClient(this, loadingLayout));
    }
}
