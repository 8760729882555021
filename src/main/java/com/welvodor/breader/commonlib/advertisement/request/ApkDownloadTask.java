/*
 * Downloads one file from a URL on a background thread into the app's download root folder,
 * keeping the URL's last path segment as the file name. Progress is published as a percentage
 * after each chunk and passed to ApkDownloadCallback on the UI thread only when it has not gone
 * down. The result code from doInBackground selects onSuccess or onFailed, both given the same
 * File. Only the first argument passed to execute is used.
 */
package com.welvodor.breader.commonlib.advertisement.request;

import android.os.AsyncTask;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.callback.ApkDownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadTask extends AsyncTask<String, Float, Integer> {

    private final static int TYPE_SUCCESS = 0;

    private final static int TYPE_FAILED = 1;

    /**
     * Twenty seconds, used for both the connect timeout and the read timeout.
     */
    private final static int TIMEOUT = 20 * 1_000;

    private ApkDownloadCallback mDownloadCallback;

    private float lastProgress;

    /**
     * Set in doInBackground before connecting, so onFailed receives the intended target file even
     * when the download itself fails.
     */
    private File file = null;

    public ApkDownloadTask(ApkDownloadCallback downloadCallback) {
        mDownloadCallback = downloadCallback;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            String apkUrl = strings[0];
            // Keeps the leading slash: for ".../files/app.apk", apkName is "/app.apk", so the path
            // is the root path plus "/app.apk".
            String apkName = apkUrl.substring(apkUrl.lastIndexOf("/"));
            String apkPath = Tools.getDownLoadRootPath();
            file = new File(apkPath + apkName);

            URL url = new URL(apkUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(TIMEOUT);
            connection.setConnectTimeout(TIMEOUT);
            connection.connect();

            // When the server sends no length, this is -1. The percentages then come out negative
            // and onProgressUpdate drops them, because they are below lastProgress's starting
            // value of 0.
            float fileSize = connection.getContentLength();
            inputStream = connection.getInputStream();

            byte[] buffer = new byte[1024 * 10];
            outputStream = new FileOutputStream(file);
            int len = 0;
            float total = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                total += len;
                // For example, after 20480 of 102400 bytes this publishes 20.0.
                publishProgress(total / fileSize * 100);
            }
            // The finally block closes both streams before this value reaches onPostExecute.
            return TYPE_SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException.
        return TYPE_FAILED;
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        float newProgress = values[0];
        //process递增回调通知
        if (newProgress >= lastProgress) {
            mDownloadCallback.onProgress(newProgress);
            lastProgress = newProgress;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                if (mDownloadCallback != null){
                    mDownloadCallback.onSuccess(file);
                }
                break;
            case TYPE_FAILED:
                if (mDownloadCallback != null){
                    mDownloadCallback.onFailed(file);
                }
                break;
            default:
                break;
        }
    }
}
