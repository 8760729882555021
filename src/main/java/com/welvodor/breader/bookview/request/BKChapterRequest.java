/*
 * Loads one chapter for the reader in three modes built by static factories: a normal chapter
 * request, a cache prefetch and an ad chapter. Each factory posts at once through the private
 * constructor, which records the mode flags that later steer parsing and dispatch. For a code-100
 * reply of TYPE_NORMAL, onParserData downloads the chapter file, with retries and a fallback path,
 * and saves a directory row; other types only parse the BookInfo. onHandleCode then routes the
 * result to success, onNeedPay, noMore, noBook or fail by code and by the listener's interfaces.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsFile;
import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.ChapterFileDownloadListener;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ChapterErrorEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.statistics.StatBI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 章节请求
 */
public class BKChapterRequest extends BKRequestBase {

    /**
     * When the listener implements this, IS_NEWCHAPTER goes to noMore and BOOK_NULL goes to
     * noBook.
     */
    public interface ChapterRequestListener extends RequestListener {

        void success(Object chapterInfo);
        void fail(String errorInfo);
        void noBook(int code, String path);
        void noMore(String msg);
    }
    /**
     * Used only by cache requests: a pay-required reply calls onNeedPay instead of success when
     * the listener implements this.
     */
    public interface ChapterCacheRequestListener extends RequestListener {
        void onNeedPay();
    }

    /**
     * Any type other than TYPE_NORMAL skips the download and directory save in onParserData and
     * returns the parsed BookInfo directly.
     */
    private int mType = TYPE_NORMAL;
    /**
     * True only for cache requests; it selects onNeedPay on pay-required replies and is passed to
     * the download-failure statistic.
     */
    private boolean mIsCache = false;
    /**
     * True only for ad-chapter requests; parsing then marks the BookInfo as an ad, and that flag
     * is copied into the saved directory row.
     */
    private boolean mAdChapter = false;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_UPDATE_BOOKINFO = 1;
    public static final int TYPE_VIP_UPDATE_BOOKINFO = 2;

