/*
 * Writes messages to the platform log under LogConfig.tag. warn forwards to log, which formats the
 * text only when args are given and appends a throwable's stack trace.
 */
package app.log;

import android.util.Log;

import app.option.LogConfig;

public final class Logger {

  public static volatile boolean enabled;

  public static void warn(String text, Object... args) {
    log(Log.WARN, null, text, args);
  }

  public static void log(
      final int priority, final Throwable throwable, String text, Object... args) {
    if (args.length > 0) text = String.format(text, args);

    if (throwable != null) {
      // A null text falls back to the throwable's message.
      if (text == null) text = throwable.getMessage();
      text = String.format("%1$s\n%2$s", text, Log.getStackTraceString(throwable));
    }

    Log.println(priority, LogConfig.tag, text);
  }
}
