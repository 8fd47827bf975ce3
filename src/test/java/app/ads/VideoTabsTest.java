package app.ads;

import static app.ads.CategoryFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarenor.statusdownloader.MainActivity;
import com.drarenor.statusdownloader.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerTest;

/**
 * Jobs 7 and 8: the Trending and Popular tabs of MainActivity page through the server's lists (pages of 10, three
 * pages of the 25 videos); the rules they rest on: a null ad slot before every fifth video, the page counter in
 * Prefs.theme (resumed when a tab is made, 0 past the last page, which restarts at page 1).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabsTest extends ServerTest {
    @Before
    public void firstPage() {
        Prefs.theme = 1;
        AdCache.nativeAds = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    static MainActivity showTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        return activity;
    }

    static List<Object> items(MainActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab == 1 && f instanceof TrendFragment) return ((TrendFragment) f).items;
            if (tab == 2 && f instanceof PopularVideosFragment) return ((PopularVideosFragment) f).videoList;
        }
        return null;
    }

    void pageThrough(int tab, int listId, int id, String name, String views, String lan) throws Exception {
        MainActivity activity = showTab(tab);
        RecyclerView list = activity.findViewById(listId);
        List<Object> items = items(activity, tab);
        waitFor(() -> items.size() == 11 && list.getChildCount() > 0);
        assertNull(items.get(5));
        assertEquals(1, Prefs.theme);

        row(list, 0).findViewById(R.id.img).performClick();
        assertOpensVideo(nextStarted(), id, name, views, lan);

        scrollToEnd(list);
        waitFor(() -> items.size() == 23);
        assertEquals(2, Prefs.theme);
        assertNull(items.get(11));
        assertNull(items.get(17));
        scrollToEnd(list);
        waitFor(() -> items.size() == 29);
        assertEquals(3, Prefs.theme);
        assertNull(items.get(23));
        assertNotNull(items.get(28));

        // page 4 is empty; the next scroll past it ends the paging
        scrollPastTheLastPage(list);
        assertEquals(0, Prefs.theme);
        assertEquals(29, items.size());
    }

    @Test
    public void trendingPagesToTheEndAndOpensAVideo() throws Exception {
        pageThrough(1, R.id.trendRc, 25, "Navratri Night", "99", "English");
    }

    @Test
    public void popularPagesToTheEndAndOpensAVideo() throws Exception {
        pageThrough(2, R.id.popular, 23, "Diwali Lights", "620", "Gujarati");
    }

    @Test
    public void aTabStartsAtThePageInPrefsThemeAndAtPageOneAfterTheEnd() throws Exception {
        Prefs.theme = 2;
        MainActivity resumed = showTab(2);
        List<Object> trend = items(resumed, 1), popular = items(resumed, 2);
        waitFor(() -> trend.size() == 11 && popular.size() == 11);
        assertEquals("Friends Forever", ((EmptyIterator) trend.get(0)).path);
        assertEquals("Dosti", ((EmptyIterator) popular.get(0)).path);

        Prefs.theme = 0;
        List<Object> restarted = items(showTab(1), 1);
        waitFor(() -> restarted.size() == 11);
        assertEquals("Navratri Night", ((EmptyIterator) restarted.get(0)).path);
        assertEquals(1, Prefs.theme);
    }
}
