/*
 * A shared thread pool: post() hands each task to one executor that keeps 9 core threads, queues
 * up to 16 more tasks, then grows to 18 threads. Beyond that, execute() throws the default
 * RejectedExecutionException.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 统一线程池
 */
public class AsyncQueue {
    private static final int THREAD_POOL_CORE_SIZE = 9;  //核心线程数
    private static final int THREAD_POOL_MAXIMUM_SIZE = 18; //最大线程数
    private static final int THREAD_POOL_RUNNABLE_QUEUE_SIZE = 16;     //线程缓存容量

    //线程池
    private static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(THREAD_POOL_CORE_SIZE, THREAD_POOL_MAXIMUM_SIZE, 60,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(THREAD_POOL_RUNNABLE_QUEUE_SIZE));


    public static void post(Runnable runnable) {
        THREAD_POOL_EXECUTOR.execute(runnable);
    }
}
