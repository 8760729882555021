/*
 * A startup initializer that stores the given context as the splitties app context and logs, after
 * its two dependencies have run.
 */
package com.tornevan.lib.base.component.startup

import android.content.Context
import androidx.startup.Initializer
import splitties.init.injectAsAppCtx
import timber.log.Timber

/**
 * 初始化通用lib
 */
class ModuleInitializer : Initializer<Boolean> {

    override fun create(context: Context): Boolean {
        context.injectAsAppCtx()
        Timber.d("ModuleInitializer initialization successful")
        return true
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> {
        // androidx.startup runs these before create, so the log tree is planted before this
        // initializer logs.
        return mutableListOf(TimberInitializer::class.java, AppLifecycleInitializer::class.java)
    }
}
