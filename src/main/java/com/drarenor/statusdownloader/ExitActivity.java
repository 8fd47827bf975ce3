/*
 * Asks the user to confirm leaving the app and shows up to two native ads while it waits. "Yes"
 * closes this activity along with the ones below it in the task. "No" shows an interstitial
 * through FB_Google_Intertitial, then polls its static isAdShowing and isAdDismissed flags and
 * closes only this screen once the ad is gone or was never shown.
 */
package com.drarenor.statusdownloader;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdCache;
import app.ads.ExitAdListener;
import app.ads.ExitBannerAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class ExitActivity extends AppCompatActivity {

    public LinearLayout yesButton , noButton;
    public NativeAdLayout adLayout1, adLayout2;
    public LinearLayout  adContainer1, adContainer2;
    public NativeAd nativeAd1, nativeAd2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // Ads are requested only when AdCache.canShowAds allows; otherwise nativeAd1 and nativeAd2
        // stay null.
        if (AdCache.canShowAds(this)) {
            nativeAd1 = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
            nativeAd1.setAdListener( new ExitAdListener(this));
            nativeAd1.loadAd();
            // ad 2
            nativeAd2 = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID_2");
            nativeAd2.setAdListener(new ExitBannerAdListener(this));
            nativeAd2.loadAd();
        }
        yesButton = (LinearLayout) findViewById(R.id.yes);
        noButton = (LinearLayout) findViewById(R.id.no);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the task with
                // the same affinity.
                finishAffinity();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FB_Google_Intertitial.showInterstitial(ExitActivity.this);

                // Poll until the interstitial is dismissed or none is showing, then close
                final Timer t = new Timer();
                // The task starts at once and repeats every 3 ms on the Timer's own thread until
                // one branch cancels it.
                t.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitial.isAdShowing) {
                            if (FB_Google_Intertitial.isAdDismissed) {

                                Log.d("jjjjjjjjjjjj", FB_Google_Intertitial.isAdDismissed + "");
                                // Both flags are static and shared with LanguageList, so they are
                                // cleared before finishing to let the next interstitial start from
                                // false.
                                FB_Google_Intertitial.isAdDismissed = false;
                                FB_Google_Intertitial.isAdShowing = false;
                                t.cancel();

                                finish();
                            } else {
                                Log.d("jjjjjjjjjjjjjjj", FB_Google_Intertitial.isAdDismissed + "");

                            }
                        } else {
                            // No interstitial is showing, so the screen closes on the first tick.
                            FB_Google_Intertitial.isAdDismissed = false;
                            FB_Google_Intertitial.isAdShowing = false;
                            t.cancel();

                            finish();
                        }
                    }

                }, 0, 3);
            }
        });
    }



}
