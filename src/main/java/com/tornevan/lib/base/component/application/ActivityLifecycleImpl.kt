/*
 * Counts started activities to tell when the whole app goes to the background and when it comes
 * back, and gives subclasses onForeground and onBackground hooks. mConfigCount keeps activities
 * recreated by a configuration change out of that count. Each resume also checks whether the
 * calendar day has changed since a stored timestamp. Creation and destruction keep AppManager's
 * activity list in step.
 */
package com.tornevan.lib.base.component.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tornevan.lib.base.manager.AppManager
import com.tornevan.lib.common.component.eventbus.postEventMessage
import com.tornevan.lib.datastore.sp.SP
import com.tornevan.lib.utils.BKDateUtils

open class ActivityLifecycleImpl : Application.ActivityLifecycleCallbacks {

    /**
     * 前台Activity数量
     */
    private var mForegroundCount = 0

    /**
     * 由于配置（比如切换横竖屏）改变而被销毁并重新创建的Activity数量
     */
    private var mConfigCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // 添加到activityList
        AppManager.singleton.addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // After a configuration-change stop has taken mConfigCount to -1, the recreated activity's
        // start brings it back to 0 without touching mForegroundCount, so a rotation causes no
        // transition.
        if (mConfigCount < 0) {
            ++mConfigCount
        } else {
            ++mForegroundCount
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // isBackground starts false, so the first launch never calls onForeground; only a resume
        // after a full trip to the background does.
        if (isBackground) {
            // 应用回到前台
            isBackground = false
            onForeground(activity)
        }
        //当前的这个时间
        val dateTime = System.currentTimeMillis()
        //获取应用上次判断日期的时间戳
        val backgroundTime = SP.getLongValue(
            "least_check_day_time",
            0
        )
        //判断日期有没有过，用来提示上次日期
        if (!BKDateUtils.isSameDay(
                backgroundTime,
                dateTime
            )
        ) {
            // Runs when the helper reports a different day from the stored timestamp, which reads
            // 0 before any save; saving now makes later resumes on the same day skip the notice.
            postEventMessage("across_the_days_notice")
            SP.setValue(
                "least_check_day_time",
                dateTime
            )
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity.isChangingConfigurations) {
            --mConfigCount
        } else {
            --mForegroundCount
            // Example: A starts (1), B starts (2), A stops (1) and the app stays in the
            // foreground; pressing home stops B (0) and reports background.
            if (mForegroundCount <= 0) {
                // 应用进入后台
                isBackground = true
                onBackground(activity)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // 从activityList中移除
        AppManager.singleton.finishActivity(activity)
    }

    /**
     * 是否处于后台
     */
    var isBackground = false
        get() = field

    /**
     * 应用回到前台时回调
     */
    open fun onForeground(activity: Activity) {}

    /**
     * 应用进入后台时回调
     */
    open fun onBackground(activity: Activity) {}
}
