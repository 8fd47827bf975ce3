/*
 * Shows a vertical, paged list of videos for the category in Prefs.categoryId, with a cached
 * native ad placed among the entries. onCreate builds the views and sends the first page request,
 * and ThumInitCallback handles the reply. Scrolling down to the end sends the next page request,
 * and ThumMoreCallback handles that reply. The static Prefs.currentPage holds the paging position
 * across visits, and the static AdCache.nativeAds holds the ad that insertAds places into items.
 * The search button shows an interstitial and polls its shared flags before opening
 * SearchActivity.
 */
package com.drarenor.statusdownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.jacksonandroidnetworking.JacksonParserFactory;

import app.ads.AdCache;
import app.ads.AppConstants;
import app.ads.BannerAdListener;
import app.ads.EmptyIterator;
import app.ads.Prefs;
import app.ads.ResourcePaths;
import app.ads.ThumInitCallback;
import app.ads.ThumMoreCallback;
import app.ads.VideoListAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class ThumClass extends Activity {
    /**
     * Gates the load-more trigger: onScrolled sends a request only while this is true and clears
     * it as soon as the last item is reached, so repeated scroll events at the bottom start no
     * further requests until something sets it true again.
     */
    public boolean firstLoad = true;

    public ImageView backButton, searchButton;
    /**
     * Holds Objects because insertAds puts NativeAd instances directly between the list entries.
     */
    public ArrayList<Object> items;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public VideoListAdapter adapter;
    public JSONArray jsonList;
    /**
     * Refreshed from layoutManager on every downward scroll event; they are only read inside
     * onScrolled.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount, lastVisibleItem;
    public EmptyIterator currentItem;
    public ProgressBar progressBar;
    /**
     * Upper bound for Prefs.currentPage and not set in this class. If it stays 0, the first
     * bottom-of-list trigger finds the counter (at least 1) not below 0, so paging ends at once
     * with the completion toast.
     */
    public int maxPage;
    /**
     * String form of the page counter, sent as the "pn" body parameter.
     */
    public String pageNumber;
    public String idKey = "id";
    public String languageKey = "lan";
    public String nameKey = "nm";
    public String viewCountKey = "vc";
    public LinearLayout adContainer;
    public NativeAdLayout adLayout;
    /**
     * Used only by loadAds and CachedNativeAdListener for the ad that is cached and placed in the
     * list; nativeAd1 is loaded separately in onCreate.
     */
    public com.facebook.ads.NativeAd nativeAd;
    public com.facebook.ads.NativeAd nativeAd1;
    public TextView titleText;

    /**
     * Both outcomes end in insertAds: success caches the ad first, and failure leaves the cache
     * empty, so the list is still refreshed, only without an ad.
     */
    class CachedNativeAdListener implements NativeAdListener {
        CachedNativeAdListener() {
        }

        @Override // com.facebook.ads.AdListener
        public void onAdClicked(Ad ad) {
        }

        @Override // com.facebook.ads.AdListener
        public void onLoggingImpression(Ad ad) {
        }

        @Override // com.facebook.ads.NativeAdListener
        public void onMediaDownloaded(Ad ad) {
        }

        @Override // com.facebook.ads.AdListener
        public void onError(Ad ad, AdError adError) {
            ThumClass.refreshList(ThumClass.this);
        }

        @Override // com.facebook.ads.AdListener
        public void onAdLoaded(Ad ad) {
            // The identity check caches only the ad that loadAds requested, so a callback for any
            // other ad adds nothing.
            if (ThumClass.this.nativeAd != null && ThumClass.this.nativeAd == ad) {
                AdCache.nativeAds.add(ThumClass.this.nativeAd);
                ThumClass.this.insertAds();
            }
        }
    }

    /**
     * Static bridge used by the listener's error path; it only forwards to insertAds.
     */
    public static void refreshList(ThumClass thumClass) {
        thumClass.insertAds();
    }

    /**
     * Reuses a cached ad when one exists and places it straight away. Otherwise it requests a new
     * ad, and placement waits for the listener's callback.
     */
    public void loadAds() {
        if (AdCache.nativeAds == null) {
            AdCache.nativeAds = new ArrayList();
        }
        if (AdCache.nativeAds.size() != 0) {
            insertAds();
            return;
        }
        AdCache.nativeAds = new ArrayList();
        this.nativeAd = new com.facebook.ads.NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
        this.nativeAd.setAdListener(new CachedNativeAdListener());
        this.nativeAd.loadAd();
    }

    public final void insertAds() {
        // With nothing loaded there is nothing to place ads between, and the adapter is not
        // notified either.
        if (this.items.size() <= 0) {
            return;
        }
        int sinceLastAd = 0;
        // Put the cached native ad after every third item
        if (AdCache.nativeAds != null && AdCache.nativeAds.size() > 0 && AdCache.nativeAds.size() > 0) {
            // items.size() is read on each pass, so the loop also walks over the ads it inserts.
            // The counter is set to -1 after an insert and then bumped to 0, so the inserted ad
            // itself is not counted. With 7 items the ad lands at index 3 and again at index 7,
            // giving 9 entries. A slot that already holds the ad from an earlier page is kept, so
            // calling this again for a later page only fills the new slots.
            for (int position = 0; position < this.items.size(); position++) {
                if (sinceLastAd == 3) {
                    if (!(this.items.get(position) instanceof NativeAd)) {
                        // Every slot gets the same first cached instance, so one NativeAd object
                        // can appear at several positions.
                        this.items.add(position, AdCache.nativeAds.get(0));
                    }
                    sinceLastAd = -1;
                }
                sinceLastAd++;
            }
        }
        // Runs whether or not any ad was placed, so it also serves as the refresh after a failed
        // ad load.
        this.adapter.notifyDataSetChanged();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        // Sends the next visit back to the first page. onCreate then sees 1 rather than 0, which
        // still requests page 1.
        Prefs.currentPage = 1;
        this.pageNumber = String.valueOf(1);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.activity_thumbview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A second native ad, separate from the cached list ad; BannerAdListener gets the activity
        // and handles it from here.
        this.nativeAd1 = new com.facebook.ads.NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
        this.nativeAd1.setAdListener(new BannerAdListener(this));
        this.nativeAd1.loadAd();
        // insertAds calls items.size(), so the list is created before any ad or network request is
        // started.
        this.items = new ArrayList();
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle);
        this.progressBar = findViewById(R.id.item_progress_bar);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.titleText = (TextView) findViewById(R.id.txt);
        this.searchButton = (ImageView) findViewById(R.id.search_img);
        this.titleText.setText("Categories");
        this.titleText.setTypeface(Prefs.typeface);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed runs first so the page counter is reset before the activity
                // finishes.
                ThumClass.this.onBackPressed();
                ThumClass.this.finish();
            }
        });
        // The networking library is set up with the Jackson parser before any request is built
        // from it.
        AndroidNetworking.initialize(getApplicationContext());
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        // Prefs.currentPage holds the page number across visits, and 0 means paging has not started or
        // has run out. Either way the first request asks for page 1.
        if (Prefs.currentPage == 0) {
            Prefs.currentPage = 1;
            this.pageNumber = String.valueOf(1);
        } else {
            this.pageNumber = String.valueOf(Prefs.currentPage);
        }
        FrameLayout container = (FrameLayout) findViewById(R.id.ad_view_container);
        String scriptName = "/appGetHierarchyVideoListById.php";
        String url = AppConstants.serverUrl + ResourcePaths.scriptPath + scriptName;
        // The load-more request below repeats these same body fields with only "pn" changing, so
        // the two must be kept in step.
        ANRequest.PostRequestBuilder builder = new ANRequest.PostRequestBuilder<>(url);
        builder.addBodyParameter("pwd", "YOUR_API_PASSWORD");
        builder.addBodyParameter("pkg", "com.pkg.id.here");
        builder.addBodyParameter("idCL", Prefs.categoryId);
        builder.addBodyParameter("pn", this.pageNumber);
        builder.addBodyParameter("frCL", "1");
        builder.setTag("test");
        builder.setPriority(Priority.MEDIUM);
        // The reply goes to ThumInitCallback, which gets this activity.
        new ANRequest<>(builder).getAsJSONObject(new ThumInitCallback(this));
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FB_Google_Intertitial.showInterstitial(ThumClass.this);
                Timer timer = new Timer();
                // Poll the interstitial state until it has been shown or skipped
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Only the state where isAdShowing is true and isAdDismissed is false
                        // keeps the timer running. Both other branches clear the flags and cancel
                        // the timer before starting SearchActivity, so each click opens it once.
                        if (FB_Google_Intertitial.isAdShowing) {
                            if (FB_Google_Intertitial.isAdDismissed) {
                                Log.e("jjjjjjjjjjjj", "" + FB_Google_Intertitial.isAdDismissed);
                                FB_Google_Intertitial.isAdDismissed = false;
                                FB_Google_Intertitial.isAdShowing = false;
                                timer.cancel();
                                ThumClass.this.startActivity(new Intent(ThumClass.this, SearchActivity.class));
                            } else {
                                Log.e("jjjjjjjjjjjjjjj", "" + FB_Google_Intertitial.isAdDismissed);
                            }
                        } else {
                            FB_Google_Intertitial.isAdDismissed = false;
                            FB_Google_Intertitial.isAdShowing = false;
                            timer.cancel();
                            ThumClass.this.startActivity(new Intent(ThumClass.this, SearchActivity.class));
                        }
                    }
                }, 0L, 3L);
            }
        });
        // Load-more trigger: it fires when a downward scroll reaches the end of the list.
        this.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Upward scrolls and layout passes with dy 0 are ignored, so only scrolling down
                // can trigger a page load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Example: 5 children visible, first visible position 15 and 20 items in total
                    // gives 5 + 15 = 20 >= 20, so the end is reached.
                    if (firstLoad && visibleItemCount + firstVisibleItem >= totalItemCount) {
                        firstLoad = false;
                        Log.v("...", "Last Item Wow !");
                        // Pages are requested while the counter is below maxPage. Once it
                        // reaches maxPage, the counter is set to 0 and a completion toast is shown.
                        if (Prefs.currentPage < ThumClass.this.maxPage) {
                            // With maxPage 3 and the counter at 2, it becomes 3 and page 3 is
                            // requested. The next trigger finds 3 not below 3 and ends paging.
                            Prefs.currentPage++;
                            ThumClass.this.pageNumber = String.valueOf(Prefs.currentPage);
                            // After the 200 ms delay, pageNumber is read when the Runnable runs,
                            // which is after the increment just above.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("haint", "Load More 2");
                                    String moreUrl = AppConstants.serverUrl + ResourcePaths.scriptPath + "/appGetHierarchyVideoListById.php";
                                    ANRequest.PostRequestBuilder moreBuilder = new ANRequest.PostRequestBuilder<>(moreUrl);
                                    moreBuilder.addBodyParameter("pwd", "YOUR_API_PASSWORD");
                                    moreBuilder.addBodyParameter("pkg", "com.pkg.id.here");
                                    moreBuilder.addBodyParameter("idCL", Prefs.categoryId);
                                    moreBuilder.addBodyParameter("pn", ThumClass.this.pageNumber);
                                    moreBuilder.addBodyParameter("frCL", "1");
                                    moreBuilder.setTag("test");
                                    moreBuilder.setPriority(Priority.MEDIUM);
                                    // The reply goes to ThumMoreCallback with this activity.
                                    new ANRequest<>(moreBuilder).getAsJSONObject(new ThumMoreCallback(ThumClass.this));
                                }
                            }, 200L);
                            return;
                        }
                        Prefs.currentPage = 0;
                        Toast.makeText(getApplicationContext(), "Loading data completed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}
