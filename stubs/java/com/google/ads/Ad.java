package com.google.ads;

/**
 * Stand-in for Google Ads (the ad service is not rebuilt): an ad.
 */
public interface Ad {
}
