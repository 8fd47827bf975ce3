package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.statusdownloader.VideoClass;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppConstants;

/** Base of the tests against the server replacement: one server per test class, the app pointed at it. */
public abstract class ServerTest {
    protected static VideoStatusServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = VideoStatusServer.start();
        AppConstants.serverUrl = server.url();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper 20 ms at a time (up to 400 times) until done holds; asserts done's last answer. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 400 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /** The next activity the app starts. */
    protected static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, -1);
        list.scrollBy(0, 1_000_000);
    }

    /** Scrolls to the end until the app says the paging is over. */
    protected static void scrollPastTheLastPage(RecyclerView list) throws InterruptedException {
        waitFor(() -> {
            scrollToEnd(list);
            shadowOf(Looper.getMainLooper()).idle();
            return "Loading data completed".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Asserts that the intent opens VideoClass on the given video. */
    protected static void assertOpensVideo(Intent video, int id, String name, String views, String lan) {
        assertEquals(VideoClass.class.getName(), video.getComponent().getClassName());
        assertEquals(id, video.getIntExtra("video", 0));
        assertEquals(name, video.getStringExtra("name"));
        assertEquals(views, video.getStringExtra("views"));
        assertEquals(lan, video.getStringExtra("lan"));
    }
}
