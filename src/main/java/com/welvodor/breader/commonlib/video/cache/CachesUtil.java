/*
 * Resolves directories for cached media. It uses the app's external files subdirectory when
 * external storage is mounted, and otherwise a subdirectory of internal files storage.
 */
package com.welvodor.breader.commonlib.video.cache;

import android.os.Environment;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;

import java.io.File;

public class CachesUtil {

    public static String VIDEO = "breader_video";

    /**
     * 获取缓存路径
     * @param filePath 缓存子目录名
     * @return 缓存目录
     */
    public static File getMediaCacheFile(String filePath) {

        String cacheDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = ApplicationData.globalContext.getExternalFilesDir(filePath).getAbsolutePath();
        }else {
            cacheDir = ApplicationData.globalContext.getFilesDir().getAbsolutePath();
            cacheDir += File.separator + filePath;
        }

        // Falls back to internal storage if the chosen path is empty; for breader_video that gives
        // the files directory plus /breader_video.
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = ApplicationData.globalContext.getFilesDir().getAbsolutePath();
            cacheDir += File.separator + filePath;
        }

        File result = new File(cacheDir);
        if (!result.exists()) {
            result.mkdirs();
        }

        return result;

    }


    /**
     * Points to the same locations as getMediaCacheFile(VIDEO) but only returns the path and
     * creates nothing. It returns an empty string when the external directory is unavailable.
     */
    public static String getMediaCachePath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return ApplicationData.globalContext.getExternalFilesDir(VIDEO) == null ? "" : ApplicationData.globalContext.getExternalFilesDir(VIDEO).getAbsolutePath();
        }else {
            return ApplicationData.globalContext.getFilesDir().getAbsolutePath() + File.separator + VIDEO;
        }
    }


}
