// Stand-in for the iFLYTEK ad SDK: the ad formats, with the height in dp each takes (0: as laid out).
package com.iflytek.voiceads;

public enum IFLYAdSize {
	BANNER(50), SPLASH(0);

	final int heightDp;

	IFLYAdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
