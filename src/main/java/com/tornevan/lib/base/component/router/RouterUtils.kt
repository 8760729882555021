/*
 * Entry points for route navigation and actions. openActivity turns a path into an absolute one
 * and passes it to routerTo. doAction runs doActionByType inside an Observable that is subscribed
 * on the Android main thread.
 */
package com.tornevan.lib.base.component.router

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 路由跳转之类的
 */
object RouterUtils{

    /**
     * 路由跳转
     */
    fun routerTo(url: String?) {
        routerTo(url, null)
    }

    /**
     * 路由跳转
     */
    fun routerTo(url: String?, activity: Activity?) {
    }

    /**
     * do action
     */
    fun doAction(action: String?, activity: Activity?) {
        // The block runs once per subscription and is scheduled onto the main thread rather than
        // run inline, so doAction returns before doActionByType runs. The emitter is never
        // completed.
        Observable.create(ObservableOnSubscribe<Any> { e ->
            doActionByType(
                action,
                activity
            )
        }).subscribeOn(
            AndroidSchedulers.mainThread()
        ).subscribe()
    }

    /**
     * do action by type
     */
    private fun doActionByType(action: String?, activity: Activity?) {
    }

    /**
     * 路由跳转, 可传入相对路径或绝对路径
     */
    fun openActivity(path: String, activity: Activity?) {
        // A relative path such as "/page/home_page" gets the router root prepended; an absolute
        // path passes through unchanged.
        routerTo(
            if(RouterPathList.isAbsolutePath(path)) path else RouterPathList.getAbsolutePath(path),
            activity
        )
    }
}
