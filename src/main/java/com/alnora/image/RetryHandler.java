/*
 * HTTP response handler for one TextLoader request. On success it decodes the body with the
 * loader's charset and hands the text to the listener and then to the callback; on failure it asks
 * the loader for the next attempt.
 */
package com.alnora.image;

import com.alnora.TextCallback;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class RetryHandler extends AsyncHttpResponseHandler {
    final TextLoader loader;
    final TextCallback callback;
    final int attempt;

    RetryHandler(TextLoader textLoader, TextCallback textCallback, int retry) {
        loader = textLoader;
        callback = textCallback;
        attempt = retry;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        try {
            String text = new String(bytes, loader.charset);
            loader.listener.onLoaded(text, loader.adapter);
            if (callback != null) {
                callback.onText(text);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        loader.fetchWithRetry(callback, attempt + 1);
    }
}
