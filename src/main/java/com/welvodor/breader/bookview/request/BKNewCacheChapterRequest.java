/*
 * Downloads chapter files of a book to local storage ahead of reading. The static
 * newCacheChapterRequest builds the POST parameters and creates the request, and the private
 * constructor starts it. When the reply arrives, onParserData maps it to a BookCacheInfo. Each
 * listed chapter that is not already stored is then downloaded with retries and a backup URL and
 * recorded in BookDirectoryTable; a failed file is deleted. The Boolean that onParserData returns
 * is what the listener finally receives.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsFile;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.bookview.model.BookCacheInfo;
import com.welvodor.breader.bookview.model.ChapterInfos;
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

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BKNewCacheChapterRequest extends BKRequestBase{

    /**
     * Set before each download in onParserData; downloadChapterFile reads it when it rebuilds the
     * file path after an open error.
     */
    private int downloadingChapterNum;


    /**
     * source and reportInfo are sent only when non-empty and readChapterNum only when positive;
     * fileType and is_ad_version are always "1". The request object is not returned, so results
     * arrive only through the listener.
     */
    public static void newCacheChapterRequest(String bookId, int chapterNum, Activity activity, String source, String userPath, int readChapterNum, String reportInfo, int count, RequestListener listener) {
        String url = BKAppConstant.getApiHost() + "/api/read/cachedCptInfo";
        Map<String, String> param = new HashMap<>();
        param.put("bookId", bookId);
        param.put("chapterNum","" + chapterNum);
        param.put("count", "" + count);
        param.put("fileType","1");
        param.put("userPath",userPath);
        param.put("is_ad_version","1");
        if (!TextUtils.isEmpty(source)) {
            param.put("source",source);
        }
        if (readChapterNum > 0) {
            param.put("readChapterNum",String.valueOf(readChapterNum));
        }
        if (!TextUtils.isEmpty(reportInfo)) {
            param.put("reportInfo",reportInfo);
        }
        new BKNewCacheChapterRequest(url, param, activity,listener);
    }

    private BKNewCacheChapterRequest(String url, Map<String, String> param, Activity activity, RequestListener listener) {
        super(activity, listener);
        this.isCancelDialog = false;
        super.onStartTaskPost(url, param, null);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // The result is a Boolean, not a model. It is false for a null or unmappable reply, a
        // missing bookInfo or a null chapter entry, and also after downloads finish. It is true
        // only when oldVersionSwitch is "1".
        if (jsonObject == null) {
            return false;
        }
        BookCacheInfo bookCacheInfo = ToolsGsonCommon.GsonToBean(jsonObject.toString(), BookCacheInfo.class);
        if (bookCacheInfo == null){
            return false;
        }
        // This check runs before responseCode, so with the switch on nothing is downloaded,
        // whatever the code.
        if (TextUtils.equals(bookCacheInfo.getOldVersionSwitch(),"1")){
            return true;
        }
        if (responseCode == 100) {
            BookInfo bookInfo = bookCacheInfo.getBookInfo();
            if (bookInfo == null) {
                return false;
            }
            List<ChapterInfos> list = bookCacheInfo.getChapterInfo();
            if (list != null && list.size() > 0) {
                for (ChapterInfos chapterInfos : list) {
                    // One bad entry stops the loop and returns false; chapters handled earlier
                    // keep their files and rows.
                    if (chapterInfos == null || chapterInfos.getChapterNum() == null) {
                        return false;
                    }
                    if (checkChapterIsHave(bookInfo, chapterInfos.getChapterNum())) {
                        continue;
                    }
                    String url = chapterInfos.getChapterUrl();
                    String backupUrl = chapterInfos.getBackupChapterUrl();
                    // The suffix comes from the URL, so a URL ending in /12.bz?x=1 gives ".bz".
                    // checkChapterIsHave only looks for ".bz", so a chapter stored with another
                    // suffix is downloaded again on every run.
                    String path = BookViewUtils.getChapterPath(bookInfo.getBookId(), chapterInfos.getChapterNum(), getSufixFromUrl(url));
                    downloadingChapterNum = chapterInfos.getChapterNum();
                    // Starting the counter at 0 allows up to four attempts.
                    boolean isSuccess = downloadChapterFile(0, url, backupUrl, path, bookInfo);
                    if (isSuccess) {
                        // The directory row is written only after a successful download, so both
                        // checks in checkChapterIsHave pass together on a later run.
                        saveBookDirectory(chapterInfos, bookInfo);//章節信息本地緩存
                    } else {
                        //删除下载失败的文件
                        ToolsFile.deleteFile(path);
                    }

                }
            }

        }
        return false;
    }

    /**
     * A chapter counts as present only if its ".bz" file exists and BookDirectoryTable holds a row
     * for that book and chapter; a file without a row is fetched again.
     */
    private boolean checkChapterIsHave(BookInfo bookInfo, int chapterNum) {
        if (bookInfo == null) {
            return false;
        }
        String path = BookViewUtils.getChapterPath(bookInfo.getBookId(), chapterNum, ".bz");

        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        BookDirectoryTable bookDirectoryTable = new BookDirectoryTable();
        return bookDirectoryTable.find(bookInfo.getBookId(), chapterNum) != null;

    }

    /**
     * reSe counts attempts made so far. Starting from 0, each exception recurses with the
     * incremented count, so attempts 1 to 4 run and a call with 4 returns false. Only an exception
     * causes a retry; a false result from onStartDownloadChapterFile is returned as it is. A plain
     * retry swaps url for futureUrl, so attempts after the first use the backup address.
     */
    private boolean downloadChapterFile(
            int reSe, final String url, String futureUrl, String path, BookInfo bookInfo) {
        boolean bool = false;
        if (reSe < 4) {
            reSe+=1;
            // Attempt number, 1 to 4, used in the report after the download.
            int currentRetryTimes = reSe;
            try {
                bool = onStartDownloadChapterFile(url, path, new ChapterFileDownloadListener() {
                    // This listener only sends analytics; whether the download worked comes from
                    // the return value.
                    @Override
                    public void onFileContentLengthError(String message) {
                        BKMobclickAgent.onEvent(ApplicationData.globalContext,"CHAPTER_FILE_CONTENTLENGTH_EXCEPTION","message",message);
                    }

                    @Override
                    public void fail(String message) {
                        StatBI.onDownloadFailed(true, true, message);
                        HashMap<String, String> ht = new HashMap<>();
                        ht.put("errorMsg", message);
                        // Becomes "true" once a retry has switched to the backup URL, because url
                        // and futureUrl are then the same string.
                        ht.put("isFutureUrl", url.equals(futureUrl) ? "true" : "false");
                        ht.put("futureUrl", futureUrl);
                        ht.put("url", url);
                        try {
                            if (!TextUtils.isEmpty(message)) {
                                // File-open errors get the phone model and SDK version attached,
                                // so storage-path faults can be traced per device.
                                if (message.contains("No such file or directory") || message.contains("open failed: ")) {
                                    ht.put("errorDetails", message + "_" + Tools.getPhoneModel() + "_" + Tools.getSDKVersion());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ht.put("path", path);
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_DOWNLOAD_FAIL", ht);
                    }

                    @Override
                    public void success(Object data) {

                    }
                });

                try {
                    // Only the second and later attempts are reported, together with whether that
                    // attempt succeeded.
                    if (currentRetryTimes > 1) {
                        HashMap<String, String> ht = new HashMap<>();

                        ht.put("isFutureUrl", url.equals(futureUrl) ? "true" : "false");
                        ht.put("futureUrl", futureUrl);
                        ht.put("downSuccess", " the file downSuccess: " + url + "_" + currentRetryTimes + ":" + path + "_" + bool);
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_DOWNLOADS", ht);
                        String reportMsg = currentRetryTimes + "_" + path + "_" + "downSuccess:" + bool;
                        ChapterErrorEvent.trackChapterErrorEvent("", 0, reportMsg, "err_render_error", "error_10008", url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                // With the config switch on and a missing-path or open error, a preference flag is
                // set and a path is rebuilt from downloadingChapterNum. The retry keeps the same
                // url rather than moving to the backup.
                if (CommonStaticConfigManager.getInstance().isDownloadChapterPathSwitch()) {
                    if (e.getMessage() != null) {
                        if (e.getMessage().contains("No such file or directory") || e.getMessage().contains("open failed: ")) {
                            BKPreference.setPreferences("KEY_NEW_BOOK_VIEW_DOWNLOAD_PATH", true);
                            String path1 = BookViewUtils.getChapterPath(bookInfo.getBookId(), downloadingChapterNum, getSufixFromUrl(url));
                            Map<String, String> map = new HashMap<>();
                            map.put("path1", path1);
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_FILE_DOWNLOAD_FAIL", map);
                            return downloadChapterFile(reSe, url, futureUrl, path1, bookInfo);
                        }
                    }
                }
                // Any other exception retries on the backup URL, passing it as both url and
                // futureUrl.
                return downloadChapterFile(reSe, futureUrl, futureUrl, path, bookInfo);
            }
        }
        return bool;
    }

    /**
     * Returns the extension, dot included, of the URL's path part. For "a/b/c.txt?x" the part
     * before '?' is "a/b/c.txt", giving ".txt". For "a.b/c" the last dot lies before the last
     * slash, giving "". Null or empty input gives "".
     */
    private String getSufixFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url.split("[?#]")[0];
        int dotIndex = path.lastIndexOf('.');
        return dotIndex > path.lastIndexOf('/') ? path.substring(dotIndex) : "";
    }


    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Decides on responseCode and calls listener without a null check, like the two callbacks
        // below.
        if (responseCode == 100) {
            listener.success(data);
        } else {
            listener.fail(message);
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

    @Override
    public void onRequestCancel() {

    }

    /**
     * Combines the server's chapter entry with the book's id and timestamp; is_ad equal to "1"
     * maps to true and any other value to false.
     */
    private void saveBookDirectory(ChapterInfos chapterInfos, BookInfo info) {
        if (info == null) {
            return;
        }
        ChapterInfo directory = new ChapterInfo();
        directory.setBookID(info.getBookId());
        if (chapterInfos.getChapterNum() != null) {
            directory.setChapterNum(chapterInfos.getChapterNum());
        }
        directory.setChapterName(chapterInfos.getChapterName());
        directory.setChapterUrl(chapterInfos.getChapterUrl());
        directory.setTimestamp(info.getBookTimestamp());
        directory.setIsAd(TextUtils.equals(chapterInfos.is_ad(), "1"));
        new BookDirectoryTable().save(directory, true);
    }
}
