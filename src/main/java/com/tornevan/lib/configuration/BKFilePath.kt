/*
 * Builds absolute paths for most of the app's storage folders (cache, files, logs, reader data,
 * downloads, temp files and ads), placing them under a "bk" folder inside a base directory. Each
 * path getter passes a list of sub-folder names to getFilePath or getCachePath. Those pick the
 * base directory from a storage type through getFileDir or getCacheDir, then join the pieces with
 * ConfigFileUtils.createFilePath. Because isExternalStorageWritable returns false, every type
 * resolves to internal storage: filesDir for file paths and cacheDir for cache paths. The Context
 * comes from splitties appCtx, so the application context has to be initialised before any getter
 * runs.
 */
package com.tornevan.lib.configuration

import android.content.Context
import android.os.Environment
import com.tornevan.lib.configuration.utils.AppUtils
import com.tornevan.lib.configuration.utils.ConfigFileUtils
import java.io.File
import java.io.IOException
import splitties.init.appCtx

/*
 对外文件夹目录结构
 ROOT (/bk/)
 ------log (打点日志)
 ------test (测试性质)
 */
object BKFilePath {

    /*
     内部文件夹名称(不会对外展示)
     ROOT
     ------.cache
     ------hotfix (热修复文件)
     ----------patch
     ------download
     */

    /** 数据的根目录 */
    val DATA_ROOT_PATH: String =
        Environment.getDataDirectory().toString() + "/data/" + appCtx.packageName + "/files/"

    /** sd卡的根目录 */
    val SDCARD_ROOT_PATH: String? = Environment.getExternalStorageDirectory().path

    /**
     * Only TYPE_INTERNAL_STORAGE has its own branch in getCacheDir and getFileDir; the values 1
     * and 3 both fall through to the else branch.
     */
    private const val TYPE_SDCARD_STORAGE = 1//sd卡
    private const val TYPE_INTERNAL_STORAGE = 2//内部存储器
    private const val TYPE_AUTO = 3//根据sd卡是否可写选择内部还是sd卡

    /** 缓存文件根路径 */
    private const val ROOT_FILE_NAME = "bk"

    fun rootDirName(): String {
        return ROOT_FILE_NAME
    }

    /**
     * The default TYPE_AUTO and TYPE_SDCARD_STORAGE reach the else branch, which asks
     * isExternalStorageWritable; since that returns false, the result is cacheDir in every case.
     */
    private fun getCacheDir(type: Int = TYPE_AUTO) = when (type) {
        TYPE_INTERNAL_STORAGE -> app().cacheDir
        else -> if (isExternalStorageWritable()) app().externalCacheDir else app().cacheDir
    }

    fun getSDCardFileRootPath(){

    }


    /**
     * dir is spread as varargs after the bk root, so arrayOf(TEMP, TEMP_PHOTO) asks for cacheDir,
     * bk, tmp and preLoadPhotos in that order.
     */
    private fun getCachePath(dir: Array<String>, type: Int = TYPE_AUTO): String {
        val parentDir = getCacheDir(type)
        return ConfigFileUtils.createFilePath(parentDir, rootDirName(), *dir)
    }

    /**
     * Mirrors getCacheDir for persistent files: both branches end at filesDir while
     * isExternalStorageWritable returns false.
     */
    private fun getFileDir(type: Int = TYPE_AUTO) = when (type) {
        TYPE_INTERNAL_STORAGE -> app().filesDir
        else -> if (isExternalStorageWritable()) app().getExternalFilesDir(null) else app().filesDir
    }

    /**
     * The Android call may return null when shared storage is not available, so callers get a
     * nullable File.
     */
    @JvmStatic
    fun externalFilesDir(name: String?): File? {
        return app().getExternalFilesDir(name)
    }

    @JvmStatic
    fun externalCacheDir(): File? {
        return app().externalCacheDir
    }

    /**
     * 内部存储器路径
     */
    private fun getFileDirPath(): String {
        return getFileDir(TYPE_INTERNAL_STORAGE)?.path ?: ""
    }

    /**
     * 内部存储器路径 + 分割符
     */
    fun getInternalStorageFilePath(): String {
        // If filesDir is null, the elvis falls back to finalFileDir, so the returned string ends
        // with a separator either way.
        return getFileDir(TYPE_INTERNAL_STORAGE)?.path?.append(File.separator) ?: finalFileDir()
    }

    /**
     * 容错处理
     */
    private fun finalFileDir(): String {
        // Uses appCtx.filesDir when available and otherwise the fixed DATA_ROOT_PATH, which
        // already ends in a slash.
        return if (appCtx != null) appCtx.filesDir.path + File.separator else DATA_ROOT_PATH
    }

