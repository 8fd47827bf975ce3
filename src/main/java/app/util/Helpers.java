package app.util;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;

/**
 * Small helpers shared by the screens and ad listeners.
 */
public class Helpers {

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /** Logs the flag under the tag. */
    public static void appendFlag(StringBuilder builder, boolean flag, String tag) {
        // Appends to the caller's builder, so a second call logs both flags in one line.
        builder.append(flag);
        Log.d(tag, builder.toString());
    }

    /**
     * Sets the call-to-action visibility and the sponsored label; returns the clickable views,
     * holding the title.
     */
    public static ArrayList<View> bindAdViews(Button callToAction, int visibility, NativeAd nativeAd, TextView sponsored, TextView title) {
        // Unlike FB_Google_Native, only the title is made clickable; the call-to-action is just
        // shown or hidden.
        callToAction.setVisibility(visibility);
        sponsored.setText(nativeAd.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        return clickableViews;
    }

    public static void setTextBackground(Fragment fragment, int drawableId, TextView textView) {
        // getContext is null while the fragment is detached, so call this only while it is
        // attached.
        textView.setBackground(ContextCompat.getDrawable(fragment.getContext(), drawableId));
    }
}
