/*
 * Appends the next popular-videos page to PopularVideosFragment's videoList and refreshes the
 * adapter that VideoFirstPageCallback created, which must therefore exist. When
 * AppConstants.enabled is set, each page begins with a null placeholder, since index 0 passes the
 * check.
 */
package app.ads;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

//callback for when the next page is loaded
public class VideoPageCallback implements JSONObjectRequestListener {
    public final PopularVideosFragment host;

    public VideoPageCallback(PopularVideosFragment host) {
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

                if (AppConstants.enabled && i % 5 == 0) {
                    host.videoList.add(null);
                }
                host.videoList.add(host.currentVideo);
            }

            // The adapter gets the same list object back, and notifyDataSetChanged redraws every
            // row, not only the new ones.
            host.adapter.items = host.videoList;
            host.adapter.notifyDataSetChanged();

            host.recyclerView.scrollToPosition(host.lastVisibleItem);
            host.loadAds();
            // Reached only when the whole page parses; on an exception the rows added so far stay,
            // the error is logged and canLoadMore keeps its previous value.
            host.canLoadMore = true;

        } catch (Exception e) {
            Log.d("aaaa", e.toString());
        }
    }
}
