package com.welvodor.breader.commonlib.statistics;

import com.melrevia.common.ApplicationData;

import java.util.HashMap;
import java.util.Map;

/**
 * Business statistics of the reader: a chapter download that failed (read ahead or opened, from the
 * main or the backup address) is counted with its message.
 */
public class StatBI {
    public static void onDownloadFailed(boolean isCache, boolean isChapter, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("isCache", String.valueOf(isCache));
        params.put("isChapter", String.valueOf(isChapter));
        params.put("message", message == null ? "" : message);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_DOWNLOAD_FAILED", params);
    }
}
