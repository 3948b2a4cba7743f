package com.google.ads;

/**
 * Stand-in for Google Ads (the ad service is not rebuilt): the size of a
 * banner.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
