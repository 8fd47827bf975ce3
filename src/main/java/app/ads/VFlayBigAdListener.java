/*
 * Fills the large native ad on VFlayHomeActivity when the ad held in nativeAd1 loads. onAdLoaded
 * ignores other ads and inflates the vigonativeads layout into native_ad_container, replacing what
 * was there. It fills the title, body, social context and sponsored label, then registers the view
 * with a media view, an icon and the clickable title and button. It works on the activity's
 * nativeAd1, adLayout1 and bannerContainer, while VFlayBannerAdListener uses nativeAd2, adLayout2
 * and adContainer, so neither listener writes the other's fields.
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
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.drarenor.statusdownloader.R;
import com.drarenor.statusdownloader.VFlayHomeActivity;

import java.util.ArrayList;

public class VFlayBigAdListener implements NativeAdListener {

  public final VFlayHomeActivity activity;

  public VFlayBigAdListener(VFlayHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMediaDownloaded(Ad ad) {
  }

  @Override
  public void onError(Ad ad, AdError error) {
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // A load result for an ad no longer held in nativeAd1 is dropped.
    if (activity.nativeAd1 == null || activity.nativeAd1 != ad) {
      return;
    }
    // Unbinds any views from an earlier render before new ones are registered.
    activity.nativeAd1.unregisterView();
    activity.adLayout1 = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);
    LayoutInflater inflater = LayoutInflater.from(activity);
    // Not attached while inflating; it replaces any earlier ad layout below.
    activity.bannerContainer = (LinearLayout) inflater.inflate(R.layout.vigonativeads, activity.adLayout1, false);
    activity.adLayout1.removeAllViews();
    activity.adLayout1.addView(activity.bannerContainer);
    LinearLayout adChoicesContainer = (LinearLayout) activity.bannerContainer.findViewById(R.id.ad_choices_container);
    AdOptionsView adOptionsView =
        new AdOptionsView(activity, activity.nativeAd1, activity.adLayout1);
    // Cleared before adding so reloads don't stack ad choices views.
    adChoicesContainer.removeAllViews();
    adChoicesContainer.addView(adOptionsView, 0);
    AdIconView nativeAdIcon = (AdIconView) activity.bannerContainer.findViewById(R.id.native_ad_icon);
    TextView nativeAdTitle = (TextView) activity.bannerContainer.findViewById(R.id.native_ad_title);
    // Receives the ad's main media through registerViewForInteraction below.
    MediaView nativeAdMedia = (MediaView) activity.bannerContainer.findViewById(R.id.native_ad_media);
    TextView nativeAdSocialContext =
        (TextView) activity.bannerContainer.findViewById(R.id.native_ad_social_context);
    TextView nativeAdBody = (TextView) activity.bannerContainer.findViewById(R.id.native_ad_body);
    TextView sponsoredLabel = (TextView) activity.bannerContainer.findViewById(R.id.native_ad_sponsored_label);
    Button nativeAdCallToAction = (Button) activity.bannerContainer.findViewById(R.id.native_ad_call_to_action);
    nativeAdTitle.setText(activity.nativeAd1.getAdvertiserName());
    nativeAdBody.setText(activity.nativeAd1.getAdBodyText());
    nativeAdSocialContext.setText(activity.nativeAd1.getAdSocialContext());
    // Hidden but still taking space when the ad has no call to action.
    nativeAdCallToAction.setVisibility(
        activity.nativeAd1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    sponsoredLabel.setText(activity.nativeAd1.getSponsoredTranslation());
    ArrayList<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);
    // This overload also takes the media view, unlike the banner listeners, which pass only the
    // icon.
    activity.nativeAd1.registerViewForInteraction(
        activity.bannerContainer, nativeAdMedia, nativeAdIcon, clickableViews);
  }

  @Override
  public void onAdClicked(Ad ad) {
  }

  @Override
  public void onLoggingImpression(Ad ad) {
  }
}
