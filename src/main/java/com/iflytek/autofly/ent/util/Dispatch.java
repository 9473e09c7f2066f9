/*
 * Enum singleton that spreads work over a handler thread raised to display priority, the
 * main-thread handler, a thread pool, and a second handler thread lowered to background priority.
 * Each post or remove method targets one of these, and work handed to the pool cannot be withdrawn
 * here.
 */
package com.iflytek.autofly.ent.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public enum Dispatch {
    I;

    /**
     * Instance initialisers run before the constructor body, so TAG can name the handler thread,
     * and the pool exists before the handlers are built.
     */
    private final String TAG = Dispatch.class.getSimpleName();

    private static final int THREAD_POOL_CORE_SIZE = 9;
    private static final int THREAD_POOL_MAXIMUM_SIZE = 18;
    private static final int THREAD_POOL_RUNNABLE_QUEUE_SIZE = 1024;
    private Handler mHandler;
    private Handler mUiHandler;
    private Handler mExecutorsHandler;
    /**
     * Nine core threads take tasks first, and further tasks queue up to 1024. Only a full queue
     * starts extra threads, up to 18, which exit after 60 idle seconds. Beyond that, execute
     * throws RejectedExecutionException.
     */
    ExecutorService mExecutorService = new ThreadPoolExecutor(
            THREAD_POOL_CORE_SIZE,
            THREAD_POOL_MAXIMUM_SIZE,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(THREAD_POOL_RUNNABLE_QUEUE_SIZE));

    Dispatch() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
        // Posted before any caller can post, so the change runs first. setThreadPriority without a
        // thread id affects the calling thread, which here is the handler thread.
        mHandler.post(() -> android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY));
        mUiHandler = new Handler(Looper.getMainLooper());

        HandlerThread executorsThread = new HandlerThread("ExecutorsThread");
        executorsThread.start();
        mExecutorsHandler = new Handler(executorsThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mExecutorService.execute((Runnable) msg.obj);
            }
        };
        mExecutorsHandler.post(() -> android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND));
    }

    public void postDelayed(Runnable runnable, long time) {
        mHandler.postDelayed(runnable, time);
    }

    public void postDelayedByUiThread(Runnable runnable, long time) {
        mUiHandler.postDelayed(runnable, time);
    }

    public void postRunnableByExecutors(Runnable runnable) {
        mExecutorService.execute(runnable);
    }

    public void postRunnableByExecutors(Runnable runnable, long time) {
        mExecutorsHandler.sendMessageDelayed(Message.obtain(mExecutorsHandler, runnable), time);
    }

    public void postOnUiThread(Runnable runnable) {
        mUiHandler.post(runnable);
    }

    public void postOnSubThread(Runnable runnable) {
        mExecutorService.execute(runnable);
    }

    /**
     * Only clears runnables posted through postDelayed; UI posts need removeRunnableByUiThread.
     */
    public void removeRunnable(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    public void removeRunnableByUiThread(Runnable runnable) {
        mUiHandler.removeCallbacks(runnable);
    }

}
