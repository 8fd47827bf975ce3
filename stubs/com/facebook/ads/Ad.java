// Stand-in for the Audience Network ads SDK (com.facebook.ads): no real ad work.
package com.facebook.ads;

public interface Ad {
  void loadAd();

  boolean isAdLoaded();
}
