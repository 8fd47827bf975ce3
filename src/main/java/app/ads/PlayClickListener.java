package app.ads;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.ads.DownloadFragment.VideoAdapter;

import java.io.File;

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
    // The player reads the file through a content URI of the app's FileProvider.
    intent.setDataAndType(FileProvider.getUriForFile(adapter.context, "com.drarenor.statusdownloader.provider",
        new File(adapter.fragment.videoPaths.get(position))), "video/*");
    // Without this grant the receiving player could not open the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    adapter.fragment.startActivity(intent);
  }
}
