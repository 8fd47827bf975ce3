/*
 * Holds orientation-tracking state in public mutable fields: a context, a listener, a threshold of
 * 20, two timestamps starting at 0, an orientation starting at PORTRAIT and a rotation index of 1;
 * the constructor sets only the context.
 */
package app.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationManager {

  public enum Orientation {
    PORTRAIT,
    REVERSE_PORTRAIT,
    LANDSCAPE,
    REVERSE_LANDSCAPE
  }
  public interface OrientationListener {

  }

  public Context context;
  public OrientationListener listener;

  public int threshold = 20;

  public long lastCheckTime = 0;
  public long lastChangeTime = 0;

  public  Orientation orientation = Orientation.PORTRAIT;

  public  int rotationIndex = 1;

  public OrientationEventListener orientationListener;

  public OrientationManager(final Context context) {
    this.context = context;
  }

}
