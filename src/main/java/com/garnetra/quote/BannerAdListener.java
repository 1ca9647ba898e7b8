/*
 * Shows the banner it was created with as soon as an ad is received, and ignores failure, close
 * and click events.
 */
package com.garnetra.quote;

import com.iflytek.voiceads.ErrorDescription;
import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYBannerAd;

final class BannerAdListener implements IFLYAdListener {
    final IFLYBannerAd banner;

    BannerAdListener(IFLYBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final void onAdReceive() {
        this.banner.showAd();
    }

    /**
     * A failed load leaves the banner in its container without showAd being called.
     */
    @Override
    public final void onAdFailed(ErrorDescription error) {
    }

    @Override
    public final void onAdClose() {
    }

    @Override
    public final void onAdClick() {
    }
}
