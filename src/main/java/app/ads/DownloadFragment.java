/*
 * Lists the entries of the "Video Status" folder on external storage and shows each one as a row
 * with a title, a view count and a thumbnail taken at mid-play. onCreateView scans the folder once
 * into videoPaths and hands that same list to VideoAdapter, so the adapter's paths and the
 * fragment's videoPaths are one list. Row listeners reach back through adapter.fragment to read
 * and remove entries. Each time the fragment turns visible it is detached and reattached, which
 * rebuilds its view and rescans the folder.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.statusdownloader.R;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class DownloadFragment extends Fragment {

  /**
   * Absolute folder path; set in onCreateView.
   */
  public String statusFolderPath;
  /**
   * Name of the last entry seen by the scan loop; used there to build each path.
   */
  public String currentFileName;
  public VideoAdapter adapter;
  /**
   * Full paths in listFiles order, shared with the adapter and shrunk by DeleteConfirmListener.
   */
  public ArrayList<String> videoPaths;
  public LinearLayoutManager layoutManager;
  public RecyclerView recyclerView;

  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    // Acts only on becoming visible; hiding leaves the view as it is.
    if (!visible) {
      return;
    }
    // Run a new fragment transaction on this fragment once it becomes visible.
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    // Detach and attach in one commit tear down and rebuild the view, so onCreateView runs again
    // and picks up files added or removed since.
    transaction.detach(this);
    transaction.attach(this);
    transaction.commit();
  }

  @Override
  public View onCreateView(
      LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view =
        layoutInflater.inflate(
            R.layout.fragment_download, viewGroup, false);
    recyclerView = (RecyclerView) view.findViewById(R.id.download);
    FrameLayout adContainer = view.findViewById(R.id.ad_view_container);
    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    videoPaths = new ArrayList<>();
    // Example: with a storage root of /sdcard this gives "/sdcard/Video Status".
    statusFolderPath = Environment.getExternalStorageDirectory() + File.separator + "Video Status";
    // listFiles returns null when the folder is missing or unreadable, and the list then stays
    // empty.
    File[] files = new File(statusFolderPath).listFiles();
    if (files != null) {
      for (File path : files) {
        // Logs the name and assigns currentFileName in the same step.
        Log.e("eeee", currentFileName = path.getName());
        videoPaths.add(statusFolderPath + "/" + currentFileName);
      }
    }

    adapter = new VideoAdapter(getActivity(), videoPaths);
    adapter.notifyDataSetChanged();
    recyclerView.setAdapter(adapter);
    return view;
  }

  /**
   * Inner class, so each adapter belongs to one DownloadFragment; rows read their title and views
   * from the file name and their thumbnail from the file itself.
   */
  public class VideoAdapter extends RecyclerView.Adapter {

    // Enclosing fragment, reached by the item listeners.
    public final DownloadFragment fragment = DownloadFragment.this;
    /**
     * Scratch values overwritten on every bind, so they only ever hold the last row bound.
     */
    public String currentPath, title, views;
    public Context context;
    /**
     * A new retriever is created and released on every bind.
     */
    public MediaMetadataRetriever retriever;
    public Bitmap thumbnail;
    public ArrayList<String> paths;

    public VideoAdapter(Context context, ArrayList<String> paths) {
      this.paths = paths;
      this.context = context;
    }

    @Override
    public int getItemCount() {
      return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
      currentPath = paths.get(position);
      title = "";
      views = "";
      try {
        // The file name after "Video Status" holds the title and the view count separated by '|'.
        String[] segments = videoPaths.get(position).split("/");
        String fileName = null;
        // Looks for the first segment equal to "Video Status" and takes the segment after it as
        // the file name.
        for (int index = 0; index < segments.length; index++) {
          if (segments[index].equals("Video Status")) {
            // Throws when "Video Status" is the last segment; the catch leaves title and views
            // empty.
            fileName = segments[index + 1];
            break;
          }
        }
        if (fileName != null) {
          // Example: "Funny clip|1200" gives title "Funny clip" and views "1200", shown as "1200
          // views"; any further '|' parts are dropped.
          String[] parts = fileName.split("\\|");
          title = parts[0];
          // A name with no '|' throws here; the row then shows the name with no views.
          views = parts[1];
        }
      } catch (Exception ignored) {

      }
      videoViewHolder.nameText.setText(title);
      videoViewHolder.viewsText.setText(views + " views");

      // Cleared first because holders are recycled; otherwise a failed extraction would leave the
      // previous video's frame showing.
      videoViewHolder.thumbImage.setImageBitmap(null);
      retriever = new MediaMetadataRetriever();
      try {
        retriever.setDataSource(currentPath);

        // extractMetadata returns milliseconds as a string; a missing value makes Long.valueOf
        // throw, which leaves the image blank.
        long duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)).longValue();
        // The duration is in ms and getFrameAtTime takes µs, so 10 s (10000) asks for the frame at
        // 5000000 µs.
        thumbnail = retriever.getFrameAtTime(duration * 1000 / 2, MediaMetadataRetriever.OPTION_NEXT_SYNC);
        // OPTION_NEXT_SYNC takes the first sync frame at or after the midpoint, so the frame can
        // fall a little past half way.
        videoViewHolder.thumbImage.setImageBitmap(thumbnail);
      } catch (Exception ignored) {

      } finally {
        // Release runs even after a failure, and its own errors are swallowed so binding carries
        // on.
        try {
          retriever.release();
        } catch (Exception ignored) {
        }
      }

      // Listeners are created anew on every bind so they carry the row's current position.
      videoViewHolder.moreButton.setOnClickListener(
          new VideoMenuClickListener(this, videoViewHolder, position));

      videoViewHolder.container.setOnClickListener(
          new PlayClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      // Inflated without attaching, because RecyclerView adds the row itself.
      return new VideoViewHolder(
          LayoutInflater.from(context)
              .inflate(R.layout.list_videoview, viewGroup, false));
    }

    /**
     * Holds the row's views so binding doesn't repeat findViewById.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

      public ImageView moreButton;
      public ImageView thumbImage;
      public LinearLayout container;
      public TextView nameText;
      public TextView viewsText;

      public VideoViewHolder(View view) {
        super(view);
        moreButton = (ImageView) view.findViewById(R.id.more);
        container = (LinearLayout) view.findViewById(R.id.linear);
        viewsText = view.findViewById(R.id.views);
        nameText = view.findViewById(R.id.name);
        thumbImage = view.findViewById(R.id.imageview);
      }
    }
  }
}
