/*
 * Runs background tasks on one process-wide ThreadPoolExecutor, held in a static field and reached
 * through a lazily created singleton. startThread hands a task to the pool and cancelThread pulls
 * a still-queued task back out. shutdownExecutor stops the pool and clears the field, so the next
 * startThread builds a new pool with a fresh queue. Every pool built reads its settings from the
 * same static fields.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.manager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static int corePoolSize = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors this gives 4 core threads and a maximum of 9.
     */
    private static int maximumPoolSize = corePoolSize * 2 + 1;
    private static long keepAliveTime = 1;
    private static TimeUnit unit = TimeUnit.HOURS;
    private static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    private static ThreadFactory threadFactory = Executors.defaultThreadFactory();
    /**
     * When the pool rejects a task, execute throws RejectedExecutionException and the task is not
     * silently dropped.
     */
    private static RejectedExecutionHandler handler = new ThreadPoolExecutor.AbortPolicy();
    private static ThreadPoolManager manager;
    private static ThreadPoolExecutor executor;

    public ThreadPoolManager() {
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    public static ThreadPoolManager getInstance() {
        synchronized (ThreadPoolManager.class) {
            if (manager == null) {
                manager = new ThreadPoolManager();
            }
            return manager;
        }
    }


    public void cancelThread(Runnable runnable) {
        if (runnable != null && executor != null) {
            // Only tasks still waiting in the queue are removed; a task that is already running
            // keeps running.
            executor.remove(runnable);
        }
    }


    public void shutdownExecutor() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            // Nulling the field is what lets startThread rebuild the pool. shutdown itself still
            // lets queued and running tasks finish.
            executor = null;
        }
    }

    /**
     * 开启一个新的线程
     *
     * @param runnable 线程
     */
    public void startThread(Runnable runnable) {
        ThreadPoolExecutor current;
        synchronized (ThreadPoolManager.class) {
            if (executor == null) {
                // A new queue is needed because the old one belongs to the shut-down executor.
                workQueue = new LinkedBlockingQueue<Runnable>();
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
            }
            // The executor is read into a local under the lock, so a concurrent shutdownExecutor
            // clearing the field cannot leave execute called on null.
            current = executor;
        }
        current.execute(runnable);
    }


}
