/*
 * Holds the string tags that record where the prize overlay was opened from, maps some of them to
 * numeric codes, and supplies title text and a brightness helper. An instance keeps only a weak
 * reference to an Activity, which resetLight uses to reapply the stored night-mode backlight
 * value. Static state caches the user source flag read from BKPreference: getDeepLinkSource fills
 * it lazily through checkDeepLinkSource, which falls back to "unknow" when no flag is stored. The
 * two title getters fall back to string resources when the model or its description info is null.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.common;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;

import java.lang.ref.WeakReference;

/**
 * 领奖公共信息
 */

public class LuckyPrizeCommonUtils {

    public static final String SOURCE_ENTER_BOOK_VIEW = "SOURCE_ENTER_BOOK_VIEW"; //进入阅读页
    public static final String SOURCE_BOOK_SHELF = "SOURCE_BOOK_SHELF"; //书架

    public static final String SOURCE_REWARD_VIDEO_BOTTOM = "SOURCE_REWARD_VIDEO_BOTTOM"; //看视频底部
    public static final String SOURCE_EXCHANGE_LUCKY_PRIZE = "SOURCE_EXCHANGE_LUCKY_PRIZE"; //兑换界面
    public static final String SOURCE_SPECAIL_LUCKY_PRIZE ="SOURCE_SPECAIL_LUCKY_PRIZE"; //专属奖励

    public static final String SOURCE_AD_LIST_EMPTY = "SOURCE_AD_LIST_EMPTY";   //广告列表为空
    public static final String SOURCE_AD_CLICK = "SOURCE_AD_CLICK";   //点击广告
    public static final String SOURCE_BOOK_VIEW_TOP = "SOURCE_BOOK_VIEW_TOP";   //阅读页顶部banner
    public static final String SOURCE_BOOK_VIEW_TOP_NO_AD = "SOURCE_BOOK_VIEW_TOP_NO_AD";   //阅读顶部banner,未达到广告条件的领奖
    public static final String SOURCE_TASK_CENTER = "SOURCE_TASK_CENTER"; //任务中心
    public static final String SOURCE_FLAP_CHAPTER = "SOURCE_FLAP_CHAPTER"; //翻页
    public static final String SOURCE_LISTEN_BOOK = "SOURCE_LISTEN_BOOK";   //听书
    public static final String SOURCE_EXIT_APP = "SOURCE_EXIT_APP";   //退出APP
    public static final String SOURCE_LOAD_MORE = "SOURCE_LOAD_MORE";   //加载更多
    public static final String SOURCE_LIMIT_TO_UN_LIMIT = "SOURCE_LIMIT_TO_UN_LIMIT";

    public static final String SOURCE_DISPLAY_EMPTY_RE_GET = "SOURCE_DISPLAY_EMPTY_RE_GET";   //无奖励时关闭再领取
    public static final String SOURCE_TIME_FINISH = "SOURCE_TIME_FINISH";   //倒计时结束
    public static final String SOURCE_UNCOMMON_EXIT_LUCKY_PRIZE = "SOURCE_UNCOMMON_EXIT_LUCKY_PRIZE";   //非正常退出，领奖浮层
    public static final String SOURCE_DISPLAY_LUCKY_PRIZE = "SOURCE_DISPLAY_LUCKY_PRIZE";  //浮层展示
    public static final String SOURCE_LOW_MEMORY = "SOURCE_LOW_MEMORY";   //低内存
    public static final String SOURCE_LOW_MEMORY_RESTORE = "SOURCE_LOW_MEMORY_RESTORE";   //低内存后恢复

    /**
     * Held weakly so this helper does not keep the Activity reachable after it is closed; every
     * use must handle a cleared reference.
     */
    private WeakReference<Activity> mWeakReference;

    public LuckyPrizeCommonUtils(Activity activity){
        if (mWeakReference == null){
            mWeakReference = new WeakReference<>(activity);
        }
    }

