/*
 * Turns the first page of the popular-videos response into PopularVideosFragment's videoList and
 * builds a new VideoAdapter for it, which VideoPageCallback later reuses. Entries are read with
 * the host's key names, including a category passed to getLabel. When AppConstants.enabled is set,
 * null placeholders go before every fifth entry after the first. The adapter is built with
 * host.appContext cast to Activity, so a non-Activity context throws and is only logged.
 * Afterwards the list scrolls to lastVisibleItem, loadAds runs and paging reopens; the page count
 * goes into maxPage.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

//callback for when the results of the first call are loaded
public class VideoFirstPageCallback implements JSONObjectRequestListener {
    public final PopularVideosFragment host;

    public VideoFirstPageCallback(PopularVideosFragment host) {
        this.host = host;
    }

    @Override
    public void onError(ANError anError) {
        Log.d("error", anError.toString());
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            host.jsonVideos = response.getJSONArray("list");
            for (int i = 0; i < host.jsonVideos.length(); i++) {
                host.currentVideo = new EmptyIterator();

                JSONObject jobject = host.jsonVideos.getJSONObject(i);

                host.currentVideo.id = jobject.getInt(host.idKey);
                host.currentVideo.name = jobject.getString(host.nameKey);
                host.currentVideo.views = jobject.getString(host.viewsKey);
                host.currentVideo.getLabel(jobject.getString(host.categoryKey));
                host.currentVideo.language = jobject.getString(host.langKey);

                // Example with 6 entries: entries 0–4, then null, then entry 5, so the first row
                // is always a video.
                if (AppConstants.enabled && i % 5 == 0) {
                    if (i == 0)
                        host.videoList.add(host.currentVideo);
                    else {
                        host.videoList.add(null);
                        host.videoList.add(host.currentVideo);
                    }
                } else
                    host.videoList.add(host.currentVideo);
            }

            // A new adapter is made here, so later pages must reuse host.adapter rather than
            // replace it.
            host.adapter = new VideoAdapter(host.getContext(), host.videoList, (Activity) host.appContext);
            host.adapter.notifyDataSetChanged();
            host.recyclerView.setAdapter(host.adapter);

            host.recyclerView.scrollToPosition(host.lastVisibleItem);
            host.loadAds();
            host.canLoadMore = true;
            host.progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.d("aaaa", e.toString());
        }
        try {
            // Kept in its own try so maxPage is read even when list parsing failed.
            host.maxPage = response.getInt("tpage");
        } catch (Exception e) {
            Log.d("bbbb", e.toString());
        }
    }
}
