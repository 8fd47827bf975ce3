package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;

/**
 * The native ads shared by the lists, and whether ads may be requested at all.
 */
public class AdCache {

    /**
     * Shared list read by the lists; VideoTabsTest sets it to null before each test, so readers
     * must allow null.
     */
    public static ArrayList<NativeAd> nativeAds;

    /** Ads are shown only when the device is online. */
    public static boolean canShowAds(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info, which counts as offline, and so does a network that
        // is present but not yet connected.
        return info != null && info.isConnected();
    }
}
