/*
 * Base activity that sets up the window as edge-to-edge before super.onCreate, and drops a
 * repeated startActivity that comes within one second of the last one. It chooses enter and exit
 * animations from the startTransition and closeTransition codes. Day/night switches go through
 * iDayNight first and then update the navigation bar. onDestroy disposes tracked work and cancels
 * the MainScope coroutines before detaching iDayNight. The onFinishInflate hook runs on the first
 * window focus only.
 */
package com.tornevan.lib.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.tornevan.lib.common.model.PageName
import com.tornevan.lib.network.DisposableManager
import com.tornevan.lib.theme.ThemeConfig
import com.tornevan.lib.ui.theme.daynight.IDayNightView
import com.tornevan.lib.utils.AndroidSystemCompatUtils
import com.tornevan.lib.utils.StatusBarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import splitties.init.appCtx

/**
 * 所有Activity的基类,所有Activity都应当继承于此
 */
open class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope(),
    IBaseActivity {
    /**
     * Time in ms of the last start that got through; 0 means the next start is never throttled.
     */
    private var latestClickTimestamp: Long = 0
    /**
     * 0 equals TRANSITION_DEFAULT; TRANSITION_NONE or any unknown code skips the override, leaving
     * the system animation.
     */
    var closeTransition: Int = 0
    var startTransition: Int = TRANSITION_DEFAULT
    var enableStartMultiPageWithShortTime: Boolean =
        ENABLE_START_MULTI_DEFAULT
    var isFirstHasFocus = false
    protected var disableChangeStatusColor = false //不响应DayNight转换

    protected var iDayNight: IDayNightView? = null

    protected var enableFitSystemWindow = true

    var hasDayNightView = true

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleScope
        // A subclass must set enableFitSystemWindow in its initializer, because the flag is read
        // here before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && enableFitSystemWindow) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        AndroidSystemCompatUtils.fixOrientationOnAndroidO(this)
        // A window feature must be requested before any content is set, so this call stays ahead
        // of super.onCreate and every setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }


    override fun startActivity(intent: Intent?) {
        // A target in another package resets the timestamp, so starts into other apps are never
        // throttled.
        if (intent?.component != null && appCtx.packageName != intent.component?.packageName) {
            latestClickTimestamp = 0
        }
        val now = System.currentTimeMillis()
        // For example, a start at 10000 ms followed by a call at 10800 gives a gap of 800, which
        // is not over 1000, so the call is silently dropped; a call at 11001 goes through. abs
        // lets a clock that stepped backwards still throttle.
        if (Math.abs(now - latestClickTimestamp) > 1000 || enableStartMultiPageWithShortTime) {
            latestClickTimestamp = now
            super.startActivity(intent)
            when (startTransition) {
                TRANSITION_DEFAULT -> overridePendingTransition(
                    R.anim.anim_activity_right_in,
                    R.anim.anim_activity_left_out
                )

                TRANSITION_ALPHA -> overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Unlike startActivity, this path has no one-second throttle.
        super.startActivityForResult(intent, requestCode)
        when (startTransition) {
            TRANSITION_DEFAULT -> overridePendingTransition(
                R.anim.anim_activity_right_in,
                R.anim.anim_activity_left_out
            )

            TRANSITION_ALPHA -> overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
    }

    override fun finish() {
        super.finish()
        // The override comes after finish so that it replaces the closing animation; the default
        // uses the mirrored left-in/right-out pair.
        when (closeTransition) {
            TRANSITION_DEFAULT -> overridePendingTransition(
                R.anim.anim_activity_left_in,
                R.anim.anim_activity_right_out
            )

            TRANSITION_ALPHA -> overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // isFirstHasFocus is never reset, so onFinishInflate runs once per instance even when
            // focus is regained.
            if (!isFirstHasFocus) {
                isFirstHasFocus = true
                onFinishInflate()
            }
        }
    }

    protected open fun onFinishInflate() {}

    private fun changeStatusBar() {
        if (!disableChangeStatusColor) {
            StatusBarUtils.setStatusBar(this)
        }
    }

    override fun close() {}

    override fun refresh() {}

    override fun scrollToTop() {}

    override fun getEnableGlobalRefresh(): Boolean {
        return false
    }

    override fun enableGlobalRefresh(enable: Boolean) {}

    override fun name(): PageName {
        return PageName("")
    }

    override fun onDestroy() {
        // Disposal and coroutine cancellation run before super.onDestroy; the day/night view is
        // detached after it.
        DisposableManager.dispose(this)
        cancel()
        super.onDestroy()
        if (iDayNight != null) {
            iDayNight!!.detachView()
        }
    }

    open fun toggleDayNight() {
        if (hasDayNightView) {
            if (iDayNight != null) {
                iDayNight!!.toggle()
            }
            // This reads the state after the toggle; it is null when iDayNight is null, and
            // changeNavigationBar then falls back to the theme.
            changeNavigationBar(iDayNight?.isDay())
        }
    }

    open fun addLifecycleObserver(observer: LifecycleObserver) {
        lifecycle.addObserver(observer)
    }

    open fun updateDayNight() {
        if (hasDayNightView) {
            val isDay = !ThemeConfig.isNightMode()
            if (iDayNight != null) {
                iDayNight!!.setDayNight(isDay)
            }
            updateExtraDayNight(isDay)
            changeNavigationBar(isDay)
        }
    }

    open fun updateExtraDayNight(isDay: Boolean) {}

    open fun changeNavigationBar(isDay: Boolean?) {
        // A null argument falls back to the current ThemeConfig night-mode setting.
        val finalIsDay = isDay ?: !ThemeConfig.isNightMode()
        StatusBarUtils.setNavigationBarDayNight(this, finalIsDay)
    }

    open fun onClickBack(view: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        const val TRANSITION_NONE = -1
        const val TRANSITION_DEFAULT = 0
        const val TRANSITION_ALPHA = 1

        /**
         * 启用快速多次启动同一个page
         */
        private const val ENABLE_START_MULTI_DEFAULT = false
    }
}
