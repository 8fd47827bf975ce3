package app.ads;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.drarenor.statusdownloader.ThumClass;

import org.json.JSONObject;

/**
 * Appends a later page of items to ThumClass and re-enables its paging flag.
 */
public class ThumMoreCallback implements JSONObjectRequestListener {


    public final ThumClass activity;

    public ThumMoreCallback(ThumClass activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError error) {
        Log.d("error", error.toString());
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.categories = response.getJSONArray("list");

            for (int i = 0; i < activity.categories.length(); i++) {

                activity.categoryAdapter = new EmptyIterator();
                JSONObject json = activity.categories.getJSONObject(i);
                activity.categoryAdapter.position = json.getInt(activity.idKey);
                activity.categoryAdapter.path = (json.getString(activity.nameKey));
                activity.categoryAdapter.label = (json.getString(activity.viewCountKey));
                activity.categoryAdapter.name = (json.getString(activity.languageKey));

                // every fifth item is preceded by a null entry
                if (i % 5 != 0) {
                    activity.items.add(activity.categoryAdapter);
                } else {
                    activity.items.add(null);
                    activity.items.add(activity.categoryAdapter);
                }

            }

            activity.adapter.setItems(activity.items);
            activity.recyclerView.scrollToPosition(activity.lastVisibleItem);

            activity.loadAds();
            activity.firstLoad = true;

        } catch (Exception e) {
            // a malformed response is ignored
        }
    }
}
