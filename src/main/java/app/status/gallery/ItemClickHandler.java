/*
 * Handles a tap on a gallery item by showing an interstitial ad and then opening the tapped file
 * in an image pager or a video player. The path comes from MediaLists.allPaths at the tapped
 * position. A Timer then polls the static flags on FB_Google_Intertitial every 3 ms; once no ad is
 * showing, or the shown ad was dismissed, it resets both flags, stops itself and starts the
 * viewer. A case-sensitive list of file extensions decides which viewer opens.
 */
package app.status.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.util.Helpers;

import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;
import com.drarenor.statusdownloader.statussaver.PageViewr;
import com.drarenor.statusdownloader.statussaver.ViewVideoActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Gives access to the owning tab, whose activity launches the viewers and whose statuses list
     * is indexed by the same position as MediaLists.allPaths.
     */
    public final StatusTabFragment.LoadStatusesTask owner;

    public ItemClickHandler(StatusTabFragment.LoadStatusesTask statusFragment)
    {
        owner = statusFragment;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        final String filePath = MediaLists.allPaths.get(position);
        int index = filePath.lastIndexOf(".");
       // Takes the text after the last dot and prefixes a dot, so "/s/a.mp4" gives ".mp4"; with no
       // dot lastIndexOf returns -1, so the whole path follows the dot.
       final String ext = new StringBuilder().append(".").append(filePath.substring(index + 1)).toString();

        FB_Google_Intertitial.showInterstitial(owner.tab.getActivity());
        // The timer starts with no delay and a 3 ms period on its own thread, not the UI thread,
        // and runs until one of the branches below cancels it.
        Timer t = new Timer();
        // poll until the interstitial is no longer on screen, then open the item
        t.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run()
            {


                // An ad that is showing but not yet dismissed leaves the timer running, so the
                // check repeats on the next tick.
                if( FB_Google_Intertitial.isAdShowing)
                {
                    if(FB_Google_Intertitial.isAdDismissed)
                    {
                        Helpers.appendFlag(Helpers.builder(""), FB_Google_Intertitial.isAdDismissed,
                                "jjjjjjjjjjjj");

                        // Both flags are cleared so the next tap starts from a no-ad state, and
                        // cancel stops later ticks from opening the viewer again.
                        FB_Google_Intertitial.isAdDismissed = false;
                        FB_Google_Intertitial.isAdShowing= false;
                        t.cancel();

                        // Only these exact spellings count as images; ".Jpg", for example, matches
                        // none of them and falls through to the video branch.
                        if(ext.equals(".png") ||  ext.equals(".PNG") ||  ext.equals(".jpg") ||  ext.equals(".JPG") ||  ext.equals(".jpeg") ||  ext.equals(".JPEG") ||  ext.equals(".gif") ||  ext.equals(".GIF") ||  ext.equals(".bmp") ||  ext.equals(".BMP") || ext.equals(".webp") || ext.equals(".WEBP") || ext.equals(".jfif") || ext.equals(".JFIF") || ext.equals(".Exif") || ext.equals(".TIFF") || ext.equals(".tiff") || ext.equals(".PPM") || ext.equals(".ppm") || ext.equals(".pgm") || ext.equals(".PGM") || ext.equals(".PBM") || ext.equals(".pbm") || ext.equals(".pnm") || ext.equals(".PNM") || ext.equals(".WebP") || ext.equals(".HEIF") || ext.equals(".heif") || ext.equals(".BAT") || ext.equals(".bat") || ext.equals(".BPG") || ext.equals(".bpg"))
                        {
                            Intent intent = new Intent(owner.tab.getActivity(), PageViewr.class);
                            // Finds the tapped status's path in MediaLists.imagePaths and passes
                            // its index as the "id" extra; startActivity runs once per match, so
                            // if nothing matches, nothing opens.
                            for(int i=0;i<MediaLists.imagePaths.size();i++)
                            {
                                if(MediaLists.imagePaths.get(i).equals(owner.tab.statuses.get(position).path)) {
                                    intent.putExtra("id", i);
                                    owner.tab.startActivity(intent);
                                }
                            }}

                        else
                        {
                            Intent intent = new Intent(owner.tab.getActivity(), ViewVideoActivity.class);
                            // The video path is handed over through a static field set before the
                            // activity starts, not through the intent.
                            ViewVideoActivity.videoPath = filePath;
                            owner.tab.startActivity(intent);
                        }

                    }
                    else
                    {

                        Helpers.appendFlag(Helpers.builder(""), FB_Google_Intertitial.isAdDismissed,
                                "jjjjjjjjjjjjjjj");


                    }
                }
                else

                {

                    // No ad is showing, so the flags are reset and the item opens on the first
                    // tick without waiting.
                    FB_Google_Intertitial.isAdDismissed = false;
                    FB_Google_Intertitial.isAdShowing= false;
                    t.cancel();

                    // Same extension test and dispatch as in the dismissed-ad branch.
                    if(ext.equals(".png") ||  ext.equals(".PNG") ||  ext.equals(".jpg") ||  ext.equals(".JPG") ||  ext.equals(".jpeg") ||  ext.equals(".JPEG") ||  ext.equals(".gif") ||  ext.equals(".GIF") ||  ext.equals(".bmp") ||  ext.equals(".BMP") || ext.equals(".webp") || ext.equals(".WEBP") || ext.equals(".jfif") || ext.equals(".JFIF") || ext.equals(".Exif") || ext.equals(".TIFF") || ext.equals(".tiff") || ext.equals(".PPM") || ext.equals(".ppm") || ext.equals(".pgm") || ext.equals(".PGM") || ext.equals(".PBM") || ext.equals(".pbm") || ext.equals(".pnm") || ext.equals(".PNM") || ext.equals(".WebP") || ext.equals(".HEIF") || ext.equals(".heif") || ext.equals(".BAT") || ext.equals(".bat") || ext.equals(".BPG") || ext.equals(".bpg"))
                    {
                        Intent intent = new Intent(owner.tab.getActivity(), PageViewr.class);
                        for(int i=0;i<MediaLists.imagePaths.size();i++)
                        {
                            if(MediaLists.imagePaths.get(i).equals(owner.tab.statuses.get(position).path)) {
                                intent.putExtra("id", i);
                                owner.tab.startActivity(intent);
                            }
                        }

                    }

                    else
                    {
                        Intent intent = new Intent(owner.tab.getActivity(), ViewVideoActivity.class);
                        ViewVideoActivity.videoPath = filePath;
                        owner.tab.startActivity(intent);
                    }

                }}

        }, 0, 3);
    }
}
