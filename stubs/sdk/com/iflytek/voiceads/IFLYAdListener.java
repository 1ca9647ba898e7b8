// Stand-in for the iFLYTEK ad SDK: callbacks of an ad view.
package com.iflytek.voiceads;

public interface IFLYAdListener {
	void onAdReceive();

	void onAdFailed(ErrorDescription error);

	void onAdClose();

	void onAdClick();
}
