// Stand-in for the iFLYTEK ad SDK: a banner that is a plain placeholder box reading "Ad"; no ad network.
package com.iflytek.voiceads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class IFLYBannerAd extends TextView {

	private IFLYBannerAd(Context context) {
		super(context);
		setText("Ad");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setGravity(Gravity.CENTER);
		setVisibility(GONE);
	}

	public static IFLYBannerAd createBannerAd(Context context, String adUnitId) {
		return new IFLYBannerAd(context);
	}

	public void setAdSize(IFLYAdSize size) {
		setMinHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
	}

	/** The placeholder is always at hand: reports it received on the main looper. */
	public void loadAd(final IFLYAdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdReceive();
			}
		});
	}

	public void showAd() {
		setVisibility(VISIBLE);
	}
}
