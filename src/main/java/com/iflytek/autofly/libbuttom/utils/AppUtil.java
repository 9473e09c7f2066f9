/*
 * Keeps one Application in a static field, which stays null until some code assigns it.
 */
package com.iflytek.autofly.libbuttom.utils;

import android.app.Application;

/**
 * 底栏库的宿主 Application：由使用底栏库的应用在启动时赋值。
 */
public class AppUtil {
  public static Application application;
}
