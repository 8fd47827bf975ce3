/*
 * Drives HomeTab under Robolectric against real files on the emulated external storage, then reads
 * fragment fields and the static MediaLists and SavedStatusFragment state to check what the grids
 * show. The helpers write small image and video files, find pages by type, and poll by idling the
 * main looper and sleeping, so background folder scans can post their results. Each test writes
 * its files before the screen starts and waits for the Status tab to settle before clicking,
 * because grid positions come from MediaLists.allPaths, which the scan fills.
 */
package app.status.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import com.drarenor.statusdownloader.R;
import com.drarenor.statusdownloader.statussaver.DisplayImage;
import com.drarenor.statusdownloader.statussaver.DisplayVideo;
import com.drarenor.statusdownloader.statussaver.HomeTab;
import com.drarenor.statusdownloader.statussaver.PageViewr;
import com.drarenor.statusdownloader.statussaver.ViewVideoActivity;

/** Statuses, saved statuses and selecting and deleting statuses, driven from the HomeTab screen. */
@RunWith(RobolectricTestRunner.class)
public class StatusGalleryTest {
    /**
     * The folder the Status tab scans; files written here before HomeTab starts are the statuses
     * the tests expect to see.
     */
    public static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /**
     * Polls up to 250 times, 20 ms apart (about five seconds), idling the main looper each round
     * so results posted from scan threads are applied; the final idle and assert turn a timeout
     * into a failure instead of a hang.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes a real 8 by 8 PNG so the viewers can decode a bitmap from it; mkdirs creates the
     * folder on first use and has no effect once it exists.
     */
    public static File image(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Writes only a fixed eight-byte prefix, not a playable clip; the tests tell the two kinds
     * apart by the file name ending.
     */
    static File video(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file;
    }

    /**
     * Returns the first attached fragment of the given type, and fails with the type's simple name
     * when no such page has been added.
     */
    static <T extends Fragment> T page(HomeTab home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Opens HomeTab and waits until the Status tab has scanned the statuses folder and laid out its grid. */
    static StatusTabFragment statusTab(HomeTab home) throws InterruptedException {
        StatusTabFragment tab = page(home, StatusTabFragment.class);
        // The adapter can be set before layout, so the child count must also match the list; with
        // an empty folder this holds as soon as the adapter exists, since both counts are zero.
        waitFor(() -> tab.rowAdapter != null && tab.gridView.getChildCount() == tab.statuses.size());
        return tab;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call waits for a new start
     * instead of seeing this one again.
     */
    static Intent clickAndWait(HomeTab home, Runnable click) throws InterruptedException {
        click.run();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void statusesFillTheGridAndOpenTheirViewers() throws Exception {
        File a = image(statuses(), "a.jpg");
        File b = image(statuses(), "b.png");
        File clip = video(statuses(), "c.mp4");
        HomeTab home = Robolectric.setupActivity(HomeTab.class);
        StatusTabFragment tab = statusTab(home);
        GridView grid = tab.gridView;
        assertEquals(3, grid.getChildCount());
        assertEquals(View.GONE, tab.noFoundText.getVisibility());
        // Only the two pictures go into imagePaths; the clip is kept out of it.
        assertEquals(2, MediaLists.imagePaths.size());
        for (int i = 0; i < 3; i++) {
            // Cells follow tab.statuses order, so each cell's play badge is checked against its
            // own path rather than an assumed file order.
            boolean isVideo = tab.statuses.get(i).path.equals(clip.getPath());
            assertEquals(isVideo ? View.VISIBLE : View.GONE, grid.getChildAt(i).findViewById(R.id.videoPlay).getVisibility());
        }

        // Positions are looked up in allPaths because the test does not fix the scan order.
        int bAt = MediaLists.allPaths.indexOf(b.getPath());
        Intent opened = clickAndWait(home, () -> grid.performItemClick(grid.getChildAt(bAt), bAt, bAt));
        assertEquals(PageViewr.class.getName(), opened.getComponent().getClassName());
        // The "id" extra indexes imagePaths, not the grid: if allPaths were [a, c.mp4, b],
        // clicking b at grid position 2 would send id 1.
        assertEquals(MediaLists.imagePaths.indexOf(b.getPath()), opened.getIntExtra("id", -1));

        int clipAt = MediaLists.allPaths.indexOf(clip.getPath());
        opened = clickAndWait(home, () -> grid.performItemClick(grid.getChildAt(clipAt), clipAt, clipAt));
        assertEquals(ViewVideoActivity.class.getName(), opened.getComponent().getClassName());
        // The video path is passed through a static field, not through the intent.
        assertEquals(clip.getPath(), ViewVideoActivity.videoPath);
        // Opening the viewers leaves the source files in place.
        assertTrue(a.exists());
    }

    @Test
    public void noStatusesShowsTheNoFoundHelp() throws Exception {
        HomeTab home = Robolectric.setupActivity(HomeTab.class);
        StatusTabFragment tab = statusTab(home);
        // With no files the grid is empty and all three help views are shown.
        assertEquals(0, tab.gridView.getCount());
        assertEquals(View.VISIBLE, tab.noFoundText.getVisibility());
        assertEquals(View.VISIBLE, tab.descriptionText.getVisibility());
        assertEquals(View.VISIBLE, tab.whatsAppButton.getVisibility());
    }

    @Test
    public void savedTabRescansWhenShownAndOpensTheDisplays() throws Exception {
        File picture = image(statuses(), "p.png");
        File clip = video(statuses(), "v.mp4");
        HomeTab home = Robolectric.setupActivity(HomeTab.class);
        statusTab(home);
        SavedStatusFragment saved = page(home, SavedStatusFragment.class);
        // Nothing has been saved yet, so the saved grid starts empty.
        assertEquals(0, SavedStatusFragment.gridView.getCount());

        // Both files are saved before the switch to page 1, so the rescan that runs when the saved
        // page becomes visible finds them.
        StatusSaver.save(home, picture.getPath());
        StatusSaver.save(home, clip.getPath());
        home.viewPager.setCurrentItem(1);
        waitFor(() -> SavedStatusFragment.gridView.getChildCount() == 2);
        assertTrue(saved.getUserVisibleHint());

        for (int i = 0; i < 2; i++) {
            String path = SavedStatusFragment.savedPaths.get(i);
            // The thumbnail's own click is used here, not a grid item click.
            ImageView thumbnail = SavedStatusFragment.gridView.getChildAt(i).findViewById(R.id.imageviewforsc);
            Intent opened = clickAndWait(home, thumbnail::performClick);
            assertEquals(path, opened.getStringExtra("filepath"));
            // The "position" extra is the file's index in savedPaths, which matches the grid
            // order.
            assertEquals(i, opened.getIntExtra("position", -1));
            if (path.endsWith(".mp4")) {
                assertEquals(DisplayVideo.class.getName(), opened.getComponent().getClassName());
                // Building the display activity from the returned intent checks that it reads
                // "filepath": the player gets that path, and the image view gets a decoded bitmap.
                VideoView player = Robolectric.buildActivity(DisplayVideo.class, opened).setup().get().videoView;
                assertEquals(path, shadowOf(player).getVideoPath());
            } else {
                assertEquals(DisplayImage.class.getName(), opened.getComponent().getClassName());
                ImageView shown = Robolectric.buildActivity(DisplayImage.class, opened).setup().get().imageView;
                assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());
            }
        }
    }

    @Test
    public void longPressAndDeleteRemoveTheCheckedStatuses() throws Exception {
        File first = image(statuses(), "first.jpg");
        File second = video(statuses(), "second.mp4");
        File kept = image(statuses(), "kept.png");
        HomeTab home = Robolectric.setupActivity(HomeTab.class);
        StatusTabFragment tab = statusTab(home);
        GridView grid = tab.gridView;

        View cell = grid.getChildAt(MediaLists.allPaths.indexOf(first.getPath()));
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A touch down at the cell's centre, one second of looper time, then a touch up make a
        // long press, which starts the selection with the first file checked.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        int secondAt = MediaLists.allPaths.indexOf(second.getPath());
        // During the selection, a plain item click checks the second file instead of opening a
        // viewer, which gives two checked items.
        grid.performItemClick(grid.getChildAt(secondAt), secondAt, secondAt);
        assertEquals(2, grid.getCheckedItemCount());

        assertTrue(home.findViewById(R.id.delete).performClick());
        // Both the grid and the adapter must shrink to one, so the wait also covers the rescan
        // after the delete.
        waitFor(() -> grid.getChildCount() == 1 && tab.rowAdapter.getCount() == 1);
        assertFalse(first.exists());
        assertFalse(second.exists());
        // The deleted video's path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(second.getPath()));
        assertEquals(0, grid.getCheckedItemCount());
        Intent opened = clickAndWait(home, () -> grid.performItemClick(grid.getChildAt(0), 0, 0));
        assertEquals(PageViewr.class.getName(), opened.getComponent().getClassName());
        // The "id" must index the rebuilt imagePaths: the remaining picture is now at grid
        // position 0 and maps back to kept.
        assertEquals(kept.getPath(), MediaLists.imagePaths.get(opened.getIntExtra("id", -1)));
    }

    @Test
    public void statusesAddedWhileOpenShowAfterResume() throws Exception {
        ActivityController<HomeTab> controller = Robolectric.buildActivity(HomeTab.class).setup();
        StatusTabFragment tab = statusTab(controller.get());
        // The folder is empty at first, so the later grid can only come from the rescan on resume.
        assertEquals(View.VISIBLE, tab.noFoundText.getVisibility());
        controller.pause().stop();
        image(statuses(), "new.jpg");
        video(statuses(), "new.mp4");
        // Restart, start and resume bring the screen back, and resuming rescans the folder.
        controller.restart().start().resume();
        waitFor(() -> tab.gridView.getChildCount() == 2);
        assertEquals(View.GONE, tab.noFoundText.getVisibility());
        assertEquals(View.GONE, tab.whatsAppButton.getVisibility());
    }

    @Test
    public void rescanLeavesTheShownListAloneUntilItEnds() throws Exception {
        image(statuses(), "old.jpg");
        ActivityController<HomeTab> controller = Robolectric.buildActivity(HomeTab.class).setup();
        StatusTabFragment tab = statusTab(controller.get());
        // Kept to check that the adapter already on screen is left unchanged while the new scan
        // runs.
        StatusAdapter shown = tab.rowAdapter;
        image(statuses(), "new.jpg");
        controller.pause().resume();
        // the main looper stays still while the scan runs off the UI thread
        for (int i = 0; i < 250 && tab.statuses.size() < 2; i++) Thread.sleep(20);
        // tab.statuses already holds two entries, yet the shown adapter still reports one until
        // its update runs on the main looper.
        assertEquals(1, shown.getCount());
        waitFor(() -> tab.gridView.getChildCount() == 2);
    }

    @Test
    public void savedTabChosenBeforeTheFirstLayoutShowsItsFiles() throws Exception {
        // A file in the saved folder, written before the activity exists.
        image(new File(Environment.getExternalStorageDirectory(), "Video Status Saver/WhatsApp Statuses"), "s.png");
        ActivityController<HomeTab> controller = Robolectric.buildActivity(HomeTab.class).create().start();
        // The saved tab is chosen after create and start but before resume, so it is chosen before
        // the first layout.
        controller.get().tabLayout.getTabAt(1).select();
        controller.resume().visible();
        waitFor(() -> SavedStatusFragment.gridView.getChildCount() == 1);
        // The static grid must be the one inside the fragment's current view, not one left over
        // from an earlier view.
        assertSame(page(controller.get(), SavedStatusFragment.class).getView().findViewById(R.id.gridView1), SavedStatusFragment.gridView);
    }
}
