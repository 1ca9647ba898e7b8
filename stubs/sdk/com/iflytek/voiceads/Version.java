// Stand-in for the iFLYTEK ad SDK: the SDK version string.
package com.iflytek.voiceads;

public class Version {
	public static String getVersion() {
		return "1.0-stand-in";
	}
}
