/*
 * Positive-button handler of the delete dialog: it deletes the video file at the stored position
 * and, only if that succeeds, removes the path from the fragment's list and notifies the adapter.
 */
package app.ads;

import android.content.DialogInterface;

import app.ads.DownloadFragment.VideoAdapter;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

  public final VideoAdapter adapter;
  /**
   * Adapter position captured when the row was bound; used as the index into videoPaths.
   */
  public final int position;

  public DeleteConfirmListener(VideoAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The list entry is removed only when the file is deleted.
    if (!new File(adapter.fragment.videoPaths.get(position)).delete()) {
      return;
    }
    adapter.fragment.videoPaths.remove(position);
    // The range notice is followed by a full refresh, which rebinds the rows so their listeners
    // capture the shifted positions.
    adapter.fragment.adapter.notifyItemRangeRemoved(position, 1);
    adapter.fragment.adapter.notifyDataSetChanged();
  }
}
