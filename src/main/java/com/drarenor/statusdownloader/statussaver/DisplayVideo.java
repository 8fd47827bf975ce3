/*
 * Plays the video file whose path comes in the "filepath" extra in a VideoView, with standard
 * playback controls, starting as soon as the screen is created.
 */
package com.drarenor.statusdownloader.statussaver;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenor.statusdownloader.R;

/**
 * Plays the saved status video named by extra "filepath".
 */
public class DisplayVideo extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_video);
        videoView = (VideoView) findViewById(R.id.videoView);
        // The MediaController provides the play, pause and seek bar that the layout lacks.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("filepath"));
        // start is called right after setVideoPath; the VideoView begins playing once the file is
        // prepared.
        videoView.start();
    }
}
