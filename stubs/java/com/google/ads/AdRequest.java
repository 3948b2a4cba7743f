package com.google.ads;

/**
 * Stand-in for Google Ads (the ad service is not rebuilt): a request for an ad.
 */
public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
