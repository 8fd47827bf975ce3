/*
 * Adds each later page to the ThumClass list: entries are appended to the activity's items, and
 * the existing adapter is handed the grown list. The view then scrolls back to lastVisibleItem,
 * and ads are loaded again through the activity.
 */
package app.ads;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.drarenor.statusdownloader.ThumClass;

import org.json.JSONObject;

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
            activity.jsonList = response.getJSONArray("list");

            for (int i = 0; i < activity.jsonList.length(); i++) {

                activity.currentItem = new EmptyIterator();
                JSONObject json = activity.jsonList.getJSONObject(i);
                // No category is read here, unlike MorePageCallback; a missing id, name, views or
                // language key ends the page, and entries already added stay in items.
                activity.currentItem.id = json.getInt(activity.idKey);
                activity.currentItem.name = (json.getString(activity.nameKey));
                activity.currentItem.views = (json.getString(activity.viewCountKey));
                activity.currentItem.language = (json.getString(activity.languageKey));

                // every fifth item is preceded by a null entry
                if (i % 5 != 0) {
                    activity.items.add(activity.currentItem);
                } else {
                    // Index 0 gets a null too, so 6 entries add 8 slots: nulls before entries 0
                    // and 5.
                    activity.items.add(null);
                    activity.items.add(activity.currentItem);
                }

            }

            // Uses the adapter that ThumInitCallback created.
            activity.adapter.setItems(activity.items);
            activity.recyclerView.scrollToPosition(activity.lastVisibleItem);

            activity.loadAds();
            activity.firstLoad = true;

        } catch (Exception e) {
            // a malformed response is ignored
        }
    }
}
