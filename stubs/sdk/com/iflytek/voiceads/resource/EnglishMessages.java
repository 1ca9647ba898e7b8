// Stand-in for the iFLYTEK ad SDK: English texts of its errors (indices as ErrorDescription maps them).
package com.iflytek.voiceads.resource;

public class EnglishMessages {
	public static String[] errorMessages = { "OK (70200)", "Ad SDK error 71003", "Ad server error (70500)",
			"Ad SDK error 71002", "No ad available (70204)", "Bad ad request (70400)", "Ad SDK error 71004",
			"Unknown ad error", "Ad request refused (70403)", "Ad SDK error 71005/71006", "Ad SDK error 71008" };

	public static String[] messages = { "", "Unknown ad error" };
}
