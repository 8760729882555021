package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.download;

import com.welvodor.breader.commonlib.model.ApkInfo;

/**
 * 应用下载进度
 */
public interface OnApkDownloadListener {
    void updateProgress(int totalSize, int currentCompleteSize);

    void downloadStart();

    void downloadIdle();

    void downloadFinish(ApkInfo apkInfo);

    void downloadFail();

    void downloadPause();

    void downloadContinue();
}
