/*
 * Renders a loaded native banner ad into ThumClass's layout. When the ad SDK reports the
 * activity's nativeAd1 as loaded, onAdLoaded inflates a fresh banner row and swaps it into the ad
 * layout. It then fills the row's text from the ad and registers the title and call-to-action
 * button for clicks. The listener reads and overwrites the activity's public fields nativeAd1,
 * adLayout and adContainer, and nativeAd1 must already hold the ad when the load completes. The
 * other callbacks are empty.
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
import com.drarenor.statusdownloader.ThumClass;

import java.util.ArrayList;

/**
 * Fills the native banner of ThumClass once its nativeAd1 has loaded.
 */
public class BannerAdListener implements NativeAdListener {

  /**
   * Activity whose public ad fields this listener reads and writes.
   */
  public final ThumClass thumActivity;

  public BannerAdListener(ThumClass thumActivity) {
    this.thumActivity = thumActivity;
  }

  @Override
  public void onMediaDownloaded(Ad ad) {
  }

  /**
   * Load failures are ignored, so the banner layout keeps whatever it held before.
   */
  @Override
  public void onError(Ad ad, AdError error) {
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // Ignores callbacks for any ad other than the activity's current nativeAd1, for example one
    // that was replaced or cleared after its load began.
    if (thumActivity.nativeAd1 == null || thumActivity.nativeAd1 != ad) {
      return;
    }
    // Detaches the ad from the views of any earlier render before new views are registered below.
    thumActivity.nativeAd1.unregisterView();
    thumActivity.adLayout = (NativeAdLayout) thumActivity.findViewById(R.id.native_ad_containerbanner);
    LayoutInflater inflater = LayoutInflater.from(thumActivity);
    // Inflated with attachToRoot false; the layout is cleared so a reload replaces the old banner.
    thumActivity.adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, thumActivity.adLayout, false);
    thumActivity.adLayout.removeAllViews();
    thumActivity.adLayout.addView(thumActivity.adContainer);
    LinearLayout adChoicesContainer = (LinearLayout) thumActivity.adContainer.findViewById(R.id.ad_choices_container);
    // Built against the outer NativeAdLayout; the container is emptied first so a reload doesn't
    // stack a second ad choices view.
    AdOptionsView adOptionsView =
        new AdOptionsView(thumActivity, thumActivity.nativeAd1, thumActivity.adLayout);
    adChoicesContainer.removeAllViews();
    adChoicesContainer.addView(adOptionsView, 0);
    AdIconView nativeAdIcon = (AdIconView) thumActivity.adContainer.findViewById(R.id.native_icon_view);
    TextView nativeAdTitle = (TextView) thumActivity.adContainer.findViewById(R.id.native_ad_title);
    TextView nativeAdSocialContext =
        (TextView) thumActivity.adContainer.findViewById(R.id.native_ad_social_context);
    TextView sponsoredLabel = (TextView) thumActivity.adContainer.findViewById(R.id.native_ad_sponsored_label);
    Button nativeAdCallToAction =
        (Button) thumActivity.adContainer.findViewById(R.id.native_ad_call_to_action);
    nativeAdTitle.setText(thumActivity.nativeAd1.getAdvertiserName());
    nativeAdSocialContext.setText(thumActivity.nativeAd1.getAdSocialContext());
    // INVISIBLE rather than GONE keeps the button's space, so the row doesn't shift when an ad has
    // no call to action.
    nativeAdCallToAction.setVisibility(
        thumActivity.nativeAd1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    sponsoredLabel.setText(thumActivity.nativeAd1.getSponsoredTranslation());
    // Only the title and the button take clicks; the social context and sponsored label stay
    // passive.
    ArrayList<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);
    // Runs last, after every view is filled and attached, and binds the ad to adContainer with the
    // icon view and the clickable views.
    thumActivity.nativeAd1.registerViewForInteraction(
        thumActivity.adContainer, nativeAdIcon, clickableViews);
  }

  @Override
  public void onAdClicked(Ad ad) {
  }

  @Override
  public void onLoggingImpression(Ad ad) {
  }
}
