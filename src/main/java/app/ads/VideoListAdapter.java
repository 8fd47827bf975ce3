/*
 * Binds a mixed list of video entries (EmptyIterator) and NativeAd objects to a RecyclerView.
 * getItemViewType sorts entries into three view types. onCreateViewHolder builds an ad holder for
 * type 2 and a video holder for every other type. onBindViewHolder fills ads through
 * FB_Google_Native, and fills video rows with text and a server thumbnail loaded through Glide.
 * Tapping a thumbnail shows an interstitial, then polls static flags on FB_Google_Intertitial from
 * a Timer thread. It starts VideoClass with the item's details once the ad is dismissed or if none
 * was shown.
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

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries are NativeAd objects, null, or EmptyIterator video items; the list is used by
     * reference, not copied.
     */
    public ArrayList<Object> items;
    public Context context;
    public Activity activity;

    public LayoutInflater inflater = null;

    @Override
    public int getItemCount() {
        // items must be set before the RecyclerView asks for a count; the two-argument constructor
        // leaves it null.
        return items.size();
    }

    /**
     * Sets neither items nor the inflater that video rows use; the list can be supplied later
     * through setItems.
     */
    public VideoListAdapter(Context context, Activity activity) {
        this.activity = activity;
        this.context = context;
    }

    public VideoListAdapter(Context context, ArrayList<Object> listData, Activity activity) {
        this.items = listData;
        this.context = context;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {

        // Type 2 marks a NativeAd entry and type 1 an empty ad slot, which never reuses a video
        // row; every other entry is a video (type 0).
        if (this.items.get(position) instanceof NativeAd) return 2;
        if (this.items.get(position) == null) return 1;
        return 0;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // After binding an ad, control falls into the try block, where the EmptyIterator cast
        // throws and the catch ends the bind.
        if (getItemViewType(position) == 2) {

            final NativeAd nativeAd = (NativeAd) items.get(position);
            FB_Google_Native.inflateAd(activity,nativeAd, ((NativeAdViewHolder)holder).adContainer);

        }

        // For a null entry (type 1) both casts succeed, but the type check below fails, so nothing
        // is bound.
        try {

            final EmptyIterator item = (EmptyIterator) items.get(position);
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            if (holder.getItemViewType() == 0) {

                videoViewHolder.titleText.setText(item.name);
                videoViewHolder.viewCount.setText(item.views+" Views | "+item.language);

                videoViewHolder.titleText.setTypeface(Prefs.typeface);
                videoViewHolder.viewCount.setTypeface(Prefs.typeface);

                Log.e("aaa", AppConstants.serverUrl+ResourcePaths.getResourceDir()+"videothum/"+item.id+".jpg");

                // A failed Glide request is swallowed; the placeholder is shown while the
                // thumbnail loads.
                try {
                    Glide.with(context)
                            .load(AppConstants.serverUrl+ResourcePaths.getResourceDir()+"videothum/"+item.id+".jpg").placeholder(R.drawable.placeholder)
                            .into(videoViewHolder.thumbnail);
                }catch (Exception e){}

                // setOnClickListener replaces any listener left on a recycled holder, so each row
                // opens only its own item.
                videoViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {

                        FB_Google_Intertitial.showInterstitial(activity);

                        // Poll until the interstitial has been closed (or none was shown), then open the video
                        final Timer timer = new Timer();
                        // Polls every 3 ms from a timer thread. If no interstitial loaded, the
                        // video opens at once; if one loaded, it waits for isAdDismissed. Both flags
                        // are reset before opening so the next tap starts clean.
                        timer.scheduleAtFixedRate(new TimerTask() {
                            // Runs on the Timer's background thread, so startActivity is called
                            // off the UI thread. FLAG_ACTIVITY_NEW_TASK allows starting the
                            // activity from a context that may not be an Activity.
                            @Override public void run() {
                                if (FB_Google_Intertitial.isAdShowing) {
                                    if (FB_Google_Intertitial.isAdDismissed) {
                                        Log.d("jjjjjjjjjjjj", FB_Google_Intertitial.isAdDismissed+"");
                                        FB_Google_Intertitial.isAdDismissed = false; FB_Google_Intertitial.isAdShowing = false;
                                        // Cancelling stops further runs, so the video screen is
                                        // opened only once per tap.
                                        timer.cancel();
                                        Intent intent = new Intent(context, VideoClass.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The extras carry the item's id, name, view count and
                                        // language under the keys "video", "name", "views" and
                                        // "lan".
                                        intent.putExtra("video", item.id);
                                        intent.putExtra("name", item.name);
                                        intent.putExtra("views", item.views);
                                        intent.putExtra("lan", item.language);
                                        context.startActivity(intent);
                                        Log.d("data id", "" + item.id);
                                    } else {
                                        // While the interstitial is showing and not yet dismissed,
                                        // each tick only logs, and polling goes on.
                                        Log.d("jjjjjjjjjjjjjjj", FB_Google_Intertitial.isAdDismissed+"");
                                    }
                                } else {
                                    FB_Google_Intertitial.isAdDismissed = false; FB_Google_Intertitial.isAdShowing = false;
                                    timer.cancel();
                                    Intent intent = new Intent(context, VideoClass.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("video", item.id);
                                    intent.putExtra("name", item.name);
                                    intent.putExtra("views", item.views);
                                    intent.putExtra("lan", item.language);
                                    context.startActivity(intent);
                                    Log.d("data id", "" + item.id);
                                }
                            }
                        }, 0, 3);

                    }

                });

            }

        } catch (Exception ignored){}

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 (null entries) falls to default and gets a video holder. Ad rows use the parent's
        // inflater, so they do not depend on the constructor's inflater.
        switch (viewType) {
            case 0:
                return new VideoViewHolder(inflater.inflate(R.layout.list_itemview, parent, false));
            case 2:
                return new NativeAdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fb_native_recycler, parent, false));
            default:
                return new VideoViewHolder(inflater.inflate(R.layout.list_itemview, parent, false));
        }

    }

    /**
     * Replaces the list reference and forces a full rebind.
     */
    public void setItems(ArrayList<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder{
        public TextView viewCount, titleText;
        public ImageView thumbnail;

        public VideoViewHolder(View itemView) {
            super(itemView);
            viewCount = itemView.findViewById(R.id.vc);
            titleText = itemView.findViewById(R.id.nm);
            FrameLayout mAdView = itemView.findViewById(R.id.fl_adplaceholder);
            thumbnail = itemView.findViewById(R.id.img);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder{
        public NativeAdLayout adContainer;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            // adContainer is the NativeAdLayout that FB_Google_Native.inflateAd fills in
            // onBindViewHolder.
            adContainer = itemView.findViewById(R.id.nativeAd);
        }
    }

}
