/*
 * Loads the image file whose path comes in the "filepath" extra and shows it in a single
 * ImageView.
 */
package com.drarenor.statusdownloader.statussaver;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenor.statusdownloader.R;

/**
 * Shows the saved status image named by extra "filepath".
 */
public class DisplayImage extends AppCompatActivity {
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        imageView = (ImageView) findViewById(R.id.imageView);
        // decodeFile returns null when the file can't be decoded, and the view is then left blank
        // instead of failing.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("filepath")));
    }
}
