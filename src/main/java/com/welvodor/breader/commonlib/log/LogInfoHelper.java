package com.welvodor.breader.commonlib.log;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.util.AdPosUtil;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;

import java.util.Map;

/**
 * 广告行为日志：拉取、成功、失败、停止、过期、曝光、点击、误触、阅读时长等，一条一行交给 LoggerWriter 写盘并上报
 */
public class LogInfoHelper extends BasesLogInfoHelper {

    private static volatile LogInfoHelper sInstance;

    public static LogInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (LogInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new LogInfoHelper();
                }
            }
        }
        return sInstance;
    }

    private LogInfoHelper() {
    }

    /**
     * 广告位所属的日志分类
     */
    public static String getAdActionInCategory(int adPos) {
        if (AdPosUtil.isSplashAdPos(adPos)) {
            return "ad_splash";
        } else if (AdPosUtil.isBookViewBottomAdPos(adPos)) {
            return "ad_book_view_bottom";
        } else if (AdPosUtil.isBookViewAdPos(adPos)) {
            return "ad_book_view";
        } else if (AdPosUtil.isBookViewExitAdPos(adPos)) {
            return "ad_book_exit";
        } else if (AdPosUtil.isLuckyPrizeAdPos(adPos)) {
            return "ad_lucky_prize";
        } else if (AdPosUtil.isPosMenuAd(adPos)) {
            return "ad_menu";
        }
        return "ad_other";
    }

    public void adFetchActionLog(AdInfoBean.AdPosItem adPosItem, String action, String category, String errorCode,
                                 String errorMsg) {
        adFetchActionLog(adPosItem, null, action, category, errorCode, errorMsg);
    }

    public void adFetchActionLog(AdInfoBean.AdPosItem adPosItem, CachedAd cachedAd, String action, String category,
                                 String errorCode, String errorMsg) {
        StringBuffer buffer = getCurrentBuffer(new StringBuffer());
        appendItem(buffer, action, adPosItem);
        append(buffer, category);
        append(buffer, cachedAd == null ? "" : String.valueOf(cachedAd.getECPM()));
        append(buffer, adPosItem == null ? "" : String.valueOf(adPosItem.getPrice()));
        append(buffer, errorCode);
        append(buffer, errorMsg);
        write(buffer);
    }

    public void adStopFetchLog(AdInfoBean.AdPosItem adPosItem, String action) {
        StringBuffer buffer = getCurrentBuffer(new StringBuffer());
        appendItem(buffer, action, adPosItem);
        append(buffer, adPosItem == null ? "" : String.valueOf(adPosItem.getFrAlgoCode()));
        write(buffer);
    }

    public void adExpiredLog(String action, CachedAd cachedAd) {
        StringBuffer buffer = getCurrentBuffer(new StringBuffer());
        appendItem(buffer, action, cachedAd == null ? null : cachedAd.adPosItem);
        write(buffer);
    }

    public void adUserLimitLog(String action, int limitation, int chapterNum) {
        StringBuffer buffer = getCurrentBuffer(new StringBuffer());
        append(buffer, action);
        append(buffer, String.valueOf(limitation));
        append(buffer, String.valueOf(chapterNum));
        write(buffer);
    }

    /**
     * 误触点击，interval 为距上次点击的秒数
     */
    public void addMisTouchLog(AdInfoBean.AdPosItem adPosItem, int interval) {
        StringBuffer buffer = getCurrentBuffer(new StringBuffer());
        appendItem(buffer, "ad_mis_touch", adPosItem);
        append(buffer, String.valueOf(interval));
        write(buffer);
    }

    /**
     * 阅读时长，seconds 为这段时间读了多少秒
     */
    public void addReadTimeLog(String bookId, int chapterNum, int percent, int seconds) {
        StringBuffer buffer = getCurrentBuffer(new StringBuffer());
        append(buffer, "read_time");
        append(buffer, bookId);
        append(buffer, String.valueOf(chapterNum));
        append(buffer, String.valueOf(percent));
        append(buffer, String.valueOf(seconds));
        write(buffer);
    }

    /**
     * 曝光（type 1）、点击（type 2）等
     */
    public void geneLog(AdInfoBean.AdPosItem adPosItem, String action, String type) {
        StringBuffer buffer = getCurrentBuffer(new StringBuffer());
        appendItem(buffer, action, adPosItem);
        append(buffer, type);
        write(buffer);
    }

    public void geneLog(CachedAd cachedAd, String action, String type) {
        geneLog(cachedAd == null ? null : cachedAd.adPosItem, action, type);
    }

    public void geneLog(Map<String, String> params, String action, String type) {
        StringBuffer buffer = getCurrentBuffer(new StringBuffer());
        append(buffer, action);
        append(buffer, type);
        append(buffer, params == null ? "" : new org.json.JSONObject(params).toString());
        write(buffer);
    }

    /**
     * 幸运奖励里的广告行为（type 1 曝光，2 点击），带上它在列表里的位置
     */
    public void geneLuckyPrizeAdLog(CachedNativeAd cachedNativeAd, String type) {
        StringBuffer buffer = getCurrentBuffer(new StringBuffer());
        appendItem(buffer, "lucky_prize_ad", cachedNativeAd == null ? null : cachedNativeAd.adPosItem);
        append(buffer, type);
        append(buffer, cachedNativeAd == null ? "" : String.valueOf(cachedNativeAd.currentIndex));
        write(buffer);
    }

    private void appendItem(StringBuffer buffer, String action, AdInfoBean.AdPosItem adPosItem) {
        append(buffer, action);
        append(buffer, adPosItem == null ? "" : String.valueOf(adPosItem.getAdPos()));
        append(buffer, adPosItem == null ? "" : adPosItem.getAdnCodeId());
        append(buffer, adPosItem == null ? "" : String.valueOf(adPosItem.getAdvertiserId()));
    }

    private void append(StringBuffer buffer, String value) {
        buffer.append(genePrefix()).append(value == null ? "" : value).append(geneSuffix());
    }

    private void write(StringBuffer buffer) {
        buffer.append(genePrefix()).append(geneEndSuffix());
        LoggerWriter.getInstance().contentWrite(buffer.toString());
    }
}
