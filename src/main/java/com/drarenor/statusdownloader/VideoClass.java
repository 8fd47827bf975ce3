/*
 * Plays one server-hosted video, lists related videos below it page by page, and lets the user
 * download the clip to external storage, share the local copy or report the video. onCreate reads
 * the id, name, views and language from the launching intent and posts a view-counter request. It
 * then starts playback and calls loadRelatedVideos, whose responses rebuild the RecyclerView
 * adapter over the growing relatedVideos list. A scroll listener requests further pages through
 * the static Prefs.currentPage and the totalPages field. DownloadTask writes the video to a path
 * built from the name and views, and the share buttons check that same path, so a file there
 * counts as downloaded. Back presses are counted in shared preferences to decide when to show a
 * rate dialog.
 */
package com.drarenor.statusdownloader;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import app.ads.VideoBannerAdListener;
import app.ads.VideoItemClickListener;
import app.ads.VideoJsonCallback;
import app.ads.VideoSizeRunnable;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the video view's callback in onCreate and keeps most screen state in public
 * fields that the listeners, adapters and helper classes read and write.
 */
public class VideoClass extends AppCompatActivity implements UniversalVideoView.VideoViewCallback {

    /**
     * The keys languageKey, viewsKey, categoryKey, nameKey and idKey name the fields read from
     * each object of a related-videos response, e.g. "id" goes to EmptyIterator.id and "nm" to
     * EmptyIterator.name.
     */
    public String languageKey = "lan";
    /**
     * The report dialog's spinner shows these subjects through SpinnerAdapter, and the selected
     * one is sent as the "sub" parameter.
     */
    public String[] spinnerOptions = {"Copyright Issue", "Sexual Issue", "Other Issue",};
    /**
     * Static fields such as this one hold the views of the most recently created instance of this
     * activity.
     */
    public static TextView nameText;
    /**
     * The scroll listener refills these on each downward scroll. With 5 children visible, the
     * first at position 15 and 20 items in all, 5 + 15 >= 20 and the next page is requested.
     */
    public int totalItemCount, visibleCount, firstVisiblePosition;
    /**
     * videoFilePath is external storage + "/Video Status/" + name + "|" + views + "|.mp4". For
     * name "Sunrise" and views "120" it ends in "Video Status/Sunrise|120|.mp4". pageNumber is the
     * page string sent as "pn".
     */
    public String videoFilePath, videoName, videoViews, videoLanguage, pageNumber;
    public ImageView moreButton;
    /**
     * Counts only taps on the toolbar back button in this instance. This is separate from
     * Prefs.backPressCount, which is persisted by onBackPressed.
     */
    public int backPressCount = 0;
    public TextView spinnerValueText;
    public String videoIdText;
    public ImageView whatsappButton;
    /**
     * Accumulates the items of every page loaded. It is created once in onCreate and only appended
     * to, so each rebuilt adapter shows all pages loaded so far.
     */
    public ArrayList<EmptyIterator> relatedVideos;
    /**
     * Holds the array of the most recent response only; a response without "list" leaves it empty.
     */
    public JSONArray relatedVideoList;
    public NativeAd nativeAd;
    public ImageView rateButton, notNowButton;
    public VideoAdapter relatedAdapter;
    /**
     * Preferences file in which the rate dialog's buttons record FIRST_RUN.
     */
    public SharedPreferences preferences;
    public LinearLayoutManager layoutManager;
    public static TextView viewsText;
    public String viewsKey = "vc";
    public ImageView shareButton;
    public LinearLayout adContainer;
    public Toolbar toolbar;
    public ImageView backButton, instagramButton, facebookButton, popupDownloadView, popupCancelButton, sendButton;
    public EditText descriptionInput;
    public static ProgressBar progressBar, loadingBar;
    public TextView titleText, popupNameText;
    /**
     * startPosition is the millisecond offset passed to seekTo in onCreate. totalPages is the last
     * "tpage" value received and bounds the paging.
     */
    public int videoId, videoHeight, startPosition = 1, totalPages;
    public static UniversalMediaController mediaController;
    public ImageView downloadButton;
    public static UniversalVideoView videoView;
    public String videoUrl;
    public View videoLayout;
    public String categoryKey = "cat";
    public File videoFile;
    /**
     * Scratch reference for the item being parsed. Each loop pass assigns a new instance, so every
     * list entry is a distinct object.
     */
    public EmptyIterator currentVideo;
    public String nameKey = "nm";
    public String idKey = "id";
    public boolean fullscreen;
    public NativeAdLayout nativeAdLayout;

