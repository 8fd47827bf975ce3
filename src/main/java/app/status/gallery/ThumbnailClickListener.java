/*
 * A tap asks FB_Google_Intertitial to show its interstitial. It then starts a timer that runs
 * OpenAfterAdTask immediately and again every 3 milliseconds, until that task opens the viewer for
 * this position and cancels the timer.
 */
package app.status.gallery;

import android.view.View;

import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;

import java.util.Timer;

public class ThumbnailClickListener implements View.OnClickListener {
    public final int position;

    public ThumbnailClickListener(StatusImageAdapter adapter, int i) {
        this.position = i;
    }

    public void onClick(View view) {
        FB_Google_Intertitial.showInterstitial(StatusImageAdapter.mycontext);
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new OpenAfterAdTask(this, timer), 0L, 3);
    }
}
