// Stand-in for the Audience Network ads SDK (com.facebook.ads): no real ad work.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
  /** The interstitial last shown (tests close it). */
  public static InterstitialAd lastShown;

  private InterstitialAdListener listener;
  private boolean loaded;
  private boolean showing;

  public InterstitialAd(Context context, String placementId) {
  }

  public void setAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  @Override
  public void loadAd() {
    final boolean fill = AdSettings.fill;
    post(new Runnable() {
      @Override
      public void run() {
        loaded = fill;
        if (listener == null) return;
        if (fill) listener.onAdLoaded(InterstitialAd.this);
        else listener.onError(InterstitialAd.this, AdError.NO_FILL);
      }
    });
  }

  @Override
  public boolean isAdLoaded() {
    return loaded;
  }

  /** Shows a loaded ad; it stays shown until close(). */
  public boolean show() {
    if (!loaded) return false;
    loaded = false;
    showing = true;
    lastShown = this;
    post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) listener.onInterstitialDisplayed(InterstitialAd.this);
      }
    });
    return true;
  }

  /** The user closes the shown ad. */
  public void close() {
    if (!showing) return;
    showing = false;
    post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) listener.onInterstitialDismissed(InterstitialAd.this);
      }
    });
  }

  private static void post(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }
}
