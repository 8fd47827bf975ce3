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

/**
 * Fills the home screen's native banner once its ad has loaded.
 */
public class HomeNativeAdListener implements NativeAdListener {

    public final HomeTab homeTab;

    public HomeNativeAdListener(HomeTab tab) {
        this.homeTab = tab;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        HomeTab tab = this.homeTab;
        NativeAd nativeAd = tab.nativeAd;
        // Ignores callbacks for any ad other than the one the tab currently holds, such as an
        // older request that finished late.
        if (nativeAd != null && nativeAd == ad) {
            // Detaches earlier views before binding again, so a repeat load does not leave two
            // registrations.
            nativeAd.unregisterView();
            tab.nativeAdLayout = tab.findViewById(R.id.native_ad_containerbanner);
            LayoutInflater inflater = LayoutInflater.from(this.homeTab);
            HomeTab currentTab = this.homeTab;
            currentTab.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, currentTab.nativeAdLayout, false);
            // Cleared first, so a repeat load replaces the earlier banner instead of stacking it.
            currentTab.nativeAdLayout.removeAllViews();
            currentTab.nativeAdLayout.addView(this.homeTab.adView);
            // The choices container is looked up inside the new banner.
            LinearLayout adChoicesContainer = currentTab.adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this.homeTab, nativeAd, currentTab.nativeAdLayout);
            // Cleared first so only one options view remains after repeated loads.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            AdIconView iconView = currentTab.adView.findViewById(R.id.native_icon_view);
            TextView titleView = currentTab.adView.findViewById(R.id.native_ad_title);
            TextView socialContextView = currentTab.adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredView = currentTab.adView.findViewById(R.id.native_ad_sponsored_label);
            Button callToAction = currentTab.adView.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeAd.getAdvertiserName());
            socialContextView.setText(nativeAd.getAdSocialContext());
            // The call-to-action callToAction is hidden with INVISIBLE, not GONE, so the layout space is
            // kept.
            ArrayList clickableViews = Helpers.bindAdViews(callToAction, nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE, nativeAd, sponsoredView, titleView);
            // The callToAction is appended to the list of views that receive clicks for the ad.
            clickableViews.add(callToAction);
            nativeAd.registerViewForInteraction(currentTab.adView, iconView, clickableViews);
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
