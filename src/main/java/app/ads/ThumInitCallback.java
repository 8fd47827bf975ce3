/*
 * Fills a ThumClass screen's public fields from the first page of a video list, much as
 * FirstPageCallback does for TrendFragment. Entries of the list array become EmptyIterator objects
 * appended to the activity's items, with null placeholders between them. A new VideoListAdapter is
 * then attached, ads are loaded through the activity, firstLoad is set, and the page count goes
 * into maxPage. Each key is read in its own try, so one bad key does not stop the page.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.drarenor.statusdownloader.ThumClass;

import org.json.JSONException;
import org.json.JSONObject;

public class ThumInitCallback implements JSONObjectRequestListener {

    public final ThumClass activity;


    public ThumInitCallback(ThumClass activity) {
        this.activity = activity;
    }


    @Override
    public void onError(ANError error) {
        Log.d("error", error.toString());
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResponse(JSONObject response) {

        try {
            // Without a list there is nothing to show, so the callback ends here.
            activity.jsonList = response.getJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here also skips hiding the progress bar and reading maxPage.
            return;
        }

        for (int i = 0; i < activity.jsonList.length(); i++) {
            activity.currentItem = new EmptyIterator();

            JSONObject json = null;
            try {
                json = activity.jsonList.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A missing key prints its stack trace and leaves that field of the item unset, while
            // the loop goes on to the next key and entry.
            try {
                activity.currentItem.id = json.getInt(activity.idKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                activity.currentItem.name = (json.getString(activity.nameKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                activity.currentItem.views = (json.getString(activity.viewCountKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                activity.currentItem.language = (json.getString(activity.languageKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // every fifth item after the first is preceded by a null entry
            if (i % 5 != 0) {
                // As in FirstPageCallback, entry 0 gets no null: for 7 entries a single null goes
                // before entry 5, giving 8 slots.
                activity.items.add(activity.currentItem);
            } else {
                if (i == 0) {
                    activity.items.add(activity.currentItem);
                } else {
                    activity.items.add(null);
                    activity.items.add(activity.currentItem);
                }
            }
        }

        activity.adapter = new VideoListAdapter( activity.getApplicationContext(), activity.items, activity);
        activity.adapter.notifyDataSetChanged();

        activity.recyclerView.setAdapter(activity.adapter);
        activity.recyclerView.scrollToPosition(activity.lastVisibleItem);
        activity.loadAds();
        // Set after the first page is shown; ThumMoreCallback sets it again after each later page.
        activity.firstLoad = true;
        activity.progressBar.setVisibility(View.GONE);
        try {
            activity.maxPage = response.getInt("tpage");
        } catch (Exception e) {
            Log.d("fdsf", e.toString());
        }



    }



}
