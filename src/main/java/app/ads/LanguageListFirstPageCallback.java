/*
 * Parses the first page of a language video list into the LanguageList host and builds its
 * adapter. Each entry of the response's "list" array becomes a new EmptyIterator, read field by
 * field with the host's key names, and is appended to host.items. When AppConstants.enabled is
 * set, null placeholders are spread in among the entries. After the loop a new VideoListAdapter
 * replaces any earlier one, the list scrolls to lastVisiblePosition, loadAds runs and canLoadMore
 * reopens paging; the total page count is read last.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.drarenor.statusdownloader.LanguageList;

import org.json.JSONException;
import org.json.JSONObject;

//callback for when the results of the first call are loaded
public class LanguageListFirstPageCallback implements JSONObjectRequestListener {
    final public LanguageList host;

    public LanguageListFirstPageCallback(LanguageList host) {
        this.host = host;
    }

    @Override
    public void onError(ANError anError) {
        Log.d("error", anError.toString());
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResponse(JSONObject response) {
        JSONObject jo;
        try {
            host.jsonList = response.getJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed field read only prints its stack trace, so that field keeps the EmptyIterator's
        // default and the item is still added.
        for (int i = 0; i < host.jsonList.length(); i++) {
            host.currentItem = new EmptyIterator();
            try {
                jo = host.jsonList.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
                jo = null;
            }
            try {
                host.currentItem.id = jo.getInt(host.idKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                host.currentItem.name = jo.getString(host.nameKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                host.currentItem.views = jo.getString(host.viewCountKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                host.currentItem.language = jo.getString(host.languageKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (AppConstants.enabled && i % 5 == 0) {

                // Example with 12 entries: entries 0–4 go in directly, a null precedes entry 5 and
                // another precedes entry 10, giving 14 rows with nulls at positions 5 and 11.
                if (i == 0)
                    host.items.add(host.currentItem);
                else {
                    host.items.add(null);
                    host.items.add(host.currentItem);
                }

            } else
                host.items.add(host.currentItem);
        }

        host.adapter = new VideoListAdapter(host.getApplicationContext(), host.items, host);
        host.adapter.notifyDataSetChanged();
        host.recyclerView.setAdapter(host.adapter);

        host.recyclerView.scrollToPosition(host.lastVisiblePosition);
        host.loadAds();
        host.canLoadMore = true;
        host.progressBar.setVisibility(View.GONE);

        try {

            // Read in its own try after the list is shown, so a missing "tpage" only logs and
            // leaves totalPages unchanged.
            host.totalPages = response.getInt("tpage");

        } catch (Exception e) {
            Log.d("fdsf", e.toString());
        }
    }
}
