/*
 * Binds a list of StatusFile entries to rows and deletes files on remove. Each row shows a
 * Glide-loaded thumbnail and the file name, plus a play badge for any extension outside the image
 * list. remove deletes the file from storage, asks the media scanner to rescan it and drops the
 * entry from the backing list.
 */
package app.status.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarenor.statusdownloader.R;

import java.io.File;
import java.util.List;

public class StatusAdapter extends ArrayAdapter {
    public Context context;
    /**
     * Backing list read by getCount, getItem and getView and changed by remove; the adapter keeps
     * the caller's reference rather than its own list.
     */
    public List<StatusFile> items;

    public StatusAdapter(Context context,int resId, List<StatusFile> items) {
        // No items are passed to the superclass, so ArrayAdapter's own list stays empty and the
        // overrides below serve data from items instead.
        super(context, resId);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id changes whenever an earlier entry is
        // removed.
        return position;
    }


    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        // Only a null v is inflated; a recycled row is reused, and every view inside it is rebound
        // below.
        if (v == null)
            //just inflating our custom design of a lisview row
        {

            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the inflater does not apply the layout root's layout parameters
            // against a parent.
            v = inflater.inflate(R.layout.rowforstatusfragment, null);
        }


        TextView textView = v.findViewById(R.id.textviewimagename);
        ImageView imageView = v.findViewById(R.id.imageviewforsc);
        LinearLayout file_options = v.findViewById(R.id.moreSelect);
        LinearLayout imgPlay = v.findViewById(R.id.videoPlay);
        try {


            String path = items.get(position).path;
            int index = path.lastIndexOf(".");
            // Same extension rule as the click handler: "a.webp" yields ".webp", while a path with
            // no dot yields "." plus the whole path and is treated as video.
            String ext = new StringBuilder().append(".").append(path.substring(index+1)).toString();

            if(!ext.equals(".png") && !ext.equals(".PNG") && !ext.equals(".jpg") && !ext.equals(".JPG") && !ext.equals(".jpeg") && !ext.equals(".JPEG") && !ext.equals(".gif") && !ext.equals(".GIF") && !ext.equals(".bmp") && !ext.equals(".BMP") && !ext.equals(".webp") && !ext.equals(".WEBP") && !ext.equals(".jfif") && !ext.equals(".JFIF") && !ext.equals(".Exif") && !ext.equals(".TIFF") && !ext.equals(".tiff") && !ext.equals(".PPM") && !ext.equals(".ppm") && !ext.equals(".pgm") && !ext.equals(".PGM") && !ext.equals(".PBM") && !ext.equals(".pbm") && !ext.equals(".pnm") && !ext.equals(".PNM") && !ext.equals(".WebP") && !ext.equals(".HEIF") && !ext.equals(".heif") && !ext.equals(".BAT") && !ext.equals(".bat") && !ext.equals(".BPG") && !ext.equals(".bpg")) // for video
            {
                // The play badge is the only difference between the two branches; the Glide
                // request and the name text are the same in both.
                imgPlay.setVisibility(View.VISIBLE);
                File file = new File(items.get(position).path);
                // thumbnail(0.1f) first shows a tenth-size version, with mask_3 displayed while
                // loading and on failure.
                Glide.with(context)
                        .load(items.get(position).path)
                        .placeholder(R.drawable.mask_3)
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .centerCrop()
                        .error(R.drawable.mask_3)
                        .into(imageView);
                textView.setText(""+file.getName());
                // The row is tagged with its ImageView.
                v.setTag(imageView);
            }
            else{
                imgPlay.setVisibility(View.GONE);
                File file = new File(items.get(position).path);
                Glide.with(context)
                        .load(items.get(position).path)
                        .placeholder(R.drawable.mask_3)
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .centerCrop()
                        .error(R.drawable.mask_3)
                        .into(imageView);
                textView.setText(""+file.getName());
                v.setTag(imageView);
            }

        }
        catch (Exception e)
        {}

        return v;

    }

    @Override
    public void remove(Object object) {
        StatusFile status = (StatusFile) object;

        String filePath = status.path;
        Context context = this.context;

        File file = new File(filePath);
        boolean was_deleted = false;
        // A missing file is skipped without error; only a successful delete triggers the media
        // scan, which updates the device's media index for that path.
        if (file.exists()) {
            was_deleted = file.delete();
            if (was_deleted) {
                MediaScannerConnection.scanFile(context, new String[] {file.toString()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("ExternalStorage", "Scanned " + path + ":");
                                Log.e("ExternalStorage", "-> URI = " + uri);
                            }
                        });
            }
        }

        // The entry leaves the list even when the file did not exist or could not be deleted;
        // List.remove drops the first element equal to status.
        items.remove(status);
    }

}
