/*
 * Debounces clicks by comparing each call's time with the previous call's time, stored in one
 * static field shared by both overloads.
 */
package com.iflytek.autofly.libbuttom.utils;

public class BFastClickUtil {
  private static final int MIN_DELAY_TIME = 800;// 两次点击间隔不能少于800ms
  private static long lastClickTime;

  public static boolean isFastClick() {
    boolean flag = true;
    long currentClickTime = System.currentTimeMillis();
    if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
      flag = false;
    }
    // Updated even when the click is rejected, so steady clicks 500 ms apart keep returning true.
    lastClickTime = currentClickTime;
    return flag;
  }
  public static boolean isFastClick(int minDelayTime) {
    boolean flag = true;
    long currentClickTime = System.currentTimeMillis();
    if ((currentClickTime - lastClickTime) >= minDelayTime) {
      flag = false;
    }
    lastClickTime = currentClickTime;
    return flag;
  }
}
