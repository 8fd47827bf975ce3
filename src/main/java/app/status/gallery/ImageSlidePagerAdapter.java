/*
 * Serves a fixed list of ImageView pages to a ViewPager. Each page is added to the container when
 * the pager creates it and removed when the pager destroys it. The view itself serves as the key
 * object the pager tracks.
 */
package app.status.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImageSlidePagerAdapter extends PagerAdapter {
   public static int currentPosition;
   public ImageView currentView;
   public List<ImageView> pageViews;


   public ImageSlidePagerAdapter(List<ImageView> pageViews) {
      this.pageViews = pageViews;
   }


   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(this.pageViews.get(position));
   }


   @Override
   public int getCount() {
      return this.pageViews.size();
   }


   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      this.currentView = this.pageViews.get(position);
      // Static, so it is shared by all instances and holds the position instantiated last, which
      // can be a neighbouring page the pager builds ahead rather than the one on screen.
      currentPosition = position;
      container.addView(this.currentView);
      return this.currentView;
   }


   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }


}
