/*
 * An androidx.startup initializer with no dependencies that logs, then hands the application
 * context to ActivityLifecycle.init.
 */
package com.tornevan.lib.base.component.startup

import android.content.Context
import androidx.startup.Initializer
import com.tornevan.lib.base.component.application.ActivityLifecycle
import splitties.init.appCtx
import timber.log.Timber

class AppLifecycleInitializer: Initializer<Boolean> {

    override fun create(context: Context): Boolean {
        Timber.d("AppLifecycleInitializer initialization successful")
        // Reads appCtx rather than the context argument, so appCtx must already be set when this
        // runs.
        ActivityLifecycle.init(appCtx)
        return true
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return ArrayList()
    }
}
