package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.DownloadFragment.VideoAdapter;

/**
 * Plays the video at the captured position through a VIEW intent.
 */
public class PlayClickListener implements View.OnClickListener {

  public final VideoAdapter adapter;
  public final int position;

  public PlayClickListener(final VideoAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    final Intent intent = new Intent("android.intent.action.VIEW");
    // The path is parsed as a URI, so a plain path carries no "file" scheme.
    intent.setDataAndType(Uri.parse(adapter.fragment.videoPaths.get(position)), "video/*");
    adapter.fragment.startActivity(intent);
  }
}