    public static BKChapterRequest newChapterInfoRequest(String bookid, int num, boolean isShowDialog, Activity context, int type, String source, String userPath, String refresh_id, int readChapterNum, String originSource, RequestListener l) {
        String url = BKAppConstant.getApiHost() + "/api/read/chapterInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookid);
        params.put("chapterNum", "" + num);
        params.put("fileType", "1");
        params.put("userPath", userPath);
        params.put("is_ad_version", "1");
        // refresh_id is always sent, as an empty string when absent, while source, readChapterNum
        // (only when above zero) and reportInfo are added only when set.
        params.put("refresh_id", TextUtils.isEmpty(refresh_id)? "" : refresh_id);
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (readChapterNum > 0) {
            params.put("readChapterNum", String.valueOf(readChapterNum));
        }
        params.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(originSource)) {
            //原始入口源
            params.put("reportInfo", originSource);
        }
        // Normal requests are neither cache nor ad; type is both sent to the server and kept for
        // parsing.
        return new BKChapterRequest(url, params, isShowDialog, context, l, type, false, false);
    }
    /**
     * Same parameters as the chapter request minus type and refresh_id, sent to the cache
     * endpoint; it uses TYPE_NORMAL so the file is downloaded, and marks the request as a cache
     * request.
     */
    public static BKChapterRequest newCacheChapterRequest(String bookid, int num, Activity context, String source, String userPath, int readChapterNum, String originSource, RequestListener l) {
        String url = BKAppConstant.getApiHost() + "/api/read/cacheChapterInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookid);
        params.put("chapterNum", "" + num);
        params.put("fileType", "1");
        params.put("userPath", userPath);
        params.put("is_ad_version", "1");
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (readChapterNum > 0) {
            params.put("readChapterNum", String.valueOf(readChapterNum));
        }
        if (!TextUtils.isEmpty(originSource)) {
            //原始入口源
            params.put("reportInfo", originSource);
        }
        return new BKChapterRequest(url, params, false, context, l, TYPE_NORMAL, true, false);
    }
    /**
     * Ad chapters are looked up by chapterId rather than chapter number, and the request is
     * created with the ad flag set.
     */
    public static BKChapterRequest newAdChapterRequest(String bookid, String chapterId, boolean isShowDialog, Activity context, RequestListener l) {
        String url = BKAppConstant.getApiHost() + "/api/read/adChapter";
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookid);
        params.put("chapterId", chapterId);
        params.put("isNoTip", "1");
        return new BKChapterRequest(url, params, true, context, l, TYPE_NORMAL, false, true);
    }
    private BKChapterRequest(String url, Map<String, String> params, boolean isShowDialog, Activity context, RequestListener l, int type, boolean isCache, boolean isAdChapter) {
        super(context, l);
        // The flags must be set before onStartTaskPost, because the post starts here and parsing
        // reads them.
        isCancelDialog = false;
        mType = type;
        mIsCache = isCache;
        mAdChapter = isAdChapter;
        onStartTaskPost(url, params, null);
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        BookInfo info = null;
        if (this.responseCode == 100) {
            info = new BookInfo(data);
            if (mAdChapter) {
                info.setAd(true);
            }
            // Update types get the metadata only: no file is fetched and no directory row is
            // written.
            if (mType != TYPE_NORMAL) {
                return info;
            }
            String chapterUrl = info.getChapterUrl();
            String chapterFutrueUrl = info.getChapterFutrueUrl();
            String chapterPath = BookViewUtils.getChapterPath(info.getBookId(), info.getChapterNum(), getSufixFromUrl(chapterUrl));
            // When all attempts fail, the file at the chapter path is deleted and null returned,
            // so the directory save is skipped.
            if (!downloadChapterFile(0, chapterUrl, chapterFutrueUrl, chapterPath, info)) {
                ToolsFile.deleteFile(chapterPath);
                return null;
            }
            saveBookDirectory(info);
        } else if (this.responseCode == CHAPTER_NEED_PAY) {
            // A pay-required reply is parsed for its BookInfo, but nothing is downloaded.
            info = new BookInfo(data);
        }
        return info;
    }

    /**
     * Same suffix rule as in the jump request: "a/b.txt#x" gives ".txt", and a url whose only dot
     * lies before the last slash gives an empty suffix.
     */
    private String getSufixFromUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String path = url.split("[?#]")[0];
        int dotIndex = path.lastIndexOf('.');
        return dotIndex > path.lastIndexOf('/') ? path.substring(dotIndex) : "";
    }

    /**
     * Each call makes one attempt and recurses with time+1 only when the download throws; a false
     * result ends the retries.
     */
    private boolean downloadChapterFile(int time, final String url, final String futureUrl, final String path, final BookInfo info) {
        // up to four attempts, retrying with the future url or a new download path
        if (time >= 4) {
            return false;
        }
        int i = time + 1;
        try {
            boolean success= onStartDownloadChapterFile(url, path, new ChapterFileDownloadListener() {
                @Override
                public void onFileContentLengthError(String errorContent) {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_FILE_CONTENTLENGTH_EXCEPTION","message", errorContent);
                }

                @Override
                public void success(Object o) {

                }

                @Override
                public void fail(String e) {
                    // Failures also go to StatBI with the cache flag, so cache downloads and
                    // reading downloads can be told apart.
                    StatBI.onDownloadFailed(mIsCache, true, e);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("errorMsg", "error:" + e);
                    map.put("isFutureUrl", url.equals(futureUrl) ? "true" : "false");
                    map.put("futureUrl", futureUrl);
                    map.put("url", url);
                    try {
                        // Missing-file and open-failure messages get the phone model and SDK
                        // version appended.
                        if (!TextUtils.isEmpty(e) && (e.contains("No such file or directory") || e.contains("open failed: "))) {
                            map.put("errorDetails", e + "_" + Tools.getPhoneModel() + "_" + Tools.getSDKVersion());
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    map.put("path", path);
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_DOWNLOAD_FAIL", map);
                }
            });
            // Retried attempts are reported with url, attempt number, path and outcome whether
            // they succeed or not; errors while reporting are caught, so they cannot change the
            // return value.
            if (i > 1) {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("isFutureUrl", url.equals(futureUrl) ? "true" : "false");
                    map.put("futureUrl", futureUrl);
                    map.put("downSuccess"," the file downSuccess: " + url + "_" + i + ":" + path + "_" + success);
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_DOWNLOADS", map);
                    ChapterErrorEvent.trackChapterErrorEvent("", 0, url + "_" + i + ":" + path + "_downSuccess:" + success, "err_render_error", "error_10008", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return success;
        } catch (Exception e) {
            // The path fallback is taken only when the config switch is on and the exception
            // message names a missing file or a failed open.
            if (CommonStaticConfigManager.getInstance().isDownloadChapterPathSwitch() && !TextUtils.isEmpty(e.getMessage()) && (e.getMessage().contains("No such file or directory") || e.getMessage().contains("open failed: "))){
                // The preference is set before getChapterPath is called again, and the retry keeps
                // the same url but writes to the rebuilt path.
                BKPreference.setPreferences("KEY_NEW_BOOK_VIEW_DOWNLOAD_PATH", true);
                String chapterPath = BookViewUtils.getChapterPath(info.getBookId(), info.getChapterNum(), getSufixFromUrl(url));
                HashMap<String, String> map = new HashMap<>();
                map.put("path1", chapterPath);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_DOWNLOAD_FAIL", map);
                return downloadChapterFile(i, url, futureUrl, chapterPath,info);
            }
            // Any other exception retries from the future url with the same path.
            return downloadChapterFile(i, futureUrl, futureUrl, path, info);
        }
    }


    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Code-100, pay-required and new-chapter replies return true at once; BOOK_NULL and other
        // codes fall through and return the inverse of isShowDialog.
        if (responseCode == 100) {
            listener.success(data);
            return true;
        } else if (responseCode == CHAPTER_NEED_PAY) {
            if (mIsCache && listener instanceof ChapterCacheRequestListener) {
                ((ChapterCacheRequestListener) listener).onNeedPay();
            } else {
                listener.success(data);
            }
            return true;
        } else if (responseCode == IS_NEWCHAPTER) {
            if (listener instanceof ChapterRequestListener) {
                ((ChapterRequestListener) listener).noMore(message);
            } else if (this.isShowDialog) {
                // Without a ChapterRequestListener, the message is shown as a toast only when
                // isShowDialog is set.
                Tools.showToast(message,false);
            }
            return true;
        } else if (responseCode == BOOK_NULL) {
            if (listener instanceof ChapterRequestListener) {
                ((ChapterRequestListener) listener).noBook(responseCode, message);
            } else if (this.isShowDialog) {

            }
        } else {
            listener.fail(message);
        }
        if (isShowDialog) {
            return false;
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

    private void saveBookDirectory(BookInfo binfo) {
        if (binfo == null) {
            return;
        }
        ChapterInfo info = new ChapterInfo();
        info.setBookID(binfo.getBookId());
        info.setChapterNum(binfo.getChapterNum());
        info.setChapterName(binfo.getChapterName());
        info.setChapterOffset(binfo.getElementOffset());
        info.setChapterUrl(binfo.getChapterUrl());
        // 如果是新缓存模式，则使用本章时间戳，否则使用小说时间戳
        if (BKPreference.getPreferences("KEY_NEW_CACHE_CHAPTER", false)) {
            info.setTimestamp(binfo.getTimestamp());
        } else {
            info.setTimestamp(binfo.getBookTimestamp());
        }
        // Unlike the jump request, ad chapters are saved too, with their ad, recommend-ad, red
        // packet and lucky prize flags.
        info.setIsAd(binfo.isAd());
        info.setChapterCommendAd(binfo.isChapterCommendAd);
        info.setRedPacketStatus(binfo.redPacketStatus);
        info.setIsLuckyPrizeLock(binfo.isLuckyPrizeLock);
        BookDirectoryTable table = new BookDirectoryTable();
        table.save(info, true);
    }

    @Override
    public void onRequestCancel() {
    }

}
