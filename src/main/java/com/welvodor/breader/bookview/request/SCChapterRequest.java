/*
 * Fetches one chapter's data from the book store API. For normal requests it also downloads the
 * chapter file to local storage and records the chapter in the book directory table. The static
 * factory builds the URL and parameters, and the private constructor sends the POST at once, so
 * creating the object starts the request. onParserData turns a success response into a BookInfo,
 * downloads the file and saves the directory entry, retrying through a backup URL when an
 * exception is thrown. onHandleCode passes the result to the listener according to the response
 * code, and the type and cache flags set at construction steer both steps.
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
import com.welvodor.breader.commonlib.external.BKPreference;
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
 * 章节内容请求
 */
public class SCChapterRequest extends BKRequestBase {

    //是否为广告章节
    private boolean mAdChapter;
    //请求类型
    public final static int TYPE_NORMAL = 0;//正常请求
    public final static int TYPE_UPDATE_BOOKINFO = 1;//更新书籍信息
    public final static int TYPE_VIP_UPDATE_BOOKINFO = 2;//更新vip书籍信息
    /**
     * onHandleCode uses these callbacks only when the listener implements this interface: noMore
     * for the new-chapter code and noBook for the missing-book code. With a plain RequestListener
     * those codes fall back to a toast or to nothing.
     */
    public interface ChapterRequestListener extends RequestListener {
        void noMore(String message);
        void noBook(int code, String msg);
        void fail(String msg);
        void success(Object object);
    }

    /**
     * onNeedPay replaces success for the pay-required code only when the request was built as a
     * cache request.
     */
    public interface ChapterCacheRequestListener extends RequestListener {
        void onNeedPay();
    }

    /**
     * Only bookId and chapterNum are sent, the latter under the key "partNum". The request is
     * built with the cache and ad flags off.
     */
    public static void newChapterInfoRequest(String bookId, int chapterNum, boolean isNextChapter,
                                             Activity activity, int requestType, String from, String sufixId,
                                             String mAlgorithm, int followed, String followStatus,
                                             RequestListener requestListener) {
        String chapterUrl = BKAppConstant.getApiHost() + "/book_store_api/baseBook/chapter";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("partNum", chapterNum + "");
        new SCChapterRequest(chapterUrl, params, isNextChapter, activity, requestListener, requestType, false, false);
    }

    private int mType;//请求类型 TYPE_NORMAL 正常章节请求，TYPE_UPDATE_BOOKINFO更新章节信息请求
    private boolean mIsCache; //是否为缓存


    /**
     * The fields are set before onStartTaskPost because the parsing and code-handling callbacks
     * read mType, mIsCache and mAdChapter.
     */
    private SCChapterRequest(String url, Map<String, String> params, boolean showProgress,
                             Activity activity, RequestListener listener, int type,
                             boolean isCache, boolean isAdChapter) {
        super(activity, listener);
        this.isCancelDialog = false;
        mType = type;
        mIsCache = isCache;
        mAdChapter = isAdChapter;
        onStartTaskPost(url, params, null);
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        BookInfo chapter = null;
        // Only code 100 leads to parsing plus a download. The pay-required code parses a BookInfo
        // without downloading, and any other code yields null.
        if (responseCode == 100) {
            chapter = new BookInfo(object);
            if (mAdChapter) {
                chapter.setAd(true);
            }
            // Book-info update types return the parsed data without touching the chapter file or
            // the directory table.
            if (mType != TYPE_NORMAL) {
                return chapter;
            }
            //新章节请求时，保存章节和目录
            String fileUrl = chapter.getChapterUrl();
            String futrueUrl = chapter.getChapterFutrueUrl();
            //文件下载重试逻辑，失败时改用备用地址重试
            String chapterPath = BookViewUtils.getChapterPath(chapter.getBookId(),
                    chapter.getChapterNum(), getSufixFromUrl(fileUrl));
            boolean result = downloadChapterFile(0, fileUrl, futrueUrl, chapterPath);
            if (result) {
                //新请求的章节才加入到目录
                saveBookDirectory(chapter);
            } else {
                // A failed download deletes whatever sits at chapterPath and returns null, so no
                // directory entry is saved for that chapter.
                ToolsFile.deleteFile(chapterPath);
                return null;
            }
        } else if (this.responseCode == CHAPTER_NEED_PAY) {
            chapter = new BookInfo(object);
        }
        return chapter;
    }

