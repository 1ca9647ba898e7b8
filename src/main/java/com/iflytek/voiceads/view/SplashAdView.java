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
    public boolean b(IFLYAdSize adSize) {
        return adSize.equals(IFLYAdSize.SPLASH);
    }

    @Override
    public void e()
    {
        f.putString("m_isboot","0");

    }

    @Override
    public void t() {
        s();
    }

    @Override
    public void p() {

        b_3.setGravity(Gravity.CENTER);
        b(com.iflytek.voiceads.util.DeviceInfo.getScreenWidth(a_3), com.iflytek.voiceads.util.DeviceInfo.getScreenHeight(a_3));
        q();
    }


}
