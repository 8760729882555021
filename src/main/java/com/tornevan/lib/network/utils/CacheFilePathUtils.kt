/*
 * Builds network cache directory paths under the app's internal files directory, taken from the
 * splitties application context. The path joins the root name bk with segments for each purpose.
 * getFilePath puts the parent, root and segments together and can add a trailing separator. The
 * path getters do not create directories; createOrExistsDir does that separately.
 */
package com.tornevan.lib.network.utils

import android.content.Context
import android.text.TextUtils
import splitties.init.appCtx
import java.io.File

object CacheFilePathUtils {

    private val NETWORK = "network"

    private val NETWORK_CACHE = "cache"

    private val NETWORK_CACHE_DIR = "dirCache"

    private val ROOT_FILE_NAME = "bk"

    private val TYPE_SDCARD_STORAGE = 1

    private val TYPE_INTERNAL_STORAGE = 2

    private val TYPE_AUTO = 3

    /**
     * For example, a filesDir of /data/x/files gives /data/x/files/bk/network/cache, with no
     * trailing separator.
     */
    fun getNetworkCachePath(): String {
        return getFilePath(
            arrayOf(
                NETWORK,
                NETWORK_CACHE
            ), type = TYPE_INTERNAL_STORAGE, plusSeparator = false
        )
    }

    fun getNetworkDirCachePath(): String {
        return getFilePath(
            arrayOf(
                NETWORK,
                NETWORK_CACHE_DIR
            ), type = TYPE_INTERNAL_STORAGE, plusSeparator = false
        )
    }

    private fun getFilePath(
        dir: Array<String>,
        type: Int = TYPE_AUTO,
        plusSeparator: Boolean = false
    ): String {
        val fileDir = getFileDir(type)
        val rootDirName = rootDirName()
        val createFilePath = createFilePath(fileDir, rootDirName, *dir)
        val separator = if (plusSeparator) File.separator else ""
        return append(createFilePath, separator)
    }

    /**
     * Ignores type and returns filesDir for every value.
     */
    private fun getFileDir(type: Int = TYPE_AUTO): File? {
        return app().filesDir
    }

    fun createFilePath(parent: File?, vararg child: String): String {
        // A null parent gives an empty string instead of a relative path.
        return if (parent != null) {
            createFilePathWithPath(parent.path, *child)
        } else {
            ""
        }
    }

    fun createFilePathWithPath(parent: String, vararg child: String): String {
        var path = parent
        // An empty parent is returned unchanged, with nothing appended. Empty child segments are
        // skipped, so they add no doubled separators.
        if (!TextUtils.isEmpty(path)) {
            for (c in child) {
                if (!TextUtils.isEmpty(c)) {
                    path = path + File.separator + c
                }
            }
        }
        return path
    }

    fun createOrExistsDir(file: File?): Boolean {
        // True when the path is already a directory or mkdirs succeeds. False for null, for an
        // existing plain file, or when creation fails.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    private fun append(base: String, vararg dir: String): String {
        var appRet = base
        for (d in dir) {
            appRet += d
        }
        return appRet
    }

    private fun app(): Context {
        return appCtx
    }

    fun rootDirName(): String {
        return ROOT_FILE_NAME
    }

}
