/*
 * Tracks the app's live activities in one stack, held by a lazily created singleton, so that
 * screens can be looked up, refreshed, finished or closed from anywhere. Callers push each
 * activity with addActivity and take it out with finishActivity(Activity?). The lookup methods
 * read the same stack either by position or by simple class name. The finish helpers call
 * Activity.finish(), but only finishCurrentActivity, finishActivity(Activity?) and
 * finishAllActivity also change the stack. appExit runs finishAllActivity first and then ends the
 * process, either at once or after a timer.
 */
package com.tornevan.lib.base.manager

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.tornevan.lib.base.BaseActivity
import com.tornevan.lib.base.IBaseActivity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Stack
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess

/**
 * app activity流程管理工具
 */

class AppManager private constructor() {
    /**
     * The bottom holds the oldest activity and the top (last element) holds the newest;
     * hasActivity and backTargetActivity return indexes in this order.
     */
    private val activityStack = Stack<Activity>()

    companion object {
        val singleton: AppManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppManager()
        }
    }

    /**
     * 添加指定Activity到堆栈
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
        trimActivity(activity)
    }

    fun trimActivity(activity: Activity) {
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    fun currentActivity(): Activity? {
        return if (activityStack.isEmpty()) null else activityStack.lastElement()
    }

    /**
     * 获取上一个Activity（堆栈中上一个个压入的）
     */
    fun prevActivity(): Activity? {
        if (activityStack.isEmpty()) {
            return null
        }
        // With one entry the only activity is returned; with three entries index 1 is returned,
        // which is the entry just below the top.
        val index: Int = if (activityStack.size == 1) 0 else activityStack.size - 2
        return activityStack[index]
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    fun finishCurrentActivity() {
        // Finishes the top activity, then drops its entry via finishActivity(Activity?).
        val activity = activityStack.lastElement()
        activity.finish()
        finishActivity(activity)
    }

    /**
     * 从堆栈中移除指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            // remove drops only the first matching entry, and a null argument leaves the stack
            // unchanged.
            activityStack.remove(activity)
        }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(cls: Class<*>) {
        for (activity in activityStack) {
            // Matches only the exact runtime class, so subclasses are skipped; it finishes the
            // lowest match and then stops.
            if (activity.javaClass == cls) {
                activity.finish()
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        for (i in activityStack.indices) {
            activityStack[i]?.finish()
        }
        activityStack.clear()
    }

    /**
     * 返回目标activity
     */
    fun backTargetActivity(activityname: String): Int {
        val index: Int = hasActivity(activityname)
        // -1 means there was no match; a match already on top needs no work, so its index is
        // returned as is.
        if (index == -1 || index == activityStack.size - 1) {
            return index
        }
        // Finishes every activity above the match. For example, with 4 entries and a match at 1,
        // indices 2 and 3 are finished; the stack itself is not changed here.
        for (i in index + 1 until activityStack.size) {
            activityStack[i].finish()
        }
        return index
    }

    fun getActivityCount(cls: Class<*>): Int {
        var count = 0
        for (activity in activityStack) {
            if (TextUtils.equals(activity.javaClass.simpleName, cls.simpleName)) {
                count++
            }
        }
        return count
    }

    /**
     * 获取栈中Activity的数量
     */
    fun getStackSize(): Int {
        return activityStack.size
    }

    /**
     * 检查是否有指定目标的val/class name = activityname的activity
     */
    fun hasActivity(name: String?): Int {
        if (name.isNullOrBlank()) {
            return -1
        }
        for (i in activityStack.indices) {
            // Returns the lowest index whose simple class name equals name, so the oldest of
            // several copies wins.
            if (activityStack[i].javaClass.simpleName == name) {
                return i
            }
        }
        return -1
    }

    /**
     * 刷新所有实现了[IBaseActivity]接口的Activity
     */
    fun refreshAllActivity() {
        for (activity in activityStack) {
            if (activity is IBaseActivity) {
                // refresh is posted to each activity's UI thread, so this method may be called
                // from any thread.
                activity.runOnUiThread {
                    activity.refresh()
                }
            }
        }
    }

    /**
     * 刷新指定类名的Activity
     */
    fun refreshActivityByTag(tag: String?) {
        for (activity in activityStack) {
            if (activity is IBaseActivity) {
                if (TextUtils.equals(activity.javaClass.simpleName, tag)) {
                    activity.runOnUiThread {
                        activity.refresh()
                    }
                }
            }
        }
    }

    fun setDayNight() {
        for (activity in activityStack) {
            if (activity is BaseActivity) {
                if (activity.hasDayNightView) {
                    activity.updateDayNight()
                }
            }
        }
    }

    /**
     * 退出应用程序
     * @param delay 延时退出的毫秒数，为0时立即结束进程
     */
    @Suppress("DEPRECATION", "ControlFlowWithEmptyBody")
    fun appExit(context: Context, delay: Long = 200) {
        try {
            finishAllActivity()
            // A delay of 0 kills the process at once; otherwise a one-shot RxJava timer fires on
            // an io thread after delay milliseconds.
            if (delay == 0L) {
                killProcesses(context)
            } else {
                Observable.timer(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .doOnNext {
                            // Kills only if the stack is still empty when the timer fires, so an
                            // activity added during the delay prevents the exit.
                            if (activityStack.isEmpty()) {
                                killProcesses(context)
                            }
                        }
                        .subscribe()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun killProcesses(context: Context) {
        // 杀死该应用进程
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Kills every other process listed in runningAppProcesses first, because killing this
        // process ends the loop.
        activityManager.runningAppProcesses.forEach {
            if (it.pid != Process.myPid()) {
                Process.killProcess(it.pid)
            }
        }
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }
}
