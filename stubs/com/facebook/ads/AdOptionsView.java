// Stand-in for the Audience Network ads SDK (com.facebook.ads): no real ad work.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
  public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
    super(context);
  }
}
