package com.welvodor.breader.commonlib.http.listener;

/**
 * Progress and outcome of a file download.
 */
public interface DownloadListener {
    void uploadProgress(long total, long uploadSuccess);

    void success(Object response);

    void fail(String errorInfo);
}
