package com.drarenor.statusdownloader.statussaver;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.status.gallery.HomeNativeAdListener;
import app.status.gallery.HomeTabHolder;
import app.status.gallery.SavedStatusFragment;
import app.status.gallery.StatusTabFragment;

import com.drarenor.statusdownloader.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The status saver: WhatsApp statuses and the saved copies in two tabs, with a native banner below.
 */
public class HomeTab extends AppCompatActivity {
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adView;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hometab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Stored in HomeTabHolder before the pager receives it.
        HomeTabHolder.homeTab = new HomeTabItem(getSupportFragmentManager());
        viewPager.setAdapter(HomeTabHolder.homeTab);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // The banner is filled by HomeNativeAdListener once the ad has loaded.
        nativeAd = new NativeAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        // The listener holds this activity so it can fill the banner when the ad arrives.
        nativeAd.setAdListener(new HomeNativeAdListener(this));
        nativeAd.loadAd();
    }

    /**
     * Status and Saved pages; the legacy constructor keeps setUserVisibleHint calls, which the
     * Saved page uses to rescan its folder.
     */
    public static class HomeTabItem extends FragmentPagerAdapter {

        public HomeTabItem(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position but 0 gives the Saved page; getCount limits positions to 0 and 1.
            if (position == 0) {
                return StatusTabFragment.newInstance(0);
            }
            return SavedStatusFragment.newInstance(1);
        }

        @Override
        public int getCount() {
            // Must agree with the branches in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Status" : "Saved";
        }
    }
}
