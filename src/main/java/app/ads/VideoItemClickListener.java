/*
 * Handles a tap on a video in the VideoClass screen's list by switching the player to that video.
 * The tapped item's name, views, id and language are copied into static Prefs fields and then into
 * the outer VideoClass instance. The listener uses them to build a local file path and choose
 * share-button icons, and to build the streaming URL. That URL plays in the static
 * VideoClass.videoView, with the progress bar shown until the video reports its size, and the name
 * and view text labels are updated.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.drarenor.statusdownloader.R;
import com.drarenor.statusdownloader.VideoClass;

import java.io.File;

public class VideoItemClickListener implements View.OnClickListener {

    public final VideoClass.VideoAdapter holder;
    public final EmptyIterator data;

    public VideoItemClickListener(VideoClass.VideoAdapter holder, EmptyIterator data) {
        this.holder = holder;
        this.data = data;
    }

    @SuppressLint("WrongConstant")
    @Override public void onClick(View v) {

        // Prefs holds the selection statically, and the fields on holder.outer are filled from
        // Prefs rather than straight from data.
        Prefs.videoName = data.name;
        Prefs.videoViews = data.views;
        Prefs.videoId = data.id;
        Prefs.language = data.language;

        holder.outer.videoName = Prefs.videoName;
        holder.outer.videoViews = Prefs.videoViews;
        holder.outer.videoId = Prefs.videoId;

        // Example: name "Song" with views "120" gives <external storage>/Video
        // Status/Song|120|.mp4; the existence check below depends on this exact format.
        Prefs.videoFilePath = Environment.getExternalStorageDirectory()+File.separator+ "Video Status/"+Prefs.videoName+"|"+Prefs.videoViews+"|.mp4";
        holder.outer.videoFilePath = Prefs.videoFilePath;

        holder.outer.videoName = Prefs.videoName;
        holder.outer.videoViews = Prefs.videoViews;
        holder.outer.videoId = Prefs.videoId;
        holder.outer.videoLanguage = Prefs.language;

        // Button icons differ depending on whether the video is already saved locally
        if (!new File(holder.outer.videoFilePath).exists()) {
            holder.outer.whatsappButton.setImageResource(R.drawable.what);
            holder.outer.facebookButton.setImageResource(R.drawable.fb);
            holder.outer.instagramButton.setImageResource(R.drawable.ista);
            holder.outer.shareButton.setImageResource(R.drawable.share);
        } else {
            holder.outer.whatsappButton.setImageResource(R.drawable.whatsapp);
            holder.outer.facebookButton.setImageResource(R.drawable.fbis);
            holder.outer.instagramButton.setImageResource(R.drawable.insta);
            holder.outer.shareButton.setImageResource(R.drawable.sharet);
        }

        // Example: id "42" gives serverUrl + resource dir + "video/42.mp4".
        holder.outer.videoUrl = AppConstants.serverUrl+ResourcePaths.getResourceDir()+"video/"+ holder.outer.videoId+".mp4";

        // The progress bar is shown as the new source is set and stays visible until the video's
        // size is known.
        VideoClass.videoView.setVideoURI(Uri.parse(holder.outer.videoUrl));
        VideoClass.progressBar.setVisibility(View.VISIBLE);
        VideoClass.videoView.requestFocus();
        VideoClass.videoView.start();
        // Once prepared, playback starts and a size listener is attached; the first size report
        // hides the progress bar.
        VideoClass.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();

                mediaPlayer.setOnVideoSizeChangedListener(
                        new MediaPlayer.OnVideoSizeChangedListener() {

                            @Override public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                                VideoClass.progressBar.setVisibility(View.GONE);
                                mp.start();
                            }

                        });

            }

        });

        VideoClass.nameText.setText(holder.outer.videoName);
        // Shown as, for example, "120 Views | Hindi", from the values copied above.
        VideoClass.viewsText.setText(holder.outer.videoViews+" Views | "+ holder.outer.videoLanguage);

    }

}
