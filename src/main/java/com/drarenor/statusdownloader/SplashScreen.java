/*
 * Initializes the ad SDK, then after 5.5 seconds either shows an interstitial already held in
 * FB_Google_Intertitialsplash or starts loading one. A Timer then polls the static isAdShowing and
 * adClosed flags. Once no ad is showing, or the shown ad has been closed, it opens
 * VFlayHomeActivity and finishes the splash screen.
 */
package com.drarenor.statusdownloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import app.ads.listener.InterstitialDismissListener;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.drarenor.statusdownloader.ad.FB_Google_Intertitialsplash;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        AudienceNetworkAds.initialize(this);
        // When this process is the ad SDK's own process, the rest of the setup is skipped.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The runnable runs 5500 ms after onCreate, on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left during the delay (back pressed): the home screen is not opened.
                if (isFinishing()) {
                    return;
                }

                // isAdShowing is cleared first, so when no ad is loaded the poll sees false and moves on
                // right away. The ad requested below is only kept for a later launch.
                FB_Google_Intertitialsplash.isAdShowing = false;
                com.facebook.ads.InterstitialAd ad = FB_Google_Intertitialsplash.interstitialAd;
                // An ad counts only if it exists and has finished loading. A null reference, or an
                // ad still loading, falls to the else branch.
                if (ad != null && ad.isAdLoaded()) {
                    FB_Google_Intertitialsplash.interstitialAd.show();
                    FB_Google_Intertitialsplash.isAdShowing = true;
                    FB_Google_Intertitialsplash.adClosed = false;
                    // The listener is attached after show(); it is what sets adClosed, letting the poll
                    // leave once the ad is closed.
                    FB_Google_Intertitialsplash.interstitialAd.setAdListener(new InterstitialDismissListener(SplashScreen.this));

                }else {
                    // A new interstitial replaces the static reference, so the earlier ad object
                    // is no longer used.
                    FB_Google_Intertitialsplash.interstitialAd = new InterstitialAd(SplashScreen.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                    FB_Google_Intertitialsplash.interstitialAd.loadAd();
                }
                // Poll the interstitial state and open the home screen once the ad is done
                final Timer mytimer = new Timer();
                final TimerTask count = new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitialsplash.isAdShowing) {
                            if (FB_Google_Intertitialsplash.adClosed) {
                                Log.d("dsdsf",""+ FB_Google_Intertitialsplash.adClosed);
                                System.out.println("jjjjjjjjjjjj");
                                FB_Google_Intertitialsplash.adClosed = false;
                                FB_Google_Intertitialsplash.isAdShowing = false;
                                mytimer.cancel();                                startActivity(new Intent(SplashScreen.this, VFlayHomeActivity.class));
                                finish();
                            }
                            else{
                                Log.d("dsdsf",""+ FB_Google_Intertitialsplash.adClosed);
                                System.out.println("jjjjjjjjjjjjjjj");
                            }
                        }
                        else {
                            // With no ad showing, both flags are reset so the next launch starts
                            // clean.
                            FB_Google_Intertitialsplash.adClosed = false;
                            FB_Google_Intertitialsplash.isAdShowing = false;
                            mytimer.cancel();                            startActivity(new Intent(SplashScreen.this, VFlayHomeActivity.class));
                            finish();
                        }
                    }
                };
                // The first check is immediate, then one every 3 ms, until either branch cancels
                // the timer and starts the home screen.
                mytimer.scheduleAtFixedRate(count, 0, 3);





            }
        }, 5500);
    }
  @Override
  public void onResume() {
        // Only calls through; nothing is restarted on resume.
        super.onResume();

  }
}
