/*
 * Stores string values on disk through OkHttp's DiskLruCache, each entry holding a write timestamp
 * followed by the text. key() turns every caller key into an MD5 digest, and keys containing
 * "http" first lose their scheme and host in createHTTPKey. put writes through an Editor with
 * write2disk and then commits or aborts depending on its result. get reads the same layout back
 * into a new CacheModel, while deleteAll removes the directory without going through the
 * DiskLruCache instance.
 */
package com.tornevan.lib.utils.cache

import com.tornevan.lib.utils.BKEncryptUtils
import com.tornevan.lib.utils.FileUtils
import com.tornevan.lib.utils.cache.model.CacheModel
import java.io.File
import java.nio.charset.Charset
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.io.FileSystem
import okio.Okio

/**
 * 硬盘缓存
 */
class DiskCache(val directory : File,
                val maxSize:Long = DEFAULT_DISK_CACHE_SIZE,
                val version : Int = DEFAULT_VERSION) {

    companion object {
        const val DEFAULT_VERSION = 1000
        private const val ENTRY_METADATA = 0
        private const val ENTRY_BODY = 1
        private const val ENTRY_COUNT = 2
        private const val DISK_CACHE_INDEX = 0

        //缓存大小 50MB
        const val DEFAULT_DISK_CACHE_SIZE: Long = 50 * 1024 * 1024

    }

    /**
     * Opened with one value file per entry (ENTRY_BODY is 1), so index 0 is the only slot; version
     * is passed as the app version, so opening with a different value discards existing entries.
     */
    private var mDiskLruCache: DiskLruCache = DiskLruCache.create(FileSystem.SYSTEM, directory, version, ENTRY_BODY, maxSize)

    private fun key(key: String): String {
        return if (key.contains("http")) {
            BKEncryptUtils.encryptMD5(createHTTPKey(key))
        } else {
            BKEncryptUtils.encryptMD5(key)
        }
    }

    private fun createHTTPKey(url: String): String {
        var cacheKey = url
        try {
            val hostAndPath = cacheKey.split("//")[1]
            cacheKey = hostAndPath.substring(hostAndPath.indexOf("/"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return BKEncryptUtils.encryptMD5(cacheKey)
    }

    private fun write2disk(editor: DiskLruCache.Editor, value: String): Boolean {
        val sink = editor.newSink(DISK_CACHE_INDEX)
        val bufferedSink = Okio.buffer(sink)

        try {
            // Layout that get reads back: an 8-byte big-endian timestamp, one newline byte, then
            // the UTF-8 text to the end of the file.
            bufferedSink.writeLong(System.currentTimeMillis())
                    .writeByte('\n'.toInt())
            bufferedSink.writeString(value, Charset.forName("UTF-8"))
            bufferedSink.flush()
            bufferedSink.close()
            return true
        } catch (ex: Exception) {
            return false
        }
    }

    fun put(key: String, value: String) {
        if(value.isNullOrBlank())
            return

        try {
            try {
                // edit returns null while another edit of the same entry is open; in that case
                // nothing is written.
                val editor = mDiskLruCache.edit(key(key))
                editor?.let {
                    if (write2disk(it, value)) {
                        editor.commit()
                    } else {
                        editor.abort()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {

        }
    }

    fun get(key: String): CacheModel {
        val cacheKey = key(key)
        val cacheModel = CacheModel()
        try {
            val snapshot = mDiskLruCache.get(cacheKey)
            if (snapshot != null) {
                try {
                    val bufferedSource = Okio.buffer(snapshot.getSource(DISK_CACHE_INDEX))
                    cacheModel.updateTime = bufferedSource.readLong()
                    // Skip the '\n' separator byte that follows the timestamp.
                    bufferedSource.readByte()
                    // Reads everything after the separator, so the stored value may itself contain
                    // newlines.
                    cacheModel.value = bufferedSource.readString(Charset.forName("UTF-8"))
                } finally {
                    snapshot.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On a miss or any exception the CacheModel comes back as constructed, never null, so
        // callers have to check its fields.
        return cacheModel
    }

    fun delete(key: String) {
        try {
            mDiskLruCache.remove(key(key))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteAll() {
        FileUtils.deleteDir(directory)
    }
}
