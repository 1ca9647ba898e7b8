package com.garnetra.quote;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alnora.BitmapCallback;
import com.alnora.DoneCallback;
import com.alnora.download.CacheManager;

/**
 * Handles a finished chart download by hiding the loading indicator, caching when allowed, and
 * notifying the caller.
 */
final class ImageLoadCallback implements BitmapCallback {
    final ImageView loadingIndicator;
    final boolean cacheable;
    final CacheManager cache;
    final String key;
    final DoneCallback callback;

    ImageLoadCallback(ImageView loadingIndicator, boolean cacheable, CacheManager cache, String key, DoneCallback callback) {
        this.loadingIndicator = loadingIndicator;
        this.cacheable = cacheable;
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // Hides the loading indicator passed in by loadChart.
        this.loadingIndicator.setVisibility(View.INVISIBLE);
        // A null bitmap is never cached, so a failed download is not kept.
        if (bitmap != null && this.cacheable) {
            this.cache.putBitmap(this.key, bitmap);
        }
        if (this.callback != null) {
            this.callback.onDone();
        }
    }
}
