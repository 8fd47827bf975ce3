/*
 * Adds each later trend page to TrendFragment: entries from the list array are appended to the
 * fragment's items, and the existing adapter is handed the grown list. Native ads are then
 * requested, and isLoading is set to true so another page may be asked for.
 */
package app.ads;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

public class MorePageCallback implements JSONObjectRequestListener {



    public final TrendFragment context;

    public MorePageCallback(TrendFragment context) {
        this.context = context;
    }

    /**
     * Only logs; isLoading keeps the false value the scroll listener gave it, so no further page
     * is requested after a failed one.
     */
    @Override
    public void onError(ANError error) {
        Log.d("error", error.toString());
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            context.itemsJson = response.getJSONArray("list");

            for (int i = 0; i < context.itemsJson.length(); i++) {

                context.currentItem = new EmptyIterator();
                JSONObject json = context.itemsJson.getJSONObject(i);
                context.currentItem.id = json.getInt(context.idKey);
                context.currentItem.name = (json.getString(context.nameKey));
                context.currentItem.views = (json.getString(context.viewCountKey));

                // the category must be present but is not stored
                json.getString(context.categoryKey);
                context.currentItem.language = (json.getString(context.languageKey));

                Log.e("dddd", "true");
                // every fifth item is preceded by a null entry
                if (i % 5 != 0) {
                    context.items.add(context.currentItem);
                } else {
                    // Unlike the first page, index 0 also gets a null, so a page of 10 entries
                    // adds 12 slots: nulls before entries 0 and 5.
                    context.items.add(null);
                    context.items.add(context.currentItem);
                }

            }

            // Relies on the adapter that FirstPageCallback built; this callback never creates one.
            context.adapter.setItems(context.items);
            context.recyclerView.setHasFixedSize(true);
            context.recyclerView.scrollToPosition(context.lastVisible);

            context.loadNativeAd();
            context.isLoading = true;

        } catch (Exception e) {
            Log.d("aaaa", e.toString());
        }
    }
}
