/*
 * Sizes the video area of VideoClass to a 16:9 strip and streams the clip for activity.videoId
 * from the server. It reads the layout's width, so it must run after the layout has been measured.
 * It works through VideoClass's static videoView, mediaController and progressBar. The progress
 * bar shows until the player reports a video size, and then the controls are attached and shown.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.drarenor.statusdownloader.VideoClass;

public class VideoSizeRunnable implements Runnable {

  public final VideoClass activity;

  public VideoSizeRunnable(VideoClass videoClass) {
    activity = videoClass;
  }

  @SuppressLint("WrongConstant")
  @Override
  public void run() {
    // Height is width times 405/720; for example a width of 1080 gives 607.5, cut to 607.
    activity.videoHeight = (int) (activity.videoLayout.getWidth() * 405.0f / 720.0f);
    ViewGroup.LayoutParams layoutParams = activity.videoLayout.getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = activity.videoHeight;
    activity.videoLayout.setLayoutParams(layoutParams);
    Log.e("dddddd", AppConstants.serverUrl + ResourcePaths.getResourceDir() + "video/" + activity.videoId + ".mp4");
    // The URL is serverUrl + ResourcePaths.getResourceDir() + "video/" + id + ".mp4", so id 42
    // ends in "video/42.mp4".
    VideoClass.videoView.setVideoURI(Uri.parse(AppConstants.serverUrl + ResourcePaths.getResourceDir() + "video/" + activity.videoId + ".mp4"));
    VideoClass.mediaController.setVisibility(View.GONE);
    VideoClass.progressBar.setVisibility(View.VISIBLE);
    VideoClass.videoView.requestFocus();
    // Playback is requested before preparation ends; onPrepared below starts the player once it is
    // ready.
    VideoClass.videoView.start();
    VideoClass.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(final MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        mediaPlayer.setOnVideoSizeChangedListener(
            new MediaPlayer.OnVideoSizeChangedListener() {
              @Override
              public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // The first size report marks the video as ready: the spinner is hidden and the
                // controls are attached.
                VideoClass.progressBar.setVisibility(View.GONE);
                VideoClass.videoView.setClickable(true);
                VideoClass.videoView.setMediaController(VideoClass.mediaController);
                VideoClass.mediaController.setVisibility(View.VISIBLE);
                mp.start();
                VideoClass.videoView.setMediaController(VideoClass.mediaController);
              }
            });
      }
    });
  }
}
