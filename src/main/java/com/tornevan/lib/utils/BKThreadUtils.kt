/*
 * Sends Runnables to the executors of one shared AppExecutors instance, split into disk, network,
 * cached and main-thread work, and getAppExecutor hands out that same instance. The delayed
 * executeUI needs mainThread() to return an AppExecutors.MainThreadExecutor, or the cast throws
 * ClassCastException.
 */
package com.tornevan.lib.utils

import android.os.Looper

import kotlin.jvm.JvmStatic

/**
 * 线程管理工具类
 */
object BKThreadUtils {

    private val executors = AppExecutors()

    @JvmStatic
    fun getAppExecutor(): AppExecutors {
        return executors
    }

    fun executeDiskIO(runnable: Runnable) {
        executors.diskIO().execute(runnable)
    }

    fun executeNetworkIO(runnable: Runnable) {
        executors.networkIO().execute(runnable)
    }

    fun executeUI(runnable: Runnable) {
        executors.mainThread().execute(runnable)
    }

    fun executeUI(runnable: Runnable, delay: Long) {
        (executors.mainThread() as AppExecutors.MainThreadExecutor).execute(runnable, delay)
    }

    fun executeCacheIO(runnable: Runnable) {
        executors.cachedIO().execute(runnable)
    }

    fun inMainThread(): Boolean {
        // myLooper is null on threads that have no Looper, so those report false.
        return Looper.getMainLooper() == Looper.myLooper()
    }
}
