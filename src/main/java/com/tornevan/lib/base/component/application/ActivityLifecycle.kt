/*
 * Turns the raw activity callbacks into app-wide foreground and background signals. init registers
 * one ActivityLifecycleImpl subclass on the Application. Each transition then runs enterForeground
 * or enterBackground, which log, post an event-bus message and publish to both livedataState and
 * flowState.
 */
package com.tornevan.lib.base.component.application

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tornevan.lib.common.component.eventbus.postEventMessage
import kotlinx.coroutines.flow.MutableStateFlow
import splitties.init.appCtx
import timber.log.Timber

object ActivityLifecycle {
    const val TAG = "ActivityLifecycle"

    private val ACTIVITY_LIFECYCLE = object : ActivityLifecycleImpl() {
        override fun onForeground(activity: Activity) {
            // Calls super first, then publishes, then sets this object's own isBackground, which
            // is a separate field from the one inside ActivityLifecycleImpl.
            super.onForeground(activity)
            enterForeground(activity)
            ActivityLifecycle.isBackground = false
        }

        override fun onBackground(activity: Activity) {
            super.onBackground(activity)
            enterBackground()
            ActivityLifecycle.isBackground = true
        }
    }
    private var sApplication: Application? = null

    fun init(context: Context?) {
        // A null context falls back to appCtx; the application context must be an Application, or
        // the cast throws.
        init((context ?: appCtx).applicationContext as Application)
    }

    fun init(app: Application) {
        if (sApplication == null) {
            sApplication = app
            sApplication?.registerActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE)
        } else {
            // Repeat calls with the same Application class are ignored; a different class moves
            // the registration, so the callback is never registered twice.
            if (app.javaClass != sApplication?.javaClass) {
                sApplication?.unregisterActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE)
                sApplication = app
                sApplication?.registerActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE)
            }
        }
    }

    /**
     * 应用程序是否在后台
     */
    var isBackground = false

    /**
     * Both start null until the first transition, then hold true for background and false for
     * foreground; postValue delivers on the main thread later, while flowState changes at once.
     */
    val livedataState = MutableLiveData<Boolean?>(null)
    val flowState: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    /**
     * 应用进入后台
     */
    private fun enterBackground() {
        Timber.i("应用进入后台")
        postEventMessage("event_app_enter_background")
        livedataState.postValue(true)
        flowState.value = (true)
    }

    /**
     * 应用回到前台
     */
    private fun enterForeground(activity: Activity) {
        Timber.i("应用回到前台")
        postEventMessage("event_app_enter_foreground")
        livedataState.postValue(false)
        flowState.value = (false)
    }
}
