/*
 * Follows the app through Robolectric from SplashScreen until no activity starts a new one, then
 * reports the screen it stopped on. Each loop round runs the paused main looper through 100 ms of
 * emulated time and sleeps briefly in real time. It then takes the next intent started by the
 * current activity and builds that activity in its place. A quiet counter ends the loop once a
 * long run of rounds starts nothing. The final screen's decor view is walked for texts and then
 * laid out at a fixed size and drawn into a bitmap.
 */
package com.drarenor.statusdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ads.AppConstants;
import server.VideoStatusServer;

/**
 * The program's start (README: mvn test -Pstart): Robolectric is the app's host. Starts the server replacement on
 * loopback, points the app at it, launches SplashScreen, follows the activities the app opens until it rests,
 * prints the one that shows with its visible texts and writes its screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        VideoStatusServer server = VideoStatusServer.start();
        AppConstants.serverUrl = server.url();
        Activity shown = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The loop ends only after 100 rounds in a row with no new activity, at least 2 s of real
        // time; any new activity sets the count back to 0.
        for (int quiet = 0; quiet < 100; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only runs main-looper tasks against the emulated clock, so the real sleep
            // gives work on other threads, such as requests to the loopback server, time to
            // finish.
            Thread.sleep(20);
            // Only the activity now shown is asked; its started intent is taken from the shadow's
            // queue, so each intent is followed once.
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null) {
                quiet++;
                continue;
            }
            // The intent must name a component, since the class to build is loaded from its class
            // name.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, next).setup().get();
            quiet = 0;
        }
        System.out.println("Showing: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // The exact 1080x1920 specs fix the layout to the bitmap's size whatever the emulated
        // display is; NATIVE graphics mode makes draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its folder must already exist for the
        // stream to open.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks the view tree depth first, skipping the whole subtree of any view that is INVISIBLE or
     * GONE, and prints each non-empty TextView text, buttons and edit fields included.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
