/*
 * Handles one attempt of a quote download: on success it decodes the body as GBK, applies it to
 * the adapter and hands the text to the callback; on failure it asks QuoteLoader for another
 * attempt.
 */
package com.garnetra.quote;

import com.alnora.TextCallback;
import com.alnora.adapter.ListItemAdapter;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

final class RetryHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final ListItemAdapter adapter;
    final TextCallback callback;
    final String url;
    final int retryCount;

    RetryHandler(ListItemAdapter adapter, TextCallback callback, String url, int retryCount) {
        this.adapter = adapter;
        this.callback = callback;
        this.url = url;
        this.retryCount = retryCount;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String text = new String(responseBody, "GBK");
            // The rows are updated before the callback runs, so the text is applied to the list
            // first and offered for caching after.
            QuoteLoader.applyQuoteResponse(this.adapter, text);
            this.callback.onText(text);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // fetchWithRetry makes no further request once the incremented count passes 5.
        QuoteLoader.fetchWithRetry(this.url, this.adapter, this.callback, this.retryCount + 1);
    }
}
