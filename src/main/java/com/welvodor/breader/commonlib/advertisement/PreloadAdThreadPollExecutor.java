/*
 * Holds one shared executor for ad preloading: a single worker thread, a queue bounded at 1000
 * tasks and a discard policy, so a task submitted while the queue is full is dropped without an
 * exception.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;
import com.welvodor.breader.commonlib.utils.CustomThreadFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 广告预加载的线程池
 *
 */
public abstract class PreloadAdThreadPollExecutor {

    public static ThreadPoolExecutor PRELOAD_AD_THREAD_POOL_EXECUTOR = new ShadowThreadPoolExecutor(1, 1, 60,
            TimeUnit.SECONDS, new ArrayBlockingQueue<>(1000), new CustomThreadFactory("preloadUnLimit-ad-log"), new ThreadPoolExecutor.DiscardPolicy(),
            "\u200bcom.lwby.breader.commonlib.advertisement.PreloadAdThreadPollExecutor", true);
}
