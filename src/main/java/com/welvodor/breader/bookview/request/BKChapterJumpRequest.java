/*
 * Jumps reading to a position given as a fraction of the book: the constructor posts the book id
 * and percent, onParserData turns a code-100 reply into a BookInfo, downloads that chapter's file
 * and records it in the local directory table, and onHandleCode then hands the result to the
 * listener. A pay-required reply is parsed into a BookInfo with no download, and a BOOK_NULL code
 * goes to the listener's noBook.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsFile;
import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.ChapterFileDownloadListener;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 章节进度跳转请求
 */
public class BKChapterJumpRequest extends BKRequestBase {

    /**
     * onHandleCode calls success and noBook only when the listener implements this interface; for
     * any other listener those codes send nothing.
     */
    public interface jumpChapterRequestListener extends RequestListener {

        void success(Object chapterInfo);

        void fail(String errorInfo);

        void noBook(int code, String path);
    }

    public BKChapterJumpRequest(String bookid, float percent, Activity activity, jumpChapterRequestListener listener) {
        super(activity, listener);
        isCancelDialog = false;
        String url = BKAppConstant.getApiHost() + "/api/read/jumpChapterInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookid);
        params.put("percent", percent + "");
        params.put("fileType", "1");
        params.put("is_ad_version", "1");
        onStartTaskPost(url, params, null);
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        BookInfo info = null;
        if (this.responseCode == 100) {
            info = new BookInfo(data);
            String chapterUrl = info.getChapterUrl();
            String chapterFutrueUrl = info.getChapterFutrueUrl();
            // The file name suffix comes from the primary url even if the download later falls
            // back to the future url, so every retry writes to this same path.
            String chapterPath = BookViewUtils.getChapterPath(info.getBookId(), info.getChapterNum(), getSufixFromUrl(chapterUrl));
            // If every attempt fails, the file at that path is deleted and null returned, so no
            // directory row is saved for that chapter.
            if (!downloadChapterFile(0, chapterUrl, chapterFutrueUrl, chapterPath)) {
                ToolsFile.deleteFile(chapterPath);
                return null;
            }
            saveBookDirectory(info);
        } else if (this.responseCode == CHAPTER_NEED_PAY) {
            info = new BookInfo(data);
        }
        return info;
    }

    private String getSufixFromUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String path = url.split("[?#]")[0];
        int dotIndex = path.lastIndexOf('.');
        return dotIndex > path.lastIndexOf('/') ? path.substring(dotIndex) : "";
    }

    /**
     * Each call makes one attempt and recurses with time+1 only when the download throws; a false
     * return is passed back without a retry.
     */
    private boolean downloadChapterFile(int time, String url, final String futureUrl, final String path) {
        // up to four attempts, retrying with the future url
        if (time >= 4) {
            return false;
        }
        int i = time + 1;
        try {
            if (i > 1) {
                // From the second attempt on, each try is logged as an analytics event with its
                // attempt number and path.
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_DOWNLOADS", "downloads"," the file downloads: " + i + ":" + path);
            }
            return onStartDownloadChapterFile(url, path, new ChapterFileDownloadListener() {
                @Override
                public void onFileContentLengthError(String errorContent) {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_FILE_CONTENTLENGTH_EXCEPTION","message", errorContent);
                }
                @Override
                public void success(Object o) {

                }

                @Override
                public void fail(String e) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("errorMsg", e);
                    // After the first attempt this is always "true", because the retry passes
                    // futureUrl as both url and futureUrl.
                    map.put("isFutureUrl", url.equals(futureUrl)?"true":"false");
                    map.put("futureUrl", futureUrl);
                    map.put("url", url);
                    try{
                        if (!TextUtils.isEmpty(e) && e.contains("open failed")) {
                            map.put("errorDetails", e+"_"+ Tools.getPhoneModel());
                        }
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                    map.put("path", path);
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_DOWNLOAD_FAIL", map);
                }
            });
        } catch (Exception e) {
            // Retries switch to the future url and keep the path; with time starting at 0,
            // attempts run with time 0 to 3 and the fifth call returns false.
            return downloadChapterFile(i, futureUrl, futureUrl, path);
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // The first two cases test the stored responseCode and the BOOK_NULL case tests the passed
        // code; every path returns true.
        if (responseCode == 100) {
            if(listener instanceof jumpChapterRequestListener) {
                ((jumpChapterRequestListener)listener).success(data);
            }
        } else if (responseCode == CHAPTER_NEED_PAY) {
            if(listener instanceof jumpChapterRequestListener) {
                ((jumpChapterRequestListener)listener).success(data);
            }
        } else if (code == BOOK_NULL) {
            if (listener instanceof jumpChapterRequestListener) {
                ((jumpChapterRequestListener)listener).noBook(responseCode, message);
            } else if (this.isShowDialog) {
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        listener.fail(message);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        listener.success(data);
    }

    private void saveBookDirectory(BookInfo bi) {
        // Ad chapters are not written to the directory table.
        if (bi == null || bi.isAd()) {
            return;
        }
        ChapterInfo info = new ChapterInfo();
        info.setBookID(bi.getBookId());
        info.setChapterNum(bi.getChapterNum());
        info.setChapterName(bi.getChapterName());
        info.setChapterUrl(bi.getChapterUrl());
        BookDirectoryTable table = new BookDirectoryTable();
        table.save(info, true);
    }

    @Override
    public void onRequestCancel() {
    }
}