    /**
     * onCreateDialog compares its id with this; the download paths set it to
     * DIALOG_DOWNLOAD_PROGRESS (0) before a download starts.
     */
    public static int downloadDialogId;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public ProgressDialog downloadProgressDialog = null;
    /**
     * Playback position captured in onPause while the video plays; it is written to and read back
     * from the instance state under "SEEK_POSITION_KEY".
     */
    public int seekPosition;
    /**
     * Last visible list position from the scroll listener. After a page arrives the list is
     * scrolled back to it, because setting a new adapter resets the scroll.
     */
    public int completelyVisiblePosition;

    private static final String TAG = "VideoClass";
    public DownloadTask downloadTask = null;
    /**
     * Guards paging. The scroll listener sets it to false before requesting a page, and both the
     * response and the error callback set it back to true, so only one page request runs at a
     * time.
     */
    public boolean canLoadMore = true;
    /**
     * The video view's portrait layout params, saved when rotating to landscape and restored when
     * rotating back.
     */
    public RelativeLayout.LayoutParams defaultLayoutParams;

    public RecyclerView recyclerView;

    /**
     * Requests the related videos for videoIdText at page pageNumber and appends them to
     * relatedVideos. A failed request hides the loading bar and lets the next scroll to the end ask
     * for the same page again.
     */
    public void loadRelatedVideos() {
        Log.e("ddd", "" + videoIdText);
        String path =
                AppConstants.serverUrl + ResourcePaths.scriptPath + "/appRelatedVideoList.php";
        // Builds a form POST whose body carries the video id as "vId" and the page number string
        // as "pn", along with the fixed "pwd" and "pkg" parameters.
        ANRequest.PostRequestBuilder relatedBuilder = new ANRequest.PostRequestBuilder<>(path);
        relatedBuilder.addBodyParameter("pwd", "YOUR_API_PASSWORD");
        relatedBuilder.addBodyParameter("pkg", "com.pkg.id.here");
        relatedBuilder.addBodyParameter("vId", videoIdText);
        relatedBuilder.addBodyParameter("pn", pageNumber);
        relatedBuilder.setTag("test");
        relatedBuilder.setPriority(Priority.MEDIUM);

        new ANRequest<>(relatedBuilder)
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onResponse(JSONObject response) {
                        try {
                            relatedVideoList = response.getJSONArray("list");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            // no list in this answer: nothing to add, not the previous page again
                            relatedVideoList = new JSONArray();
                        }

                        // Each entry becomes a new EmptyIterator. A field missing from an entry is
                        // logged, leaves that member at its default, and the item is still added.
                        for (int j = 0; j < relatedVideoList.length(); j++) {
                            currentVideo = new EmptyIterator();
                            JSONObject object = null;
                            try {
                                object = relatedVideoList.getJSONObject(j);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {

                                currentVideo.id = object.getInt(idKey);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                currentVideo.name = object.getString(nameKey);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                currentVideo.views = object.getString(viewsKey);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // the category is read but not stored
                                object.getString(categoryKey);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                currentVideo.language = object.getString(languageKey);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            relatedVideos.add(currentVideo);
                        }

                        // A fresh adapter over the same shared list is set on every response.
                        // Example: with 20 items and position 19 last visible, page 2 makes 40
                        // items and the view returns to position 19.
                        relatedAdapter = new VideoAdapter(getApplicationContext(), relatedVideos);
                        relatedAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(relatedAdapter);
                        recyclerView.scrollToPosition(completelyVisiblePosition);
                        // Hides the spinner shown during paging and reopens paging for the next
                        // scroll to the end.
                        loadingBar.setVisibility(View.GONE);
                        canLoadMore = true;
                        try {
                            // A missing "tpage" leaves totalPages unchanged, which is 0 on the
                            // first page. The scroll listener then stops paging at the next scroll
                            // to the end.
                            totalPages = response.getInt("tpage");
                        } catch (Exception e) {
                            Log.d("fdsf", e.toString());
                        }

                    }

                    @Override
                    public void onError(ANError requestError) {
                        // Steps the stored page back by one. If page "3" failed, Prefs.currentPage
                        // becomes 2, and the scroll listener's increment turns it into 3 again.
                        Prefs.currentPage = Integer.parseInt(pageNumber) - 1;
                        loadingBar.setVisibility(View.GONE);
                        canLoadMore = true;
                    }
                });
    }

    /**
     * Binds each EmptyIterator of the given list to a list_videoview row: name, view count, a
     * thumbnail from the server, and a tap handled by VideoItemClickListener.
     */
    public class VideoAdapter extends RecyclerView.Adapter {
        /**
         * Reference to the enclosing activity, reachable from code that holds only the adapter.
         */
        public final VideoClass outer = VideoClass.this;
        public ArrayList<EmptyIterator> videos;
        public Context context;

