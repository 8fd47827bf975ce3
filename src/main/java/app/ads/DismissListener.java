/*
 * Negative-button handler that only dismisses the dialog; the adapter argument is accepted but not
 * kept.
 */
package app.ads;

import android.content.DialogInterface;

import app.ads.DownloadFragment.VideoAdapter;

public class DismissListener implements DialogInterface.OnClickListener {

  public DismissListener(VideoAdapter adapter) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
