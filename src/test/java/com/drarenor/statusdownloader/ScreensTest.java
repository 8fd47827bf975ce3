/*
 * Walks the app's screens under Robolectric: splash timing, home buttons, the offline dialog, the
 * exit screen, the main tabs and the privacy policy page. Interstitials are switched on by
 * AdSettings.fill and closed through InterstitialAd.lastShown, and several tests check that a
 * shown ad holds back the next step until it is closed. Helpers read started activities from the
 * application and alternate main-looper idles with sleeps so work on other threads can progress.
 * resetAds clears the static ad state after each test.
 */
package com.drarenor.statusdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;
import com.drarenor.statusdownloader.ad.FB_Google_Intertitialsplash;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.ServerTest;

/** Splash, home, offline dialog, exit, main tabs, privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends ServerTest {
    @After
    public void resetAds() {
        AdSettings.fill = false;
        // Static interstitials would otherwise carry a loaded ad into the next test.
        FB_Google_Intertitial.interstitialAd = null;
        FB_Google_Intertitialsplash.interstitialAd = null;
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep gives timer and network threads time to post before the next idle.
        Thread.sleep(20);
    }

    /** The next activity the app starts (from the main thread or a Timer thread). */
    static Intent next() throws InterruptedException {
        // Polls for up to 150 rounds, about three seconds, and returns null instead of failing, so
        // the caller decides what to assert.
        for (int i = 0; i < 150; i++) {
            idle();
            Intent intent = next0();
            if (intent != null) return intent;
        }
        return null;
    }

    static void awaitFinish(Activity activity) throws InterruptedException {
        // Polls the same way, then asserts, so a screen that never finishes fails here.
        for (int i = 0; i < 150 && !activity.isFinishing(); i++) idle();
        assertTrue(activity.isFinishing());
    }

    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the given string, ignoring case; the first match is
        // clicked, and an empty result throws.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static void assertOpens(Class<?> type) throws InterruptedException {
        Intent intent = next();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** Shows that the shown interstitial holds the flow back until it is closed. */
    static void closeShownAd() throws InterruptedException {
        // The pause gives any start time to arrive, so the null check shows that the flow is
        // waiting; closing the last shown ad then lets it go on.
        Thread.sleep(100);
        idle();
        assertNull(next0());
        InterstitialAd.lastShown.close();
    }

    /**
     * Reads from the application, so starts made from any activity are seen; each call removes the
     * intent it returns.
     */
    static Intent next0() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashOpensHomeAfterDelayAndInterstitial() throws Exception {
        AdSettings.fill = true;
        SplashScreen first = Robolectric.setupActivity(SplashScreen.class);
        // After 5400 ms of looper time nothing has started, and 100 ms more opens home, so the
        // splash delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5400));
        assertNull(next0());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // none loaded yet: home opens at once, and one is requested for the next launch
        assertOpens(VFlayHomeActivity.class);
        awaitFinish(first);

        // This launch shows an interstitial and opens home only after that ad is closed.
        SplashScreen second = Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        closeShownAd();
        assertOpens(VFlayHomeActivity.class);
        awaitFinish(second);
    }

    @Test
    public void homeStartsShareRateAndBack() throws Exception {
        AdSettings.fill = true;
        VFlayHomeActivity home = Robolectric.setupActivity(VFlayHomeActivity.class);
        idle();
        // With fill on, both ad containers are set up.
        assertNotNull(home.bannerContainer);
        assertNotNull(home.adContainer);

        click(home, "Share");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the app's store details link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.drarenor.statusdownloader"));
        click(home, "Rate");
        // Rate opens the store page through a URI.
        assertEquals("market://details?id=com.drarenor.statusdownloader", next().getDataString());
        // Back opens the exit screen.
        home.onBackPressed();
        assertOpens(ExitActivity.class);

        // The first Start opens MainActivity straight away; the second shows an interstitial and
        // opens MainActivity only after the ad is closed.
        click(home, "Start");
        assertOpens(MainActivity.class);
        click(home, "Start");
        closeShownAd();
        assertOpens(MainActivity.class);
    }

    @Test
    public void offlineDialogRetriesAndClosesWhenOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // The device is offline at launch, so the dialog shows from the start.
        shadowOf(cm).setActiveNetworkInfo(offline);
        Robolectric.setupActivity(VFlayHomeActivity.class);
        // The dialog is held in a static field, so it is read again after each new activity.
        Dialog dialog = VFlayHomeActivity.noInternetDialog;
        assertTrue(dialog.isShowing());
        ImageView retry = dialog.findViewById(R.id.img_views);
        // Retrying while offline keeps the dialog open and shows a toast.
        retry.performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        assertFalse(dialog.isShowing());

        // the receiver closes it when the connection comes back
        shadowOf(cm).setActiveNetworkInfo(offline);
        Robolectric.setupActivity(VFlayHomeActivity.class);
        dialog = VFlayHomeActivity.noInternetDialog;
        // A connectivity broadcast while still offline leaves the dialog open; the same broadcast
        // once online closes it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(dialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offlineDialogClosesWhenOnlineWithoutAMobileRadio() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiOff = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        NetworkInfo wifiOn = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // There is no mobile network info here, as on a wifi-only device, and the dialog must
        // still close once wifi connects.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOff);
        shadowOf(cm).setActiveNetworkInfo(wifiOff);
        Robolectric.setupActivity(VFlayHomeActivity.class);
        Dialog dialog = VFlayHomeActivity.noInternetDialog;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(dialog.isShowing());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOn);
        shadowOf(cm).setActiveNetworkInfo(wifiOn);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitYesClosesAppNoClosesScreenAfterAd() throws Exception {
        AdSettings.fill = true;
        ExitActivity first = Robolectric.setupActivity(ExitActivity.class);
        // Yes finishes the screen at once.
        first.findViewById(R.id.yes).performClick();
        assertTrue(first.isFinishing());

        ExitActivity second = Robolectric.setupActivity(ExitActivity.class);
        idle();
        assertNotNull(second.adContainer1);
        assertNotNull(second.adContainer2);
        // On the second screen, No finishes it.
        second.findViewById(R.id.no).performClick();
        awaitFinish(second);
        // Lets pending work run before the third screen starts.
        idle();
        ExitActivity third = Robolectric.setupActivity(ExitActivity.class);
        third.findViewById(R.id.no).performClick();
        // Here No shows an interstitial, and the screen finishes only after that ad is closed.
        Thread.sleep(100);
        idle();
        assertFalse(third.isFinishing());
        InterstitialAd.lastShown.close();
        awaitFinish(third);
    }

    @Test
    public void mainTabsInfoAndSearch() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(4, main.tabLayout.getTabCount());
        String[] titles = {"Categories", "Trending", "Popular", "Downloads"};
        ImageView[] icons = {main.categoryTabIcon, main.trendingTabIcon, main.popularTabIcon, main.downloadTabIcon};
        // Tab 0 is visited last because it starts selected, so each selection is a change of tab.
        for (int tab : new int[] {1, 2, 3, 0}) {
            main.tabLayout.getTabAt(tab).select();
            idle();
            assertEquals(titles[tab], main.titleText.getText().toString());
            for (int i = 0; i < 4; i++) {
                // getCreatedFromResId gives the drawable resource each icon was loaded from; only
                // the selected tab shows its selected icon.
                int shown = shadowOf(icons[i].getDrawable()).getCreatedFromResId();
                assertEquals(i == tab ? main.selectedTabIcons[i] : main.unselectedTabIcons[i], shown);
            }
        }

        main.findViewById(R.id.info).performClick();
        // The info button opens a dialog that OK dismisses.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.ok).performClick();
        assertFalse(info.isShowing());

        main.findViewById(R.id.search).performClick();
        assertOpens(SearchActivity.class);
    }

    @Test
    public void privacyPolicyLoadsPageAndToastsErrors() throws Exception {
        Privacy_policy policy = Robolectric.setupActivity(Privacy_policy.class);
        WebView web = policy.findViewById(R.id.webview);
        // On create, the page loads the policy URL.
        assertEquals("https://policy.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());

        // WebResourceRequest is an interface, so a dynamic proxy answers getUrl with the loaded
        // page and isForMainFrame with true; any other call returns null, which would throw for a
        // method that returns a primitive.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(shadowOf(web).getLastLoadedUrl())
                        : method.getName().equals("isForMainFrame") ? Boolean.TRUE : null);
        // Subclassed here to give a fixed code and description.
        WebResourceError error = new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        // The error's description is shown as a toast.
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
