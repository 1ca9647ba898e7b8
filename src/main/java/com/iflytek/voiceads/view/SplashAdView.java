/*
 * An ad view for the splash size. It accepts only IFLYAdSize.SPLASH, passes null for all five
 * superclass constructor arguments, and on p() lays itself out centered at the full screen width
 * and height.
 */
package com.iflytek.voiceads.view;

import android.view.Gravity;

import com.iflytek.voiceads.IFLYAdSize;

/**
 * 闪屏广告类
 *
 */
public class SplashAdView extends AdView {

/*
* *
* 开屏是否已经执行在广告基本信息保存，如果执行，则为1，如果未执行，则为0；
* */

    protected SplashAdView() {
        super(null, null, null, null, null);
    }

    @Override
    public boolean supportsSize(IFLYAdSize adSize) {
        return adSize.equals(IFLYAdSize.SPLASH);
    }

    @Override
    public void e()
    {
        // Stores "0" under the "m_isboot" key in params.
        params.putString("m_isboot","0");

    }

    @Override
    public void t() {
        s();
    }

    @Override
    public void p() {

        // The layout is centered and the size set to the screen's width and height before q()
        // runs.
        layout.setGravity(Gravity.CENTER);
        setSize(com.iflytek.voiceads.util.DeviceInfo.getScreenWidth(context), com.iflytek.voiceads.util.DeviceInfo.getScreenHeight(context));
        q();
    }


}
