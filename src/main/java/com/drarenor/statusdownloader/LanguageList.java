/*
 * Shows videos for the language id passed in the "id" extra. onCreate requests page 1 or a resumed
 * page, and the scroll listener requests further pages; LanguageListFirstPageCallback and
 * LanguageListPageCallback handle the responses. Native ads come by two paths: topNativeAd is
 * loaded in onCreate with LanguageListAdListener, and loadAds fills the static AdCache.nativeAds
 * with one ad that insertAds splices into items. The search button shows an interstitial and opens
 * SearchActivity once it is gone. Prefs.currentPage, AdCache.nativeAds and the interstitial flags
 * are static state shared with other screens.
 */
package com.drarenor.statusdownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import app.ads.AdCache;
import app.ads.AppConstants;
import app.ads.EmptyIterator;
import app.ads.LanguageListAdListener;
import app.ads.LanguageListFirstPageCallback;
import app.ads.LanguageListPageCallback;
import app.ads.Prefs;
import app.ads.ResourcePaths;
import app.ads.VideoListAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Lists one language's videos page by page, using the static Prefs.currentPage counter as the page
 * number, with native ads placed between entries.
 */
public class LanguageList extends Activity{

    public TextView titleView;
    public LinearLayout adContainer;
    public NativeAdLayout adLayout;
    public ImageView backButton, searchButton;
    public RecyclerView recyclerView;
    public int visibleCount, totalCount, firstVisiblePosition, lastVisiblePosition, totalPages, languageId;
    public LinearLayoutManager layoutManager;
    public boolean canLoadMore = true;
    /**
     * listAd is the ad requested by loadAds and cached; topNativeAd is requested in onCreate.
     */
    public NativeAd listAd, topNativeAd;
    public VideoListAdapter adapter;
    /**
     * items holds list entries together with the NativeAd objects that insertAds places among
     * them.
     */
    public ArrayList<Object> items;
    public EmptyIterator currentItem;
    public JSONArray jsonList;
    public String idKey = "id", languageKey = "lan", nameKey = "nm", viewCountKey = "vc";
    public String languageIdText, pageNumber, languageName;
    public ProgressBar progressBar;



