/*
 * Holds the action-link scheme and root, and prepends that root to relative paths.
 */
package com.tornevan.lib.base.component.router

object ActionPathList {

    const val ACTION_SCHEME = "bkaction:"

    const val ROOT_PATH = "bkaction://bayread.com"

    fun getAbsolutePath(path: String): String {
        return ROOT_PATH + path
    }
}
