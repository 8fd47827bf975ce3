/*
 * Checks, through Robolectric's captured log, that Logger formats its arguments and writes under
 * tag "c" at the given level. It also checks that text without arguments is passed through
 * unformatted, and that a throwable adds its message and stack trace.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

  /**
   * The captured log is shared, so it is emptied before each test and only() sees just that test's
   * entry.
   */
  @Before
  public void clearLogs() {
    ShadowLog.clear();
  }

  /**
   * Fails unless exactly one entry was logged under tag "c", then returns that entry.
   */
  private ShadowLog.LogItem only() {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("c");
    assertEquals(1, logs.size());
    return logs.get(0);
  }

  @Test
  public void warnFormatsItsArgsAndLogsUnderTagC() {
    Logger.warn("loaded %d of %s", 3, "videos");
    ShadowLog.LogItem item = only();
    assertEquals(Log.WARN, item.type);
    assertEquals("loaded 3 of videos", item.msg);
  }

  @Test
  public void textWithoutArgsIsLoggedAsIs() {
    // No arguments are given, so the text is not treated as a format string and its lone percent
    // sign survives.
    Logger.log(Log.INFO, null, "100% done");
    ShadowLog.LogItem item = only();
    assertEquals(Log.INFO, item.type);
    assertEquals("100% done", item.msg);
  }

  @Test
  public void throwableAddsItsStackTraceAndStandsInForMissingText() {
    // With null text, the message "boom" comes first, then a newline and the trace, which opens
    // with the exception's class and message.
    Logger.log(Log.ERROR, new IllegalStateException("boom"), null);
    ShadowLog.LogItem item = only();
    assertEquals(Log.ERROR, item.type);
    assertTrue(item.msg, item.msg.startsWith("boom\njava.lang.IllegalStateException: boom"));
  }
}
