/*
 * Sets up the home screen: a ViewPager of four fragments (categories, trending, popular,
 * downloads) bound to a TabLayout whose tabs show custom ImageView icons, plus a native ad
 * request, a search button and an info dialog. onCreate builds the pager, creates the tabs through
 * setupWithViewPager, marks the first icon as selected and only then registers this activity as
 * the tab listener. From then on, onTabSelected swaps the title text and the four icons so that
 * the chosen tab alone uses its pressed drawable. The search button reaches SearchActivity through
 * an interstitial step, polling static flags on a Timer until the ad is out of the way.
 */
package com.drarenor.statusdownloader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.ads.CategoryFragment;
import app.ads.DownloadFragment;
import app.ads.MainAdListener;
import app.ads.PopularVideosFragment;
import app.ads.Prefs;
import app.ads.TrendFragment;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarenor.statusdownloader.ad.FB_Google_Intertitial;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {
    public NativeAd nativeAd;
    public TabLayout tabLayout;
    public TextView titleText;
    /**
     * Four of these are created in code as tab custom views, and searchButton is looked up from
     * the layout. Each icon ImageView is always set back on the same tab, so only its drawable
     * changes between selections.
     */
    public ImageView categoryTabIcon, trendingTabIcon, popularTabIcon, downloadTabIcon, searchButton;
    public LinearLayout adContainer;
    public NativeAdLayout nativeAdLayout;
    /**
     * Pressed drawables indexed by tab position, so index i must match the i-th fragment added to
     * the adapter; onCreate and onTabSelected read indices 0 to 3.
     */
    public final int[] selectedTabIcons = {
            R.drawable.categories_presed,
            R.drawable.trending_presed,
            R.drawable.popular_presed,
            R.drawable.download_presed,
            R.drawable.setting_presed
    };

    /**
     * Unpressed counterparts with the same indexing, so a tab shows selectedTabIcons[i] while
     * chosen and unselectedTabIcons[i] otherwise.
     */
    public final int[] unselectedTabIcons = {
            R.drawable.categories_unpresed,
            R.drawable.trending_unpresed,
            R.drawable.popular_unpresed,
            R.drawable.download_unpresed,
            R.drawable.setting_unpresed
    };
    public ImageView infoButton;
    public ViewPager viewPager;

    @Override
    @SuppressLint("WrongConstant")
    public void onTabSelected(TabLayout.Tab tab) {
        // Only positions 0 to 3 have a branch, and any other position leaves the title and icons
        // unchanged. For example, tapping the third tab gives position 2: the title becomes
        // "Popular", popularTabIcon gets selectedTabIcons[2], and the other three icons get their
        // unselected drawables.
        int tabPosition = tab.getPosition();
        if (tabPosition == 0) {
            titleText.setText("Categories");
            // Every branch shows the search button, so it is visible on all four pages.
            searchButton.setVisibility(View.VISIBLE);

            // The ImageView is set again as the tab's custom view, so the new
            // drawable actually shows in the tab strip.
            categoryTabIcon.setImageResource(selectedTabIcons[0]);
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            firstTab.setCustomView(categoryTabIcon);

            trendingTabIcon.setImageResource(unselectedTabIcons[1]);
            TabLayout.Tab twotab = tabLayout.getTabAt(1);
            twotab.setCustomView(trendingTabIcon);

            popularTabIcon.setImageResource(unselectedTabIcons[2]);
            TabLayout.Tab threetab = tabLayout.getTabAt(2);
            threetab.setCustomView(popularTabIcon);
            downloadTabIcon.setImageResource(unselectedTabIcons[3]);
            TabLayout.Tab fourthtab = tabLayout.getTabAt(3);
            fourthtab.setCustomView(downloadTabIcon);

        } else if (tabPosition == 1) {
            // Same pattern as position 0, with index 1 as the only pressed icon.
            titleText.setText("Trending");
            searchButton.setVisibility(View.VISIBLE);
            categoryTabIcon.setImageResource(unselectedTabIcons[0]);
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            firstTab.setCustomView(categoryTabIcon);
            trendingTabIcon.setImageResource(selectedTabIcons[1]);
            TabLayout.Tab twotab = tabLayout.getTabAt(1);
            twotab.setCustomView(trendingTabIcon);
            popularTabIcon.setImageResource(unselectedTabIcons[2]);
            TabLayout.Tab threetab = tabLayout.getTabAt(2);
            threetab.setCustomView(popularTabIcon);
            downloadTabIcon.setImageResource(unselectedTabIcons[3]);
            TabLayout.Tab fourthtab = tabLayout.getTabAt(3);
            fourthtab.setCustomView(downloadTabIcon);
        } else if (tabPosition == 2) {
            // Same pattern, with index 2 as the only pressed icon.
            titleText.setText("Popular");
            searchButton.setVisibility(View.VISIBLE);
            categoryTabIcon.setImageResource(unselectedTabIcons[0]);
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            firstTab.setCustomView(categoryTabIcon);

            trendingTabIcon.setImageResource(unselectedTabIcons[1]);
            TabLayout.Tab twotab = tabLayout.getTabAt(1);
            twotab.setCustomView(trendingTabIcon);

            popularTabIcon.setImageResource(selectedTabIcons[2]);
            TabLayout.Tab threetab = tabLayout.getTabAt(2);
            threetab.setCustomView(popularTabIcon);

            downloadTabIcon.setImageResource(unselectedTabIcons[3]);
            TabLayout.Tab fourthtab = tabLayout.getTabAt(3);
            fourthtab.setCustomView(downloadTabIcon);
        } else if (tabPosition == 3) {
            // Same pattern, with index 3 as the only pressed icon.
            titleText.setText("Downloads");
            searchButton.setVisibility(View.VISIBLE);
            categoryTabIcon.setImageResource(unselectedTabIcons[0]);
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            firstTab.setCustomView(categoryTabIcon);
            trendingTabIcon.setImageResource(unselectedTabIcons[1]);
            TabLayout.Tab twotab = tabLayout.getTabAt(1);
            twotab.setCustomView(trendingTabIcon);
            popularTabIcon.setImageResource(unselectedTabIcons[2]);
            TabLayout.Tab threetab = tabLayout.getTabAt(2);
            threetab.setCustomView(popularTabIcon);
            downloadTabIcon.setImageResource(selectedTabIcons[3]);
            TabLayout.Tab fourthtab = tabLayout.getTabAt(3);
            fourthtab.setCustomView(downloadTabIcon);
        }
    }

    /**
     * Nothing is reset here, because onTabSelected repaints all four icons and so restores the
     * previous tab's unpressed drawable.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * A second tap on the current tab changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // Back closes this activity directly with finish() instead of the default handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The screen stays on while this activity is in front, and the next call hides the status
        // bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The native ad request starts at once, and its result goes to a MainAdListener that is
        // given this activity.
        nativeAd = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
        nativeAd.setAdListener(new MainAdListener(MainActivity.this));
        nativeAd.loadAd();


        Intent intent = getIntent();

        // The extra "menuFragment" picks which replace() is staged on the transaction: no extra
        // stages CategoryFragment, "favoritesMenuItem" stages TrendFragment, and any other value
        // stages nothing.
        final String fragmentMenuItem = intent.
                getStringExtra("menuFragment");
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();

        if (fragmentMenuItem == null) {
            fragmentTransaction.
                    replace(android.R.id.content,
                            new CategoryFragment());
        } else {
            if (fragmentMenuItem.equals("favoritesMenuItem")) {
                fragmentTransaction.
                        replace(android.R.id.content,
                                new TrendFragment());

            }
        }


        LinearLayout adContainerLayout = (LinearLayout) findViewById(R.id.adcotainrt);
        FrameLayout frameLayout = (FrameLayout)
                findViewById(R.id.nav1);

        categoryTabIcon = new ImageView(MainActivity.this);
        trendingTabIcon = new ImageView(MainActivity.this);
        popularTabIcon = new ImageView(MainActivity.this);
        downloadTabIcon = new ImageView(MainActivity.this);

        infoButton = (ImageView) findViewById(R.id.info);
        // Prefs.typeface is a shared static font loaded from assets. This activity's title and
        // SearchActivity's title both read it, so it has to be assigned before either title uses
        // it.
        Prefs.typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.otf");
        searchButton = (ImageView) findViewById(R.id.search);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is filled before setAdapter, so the pager sees all four pages from the
        // start.
        MainPagerAdapter adapter = new MainPagerAdapter
                (getSupportFragmentManager());

        // Page order here decides tab positions 0 to 3, and it must match the position checks in
        // onTabSelected() and the icon array indices.
        Fragment categoryFragment = new CategoryFragment();
        adapter.fragments.add(categoryFragment);

        Fragment trendFragment = new TrendFragment();
        adapter.fragments.add(trendFragment);

        Fragment popularVideosFragment = new PopularVideosFragment();
        adapter.fragments.add(popularVideosFragment);

        Fragment downloadFragment = new DownloadFragment();
        adapter.fragments.add(downloadFragment);


        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        titleText = (TextView) findViewById(R.id.txt1);
        titleText.setTypeface(Prefs.typeface);
        // setupWithViewPager creates the tabs from the adapter, so tabLayout.getTabAt(0..3) only exist
        // after this call; the icon setup must come after it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The initial state mirrors the position-0 branch of onTabSelected: categories pressed,
        // the rest unpressed.
        categoryTabIcon.setImageResource(selectedTabIcons[0]);
        TabLayout.Tab first = tabLayout.getTabAt(0);
        first.setCustomView(categoryTabIcon);
        trendingTabIcon.setImageResource(unselectedTabIcons[1]);
        TabLayout.Tab second = tabLayout.getTabAt(1);
        second.setCustomView(trendingTabIcon);
        popularTabIcon.setImageResource(unselectedTabIcons[2]);
        TabLayout.Tab third = tabLayout.getTabAt(2);
        third.setCustomView(popularTabIcon);
        downloadTabIcon.setImageResource(unselectedTabIcons[3]);
        TabLayout.Tab four = tabLayout.getTabAt(3);
        four.setCustomView(downloadTabIcon);

        // The listener is registered after the initial icons are set, so setting them up does not
        // go through onTabSelected().
        tabLayout.setOnTabSelectedListener(this);

        // An indicator height of 0 hides the underline, which leaves the icon drawables as the
        // only sign of the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);

        // Each click starts its own Timer, and that timer runs until one of its branches cancels
        // it and opens SearchActivity.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This starts the interstitial flow; the timer below waits on the static flags isAdShowing
                // and isAdDismissed before opening search.
                FB_Google_Intertitial.showInterstitial(MainActivity.this);
                // Poll the interstitial state and open the search screen once the ad is done
                final  Timer mytimer = new Timer();
                final TimerTask count = new TimerTask() {
                    @Override
                    public void run() {
                        // When isAdShowing is false, search opens at once; when it is true, the code waits
                        // until isAdDismissed turns true. Both flags are reset so the next click starts clean.
                        if (FB_Google_Intertitial.isAdShowing) {
                            if (FB_Google_Intertitial.isAdDismissed) {
                                Log.d("dsdsf",""+ FB_Google_Intertitial.isAdDismissed);
                                System.out.println("jjjjjjjjjjjj");
                                FB_Google_Intertitial.isAdDismissed = false;
                                FB_Google_Intertitial.isAdShowing = false;
                                mytimer.cancel();

                                Intent searchIntent = new Intent(MainActivity.this, SearchActivity.class);
                                startActivity(searchIntent);
                            }
                            else{
                                Log.d("dsdsf",""+ FB_Google_Intertitial.isAdDismissed);

                                System.out.println("jjjjjjjjjjjjjjj");
                            }
                        }
                        else {
                            FB_Google_Intertitial.isAdDismissed = false;
                            FB_Google_Intertitial.isAdShowing = false;
                            mytimer.cancel();

                            Intent searchIntent = new Intent(MainActivity.this, SearchActivity.class);
                            startActivity(searchIntent);                        }
                    }
                };
                // The first run is immediate, then one run every 3 ms on the Timer's own thread.
                // The task stops only through mytimer.cancel() in one of the branches above.
                mytimer.scheduleAtFixedRate(count, 0, 3);

            }
        });


        // A new info dialog is built on each click.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog infoDialog = new Dialog(MainActivity.this);
                infoDialog.setContentView(R.layout.info);
                // The transparent window background means only the info layout's own drawing is
                // visible.
                infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Outside taps and Back are both disabled, so the view with id ok is the only way
                // to close the dialog.
                infoDialog.setCanceledOnTouchOutside(false);
                infoDialog.setCancelable(false);

                ImageView cross_button = (ImageView) infoDialog.findViewById(R.id.ok);

                cross_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoDialog.dismiss();
                    }
                });

                infoDialog.show();

            }
        });


    }


    /**
     * The page callbacks are empty; setupWithViewPager already keeps the tab and the page in step.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pages come from the fragments list in the order they were added; getItem() throws if a position is
     * past the end.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        /**
         * onCreate fills this list directly. getCount and getItem read it by position, so entries
         * must be added before the adapter is set on the pager.
         */
        public ArrayList<Fragment> fragments;


        public MainPagerAdapter(FragmentManager manager) {
            super(manager);
            fragments = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    public void onResume() {
        // Only calls through; nothing is refreshed when the user returns to this screen.
        super.onResume();

    }


}
