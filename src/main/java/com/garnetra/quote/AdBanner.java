/*
 * Shows a banner ad in a given container only for users whose score is below the pass mark while
 * the network is connected, and hides the container otherwise. setApplication must be called
 * before showBanner, because the check reads the stored application.
 */
package com.garnetra.quote;

import android.content.Context;
import android.view.ViewGroup;

import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.IFLYBannerAd;
import com.garnetra.StockApplication;

public final class AdBanner {
    private static StockApplication app;

    public static void showBanner(Context context, final ViewGroup bannerContainer) {
        if (app.getUserDao().isBelowPass() && app.getNetworkChecker().isConnected()) {
            IFLYBannerAd banner = IFLYBannerAd.createBannerAd(context, "YOUR_IFLY_AD_UNIT_ID");
            banner.setAdSize(IFLYAdSize.BANNER);
            bannerContainer.addView(banner);
            banner.loadAd(new BannerAdListener(banner));
            return;
        }
        // 8 is View.GONE, so the hidden container takes no layout space.
        bannerContainer.setVisibility(8);
    }

    public static void setApplication(StockApplication application) {
        try {
            app = application;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
