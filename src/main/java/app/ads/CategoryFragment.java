/*
 * Shows a vertical list of categories and a horizontal strip of languages, both fetched by one
 * POST request, with a native ad mixed into the category list. onCreateView sets up the views, the
 * storage permission requests and the navigation button, then calls loadCategories. Its response
 * fills categories, adapterItems and languageList and installs the two adapters. The ad comes from
 * the shared AdCache, or from a fresh NativeAd whose CategoryAdListener calls refreshAdItems once
 * it loads. refreshAdItems edits adapterItems, the same list CategoryAdapter shows, and the
 * adapter picks an ad row or a category row for each item by its type.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.jacksonandroidnetworking.JacksonParserFactory;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.drarenor.statusdownloader.ThumClass;
import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;
import com.drarenor.statusdownloader.ad.FB_Google_Native;
import com.drarenor.statusdownloader.statussaver.HomeTab;

import app.util.Helpers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {

    /**
     * JSON keys read from every entry of both the "categories" and the "languages" arrays: "id"
     * gives the int id and "nm" gives the display name.
     */
    public String idKey = "id";
    public String nameKey = "nm";
    /**
     * Set to the clicked category's id, as a string, just before ThumClass is opened.
     */
    public String selectedCategory;
    /**
     * Holds the last array read from the response; it is reused for the "categories" array and
     * then for the "languages" array.
     */
    public JSONArray jsonItems;
    public Context appContext;
    public ProgressBar progressBar;
    /**
     * Loop index and current entry for the parse in loadCategories; because they are fields, they
     * keep the last parsed values afterwards.
     */
    public int categoryIndex;
    public EmptyIterator currentItem;
    public SharedPreferences prefs;
    /**
     * Filled in onCreateView with the storage permissions that are neither granted nor switched
     * off in prefs.
     */
    public ArrayList<String> pendingPermissions;
    public String[] permissions = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Only calls through; nothing else happens here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * The ad this fragment requested; CategoryAdListener compares each loaded ad against it.
     */
    public NativeAd nativeAd;
    public RecyclerView categoryRecycler;
    public LinearLayoutManager verticalLayoutManager;
    public LinearLayoutManager horizontalLayoutManager;
    public RecyclerView languageRecycler;
    public LanguageAdapter languageAdapter;
    public LinearLayout networkLayout;
    public CategoryAdapter categoryAdapter;

    /**
     * categories and languageList collect parsed entries. adapterItems holds the category entries
     * plus any NativeAd objects that refreshAdItems inserts. It is the same list object
     * CategoryAdapter displays, so changes show once notifyDataSetChanged is called.
     */
    public ArrayList<EmptyIterator> categories;
    public ArrayList<EmptyIterator> languageList;
    public ArrayList<Object> adapterItems;

    /**
     * Sends one asynchronous POST and returns at once; all parsing and view updates happen in the
     * response callbacks.
     */
    public void loadCategories() {
        String url = AppConstants.serverUrl + ResourcePaths.scriptPath + "/appGetHierarchyList.php";
        ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder<>(url);

        // The pwd and pkg body parameters go with every request, and the tag "test" lets the
        // networking library cancel the request by that tag.
        request.addBodyParameter("pwd", "YOUR_API_PASSWORD");
        request.addBodyParameter("pkg", "com.pkg.id.here");
        request.setTag("test");
        request.setPriority(Priority.MEDIUM);
        ANRequest networkRequest = new ANRequest<>(request);
        networkRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError _anError) {
                Log.e("eror",""+_anError);
                // A failed load offers the retry panel.
                progressBar.setVisibility(View.GONE);
                networkLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                networkLayout.setVisibility(View.GONE);
                try {
                    // If "categories" is missing, the exception is only printed and jsonItems
                    // keeps whatever it held before.
                    jsonItems = response.getJSONArray("categories");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("dgdhs",""+jsonItems);

                categoryIndex = 0;
                while (categoryIndex < jsonItems.length()) {
                    // Each element gets a fresh entry; when a lookup fails, its stack trace is
                    // printed and the entry is still added without that value set by this code.
                    currentItem = new EmptyIterator();
                    JSONObject json = null;
                    try {
                        json = jsonItems.getJSONObject(categoryIndex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        currentItem.id = json.getInt(idKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        currentItem.name = json.getString(nameKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    categories.add(currentItem);
                    categoryIndex++;
                }


                // Copies every entry of categories, in order, onto the end of adapterItems.
                for(int i=0;i<categories.size(); i++){
                    adapterItems.add(categories.get(i));
                }

                Log.e("dddd",adapterItems.toString());

                // getActivity() serves as both the Context, which supplies the screen width, and
                // the Activity, which supplies the inflater and is used for ad inflation.
                categoryAdapter = new CategoryAdapter(getActivity(), adapterItems, getActivity());
                categoryRecycler.setAdapter(categoryAdapter);


                // AdCache.nativeAds is read through the class, so an ad cached by an earlier load
                // is reused here instead of requesting a new one; only an empty cache triggers a
                // request.
                if (AdCache.nativeAds == null) {
                    AdCache.nativeAds = new ArrayList<>();
                }
                if (AdCache.nativeAds.size() == 0) {
                    AdCache.nativeAds = new ArrayList<>();
                    // The listener is attached before loadAd so that onAdLoaded and onError reach
                    // this fragment, which then calls refreshAdItems.
                    nativeAd = new NativeAd(getActivity(), "YOUR_PLACEMENT_ID");
                    CategoryAdListener listener = new CategoryAdListener(CategoryFragment.this);
                    nativeAd.setAdListener(listener);
                    nativeAd.loadAd();
                } else {

                    // With a cached ad already present, the rows are updated at once.
                    refreshAdItems();

                }


                try {
                    // Languages are parsed in one try block. The first failure ends the loop,
                    // leaves the entries already added in languageList, skips creating the adapter
                    // and discards the exception.
                    jsonItems = response.getJSONArray("languages");
                    for (int i = 0; i < jsonItems.length(); i++) {
                        currentItem = new EmptyIterator();
                        JSONObject json = jsonItems.getJSONObject(i);
                        currentItem.id = json.getInt(idKey);
                        currentItem.name = json.getString(nameKey);
                        languageList.add(currentItem);
                    }

                    languageAdapter = new LanguageAdapter(getActivity(), languageList);
                    languageRecycler.setAdapter(languageAdapter);
                    languageAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * Walks adapterItems and inserts the first cached ad after each run of three items. The list
     * grows during the loop, and the bound is re-read on each pass. Example with five categories
     * c0 to c4: at i=3 the count is 3, so the ad goes in at index 3, giving c0 c1 c2 ad c3 c4. The
     * count then restarts, and the loop ends at size 6 with one ad. With three categories the loop
     * stops at i=3 and no ad is inserted.
     */
    public final void refreshAdItems() {
        int i;
        // No items means no categories arrived, so the method returns before touching the adapter.
        if (adapterItems.size() <= 0) {
            return;
        }
        // A missing or empty cache inserts nothing, but the adapter is still notified.
        if (AdCache.nativeAds == null || AdCache.nativeAds.size() <= 0) {
        } else if (AdCache.nativeAds.size() > 0) {

            // insert a native ad after every third item
            int count = 0;
            for ( i=0    ; i <adapterItems.size();  i++){
                if(count==3){
                    // Setting -1 and then incrementing restarts the count at 0 on the item that
                    // moved to i+1.
                    count = -1;
                    // The same cached ad object is inserted at every slot.
                    adapterItems.add(i, AdCache.nativeAds.get(0));
                }
                count++;
            }
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when there is an active network that reports itself connected;
     * "connectivity" is the service name for ConnectivityManager.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }
    /**
     * Shows the progress bar and starts the load; its answer hides the progress bar and the offline
     * panel, or shows the panel again when it fails.
     */
    public class LoadCategoriesTask extends AsyncTask<String, Void, String> {

        /**
         * Runs on the main thread before doInBackground, so the progress bar shows before the
         * request is sent.
         */
        @Override
        @SuppressLint("WrongConstant")
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);

        }


        @Override
        public String doInBackground(String... params) {
            // loadCategories only queues the request, so this returns null right away and the
            // response arrives later through the networking library's callbacks.
            loadCategories();
            return null;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(String result) {
            // The result is not used; the progress bar and retry panel are handled in the
            // callbacks of loadCategories.
            super.onPostExecute(result);
        }
    }
    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Builds the screen and starts the first load; views and lists are assigned here, before
        // loadCategories, because its callbacks use them.
        View inflate = layoutInflater.inflate(com.drarenor.statusdownloader.R.layout.fragment_second, viewGroup, false);
        // Both flags go on the host activity's window, so keeping the screen on and full screen
        // last beyond this fragment.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must run before the request made by loadCategories; the Jackson parser factory is set
        // for the same library.
        AndroidNetworking.initialize(getActivity());

        appContext = getActivity();
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        // prefs holds one boolean per permission name. A missing entry counts as true, so a
        // permission is asked for unless false was stored for it.
        prefs = getActivity().getSharedPreferences(
                "request_permissions", Context.MODE_PRIVATE);
        // checkSelfPermission and requestPermissions exist from API 23; below that level no
        // runtime request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        pendingPermissions = new ArrayList<>();
                        for (String permission : permissions) {
                            boolean granted = getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                            if (!granted && prefs.getBoolean(permission, true)) {
                                pendingPermissions.add(permission);
                            }
                        }
                        if (pendingPermissions.size() > 0) {
                            String[] blockingPermissions = pendingPermissions.toArray(new String[pendingPermissions.size()]);
                            // Only the permissions still pending are requested, under request code
                            // 200.
                            requestPermissions(blockingPermissions, 200);
                        }
        }


        // The r1 button shows an interstitial and opens HomeTab once it is done.
        LinearLayout layout = (LinearLayout)inflate.findViewById(com.drarenor.statusdownloader.R.id.r1);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FB_Google_Intertitial.showInterstitial(CategoryFragment.this.getActivity());
                Timer timer = new Timer();
                // Polls the interstitial flags every 3 ms, starting at once, on the Timer's own
                // background thread. Each click creates its own Timer, which is cancelled just
                // before navigating.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // isAdShowing marks an ad in progress and isAdDismissed its completion; both are reset
                        // before navigating so the next click starts fresh.
                        if (FB_Google_Intertitial.isAdShowing) {
                            // While the ad is shown but not yet dismissed, nothing is reset, so
                            // the next tick checks again.
                            if (FB_Google_Intertitial.isAdDismissed) {
                                Helpers.appendFlag(new StringBuilder(), FB_Google_Intertitial.isAdDismissed, "jjjjjjjjjjjj");
                                FB_Google_Intertitial.isAdDismissed = false;
                                FB_Google_Intertitial.isAdShowing = false;
                                timer.cancel();
                                CategoryFragment.this.startActivity(new Intent(CategoryFragment.this.getActivity(), HomeTab.class));
                            } else {
                                Helpers.appendFlag(new StringBuilder(), FB_Google_Intertitial.isAdDismissed, "jjjjjjjjjjjjjjj");
                            }
                        } else{
                            FB_Google_Intertitial.isAdDismissed = false;
                            FB_Google_Intertitial.isAdShowing = false;
                            timer.cancel();
                            CategoryFragment.this.startActivity(new Intent(CategoryFragment.this.getActivity(), HomeTab.class));
                        }
                    }
                }, 0, 3);
            }
        });




        networkLayout = (LinearLayout)inflate.findViewById(com.drarenor.statusdownloader.R.id.network);


        // The three lists must exist before loadCategories is called, because its response appends
        // to them.
        adapterItems = new ArrayList<>();
        categories = new ArrayList<>();
        languageList = new ArrayList<>();
        progressBar = (ProgressBar) inflate.findViewById(com.drarenor.statusdownloader.R.id.progress);

        languageRecycler = (RecyclerView) inflate.findViewById(com.drarenor.statusdownloader.R.id.lay);
        // use a horizontal linear layout manager
        horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        languageRecycler.setLayoutManager(horizontalLayoutManager);
        // setHasFixedSize tells RecyclerView that item changes do not change its own size.
        languageRecycler.setHasFixedSize(true);

        categoryRecycler = (RecyclerView) inflate.findViewById(com.drarenor.statusdownloader.R.id.list_view);
        // use a vertical linear layout manager
        verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        categoryRecycler.setLayoutManager(verticalLayoutManager);

        // The request goes out even without a network, and its onError then shows networkLayout as
        // well.
        loadCategories();

        // Shows the retry panel at once when offline, before the request fails.
        if (!isNetworkAvailable()) {
            networkLayout.setVisibility(View.VISIBLE);
        }


        languageRecycler.setAdapter(languageAdapter);




        // Tapping the panel retries only when a network is now available; otherwise the panel
        // stays visible.
        networkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNetworkAvailable()) {
                    networkLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // The task shows the progress bar first and then calls loadCategories.
                new LoadCategoriesTask().execute(new String[0]);
            }
        });


        return inflate;
    }


    /**
     * Binds languageList entries to text rows in the horizontal strip. getFragment exposes the
     * outer fragment to LanguageClickListener, which is a separate class.
     */
    public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
        public Context context;
        public ArrayList<EmptyIterator> items;

        public CategoryFragment getFragment() {
            return CategoryFragment.this;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Icons are assigned by position in a five-icon cycle for positions 0 to 9; positions from
         * 10 up have none.
         */
        @Override
        public void onBindViewHolder(LanguageHolder holder, int position) {
            EmptyIterator item = items.get(position);
            holder.text.setText(item.name);
            holder.text.setTypeface(Prefs.typeface);
            // Clearing the background first keeps a recycled row at position 10 or higher from
            // showing an icon left over from an earlier position.
            holder.text.setBackground(null);

            if (position == 0) {
                Helpers.setTextBackground(CategoryFragment.this, com.drarenor.statusdownloader.R.drawable.english_unpresed, holder.text);
            } else if (position == 1) {
                Helpers.setTextBackground(CategoryFragment.this, com.drarenor.statusdownloader.R.drawable.hindi_unpresed, holder.text);
            } else if (position == 2) {
                Helpers.setTextBackground(CategoryFragment.this, com.drarenor.statusdownloader.R.drawable.gujarati_unpresed, holder.text);
            } else if (position == 3) {
                Helpers.setTextBackground(CategoryFragment.this, com.drarenor.statusdownloader.R.drawable.punjabi_unpresed, holder.text);
            } else if (position == 4) {
                Helpers.setTextBackground(CategoryFragment.this, com.drarenor.statusdownloader.R.drawable.marathi_unpresed, holder.text);
            }else if(position== 5){
                Helpers.setTextBackground(CategoryFragment.this, com.drarenor.statusdownloader.R.drawable.english_unpresed, holder.text);
            }else if (position== 6){
                Helpers.setTextBackground(CategoryFragment.this, com.drarenor.statusdownloader.R.drawable.hindi_unpresed, holder.text);}
            else if (position==7){
                Helpers.setTextBackground(CategoryFragment.this, com.drarenor.statusdownloader.R.drawable.gujarati_unpresed, holder.text);}
            else if (position == 8){
                Helpers.setTextBackground(CategoryFragment.this, com.drarenor.statusdownloader.R.drawable.punjabi_unpresed, holder.text);}
            else if (position == 9){
                Helpers.setTextBackground(CategoryFragment.this, com.drarenor.statusdownloader.R.drawable.marathi_unpresed, holder.text);
            }


            // Each bind attaches a new listener that holds this row's entry.
            holder.text.setOnClickListener(new LanguageClickListener(this, item));
        }

        @Override
        public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // context is the fragment's activity, passed in from loadCategories.
            return new LanguageHolder(LayoutInflater.from(context).inflate(com.drarenor.statusdownloader.R.layout.list_language, parent, false));
        }

        public LanguageAdapter(Context context2, ArrayList<EmptyIterator> arrayList) {
            items = arrayList;
            context = context2;
        }

        public class LanguageHolder extends RecyclerView.ViewHolder {
            public TextView text;

            public LanguageHolder(View view) {
                super(view);
                text = (TextView) view.findViewById(com.drarenor.statusdownloader.R.id.lang);
            }
        }
    }


    /**
     * Shows adapterItems, where each element is either a category entry or a NativeAd; the view
     * type decides which holder a row gets.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity activity;
        public LayoutInflater inflater = null;
        public ArrayList<Object> items;
        public int halfWidth;

        @Override
        public int getItemViewType(int position) {
            // NativeAd elements are type 2; everything else is type 0.
            if (items.get(position) instanceof NativeAd) {
                return 2;
            }
            return 0;
        }

        @SuppressLint("WrongConstant")
        public CategoryAdapter(Context context, ArrayList<Object> arrayList, Activity activity2) {
            items = arrayList;
            activity = activity2;
            // Half the screen width in pixels; a screen 1080 pixels wide gives 540.
            halfWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
            // "layout_inflater" is the system service name for LayoutInflater; this inflater
            // builds the category rows.
            inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Ad rows are filled by FB_Google_Native.inflateAd into the holder's NativeAdLayout.
            if (getItemViewType(position) == 2) {
                FB_Google_Native.inflateAd(activity, (NativeAd) items.get(position), ((AdHolder) holder).adLayout);
            }

            try {
                // For an ad row this cast throws ClassCastException, which the empty catch
                // swallows, so binding an ad row ends here.
                final EmptyIterator currentItem = (EmptyIterator) items.get(position);
                CategoryHolder categoryHolder = (CategoryHolder) holder;
                // Binds only holders whose view type is 0; any other value leaves the row unbound.
                if (holder.getItemViewType() == 0) {
                    // The image URL ends in "cat/" + id + ".png"; id 12 gives ".../cat/12.png".
                    // Glide loads it scaled with fitCenter.
                    Glide.with(getActivity()).load(AppConstants.serverUrl + ResourcePaths.getResourceDir() + "cat/" + currentItem.id
                            + ".png").fitCenter().into(categoryHolder.image);
                    // Prefs.categoryName ends up as the last row bound, not necessarily the row clicked.
                    Prefs.categoryName = currentItem.name;
                    categoryHolder.text.setText(currentItem.name);
                    categoryHolder.text.setTypeface(Prefs.typeface);





                    categoryHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The id is kept both in selectedCategory and in Prefs.categoryId
                            // before ThumClass starts with the name as the "catName" extra.
                            selectedCategory = String.valueOf(currentItem.id);
                            Log.e("dddd",selectedCategory);
                            Prefs.categoryId = selectedCategory;
                            Intent intent = new Intent(CategoryFragment.this.getActivity().getBaseContext(), ThumClass.class);

                            intent.putExtra("catName", currentItem.name);
                            CategoryFragment.this.startActivity(intent);
                        }
                    });
                    return;
                }
            } catch (Exception e2) {
            }

        }


        public class AdHolder extends RecyclerView.ViewHolder {
            public NativeAdLayout adLayout;

            public AdHolder(View view) {
                super(view);
                adLayout = (NativeAdLayout) view.findViewById(com.drarenor.statusdownloader.R.id.nativeAd);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Type 2 gets an AdHolder from fb_native_recycler; type 0 and any other type get a
            // CategoryHolder from list_item.
            if (viewType != 0) {
                if (viewType != 2) {
                    return new CategoryHolder(inflater.inflate(com.drarenor.statusdownloader.R.layout.list_item, viewGroup, false));
                }
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.drarenor.statusdownloader.R.layout.fb_native_recycler, viewGroup, false);
                return new AdHolder(inflate);
            }
            return new CategoryHolder(inflater.inflate(com.drarenor.statusdownloader.R.layout.list_item, viewGroup, false));
        }

        /**
         * Looks up the name text, the round image and the clickable container of a list_item row.
         */
        public class CategoryHolder extends RecyclerView.ViewHolder {
            public CircleImageView image;
            public RelativeLayout container;
            public TextView text;

            public CategoryHolder(View view) {
                super(view);
                this.text = (TextView) view.findViewById(com.drarenor.statusdownloader.R.id.nm);
                this.image = (CircleImageView) view.findViewById(com.drarenor.statusdownloader.R.id.id_img);
                FrameLayout navLayout = (FrameLayout) view.findViewById(com.drarenor.statusdownloader.R.id.nav);
                container = (RelativeLayout) view.findViewById(com.drarenor.statusdownloader.R.id.rel);
            }
        }

    }
}
