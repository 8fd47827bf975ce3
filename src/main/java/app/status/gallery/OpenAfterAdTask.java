/*
 * Timer task that holds back opening a tapped status until an interstitial is out of the way,
 * polling the shared isAdShowing and isAdDismissed flags on FB_Google_Intertitial. Once no ad is
 * showing, or a showing ad has been dismissed, it resets both flags, cancels its own timer and
 * starts DisplayVideo or DisplayImage for the path at the listener's position. While an ad is
 * still up, a run only calls the helper and returns. Paths and context come from
 * StatusImageAdapter's static fields.
 */
package app.status.gallery;

import android.content.Intent;

import app.util.Helpers;

import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;
import com.drarenor.statusdownloader.statussaver.DisplayImage;
import com.drarenor.statusdownloader.statussaver.DisplayVideo;

import java.util.Timer;
import java.util.TimerTask;

public class OpenAfterAdTask extends TimerTask {

    public final Timer timer;
    public final ThumbnailClickListener listener;

    public OpenAfterAdTask(ThumbnailClickListener thumbnailClickListener, Timer timer) {
        this.listener = thumbnailClickListener;
        this.timer = timer;
    }
    public void run() {
        // When no ad is showing, the else branch opens the viewer on the very first run instead of
        // waiting.
        if (FB_Google_Intertitial.isAdShowing) {
            if (FB_Google_Intertitial.isAdDismissed) {
                Helpers.appendFlag(Helpers.builder(""), FB_Google_Intertitial.isAdDismissed, "jjjjjjjjjjjj");
                FB_Google_Intertitial.isAdDismissed = false;
                FB_Google_Intertitial.isAdShowing = false;
                // Cancelling stops all later runs, so each tap launches the viewer only once; the
                // current run still finishes.
                this.timer.cancel();
                // Only the lowercase endings .mp4 and .gif go to DisplayVideo, so for example
                // clip.MP4 would open in DisplayImage.
                if (StatusImageAdapter.statusPaths.get(this.listener.position).endsWith(".mp4") || StatusImageAdapter.statusPaths.get(this.listener.position).endsWith(".gif")) {
                    Intent intent = new Intent(StatusImageAdapter.mycontext, DisplayVideo.class);
                    intent.putExtra("filepath", StatusImageAdapter.statusPaths.get(this.listener.position));
                    intent.putExtra("position", this.listener.position);
                    StatusImageAdapter.mycontext.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(StatusImageAdapter.mycontext, DisplayImage.class);
                intent.putExtra("filepath", StatusImageAdapter.statusPaths.get(this.listener.position));
                intent.putExtra("position", this.listener.position);
                StatusImageAdapter.mycontext.startActivity(intent);
                return;
            }
            // The ad is still on screen, so the flags stay set and the timer fires this task again
            // next period.
            Helpers.appendFlag(Helpers.builder(""), FB_Google_Intertitial.isAdDismissed, "jjjjjjjjjjjjjjj");
        } else {
            FB_Google_Intertitial.isAdDismissed = false;
            FB_Google_Intertitial.isAdShowing = false;
            this.timer.cancel();
            if (StatusImageAdapter.statusPaths.get(this.listener.position).endsWith(".mp4") || StatusImageAdapter.statusPaths.get(this.listener.position).endsWith(".gif")) {
                Intent intent = new Intent(StatusImageAdapter.mycontext, DisplayVideo.class);
                intent.putExtra("filepath", StatusImageAdapter.statusPaths.get(this.listener.position));
                intent.putExtra("position", this.listener.position);
                StatusImageAdapter.mycontext.startActivity(intent);
                return;
            }
            Intent intent = new Intent(StatusImageAdapter.mycontext, DisplayImage.class);
            intent.putExtra("filepath", StatusImageAdapter.statusPaths.get(this.listener.position));
            intent.putExtra("position", this.listener.position);
            StatusImageAdapter.mycontext.startActivity(intent);
        }
    }
}
