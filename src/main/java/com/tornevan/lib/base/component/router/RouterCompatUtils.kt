/*
 * Dispatches a link string by its scheme. Router-scheme links go to RouterUtils.routerTo and
 * action-scheme links go to RouterUtils.doAction, each with the activity resolved from the given
 * context.
 */
package com.tornevan.lib.base.component.router

import android.app.Activity
import android.content.Context
import com.tornevan.lib.utils.BKActivityUtils

/**
 * 兼容老接口
 */
object RouterCompatUtils {

    /**
     * do action
     */
    fun doAction(context: Context, actionAndAction2Url: String?) {
        // A null link, or one with neither scheme, is ignored.
        if (actionAndAction2Url != null) {
            val activity = BKActivityUtils.getActivityByContext(context)
            if (actionAndAction2Url.startsWith(RouterPathList.ROUTER_SCHEME)) {
                // 使用路由
                RouterUtils.routerTo(actionAndAction2Url, activity)
            } else if (actionAndAction2Url.startsWith(ActionPathList.ACTION_SCHEME)) {
                // 一些其他操作
                RouterUtils.doAction(actionAndAction2Url, activity)
            }
        }
    }

}
