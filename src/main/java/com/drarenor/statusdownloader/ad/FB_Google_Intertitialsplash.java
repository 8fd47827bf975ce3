package com.drarenor.statusdownloader.ad;

import com.facebook.ads.InterstitialAd;

/**
 * State of the splash interstitial: the ad, whether it was closed (set by
 * InterstitialDismissListener) and whether the splash is waiting on it.
 */
public class FB_Google_Intertitialsplash {

    public static InterstitialAd interstitialAd;
    /**
     * volatile because the dismiss listener writes these and the splash reads them from its
     * polling.
     */
    public static volatile boolean adClosed;
    public static volatile boolean isAdShowing;
}
