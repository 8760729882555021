package com.tornevan.lib.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 全局线程池: disk IO (one thread), network IO (a fixed pool), cached IO and the main thread.
 */
class AppExecutors(
    private val diskIO: Executor = Executors.newSingleThreadExecutor(),
    private val networkIO: Executor = Executors.newFixedThreadPool(3),
    private val cachedIO: Executor = Executors.newCachedThreadPool(),
    private val mainThread: Executor = MainThreadExecutor()
) {

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun cachedIO(): Executor = cachedIO

    fun mainThread(): Executor = mainThread

    class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }

        fun execute(command: Runnable, delay: Long) {
            mainThreadHandler.postDelayed(command, delay)
        }
    }
}
