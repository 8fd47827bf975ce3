/*
 * Robolectric tests of MainActivity's categories and languages lists, fed by the server from
 * ServerTest. One test checks what the lists hold and which screens their rows open. Two tests
 * point AppConstants.serverUrl at a dead port, with and without connectivity, and check that the
 * network panel stays visible until a retry succeeds. Each test that changes the URL restores it
 * in finally, so later tests reach the server again.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.statusdownloader.LanguageList;
import com.drarenor.statusdownloader.MainActivity;
import com.drarenor.statusdownloader.R;
import com.drarenor.statusdownloader.ThumClass;
import com.drarenor.statusdownloader.statussaver.HomeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerTest;

/** The Categories tab of MainActivity (CategoryFragment) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest extends ServerTest {
    /** A loopback port where nothing listens: every request fails. */
    static final String NOWHERE = "http://127.0.0.1:1/";

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * wait for the row before using this.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsCategoriesAndLanguagesAndOpensTheirScreens() throws Exception {
        // setup runs the activity through create, start and resume. The first activity it starts
        // is the permission request, which is why the next assertion reads it first.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        RecyclerView categories = activity.findViewById(R.id.list_view);
        RecyclerView languages = activity.findViewById(R.id.lay);
        // The server serves 4 categories and 5 languages; the wait also covers the adapters being
        // set after the load.
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 4
                && languages.getAdapter() != null && languages.getAdapter().getItemCount() == 5);
        // A successful load leaves the network panel hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.network).getVisibility());
        // Waits until row 1's image has been loaded, not only bound.
        waitFor(() -> categories.findViewHolderForAdapterPosition(1) != null
                && ((ImageView) row(categories, 1).findViewById(R.id.id_img)).getDrawable() != null);
        assertEquals("Love", ((TextView) row(categories, 0).findViewById(R.id.nm)).getText().toString());
        assertEquals("Friendship", ((TextView) row(categories, 1).findViewById(R.id.nm)).getText().toString());
        TextView hindi = row(languages, 1).findViewById(R.id.lang);
        assertEquals("Hindi", hindi.getText().toString());
        // The language chip starts with its unpressed background, found by the resource it was
        // created from.
        assertEquals(R.drawable.hindi_unpresed, shadowOf(hindi.getBackground()).getCreatedFromResId());

        // Tapping category row 1 opens ThumClass with that category's name and stores its id in
        // Prefs.categoryId; the row at position 1 has id "2".
        row(categories, 1).findViewById(R.id.rel).performClick();
        Intent category = nextStarted();
        assertEquals(ThumClass.class.getName(), category.getComponent().getClassName());
        assertEquals("Friendship", category.getStringExtra("catName"));
        assertEquals("2", Prefs.categoryId);

        // Tapping Hindi opens LanguageList with the language's id, 2 here, and its name.
        hindi.performClick();
        Intent language = nextStarted();
        assertEquals(LanguageList.class.getName(), language.getComponent().getClassName());
        assertEquals(2, language.getIntExtra("id", 0));
        assertEquals("Hindi", language.getStringExtra("lang"));

        // The r1 view opens the status saver screen, HomeTab.
        activity.findViewById(R.id.r1).performClick();
        assertEquals(HomeTab.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheNetworkPanelUntilARetryOnline() throws Exception {
        // The current network info is kept so that connectivity can be restored in the middle of
        // the test.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppConstants.serverUrl = NOWHERE;
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View panel = activity.findViewById(R.id.network);
            assertEquals(View.VISIBLE, panel.getVisibility());
            // A retry while still offline leaves the panel visible after the main looper has run
            // the posted work.
            panel.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, panel.getVisibility());

            // Back online with the real server, one more retry hides both the panel and the
            // progress view.
            shadowOf(connectivity).setActiveNetworkInfo(online);
            AppConstants.serverUrl = server.url();
            panel.performClick();
            waitFor(() -> panel.getVisibility() == View.GONE);
            assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        } finally {
            // The URL is restored even when an assertion fails, so that other tests reach the
            // server.
            AppConstants.serverUrl = server.url();
        }
    }

    /**
     * The device stays online here; only the server URL fails, so the panel appears after a
     * request fails, not because of connectivity.
     */
    @Test
    public void aFailedLoadShowsTheRetryPanelUntilALoadSucceeds() throws Exception {
        AppConstants.serverUrl = NOWHERE;
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View panel = activity.findViewById(R.id.network), progress = activity.findViewById(R.id.progress);
            waitFor(() -> panel.getVisibility() == View.VISIBLE);

            panel.performClick();
            // The progress view shows at once on a retry, then goes away when the failed request
            // ends, and the panel is still visible.
            assertEquals(View.VISIBLE, progress.getVisibility());
            waitFor(() -> progress.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, panel.getVisibility());

            AppConstants.serverUrl = server.url();
            // With the URL reset, a retry loads all 4 categories and hides both the panel and the
            // progress view.
            panel.performClick();
            RecyclerView categories = activity.findViewById(R.id.list_view);
            waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 4);
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals(View.GONE, progress.getVisibility());
        } finally {
            AppConstants.serverUrl = server.url();
        }
    }
}
