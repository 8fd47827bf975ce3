/*
 * Reacts to a full-screen ad being closed by setting the shared adClosed flag on
 * FB_Google_Intertitialsplash. It then replaces that class's static interstitial with a newly
 * built one and starts loading it at once, so a new ad is loading for the next showing. Every
 * other ad callback does nothing.
 */
package app.ads.listener;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.drarenor.statusdownloader.ad.FB_Google_Intertitialsplash;

public final class InterstitialDismissListener
        implements InterstitialAdListener {
    /**
     * Kept so the replacement ad can be built in this activity's context.
     */
    public final Activity activity;

    public InterstitialDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        FB_Google_Intertitialsplash.adClosed = true;

        FB_Google_Intertitialsplash.interstitialAd = new InterstitialAd(
                activity,
                "YOUR_PLACEMENT_ID"
        );

        FB_Google_Intertitialsplash.interstitialAd.loadAd();
    }

    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onError(Ad ad, AdError error) {}
    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
