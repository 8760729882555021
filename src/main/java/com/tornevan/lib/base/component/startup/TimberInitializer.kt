/*
 * A startup initializer with no dependencies that sets the splitties app context and plants an
 * AppLogTree into Timber.
 */
package com.tornevan.lib.base.component.startup

import android.content.Context
import androidx.startup.Initializer
import com.tornevan.lib.base.component.log.system.AppLogTree
import splitties.init.injectAsAppCtx
import timber.log.Timber

class TimberInitializer : Initializer<Boolean> {

    override fun create(context: Context): Boolean {
        context.injectAsAppCtx()
        // Planting before the d() call lets this message reach the tree, still subject to the
        // debug switch.
        Timber.plant(AppLogTree())
        Timber.d("TimberInitializer initialization successful")
        return true
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return ArrayList()
    }
}