    /**
     * 重置亮度
     */
    public void resetLight(){
        try {
            // Returns quietly when the Activity has already been collected, so calling this late
            // is harmless.
            if (mWeakReference == null || mWeakReference.get() == null){
                return;
            }
            Activity activity = mWeakReference.get();
            // A destroyed or finishing Activity is skipped so the backlight is not set on a window
            // that is going away.
            if (activity == null|| activity.isDestroyed() || activity.isFinishing()){
                return;
            }
            // Acts only when the night theme preference is on, and uses 10 as the brightness when
            // no night value has been stored.
            if (ToolsPreferences.getPreferences("SettingThemeNight",false)){
                Tools.setBackLight(activity, ToolsPreferences.getPreferences("SettingNightLightValue", 10));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static String getDeepLinkSource() {
        // checkDeepLinkSource always leaves a non-empty value, so the preference is read once. A
        // later change to USER_SOURCE_FLAG is not seen unless checkDeepLinkSource is called again.
        if (TextUtils.isEmpty(mDeepLinkSource)){
            checkDeepLinkSource();
        }
        return mDeepLinkSource;
    }

    public String getHeadTitle(RedPacketInfoModel redPacketInfo){
        if (redPacketInfo == null){
            return ApplicationData.globalContext.getResources().getString(R.string.lucky_prize_title_desc);
        }
        RedPacketInfoModel.DescriptionInfo descriptionInfo = redPacketInfo.getDescriptionInfo();
        if (descriptionInfo == null){
            return ApplicationData.globalContext.getResources().getString(R.string.lucky_prize_title_desc);
        }
        // Returns the model's own title as is, with no resource fallback at this step.
        return descriptionInfo.getHeadTitle();
    }

    public String getFailTitle(RedPacketInfoModel redPacketInfo){
        if (redPacketInfo == null){
            return ApplicationData.globalContext.getResources().getString(R.string.red_packet_scan_uncomplete_desc);
        }
        RedPacketInfoModel.DescriptionInfo descriptionInfo = redPacketInfo.getDescriptionInfo();
        if (descriptionInfo == null){
            return ApplicationData.globalContext.getResources().getString(R.string.red_packet_scan_uncomplete_desc);
        }
        return descriptionInfo.getFailTaskTitle();
    }


    /**
     * Numeric code for a source tag: null, empty and unlisted tags give -1. For example
     * SOURCE_EXIT_APP gives 6, while SOURCE_BOOK_VIEW_TOP_NO_AD gives -1 even though
     * isFromBookViewTop counts it as a top-banner source.
     */
    public static int getOpenSource(String openSource){
        if (TextUtils.isEmpty(openSource)){
            return -1;
        }
        // The empty check above must come first, because a switch on a null String throws
        // NullPointerException.
        switch (openSource){
            case LuckyPrizeCommonUtils.SOURCE_BOOK_SHELF:
                return 1;
            case LuckyPrizeCommonUtils.SOURCE_BOOK_VIEW_TOP:
                return 2;
            case LuckyPrizeCommonUtils.SOURCE_FLAP_CHAPTER:
                return 3;
            case LuckyPrizeCommonUtils.SOURCE_SPECAIL_LUCKY_PRIZE:
                return 4;
            case LuckyPrizeCommonUtils.SOURCE_TASK_CENTER:
                return 5;
            case LuckyPrizeCommonUtils.SOURCE_EXIT_APP:
                return 6;
            case LuckyPrizeCommonUtils.SOURCE_UNCOMMON_EXIT_LUCKY_PRIZE:
                return 7;
        }
        return -1;
    }

    //用户来源标记
    private static String mDeepLinkSource;
    /**
     * 检测用户来源渠道标记
     */
    public static void checkDeepLinkSource(){
        // A missing or empty stored flag is cached as "unknow", so getDeepLinkSource never returns
        // null or empty after this runs.
        String userSourceFlag = BKPreference.getPreferences("USER_SOURCE_FLAG",null);
        if (TextUtils.isEmpty(userSourceFlag)){
            mDeepLinkSource = "unknow";
        } else {
            mDeepLinkSource = userSourceFlag;
        }
    }

    /**
     * 是否阅读页顶部banner
     */
    public static boolean isFromBookViewTop(String openSource){
        // equals is called on the constants, so a null openSource simply gives false.
        return LuckyPrizeCommonUtils.SOURCE_BOOK_VIEW_TOP.equals(openSource)
                || LuckyPrizeCommonUtils.SOURCE_BOOK_VIEW_TOP_NO_AD.equals(openSource);
    }
}