    /**
     * Recurses only on exceptions: each call raises retryTime before trying, and an exception
     * calls again with the backup URL as both URLs. Starting from 0, attempts run with counts 1 to
     * 4, the first on downUrl and the rest on backupUrl. After the fourth exception, the call with
     * 4 fails the range check and returns false. A download that returns false without throwing is
     * not retried.
     */
    private boolean downloadChapterFile(int retryTime, String downUrl, String backupUrl, String chapterPath) {
        final int maxRetryTime = 4;
        if (retryTime < maxRetryTime) {
            try {
                retryTime++;
                // Only retries, count 2 and up, send an analytics event with the count and target
                // path.
                if (retryTime > 1) {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext,
                            "BOOK_FILE_DOWNLOADS", "downloads",
                            " the file downloads: " + retryTime + ":" + chapterPath);
                }
                // The listener's success and fail are empty, so the outcome comes from the boolean
                // return value. Only a content-length mismatch is reported, as an analytics event.
                return onStartDownloadChapterFile(downUrl, chapterPath, new ChapterFileDownloadListener() {
                    @Override
                    public void onFileContentLengthError(String downLoadFileContentLength) {
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_FILE_CONTENTLENGTH_EXCEPTION", "message",
                                downLoadFileContentLength);
                    }

                    @Override
                    public void success(Object object) {

                    }

                    @Override
                    public void fail(String message) {

                    }
                });
            } catch (Exception e) {
                return downloadChapterFile(retryTime, backupUrl, backupUrl, chapterPath);
            }
        }
        return false;
    }

    /**
     * 通过章节的URL来获取章节的后缀
     *
     * @param chapterUrl
     * @return 后缀名
     */
    private String getSufixFromUrl(String chapterUrl) {
        // An empty or null URL gives an empty suffix. Otherwise the text from the last dot of the
        // last path segment on is kept, without query or fragment, e.g. ".../12.txt" gives ".txt".
        // A last path segment without a dot gives an empty suffix.
        if (TextUtils.isEmpty(chapterUrl)) {
            return "";
        }
        String path = chapterUrl;
        int queryIndex = path.indexOf('?');
        if (queryIndex >= 0) {
            path = path.substring(0, queryIndex);
        }
        int fragmentIndex = path.indexOf('#');
        if (fragmentIndex >= 0) {
            path = path.substring(0, fragmentIndex);
        }
        int dotIndex = path.lastIndexOf('.');
        if (dotIndex <= path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dotIndex);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        if (responseCode == 100) {
            listener.success(object);
            return true;
        }

        if (responseCode == CHAPTER_NEED_PAY) {
            // A pay-required response goes to onNeedPay only for cache requests with a cache
            // listener; otherwise the listener receives it through success.
            if (mIsCache && listener instanceof ChapterCacheRequestListener) {
                ((ChapterCacheRequestListener) listener).onNeedPay();
            } else {
                listener.success(object);
            }
            return true;
        } else if (responseCode == IS_NEWCHAPTER) {
            if (listener instanceof ChapterRequestListener) {
                ((ChapterRequestListener) listener).noMore(message);
            } else {
                // Without a ChapterRequestListener, the message is shown as a toast only when
                // isShowDialog is set.
                if (this.isShowDialog) {
                    Tools.showToast(message, false);
                }
            }
            return true;
        }
        if (responseCode == BOOK_NULL) {
            if (listener instanceof ChapterRequestListener) {
                ((ChapterRequestListener) listener).noBook(responseCode, message);
            } else {
                if (this.isShowDialog) {

                }
            }
        } else {
            listener.fail(message);
        }
        // The codes handled above return true; for the missing-book code and any other code, the
        // result is the inverse of isShowDialog.
        return !this.isShowDialog;
    }

    @Override
    public boolean onRequestFailed(String tips) {
        // The listener is used here without a null check, so callers must supply one.
        listener.fail(tips);
        return true;
    }

    @Override
    public void onRequestSuccess(Object tips) {
        listener.success(tips);
    }

    private void saveBookDirectory(BookInfo bookInfo) {
        if (null == bookInfo) {
            return;
        }
        ChapterInfo item = new ChapterInfo();
        item.setBookID(bookInfo.getBookId());
        item.setChapterNum(bookInfo.getChapterNum());
        item.setChapterName(bookInfo.getChapterName());
        item.setChapterOffset(bookInfo.getElementOffset());
        item.setChapterUrl(bookInfo.getChapterUrl());
        // The KEY_NEW_CACHE_CHAPTER preference, false by default, selects the chapter's own
        // timestamp instead of the book's timestamp.
        if (BKPreference.getPreferences("KEY_NEW_CACHE_CHAPTER", false)) {
            item.setTimestamp(bookInfo.getTimestamp());
        } else {
            item.setTimestamp(bookInfo.getBookTimestamp());
        }
        item.setIsAd(bookInfo.isAd());
        item.setChapterCommendAd(bookInfo.isChapterCommendAd);
        item.setRedPacketStatus(bookInfo.redPacketStatus);
        item.setIsLuckyPrizeLock(bookInfo.isLuckyPrizeLock);
        BookDirectoryTable takeTable = new BookDirectoryTable();
        takeTable.save(item, true);
    }
}
