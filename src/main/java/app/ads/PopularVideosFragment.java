/*
 * Shows a paged list of popular videos fetched from the server by POST, and can mix a cached
 * native ad into that list. onCreateView sets up the list, resets Prefs.currentPage to 1 and
 * requests page 1 through VideoFirstPageCallback. A scroll listener requests each later page
 * through VideoPageCallback when the user reaches the end. Those callbacks receive this fragment.
 * canLoadMore is cleared on each end-of-list hit, so another page is asked for only after it is
 * set back to true. loadAds fills AdCache with one native ad if it is empty. insertAds then places
 * that ad at regular slots in videoList and refreshes the adapter.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.drarenor.statusdownloader.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class PopularVideosFragment extends Fragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public LinearLayoutManager layoutManager;
    public Context appContext;

    public EmptyIterator currentVideo;
    public JSONArray jsonVideos;

    /**
     * Scroll metrics are refreshed on every downward scroll and used only for the end-of-list
     * test.
     */
    public int visibleItemCount, firstVisibleItem, lastVisibleItem;
    public int totalItemCount;
    /**
     * Highest page number to fetch, compared with Prefs.currentPage; while it is still 0, reaching
     * the end takes the "completed" branch.
     */
    public int maxPage;
    public String pageNumber;

    public String categoryKey = "cat", idKey = "id", langKey = "lan";
    public String nameKey = "nm", viewsKey = "vc";

    public VideoAdapter adapter;
    public ArrayList<Object> videoList;

    /**
     * Starts true and is cleared at each end-of-list hit, so scroll events that follow skip the
     * check until it is set true again.
     */
    public boolean canLoadMore = true;

    @SuppressLint("WrongConstant") @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fourth, container, false);

        // Applied to the host activity's window, so the screen stays on and the status bar is
        // hidden while the list is shown.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        recyclerView = view.findViewById(R.id.popular);
        progressBar = view.findViewById(R.id.progress);

        appContext = getActivity();

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        videoList = new ArrayList<>();

        // Prefs.currentPage holds the current page; a new list always starts at page 1.
        Prefs.currentPage = 1;
        // Sent as the "pn" body parameter; kept as a string because addBodyParameter takes string
        // values.
        pageNumber = String.valueOf(1);

        // Page 1 and every later page use the same endpoint and body parameters; only "pn"
        // changes.
        String url = AppConstants.serverUrl+ResourcePaths.scriptPath+"/appGetPopularVideoList.php";
        ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder<>(url);

        request.addBodyParameter("pwd", "YOUR_API_PASSWORD");
        request.addBodyParameter("pkg", "com.pkg.id.here");
        request.addBodyParameter("pn", pageNumber);
        request.setTag("test");
        request.setPriority(Priority.MEDIUM);

        // Page 1 is handled by VideoFirstPageCallback, and later pages by VideoPageCallback in the
        // scroll listener.
        new ANRequest<>(request).getAsJSONObject(new VideoFirstPageCallback(this));

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls (dy > 0) can trigger a load; scrolling up never fetches.
                if(dy > 0) {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    if(canLoadMore){
                        // End test, for example 5 visible rows, first visible at position 15 and
                        // 20 items in all: 5 + 15 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            canLoadMore = false;
                            Log.v("...", "Last Item Wow !");
                            // Example: with page 2 loaded and maxPage 3, the page becomes 3 and
                            // "pn" is sent as "3"; with page 3 loaded, the else branch runs.
                            if(Prefs.currentPage<maxPage){
                                Prefs.currentPage = Prefs.currentPage + 1;
                                pageNumber = String.valueOf(Prefs.currentPage);
                                // The request is posted 200 ms later on the thread that created
                                // the Handler, the UI thread that delivers scroll events.
                                new Handler().postDelayed(new Runnable() {
                                    @Override public void run() {

                                        Log.e("pager","Load More 2");
                                        String url = AppConstants.serverUrl+
                                                ResourcePaths.scriptPath+
                                                "/appGetPopularVideoList.php";

                                        ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder<>(url);
                                        request.addBodyParameter("pwd", "YOUR_API_PASSWORD");
                                        request.addBodyParameter("pkg", "com.pkg.id.here");
                                        request.addBodyParameter("pn", pageNumber);
                                        request.setTag("test");
                                        request.setPriority(Priority.MEDIUM);
                                        new ANRequest<>(request).getAsJSONObject(new VideoPageCallback(PopularVideosFragment.this));

                                    }
                                }, 200);

                            }else {
                                // This branch leaves canLoadMore false, so once the last page is
                                // reached the toast is shown and later scrolls skip the check.
                                Prefs.currentPage = 0;
                                Toast.makeText(getActivity(), "Loading data completed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }

            }

        });

        return view;

    }

    public void loadAds() {

        // The shared cache is created lazily, so a null AdCache.nativeAds is treated the same as
        // an empty one.
        if (AdCache.nativeAds == null) AdCache.nativeAds = new ArrayList<>();

        // A new ad is requested only when the cache is empty; otherwise the cached ad is reused
        // and inserted at once.
        if (AdCache.nativeAds.size() == 0) {

            AdCache.nativeAds = new ArrayList<>();

            final NativeAd nativeAd = new NativeAd(getActivity(), "YOUR_PLACEMENT_ID");

            nativeAd.setAdListener(new NativeAdListener() {

                @Override public void onAdLoaded(Ad ad) {
                    // Stores the ad only when the callback is for this request's own ad object,
                    // then places it in the list.
                    if (nativeAd != null && nativeAd == ad) {
                        AdCache.nativeAds.add(nativeAd);
                        insertAds();
                    }
                }

                // On a load error the list is still refreshed; with an empty cache insertAds only
                // notifies the adapter.
                @Override public void onError(Ad ad, AdError adError) { insertAds(); }
                @Override public void onAdClicked(Ad ad) { }
                @Override public void onLoggingImpression(Ad ad) { }
                @Override public void onMediaDownloaded(Ad ad) { }

            });

            nativeAd.loadAd();

        } else insertAds();

    }

    public final void insertAds() {

        // An empty list returns early without notifying the adapter.
        if (videoList.size() <= 0) return;

        if (AdCache.nativeAds != null && AdCache.nativeAds.size() > 0) {
            if (AdCache.nativeAds.size() > 0) {
                // Place the cached ad after every third video
                int index = 0;
                // Trace with 7 videos: the ad goes in at index 3, then at index 7, giving v0 v1 v2
                // A v3 v4 v5 A v6. The size is read again on each pass, so inserted entries extend
                // the loop. The same cached ad object fills every slot.
                int gap = 3;
                for (int i = 0; i < videoList.size(); i++) {
                    if (index == gap) {
                        index = -1;
                        // A slot that already holds the ad from an earlier page is kept.
                        if (!(videoList.get(i) instanceof NativeAd)) {
                            videoList.add(i, AdCache.nativeAds.get(0));
                        }
                    }
                    index++;
                }
            }
        }

        // A full refresh, so the adapter rebinds every row, including the shifted ones.
        adapter.notifyDataSetChanged();

    }

}
