/*
 * Shows a Facebook native ad in MainActivity's banner slot when the host's nativeAd finishes
 * loading. onAdLoaded works through the host's nativeAd, nativeAdLayout and adContainer fields. It
 * inflates a fresh banner layout, swaps it into the slot, adds the AdChoices view and fills the
 * title, social context and call-to-action from the ad. It then registers the clickable views. The
 * other callbacks do nothing, so a failed load leaves the slot as it was.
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
import com.drarenor.statusdownloader.MainActivity;
import com.drarenor.statusdownloader.R;

import java.util.ArrayList;
import java.util.List;

public class MainAdListener implements NativeAdListener {
    final public MainActivity host;

    public MainAdListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check ignores callbacks for any ad other than the one now stored in
        // host.nativeAd.
        if (host.nativeAd != null && host.nativeAd == ad) {
            // Releases any earlier registration before the views are rebuilt and registered again
            // below.
            host.nativeAd.unregisterView();

            // Add the Ad view into the ad container.
            host.nativeAdLayout = host.findViewById(R.id.native_ad_containerbanner);

            LayoutInflater inflater = LayoutInflater.from(host);

            // Inflate the Ad view.
            host.adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, host.nativeAdLayout, false);
            // Cleared first, so a repeat load replaces the earlier container.
            host.nativeAdLayout.removeAllViews();
            host.nativeAdLayout.addView(host.adContainer);

            // Add the AdChoices icon
            LinearLayout adChoicesContainer = host.adContainer.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(host, host.nativeAd, host.nativeAdLayout);
            adChoicesContainer.removeAllViews();
            // The choices container is emptied first, so each load leaves exactly one
            // AdOptionsView in it, at index 0.
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            AdIconView nativeAdIcon = host.adContainer.findViewById(R.id.native_icon_view);
            TextView nativeAdTitle = host.adContainer.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = host.adContainer.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = host.adContainer.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = host.adContainer.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(host.nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(host.nativeAd.getAdSocialContext());
            // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
            nativeAdCallToAction.setVisibility(host.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            // The sponsored label takes no text here but is still registered as clickable.
            clickableViews.add(sponsoredLabel);

            clickableViews.add(nativeAdCallToAction);

            // Register the clickable views for interaction.
            host.nativeAd.registerViewForInteraction(host.adContainer, nativeAdIcon, clickableViews);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
