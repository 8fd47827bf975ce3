/*
 * Click handler for a no-internet prompt: while VFlayHomeActivity.isNetworkConnected reports no
 * connection it shows a short toast, otherwise it dismisses the shared static noInternetDialog.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.drarenor.statusdownloader.VFlayHomeActivity;

public final class ConnectivityClickListener implements View.OnClickListener {

  public final Activity activity;

  public ConnectivityClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!VFlayHomeActivity.isNetworkConnected(activity)) {
      Toast.makeText(activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
    } else {
      // The static dialog must already exist when this runs.
      VFlayHomeActivity.noInternetDialog.dismiss();
    }
  }
}
