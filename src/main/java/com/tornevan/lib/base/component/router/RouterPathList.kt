/*
 * Collects relative route paths grouped by module, plus the router scheme and root. The helpers
 * test whether a path is already absolute and prepend the root to a relative one.
 */
package com.tornevan.lib.base.component.router

import android.text.TextUtils

/**
 * 路由
 */
object RouterPathList {

    interface ReaderModule {
        companion object {
            const val MODULE_NAME = "activity"

            const val PATH_ACTIVITY_BOOK_READER = "/activity/book_reader"
            const val PATH_ACTIVITY_REBUILD_TEST = "/activity/rebuild_test"
            const val PATH_ACTIVITY_READER_SETTING = "/activity/reader_setting"
            const val PATH_ACTIVITY_READER_TOC = "/activity/reader_toc"
            const val PATH_ACTIVITY_BOOK_READER_OLD = "/activity/book_reader_old"
            const val PATH_ACTIVITY_BOOK_DETAILS = "/activity/book_details"
            const val PATH_ACTIVITY_BOOK_SHELF = "/activity/book_shelf"
        }
    }

    interface DebugModule {
        companion object {
            private const val MODULE_NAME = "debug"
            const val PATH_ACTIVITY_DEBUG = "/debug/debug_page"
        }
    }

    interface AppModule {
        companion object {
            private const val MODULE_NAME = "page"
            const val PATH_ACTIVITY_HOME_PAGE = "/page/home_page"
        }
    }

    /**
     * 是否是路由绝对路径
     */
    fun isAbsolutePath(path: String): Boolean {
        return !TextUtils.isEmpty(path) && path.startsWith(ROOT_PATH)
    }

    /**
     * 传入相对路径得到绝对路由路径
     */
    fun absolutePath(path: String): String {
        return ROOT_PATH + path
    }

    /**
     * Gives the same result as absolutePath. Both only concatenate, so a path that is already
     * absolute would get the root twice, and callers must pass a relative path.
     */
    fun getAbsolutePath(path: String): String {
        return ROOT_PATH + path
    }

    /**
     * Declared after the members that use it, which works because const vals are compile-time
     * constants.
     */
    const val ROOT_PATH = "bkrouter://bayread.com"
    const val ROUTER_SCHEME = "bkrouter:"
}
