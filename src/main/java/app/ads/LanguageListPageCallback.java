/*
 * Appends a later page of language videos to the LanguageList host's items and hands the list to
 * the adapter that LanguageListFirstPageCallback created, so that callback must have run first.
 */
package app.ads;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.drarenor.statusdownloader.LanguageList;

import org.json.JSONObject;

//callback for when the results of the second or more page call
public class LanguageListPageCallback implements JSONObjectRequestListener {
    final public LanguageList host;

    public LanguageListPageCallback(LanguageList host) {
        this.host = host;
    }

    @Override
    public void onError(ANError anError) {
        Log.d("error", anError.toString());
    }

    @Override
    public void onResponse(JSONObject response) {
        // Any parse or missing-key exception ends the page silently; entries appended before it
        // stay, and canLoadMore is set only when the whole page succeeds.
        try {
            JSONObject jo;
            host.jsonList = response.getJSONArray("list");
            for (int i = 0; i < host.jsonList.length(); i++) {
                host.currentItem = new EmptyIterator();
                jo = host.jsonList.getJSONObject(i);
                host.currentItem.id = jo.getInt(host.idKey);
                host.currentItem.name = jo.getString(host.nameKey);
                host.currentItem.views = jo.getString(host.viewCountKey);
                host.currentItem.language = jo.getString(host.languageKey);

                // The check holds at index 0 too, so a 7-entry page appends null, entries 0–4,
                // null, entries 5–6: 9 rows.
                if (AppConstants.enabled && i % 5 == 0) {
                    host.items.add(null);
                }
                host.items.add(host.currentItem);
            }

            host.adapter.setItems(host.items);

            host.recyclerView.scrollToPosition(host.lastVisiblePosition);
            host.loadAds();
            host.canLoadMore = true;

        } catch (Exception e) {
        }
    }
}
