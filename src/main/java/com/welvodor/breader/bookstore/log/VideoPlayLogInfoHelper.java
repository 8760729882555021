/*
 * Builds short-video analytics records and hands them to LoggerWriter as text. Each public
 * gene...Log method packs its arguments into a VideoLogInfo through a private get...LogInfo
 * builder, serializes it to JSON, and passes that JSON as the third field to baseGene. baseGene
 * formats the fields and writes them on an executor thread, so callers return before anything is
 * written. Callers reach the methods through the shared instance that getInstance creates lazily.
 */
package com.welvodor.breader.bookstore.log;

import android.text.TextUtils;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.log.BasesLogInfoHelper;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.VideoLogInfo;

import java.util.Map;

public class VideoPlayLogInfoHelper extends BasesLogInfoHelper {

    /**
     * Shared instance, created on the first getInstance call and returned on every later one.
     */
    private static VideoPlayLogInfoHelper mLogInfoHelper;

    public static final String VIDEOFEEDPAGE = "0";
    public static final String VIDEODETAILPAGE = "1";

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating one. The
     * lock is LogInfoHelper.class rather than this class, so it is shared with any other code that
     * locks on that class.
     */
    public static VideoPlayLogInfoHelper getInstance() {
        if (mLogInfoHelper == null) {
            synchronized (LogInfoHelper.class) {
                if (mLogInfoHelper == null) {
                    mLogInfoHelper = new VideoPlayLogInfoHelper();
                    // Returns the new instance from inside the lock; every other path ends at the
                    // return below.
                    return mLogInfoHelper;
                }
            }
        }
        return mLogInfoHelper;
    }