    /**
     * Makes sure the static cache holds a native ad before insertAds runs. With an empty cache it
     * requests one and inserts it when it loads; with a filled cache it inserts at once without a
     * new request, reusing the cached ad.
     */
    public void loadAds() {
        // A null cache is replaced by an empty list so the size check below has a list to read.
        if (AdCache.nativeAds == null) {
            AdCache.nativeAds = new ArrayList<>();
        }
        if (AdCache.nativeAds.size()==0) {
            AdCache.nativeAds = new ArrayList<>();
            listAd = new NativeAd(LanguageList.this, "YOUR_FB_NATIVE_PLACEMENT_ID");
            listAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // On a failed load insertAds still runs; with no cached ad it only refreshes
                    // the adapter.
                    retryInsertAds(LanguageList.this);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Only the load event of this request's own ad is cached, since the listener
                    // compares the ad it is given with listAd.
                    if (listAd != null && listAd == ad) {
                        AdCache.nativeAds.add(listAd);
                        insertAds();

                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            listAd.loadAd();
        }else{
            insertAds();
        }
    }
    /**
     * Static entry point used by the error path above; it calls insertAds on the given activity.
     */
    public static void retryInsertAds(LanguageList activity) {
        activity.insertAds();
    }

    // Inserts the cached native ad after every third list entry
    public final void insertAds() {
        // With no items there is nowhere to place an ad, and the adapter is not refreshed.
        if (items.size() <= 0) {
            return;
        }
        // offset counts entries since the last ad slot. With eight entries A to H, A, B and C
        // raise it to 3, so at i = 3 the ad goes before D and offset drops back to 0. D, E and F
        // raise it to 3 again, and the next ad lands at i = 7, giving A B C ad D E F ad G H. The
        // loop reads items.size() on each pass, so inserted ads extend it.
        int offset = 0;

        if(AdCache.nativeAds!=null && AdCache.nativeAds.size()>0)
        {
            if (AdCache.nativeAds.size()>0){
                for (int i = 0; i < items.size(); i++) {
                    if(offset==3) {
                        offset = -1;
                        // The same single cached ad object is inserted at every ad position, unless
                        // the slot already holds it from an earlier page.
                        Object item = AdCache.nativeAds.get(0);
                        // A skipped slot still resets offset, so on a later call the old ads keep
                        // the same three-entry spacing and new ones follow it.
                        if (!(items.get(i) instanceof NativeAd)) {
                            items.add(i, item);
                        }
                    }
                    offset++;
                }
            }
        }
        // The adapter is refreshed even when the cache is empty and nothing was inserted.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // The static counter is shared with ArtistList, so resetting it makes the next list screen
        // start at page 1.
        Prefs.currentPage = 1;
        pageNumber = String.valueOf(1);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The top ad is loaded on every onCreate, apart from the cached list ad.
        topNativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        topNativeAd.setAdListener(new LanguageListAdListener(LanguageList.this));
        topNativeAd.loadAd();

        items= new ArrayList<>();
        recyclerView = findViewById(R.id.recycle);
        titleView =  findViewById(R.id.txt);
        backButton = findViewById(R.id.back);
        searchButton = findViewById(R.id.search_img);
        Context context = getApplicationContext();
        // insertAds refreshes whatever adapter this field holds at the time.
        adapter = new VideoListAdapter(context, this);
        recyclerView.setHasFixedSize(true);
        Intent in = getIntent();
        // A missing "id" extra gives language id 0, sent as idCL.
        languageId = in.getIntExtra("id", 0);
        languageIdText = String.valueOf(languageId);
        languageName = in.getStringExtra("lang");
        titleView.setText(languageName);
        titleView.setTypeface(Prefs.typeface);
        progressBar = findViewById(R.id.item_progress_bar);
        layoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FB_Google_Intertitial.showInterstitial(LanguageList.this);
                // Poll until the interstitial is dismissed or none is showing, then open search
                final Timer t = new Timer();
                // The check starts at once and repeats every 3 ms on the Timer's own thread.
                // SearchActivity opens once the interstitial is dismissed, and both static flags
                // are cleared first so the next interstitial starts from false.
                t.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitial.isAdShowing) {
                            if (FB_Google_Intertitial.isAdDismissed)
                            {
                                Log.d("jjjjjjjjjjjj", FB_Google_Intertitial.isAdDismissed + "");

                                FB_Google_Intertitial.isAdDismissed = false;
                                FB_Google_Intertitial.isAdShowing = false;
                                t.cancel();
                                Intent intent = new Intent(LanguageList.this, SearchActivity.class);
                                startActivity(intent);
                            } else {
                                Log.d("jjjjjjjjjjjjjjj", FB_Google_Intertitial.isAdDismissed + "");

                            }
                        } else {
                            // No interstitial is showing, so search opens on the first tick.
                            FB_Google_Intertitial.isAdDismissed = false;
                            FB_Google_Intertitial.isAdShowing = false;
                            t.cancel();

                            Intent intent = new Intent(LanguageList.this, SearchActivity.class);
                            startActivity(intent);
                        }
                    }

                }, 0, 3);
            }
        });
        // 0 means paging ended or never started, so the screen starts at page 1; any other stored
        // page is requested first.
        if(Prefs.currentPage==0) {
            Prefs.currentPage = 1;
            pageNumber = String.valueOf(1);
        }else{
            pageNumber = String.valueOf(Prefs.currentPage);
        }
        // The first request uses frCL 2, where ArtistList sends 1, and its response goes to
        // LanguageListFirstPageCallback; scroll-triggered pages go to LanguageListPageCallback.
        ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder<>(AppConstants.serverUrl+ResourcePaths.scriptPath+"/appGetHierarchyVideoListById.php");
        request.addBodyParameter("pwd", "YOUR_API_PASSWORD");
        request.addBodyParameter("pkg", "com.pkg.id.here");
        request.addBodyParameter("idCL", languageIdText);
        request.addBodyParameter("pn", pageNumber);
        request.addBodyParameter("frCL", "2");
        request.setTag("test");
        request.setPriority(Priority.MEDIUM);
        ANRequest postLoad = new ANRequest<>(request);
        postLoad.getAsJSONObject(new LanguageListFirstPageCallback(LanguageList.this));


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        FrameLayout adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @SuppressLint("WrongConstant")
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls count. The end test adds the first visible position to
                    // the number of laid-out rows: with 5 rows shown from position 15 of 20 items,
                    // 5 + 15 = 20 reaches the total and a page is requested.
                    if (dy > 0) {
                        visibleCount = layoutManager.getChildCount();
                        totalCount = layoutManager.getItemCount();
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        // Request the next page once the end of the list is reached
                        if (canLoadMore && (visibleCount + firstVisiblePosition) >= totalCount) {
                            // canLoadMore is cleared before the request so later scroll events in
                            // the same gesture do not queue more.
                            canLoadMore = false;
                            Log.v("...", "Last Item Wow !");
                            // Pages run 1 to totalPages; the scroll after the last page has
                            // loaded resets the counter.
                            if (Prefs.currentPage < totalPages) {
                                Prefs.currentPage++;
                                pageNumber = String.valueOf(Prefs.currentPage);
                                // The request runs 200 ms later through a Handler bound to the
                                // scrolling thread's looper, and it reads pageNumber when it runs.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        Log.e("jdoe", "Load More 2");
                                        ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder<>(AppConstants.serverUrl+ResourcePaths.scriptPath+"/appGetHierarchyVideoListById.php");
                                        request.addBodyParameter("pwd", "YOUR_API_PASSWORD");
                                        request.addBodyParameter("pkg", "com.pkg.id.here");
                                        request.addBodyParameter("idCL", languageIdText);
                                        request.addBodyParameter("pn", pageNumber);
                                        request.addBodyParameter("frCL", "2");
                                        request.setTag("test");
                                        request.setPriority(Priority.MEDIUM);
                                        ANRequest postLoad = new ANRequest<>(request);
                                        postLoad.getAsJSONObject(new LanguageListPageCallback(LanguageList.this));

                                    }
                                }, 200);

                            } else {
                                // Unlike ArtistList, this branch leaves the progress bar alone;
                                // the 0 makes the next onCreate start at page 1.
                                Prefs.currentPage = 0;
                                Toast.makeText(getApplicationContext(), "Loading data completed", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }
            });
    }

}
