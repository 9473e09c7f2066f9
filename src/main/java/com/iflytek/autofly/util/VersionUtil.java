/*
 * Reports whether the device runs Android 8.0 or later through one static check.
 */
package com.iflytek.autofly.util;

import android.os.Build;

public class VersionUtil {

  /**
   * True from API level 26 upward.
   */
  public static boolean isFullScreen() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return true;
    }
    return false;
  }
}
