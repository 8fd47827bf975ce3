package app.status.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import com.drarenor.statusdownloader.R;
import com.drarenor.statusdownloader.statussaver.DisplayImage;
import com.drarenor.statusdownloader.statussaver.DisplayVideo;
import com.drarenor.statusdownloader.statussaver.HomeTab;
import com.drarenor.statusdownloader.statussaver.PageViewr;
import com.drarenor.statusdownloader.statussaver.ViewVideoActivity;

/** Jobs 21 (statuses), 23 (saved statuses) and 24 (remove a status), driven from the HomeTab screen. */
@RunWith(RobolectricTestRunner.class)
public class StatusGalleryTest {
    public static File statuses() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    public static File image(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static File video(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file;
    }

    static <T extends Fragment> T page(HomeTab home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Opens HomeTab and waits until the Status tab has scanned the statuses folder and laid out its grid. */
    static StatusTabFragment statusTab(HomeTab home) throws InterruptedException {
        StatusTabFragment tab = page(home, StatusTabFragment.class);
        waitFor(() -> tab.rowAdapter != null && tab.gridView.getChildCount() == tab.statuses.size());
        return tab;
    }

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
        assertEquals(View.GONE, tab.tv1.getVisibility());
        assertEquals(2, MediaLists.imagePaths.size());
        for (int i = 0; i < 3; i++) {
            boolean isVideo = tab.statuses.get(i).path.equals(clip.getPath());
            assertEquals(isVideo ? View.VISIBLE : View.GONE, grid.getChildAt(i).findViewById(R.id.videoPlay).getVisibility());
        }

        int bAt = MediaLists.allPaths.indexOf(b.getPath());
        Intent opened = clickAndWait(home, () -> grid.performItemClick(grid.getChildAt(bAt), bAt, bAt));
        assertEquals(PageViewr.class.getName(), opened.getComponent().getClassName());
        assertEquals(MediaLists.imagePaths.indexOf(b.getPath()), opened.getIntExtra("id", -1));

        int clipAt = MediaLists.allPaths.indexOf(clip.getPath());
        opened = clickAndWait(home, () -> grid.performItemClick(grid.getChildAt(clipAt), clipAt, clipAt));
        assertEquals(ViewVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(clip.getPath(), ViewVideoActivity.videoPath);
        assertTrue(a.exists());
    }

    @Test
    public void noStatusesShowsTheNoFoundHelp() throws Exception {
        HomeTab home = Robolectric.setupActivity(HomeTab.class);
        StatusTabFragment tab = statusTab(home);
        assertEquals(0, tab.gridView.getCount());
        assertEquals(View.VISIBLE, tab.tv1.getVisibility());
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
        assertEquals(0, SavedStatusFragment.gridView.getCount());

        StatusSaver.save(home, picture.getPath());
        StatusSaver.save(home, clip.getPath());
        home.viewPager.setCurrentItem(1);
        waitFor(() -> SavedStatusFragment.gridView.getChildCount() == 2);
        assertTrue(saved.getUserVisibleHint());

        for (int i = 0; i < 2; i++) {
            String path = SavedStatusFragment.savedPaths.get(i);
            ImageView thumbnail = SavedStatusFragment.gridView.getChildAt(i).findViewById(R.id.imageviewforsc);
            Intent opened = clickAndWait(home, thumbnail::performClick);
            assertEquals(path, opened.getStringExtra("filepath"));
            assertEquals(i, opened.getIntExtra("position", -1));
            if (path.endsWith(".mp4")) {
                assertEquals(DisplayVideo.class.getName(), opened.getComponent().getClassName());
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
    public void removeDeletesTheFileAndDropsItsRow() throws Exception {
        File gone = image(statuses(), "gone.jpg");
        image(statuses(), "kept.jpg");
        HomeTab home = Robolectric.setupActivity(HomeTab.class);
        StatusTabFragment tab = statusTab(home);
        StatusFile row = tab.statuses.get(MediaLists.allPaths.indexOf(gone.getPath()));

        tab.rowAdapter.remove(row);
        assertFalse(gone.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(gone.getPath()));
        assertEquals(1, tab.gridView.getAdapter().getCount());
        assertFalse(tab.statuses.contains(row));
    }
}
