/*
 * Downloads one file on an AsyncTask background thread into a fixed folder under
 * Tools.getRootPath(), and relays progress and the final outcome to the caller's DownloadListener
 * on the main thread. doInBackground runs a synchronous DownloadRequest whose progress callback
 * feeds publishProgress; onProgressUpdate forwards that progress, and onPostExecute turns the
 * Boolean result into success or fail. cancleTask stops both the task and the in-flight
 * DownloadRequest held in the shared fileRequest field.
 */
package com.welvodor.breader.commonlib.request;

import android.os.AsyncTask;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.http.DownloadRequest;
import com.welvodor.breader.commonlib.http.listener.DownloadListener;

/**
 *
 *       描述：文件下载任务
 *
 */
public class BKDownloadRequest extends AsyncTask<String, Integer, Boolean> {
    /**
     * Set in doInBackground and cleared by cancleTask; it is null before the task starts.
     */
    private DownloadRequest fileRequest;
    /**
     * 文件的url
     */
    private String url;
    /**
     * 保存的目录
     */
    private String path = "/breader/";
    /**
     * 保存的文件名
     */
    private String tempFileName;

    /**
     * The caller's listener. When it is null, progress and results are dropped.
     */
    private DownloadListener downloadInterface;


    public BKDownloadRequest(String urlStr, String tempFileName, DownloadListener observer) {
        this.url = urlStr;
        this.tempFileName = tempFileName;
        this.downloadInterface = observer;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... arg0) {
        // For example, a root of "/sdcard" with tempFileName "a.apk" gives the target
        // "/sdcard/breader/a.apk".
        String savePath = Tools.getRootPath() + path;
        String saveName = tempFileName;

        try {
            fileRequest = new DownloadRequest();

            // The outcome comes from the return value of this synchronous call. The inner
            // listener's success and fail are empty, so only progress is taken from it.
            return fileRequest.onStartSyncTaskGetFile(url, savePath + saveName, new DownloadListener() {

                @Override
                public void uploadProgress(long total, long uploadSuccess) {
                    // The longs are narrowed to int because publishProgress takes Integer values.
                    // The order is total first, then the amount done.
                    publishProgress((int) total, (int) uploadSuccess);
                }

                @Override
                public void success(Object response) {

                }

                @Override
                public void fail(String errorInfo) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, so any thrown exception reports as a failed download.
        return false;
    }

    @Override
    protected void onProgressUpdate(Integer... progresses) {
        super.onProgressUpdate(progresses);

        if (downloadInterface != null) {
            downloadInterface.uploadProgress(progresses[0], progresses[1]);
        }
    }

    @Override
    protected void onPostExecute(Boolean res) {
        super.onPostExecute(res);
        // A true result calls success with Boolean.TRUE, and a false result calls fail with the
        // text "false".
        if (downloadInterface != null && res) {
            downloadInterface.success(res);
        } else if (downloadInterface != null) {
            downloadInterface.fail(res + "");
        }
    }

    /**
     * 取消文件下载
     */
    public void cancleTask() {
        // Only a running task is cancelled; a pending or finished task is left as it is.
        if (BKDownloadRequest.this.getStatus() == Status.RUNNING) {
            BKDownloadRequest.this.cancel(true);
            if (fileRequest != null) {
                // The DownloadRequest is cancelled as well as the AsyncTask. The reference is then
                // dropped, so a second call skips this step.
                fileRequest.cancleRequest();
                fileRequest = null;
            }

        }
    }


}
