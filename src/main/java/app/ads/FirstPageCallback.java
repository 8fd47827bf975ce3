/*
 * Turns the server's reply for the first trend page into list entries for TrendFragment, writing
 * straight into that fragment's public fields. Each object in the reply's list array becomes an
 * EmptyIterator appended to the fragment's items, with null placeholders spaced between them. A
 * new VideoListAdapter is then attached, and the page count is stored in totalPages. Failures are
 * only logged.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

public class FirstPageCallback implements JSONObjectRequestListener {

    /**
     * Supplies the JSON key names and receives the parsed results; items, recyclerView and
     * progressBar are set in its onCreateView, which starts the request.
     */
    public final TrendFragment context;

    public FirstPageCallback(TrendFragment context) {
        this.context = context;
    }


    @Override
    public void onError(ANError error) {
        Log.d("error", error.toString());
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResponse(JSONObject response) {

        Log.e("Dddd", response.toString());

        try {
            context.itemsJson = response.getJSONArray("list");

            // Example: for 12 entries, nulls go in before entries 5 and 10, so items grows by 14.
            // A missing key or wrong type ends the whole block; entries added before it stay in
            // items, and no adapter is built.
            for (int i = 0; i < context.itemsJson.length(); i++) {
                context.currentItem = new EmptyIterator();
                JSONObject json = context.itemsJson.getJSONObject(i);
                context.currentItem.id = json.getInt(context.idKey);
                context.currentItem.name = (json.getString(context.nameKey));
                context.currentItem.views = (json.getString(context.viewCountKey));

                // the category must be present but is not stored
                json.getString(context.categoryKey);
                context.currentItem.language = (json.getString(context.languageKey));

                // every fifth item after the first is preceded by a null entry
                if (i % 5 != 0) {
                    context.items.add(context.currentItem);
                } else {
                    if (i == 0) {
                        context.items.add(context.currentItem);
                    } else {
                        context.items.add(null);
                        context.items.add(context.currentItem);
                    }
                }
            }

            // The fragment's appContext must be an Activity, which onCreateView sets before the
            // request runs.
            context.adapter = new VideoListAdapter(context.getActivity(), context.items,(Activity) context.appContext);
            context.adapter.notifyDataSetChanged();

            context.recyclerView.setHasFixedSize(true);
            context.recyclerView.setAdapter(context.adapter);
            context.recyclerView.scrollToPosition(context.lastVisible);

            // Re-arms the scroll listener's end-of-list check, which the listener clears before it
            // requests a page.
            context.isLoading = true;
            context.progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.d("aaaa", e.toString());
        }
        // Kept in its own try so that totalPages is still read when the list part failed.
        try {
            context.totalPages = response.getInt("tpage");
        } catch (Exception e) {
            Log.d("bbbb", e.toString());
        }
    }



}