    /**
     * 所有log接口调用基础方法
     * @param timeStamp
     * @param operator
     * @param reason
     */
    public void baseGene(final String timeStamp, final String operator, final String reason) {
        // Building and writing the record happens on the executor from ThreadPoolUtils, not on the
        // calling thread; the parameters are final so the Runnable can capture them.
        ThreadPoolUtils.getInstance().singleExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // getCurrentBuffer from the base class supplies the buffer. Fields are then
                // appended in a fixed order (timestamp, operator, reason), each wrapped in
                // genePrefix and geneSuffix, and an end marker closes the record.
                StringBuffer counterBuf = getCurrentBuffer(new StringBuffer());
                // String concatenation turns a null argument into the text "null" rather than
                // failing.
                counterBuf.append(genePrefix() + timeStamp + geneSuffix());
                counterBuf.append(genePrefix() + operator + geneSuffix());
                counterBuf.append(genePrefix() + reason + geneSuffix());
                counterBuf.append(genePrefix() + geneEndSuffix());
                // 将拼接好的内容写入到对应的文本文件
                if (counterBuf != null) {
                    LoggerWriter.getInstance().contentWrite(counterBuf.toString());
                }
            }
        });
    }

    /**
     * 视频播放log
     * @param timeStamp
     * @param operator
     * @param reason
     */
    public void genePlayLog(String timeStamp, String operator, String reason, String playtime, String totaltime, String playProportion, String source, int isLight, int videotype, String sourcebook, Map<String, Object> reportInfo) {
        // Arguments are passed by position, so reason becomes the video id, playProportion the
        // play type, source the progress bar, isLight the type, videotype the page type and
        // sourcebook the source.
        baseGene(timeStamp, operator, getPlayLogInfo(reason, playtime, totaltime, playProportion, source, isLight, videotype, sourcebook, reportInfo));
    }

    /**
     * 短视频tab页打开时长
     * @param timeStamp
     * @param operator
     * @param reason
     */
    public void geneVideoTabDurationLog(String timeStamp, String operator, String reason, String sourceVideoPage) {
        // reason is stored as the remain value, next to the source page.
        baseGene(timeStamp, operator, getPageDurationLogInfo(reason, sourceVideoPage));
    }

    /**
     * 短视频点赞/分享/下载/评论log
     * @param timeStamp
     * @param operator
     * @param reason
     */
    public void geneVideoActionLog(String timeStamp, String operator, String reason, String isCancel, Map<String, Object> reportInfo) {
        // reason is stored as the video id.
        baseGene(timeStamp, operator, getVideoActionLogInfo(reason, isCancel, reportInfo));
    }

    /**
     * 短视频点击关联书籍或前往书城区log
     * @param timeStamp
     * @param operator
     * @param reason
     */
    public void geneVideoBookActionLog(String timeStamp, String operator, String reason, String bookId, String source, Map<String, Object> reportInfo) {
        // reason is stored as the video id; bookId and source are kept only when non-empty.
        baseGene(timeStamp, operator, getVideoBookActionLogInfo(reason, bookId, source, reportInfo));
    }

    /**
     * 短视频页面展示log
     * @param timeStamp
     * @param operator
     * @param reason
     */
    public void genePageShowLog(String timeStamp, String operator, String reason, String type, String sourceVideoPage) {
        // By position, reason becomes the type, type the page type, and sourceVideoPage the video
        // source page.
        baseGene(timeStamp, operator, getVideoPageShowLogInfo(reason, type, sourceVideoPage));
    }

    /**
     * 短视频页签/视频位上报上报
     * @param timeStamp
     * @param operator
     * @param reason
     */
    public void geneVideoShowLog(String timeStamp, String operator, String reason, String type, String videoid, Map<String, Object> reportInfo) {
        // By position, reason becomes the type and type the page type; videoid fills the video id.
        baseGene(timeStamp, operator, getVideoShowLogInfo(reason, type, videoid, reportInfo));
    }

    /**
     * 短视频页签/视频位上报点击上报
     * @param timeStamp
     * @param operator
     * @param reason
     */
    public void geneVideoClickLog(String timeStamp, String operator, String reason, String type, String videoid, Map<String, Object> reportInfo) {
        // Same mapping as geneVideoShowLog: reason is the type, type the page type.
        baseGene(timeStamp, operator, getVideoClickLogInfo(reason, type, videoid, reportInfo));
    }

    /**
     * 视频播放log
     * @param videoId
     * @param playTime
     * @param totalTime
     * @param playType
     * @param progressBar
     * @param videotype
     * @return
     */
    private String getPlayLogInfo(String videoId, String playTime, String totalTime, String playType, String progressBar, int videotype, int pagetype, String source, Map<String, Object> reportInfo) {
        // The int arguments are stored as decimal text, so videotype 2 becomes "2" and pagetype 0
        // becomes "0".
        VideoLogInfo logInfo = new VideoLogInfo();
        logInfo.setVideoId(videoId);
        logInfo.setPlayTime(playTime);
        logInfo.setTotalTime(totalTime);
        logInfo.setPlayType(playType);
        logInfo.setProgressBar(progressBar);
        logInfo.setType(String.valueOf(videotype));
        logInfo.setPageType(String.valueOf(pagetype));

        // A null or empty source leaves the source field unset instead of storing an empty value.
        if (!TextUtils.isEmpty(source)) {
            logInfo.setSource(source);
        }
        // A null or empty map is skipped. Otherwise the map is serialized on its own and stored as
        // text in reportInfo, so the outer JSON carries it as one string field.
        if (reportInfo != null && reportInfo.size() > 0) {
            logInfo.setReportInfo(ToolsGsonCommon.GsonString(reportInfo));
        }

        return ToolsGsonCommon.GsonString(logInfo);
    }

    /**
     * 短视频tab页时长log
     * @param remain
     * @param sourceVideoPage
     * @return
     */
    private String getPageDurationLogInfo(String remain, String sourceVideoPage) {
        // Only the remain value and the source page are filled in.
        VideoLogInfo logInfo = new VideoLogInfo();
        logInfo.setRemain(remain);
        logInfo.setVideoSourcePage(sourceVideoPage);
        return ToolsGsonCommon.GsonString(logInfo);
    }

    /**
     * 短视频点赞/分享/下载/评论log
     * @param bookId
     * @param isCancel
     * @return
     */
    private String getVideoActionLogInfo(String bookId, String isCancel, Map<String, Object> reportInfo) {
        // The value named bookId is stored as the video id. isCancel is kept only when it is
        // non-empty.
        VideoLogInfo logInfo = new VideoLogInfo();
        logInfo.setVideoId(bookId);
        if (!TextUtils.isEmpty(isCancel)) {
            logInfo.setIsCancel(isCancel);
        }

        if (reportInfo != null && reportInfo.size() > 0) {
            logInfo.setReportInfo(ToolsGsonCommon.GsonString(reportInfo));
        }

        return ToolsGsonCommon.GsonString(logInfo);
    }

    /**
     * 短视频点击关联书籍log
     * @param videoID
     * @param bookId
     * @return
     */
    private String getVideoBookActionLogInfo(String videoID, String bookId, String source, Map<String, Object> reportInfo) {
        // videoID is always set, even when empty. bookId, source and reportInfo are each added
        // only when present.
        VideoLogInfo logInfo = new VideoLogInfo();
        logInfo.setVideoId(videoID);
        if (!TextUtils.isEmpty(bookId)) {
            logInfo.setBookId(bookId);
        }
        if (!TextUtils.isEmpty(source)) {
            logInfo.setSource(source);
        }

        if (reportInfo != null && reportInfo.size() > 0) {
            logInfo.setReportInfo(ToolsGsonCommon.GsonString(reportInfo));
        }

        return ToolsGsonCommon.GsonString(logInfo);
    }

    /**
     * 短视频页面展示log
     * @param type
     * @param pageType
     * @param cardType
     * @return
     */
    private String getVideoPageShowLogInfo(String type, String pageType, String cardType) {
        // All three values are stored as given; cardType goes into the video source page.
        VideoLogInfo logInfo = new VideoLogInfo();
        logInfo.setType(type);
        logInfo.setPageType(pageType);
        logInfo.setVideoSourcePage(cardType);
        return ToolsGsonCommon.GsonString(logInfo);
    }

    /**
     * 短视频视频展示
     * @param type
     * @param pageType
     * @param videoId
     * @param reportInfo
     * @return
     */
    private String getVideoShowLogInfo(String type, String pageType, String videoId, Map<String, Object> reportInfo) {
        // type, pageType and videoId are stored as given, and reportInfo is added only when it has
        // entries.
        VideoLogInfo logInfo = new VideoLogInfo();
        logInfo.setType(type);
        logInfo.setPageType(pageType);
        logInfo.setVideoId(videoId);
        if (reportInfo != null && reportInfo.size() > 0) {
            logInfo.setReportInfo(ToolsGsonCommon.GsonString(reportInfo));
        }

        return ToolsGsonCommon.GsonString(logInfo);
    }

    /**
     * 短视频点击位置展示
     * @param type
     * @param pageType
     * @param videoId
     * @param reportInfo
     * @return
     */
    private String getVideoClickLogInfo(String type, String pageType, String videoId, Map<String, Object> reportInfo) {
        // Builds the same field set as getVideoShowLogInfo, so show and click records differ only
        // by the operator the caller passes to baseGene.
        VideoLogInfo logInfo = new VideoLogInfo();
        logInfo.setType(type);
        logInfo.setPageType(pageType);
        logInfo.setVideoId(videoId);
        if (reportInfo != null && reportInfo.size() > 0) {
            logInfo.setReportInfo(ToolsGsonCommon.GsonString(reportInfo));
        }

        return ToolsGsonCommon.GsonString(logInfo);

    }

}
