/*
 * Home screen with share, rate and start actions, plus two native ads loaded in onCreate, each
 * with a listener given this activity. Start shows an interstitial and polls the flags in
 * FB_Google_Intertitial before opening MainActivity. When there is no connection at creation, a
 * non-cancelable dialog is shown and a ConnectivityReceiver is registered. The receiver dismisses
 * the dialog once a network connects, and onDestroy releases both. The dialog and receiver are
 * static, so the static nested receiver can reach the dialog without an activity reference.
 */
package com.drarenor.statusdownloader;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ConnectivityClickListener;
import app.ads.VFlayBannerAdListener;
import app.ads.VFlayBigAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class VFlayHomeActivity extends AppCompatActivity {

    /**
     * Set true by the receiver's first broadcast and set false when it finds a connection.
     */
    public static boolean firstReceive;
    public static Dialog noInternetDialog;
    public static ConnectivityReceiver connectivityReceiver;

    public NativeAd nativeAd1;
    public NativeAdLayout adLayout1;
    public NativeAd nativeAd2;
    public NativeAdLayout adLayout2;
    public LinearLayout adContainer;
    public LinearLayout bannerContainer;

    /**
     * A null active network, meaning none at all, counts as disconnected, as does one that exists
     * but is not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }


    /**
     * Shares a plain-text message ending in the store listing address built from this app's
     * package name, through a system chooser.
     */
    public void Share(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Hey, I just found this awesome app on play store. You can download thousands of video status in this app.\n https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, "Share via"));
    }

    public void Start(View view) {


        // The interstitial call sets the shared flags that the timer below reads.
        FB_Google_Intertitial.showInterstitial(VFlayHomeActivity.this);

        Timer timer = new Timer();

        // isAdShowing true with isAdDismissed false keeps waiting. Every other state resets both flags, cancels the
        // timer and opens MainActivity exactly once.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                if (FB_Google_Intertitial.isAdShowing) {
                    if (FB_Google_Intertitial.isAdDismissed) {
                        Log.e("jjjjjjjjjjjj", "" + FB_Google_Intertitial.isAdDismissed);
                        FB_Google_Intertitial.isAdDismissed = false;
                        FB_Google_Intertitial.isAdShowing = false;
                        timer.cancel();
                        startActivity(new Intent(VFlayHomeActivity.this, MainActivity.class));
                    } else {
                        Log.e("jjjjjjjjjjjjjjj", "" + FB_Google_Intertitial.isAdDismissed);
                    }
                } else {

                    FB_Google_Intertitial.isAdDismissed = false;
                    FB_Google_Intertitial.isAdShowing = false;
                    timer.cancel();
                    startActivity(new Intent(VFlayHomeActivity.this, MainActivity.class));
                }

            }
        }, 0, 3);  // 1000 = 1 second.
    }

    @Override
    public void onBackPressed() {
        // Opens ExitActivity instead of calling super, so the back key never finishes this screen
        // directly.
        startActivity( new Intent(VFlayHomeActivity.this, ExitActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_home);

        // The whole dialog and receiver setup runs only when the device is offline at creation.
        if (!isNetworkConnected(VFlayHomeActivity.this)) {

            noInternetDialog = new Dialog(this, R.style.UserDialog);
            noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key cannot close it; only the receiver's dismiss or
            // onDestroy removes it.
            noInternetDialog.setCancelable(false);
            noInternetDialog.setContentView( R.layout.dialog_internet);

            // Check network connection
            if (!isNetworkConnected(VFlayHomeActivity.this)) {
                // Any exception from registration is caught and ignored, so the dialog is still
                // shown.
                try {
                    connectivityReceiver = new ConnectivityReceiver();
                    IntentFilter filters = new IntentFilter();
                    filters.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    registerReceiver(connectivityReceiver, filters);
                } catch (Exception e) {
                }
            }

            ImageView img_view = (ImageView) noInternetDialog.findViewById(R.id.img_views);
            // The retry image inside the dialog is handled by ConnectivityClickListener with this
            // activity.
            img_view.setOnClickListener(new ConnectivityClickListener(this));


            if (!isNetworkConnected(VFlayHomeActivity.this)) {
                noInternetDialog.show();
            }
            // A transparent window background leaves only the dialog layout's own content visible.
            noInternetDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        // Two independent ads: the large one goes to VFlayBigAdListener and the banner one to
        // VFlayBannerAdListener.
        this.nativeAd1 = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
        this.nativeAd1.setAdListener(new VFlayBigAdListener(this));
        this.nativeAd1.loadAd();

        nativeAd2 = new NativeAd(this, "YOUR_BANNER_AD_PLACEMENT_ID");
        nativeAd2.setAdListener(new VFlayBannerAdListener(this));
        nativeAd2.loadAd();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The offline branch of onCreate made the dialog for this activity and registered the
        // receiver with it; both are released here.
        if (noInternetDialog != null && noInternetDialog.getOwnerActivity() == this) {
            noInternetDialog.dismiss();
            noInternetDialog = null;
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    public void rate(View view) {
        try {
            String packageName = getPackageName();
            // The market scheme opens an installed store app. When no app handles it,
            // ActivityNotFoundException falls back to the web listing.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Connectivity Receivers class
     */
    public static class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * Per receiver instance, so only the first broadcast after registration sets the static
         * flag on the activity.
         */
        public boolean firstReceive = true;

        @Override
        public void onReceive(Context context, Intent intent) {

            if (firstReceive) {
                firstReceive = false;
                VFlayHomeActivity.firstReceive = true;
            }

            ConnectivityManager cm =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);


            NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo ni2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // getNetworkInfo returns null on devices without that radio, which counts as not
            // available. The dialog is dismissed only once a network is actually connected, not
            // merely available.
            if ((ni != null && ni.isAvailable()) || (ni2 != null && ni2.isAvailable())) {
                if (isNetworkConnected(context)) {
                    // Clears the static flag before dismissing the static dialog created in
                    // onCreate's offline branch.
                    VFlayHomeActivity.firstReceive = false;
                    noInternetDialog.dismiss();
                }
            }
        }
    }
}
