/*
 * Both helpers use static members created when the class loads: a Handler bound to the main looper
 * and one single-thread executor.
 */
package com.iflytek.autofly.libbuttom.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 底栏库的线程切换：主线程执行或在单个后台线程依次执行。
 */
public class BThreadUtil {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static final ExecutorService SUB = Executors.newSingleThreadExecutor();

  public static void runOnUiThread(Runnable runnable) {
    // When already on the main thread, the runnable runs at once instead of being posted.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      MAIN.post(runnable);
    }
  }

  public static void runOnSubThread(Runnable runnable) {
    SUB.execute(runnable);
  }
}
