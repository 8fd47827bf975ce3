package app.ads;

import android.graphics.Typeface;

/**
 * Static app-wide settings shared by all screens; theme starts at 1 and the other ints at 0.
 */
public class Prefs {

  public static String appId;
  public static String storeUrl;
  public static String  shareText;
  public static String adUnitId;
  public static String adPlacement;
  public static Typeface typeface;
  public static int theme = 1, versionCode;
  public static String fontName, title, subtitle, language;
  public static int width;
}
