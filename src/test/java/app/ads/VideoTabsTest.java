/*
 * Robolectric tests of the Trending and Popular tabs of MainActivity, paging through the server's
 * 25 videos. They trace how the item lists grow with each page and where null slots fall, and
 * check the Prefs.currentPage counter. They also check that a null slot shows a blank row that
 * opens nothing, and that cached ads are placed once and not placed again when later pages arrive.
 * Every test starts from page 1, with no cached ads and with the storage permissions granted.
 */
package app.ads;

import static app.ads.CategoryFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarenor.statusdownloader.MainActivity;
import com.drarenor.statusdownloader.R;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerTest;

/**
 * The Trending and Popular tabs of MainActivity page through the server's lists (pages of 10, three
 * pages of the 25 videos); the rules they rest on: a null ad slot before every fifth video, the page counter in
 * Prefs.currentPage (page 1 when a tab is made, 0 past the last page); a null slot stays a blank row; the cached ad after
 * every third entry, once.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabsTest extends ServerTest {
    /**
     * Prefs and AdCache are static, so they are reset before each test to keep one test from
     * leaking into the next.
     */
    @Before
    public void firstPage() {
        Prefs.currentPage = 1;
        AdCache.nativeAds = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    static MainActivity showTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        return activity;
    }

    /**
     * Returns the list the tab's adapter shows, or null if that fragment has not been added yet.
     */
    static List<Object> items(MainActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab == 1 && f instanceof TrendFragment) return ((TrendFragment) f).items;
            if (tab == 2 && f instanceof PopularVideosFragment) return ((PopularVideosFragment) f).videoList;
        }
        return null;
    }

    /**
     * Page 1 gives 11 items: five videos, a null at 5, five more. Page 2 adds 12: nulls at 11 and
     * 17, each before five videos, so 23. Page 3 adds the last five videos after a null at 23, so
     * 29, and item 28 is a video.
     */
    void pageThrough(int tab, int listId, int id, String name, String views, String lan) throws Exception {
        MainActivity activity = showTab(tab);
        RecyclerView list = activity.findViewById(listId);
        List<Object> items = items(activity, tab);
        waitFor(() -> items.size() == 11 && list.getChildCount() > 0);
        assertNull(items.get(5));
        assertEquals(1, Prefs.currentPage);

        // Tapping the first row's image opens that video, carrying its id, name, views and
        // language.
        row(list, 0).findViewById(R.id.img).performClick();
        assertOpensVideo(nextStarted(), id, name, views, lan);

        scrollToEnd(list);
        waitFor(() -> items.size() == 23);
        assertEquals(2, Prefs.currentPage);
        assertNull(items.get(11));
        assertNull(items.get(17));
        scrollToEnd(list);
        waitFor(() -> items.size() == 29);
        assertEquals(3, Prefs.currentPage);
        assertNull(items.get(23));
        assertNotNull(items.get(28));

        // page 3 is the last; the next scroll at the end ends the paging
        scrollPastTheLastPage(list);
        assertEquals(0, Prefs.currentPage);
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
    public void aTabMadeAfterPagingStartsAtPageOne() throws Exception {
        // A stale counter of 2 is set before the activity is made; the tabs must still load page 1
        // and put the counter back to 1.
        Prefs.currentPage = 2;
        MainActivity reopened = showTab(2);
        List<Object> trend = items(reopened, 1), popular = items(reopened, 2);
        waitFor(() -> trend.size() == 11 && popular.size() == 11);
        // Both tabs start with the first video of page 1.
        assertEquals("Navratri Night", ((EmptyIterator) trend.get(0)).name);
        assertEquals("Diwali Lights", ((EmptyIterator) popular.get(0)).name);
        assertEquals(1, Prefs.currentPage);
    }

    @Test
    public void aNullSlotShowsABlankRowThatOpensNothing() throws Exception {
        MainActivity activity = showTab(1);
        RecyclerView list = activity.findViewById(R.id.trendRc);
        waitFor(() -> items(activity, 1).size() == 11 && list.getChildCount() > 0);
        // down past the slot and back, so that it comes back on a recycled row
        waitFor(() -> { list.scrollBy(0, 100); return list.findViewHolderForAdapterPosition(10) != null; });
        waitFor(() -> { list.scrollBy(0, -100); return list.findViewHolderForAdapterPosition(5) != null; });
        View slot = row(list, 5);
        // Drains the activities started earlier, so that the final check sees only what the tap
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        // A null slot has blank text, even on a recycled row that last showed a video.
        assertEquals("", ((TextView) slot.findViewById(R.id.nm)).getText().toString());
        slot.findViewById(R.id.img).performClick();
        // The looper is idled for 100 ms so that any delayed start would have happened before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Asserts that the cached ad stands after every third entry, once, and nowhere else. */
    static void assertAdsAfterEveryThird(List<Object> items, int entries) {
        // An ad follows each third entry except the last, so for 23 entries there are 23 + 22/3 =
        // 30 items, with ads at the indexes 3, 7 and on up to 27. Null slots count as entries.
        assertEquals(entries + (entries - 1) / 3, items.size());
        for (int i = 0; i < items.size(); i++) {
            assertEquals("entry " + i, i % 4 == 3, items.get(i) instanceof NativeAd);
        }
    }

    @Test
    public void trendingAdsAreNotInsertedAgainForLaterPages() throws Exception {
        // fill is turned on for this test only and turned off again in finally.
        AdSettings.fill = true;
        try {
            MainActivity activity = showTab(1);
            RecyclerView list = activity.findViewById(R.id.trendRc);
            List<Object> items = items(activity, 1);
            waitFor(() -> items.size() == 11 && list.getChildCount() > 0);
            scrollToEnd(list);
            // The wait counts non-ad items, null slots included, because nulls are not NativeAd
            // instances.
            waitFor(() -> items.stream().filter(o -> !(o instanceof NativeAd)).count() == 23);
            // The wait of 500 ms lets the ad insertion posted on the looper run before the layout
            // is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertAdsAfterEveryThird(items, 23);

            scrollToEnd(list);
            waitFor(() -> items.stream().filter(o -> !(o instanceof NativeAd)).count() == 29);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // With 29 entries, 29 + 28/3 = 38 items with 9 ads, so the ads already in place were
            // not inserted a second time.
            assertAdsAfterEveryThird(items, 29);
        } finally {
            AdSettings.fill = false;
        }
    }
}
