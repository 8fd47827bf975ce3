package app.option;

/**
 * Logging settings; Logger reads the tag.
 */
public class LogConfig {

  /**
   * Mutable static, so a change retags every later log call.
   */
  public static String tag = "c";
}
