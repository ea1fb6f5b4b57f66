/*
 * Provides one lazily created, process-wide ThreadPoolExecutor for background work. getInstance
 * builds the manager under double-checked locking, and execute re-runs initExecutor before every
 * submission, so a pool that has been shut down is replaced with a fresh one instead of rejecting
 * the task.
 */
package com.alberia.wrap.core;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {


    // 1.懒汉 + 双重校验
    private static volatile ThreadPoolManager instance = null;
    private ThreadPoolExecutor executor;

    // 2.构造私有
    private ThreadPoolManager(){
        initExecutor();
    }

    public static ThreadPoolManager getInstance(){
        if(instance == null){
            synchronized (ThreadPoolManager.class){
                if(instance == null){
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    // 配置：核心数
    private static final int coreCount = Runtime.getRuntime().availableProcessors();
    /**
     * For example, with 8 processors the pool keeps 9 core threads and may grow to 17.
     */
    private static final int corePoolSize = coreCount + 1;  // 核心池大小
    private static final int maxPoolSize  = coreCount * 2 + 1;  // 最大池大小
    private void initExecutor(){
        if(executor == null || executor.isShutdown() || executor.isTerminated()) {
            synchronized (ThreadPoolManager.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    // 非核心线程的存活时间
                    long alive = 10;
                    TimeUnit unit = TimeUnit.SECONDS;
                    // 任务队列
                    LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

                    // 线程工厂
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    // 拒绝策略 丢弃最老的
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardOldestPolicy();

                    executor = new ThreadPoolExecutor(corePoolSize,  // 核心线程数
                            maxPoolSize,  // 最大线程数
                            alive,     // 存活时间
                            unit,      // 时间单位
                            workQueue,  // 任务队列
                            threadFactory, // 线程工厂
                            handler);    // 拒接策略
                }
            }
        }
    }

    public final void execute(Runnable runnable){
        initExecutor();
        executor.execute(runnable);
    }
}
