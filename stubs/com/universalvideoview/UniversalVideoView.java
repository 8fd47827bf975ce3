// A replacement for the Universal Video View library, which no registry here serves: the names the app calls, handed on to the framework's VideoView.
package com.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    /** Callback of the player's events; the app's implementation handles none. */
    public interface VideoViewCallback {
    }

    public VideoViewCallback callback;
    public UniversalMediaController controller;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fullscreen turns the activity to landscape, leaving it back to portrait. */
    public void setFullscreen(boolean fullscreen) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
    }
}
