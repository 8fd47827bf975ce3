/*
 * Fills the exit screen's main native ad slot once the activity's nativeAd1 finishes loading.
 * onAdLoaded reads and writes the activity's public fields nativeAd1, adLayout1 and adContainer1.
 * It inflates a fresh ad layout into the native_ad_container view, fills it from the ad, then
 * registers it so the ad SDK can track views and clicks. The error, click, impression and media
 * callbacks do nothing.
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.drarenor.statusdownloader.ExitActivity;
import com.drarenor.statusdownloader.R;

import java.util.ArrayList;
import java.util.List;

public class ExitAdListener implements NativeAdListener {

    public final ExitActivity activity;

    public ExitAdListener(ExitActivity activity) { this.activity = activity; }

    @Override public void onAdLoaded(Ad ad) {

        // Ignores callbacks for any ad object other than the activity's current nativeAd1, and
        // does nothing while nativeAd1 is null.
        if (activity.nativeAd1 == null || activity.nativeAd1 != ad) return;
        // Releases any views bound by an earlier load before new ones are registered, so the ad is
        // never bound to two layouts at once.
        activity.nativeAd1.unregisterView();

        activity.adLayout1 = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false and then added by hand after removeAllViews, so after
        // each load the container holds exactly one ad layout.
        activity.adContainer1 = (LinearLayout) inflater.inflate(R.layout.vigonativeads, activity.adLayout1, false);
        activity.adLayout1.removeAllViews();
        activity.adLayout1.addView(activity.adContainer1);

        LinearLayout adChoicesContainer = activity.adContainer1.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd1, activity.adLayout1);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = activity.adContainer1.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.adContainer1.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.adContainer1.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.adContainer1.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.adContainer1.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.adContainer1.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.adContainer1.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(activity.nativeAd1.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd1.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd1.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        sponsoredLabel.setText(activity.nativeAd1.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable; the body, social
        // context and sponsored label are shown but not listed.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registration comes last, after every field is filled, and passes the media view and icon
        // view for the SDK to populate.
        activity.nativeAd1.registerViewForInteraction(activity.adContainer1, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }

}
