/*
 * load tries the cache first when setCacheKey was called. Otherwise it checks network state,
 * starts the loading animation and begins fetchWithRetry at attempt 0. Each RetryHandler response
 * uses the shared package-private fields: listener and adapter receive the text, charset decodes
 * it, and TextLoadCallback uses cacheKey to store it. setCacheKey must run before load to take
 * effect.
 */
package com.alnora.image;

import android.view.View;
import android.widget.ImageView;

import com.alnora.AwtApplication;
import com.alnora.AwtFragmentActivity;
import com.alnora.DoneCallback;
import com.alnora.TextCallback;
import com.alnora.ViewIds;
import com.alnora.adapter.ListItemAdapter;
import com.alnora.download.CacheManager;
import com.alnora.ui.AnimationHelper;

/**
 * Loads text for a list item: cached text for the set cache key first, otherwise a network fetch
 * of url with retries.
 */
public final class TextLoader {
    private AwtFragmentActivity activity;

    private String url;
    ResultListener listener;
    ListItemAdapter adapter;
    /**
     * Decodes only network bytes; the cache is read and written as UTF-8.
     */
    String charset;
    boolean cacheKeySet;

    public TextLoader(AwtFragmentActivity activity, String url, ResultListener resultListener, ListItemAdapter adapter, String encoding) {
        this.activity = activity;
        this.url = url;
        cacheKeySet = false;
        listener = resultListener;
        this.adapter = adapter;
        charset = encoding;
    }

    String cacheKey;

    void fetchWithRetry(TextCallback callback, int retry) {
        // Attempts 0 through 5 are allowed, so there are at most six requests; after that no
        // request and no callback is made.
        if (retry <= 5) {
            com.alnora.imageloader.ImageLoader.getInstance().requestText(url, new RetryHandler(this, callback, retry));
        }
    }

    public final void load(View view) {
        load(view, null);
    }

    public final void load(View view, DoneCallback callback) {
        final CacheManager cacheManager = AwtApplication.getCacheInstance();
        // The cache is only consulted after setCacheKey; without it every load goes to the network.
        if (cacheKeySet) {
            String cached = cacheManager.getText(cacheKey, "UTF-8", -1L);
            // On a cache hit the listener and the done callback run at once, with no network check
            // and no loading view.
            if (cached != null) {
                listener.onLoaded(cached, adapter);
                if (callback != null) {
                    callback.onDone();
                }
                return;
            }
        }
        ImageView loadingView = (ImageView) view.findViewById(ViewIds.loading);
        if (activity.updateNetworkState(view)) {
            AnimationHelper.startLoadingAnimation(loadingView);
            fetchWithRetry(new TextLoadCallback(this, callback, cacheManager, loadingView), 0);
        }
    }

    public final void setCacheKey(String cacheKey) {
        this.cacheKeySet = true;
        this.cacheKey = cacheKey;
    }
}
