package com.welvodor.breader.commonlib.http.listener;

/**
 * Outcome of downloading one static config file.
 */
public interface StaticConfigDownloadListener {
    void downloadSuccess();

    void downloadFail();
}
