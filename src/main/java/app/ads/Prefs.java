package app.ads;

import android.graphics.Typeface;

/**
 * Static app-wide state shared by all screens; currentPage starts at 1 and the other ints at 0.
 */
public class Prefs {

  public static String videoName;
  public static String searchWord;
  public static String  videoViews;
  public static String categoryId;
  public static String reportMessage;
  public static Typeface typeface;
  public static int currentPage = 1, videoId;
  public static String reportSubject, categoryName, videoFilePath, language;
  public static int backPressCount;
}
