/*
 * Reports a download status transition by passing the previous and the new status code together.
 */
package com.welvodor.breader.commonlib.advertisement.callback;

public interface IAppDownloadStatusListener {

    void onStatusChanged(int lastDownloadStatus, int curDownloadStatus);

}
