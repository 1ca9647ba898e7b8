/*
 * Callback that RetryHandler runs after the loader's listener has received network text; it writes
 * the cache that TextLoader.load reads.
 */
package com.alnora.image;

import android.view.View;
import android.widget.ImageView;

import com.alnora.DoneCallback;
import com.alnora.TextCallback;
import com.alnora.download.CacheManager;

/**
 * Finishes a fetch: notifies the caller, caches non-blank text under the cache key, and hides the
 * loading view.
 */
final class TextLoadCallback implements TextCallback {
    final TextLoader loader;
    final DoneCallback callback;
    final CacheManager cache;
    final ImageView loadingView;

    TextLoadCallback(TextLoader textLoader, DoneCallback doneCallback, CacheManager cacheManager, ImageView view) {
        loader = textLoader;
        callback = doneCallback;
        cache = cacheManager;
        loadingView = view;
    }

    @Override
    public final void onText(String content) {
        if (callback != null) {
            callback.onDone();
        }
        // Text is cached only when a key was set and the text is not blank; "  " trims to length 0
        // and is skipped.
        if (loader.cacheKeySet && content != null && content.trim().length() > 0) {
            // UTF-8 and -1L match what TextLoader.load passes to getText.
            cache.putText(loader.cacheKey, content, "UTF-8", -1L);
        }
        loadingView.setVisibility(View.INVISIBLE);
    }
}
