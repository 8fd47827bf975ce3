/*
 * Binds a mixed list of video entries, native ads and null placeholders to a RecyclerView.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Ad rows are drawn by FB_Google_Native.inflateAd; video rows get name,
 * view count, language, font and a Glide thumbnail. Tapping a thumbnail shows an interstitial and
 * starts a Timer that polls the shared FB_Google_Intertitial flags, then opens VideoClass with the
 * entry's details. The items list is held by reference, so callers that append to it must notify
 * the adapter.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.drarenor.statusdownloader.R;
import com.drarenor.statusdownloader.VideoClass;
import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;
import com.drarenor.statusdownloader.ad.FB_Google_Native;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Rows are either videos (EmptyIterator, view type 0) or native ads (NativeAd, view type 2); null
 * slots added by the callbacks report type 1 and stay blank.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the page callbacks, which append to this same list; positions here count
     * placeholders and ads as rows.
     */
    public ArrayList<Object> items;
    public Context context = null;
    public Activity activity;
    public LayoutInflater inflater = null;

    public VideoAdapter(Context context, ArrayList<Object> items, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        // Used for video rows; ad rows inflate through their parent's context instead.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null slot gets type 1: a blank video row that never reuses a bound video row.
        if (items.get(position) instanceof NativeAd)
            return 2;
        else if (items.get(position) == null)
            return 1;
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        int viewType = getItemViewType(pos);

        // Ad rows end after this block: the EmptyIterator cast below throws for a NativeAd, and
        // the outer catch silently stops the bind.
        if (viewType == 2) {
            NativeAd nativeAd = (NativeAd) items.get(pos);
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            FB_Google_Native.inflateAd(activity, nativeAd, adViewHolder.adLayout);
        }

        try {

            // For a null slot the cast succeeds, and its holder's type 1 ends the bind below.
            final EmptyIterator currentItem = (EmptyIterator) items.get(pos);
            // Type 1 holders are VideoViewHolders too (see onCreateViewHolder), so this cast
            // succeeds before the type check below.
            VideoViewHolder videoHolder = (VideoViewHolder) holder;

            if (holder.getItemViewType() != 0) {
                return;
            }

            videoHolder.nameText.setText(currentItem.name);
            videoHolder.viewsText.setText(currentItem.views + " Views | " + currentItem.language);
            //change fonts
            videoHolder.nameText.setTypeface(Prefs.typeface);
            videoHolder.viewsText.setTypeface(Prefs.typeface);


            //loads the thumbnails
            try {

                // Example: an entry with id 42 loads serverUrl +
                // "app/VideoStatus/res/videothum/42.jpg", showing the placeholder drawable until
                // it arrives; load errors are ignored.
                Glide.with(context).load(AppConstants.serverUrl +
                        //attaches the current position and uses it to get the thumbnails
                        ResourcePaths.getResourceDir() +
                        "videothum/" + currentItem.id
                        + ".jpg").placeholder(R.drawable.placeholder).into(videoHolder.thumbnail);
            } catch (Exception e) {
            }

            //on item click
            try {
                // currentItem is final so this listener and its TimerTask capture the entry bound
                // at this moment.
                videoHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //interstitial ad before playing video
                        FB_Google_Intertitial.showInterstitial(activity);
                        final Timer t = new Timer();
                        // Runs on the Timer's own thread, first at once and then every 3 ms, until
                        // one branch cancels it and starts the player.
                        t.scheduleAtFixedRate(new TimerTask() {
                            public void run() {
                                // While isAdShowing is true the timer waits for isAdDismissed to
                                // turn true; once it is false the player opens at once.
                                if (FB_Google_Intertitial.isAdShowing) {
                                    if (FB_Google_Intertitial.isAdDismissed) {

                                        Log.d("jjjjjjjjjjjj", FB_Google_Intertitial.isAdDismissed + "");
                                        FB_Google_Intertitial.isAdDismissed = false;
                                        FB_Google_Intertitial.isAdShowing = false;
                                        t.cancel();

                                        Intent i = new Intent(context, VideoClass.class);
                                        // NEW_TASK lets startActivity be called from a context
                                        // that is not an Activity.
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        //attaches current data to the intent object and
                                        //then sends it to the next activity where it plays the video
                                        i.putExtra("video", currentItem.id);
                                        i.putExtra("name", currentItem.name);
                                        i.putExtra("views", currentItem.views);
                                        i.putExtra("lan", currentItem.language);
                                        context.startActivity(i);
                                        Log.d("data id", currentItem.id + "");
                                    } else
                                        Log.d("jjjjjjjjjjjjjjj", FB_Google_Intertitial.isAdDismissed + "");
                                } else {
                                    // Both flags are reset before cancelling, so the next tap's
                                    // timer starts from false values.
                                    FB_Google_Intertitial.isAdDismissed = false;
                                    FB_Google_Intertitial.isAdShowing = false;
                                    t.cancel();

                                    Intent i = new Intent(context, VideoClass.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    //attaches current data to the intent object and
                                    //then sends it to the next activity where it plays the video
                                    i.putExtra("video", currentItem.id);
                                    i.putExtra("name", currentItem.name);
                                    i.putExtra("views", currentItem.views);
                                    i.putExtra("lan", currentItem.language);
                                    context.startActivity(i);
                                    Log.d("data id", currentItem.id + "");

                                }
                            }
                        }, 0, 3);
                    }
                });
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 0 and 1 share the video row layout; type 1 must yield a VideoViewHolder because
        // onBindViewHolder casts to it before checking the type.
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.list_itemview, parent, false);
            return new VideoViewHolder(v);
        }
        else if (viewType == 2) {
            // The fb_native_recycler layout supplies the nativeAd view that AdViewHolder hands to
            // FB_Google_Native.inflateAd.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_recycler, parent, false);
            return new AdViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.list_itemview, parent, false);
            return new VideoViewHolder(v);
        }

    }

    //holds each item in the view
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView viewsText;
        public TextView nameText;

        /**
         * Looks the row's views up once, so every later bind of this holder reuses them.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            viewsText = (TextView) itemView.findViewById(R.id.vc);
            nameText = (TextView) itemView.findViewById(R.id.nm);
            FrameLayout f = (FrameLayout) itemView.findViewById(R.id.gmm);
            thumbnail = (ImageView) itemView.findViewById(R.id.img);

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdLayout adLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.nativeAd);
        }
    }
}
