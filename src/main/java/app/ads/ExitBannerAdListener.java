/*
 * Fills the exit screen's banner-style native ad slot once the activity's nativeAd2 finishes
 * loading, using the activity's public fields adLayout2 and adContainer2. It follows the same
 * steps as the main exit ad listener, but with a banner layout that has an icon and no media or
 * body view. The error, click, impression and media callbacks do nothing.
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
import com.drarenor.statusdownloader.ExitActivity;
import com.drarenor.statusdownloader.R;

import java.util.ArrayList;
import java.util.List;

public class ExitBannerAdListener implements NativeAdListener {

    public final ExitActivity activity;

    public ExitBannerAdListener(ExitActivity activity) { this.activity = activity; }

    @Override public void onAdLoaded(Ad ad) {

        // Stops unless the loaded ad is the same object as nativeAd2; a null nativeAd2 also stops
        // here.
        if (activity.nativeAd2 == null || activity.nativeAd2 != ad) return;
        // Drops any earlier view registration so a repeat load does not leave the old container
        // bound.
        activity.nativeAd2.unregisterView();

        activity.adLayout2 = (NativeAdLayout) activity.findViewById(R.id.native_ad_containerbanner);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // The banner layout is inflated unattached, then the container is emptied and given this
        // one view, so repeated loads never stack banners.
        activity.adContainer2 = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.adLayout2, false);
        activity.adLayout2.removeAllViews();
        activity.adLayout2.addView(activity.adContainer2);

        LinearLayout adChoicesContainer = activity.adContainer2.findViewById(R.id.ad_choices_container);
        // Cleared before adding, so each load leaves a single options view in the banner's
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd2, activity.adLayout2);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // The banner layout uses native_icon_view as its icon id and has no media view, which is
        // why registration below takes only the icon.
        AdIconView nativeAdIcon = activity.adContainer2.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.adContainer2.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.adContainer2.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.adContainer2.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.adContainer2.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(activity.nativeAd2.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeAd2.getAdSocialContext());
        // INVISIBLE keeps the button's slot in the row when the ad has no call to action, so the
        // other fields keep their positions.
        nativeAdCallToAction.setVisibility(activity.nativeAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        sponsoredLabel.setText(activity.nativeAd2.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button become clickable; registration happens
        // after every text field is set.
        activity.nativeAd2.registerViewForInteraction(activity.adContainer2, nativeAdIcon, clickableViews);

    }

    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }

}
