/*
 * Shows a paged list of trend videos in a RecyclerView, with native ads mixed in. onCreateView
 * builds the list and starts TrendLoadTask, which posts page 1 to the server's trend-list script
 * with FirstPageCallback as listener. Scrolling down to the last item posts the next page 200 ms
 * later with MorePageCallback. The public fields are shared state that those callbacks fill, and
 * isLoading gates paging; addAdsToList slots cached ads into items.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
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

public class TrendFragment extends Fragment{

    /**
     * Holds parsed EmptyIterator entries, the callbacks' null placeholders and NativeAd objects
     * from addAdsToList, all in display order, which is why it is typed Object.
     */
    public ArrayList<Object> items;
    public EmptyIterator currentItem;

    /**
     * Refreshed from the layout manager on each downward scroll; the callbacks scroll back to
     * lastVisible after the list changes.
     */
    public int firstVisible;
    public int visibleCount;
    public int totalItems;
    public int lastVisible;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * True means a new page may be requested; the scroll listener clears it before requesting, and
     * a page callback sets it again.
     */
    public boolean isLoading = true;

    public JSONArray itemsJson;
    /**
     * Key names looked up in each object of the reply's list array.
     */
    public String categoryKey = "cat";
    public String idKey = "id";
    public String languageKey = "lan";

    public String nameKey = "nm";
    public String viewCountKey = "vc";

    public VideoListAdapter adapter;
    public NativeAd nativeAd;
    public ProgressBar progressBar;

    /**
     * Taken from the reply's tpage field; it stays 0 until the first page arrives.
     */
    public int totalPages;
    public String pageNumber;
    public Context appContext;


    public class TrendLoadTask extends AsyncTask<String, Void, String> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(TrendFragment.this.getActivity(), android.app.ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            Log.e("Dddd", pageNumber);
            ANRequest.PostRequestBuilder apiCall = new ANRequest.PostRequestBuilder<>(AppConstants.serverUrl+ResourcePaths.scriptPath+"/appGetTrendVideoList.php");

            apiCall.addBodyParameter("pwd", "YOUR_API_PASSWORD");
            apiCall.addBodyParameter("pkg", "com.pkg.id.here");
            apiCall.addBodyParameter("pn", pageNumber);
            apiCall.setTag("test");
            apiCall.setPriority(Priority.MEDIUM);

            // The networking library sends the request and calls FirstPageCallback later, so this
            // returns at once and onPostExecute dismisses the dialog before any data is in; the
            // progress bar covers the wait.
            new ANRequest<>(apiCall).getAsJSONObject(new FirstPageCallback(TrendFragment.this));

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
        }
    }


    /**
     * Fetches one native ad if AdCache holds none, and otherwise reuses the cache; either way,
     * addAdsToList runs once an outcome is known.
     */
    public void loadNativeAd(){
        if (AdCache.nativeAds == null) {
            AdCache.nativeAds = new ArrayList<>();
        }
        if (AdCache.nativeAds.size() == 0) {
            AdCache.nativeAds = new ArrayList<>();

            nativeAd = new NativeAd(getActivity(), "YOUR_PLACEMENT_ID");
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed load still calls addAdsToList, which inserts nothing while the
                    // cache is empty and only refreshes the adapter.
                    addAdsToList();
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    // Drops callbacks for any ad other than the one most recently requested, since
                    // a later call replaces nativeAd.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    AdCache.nativeAds.add(nativeAd);
                    addAdsToList();
                }
                @Override
                public void onAdClicked(Ad ad) {

                }
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd();

        } else {
            addAdsToList();
        }

    }

    /**
     * Inserts the first cached ad so that three entries, null placeholders included, sit between
     * ads, then refreshes the adapter. An empty list returns without even the refresh.
     */
    public final void addAdsToList() {
        if (items.size() <= 0) {
            return;
        }

        if ((AdCache.nativeAds != null)
                && (AdCache.nativeAds.size() > 0)
                && (AdCache.nativeAds.size() > 0)) {
            // insert the cached ad after every three items
            int count = 0;
            // The loop reads items.size() each pass, so the list grows while being walked; an ad
            // already in its slot from an earlier page is kept, so a new call only fills new slots.
            for(int i = 0; i < items.size(); i++){
                // Trace: count runs 0, 1, 2 over indices 0 to 2, so at index 3 it equals 3. The ad
                // goes in at 3, and count resets to -1 and then becomes 0. The shifted entry is
                // checked next at index 4, so ads land at 3, 7, 11 and so on.
                if (count == 3){
                    count = -1;
                    if (!(items.get(i) instanceof NativeAd)) {
                        items.add(i, AdCache.nativeAds.get(0));
                    }
                }
                count += 1;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_third, container, false );
        // Both flags are set on the host activity's window: the screen stays on and the window
        // goes fullscreen.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        recyclerView = (RecyclerView) view.findViewById(R.id.trendRc);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        // Kept so the callbacks can cast it to an Activity when building the adapter.
        appContext = getActivity();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();

        // Prefs.currentPage holds the current page number; a new list always starts at page 1.
        Prefs.currentPage = 1;
        pageNumber = String.valueOf(Prefs.currentPage);

        TrendLoadTask load = new TrendLoadTask();
        load.execute();


        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleCount = layoutManager.getChildCount();
                    totalItems = layoutManager.getItemCount();
                    firstVisible = layoutManager.findFirstVisibleItemPosition();
                    lastVisible = layoutManager.findLastVisibleItemPosition();

                    if (isLoading) {
                        // True once the last item is on screen: for example, 5 children visible
                        // from position 20 of 25 items gives 25 >= 25.
                        if (visibleCount + firstVisible >= totalItems) {
                            isLoading =false;
                            Log.v("...", "Last Item Wow !");

                            // Before the first reply sets totalPages it is 0, so reaching the end
                            // then takes the else branch.
                            if (Prefs.currentPage < totalPages){
                                Prefs.currentPage += 1;
                                pageNumber = String.valueOf(Prefs.currentPage);
                            }else{
                                // Returns with isLoading still false, so no further end-of-list
                                // check runs in this view.
                                Prefs.currentPage = 0;
                                Toast.makeText(getActivity(), "Loading data completed", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The Handler is created on the main thread, so the request and
                            // loadNativeAd run there 200 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("jdoe","Load More 2");
                                    Log.e("Dddd", pageNumber);

                                    ANRequest.PostRequestBuilder apiCall = new ANRequest.PostRequestBuilder<>(AppConstants.serverUrl+ResourcePaths.scriptPath+"/appGetTrendVideoList.php");
                                    apiCall.addBodyParameter("pwd", "YOUR_API_PASSWORD");
                                    apiCall.addBodyParameter("pkg", "com.pkg.id.here");
                                    apiCall.addBodyParameter("pn", pageNumber);
                                    apiCall.setTag("test");
                                    apiCall.setPriority(Priority.MEDIUM);

                                    new ANRequest<>(apiCall).getAsJSONObject(new MorePageCallback(TrendFragment.this));
                                    // Called just after the request is sent, before the page
                                    // arrives; MorePageCallback calls it again once the new
                                    // entries are in.
                                    loadNativeAd();

                                }
                            }, 200);
                        }
                    }
                }
            }
        });
        return view;
    }

}
