// Stand-in for the Audience Network ads SDK (com.facebook.ads): no real ad work.
package com.facebook.ads;

public class AdSettings {
  /** When true, loads succeed (tests switch it on); by default nothing fills. */
  public static boolean fill;

  public enum MultiprocessSupportMode {
    MULTIPROCESS_SUPPORT_MODE_AUTO,
    MULTIPROCESS_SUPPORT_MODE_ON,
    MULTIPROCESS_SUPPORT_MODE_OFF
  }

  public static void setMultiprocessSupportMode(MultiprocessSupportMode mode) {
  }

  public static void addTestDevice(String deviceHash) {
  }
}
