package app.ads;

import android.util.Log;

import com.drarenor.statusdownloader.VideoClass;

import org.json.JSONObject;

/**
 * Callback that logs the JSON reply; errors are ignored.
 */
public class VideoJsonCallback implements c.b.f.f_2 {

  public VideoJsonCallback(VideoClass videoClass) {
  }

  @Override
  public void b(JSONObject object) {
    try {
      // Guarded because object may be null.
      Log.d("increee", object.toString());
    } catch (Exception ignored) {
    }
  }

  @Override
  public void a(c.b.d.a anError) {
  }
}
