/*
 * Fills a NativeAdLayout with a freshly inflated ad view for one loaded native ad. It detaches the
 * ad from any earlier views, adds the AdChoices control, and writes the ad's texts into the
 * layout's views. It then registers the view so the SDK handles clicks and fills the media and
 * icon views. Callers must pass an ad that has finished loading, because every getter is read
 * here.
 */
package com.drarenor.statusdownloader.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarenor.statusdownloader.R;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

/**
 * Renders a loaded native ad into a list row's NativeAdLayout.
 */
public class FB_Google_Native {

    public static void inflateAd(Activity activity, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // The ad is first released from any views it was registered with, so that the registration
        // at the end attaches it to this layout only.
        nativeAd.unregisterView();
        // A recycled row may still hold an earlier ad.
        nativeAdLayout.removeAllViews();
        // The view is inflated with attachToRoot false so that the layout parameters come from
        // nativeAdLayout, and it is then added by hand.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.vigonativeads, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view takes the ad and the layout, and it goes first in a container that
        // was cleared, so it never stacks up.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the row keeps its height when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to taps; the media and icon views are
        // handed to the SDK to fill.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
