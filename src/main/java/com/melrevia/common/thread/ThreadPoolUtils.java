package com.melrevia.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's thread pools: a pool for IO work and single or small pools for work that must run in order.
 */
public class ThreadPoolUtils {

    private static volatile ThreadPoolUtils instance;

    private final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    private final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService newBaseAdCacheExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService singleAdCodeExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService singleLocalADExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService threeThreadExecutor = Executors.newFixedThreadPool(3);
    private final ExecutorService adRealTimeFetchExecutor = Executors.newFixedThreadPool(3);
    private final ExecutorService singleAdExecutor = Executors.newSingleThreadExecutor();

    private ThreadPoolUtils() {
    }

    public static ThreadPoolUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtils.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtils();
                }
            }
        }
        return instance;
    }

    public ExecutorService getIOExecuter() {
        return ioExecutor;
    }

    public ExecutorService singleExecutor() {
        return singleExecutor;
    }

    public ExecutorService getNewBaseAdCacheExecutor() {
        return newBaseAdCacheExecutor;
    }

    public ExecutorService getSingleAdCodeExecutor() {
        return singleAdCodeExecutor;
    }

    public ExecutorService getSingleLocalADExecutor() {
        return singleLocalADExecutor;
    }

    public ExecutorService getThreeThreadExecutor() {
        return threeThreadExecutor;
    }

    public ExecutorService getAdRealTimeFetchExecuter() {
        return adRealTimeFetchExecutor;
    }

    public ExecutorService getSingleAdExecutor() {
        return singleAdExecutor;
    }
}