        public VideoAdapter(Context context, ArrayList<EmptyIterator> list) {
            videos = list;
            this.context = context;
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText, viewsText;
            public LinearLayout itemLayout;
            public ImageView thumbnailView, moreView;

            @SuppressLint("WrongConstant")
            public VideoViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.name);
                viewsText = itemView.findViewById(R.id.views);
                itemLayout = itemView.findViewById(R.id.linear);
                moreView = itemView.findViewById(R.id.more);
                // The more icon is hidden in rows of the related list.
                moreView.setVisibility(View.INVISIBLE);
                thumbnailView = itemView.findViewById(R.id.imageview);

            }
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            VideoViewHolder holder = (VideoViewHolder) viewholder;

            // Reads from the same list object that loadRelatedVideos appends to, so the row count
            // and the data stay in step after each notify.
            final EmptyIterator video = videos.get(position);
            holder.nameText.setText(video.name);
            // For views "120" the row reads "120 views".
            holder.viewsText.setText(video.views + " views");
            holder.nameText.setTypeface(Prefs.typeface);
            holder.viewsText.setTypeface(Prefs.typeface);
            // The thumbnail URL is serverUrl + resource dir + "videothum/" + id + ".jpg", e.g.
            // ".../videothum/42.jpg"; the placeholder shows until it loads. Any exception from the
            // load is swallowed, so binding still attaches the click listener.
            try {
                Glide.with(context).load(AppConstants.serverUrl
                        + ResourcePaths.getResourceDir()
                        + "videothum/" + video.id + ".jpg")
                        .placeholder(R.drawable.placeholder)
                        .into(holder.thumbnailView);
            } catch (Exception e) {
            }
            // A new listener is created on each bind, carrying the adapter and the item bound to
            // this row.
            holder.itemLayout.setOnClickListener(new VideoItemClickListener(this, video));
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View videoView = LayoutInflater.from(context).inflate(R.layout.list_videoview, parent, false);
            return new VideoViewHolder(videoView);
        }
    }

    /**
     * Shows the rate-us dialog. Both buttons write FIRST_RUN, true after rating and false for not
     * now, commit it, dismiss the dialog and finish the activity, so the dialog is the last step
     * before the screen closes.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.rateus);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        notNowButton = (ImageView) dialog.findViewById(R.id.notnow);
        rateButton = (ImageView) dialog.findViewById(R.id.rate);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store app's market scheme first. If no activity handles it,
                    // ActivityNotFoundException leads to the same page over HTTP in a browser.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())
                    ));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())
                    ));
                }

                // commit writes synchronously, so the flag is stored before finish tears the
                // activity down.
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("FIRST_RUN", true);
                edit.commit();
                dialog.dismiss();
                finish();
            }
        });
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("FIRST_RUN", false);
                edit.commit();
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Prefs.backPressCount counts back presses and is persisted under "SNOW_DENSITY", so the count
        // carries over across launches.
        Prefs.backPressCount = getSharedPreferences("YOUR_PREF_NAME", MODE_PRIVATE).getInt("SNOW_DENSITY", Prefs.backPressCount) + 1;
        // The new count is the stored value plus one, so a stored 5 becomes 6 and triggers the
        // dialog below.
        SharedPreferences pref = getSharedPreferences("YOUR_PREF_NAME", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("SNOW_DENSITY", Prefs.backPressCount);
        edit.commit();
        Log.e("Ddddddddddd", Prefs.backPressCount + "");

        // the sixth counted back press asks for a rating and resets the counter
        int density = pref.getInt("SNOW_DENSITY", 0);
        // When the dialog is shown, super.onBackPressed is skipped, so the activity stays open
        // until one of the dialog's buttons calls finish. The reset is done both in memory and in
        // preferences, so the next round counts from 1 again.
        if (density == 6) {
            showRateDialog();
            Prefs.backPressCount = 0;
            edit.putInt("SNOW_DENSITY", 0);
            edit.commit();
        }
        else {

            super.onBackPressed();
        }

        // Leaves the video view's fullscreen mode when the flag is set.
        if (fullscreen) {
            videoView.setFullscreen(false);
        }

        // Every back press resets paging to page 1, so the next video opened starts its related
        // list from the first page.
        Prefs.currentPage = 1;
        pageNumber = String.valueOf(1);

    }

    @Override // in landscape the video fills the screen
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // Any exception while swapping the layout params is swallowed, so a rotation never crashes
        // the screen.
        try {
            // The current params are saved before being replaced, so that the portrait branch can
            // restore them.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                defaultLayoutParams = (
                        RelativeLayout.LayoutParams) videoView.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams = null;
                // The copy constructor is used only on KITKAT and later; the params are then
                // edited on this copy, not on the saved original.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    layoutParams = new RelativeLayout.LayoutParams(this.defaultLayoutParams);
                }
                layoutParams.setMargins(0, 0, 0, 0);
                // The video fills the landscape screen, centred in its parent.
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(layoutParams);
            } else {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    videoView.setLayoutParams(defaultLayoutParams);
                }
            }
        } catch (Exception ex) {
        }

    }


    @Override
    @SuppressLint({"WrongConstant", "UseRequireInsteadOfGet"})
    public void onCreate(Bundle savedInstanceState) {

        // Setup runs in order: window flags and ad, toolbar and views, intent extras, server
        // requests, playback, paging and finally the click listeners, each of which reads fields
        // bound earlier.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);

        // The screen stays on during playback, in a fullscreen window.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The native ad is loaded with a VideoBannerAdListener that receives this activity.
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new VideoBannerAdListener(this));
        nativeAd.loadAd();

        preferences = getSharedPreferences("PREFS_NAME", MODE_PRIVATE);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar title is cleared, so the toolbar shows only its own titleText.
        getSupportActionBar().setTitle(null);

        this.facebookButton = findViewById(R.id.fb);
        this.instagramButton = findViewById(R.id.insta);

        this.moreButton = findViewById(R.id.more);
        this.downloadTask = new DownloadTask();
        whatsappButton = findViewById(R.id.wp);
        shareButton = findViewById(R.id.share);
        downloadButton = findViewById(R.id.download);
        loadingBar = (ProgressBar) findViewById(R.id.progress);

        progressBar = findViewById(R.id.progress1);
        progressBar.setVisibility(View.VISIBLE);
        backButton = findViewById(R.id.back);

        titleText = findViewById(R.id.txt);
        titleText.setText("Trending");
        titleText.setTypeface(Prefs.typeface);
        // The "video" extra defaults to 0 when absent; the id string is sent as "vId" in every
        // request.
        videoId = getIntent().getIntExtra("video", 0);
        videoIdText = String.valueOf(videoId);
        relatedVideos = new ArrayList<EmptyIterator>();
        videoName = getIntent().getStringExtra("name");
        videoViews = getIntent().getStringExtra("views");
        videoLanguage = getIntent().getStringExtra("lan");
        // The same formula is repeated in DownloadTask, and the share buttons look for a file at
        // this path, so every copy must stay identical for a downloaded file to be found.
        videoFilePath = Environment.getExternalStorageDirectory() + File.separator + "Video Status" + File.separator + videoName + "|" + videoViews + "|.mp4";


        String path =
                AppConstants.serverUrl + ResourcePaths.scriptPath + "/appIncrementVideoCounterById.php";
        ANRequest.PostRequestBuilder videoBuilder = new ANRequest.PostRequestBuilder<>(path);
        videoBuilder.addBodyParameter("pwd", "YOUR_API_PASSWORD");
        videoBuilder.addBodyParameter("pkg", "com.pkg.id.here");
        videoBuilder.addBodyParameter("vId", videoIdText);
        videoBuilder.setTag("test");
        videoBuilder.setPriority(Priority.MEDIUM);

        // Posts the video id to appIncrementVideoCounterById.php; the response goes to
        // VideoJsonCallback, which is given this activity.
        new ANRequest<>(videoBuilder)
                .getAsJSONObject(new VideoJsonCallback(this));
        videoLayout = findViewById(R.id.video_layout);
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        // The media controller view is hidden from the start.
        mediaController.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);

        // Queued on videoLayout's handler, so VideoSizeRunnable runs on the UI thread after
        // onCreate returns, once the view is attached.
        videoLayout.post(new VideoSizeRunnable(this));
        videoView.setVideoViewCallback(this);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end the video returns to 1 ms instead of resting on the last frame;
                // playback is not restarted.
                videoView.seekTo(1);

            }
        });
        // startPosition starts at 1, so this branch runs unless the field is changed before this
        // point.
        if (startPosition != 0) {
            videoView.seekTo(startPosition);
            videoView.start();
        } else {
            videoView.seekTo(1);
            progressBar.setVisibility(View.GONE);
        }

        // A stored page of 0 means "not started" or "paging finished", so it restarts at page 1.
        // Otherwise it resumes the page left in Prefs.currentPage.
        if (Prefs.currentPage == 0) {
            Prefs.currentPage = 1;
            pageNumber = String.valueOf(1);
        } else {
            pageNumber = String.valueOf(Prefs.currentPage);
        }


        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toolbar back taps are counted per instance; the seventh shows the rate dialog
                // instead of leaving.
                backPressCount++;
                if (backPressCount == 7) {
                    showRateDialog();

                } else {
                    // onBackPressed also updates the persisted back-press count and resets paging.
                    // finish() then closes the screen, unless that handling showed the rate dialog
                    // (it resets the count to 0), whose buttons finish it.
                    onBackPressed();
                    if (Prefs.backPressCount != 0) {
                        finish();
                    }
                }

            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        // Vertical and not reversed, so new pages appear below the items already shown.
        layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The stream URL is serverUrl + resource dir + "video/" + id + ".mp4", e.g.
        // ".../video/42.mp4"; DownloadTask downloads from this same URL.
        videoUrl = AppConstants.serverUrl
                + ResourcePaths.getResourceDir()
                + "video/" + videoId + ".mp4";
        videoFile = new File(videoFilePath);
        // The icons show whether a local copy exists: one set when no file is at videoFilePath,
        // and the other set, which onPostExecute also applies, when it is present.
        if (!videoFile.exists()) {
            whatsappButton.setImageResource(R.drawable.what);
            facebookButton.setImageResource(R.drawable.fb);
            instagramButton.setImageResource(R.drawable.ista);
            shareButton.setImageResource(R.drawable.share);
        } else {
            whatsappButton.setImageResource(R.drawable.whatsapp);
            facebookButton.setImageResource(R.drawable.fbis);
            instagramButton.setImageResource(R.drawable.insta);
            shareButton.setImageResource(R.drawable.sharet);
        }
        nameText = (TextView) findViewById(R.id.nm);
        viewsText = (TextView) findViewById(R.id.vc);

        nameText.setText(videoName);
        // For views "120" and language "en" this reads "120 Views | en".
        viewsText.setText(videoViews + " Views | " + videoLanguage);

        nameText.setTypeface(Prefs.typeface);
        viewsText.setTypeface(Prefs.typeface);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The method is not public API, so it is looked up and called by reflection;
                // invoke(null) calls it as a static method. A failure is only logged.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Requests the first page now that pageNumber is set from Prefs.currentPage above.
        loadRelatedVideos();

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) { //check for scroll down
                    visibleCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // Stored so the response handler can scroll back here after it sets the new
                    // adapter.
                    completelyVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    if (canLoadMore && (visibleCount + firstVisiblePosition) >= totalItemCount) {
                        canLoadMore = false;
                        Log.v("...", "Last Item Wow !");
                        // Prefs.currentPage holds the current related-videos page and survives this
                        // activity because it is static. Pages run from 1 to totalPages, which
                        // the last response set from "tpage", so it is advanced only while it is
                        // below totalPages.
                        if (Prefs.currentPage < totalPages) {
                            Prefs.currentPage++;
                            pageNumber = String.valueOf(Prefs.currentPage);
                            loadRelatedVideos();

                        } else {
                            // Once the last page is loaded the page counter is reset to 0 and no
                            // request is sent, so paging stays off. The next onCreate treats 0 as
                            // "start at page 1".
                            Prefs.currentPage = 0;
                            Toast.makeText(getApplicationContext(), "Loading data completed", Toast.LENGTH_SHORT).show();
                            loadingBar.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // Opens a non-cancelable choice between reporting the video and cancelling; the report
        // choice opens a second dialog with a subject spinner and a description field.
        this.moreButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View param) {
                        AlertDialog.Builder adb =
                                new AlertDialog.Builder(VideoClass.this, R.style.Alert);
                        adb.setMessage("this is message");
                        adb.setTitle("video status");
                        // This second setMessage replaces the first one, so only this text is
                        // shown.
                        adb.setMessage("What do you want with this ?");
                        adb.setCancelable(false);
                        adb.setPositiveButton("Report this video",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        final Dialog reportDialog = new Dialog(VideoClass.this);
                                        reportDialog.setContentView(R.layout.popup_menu);
                                        reportDialog.getWindow()
                                                .setBackgroundDrawableResource(android.R.color.transparent);

                                        popupNameText = (TextView) reportDialog.findViewById(R.id.nam);
                                        popupDownloadView = (ImageView) reportDialog.findViewById(R.id.down);
                                        sendButton = (ImageView) reportDialog.findViewById(R.id.send);
                                        popupCancelButton = (ImageView) reportDialog.findViewById(R.id.cancel);
                                        popupNameText.setText(videoName);
                                        popupNameText.setTypeface(Prefs.typeface);

                                        descriptionInput = (EditText) reportDialog.findViewById(R.id.edit);

                                        Spinner spinner = (Spinner)
                                                reportDialog.findViewById(R.id.pioedittxt5);
                                        // The selection is set before the adapter exists; with the
                                        // adapter set, the spinner shows the first subject.
                                        spinner.setSelection(0);
                                        spinner.setAdapter(new SpinnerAdapter(VideoClass.this,
                                                R.layout.spinner_text, spinnerOptions));

                                        popupCancelButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                reportDialog.dismiss();
                                            }
                                        });
                                        popupDownloadView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The selection listener is attached only when this
                                                // view is tapped. Send reads the spinner's current
                                                // selection itself, so the subject is right either way.
                                                spinner.setOnItemSelectedListener(
                                                        new AdapterView.OnItemSelectedListener() {
                                                            @Override
                                                            public void onItemSelected(
                                                                    AdapterView<?> parent, View view,
                                                                    int position, long id) {
                                                                String selectedSpinnerItem =
                                                                        parent.getItemAtPosition(position)
                                                                                .toString();
                                                                // Stores the picked subject; the send button
                                                                // overwrites it with the spinner's current selection
                                                                // anyway.
                                                                Prefs.reportSubject = selectedSpinnerItem;
                                                            }

                                                            @Override
                                                            public void onNothingSelected(AdapterView<?> parent) {

                                                            }
                                                        });



                                            }
                                        });
                                        sendButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The description is stored in Prefs.reportMessage and
                                                // sent as "msg".
                                                Prefs.reportMessage = descriptionInput.getText().toString();
                                                Prefs.reportSubject = spinner.getSelectedItem().toString();
                                                // An empty description is only asked for; nothing
                                                // is sent.
                                                if (Prefs.reportMessage.trim().equals("")) {
                                                    Toast.makeText(getApplicationContext(),
                                                            "Add the description",
                                                            Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                String path =
                                                        AppConstants.serverUrl + ResourcePaths.scriptPath + "/appReportingVideo.php";
                                                ANRequest.PostRequestBuilder videoBuilder = new ANRequest.PostRequestBuilder<>(path);
                                                videoBuilder.addBodyParameter("pwd",
                                                        "YOUR_API_PASSWORD");
                                                videoBuilder.addBodyParameter("pkg", "com.pkg.id.here");
                                                videoBuilder.addBodyParameter("sub", Prefs.reportSubject);
                                                videoBuilder.addBodyParameter("msg", Prefs.reportMessage);
                                                // "viddetail" is the id string followed directly by
                                                // the name, e.g. "42Sunrise".
                                                videoBuilder.addBodyParameter("viddetail",
                                                        videoIdText + videoName);
                                                videoBuilder.setTag("test");
                                                videoBuilder.setPriority(Priority.MEDIUM);
                                                // The response body is not used, and errors are only
                                                // logged.
                                                new ANRequest<>(videoBuilder)
                                                        .getAsJSONObject(new JSONObjectRequestListener() {

                                                            @Override
                                                            public void onResponse(JSONObject response) {


                                                            }

                                                            @Override
                                                            public void onError(ANError requestError) {
                                                                Log.d("eroorrrr", requestError.toString());
                                                            }
                                                        });


                                                // The dialog closes and success is shown right after
                                                // the request is queued, without waiting for the
                                                // server's answer.
                                                reportDialog.dismiss();
                                                Toast.makeText(getApplicationContext(),
                                                        "successfully Completed",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        reportDialog.show();
                                    }
                                });
                        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        adb.show();
                    }
                });


        // A file already at videoFilePath only shows "Downloaded". Otherwise a new DownloadTask
        // runs, not the instance created in onCreate.
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {

                videoFile = new File(videoFilePath);

                if (videoFile.exists()) {
                    Toast.makeText(getApplicationContext(), "Downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    VideoClass.downloadDialogId = DIALOG_DOWNLOAD_PROGRESS;

                    new DownloadTask().execute();
                    // Re-enables the share buttons, which their own handlers disable when tapped
                    // while no file exists.
                    whatsappButton.setClickable(true);
                    facebookButton.setClickable(true);
                    instagramButton.setClickable(true);
                    shareButton.setClickable(true);

                }
            }
        });

        // With no local file, the first tap disables the button until the download button
        // re-enables it. With a file, it checks whether the "com.whatsapp" package is installed
        // and sends the video to that package's ContactPicker.
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {
                try {
                    videoFile = new File(videoFilePath);

                    if (!videoFile.exists()) {

                        whatsappButton.setClickable(false);
                    } else {
                        whatsappButton.setClickable(true);

                        boolean isAppInstalled = false;
                        try {
                            getApplicationContext()
                                    .getPackageManager()
                                    .getApplicationInfo("com.whatsapp", 0);
                            isAppInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            isAppInstalled = false;
                        }

                        // The toast is only informational; the explicit intent below is still
                        // started, and any exception from startActivity ends in the empty outer
                        // catch.
                        if (!isAppInstalled) {
                            Toast.makeText(getApplicationContext(), "whatsapp is not installed", Toast.LENGTH_SHORT).show();
                        }

                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        Uri uri = Uri.fromFile(videoFile);

                        // The component is named explicitly, so no chooser is shown and only that
                        // activity can receive the video.
                        sharingIntent.setComponent(
                                new ComponentName(
                                        "com.whatsapp", "com.whatsapp.ContactPicker"));
                        sharingIntent.setType("video/mp4");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Grants the receiving app read access to the URI passed as EXTRA_STREAM.
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(sharingIntent);

                    }
                } catch (Exception e) {
                }


            }
        });

        // Same flow as the previous button, checking the "com.facebook.katana" package; exceptions
        // are logged.
        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {
                try {
                    videoFile = new File(videoFilePath);

                    if (!videoFile.exists()) {
                        facebookButton.setClickable(false);

                    } else {
                        facebookButton.setClickable(true);


                        boolean isAppInstalled = false;
                        try {
                            getApplicationContext()
                                    .getPackageManager()
                                    .getApplicationInfo("com.facebook.katana", 0);

                            isAppInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            isAppInstalled = false;
                        }

                        if (!isAppInstalled) {
                            Toast.makeText(getApplicationContext(), "facebook is not installed", Toast.LENGTH_SHORT).show();
                        }

                        // the intent is prepared but not started
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        Uri uri = Uri.fromFile(videoFile);

                        sharingIntent.setPackage("com.facebook.katana");

                        sharingIntent.setType("video/mp4");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    }
                } catch (Exception e) {
                    Log.e("dfgfgfg", e.toString());
                }


            }
        });


        // Same flow, checking "com.instagram.android"; here the share intent is sent only when the
        // package is installed.
        this.instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {
                try {
                    videoFile = new File(videoFilePath);

                    if (!videoFile.exists()) {
                        instagramButton.setClickable(false);
                    } else {
                        instagramButton.setClickable(true);


                        boolean isAppInstalled = false;
                        try {
                            getApplicationContext()
                                    .getPackageManager()
                                    .getApplicationInfo("com.instagram.android", 0);

                            isAppInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            isAppInstalled = false;
                        }

                        if (!isAppInstalled) {
                            Toast.makeText(getApplicationContext(), "Instagram is not installed", Toast.LENGTH_SHORT).show();

                        } else {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            Uri uri = Uri.fromFile(videoFile);

                            // setPackage limits delivery to that package while leaving it to
                            // choose its own receiving activity.
                            sharingIntent.setPackage("com.instagram.android");
                            sharingIntent.setType("video/mp4");
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(sharingIntent);
                        }


                    }
                } catch (Exception e) {
                }

            }
        });
        // Shares the local file through the system chooser with any app that accepts video,
        // together with a store link text.
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param) {

                videoFile = new File(videoFilePath);

                if (!videoFile.exists()) {
                    shareButton.setClickable(false);
                } else {
                    shareButton.setClickable(true);


                    String shareBody = "get it on:  https://play.google.com/store/apps/details?id=com.example.videostatus";

                    Uri backUri = Uri.fromFile(videoFile);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, backUri);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser titled "send" is shown each time instead of a remembered default
                    // app.
                    startActivity(Intent.createChooser(shareIntent, "send"));
                }
            }

        });


    }


    /**
     * Builds the dialog for a legacy showDialog(id) call. It returns a non-cancelable horizontal
     * ProgressDialog only when id equals downloadDialogId, and null for any other id.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (downloadDialogId == id) {

            this.downloadProgressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            this.downloadProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.downloadProgressDialog.setCancelable(false);
            this.downloadProgressDialog.setCanceledOnTouchOutside(false);

            return this.downloadProgressDialog;
        } else {

            return null;
        }
    }


    /**
     * Downloads videoUrl into the "Video Status" folder while showing a cancellable progress
     * dialog. Errors are logged and remove the partly written file.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        public Dialog progressDialog;
        public ProgressBar progressBar;
        public TextView progressText;
        public Button cancelButton;
        public File downloadedFile;

        /**
         * The params are not used; the source URL and the target name come from the activity's
         * fields.
         */
        @Override
        protected String doInBackground(String... params) {


            // Recomputes the path with the same formula as onCreate, so downloadedFile below
            // points to the file the share buttons check.
            videoFilePath = Environment.getExternalStorageDirectory() + File.separator + "Video Status" + File.separator + videoName + "|" + videoViews + "|.mp4";

            InputStream in = null;
            HttpURLConnection http = null;
            FileOutputStream output = null;
            try {

                String dir = Environment.getExternalStorageDirectory() + File.separator + "Video Status";
                File direct = new File(dir);
                // mkdir creates only the last folder level, and its result is not checked; an
                // existing folder is left as is.
                direct.mkdir();

                File targetFile = new File(direct, videoName + "|" + videoViews + "|.mp4");
                // Rejects a name that resolves outside the folder. A name of "../x" with views
                // "120" resolves to the storage root's "x|120|.mp4", which lacks the folder
                // prefix, so IOException is thrown before any connection is made.
                if (!isInsideFolder(direct, targetFile)) {
                    throw new IOException("Invalid video file name");
                }

                URL url = new URL(videoUrl);
                http = (HttpURLConnection) url.openConnection();
                http.setRequestMethod("GET");
                http.setDoOutput(true);
                http.connect();
                // getContentLength returns -1 when the server sends no length; the value is used
                // only to compute percentages.
                int lengthOfFile = http.getContentLength();

                output = new FileOutputStream(targetFile);
                // Set only after the output stream has opened the target, so the catch below
                // deletes a file only once writing could have started.
                downloadedFile = new File(videoFilePath);

                in = http.getInputStream();
                int bytesRead = -1;
                long total = 0;
                byte[] buffer = new byte[1024];
                while ((bytesRead = in.read(buffer)) != -1) {
                    total += bytesRead;
                    // Percent done is total * 100 / length in long arithmetic before the cast.
                    // With 262144 of 1048576 bytes read this is 25, shown as "25% Downloading".
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    output.write(buffer, 0, bytesRead);
                }
                output.flush();
                in.close();
                output.close();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // A failed copy leaves no partial file, which would count as downloaded.
                if (downloadedFile != null) {
                    downloadedFile.delete();
                }
            } finally {
                // Closes the streams again even on success, where they are already closed; closing
                // twice is harmless and any IOException here is ignored.
                try {
                    if (output != null) output.close();
                    if (in != null) in.close();
                } catch (IOException e) {
                }
                if (http != null) http.disconnect();
            }


            return (null);
        }

        /**
         * Compares canonical paths, which resolve "." and ".." and symlinks. The separator
         * appended to the folder path keeps a sibling such as "Video Status2" from passing the
         * prefix check.
         */
        private boolean isInsideFolder(File folder, File file) throws IOException {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        }

        @Override
        protected void onProgressUpdate(String... progress) {

            // Runs on the UI thread with the string published from doInBackground, parsed back to
            // an int.
            progressBar.setProgress(Integer.parseInt(progress[0]));

            progressText.setText(progress[0] + "% Downloading");
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);

            // Closes the custom progress dialog opened in onPreExecute.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Switches the share icons to their downloaded look only if the file exists after the
            // task, so a failed or deleted download leaves the old icons.
            if (this.downloadedFile != null && this.downloadedFile.exists()) {
                VideoClass.this.whatsappButton.setImageResource(R.drawable.whatsapp);
                VideoClass.this.shareButton.setImageResource(R.drawable.sharet);
                VideoClass.this.instagramButton.setImageResource(R.drawable.insta);
                VideoClass.this.facebookButton.setImageResource(R.drawable.fbis);

            }


        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is visible before any
            // bytes arrive.
            VideoClass.downloadDialogId = DIALOG_DOWNLOAD_PROGRESS;

            // A custom layout dialog is shown instead of the ProgressDialog from onCreateDialog;
            // its bar and text receive the onProgressUpdate values.
            this.progressDialog = new Dialog(VideoClass.this);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.progress_dialog);


            progressText = (TextView) progressDialog.findViewById(R.id.t12);
            cancelButton = (Button) progressDialog.findViewById(R.id.b11);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.pb);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);

            progressDialog.show();
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (progressDialog != null) {
                        // Cancel closes the dialog, deletes any partial file so it is not taken as
                        // downloaded, and cancels the task with interruption. AsyncTask then calls
                        // onCancelled instead of onPostExecute.
                        progressDialog.cancel();

                        if (downloadedFile != null)
                            if (downloadedFile.exists())
                                downloadedFile.delete();
                        DownloadTask.this.cancel(true);


                    }
                }
            });

        }
    }

    @Override
    public void onPause() {
        super.onPause();


        Log.d(VideoClass.TAG, "onPause ");
        // The position is saved only when the video is playing, so pausing an already paused video
        // keeps the earlier value.
        if (VideoClass.videoView != null && VideoClass.videoView.isPlaying()) {
            this.seekPosition = videoView.getCurrentPosition();
            Log.d(VideoClass.TAG, "onPause mSeekPosition=" + this.seekPosition);
            VideoClass.videoView.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent.
        this.seekPosition = savedInstanceState.getInt("SEEK_POSITION_KEY");
        Log.d(VideoClass.TAG, "onRestoreInstanceState Position=" + this.seekPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The log shows the live position, but the value stored is seekPosition from the last
        // onPause.
        Log.d(VideoClass.TAG, "onSaveInstanceState Position=" + videoView.getCurrentPosition());
        outState.putInt("SEEK_POSITION_KEY", this.seekPosition);
    }


    /**
     * Used by the report spinner: both the closed view and the dropdown rows inflate spinner_text
     * and show items[position]. A new view is inflated on every call, and convertView is not
     * reused.
     */
    public class SpinnerAdapter extends ArrayAdapter<String> {
        public SpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
            items = objects;
        }

        public String[] items;

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, parent);
        }

        public final View getCustomView(final int position, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View mySpinner = inflater.inflate(R.layout.spinner_text, parent, false);


            // Overwrites the activity's spinnerValueText field on each call, so it ends up holding
            // the row built most recently.
            spinnerValueText = (TextView) mySpinner.findViewById(R.id.tv_spinnervalue);
            spinnerValueText.setText(items[position]);

            return mySpinner;
        }
    }
}
