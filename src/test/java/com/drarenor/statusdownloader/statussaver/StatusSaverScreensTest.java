/*
 * Tests the status saver screens through Robolectric: the tabbed home screen with its banner, the
 * image pager and the video player. The viewers read their input from static fields that each test
 * fills before building the activity: MediaLists.imagePaths and ViewVideoActivity.videoPath.
 * Statuses are written into StatusGalleryTest's statuses folder. assertSaved then checks that the
 * save control copied the shown file's bytes into the saved folder and had the copy scanned. The
 * ads' fill switch is turned off after each test.
 */
package com.drarenor.statusdownloader.statussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowVideoView;

import app.status.gallery.ImageSlidePagerAdapter;
import app.status.gallery.MediaLists;
import app.status.gallery.StatusGalleryTest;

import com.drarenor.statusdownloader.R;

/** The HomeTab screen, and the status viewers with their save control. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverScreensTest {

    @After
    public void noFill() {
        AdSettings.fill = false;
    }

    /**
     * Creates the statuses folder if needed and writes the content's bytes under the given name.
     */
    static File status(String name, String content) throws Exception {
        File file = new File(StatusGalleryTest.statuses(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /** Asserts the save control left a scanned copy with the same bytes in the saved folder. */
    static void assertSaved(File status) throws Exception {
        // The copy keeps the status's file name; its path must also appear among the paths the
        // media scanner shadow recorded.
        File copy = new File(Environment.getExternalStorageDirectory(), "Video Status Saver/WhatsApp Statuses/" + status.getName());
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getPath()));
    }

    @Test
    public void homeTabShowsStatusAndSavedTabsAndTheBanner() {
        // Fill is on before the screen is built, and the main looper is run so posted ad and tab
        // work finishes.
        AdSettings.fill = true;
        HomeTab home = Robolectric.setupActivity(HomeTab.class);
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Status", tabs.getTabAt(0).getText());
        assertEquals("Saved", tabs.getTabAt(1).getText());
        assertEquals(1, home.nativeAdLayout.getChildCount());
        assertEquals("Test Advertiser", ((TextView) home.adView.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void pageViewrSwipesFromIdAndSavesTheShownImage() throws Exception {
        File first = StatusGalleryTest.image(StatusGalleryTest.statuses(), "first.jpg");
        File second = StatusGalleryTest.image(StatusGalleryTest.statuses(), "second.jpg");
        // imagePaths is a static list shared with other tests, so it is cleared before exactly two
        // paths are added; extra "id" 1 opens the pager on the second page.
        MediaLists.imagePaths.clear();
        MediaLists.imagePaths.addAll(Arrays.asList(first.getPath(), second.getPath()));
        PageViewr viewer = Robolectric.buildActivity(PageViewr.class, new Intent().putExtra("id", 1)).setup().get();
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        ImageView shown = ((ImageSlidePagerAdapter) viewer.viewPager.getAdapter()).pageViews.get(1);
        // The page's ImageView must be attached to the pager and have its image loaded before the
        // test goes on.
        StatusGalleryTest.waitFor(() -> shown.getParent() == viewer.viewPager && shown.getDrawable() != null);

        // Save acts on the page shown, so after moving to page 0 it is the first image that must
        // be copied.
        viewer.viewPager.setCurrentItem(0);
        viewer.findViewById(R.id.save).performClick();
        assertSaved(first);
    }

    @Test
    public void viewVideoActivityPlaysAndSavesTheVideo() throws Exception {
        File clip = status("clip.mp4", "video bytes");
        // videoPath is static and read when the activity is created, so it is set first; the START
        // state shows playback was started on that path.
        ViewVideoActivity.videoPath = clip.getPath();
        ViewVideoActivity player = Robolectric.setupActivity(ViewVideoActivity.class);
        assertEquals(clip.getPath(), shadowOf(player.videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());

        player.findViewById(R.id.save).performClick();
        assertSaved(clip);
    }
}
