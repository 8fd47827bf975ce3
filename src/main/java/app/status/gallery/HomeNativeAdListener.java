/*
 * Fills the native banner slot of a HomeTab screen once its native ad has loaded. The callback
 * checks that the loaded ad is the one the tab holds, inflates a new banner into the tab's
 * container, adds the ad-choices view and the text fields, and registers the banner for clicks.
 * The container and banner are written back to the tab's nativeAdLayout and adView fields. Errors,
 * clicks, impressions and media downloads are ignored.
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
import com.drarenor.statusdownloader.statussaver.HomeTab;

import java.util.ArrayList;

public class HomeNativeAdListener implements NativeAdListener {

    public final HomeTab homeTab;

    public HomeNativeAdListener(HomeTab tab) {
        this.homeTab = tab;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = homeTab.nativeAd;
        // Drops callbacks for any other ad, such as one the tab has since replaced, and does
        // nothing when the tab holds no ad.
        if (nativeAd != null && nativeAd == ad) {
            // Releases the views registered by an earlier load, since registration runs again at
            // the end for the new banner.
            nativeAd.unregisterView();
            homeTab.nativeAdLayout = homeTab.findViewById(R.id.native_ad_containerbanner);
            LayoutInflater inflater = LayoutInflater.from(homeTab);
            // Inflated without attaching (false), so it is added exactly once, after the container
            // is cleared.
            homeTab.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, homeTab.nativeAdLayout, false);
            // Cleared first, so a repeat load replaces the earlier banner instead of stacking it.
            homeTab.nativeAdLayout.removeAllViews();
            homeTab.nativeAdLayout.addView(homeTab.adView);
            // The choices container is looked up inside the new banner.
            LinearLayout adChoicesContainer = homeTab.adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(homeTab, nativeAd, homeTab.nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView iconView = homeTab.adView.findViewById(R.id.native_icon_view);
            TextView titleView = homeTab.adView.findViewById(R.id.native_ad_title);
            TextView socialContextView = homeTab.adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredView = homeTab.adView.findViewById(R.id.native_ad_sponsored_label);
            Button callToAction = homeTab.adView.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeAd.getAdvertiserName());
            socialContextView.setText(nativeAd.getAdSocialContext());
            // The call-to-action visibility passed to the helper is VISIBLE when the ad has a call
            // to action and INVISIBLE otherwise, which keeps the button's space in the layout. The
            // button is then appended to the returned list, so taps on it count as ad clicks along
            // with whatever views the helper put in.
            ArrayList clickableViews = Helpers.bindAdViews(callToAction, nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE, nativeAd, sponsoredView, titleView);
            clickableViews.add(callToAction);
            nativeAd.registerViewForInteraction(homeTab.adView, iconView, clickableViews);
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
