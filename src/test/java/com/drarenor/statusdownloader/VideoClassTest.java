/*
 * Drives the VideoClass player screen through Robolectric against the loopback server inherited
 * from ServerTest, whose url, view counts and recorded reports the tests read back. The helpers
 * build the launch intent and the expected stream URL, download path and icon resource, so each
 * test can compare what the screen did with what it should have done. Some tests point
 * AppConstants.serverUrl or the activity's videoUrl at small local servers that answer without a
 * list or stop partway through a body. These tests restore or close those servers before they
 * finish. Static Prefs counters are reset before each test, because the screen reads them.
 */
package com.drarenor.statusdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppConstants;
import app.ads.Prefs;
import server.ServerTest;

/** The player screen VideoClass against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class VideoClassTest extends ServerTest {
    /**
     * Prefs fields are static and may keep values from an earlier test, so page 1 and zero back
     * presses give every test the same start.
     */
    @Before
    public void resetStatics() {
        Prefs.currentPage = 1;
        Prefs.backPressCount = 0;
    }

    /**
     * setup() takes the activity through create, start and resume. The lan extra is always English
     * here, which is what the views line of the first video shows. The controller is returned so
     * tests can change configuration or recreate the activity.
     */
    static ActivityController<VideoClass> open(int id, String name, String views) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClass.class)
                .putExtra("video", id).putExtra("name", name).putExtra("views", views).putExtra("lan", "English");
        return Robolectric.buildActivity(VideoClass.class, intent).setup();
    }

    static String text(VideoClass a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * For id 3 this gives the server URL followed by app/VideoStatus/res/video/3.mp4; the server
     * URL ends in a slash, as the one built by hand below does.
     */
    static String streamOf(int id) {
        return server.url() + "app/VideoStatus/res/video/" + id + ".mp4";
    }

    /**
     * For "Sweet Love" with "95" views this is Video Status/Sweet Love|95|.mp4 in external
     * storage, the file a download is expected to write.
     */
    static File saved(String name, String views) {
        return new File(Environment.getExternalStorageDirectory(), "Video Status/" + name + "|" + views + "|.mp4");
    }

    /**
     * Reads back the resource id the ImageView's drawable was created from, so a test can tell
     * which of two icon sets a control shows.
     */
    static int icon(VideoClass a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsCountsListsRelatedPlaysOneInPlaceAndKeepsPosition() throws Exception {
        // The count is read before opening, so the wait below checks for exactly one extra view
        // caused by this launch.
        int views = server.viewCount("1");
        ActivityController<VideoClass> controller = open(1, "Forever Yours", "120");
        VideoClass a = controller.get();
        waitFor(() -> server.viewCount("1") == views + 1);
        assertEquals(streamOf(1), shadowOf(VideoClass.videoView).getVideoURIString());
        assertEquals("Forever Yours", text(a, R.id.nm));
        // The views extra and the lan extra are joined as "120 Views | English".
        assertEquals("120 Views | English", text(a, R.id.vc));

        // the 11 other videos of category 1: a page of 10, then the last one on scrolling to the end
        RecyclerView related = a.findViewById(R.id.recycle);
        // The wait also needs a view holder at position 0, so the first page is laid out before
        // scrolling, not just loaded.
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getItemCount() == 10
                && related.findViewHolderForAdapterPosition(0) != null);
        // Scrolling 10000 px down passes the last of the 10 rows and asks for page 2, which brings
        // the 11th video.
        related.scrollBy(0, 10000);
        waitFor(() -> related.getAdapter().getItemCount() == 11);
        // The list is scrolled back so row 0 is bound again before its text is read and it is
        // clicked.
        related.scrollToPosition(0);
        waitFor(() -> related.findViewHolderForAdapterPosition(0) != null);
        View row = related.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Love Rain", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The click changes the video in the same activity: the static videoView and activity a's
        // labels now show video 2 with its own views and language.
        row.performClick();
        assertEquals(streamOf(2), shadowOf(VideoClass.videoView).getVideoURIString());
        assertEquals("Love Rain", text(a, R.id.nm));
        assertEquals("340 Views | Hindi", text(a, R.id.vc));

        // A copy of the current configuration changes only the orientation.
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        RelativeLayout.LayoutParams portrait = (RelativeLayout.LayoutParams) VideoClass.videoView.getLayoutParams();
        controller.configurationChange(land);
        RelativeLayout.LayoutParams full = (RelativeLayout.LayoutParams) VideoClass.videoView.getLayoutParams();
        // -1 is MATCH_PARENT, so in landscape the player fills its parent in both directions;
        // getRule returns 0 when CENTER_IN_PARENT is not set.
        assertEquals(-1, full.width);
        assertEquals(-1, full.height);
        assertNotEquals(0, full.getRule(RelativeLayout.CENTER_IN_PARENT));
        Configuration port = new Configuration(land);
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(port);
        // RelativeLayout.LayoutParams does not override equals, so this holds only if the very
        // params object from portrait is put back.
        assertEquals(portrait, VideoClass.videoView.getLayoutParams());

        // After recreate, controller.get() returns the new instance, which must carry the 1500 ms
        // position in seekPosition.
        VideoClass.videoView.seekTo(1500);
        controller.recreate();
        assertEquals(1500, controller.get().seekPosition);
    }

    @Test
    public void relatedPagingEndsAfterTheLastPageWithoutLoadingPageOneAgain() throws Exception {
        VideoClass a = open(1, "Forever Yours", "120").get();
        RecyclerView related = a.findViewById(R.id.recycle);
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getItemCount() == 10);
        // pages 1 and 2 of the 11 related videos; later scrolls to the end load nothing more
        scrollPastTheLastPage(related);
        assertEquals(11, related.getAdapter().getItemCount());
        // Each round waits 500 ms of real time and runs the main looper, so an answer to any extra
        // request would have arrived before the count is checked again.
        for (int scroll = 0; scroll < 2; scroll++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            scrollToEnd(related);
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Still 11: later scrolls to the end must not append page 1 a second time.
        assertEquals(11, related.getAdapter().getItemCount());
    }

    @Test
    public void aRelatedAnswerWithoutAListAddsNothing() throws Exception {
        // a server whose answers carry no "list"
        HttpServer noList = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same 200 answer with a page count and no list, from a server on a
        // free loopback port.
        noList.createContext("/", exchange -> {
            byte[] body = "{\"tpage\":1}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noList.start();
        // The app is pointed at this server; the finally block points it back at the shared server
        // so later tests are not affected.
        AppConstants.serverUrl = "http://127.0.0.1:" + noList.getAddress().getPort() + "/";
        try {
            VideoClass a = open(1, "Forever Yours", "120").get();
            RecyclerView related = a.findViewById(R.id.recycle);
            waitFor(() -> related.getAdapter() != null);
            // The adapter is set but holds no rows, and the progress view is hidden even though
            // nothing was added.
            assertEquals(0, related.getAdapter().getItemCount());
            assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        } finally {
            AppConstants.serverUrl = server.url();
            noList.stop(0);
        }
    }

    /** A loopback server that sends 1 KB of a 100 KB body and then waits; client[0] is its end of the connection. */
    static ServerSocket partialBody(Socket[] client) throws Exception {
        // Port 0 picks a free port, with a backlog of one. The thread accepts one connection,
        // sends HTTP/1.0 headers announcing 100000 bytes and only 1024 zero bytes, and then leaves
        // the socket open. The socket is handed back through client[0] once accepted. Exceptions
        // are swallowed, so the thread ends quietly if the socket closes.
        ServerSocket partial = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                client[0] = partial.accept();
                OutputStream out = client[0].getOutputStream();
                out.write("HTTP/1.0 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes());
                out.write(new byte[1024]);
                out.flush();
            } catch (Exception ignored) {
            }
        }).start();
        return partial;
    }

    @Test
    public void downloadSavesTheServersBytesThenSaysDownloadedAndCancelDeletesAPartialFile() throws Exception {
        VideoClass a = open(3, "Sweet Love", "95").get();
        File file = saved("Sweet Love", "95");
        a.findViewById(R.id.download).performClick();
        // The download shows a dialog at once, which is dismissed when the download ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        // The saved file must match a fresh fetch of the same stream byte for byte.
        try (InputStream in = new URL(streamOf(3)).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // Once the file exists, the four share controls show this icon set; the cut-off test
        // checks the other set.
        assertEquals(R.drawable.whatsapp, icon(a, R.id.wp));
        assertEquals(R.drawable.fbis, icon(a, R.id.fb));
        assertEquals(R.drawable.insta, icon(a, R.id.insta));
        assertEquals(R.drawable.sharet, icon(a, R.id.share));
        // A second tap on download, with the file already saved, only shows a toast.
        a.findViewById(R.id.download).performClick();
        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast());

        // a server that sends part of the body and then stalls
        Socket[] client = new Socket[1];
        try (ServerSocket stalling = partialBody(client)) {
            VideoClass b = open(4, "Moonlight Promise", "410").get();
            // videoUrl is replaced after launch, so playback used the real server while the
            // download goes to the stalling one.
            b.videoUrl = "http://127.0.0.1:" + stalling.getLocalPort() + "/4.mp4";
            File partial = saved("Moonlight Promise", "410");
            b.findViewById(R.id.download).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Waiting for the first bytes on disk makes the cancel hit a partial file, and it also
            // means client[0] has been set by the accepting thread.
            waitFor(() -> partial.length() > 0);
            dialog.findViewById(R.id.b11).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(partial.exists());
            // The server's end is closed by hand; try-with-resources closes only the listening
            // socket.
            client[0].close();
        }
    }

    @Test
    public void aDownloadCutOffMidwayLeavesNoFileAndTheIconsOff() throws Exception {
        // a server that sends part of the body and then drops the connection
        Socket[] client = new Socket[1];
        try (ServerSocket dropping = partialBody(client)) {
            VideoClass a = open(9, "Love Song", "275").get();
            a.videoUrl = "http://127.0.0.1:" + dropping.getLocalPort() + "/9.mp4";
            File partial = saved("Love Song", "275");
            a.findViewById(R.id.download).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> partial.length() > 0);
            // With linger on and a timeout of 0, close sends a TCP reset rather than a normal end,
            // so the app's read fails instead of seeing a short but clean stream.
            client[0].setSoLinger(true, 0);
            client[0].close();
            waitFor(() -> !progress.isShowing());
            assertFalse(partial.exists());
            // After the failure the controls keep the icon set shown while no file exists.
            assertEquals(R.drawable.what, icon(a, R.id.wp));
            assertEquals(R.drawable.share, icon(a, R.id.share));
        }
    }

    @Test
    public void shareControlsSendWhatTheCodeBuildsOnlyOnceTheFileExists() throws Exception {
        VideoClass a = open(5, "Love Letter", "215").get();
        int[] controls = {R.id.wp, R.id.fb, R.id.insta, R.id.share};
        // With no file saved, each control starts nothing and is left not clickable.
        for (int id : controls) {
            a.findViewById(id).performClick();
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.findViewById(id).isClickable());
        }
        File file = saved("Love Letter", "215");
        // The parent folder may not exist yet; three bytes are enough for the controls to find a
        // file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        Uri uri = Uri.fromFile(file);

        a.findViewById(R.id.wp).performClick();
        // The intent names an explicit picker component and carries the file URI. The toast is
        // also set, since the shadow records the start without any app to receive it.
        Intent whatsapp = shadowOf(a).getNextStartedActivity();
        assertEquals("com.whatsapp.ContactPicker", whatsapp.getComponent().getClassName());
        assertEquals(uri, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("whatsapp is not installed", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.fb).performClick(); // builds its intent but starts nothing
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.insta).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
        // Installing a package entry into the shadow package manager makes the same control start
        // an intent limited to that package instead of showing the toast.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        instagram.applicationInfo = new ApplicationInfo();
        instagram.applicationInfo.packageName = instagram.packageName;
        shadowOf(a.getPackageManager()).installPackage(instagram);
        a.findViewById(R.id.insta).performClick();
        Intent insta = shadowOf(a).getNextStartedActivity();
        assertEquals("com.instagram.android", insta.getPackage());
        assertEquals(uri, insta.getParcelableExtra(Intent.EXTRA_STREAM));

        // The share control wraps ACTION_SEND in a chooser; the inner intent carries the file and
        // a text with a store link.
        a.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
    }

    @Test
    public void reportPostsTheChosenSubjectMessageAndVideoOrOnlyAsksForADescription() throws Exception {
        VideoClass a = open(6, "Heartbeat", "60").get();
        // The positive button opens a popup through a posted task, so the main looper is run
        // before the popup is read.
        a.findViewById(R.id.more).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Heartbeat", ((TextView) popup.findViewById(R.id.nam)).getText().toString());
        // An empty description gives a toast and leaves the popup open, so nothing is posted.
        popup.findViewById(R.id.send).performClick();
        assertEquals("Add the description", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        ((Spinner) popup.findViewById(R.id.pioedittxt5)).setSelection(1);
        ((EditText) popup.findViewById(R.id.edit)).setText("Not mine");
        popup.findViewById(R.id.send).performClick();
        assertFalse(popup.isShowing());
        // The report is sent off the main thread, so the test waits until the server has recorded
        // one with this message.
        waitFor(() -> server.reports().stream().anyMatch(r -> "Not mine".equals(r.get("msg"))));
        Map<String, String> report = server.reports().stream().filter(r -> "Not mine".equals(r.get("msg"))).findFirst().get();
        assertEquals("Sexual Issue", report.get("sub"));
        // The video detail is the id and name joined with nothing between them: 6 and "Heartbeat"
        // give "6Heartbeat".
        assertEquals("6Heartbeat", report.get("viddetail"));
        // The first tap, with an empty description, must not have posted a report.
        assertTrue(server.reports().stream().noneMatch(r -> "".equals(r.get("msg"))));
    }

    @Test
    public void rateDialogOnTheSixthCountedBackPressAndTheSeventhBackTap() throws Exception {
        VideoClass a = open(7, "First Love", "530").get();
        // five presses counted by an earlier launch
        a.getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE).edit().putInt("SNOW_DENSITY", 5).commit();
        // With 5 stored, this press is the sixth; it shows the rate dialog and stores 0.
        a.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(0, a.getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE).getInt("SNOW_DENSITY", -1));
        // Rate starts an ACTION_VIEW intent, sets FIRST_RUN to true and finishes the activity.
        rate.findViewById(R.id.rate).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(a.getSharedPreferences("PREFS_NAME", 0).getBoolean("FIRST_RUN", false));
        assertTrue(a.isFinishing());

        VideoClass b = open(8, "Together Always", "150").get();
        b.getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE).edit().putInt("SNOW_DENSITY", 10).commit();
        // Although the stored count starts at 10, six taps on back open no new dialog: the latest
        // is still the one from the first activity.
        for (int tap = 1; tap <= 6; tap++) {
            b.findViewById(R.id.back).performClick();
        }
        assertEquals(rate, ShadowDialog.getLatestDialog());
        b.findViewById(R.id.back).performClick();
        Dialog seventh = ShadowDialog.getLatestDialog();
        assertNotEquals(rate, seventh);
        assertTrue(seventh.isShowing());
        seventh.findViewById(R.id.notnow).performClick();
        // Reading with a default of true shows that Not now wrote FIRST_RUN as false.
        assertFalse(b.getSharedPreferences("PREFS_NAME", 0).getBoolean("FIRST_RUN", true));
        assertFalse(seventh.isShowing());
    }
}
