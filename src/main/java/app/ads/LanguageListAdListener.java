/*
 * Fills the LanguageList screen's banner slot with a Facebook native ad once it loads. onAdLoaded
 * reads and writes the host's topNativeAd, adLayout and adContainer fields, so the host must have
 * created topNativeAd and attached this listener before loading it. The method inflates a fresh
 * banner layout, swaps it into the slot and fills the title, social context and call-to-action
 * from the ad. It then registers those views so the ad handles their clicks. Errors, clicks,
 * impressions and media downloads are ignored.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.drarenor.statusdownloader.LanguageList;
import com.drarenor.statusdownloader.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageListAdListener implements NativeAdListener {
    final public LanguageList host;

    public LanguageListAdListener(LanguageList host) {
        this.host = host;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad currently held in topNativeAd is shown; a callback for any other ad object,
        // or one arriving after topNativeAd is set to null, does nothing.
        if (host.topNativeAd != null && host.topNativeAd == ad) {
            // Detaches views registered by an earlier load, so the registration at the end of this
            // method is the only one.
            host.topNativeAd.unregisterView();

            // Add the Ad view into the ad container.
            host.adLayout = host.findViewById(R.id.native_ad_containerbanner);

            LayoutInflater inflater = LayoutInflater.from(host);

            // Inflate the Ad view.
            host.adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, host.adLayout, false);
            // Inflated with attachToRoot false and then added; adLayout is cleared first so a
            // repeat load replaces the earlier container.
            host.adLayout.removeAllViews();
            host.adLayout.addView(host.adContainer);

            // Add the AdChoices icon
            LinearLayout adChoicesContainer = host.adContainer.findViewById(R.id.ad_choices_container);
            // Built from the current ad and the outer ad layout, then put at index 0 of the
            // emptied choices container, so repeated loads never stack icons.
            AdOptionsView adOptionsView = new AdOptionsView(host, host.topNativeAd, host.adLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            AdIconView nativeAdIcon = host.adContainer.findViewById(R.id.native_icon_view);
            TextView nativeAdTitle = host.adContainer.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = host.adContainer.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = host.adContainer.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = host.adContainer.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(host.topNativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(host.topNativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the ad has no call to action.
            nativeAdCallToAction.setVisibility(host.topNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            // The sponsored label gets no text here but is still made clickable along with the
            // title and button; the icon view is passed separately below.
            clickableViews.add(sponsoredLabel);

            clickableViews.add(nativeAdCallToAction);

            // Register the clickable views for interaction.
            host.topNativeAd.registerViewForInteraction(host.adContainer, nativeAdIcon, clickableViews);
        }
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
