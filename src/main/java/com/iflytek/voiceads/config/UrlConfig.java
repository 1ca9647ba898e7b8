/*
 * Mutable static settings: the ad server endpoint and a download key name.
 */
package com.iflytek.voiceads.config;

public class UrlConfig {
	public static String adSdkUrl = "http://ads.example/ssp/sdk";
	public static String downloadUrlKey = "url_ad_download";
}
