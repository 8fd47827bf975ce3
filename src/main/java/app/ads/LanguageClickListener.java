/*
 * Handles a tap on a language row by opening LanguageList. It passes the language's id under "id"
 * and its name under "lang", and starts the activity from the fragment reached through the
 * adapter's getFragment.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.drarenor.statusdownloader.LanguageList;

public class LanguageClickListener implements View.OnClickListener {
    public final CategoryFragment.LanguageAdapter adapter;
    public final EmptyIterator item;

    public LanguageClickListener(CategoryFragment.LanguageAdapter languageAdapter, EmptyIterator languageListItem) {
        adapter = languageAdapter;
        item = languageListItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.getFragment().getActivity().getBaseContext(), LanguageList.class);
        intent.putExtra("id", item.id);
        intent.putExtra("lang", item.name);
        adapter.getFragment().startActivity(intent);
    }
}
