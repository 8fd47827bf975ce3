/*
 * A Robolectric test of MainActivity's downloads tab over real files in the "Video Status" folder.
 * It writes two one-byte videos whose names carry a title and a view count, and checks how their
 * rows read. It then checks that tapping a row plays the file and the share menu sends it, each
 * time as a content URI with a read grant. Deleting one file through the menu and its confirm
 * dialog must remove that file only.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.statusdownloader.MainActivity;
import com.drarenor.statusdownloader.R;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import server.ServerTest;

/** The Downloads tab of MainActivity (DownloadFragment) over the files of "Video Status". */
@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest extends ServerTest {
    /**
     * Returns null until the fragment has been added, so callers poll it inside waitFor.
     */
    static DownloadFragment downloads(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadFragment) {
                return (DownloadFragment) f;
            }
        }
        return null;
    }

    /** The rows on screen by their title, each with its views text. */
    static Map<String, View> rows(RecyclerView list) {
        // Only the rows that are attached right now are mapped, keyed by title text; two rows with
        // the same title would keep only the last one.
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.name)).getText().toString(), row);
        }
        return rows;
    }

    static String views(View row) {
        return ((TextView) row.findViewById(R.id.views)).getText().toString();
    }

    /** Another app gets the file as a content URI of the app's provider, with read access. */
    static void assertSharedFile(MainActivity activity, File file, Uri uri, Intent intent) throws Exception {
        // The file is checked through the content resolver: the provider must report the same
        // display name and byte size as the file on disk.
        assertEquals("content", uri.getScheme());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor found = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(found.moveToFirst());
            assertEquals(file.getName(), found.getString(found.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), found.getLong(found.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void listsSavedVideosPlaysSharesAndDeletesThem() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Video Status");
        folder.mkdirs();
        // The file name carries the title and the view count between "|" signs; the test expects
        // "Dance" and "120 views" from this one.
        File dance = new File(folder, "Dance|120|.mp4");
        File song = new File(folder, "Song|45|.mp4");
        // One byte each, so the size check in assertSharedFile compares a real length.
        Files.write(dance.toPath(), new byte[] {1});
        Files.write(song.toPath(), new byte[] {2});

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 of the pager is the downloads tab.
        activity.viewPager.setCurrentItem(3);
        waitFor(() -> downloads(activity) != null && downloads(activity).recyclerView != null
                && rows(downloads(activity).recyclerView).size() == 2);
        DownloadFragment fragment = downloads(activity);
        Map<String, View> rows = rows(fragment.recyclerView);
        assertEquals("120 views", views(rows.get("Dance")));
        assertEquals("45 views", views(rows.get("Song")));

        // Tapping a row plays its file through ACTION_VIEW with a video type.
        rows.get("Dance").performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertSharedFile(activity, dance, play.getData(), play);
        assertEquals("video/*", play.getType());

        // The share entry of the row's menu starts a chooser that wraps a send intent, whose
        // stream extra must be the shared file.
        rows.get("Song").findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.sharet, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertSharedFile(activity, song, send.getParcelableExtra(Intent.EXTRA_STREAM), send);

        rows.get("Song").findViewById(R.id.more).performClick();
        // Deleting takes a second step: the positive button of the confirm dialog.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled so that the work posted by the delete runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(song.exists());
        assertTrue(dance.exists());
        // Only Dance is left, both on disk and in the adapter, and it is the row at position 0.
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        waitFor(() -> fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View left = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dance", ((TextView) left.findViewById(R.id.name)).getText().toString());
    }
}
