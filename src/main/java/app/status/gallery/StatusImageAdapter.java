/*
 * Feeds grid cells from a list of file paths held in static fields. Each cell shows a decoded
 * image, or, for .mp4 and .gif paths, a play icon over a thumbnail, and gets a
 * ThumbnailClickListener for its position. Because the constructor writes the activity and path
 * list to static fields, the adapter built last decides what OpenAfterAdTask opens.
 */
package app.status.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drarenor.statusdownloader.R;

import java.util.ArrayList;

public class StatusImageAdapter extends BaseAdapter {

    /**
     * Replaced by each constructor call, so every instance reads the list passed last.
     */
    public static ArrayList<String> statusPaths = new ArrayList();
    public static Activity mycontext;
    public ImageView imageView;
    public ImageView playIcon;

    @SuppressLint("WrongConstant")
    public StatusImageAdapter(Activity activity, ArrayList<String> paths) {
        mycontext = activity;
        statusPaths = paths;
    }

    public int getCount() {
        return statusPaths.size();
    }

    /**
     * Items are identified only by index; this returns the boxed position, not the path.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        int width = mycontext.getResources().getDisplayMetrics().widthPixels;
        if (view == null) {
            view = LayoutInflater.from(mycontext).inflate(R.layout.details_list_img, viewGroup, false);
        }
        this.imageView = (ImageView) view.findViewById(R.id.imageviewforsc);
        this.playIcon = (ImageView) view.findViewById(R.id.videoPlay);
        // For example, a.gif gets the icon and its decoded file, b.mp4 gets the icon and a mini
        // video thumbnail, and c.jpg gets no icon; endings are matched case-sensitively.
        if (statusPaths.get(position).endsWith(".mp4") || statusPaths.get(position).endsWith(".gif")) {
            this.playIcon.setVisibility(View.VISIBLE);
            // Thumbnails are decoded on the UI thread for every getView call, with no caching
            // across recycled views; a gif decodes as an image, its first frame.
            this.imageView.setImageBitmap(statusPaths.get(position).endsWith(".gif") ? BitmapFactory.decodeFile(statusPaths.get(position))
                    : ThumbnailUtils.createVideoThumbnail(statusPaths.get(position), MediaStore.Images.Thumbnails.MINI_KIND));
        } else {
            // Set on every call because the convertView may be a recycled cell that last showed a
            // video and its icon.
            this.playIcon.setVisibility(View.GONE);
            this.imageView.setImageBitmap(BitmapFactory.decodeFile(statusPaths.get(position)));
        }
        this.imageView.setOnClickListener(new ThumbnailClickListener(this, position));
        return view;
    }
}
