/*
 * Implements ContextProvider; the constructor calls getApplicationContext and keeps no field.
 */
package app.option.context;

import android.content.Context;

public class ContextOption implements ContextProvider {

  public ContextOption(Context context) {
    context = context.getApplicationContext();
  }
}
