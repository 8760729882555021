/*
 * Configures TheRouter at startup: init delegates to initRouter, which adds a custom URL parser,
 * sets a default navigation callback and registers a path-replace interceptor.
 */
package com.welvodor.breader.manager

import android.content.Context
import com.welvodor.breader.commonlib.router.service.PathReplaceServiceImpl
import com.welvodor.breader.component.router.BKUrlParser
import com.welvodor.breader.component.router.RouterNavigationCallback
import com.therouter.TheRouter
import com.therouter.router.addPathReplaceInterceptor
import com.therouter.router.defaultNavigationCallback
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppInitializer @Inject constructor() {
    fun init(context: Context){
        initRouter()
    }

    fun initRouter(){
        // addLast puts this parser after any parsers already in the list.
        TheRouter.getParserList().addLast(BKUrlParser())
        defaultNavigationCallback(RouterNavigationCallback())
        addPathReplaceInterceptor(PathReplaceServiceImpl())
    }
}
