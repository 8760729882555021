/*
 * A Timber debug tree that forwards log calls only while AppSwitch.isDebugLog() returns true. It
 * builds each tag from the calling class, prefixing tags from classes in the ad package with
 * "BKAD-".
 */
package com.tornevan.lib.base.component.log.system

import android.os.Build
import com.tornevan.lib.common.config.AppSwitch
import timber.log.Timber

class AppLogTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (AppSwitch.isDebugLog()) {
            super.log(priority, tag, message, t)
        }
    }

    override fun createStackElementTag(element: StackTraceElement): String? {
        val className = element.className
        var baseTag = super.createStackElementTag(element)
        // 广告统一使用BKAD
        if (className.contains("com.welvodor.lib.ad")) {
            baseTag = "BKAD-$baseTag"
        } else if (baseTag == null) {
            baseTag = "null-tag"
        }

        // Below API 26, tags longer than 23 characters are cut. For example, a 30-character tag
        // keeps only its first 23.
        return if (baseTag.length > MAX_TAG_SIZE && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            baseTag.substring(0, MAX_TAG_SIZE)
        } else {
            baseTag
        }
    }

    companion object {
        private const val MAX_TAG_SIZE = 23
    }
}