    /**
     * Joins the base directory, bk and the given segments, then adds File.separator only when
     * plusSeparator is true; for example, getIpCache yields the filesDir-based bk/.cache path
     * followed by a separator.
     */
    private fun getFilePath(
        dir: Array<String>,//子目录
        type: Int = TYPE_AUTO,
        plusSeparator: Boolean = false
    ): String {
        return ConfigFileUtils.createFilePath(
            getFileDir(type),
            rootDirName(),
            *dir
        ).append(if (plusSeparator) File.separator else "")
    }

    /*     **********  缓存  ********     */

    /**
     * 封面缓存路径，
     */
    fun getCoverCachePath(): String {
        // Cover images go under the cache directory and get no trailing separator.
        return getCachePath(arrayOf(COVER_CACHE))
    }

    private const val COVER_CACHE = "cover"


    /*     **********  内部文件夹  ********     */

    /**
     * ip映射缓存路径，不能被清理
     */
    fun getIpCache(): String {
        // Uses filesDir rather than cacheDir, so the system does not treat this folder as
        // clearable cache.
        return getFilePath(arrayOf(IP_CACHE), TYPE_INTERNAL_STORAGE, true)
    }

    /**
     * 书籍缓存路径
     */
    fun getReaderBookPath(): String {
        return getFilePath(arrayOf(READER_BOOKS), TYPE_INTERNAL_STORAGE, true)
    }

    fun getComicBookPath(): String {
        return getFilePath(arrayOf(READER_COMIC_BOOKS), TYPE_INTERNAL_STORAGE, true)
    }

    fun getLocalBookPath(): String {
        return getFilePath(arrayOf(READER_LOCAL_BOOKS), TYPE_INTERNAL_STORAGE, true)
    }

    /**
     * bookId becomes a folder between local_books and covers, so bookId "42" gives local_books,
     * 42, covers under the bk root; getLocalBookImagesPath uses the same layout with images.
     */
    fun getLocalBookCoversPath(bookId: String): String {
        return getFilePath(arrayOf(READER_LOCAL_BOOKS, bookId, READER_LOCAL_BOOKS_COVERS), TYPE_INTERNAL_STORAGE, true)
    }

    fun getLocalBookImagesPath(bookId: String): String {
        return getFilePath(arrayOf(READER_LOCAL_BOOKS, bookId, READER_LOCAL_BOOKS_IMAGES), TYPE_INTERNAL_STORAGE, true)
    }

    @JvmStatic
    fun getReaderFontPath(): String {
        return getFilePath(arrayOf(READER_FONT), TYPE_INTERNAL_STORAGE, true)
    }

    fun getDownloadImgPath(): String {
        return getFilePath(arrayOf(DOWNLOAD_IMG), TYPE_INTERNAL_STORAGE, true)
    }

    /**
     * 获取补丁文件路径
     */
    private const val HOTFIX = "hotfix"
    private const val PATCH = "patch"

    private fun getHotfixPatch(): String {
        // Builds one segment that already contains separators; versionCode 42 gives
        // hotfix/patch/42/, so each app version gets its own patch folder.
        return HOTFIX.append(File.separator, PATCH, File.separator, AppUtils.versionCode.toString(), File.separator)
    }

    fun getHotfixPatchPath(): String {
        // Passes that segment as a single dir element with TYPE_AUTO and no added separator,
        // relying on the trailing separator already inside it.
        return getFilePath(arrayOf(getHotfixPatch()))
    }

    /**
     * 获取下载路径
     */
    private const val DOWNLOAD = "download"
    private const val DOWNLOAD_IMG = "download_img"

    fun getDownloadPath(): String {
        // TYPE_AUTO still resolves to filesDir here, and a trailing separator is added.
        return getFilePath(arrayOf(DOWNLOAD), plusSeparator = true)
    }
    fun getSdcardDownloadPath(): String? {
        // Points at the public Downloads directory, outside the bk tree; the safe call returns
        // null instead of throwing.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.path
    }
    /**
     * 获取log路径
     */
    private const val LOG = "log"
    private const val LOG_BEHAVIOR = "behavior"
    private const val LOG_CHILD_APP = "app"
    private const val LOG_CHILD_ADVERT = "advert"//广告
    private const val LOG_ERROR = "error"

    private const val IP_CACHE = ".cache"
    private const val READER_FONT = "font"

    private const val READER_BOOKS = "books"
    private const val READER_COMIC_BOOKS = "comic_books"
    private const val READER_LOCAL_BOOKS = "local_books"
    private const val READER_LOCAL_BOOKS_COVERS = "covers"
    private const val READER_LOCAL_BOOKS_IMAGES = "images"

    fun getErrorLogPath(): String {
        return getFilePath(arrayOf(LOG, LOG_ERROR))
    }

