/*
 * Parses a page of search results into SearchActivity's searchItems and hands the list to the
 * host's existing searchAdapter, which must be created before the request. Each result's category
 * string is passed to getLabel on the new item, next to the id, name, views and language fields.
 */
package app.ads;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.drarenor.statusdownloader.SearchActivity;

import org.json.JSONObject;

public class SearchResultCallback implements JSONObjectRequestListener {
    final public SearchActivity host;

    public SearchResultCallback(SearchActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ANError anError) {
        Log.d("error", anError.toString());
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject jo;
            host.resultList = response.getJSONArray("list");
            // Any exception, such as a missing key, stops the page and is logged; entries already
            // appended remain, and canLoadMore is set only after a complete page.
            for (int i = 0; i < host.resultList.length(); i++) {
                host.currentItem = new EmptyIterator();

                jo = host.resultList.getJSONObject(i);
                host.currentItem.id = jo.getInt(host.idKey);
                host.currentItem.name = jo.getString(host.nameKey);
                host.currentItem.views = jo.getString(host.viewCountKey);
                host.currentItem.getLabel(jo.getString(host.categoryKey));
                host.currentItem.language = jo.getString(host.languageKey);

                // Because the check holds at index 0, each page starts with a null placeholder
                // when AppConstants.enabled is set.
                if (AppConstants.enabled && i % 5 == 0) {
                    host.searchItems.add(null);
                }
                host.searchItems.add(host.currentItem);
            }

            host.searchAdapter.setItems(host.searchItems);

            host.recyclerView.scrollToPosition(host.scrollPosition);
            host.canLoadMore = true;

        } catch (Exception e) {
            Log.d("fdsf", e.toString());
        }
    }
}
