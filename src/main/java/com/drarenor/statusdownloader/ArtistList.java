/*
 * Shows a vertical list of videos for the id passed in the "Art" extra. The videos are fetched one
 * page at a time from a server script and appended to one growing list. onCreate reads the extras,
 * picks the starting page from the static Prefs.currentPage and calls loadArtList. Each response
 * turns the "list" array into EmptyIterator items, rebuilds the adapter over all items so far and
 * stores "tpage" in totalPages. At the bottom of the list the scroll listener advances
 * Prefs.currentPage and calls loadArtList again, while canLoadMore holds back a second request
 * until a response arrives.
 */
package com.drarenor.statusdownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.ads.AppConstants;
import app.ads.EmptyIterator;
import app.ads.Prefs;
import app.ads.ResourcePaths;
import app.ads.VideoListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists one category's videos page by page, using the shared Prefs.currentPage counter as the current
 * page number.
 */
public class ArtistList extends Activity{

    /**
     * Scroll metrics are refreshed on each downward scroll; lastVisiblePosition is also where
     * onResponse scrolls back to after rebuilding the list.
     */
    public int visibleCount, totalCount, firstVisiblePosition, lastVisiblePosition, totalPages, artId;
    public RecyclerView recyclerView;
    public TextView titleView;
    public ArrayList<Object> items;
    public ImageView backButton;
    public LinearLayoutManager layoutManager;
    /**
     * Set false when a page is requested by scrolling and true again in onResponse, so scrolling
     * cannot start a second request while one is pending.
     */
    public boolean canLoadMore = true;
    public VideoListAdapter adapter;
    public EmptyIterator currentItem;
    public JSONArray jsonList;
    /**
     * JSON keys read from each entry of the response's "list" array.
     */
    public String idKey = "id", languageKey = "lan", nameKey = "nm", viewCountKey = "vc";
    /**
     * pageNumber mirrors Prefs.currentPage as text and is sent as the "pn" body parameter.
     */
    public String artIdText, pageNumber, artName;
    public ProgressBar progressBar;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Prefs.currentPage is static and also read by LanguageList, so resetting it here makes
        // the next list screen start from page 1.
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
        items = new ArrayList<>();
        recyclerView = findViewById(R.id.recycle);
        backButton = findViewById(R.id.back);
        Context context = getApplicationContext();
        // This adapter is not attached to the RecyclerView; onResponse replaces it with one built
        // over the loaded items.
        adapter = new VideoListAdapter(context, this);
        titleView =  findViewById(R.id.txt);
        recyclerView.setHasFixedSize(true);
        Intent in = getIntent();
        // A missing "Art" extra gives id 0, which is still sent as idCL.
        artId = in.getIntExtra("Art", 0);
        artIdText = String.valueOf(artId);
        artName = in.getStringExtra("artName");
        titleView.setText(artName);
        titleView.setTypeface(Prefs.typeface);
        progressBar = findViewById(R.id.item_progress_bar);

        layoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A counter of 0 means paging finished or never started, so the screen starts at page 1;
        // any other value resumes at that page, for example a counter left at 3 requests page 3
        // first.
        if(Prefs.currentPage==0) {
            Prefs.currentPage = 1;
            pageNumber = String.valueOf(1);
        }else{
            pageNumber = String.valueOf(Prefs.currentPage);
        }
        loadArtList();



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed resets the shared page counter before the activity closes.
                onBackPressed();
                finish();
            }
        });




        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging; upward ones and layout passes with dy
                // 0 are ignored.
                if (dy > 0) {
                    visibleCount = layoutManager.getChildCount();
                    totalCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Load the next page once the end of the list is reached
                    if (canLoadMore && (visibleCount + firstVisiblePosition) >= totalCount) {
                        canLoadMore = false;
                                Log.v("...", "Last Item Wow !");
                                // Prefs.currentPage runs from 1 up to totalPages. With totalPages 3,
                                // pages 2 and 3 are requested after page 1, and the scroll after
                                // that sets the counter back to 0.
                                if (Prefs.currentPage < totalPages) {
                                    Prefs.currentPage++;
                                    pageNumber = String.valueOf(Prefs.currentPage);
                                    // The progress bar stays visible until onResponse hides it.
                                    progressBar.setVisibility(View.VISIBLE);
                                    loadArtList();
                                } else {
                                    // Only a scroll at the last page resets the counter and shows
                                    // the completion toast; paging then stays off.
                                    Prefs.currentPage = 0;
                                    Toast.makeText(getApplicationContext(), "Loading data completed", Toast.LENGTH_SHORT).show();
                                    progressBar.setVisibility(View.GONE);
                                }
                    }
                }
            }
        });
    }

    public void loadArtList() {
        // Each call posts one page request, taking the id and page from the fields at call time,
        // so pageNumber must be set before calling.
        ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder<>(AppConstants.serverUrl+ResourcePaths.scriptPath+"/appGetHierarchyVideoListById.php");
        request.addBodyParameter("pwd", "YOUR_API_PASSWORD");
        request.addBodyParameter("pkg", "com.pkg.id.here");
        request.addBodyParameter("idCL", artIdText);
        request.addBodyParameter("pn", pageNumber);
        // ArtistList sends frCL 1 here, while LanguageList sends 2 to the same script.
        request.addBodyParameter("frCL", "1");
        request.setTag("test");
        request.setPriority(Priority.MEDIUM);
        ANRequest postLoad = new ANRequest<>(request);
        postLoad.getAsJSONObject(new JSONObjectRequestListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(JSONObject data) {
                try {
                    jsonList = data.getJSONArray("list");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each field is read in its own try, so an entry missing one key is still added
                // with that field left unset.
                for (int i = 0; i < jsonList.length(); i++) {
                    currentItem = new EmptyIterator();
                    JSONObject obj = null;

                    try {
                        obj = jsonList.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        currentItem.id = obj.getInt(idKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        currentItem.name = obj.getString(nameKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        currentItem.views = obj.getString(viewCountKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        currentItem.language = obj.getString(languageKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Items are appended and never cleared, so the list holds every page loaded
                    // since onCreate.
                    items.add(currentItem);
                }
                // A new adapter is built over the full item list on each response and attached;
                // scrollToPosition then returns the view to the last item visible when the request
                // started, position 0 for the first page.
                adapter = new VideoListAdapter(getApplicationContext(), items, ArtistList.this);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
                recyclerView.scrollToPosition(lastVisiblePosition);
                // Paging is re-enabled only after the page is shown.
                canLoadMore = true;
                progressBar.setVisibility(View.GONE);

                try {
                    // totalPages is read only after the page is added. Before the first response
                    // it is 0, so the first scroll-end check sees page 1 is not below 0 and
                    // resets the counter.
                    totalPages = data.getInt("tpage");
                } catch (Exception ex) {
                    Log.d("fdsf", ex.toString());
                }
            }

            @Override
            public void onError(ANError data) {
                // A failed request is only logged.
                Log.d("error",data.toString());
            }

        });

    }


}
