/*
 * Fills the small native banner on VFlayHomeActivity once the ad held in its nativeAd2 field
 * finishes loading. onAdLoaded drops callbacks for any other ad and inflates a new banner row
 * under native_ad_containerbanner, replacing earlier content. It then copies the advertiser name,
 * social context and sponsored label from the ad and registers the title and button as clickable.
 * The views are stored back in the activity's adLayout2 and adContainer fields; the other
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
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.drarenor.statusdownloader.R;
import com.drarenor.statusdownloader.VFlayHomeActivity;

import java.util.ArrayList;

public class VFlayBannerAdListener implements NativeAdListener {

  public final VFlayHomeActivity activity;

  public VFlayBannerAdListener(VFlayHomeActivity activity) {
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
    // Skips stale loads, so only the ad currently held in nativeAd2 may draw into the layout.
    if (activity.nativeAd2 == null || activity.nativeAd2 != ad) {
      return;
    }
    // Clears the bindings of a previous render before the views are rebuilt.
    activity.nativeAd2.unregisterView();
    activity.adLayout2 = (NativeAdLayout) activity.findViewById(R.id.native_ad_containerbanner);
    LayoutInflater inflater = LayoutInflater.from(activity);
    activity.adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.adLayout2, false);
    // Emptied before adding so repeated loads show a single banner.
    activity.adLayout2.removeAllViews();
    activity.adLayout2.addView(activity.adContainer);
    LinearLayout adChoicesContainer = (LinearLayout) activity.adContainer.findViewById(R.id.ad_choices_container);
    AdOptionsView adOptionsView =
        new AdOptionsView(activity, activity.nativeAd2, activity.adLayout2);
    // The ad choices view is re-added at index 0 after clearing, so reloads don't stack copies.
    adChoicesContainer.removeAllViews();
    adChoicesContainer.addView(adOptionsView, 0);
    AdIconView nativeAdIcon = (AdIconView) activity.adContainer.findViewById(R.id.native_icon_view);
    TextView nativeAdTitle = (TextView) activity.adContainer.findViewById(R.id.native_ad_title);
    TextView nativeAdSocialContext =
        (TextView) activity.adContainer.findViewById(R.id.native_ad_social_context);
    TextView sponsoredLabel = (TextView) activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
    Button nativeAdCallToAction =
        (Button) activity.adContainer.findViewById(R.id.native_ad_call_to_action);
    nativeAdTitle.setText(activity.nativeAd2.getAdvertiserName());
    nativeAdSocialContext.setText(activity.nativeAd2.getAdSocialContext());
    // INVISIBLE keeps the button's space so the row keeps its shape.
    nativeAdCallToAction.setVisibility(
        activity.nativeAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    sponsoredLabel.setText(activity.nativeAd2.getSponsoredTranslation());
    ArrayList<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);
    // Title and button are the click targets, and the icon view is passed as the ad's icon.
    activity.nativeAd2.registerViewForInteraction(
        activity.adContainer, nativeAdIcon, clickableViews);
  }

  @Override
  public void onAdClicked(Ad ad) {
  }

  @Override
  public void onLoggingImpression(Ad ad) {
  }
}
