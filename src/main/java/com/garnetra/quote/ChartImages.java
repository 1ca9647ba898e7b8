/*
 * Builds market-prefixed stock codes and loads daily and minute chart images into an ImageView.
 * Both chart loaders build a chart path from the market code, use that path plus the trading day
 * as the cache key, and request the same path with a random query so that each download asks for a
 * fresh image. loadChart serves a cached bitmap when the market is closed and one exists;
 * otherwise it starts a network load whose ImageLoadCallback caches the result only while the
 * market is closed.
 */
package com.garnetra.quote;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alnora.AwtApplication;
import com.alnora.AwtFragmentActivity;
import com.alnora.DoneCallback;
import com.alnora.download.CacheManager;
import com.alnora.imageloader.ImageLoader;
import com.alnora.ui.AnimationHelper;
import com.garnetra.R;
import com.garnetra.tradingday.TradingDays;

import java.util.Random;

public final class ChartImages {
    private static final Random random = new Random(System.currentTimeMillis());

    /**
     * Codes starting with 6 or 9, and index codes starting with 0, go to the sh market, all others
     * to sz; e.g. 600000 gives s_sh600000, and 000001 gives s_sh000001 as an index but s_sz000001
     * otherwise.
     */
    public static String toQuoteCode(String code, boolean isIndex) {
        String prefix;
        if (isIndex && code.startsWith("0")) {
            prefix = "sh";
        } else if (code.startsWith("6") || code.startsWith("9")) {
            prefix = "sh";
        } else {
            prefix = "sz";
        }
        return "s_" + prefix + code;
    }

    public static void loadDailyChart(AwtFragmentActivity activity, View content, ImageView imageView, String stockCode, boolean isIndex) {
        // The random query makes each request URL unique, while the cache key stays the plain path
        // plus the trading day.
        String cacheBust = "?r=" + random.nextLong();
        String imageCode = toMarketCode(stockCode, isIndex);
        String template = "/daily/n/#CODE#.gif";
        String primaryUrl = template.replace("#CODE#", imageCode);
        String requestUrl = primaryUrl + cacheBust;
        loadChart(activity, content, primaryUrl + TradingDays.getTradingDay(), requestUrl, imageView, null);
    }

    public static void loadMinuteChart(AwtFragmentActivity activity, View content, ImageView imageView, String stockCode, boolean isIndex, DoneCallback doneCallback) {
        String cacheBust = "?r=" + random.nextLong();
        String imageCode = toMarketCode(stockCode, isIndex);
        String template = "/min/n/#CODE#.gif";
        String primaryUrl = template.replace("#CODE#", imageCode);
        String requestUrl = primaryUrl + cacheBust;
        loadChart(activity, content, primaryUrl + TradingDays.getTradingDay(), requestUrl, imageView, doneCallback);
    }

    private static void loadChart(AwtFragmentActivity activity, View container, String cacheKey, String requestUrl, ImageView imageView, DoneCallback doneCallback) {
        boolean isClosed = TradingDays.isMarketClosed();
        CacheManager cacheManager = AwtApplication.getCacheInstance();
        // A cached chart is used only when the market is closed, so open-market charts never come
        // from the cache; the done callback still runs on a cache hit.
        if (isClosed) {
            Bitmap cached = cacheManager.getBitmap(cacheKey);
            if (cached != null) {
                imageView.setImageBitmap(cached);
                if (doneCallback != null) {
                    doneCallback.onDone();
                    return;
                }
                return;
            }
        }
        // Loading is skipped entirely when updateNetworkState returns false, and the done callback
        // is then not called.
        if (activity.updateNetworkState(container)) {
            ImageView loadingIndicator = (ImageView) container.findViewById(R.id.loading);
            AnimationHelper.startLoadingAnimation(loadingIndicator);
            ImageLoader.getInstance().loadImage(requestUrl, imageView, new ImageLoadCallback(loadingIndicator, isClosed, cacheManager, cacheKey, doneCallback), 0);
        }
    }

    /**
     * Same rule as toQuoteCode but without the s_ prefix; for example, 000001 as an index gives
     * sh000001.
     */
    private static String toMarketCode(String stockCode, boolean isIndex) {
        String prefix;
        if (isIndex && stockCode.startsWith("0")) {
            prefix = "sh";
        } else if (stockCode.startsWith("6") || stockCode.startsWith("9")) {
            prefix = "sh";
        } else {
            prefix = "sz";
        }
        return prefix + stockCode;
    }
}
