// Stand-in for the Audience Network ads SDK (com.facebook.ads): no real ad work.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
  private NativeAdListener listener;
  private boolean loaded;

  public NativeAd(Context context, String placementId) {
  }

  public void setAdListener(NativeAdListener listener) {
    this.listener = listener;
  }

  @Override
  public void loadAd() {
    final boolean fill = AdSettings.fill;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        loaded = fill;
        if (listener == null) return;
        if (fill) {
          listener.onMediaDownloaded(NativeAd.this);
          listener.onAdLoaded(NativeAd.this);
        } else {
          listener.onError(NativeAd.this, AdError.NO_FILL);
        }
      }
    });
  }

  @Override
  public boolean isAdLoaded() {
    return loaded;
  }

  public String getAdvertiserName() {
    return loaded ? "Test Advertiser" : null;
  }

  public String getAdSocialContext() {
    return loaded ? "Test social context" : null;
  }

  public String getAdBodyText() {
    return loaded ? "Test ad body" : null;
  }

  public String getSponsoredTranslation() {
    return loaded ? "Sponsored" : null;
  }

  public boolean hasCallToAction() {
    return loaded;
  }

  public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
  }

  public void registerViewForInteraction(
      View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
  }

  public void unregisterView() {
  }
}
