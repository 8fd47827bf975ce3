/*
 * Checks where native ads appear. With AdSettings.fill on, ads in ExitActivity, HomeTab and
 * ThumClass are rendered, and each test counts the views showing the ad title under a container.
 * With fill off or no active network, the containers stay empty. Tests set static inputs
 * (AdSettings.fill, Prefs) before starting a screen, and resetAds clears the ad state afterwards.
 */
package com.drarenor.statusdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdCache;
import app.ads.Prefs;
import com.drarenor.statusdownloader.statussaver.HomeTab;
import server.ServerTest;

/** Native ads in the banner listeners and, through FB_Google_Native, in list rows. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest extends ServerTest {
    @After
    public void resetAds() {
        // Both fields are static and would otherwise carry ad state into the next test.
        AdSettings.fill = false;
        AdCache.nativeAds = null;
    }

    /** Ad titles ("Test Advertiser", the stand-in's) shown under the view. */
    static int adTitles(View root) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the string, ignoring case, so each rendered
        // title counts once.
        root.findViewsWithText(found, "Test Advertiser", View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    @Test
    public void exitScreenFillsBothAdLayouts() {
        AdSettings.fill = true;
        ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Both the main container and the banner container get an ad.
        assertEquals(1, adTitles(exit.findViewById(R.id.native_ad_container)));
        assertEquals(1, adTitles(exit.findViewById(R.id.native_ad_containerbanner)));
    }

    @Test
    public void noAdWithoutFillOrOffline() {
        ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Fill is off, so no ad view is added at all.
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.native_ad_container)).getChildCount());

        AdSettings.fill = true;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, neither container gets a child even though fill is on.
        shadowOf(cm).setActiveNetworkInfo(null);
        exit = Robolectric.setupActivity(ExitActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.native_ad_containerbanner)).getChildCount());
    }

    @Test
    public void statusSaverBannerIsReplacedWhenItsAdLoadsAgain() {
        AdSettings.fill = true;
        HomeTab home = Robolectric.setupActivity(HomeTab.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Loading again must replace the banner: the layout still has exactly one child and one
        // title.
        home.nativeAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.nativeAdLayout.getChildCount());
        assertEquals(1, adTitles(home.nativeAdLayout));
    }

    @Test
    public void categoryVideosShowBannerAndAdRow() throws Exception {
        AdSettings.fill = true;
        // The category and page are static inputs that ThumClass reads when it starts.
        Prefs.categoryId = "1";
        Prefs.currentPage = 0;
        ThumClass thum = Robolectric.setupActivity(ThumClass.class);
        RecyclerView list = thum.findViewById(R.id.recycle);
        // The adapter appears only once the video list has loaded, so this polls for up to 150
        // rounds of 20 ms.
        for (int i = 0; i < 150 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The list is measured and laid out by hand at 480 by 4000 pixels so its rows are bound;
        // without a layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals(1, adTitles(thum.findViewById(R.id.native_ad_containerbanner)));
        // the cached ad is the fourth row, rendered into its NativeAdLayout
        View adRow = list.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(adRow.findViewById(R.id.nativeAd) instanceof NativeAdLayout);
        assertEquals(1, adTitles(adRow.findViewById(R.id.nativeAd)));
    }
}
