/*
 * Shows the overflow menu for a downloaded video row and acts on the chosen item. Tapping the
 * row's more button opens a popup anchored to it. Delete opens a confirm dialog whose Yes button
 * passes the captured adapter and position to DeleteConfirmListener. Share sends the file as a
 * content URI with a text line through a chooser. Both items read the path from the fragment's
 * videoPaths at the position captured when the row was bound.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import app.ads.DownloadFragment.VideoAdapter;

import com.drarenor.statusdownloader.R;

import java.io.File;

public class VideoMenuClickListener implements View.OnClickListener {

  /**
   * Adapter position at bind time, reused by both menu items.
   */
  public final int position;
  public final VideoAdapter adapter;
  public final VideoAdapter.VideoViewHolder viewHolder;

  public VideoMenuClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder, int position) {
    this.adapter = adapter;
    viewHolder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // Anchored to the row's more button, so the popup opens beside it.
    PopupMenu pm = new PopupMenu(adapter.context, viewHolder.moreButton);
    MenuInflater miInfo = pm.getMenuInflater();
    miInfo.inflate(R.menu.menu, pm.getMenu());
    pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @SuppressLint("WrongConstant")
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        // Returns true for the two handled items and false for any other id.
        switch (item.getItemId()) {
          case R.id.delete:
            // Built on the adapter's context, which is the fragment's activity passed in
            // onCreateView.
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, AlertDialog.THEME_TRADITIONAL);
            builder
                .setTitle("")
                .setMessage("Do you want to Delete Video")
                .setPositiveButton("Yes", new DeleteConfirmListener(adapter, position))
                .setNegativeButton("No", new DismissListener(adapter))
                .create();
            // show() builds and displays a dialog from the builder's settings.
            builder.show();
            return true;
          case R.id.sharet:
            final File f =
                new File(adapter.fragment.videoPaths.get(VideoMenuClickListener.this.position));

            // A missing file makes share do nothing, though the item still counts as handled.
            if (f.exists()) {
              // A content URI from the app's FileProvider: a file URI can't leave the app on
              // Android 7 and newer.
              final Uri parse =
                  FileProvider.getUriForFile(adapter.context, "com.drarenor.statusdownloader.provider",
                      new File(
                          adapter.fragment.videoPaths.get(VideoMenuClickListener.this.position)));
              final String text =
                  "get it on:  https://play.google.com/store/apps/details?id=com.example.statusdownloader";
              final Intent shareIntent = new Intent();
              shareIntent.setAction("android.intent.action.SEND");
              // The stream extra carries the video, and the type lets the chooser offer apps that
              // accept video.
              shareIntent.putExtra("android.intent.extra.STREAM", parse);
              shareIntent.setType("video/*");
              // NEW_TASK is needed when starting from a context that may not be an activity.
              shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              shareIntent.putExtra("android.intent.extra.TEXT", text);
              // Read access for the shared stream.
              shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              // The chooser lists the matching apps each time rather than using a default.
              final Intent chooserIntent = Intent.createChooser(shareIntent, "send");
              // Set on the chooser too, since that is the intent actually started.
              chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              // Started from the clicked view's context rather than the adapter's.
              view.getContext().startActivity(chooserIntent);
            }
            return true;
        }
        return false;
      }
    });
    pm.show();
  }
}
