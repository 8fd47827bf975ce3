/*
 * Response listener for a JSON request that only logs the returned object at debug level; errors
 * and the VideoClass argument are ignored.
 */
package app.ads;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.drarenor.statusdownloader.VideoClass;

import org.json.JSONObject;

public class VideoJsonCallback implements JSONObjectRequestListener {

  public VideoJsonCallback(VideoClass videoClass) {
  }

  @Override
  public void onResponse(JSONObject object) {
    try {
      Log.d("increee", object.toString());
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onError(ANError anError) {
  }
}
