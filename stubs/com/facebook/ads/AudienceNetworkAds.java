// Stand-in for the Audience Network ads SDK (com.facebook.ads): no real ad work.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
  public static void initialize(Context context) {
  }

  public static boolean isInAdsProcess(Context context) {
    return false;
  }
}
