/*
 * Runs a paged text search against a server script and shows the results in a RecyclerView. Each
 * text change resets paging to page 1, stores the word in Prefs.searchWord and calls
 * loadSearchResults(), and scrolling to the end advances Prefs.currentPage and calls it again.
 * Each response is parsed into EmptyIterator items, which are appended to searchItems with a null
 * entry before every fifth item of a page; a new VideoListAdapter is then built over the whole
 * list. The back button uses the same interstitial flag polling as MainActivity's search button
 * before it returns to MainActivity.
 */
package com.drarenor.statusdownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends Activity {

    public EditText searchEdit;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView titleText;
    public VideoListAdapter searchAdapter;
    /**
     * Grows across pages for one search word and is emptied by beforeTextChanged whenever the text
     * is edited. It holds EmptyIterator items and null entries.
     */
    public ArrayList<Object> searchItems;
    /**
     * The scroll listener fills these from the layout manager. scrollPosition is the last visible
     * row, used to scroll back after the adapter is replaced.
     */
    public int visibleCount, firstVisibleItem, totalItems, scrollPosition;
    public LinearLayoutManager layoutManager;
    /**
     * JSON field names read from each result object: idKey, nameKey, viewCountKey and languageKey
     * fill id, name, views and language.
     */
    public String categoryKey = "cat";
    public String idKey = "id";
    public String languageKey = "lan";
    /**
     * Allows one page load per scroll to the end: the scroll listener clears it, and a fully
     * parsed response sets it back.
     */
    public boolean canLoadMore = true;
    public JSONArray resultList;
    public String nameKey = "nm";
    public String viewCountKey = "vc";
    /**
     * The page number sent in the pn body parameter, kept in step with Prefs.currentPage.
     */
    public String pageNumber;
    /**
     * Set from the tpage field of each response. It stays 0 until the first answer arrives, so a
     * scroll to the end before then takes the stop branch.
     */
    public int totalPages;
    public ProgressBar progressBar;
    public EmptyIterator currentItem;
    /** Counts the requests sent; only the answer to the latest one is added. */
    public int requestCount;
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        searchItems = new ArrayList<>();


        recyclerView = (RecyclerView) findViewById
                (R.id.searchRec);
        searchEdit = (EditText) findViewById(R.id.searchtxt);
        titleText = (TextView) findViewById(R.id.textView3);

        titleText.setText("Categories");
        titleText.setTypeface(Prefs.typeface);
        backButton = (ImageView) findViewById(R.id.back);

        Context context = getApplicationContext();
        // This first adapter is never set on the RecyclerView; loadSearchResults sets a fresh
        // adapter after each answer.
        searchAdapter = new VideoListAdapter(context, SearchActivity.this);
        recyclerView.setHasFixedSize(true);
        progressBar =(ProgressBar) findViewById(R.id.progress);
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Prefs.currentPage holds the current page across screens; 0 means "not started" and is turned
        // into page 1.
        if (Prefs.currentPage == 0) {
            Prefs.currentPage = 1;
            pageNumber = String.valueOf(1);
        } else {
            pageNumber = String.valueOf(Prefs.currentPage);
        }

        // A word already stored in Prefs starts the search right away, with the page chosen above.
        if (Prefs.searchWord != null) {


            loadSearchResults();

        }


        // Back first triggers the interstitial. The poll below then opens MainActivity and
        // finishes this screen.
        backButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                FB_Google_Intertitial.showInterstitial(SearchActivity.this);
                // Poll the interstitial state and go back once the ad is done
                final  Timer mytimer = new Timer();
                final TimerTask count = new TimerTask() {
                    @Override
                    public void run() {
                        // Same flag handshake as the search button: go back right away if no ad is
                        // showing, or else wait for isAdDismissed.
                        if (FB_Google_Intertitial.isAdShowing) {
                            if (FB_Google_Intertitial.isAdDismissed) {
                                Log.d("dsdsf",""+ FB_Google_Intertitial.isAdDismissed);
                                System.out.println("jjjjjjjjjjjj");
                                FB_Google_Intertitial.isAdDismissed = false;
                                FB_Google_Intertitial.isAdShowing = false;
                                mytimer.cancel();

                                Intent mainIntent = new Intent(SearchActivity.this, MainActivity.class);
                                startActivity(mainIntent);

                                finish();
                            }
                            else{
                                Log.d("dsdsf",""+ FB_Google_Intertitial.isAdDismissed);

                                System.out.println("jjjjjjjjjjjjjjj");
                            }
                        }
                        else {
                            FB_Google_Intertitial.isAdDismissed = false;
                            FB_Google_Intertitial.isAdShowing = false;
                            mytimer.cancel();

                            Intent mainIntent = new Intent(SearchActivity.this, MainActivity.class);
                            startActivity(mainIntent);

                            finish();
                        }
                    }
                };
                // Polls at once and then every 3 ms until a branch cancels the timer.
                mytimer.scheduleAtFixedRate(count, 0, 3);

            }
        });


        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, so dy <= 0 never loads more.
                if (dy > 0) {
                    visibleCount = layoutManager.getChildCount();
                    totalItems = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    scrollPosition = layoutManager.findLastVisibleItemPosition();

                    // Example: with 6 rows visible, the first visible at 14 and 20 items in all, 6
                    // + 14 = 20 >= 20, so the end is reached and canLoadMore is cleared until the
                    // next answer.
                    if (canLoadMore && (visibleCount + firstVisibleItem >= totalItems)) {
                        canLoadMore = false;

                        Log.v("...", "Last Item Wow !");

                        // The page is advanced while it is below totalPages (pages run 1 to
                        // totalPages). For example, with totalPages 3 and currentPage 3, the stop branch
                        // is reached and no page 4 is requested.
                        if (Prefs.currentPage < totalPages) {
                            Prefs.currentPage++;
                            pageNumber = String.valueOf(Prefs.currentPage);


                            //Do pagination.. i.e. fetch new data
                            final Handler handler = new Handler();
                            // The load runs 200 ms later on the Handler's thread, with pageNumber
                            // already set for it.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("haint", "Load More 2");

                                    loadSearchResults();
                                }
                            }, 200);
                        } else {
                            // A currentPage of 0 makes the next SearchActivity treat paging as not
                            // started.
                            Prefs.currentPage = 0;
                            Toast.makeText(getApplicationContext(), "Loading data completed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        searchEdit.setTextIsSelectable(true);
        searchEdit.requestFocus();
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                Context context = getApplicationContext();

                InputMethodManager
                        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                // Returning true marks the touch as handled, so the EditText's own touch handling
                // does not run; the keyboard is shown here instead.
                imm.showSoftInput(searchEdit, 0);
                return true;
            }
        });

        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Every edit empties the result list before the new text is applied.
                searchItems.clear();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable v) {


                ArrayList<Object> filterdNames = new ArrayList<>();

                //looping through existing elements

                for (EmptyIterator entry : (ArrayList<EmptyIterator>) (ArrayList) searchItems) {

                    // String.contains is case-sensitive: "Love" matches "Love Song" but not "love
                    // song".
                    if (entry.name.contains(v.toString())) {
                        filterdNames.add(entry);
                    }

                }

                // The filtered list goes to searchAdapter at once, and the server's answer later
                // replaces the adapter.
                searchAdapter.items = filterdNames;
                searchAdapter.notifyDataSetChanged();

                // The typed text becomes the shared search word and is sent on every keystroke,
                // from page 1.
                Prefs.currentPage = 1;
                pageNumber = String.valueOf(1);
                Prefs.searchWord = v.toString();
                if (Prefs.searchWord != null) {
                    loadSearchResults();
                }

            }
        });


    }


    /**
     * Appends the page's items to searchItems and rebuilds the adapter from that list, then
     * restores scrollPosition. An answer that comes after a newer request was sent is dropped.
     */
    public void loadSearchResults() {

        // The URL is built from shared constants plus the script name. The POST carries the search
        // word from Prefs and the page from pageNumber.
        String tempUrl = AppConstants.serverUrl + ResourcePaths.scriptPath + "/appSearchVideoList.php";

        ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder<>(tempUrl);
        request.addBodyParameter("pwd", "YOUR_API_PASSWORD");
        request.addBodyParameter("pkg", "com.pkg.id.here");
        request.addBodyParameter("searchWord", Prefs.searchWord);
        request.addBodyParameter("pn", pageNumber);
        request.setTag("test");
        request.setPriority(Priority.MEDIUM);
        // Example: typing "a" and then "ab" sends requests 1 and 2. If answer 1 arrives after
        // request 2 was sent, sent is 1 while requestCount is 2.
        final int sent = ++requestCount;
        ANRequest searchRequest = new ANRequest<>(request);
        searchRequest.getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onResponse(JSONObject response) {
                // A newer request (a newer word) has cleared the list since; this late answer is dropped.
                if (sent != requestCount) {
                    return;
                }

                try {
                    resultList = response.getJSONArray("list");

                    // Index i restarts at 0 for each page, so the spacing is counted per page. For
                    // example, 12 results add nulls before items 5 and 10, which makes 14 entries
                    // in all.
                    for (int i = 0; i < resultList.length(); i++) {

                        //Start constructing video list

                        currentItem = new EmptyIterator();

                        JSONObject object = resultList.getJSONObject(i);

                        currentItem.id = object.getInt(idKey);

                        currentItem.name = object.getString(nameKey);

                        currentItem.views = object.getString(viewCountKey);

                        object.getString(categoryKey);

                        currentItem.language = object.getString(languageKey);

                        // every fifth position after the first also gets a null entry
                        if (i % 5 != 0) {
                            searchItems.add(currentItem);
                        } else if (i == 0) {
                            searchItems.add(currentItem);
                        } else {
                            searchItems.add(null);
                            searchItems.add(currentItem);
                        }
                    }


                    //setting new values to adapter

                    searchAdapter = new VideoListAdapter(getApplicationContext(), searchItems, SearchActivity.this);
                    // The adapter is rebuilt over the full list, so earlier pages stay on screen.
                    // scrollToPosition then returns to the last row seen before the load.
                    searchAdapter.notifyDataSetChanged();
                    recyclerView.setAdapter(searchAdapter);

                    recyclerView.scrollToPosition(scrollPosition);
                    canLoadMore = true;

                    // Only a fully parsed list hides the progress bar and sets canLoadMore back to
                    // true. A parse exception skips both, though items already added stay in
                    // searchItems.
                    progressBar.setVisibility(View.GONE);


                } catch (Exception e) {
                    Log.d("fdsf", e.toString());
                }
                try {

                    // tpage is read in its own try, so it still updates when the list part fails.
                    totalPages = response.getInt("tpage");

                } catch (Exception e) {
                    Log.d("fdsf", e.toString());
                }


            }

            @Override
            public void onError(ANError anError) {
                // Errors are only logged, and canLoadMore is not reset here.
                Log.d("error", anError.toString());
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Default back handling, which finishes this activity without the interstitial step used
        // by the back button.
        super.onBackPressed();
    }


}
