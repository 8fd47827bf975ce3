/*
 * Plays the video at the static videoPath with playback controls, and its save button copies that
 * same file through StatusSaver.
 */
package com.drarenor.statusdownloader.statussaver;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.status.gallery.StatusSaver;

import com.drarenor.statusdownloader.R;

/**
 * Plays the status video whose path ItemClickHandler left in videoPath.
 */
public class ViewVideoActivity extends AppCompatActivity {
    /**
     * The path is static and must be set before this activity starts; it keeps its last value
     * between launches.
     */
    public static String videoPath;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(videoPath);
        videoView.start();

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The static path is read when the button is tapped, so the copy is of the video
                // being played unless videoPath was changed in the meantime.
                StatusSaver.save(ViewVideoActivity.this, videoPath);
            }
        });
    }
}
