/*
 * Builds one ImageView page for each path in MediaLists.imagePaths and pages through them with a
 * ViewPager. The save button copies the image on screen through StatusSaver. A native banner ad is
 * requested last, and its result is passed to PageNativeAdListener.
 */
package com.drarenor.statusdownloader.statussaver;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.status.gallery.ImageSlidePagerAdapter;
import app.status.gallery.MediaLists;
import app.status.gallery.PageNativeAdListener;
import app.status.gallery.StatusSaver;

import com.bumptech.glide.Glide;
import com.drarenor.statusdownloader.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

/**
 * Swipes through the status images of MediaLists.imagePaths, opened at the index in extra "id".
 */
public class PageViewr extends AppCompatActivity {
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adView;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_viewr);
        ArrayList<ImageView> pageViews = new ArrayList<>();
        // Every page is created up front, one per path; Glide fills each view asynchronously, so a
        // page may appear before its image arrives.
        for (int i = 0; i < MediaLists.imagePaths.size(); i++) {
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(MediaLists.imagePaths.get(i)).into(imageView);
            pageViews.add(imageView);
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new ImageSlidePagerAdapter(pageViews));
        // The index defaults to 0 when the extra is missing, and ViewPager clamps an index that is
        // out of range.
        viewPager.setCurrentItem(getIntent().getIntExtra("id", 0));

        // The path is looked up at click time, by the same index the pages were built from, so it
        // matches the image on screen.
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The pager's current item is the page on screen.
                StatusSaver.save(PageViewr.this, MediaLists.imagePaths.get(viewPager.getCurrentItem()));
            }
        });

        // The ad is requested only after the pager is set up, so a slow or failed load does not
        // hold back the images.
        nativeAd = new NativeAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        nativeAd.setAdListener(new PageNativeAdListener(this));
        nativeAd.loadAd();
    }
}
