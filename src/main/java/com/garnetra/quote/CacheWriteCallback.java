/*
 * Stores a downloaded quote response under a fixed cache key, but only when caching was enabled at
 * creation and the text is not blank.
 */
package com.garnetra.quote;

import com.alnora.TextCallback;
import com.alnora.download.CacheManager;

final class CacheWriteCallback implements TextCallback {
    final boolean cacheEnabled;
    final CacheManager cache;
    final String key;

    CacheWriteCallback(boolean cacheEnabled, CacheManager cache, String key) {
        this.cacheEnabled = cacheEnabled;
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final void onText(String text) {
        // QuoteLoader enables caching only while the market is closed.
        if (this.cacheEnabled && text != null) {
            if (text.trim().length() > 0) {
                this.cache.putText(this.key, text, "UTF-8", -1L);
            }
        }
    }
}
