/*
 * Fills the video screen's banner-style native ad slot once that screen's nativeAd finishes
 * loading. It reads and writes the VideoClass instance's public fields nativeAd, nativeAdLayout
 * and adContainer. The listener inflates the banner layout into native_ad_containerbanner, fills
 * the advertiser name, social context, sponsored label and call-to-action visibility, then
 * registers the container with the icon and two clickable views. The error, click, impression and
 * media callbacks do nothing.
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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.drarenor.statusdownloader.R;
import com.drarenor.statusdownloader.VideoClass;

import java.util.ArrayList;
import java.util.List;

public class VideoBannerAdListener implements NativeAdListener {

    public final VideoClass video;

    public VideoBannerAdListener(VideoClass v){
        this.video=v;
    }

    @Override public void onError(Ad ad, AdError adError) { }

    @Override
    public void onAdLoaded(Ad ad) {
        // Returns unless the loaded ad is the screen's current nativeAd object; a null nativeAd
        // also returns here.
        if (video.nativeAd == null || video.nativeAd != ad) return;
        // Unbinds the views from any earlier load first, so the ad is tied only to the container
        // built below.
        video.nativeAd.unregisterView();

        video.nativeAdLayout = (NativeAdLayout) video.findViewById(R.id.native_ad_containerbanner);

        LayoutInflater inflater = LayoutInflater.from(video);
        // Inflated without attaching, then the slot is cleared and given this single view, so
        // repeat loads replace rather than add.
        video.adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, video.nativeAdLayout, false);
        video.nativeAdLayout.removeAllViews();
        video.nativeAdLayout.addView(video.adContainer);

        LinearLayout adChoicesContainer = video.adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(video, video.nativeAd, video.nativeAdLayout);
        // Emptied before adding so only one AdOptionsView sits at index 0 after each load.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = video.adContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = video.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = video.adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = video.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = video.adContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(video.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(video.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the row when the ad has no call to action.
        nativeAdCallToAction.setVisibility(video.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        sponsoredLabel.setText(video.nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button are clickable; the icon view is passed for
        // the SDK to fill.
        video.nativeAd.registerViewForInteraction(video.adContainer, nativeAdIcon, clickableViews);

    }

    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }

}