    fun getBehaviorLogPath(): String {
        // Behavior logs split into behavior/app and behavior/advert under log, each passed as one
        // segment that carries its own separator.
        return getFilePath(arrayOf(LOG, LOG_BEHAVIOR.append(File.separator, LOG_CHILD_APP)))
    }

    fun getAdvertBehaviorLogPath(): String {
        return getFilePath(arrayOf(LOG, LOG_BEHAVIOR.append(File.separator, LOG_CHILD_ADVERT)))
    }

    /**
     * 二级目录
     */
    private const val NETWORK = "network"
    private const val TEST = "test"

    private const val NETWORK_CACHE_DIR =
        "dirCache"//目录

    private const val NETWORK_CACHE = "cache"

    /**
     * The network paths use internal files storage without a trailing separator, unlike the reader
     * paths.
     */
    fun getNetworkCachePath(): String {
        return getFilePath(
            arrayOf(NETWORK, NETWORK_CACHE),
            TYPE_INTERNAL_STORAGE
        )
    }

    fun getNetworkDirCachePath(): String {
        return getFilePath(
            arrayOf(NETWORK, NETWORK_CACHE_DIR),
            TYPE_INTERNAL_STORAGE
        )
    }

    private const val TEMP = "tmp"
    private const val TEMP_PHOTO = "preLoadPhotos"

    fun getTempPath(): String {
        return getCachePath(arrayOf(TEMP), TYPE_AUTO)
    }

    fun getTempPhotoPath(): String {
        return getCachePath(arrayOf(TEMP, TEMP_PHOTO), TYPE_AUTO)
    }

    fun getTempFilePath(filename: String): String {
        // getTempPath has no trailing separator, so one is inserted before filename.
        return getTempPath() + File.separator + filename
    }

    fun getTestPath(): String {
        // TYPE_SDCARD_STORAGE reaches the same else branch as TYPE_AUTO, so this still resolves to
        // cacheDir.
        return getCachePath(arrayOf(TEST), TYPE_SDCARD_STORAGE)
    }

    @Throws(IOException::class)
    fun createTempFile(): File {
        val dir = app().cacheDir
        // A null suffix makes File.createTempFile use .tmp. The file is created directly in
        // cacheDir, outside the bk tree, and an IOException is thrown if it cannot be created.
        return File.createTempFile("td_tmp_", null, dir)
    }

    @Throws(IOException::class)
    fun createTempFileWithDir(dir: String? = null): File {
        // A null dir becomes an empty child name, which leaves the external files directory itself
        // as the parent.
        val parentDir = File(app().getExternalFilesDir(null), dir ?: "")
        // The directory is prepared first because File.createTempFile throws IOException when the
        // parent directory does not exist.
        ConfigFileUtils.createOrExistsDir(parentDir)
        return File.createTempFile("td_tmp_", null, parentDir)
    }

    private const val AD = "ad"
    private const val AD_VIDEO = "video"
    fun getAdPath(): String {
        // The ad paths append their own separator, since getCachePath never adds one.
        return getCachePath(arrayOf(AD), TYPE_AUTO) + File.separator
    }

    fun getVideoAdPath(): String {
        return getCachePath(arrayOf(AD, AD_VIDEO), TYPE_AUTO) + File.separator
    }

    /**
     * 获取图片文件路径
     */
    fun getPicturesDir(): String =
        ConfigFileUtils.createFilePath(externalFilesDir(Environment.DIRECTORY_PICTURES))

    /**
     * sd卡相机路径
     */
    fun getCameraDir(): String {
        return ConfigFileUtils.createFilePath("$SDCARD_ROOT_PATH/${Environment.DIRECTORY_DCIM}/Camera")
    }

    fun isExternalStorageReadable(): Boolean {
        // Readable counts both a normal mount and a read-only mount.
        return Environment.getExternalStorageState() in
                setOf(Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY)
    }

    fun isExternalStorageWritable(): Boolean {
        return false
    }

    private fun app(): Context {
        return appCtx
    }

    private fun String.append(vararg dir: String): String {
        // Concatenates each argument onto the receiver without inserting anything between them;
        // "behavior".append("/", "app") gives behavior/app.
        var p = this
        for (d in dir) {
            p += d
        }
        return p
    }


    fun validCacheBookByBookId(bookId: String): Boolean {
        // True when a file or folder named bookId exists in the reader books directory.
        return validFile(getReaderBookPath() + File.separator + bookId)
    }

    fun getExistFilePath(path: String): String? {
        // Returns the same path when something exists there, otherwise null.
        return if (!validFile(path)) null else path;
    }

    private fun validFile(path: String): Boolean {
        val cacheFile = File(path)
        // File.exists is also true for directories, so a folder at path counts as valid.
        return cacheFile.exists()
    }

}
