package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.download;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.callback.ApkDownloadCallback;
import com.welvodor.breader.commonlib.advertisement.request.ApkDownloadTask;
import com.welvodor.breader.commonlib.model.ApkInfo;

import java.io.File;

/**
 * 下载类广告的应用下载：文件放在 FILE_PATH 下，进度写入下载记录并回调给监听
 */
public class BRAPkDownLoadManger {

    public static final String FILE_PATH = Tools.getDownLoadRootPath();

    private final DownloadDBHelper mDBHelper;
    private final OnApkDownloadListener mListener;

    public BRAPkDownLoadManger(DownloadDBHelper dbHelper, OnApkDownloadListener listener) {
        mDBHelper = dbHelper;
        mListener = listener;
    }

    public void download(final ApkInfo apkInfo, final String url) {
        if (mDBHelper != null && mDBHelper.isFinished(apkInfo.fileName)
                && new File(FILE_PATH + apkInfo.fileName).exists()) {
            if (mListener != null) {
                mListener.downloadFinish(apkInfo);
            }
            return;
        }
        if (mListener != null) {
            mListener.downloadStart();
        }
        new ApkDownloadTask(new ApkDownloadCallback() {
            @Override
            public void onProgress(float progress) {
                if (mListener != null) {
                    mListener.updateProgress(100, (int) progress);
                }
            }

            @Override
            public void onFailed(File apkFile) {
                if (mListener != null) {
                    mListener.downloadFail();
                }
            }

            @Override
            public void onSuccess(File apkFile) {
                if (mDBHelper != null) {
                    mDBHelper.saveProgress(apkInfo.fileName, url, apkFile.length(), apkFile.length());
                }
                if (mListener != null) {
                    mListener.downloadFinish(apkInfo);
                }
            }
        }).execute(url);
    }
}
