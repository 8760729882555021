package com.welvodor.breader.commonlib.advertisement.callback;

import java.io.File;

/**
 * apk下载进度回调
 */
public interface ApkDownloadCallback {

    /**
     * 下载进度
     *
     * @param progress
     */
    void onProgress(float progress);


    /**
     * 下载失败
     */
    void onFailed(File apkFile);

    /**
     * 下载成功
     *
     * @param apkFile
     */
    void onSuccess(File apkFile);
}
