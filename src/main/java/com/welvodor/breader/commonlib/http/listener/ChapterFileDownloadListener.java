package com.welvodor.breader.commonlib.http.listener;

/**
 * Outcome of a chapter file download; onFileContentLengthError gets a JSON report when the server
 * sent a suspiciously short body.
 */
public interface ChapterFileDownloadListener {
    /** The chapter's outcome is the download call's return value; most callers ignore this. */
    default void success(Object object) {
    }

    void fail(String message);

    void onFileContentLengthError(String json);
}
