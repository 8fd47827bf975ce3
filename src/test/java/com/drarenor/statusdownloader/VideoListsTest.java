/*
 * Tests the paged video lists of the category, language, artist and search screens through
 * Robolectric against ServerTest's loopback server. pageThrough is shared by all four screens: it
 * takes the row counts expected after page 1 and page 2, which include the null slots the lists
 * insert, and it checks the video that row 1 opens. Static state in Prefs, AdCache and the
 * interstitial holder is cleared before each test, and the ads' fill switch is turned off after
 * it, so no test sees state left by another. assertAdsShown checks where native ads sit in a list
 * that has ads filling.
 */
package com.drarenor.statusdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdCache;
import app.ads.EmptyIterator;
import app.ads.Prefs;
import server.ServerTest;

/**
 * ThumClass (category 1, Love: 12 videos), LanguageList (English: 11 videos), ArtistList (category 1)
 * and SearchActivity ("o": 17 videos) page through the server's lists (pages of 10) and open a video; the rules
 * they rest on: back resets the page counter Prefs.currentPage to 1, a search word kept from the last visit is searched
 * on open, and with ads filling a native banner shows and the cached native ad follows every third row.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListsTest extends ServerTest {
    /**
     * These fields are static and are read by the screens on creation, so they are cleared before
     * any activity is built.
     */
    @Before
    public void firstPage() {
        Prefs.currentPage = 1;
        Prefs.searchWord = null;
        AdCache.nativeAds = null;
        FB_Google_Intertitial.interstitialAd = null;
    }

    @After
    public void noAds() {
        // AdSettings.fill is static; turning it off after each test keeps one fill test from
        // changing the others.
        AdSettings.fill = false;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** First page, a tap on row 1's thumbnail, the second page on scrolling to the end, then the end of paging. */
    static void pageThrough(RecyclerView list, List<Object> items, int first, int second,
                            int id, String name, String views, String lan) throws Exception {
        // More than one child is needed because position 1, the second row, is tapped next.
        waitFor(() -> items.size() == first && list.getChildCount() > 1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        assertOpensVideo(nextStarted(), id, name, views, lan);

        scrollToEnd(list);
        waitFor(() -> items.size() == second);
        // Page 2 leaves the counter at 2; scrolling past the last page sets it to 0, which marks
        // the end, and the row count stays the same.
        assertEquals(2, Prefs.currentPage);
        scrollPastTheLastPage(list);
        assertEquals(0, Prefs.currentPage);
        assertEquals(second, items.size());
    }

    /**
     * Back must finish the screen and put the counter back to 1 for the next list.
     */
    static void backResetsThePage(Activity activity) {
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, Prefs.currentPage);
    }

    @Test
    public void thumClassPagesTheCategoryOfPrefsAdUnitId() throws Exception {
        Prefs.categoryId = "1";
        ThumClass activity = Robolectric.setupActivity(ThumClass.class);
        assertEquals("Categories", text(activity, R.id.txt));
        // 10 videos and a null slot before the 6th; page 2 adds a null slot and 2 videos
        pageThrough(activity.findViewById(R.id.recycle), activity.items, 11, 14, 2, "Love Rain", "340", "Hindi");
        backResetsThePage(activity);
    }

    @Test
    public void languageListPagesTheLanguageOfItsExtras() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageList.class);
        LanguageList activity = Robolectric.buildActivity(LanguageList.class,
                intent.putExtra("id", 1).putExtra("lang", "English")).setup().get();
        assertEquals("English", text(activity, R.id.txt));
        // English has 11 videos: 10 plus a null slot make 11 rows, and page 2's one video with its
        // slot makes 13. Row 1 here is video 3.
        pageThrough(activity.findViewById(R.id.recycle), activity.items, 11, 13, 3, "Sweet Love", "95", "English");
        backResetsThePage(activity);
    }

    @Test
    public void artistListPagesTheCategoryOfItsExtrasWithoutSlots() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistList.class);
        ArtistList activity = Robolectric.buildActivity(ArtistList.class,
                intent.putExtra("Art", 1).putExtra("artName", "Love")).setup().get();
        assertEquals("Love", text(activity, R.id.txt));
        // No slots here, so category 1's 12 videos come as 10 rows and then 12.
        pageThrough(activity.findViewById(R.id.recycle), activity.items, 10, 12, 2, "Love Rain", "340", "Hindi");
        backResetsThePage(activity);
    }

    @Test
    public void artistListAsksForNothingMoreAfterTheLastPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistList.class);
        // Only the category extra is given, with no artist name.
        ArtistList activity = Robolectric.buildActivity(ArtistList.class, intent.putExtra("Art", 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        waitFor(() -> activity.items.size() == 10 && list.getChildCount() > 1);
        scrollToEnd(list);
        waitFor(() -> activity.items.size() == 12);
        scrollPastTheLastPage(list);
        // later scrolls at the end load no page again
        for (int i = 0; i < 50; i++) {
            scrollToEnd(list);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Fifty more scrolls to the end leave the rows at 12 and the counter at 0.
        assertEquals(12, activity.items.size());
        assertEquals(0, Prefs.currentPage);
    }

    @Test
    public void searchListsTheMatchesPagedAndBackReturnsToMain() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        ((EditText) activity.findViewById(R.id.searchtxt)).setText("o");
        pageThrough(activity.findViewById(R.id.searchRec), activity.searchItems, 11, 19, 2, "Love Rain", "340", "Hindi");
        for (Object item : activity.searchItems) {
            // Null slots are allowed, and every video's name must contain "o" in any case.
            assertTrue(item == null || ((EmptyIterator) item).name.toLowerCase().contains("o"));
        }
        activity.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the word is kept: the next visit searches it at once, from page 1 after the end
        SearchActivity again = Robolectric.setupActivity(SearchActivity.class);
        // No text is typed here: the kept word loads 11 rows, and the counter is back at 1
        // although paging had ended at 0.
        waitFor(() -> again.searchItems.size() == 11);
        assertEquals(1, Prefs.currentPage);
    }

    @Test
    public void searchANewWordFromPageOneAndDropsLateAnswersForTheOldWord() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        EditText edit = activity.findViewById(R.id.searchtxt);
        RecyclerView list = activity.findViewById(R.id.searchRec);
        edit.setText("o");
        waitFor(() -> activity.searchItems.size() == 11 && list.getChildCount() > 1);
        scrollToEnd(list);
        waitFor(() -> activity.searchItems.size() == 19);
        // "Love": 6 videos on one page, and a null slot before the 6th
        edit.setText("Love");
        waitFor(() -> activity.searchItems.size() == 7);

        // the answer for "o" comes after "Love" is typed again
        edit.setText("o");
        // The half second in real time lets the request for "o" go out before the word changes
        // back.
        Thread.sleep(500);
        edit.setText("Love");
        // The wait accepts 7 or more, so a late "o" answer appended after the "Love" rows would
        // fail the exact check that follows.
        waitFor(() -> activity.searchItems.size() >= 7);
        assertEquals(7, activity.searchItems.size());
        for (Object item : activity.searchItems) {
            assertTrue(item == null || ((EmptyIterator) item).name.contains("Love"));
        }
    }

    static void assertAdsShown(Activity activity, RecyclerView list, List<Object> items) throws Exception {
        // 11 entries, the ad after every third: at 3, 7 and 11
        waitFor(() -> items.size() == 14);
        View banner = activity.findViewById(R.id.native_ad_containerbanner);
        assertEquals("Test Advertiser", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
        for (int i = 0; i < 14; i++) {
            // i % 4 == 3 picks positions 3, 7 and 11 among 0 to 13, and every other position must
            // not hold an ad.
            assertEquals(i % 4 == 3, items.get(i) instanceof NativeAd);
        }
        // The list is scrolled to the first ad so its row is bound, and its view shows the same ad
        // title as the banner.
        list.scrollToPosition(3);
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        TextView title = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.native_ad_title);
        assertEquals("Test Advertiser", title.getText().toString());
    }

    @Test
    public void withAdsFillingTheListsShowABannerAndTheCachedAdAfterEveryThirdRow() throws Exception {
        // Fill is switched on before either screen is built, so both lists get ads.
        AdSettings.fill = true;
        Prefs.categoryId = "1";
        ThumClass thum = Robolectric.setupActivity(ThumClass.class);
        assertAdsShown(thum, thum.findViewById(R.id.recycle), thum.items);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageList.class);
        LanguageList language = Robolectric.buildActivity(LanguageList.class,
                intent.putExtra("id", 1).putExtra("lang", "English")).setup().get();
        assertAdsShown(language, language.findViewById(R.id.recycle), language.items);
    }
}
