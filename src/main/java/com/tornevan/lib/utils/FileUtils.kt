package com.tornevan.lib.utils

import java.io.File

/**
 * 文件操作
 */
object FileUtils {

    /**
     * True when the path is a directory afterwards (made here if missing); false when a file stands there.
     */
    @JvmStatic
    fun createOrExistsDir(path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        val dir = File(path)
        return if (dir.exists()) dir.isDirectory else dir.mkdirs()
    }

    /**
     * Deletes a directory and all it holds; true when it is gone.
     */
    @JvmStatic
    fun deleteDir(dir: File?): Boolean {
        if (dir == null) return false
        if (!dir.exists()) return true
        if (!dir.isDirectory) return false
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                if (!deleteDir(file)) return false
            } else if (!file.delete()) {
                return false
            }
        }
        return dir.delete()
    }
}
