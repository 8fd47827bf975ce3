/*
 * Static settings read across the app: a server URL, request paths and an on flag.
 */
package app.ads;

public class AppConstants {

  public static String httpPrefix = "https:";
  /**
   * Joined once when the class loads, so changing httpPrefix later leaves serverUrl as it was.
   */
  public static String serverUrl = httpPrefix + "//203.0.113.10/";

  public static String scriptPath = "script/V1";

  public static String videoStatusPath = "app/VideoStatus/";

  public static boolean enabled = true;
}
