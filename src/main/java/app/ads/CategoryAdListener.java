/*
 * Listens for a native ad that a CategoryFragment requested. When that ad loads, it is stored in
 * the shared AdCache and the fragment's list is refreshed. A failed load also refreshes the list.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class CategoryAdListener implements NativeAdListener {
    public final CategoryFragment fragment;

    public CategoryAdListener(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }



    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the fragment's current nativeAd are ignored.
        if (fragment.nativeAd == null || fragment.nativeAd != ad) {
            return;
        }
        AdCache.nativeAds.add(fragment.nativeAd);
        fragment.refreshAdItems();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        fragment.refreshAdItems();
    }

}
