package com.drarenor.statusdownloader.ad;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The app's interstitial flow. Callers call showInterstitial, then poll isAdShowing and
 * isAdDismissed from a timer: a shown ad keeps them waiting until it is dismissed; with no ad
 * loaded, isAdShowing is false and they move on at once.
 */
public class FB_Google_Intertitial {

    /**
     * Replaced by every loadAd, and null until the first showInterstitial finds nothing to show.
     */
    public static InterstitialAd interstitialAd;
    public static volatile boolean isAdShowing;
    public static volatile boolean isAdDismissed;

    public static void showInterstitial(Context context) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // Dismissed is cleared before showing is set, so a poller never pairs a new show with
            // an old dismissal.
            isAdDismissed = false;
            isAdShowing = true;
            interstitialAd.show();
        } else {
            isAdShowing = false;
            // Nothing to show now; one is requested for the next call.
            loadAd(context.getApplicationContext());
        }
    }

    /**
     * The listener keeps this context for its reloads; showInterstitial passes the application
     * context, so no activity is held.
     */
    static void loadAd(final Context context) {
        interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Set before the reload, which replaces interstitialAd for the next
                // showInterstitial.
                isAdDismissed = true;
                loadAd(context);
            }

            @Override public void onInterstitialDisplayed(Ad ad) {}
            @Override public void onError(Ad ad, AdError adError) {}
            @Override public void onAdLoaded(Ad ad) {}
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
        });
        interstitialAd.loadAd();
    }
}
