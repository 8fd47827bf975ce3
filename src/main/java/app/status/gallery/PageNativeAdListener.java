/*
 * Builds the native banner for a PageViewr screen once its native ad has loaded, using the same
 * steps as the home-tab listener. It matches the loaded ad against the screen's current one,
 * inflates a new banner into the screen's container, attaches the ad-choices view, fills in the
 * advertiser name and social context, and registers the banner for interaction. The container and
 * banner are stored back in pageViewr's nativeAdLayout and adView. Every other callback is empty.
 */
package app.status.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.Helpers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.drarenor.statusdownloader.R;
import com.drarenor.statusdownloader.statussaver.PageViewr;

import java.util.ArrayList;

public class PageNativeAdListener implements NativeAdListener {

    public final PageViewr pageViewr;

    public PageNativeAdListener(PageViewr pageViewr) {
        this.pageViewr = pageViewr;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        NativeAd nativeAd = pageViewr.nativeAd;
        // The identity check drops callbacks from an ad the screen no longer holds, as well as the
        // case where its ad field is null.
        if (nativeAd != null && nativeAd == ad) {
            // Undoes any earlier registration, because registerViewForInteraction runs again at
            // the end for the new banner.
            nativeAd.unregisterView();
            pageViewr.nativeAdLayout = pageViewr.findViewById(R.id.native_ad_containerbanner);
            LayoutInflater inflater = LayoutInflater.from(pageViewr);
            pageViewr.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, pageViewr.nativeAdLayout, false);
            // Cleared first, so a repeat load replaces the earlier banner instead of stacking it.
            pageViewr.nativeAdLayout.removeAllViews();
            pageViewr.nativeAdLayout.addView(pageViewr.adView);
            // Looked up inside the newly inflated banner.
            LinearLayout adChoicesContainer = (LinearLayout) pageViewr.adView.findViewById(R.id.ad_choices_container);
            // Built against the outer container, then placed first in the choices slot once that
            // slot has been emptied.
            AdOptionsView adOptionsView = new AdOptionsView(pageViewr, nativeAd, pageViewr.nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView iconView = pageViewr.adView.findViewById(R.id.native_icon_view);
            TextView titleView = (TextView) pageViewr.adView.findViewById(R.id.native_ad_title);
            TextView socialContextView = (TextView) pageViewr.adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredView = (TextView) pageViewr.adView.findViewById(R.id.native_ad_sponsored_label);
            Button callToAction = (Button) pageViewr.adView.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeAd.getAdvertiserName());
            socialContextView.setText(nativeAd.getAdSocialContext());
            // The button is visible only when the ad has a call to action; otherwise it is made
            // invisible but keeps its space. It is added to the helper's returned list so that
            // taps on it register as ad clicks.
            ArrayList clickableViews = Helpers.bindAdViews(callToAction, nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE, nativeAd, sponsoredView, titleView);
            clickableViews.add(callToAction);
            nativeAd.registerViewForInteraction(pageViewr.adView, iconView, clickableViews);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
