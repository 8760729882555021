/*
 * Decides whether to open the phone-binding screen from a given entry point and logs that entry
 * point as an event when it does. needBindPhone checks the global bind requirement and a non-empty
 * source, then asks checkBindPHoneGapHours. That method throttles each known source by its own
 * configured hour gap, using a last-shown time kept in preferences. A passing check writes the new
 * time before the screen opens, so the next call for the same source is blocked until the gap has
 * passed again.
 */
package com.welvodor.breader.commonlib.statistics;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKAppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.router.RouterHelper;

public class AspectCheckBindPhone {

    /**
     * 检查跳转手机绑定页面的入口
     * @param checkSource   触发检查的入口
     */
    public static void needBindPhone(String checkSource) {
        // Any exception from the check, the navigation or the event logging is caught and dropped,
        // so callers never see it and the steps after the failing one do not run.
        try {
            if (BKAppConstant.needBindPhone() && !TextUtils.isEmpty(checkSource)) {
                if (checkBindPHoneGapHours(checkSource)) {
                    RouterHelper.startBindPhoneActivity(checkSource);
                    // 这里是记录多少场景的数据，不需要做时间控制
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHECK_BIND_PHONE_SOURCE", "source", checkSource);
                }
            }
        } catch (Exception ex) {
        }
    }


    /**
     * 根据时间间隔来判断是否要弹出绑定手机框
     * 即两次弹框之间的间隔需要超过配置的时间
     * @param checkSource   需要检查的入口
     * @return              是否可以打开绑定手机框
     */
    private static boolean checkBindPHoneGapHours(String checkSource) {

        final long currentTime = System.currentTimeMillis();
        long lastShowTime = 0;
        int gapHours = 0;
        // Each known source reads its own preference key and gap getter. A source not listed
        // leaves lastShowTime and gapHours at 0, so the final test becomes currentTime > 0 and
        // passes on every call without storing anything.
        switch (checkSource) {
            // "CONTINUE_READ_POSITION" 继续阅读，需要控制间隔时间来手机绑定手机
            case "CONTINUE_READ_POSITION":
                lastShowTime = BKPreference.getPreferences("CHECK_BINDPHONE_CONTINUE_READ", 0L);
                gapHours = BKAppStaticConfigManager.getInstance().getContinueReadGapHours();
                // Writes the current time when the gap has passed, but the local lastShowTime
                // keeps the old value, so the test after the switch sees the same elapsed time.
                // Example: gapHours 24 gives 86,400,000 ms, so a last show 25 hours ago passes and
                // one 23 hours ago does not.
                if ((currentTime - lastShowTime) > (gapHours * 60 * 60 * 1000)) {
                    BKPreference.setPreferences("CHECK_BINDPHONE_CONTINUE_READ", currentTime);
                }
                break;
            // "READ_MENU_GET_CASH_POSITION" 阅读菜单页的领取现金红包，需要控制间隔时间来手机绑定手机
            case "READ_MENU_GET_CASH_POSITION":
                lastShowTime = BKPreference.getPreferences("CHECK_BINDPHONE_READMENU_GETCASH", 0L);
                gapHours = BKAppStaticConfigManager.getInstance().getMenuGetCashGapHours();
                if ((currentTime - lastShowTime) > (gapHours * 60 * 60 * 1000)) {
                    BKPreference.setPreferences("CHECK_BINDPHONE_READMENU_GETCASH", currentTime);
                }
                break;
            // "READ_MENU_FREE_AD_POSITION" 阅读菜单页的免广告按钮，需要控制间隔时间来手机绑定手机
            case "READ_MENU_FREE_AD_POSITION":
                lastShowTime = BKPreference.getPreferences("CHECK_BINDPHONE_READMENU_FREEAD", 0L);
                gapHours = BKAppStaticConfigManager.getInstance().getMenuAdGapHours();
                if ((currentTime - lastShowTime) > (gapHours * 60 * 60 * 1000)) {
                    BKPreference.setPreferences("CHECK_BINDPHONE_READMENU_FREEAD", currentTime);
                }
                break;
            // "READ_MENU_FEED_BACK_POSITION" 阅读菜单页的意见反馈按钮，需要控制间隔时间来控制绑定弹出框
            case "READ_MENU_FEED_BACK_POSITION":
                lastShowTime = BKPreference.getPreferences("CHECK_BINDPHONE_READMENU_FEEDBACK", 0L);
                gapHours = BKAppStaticConfigManager.getInstance().getMenuFeedbackGapHours();
                if ((currentTime - lastShowTime) > (gapHours * 60 * 60 * 1000)) {
                    BKPreference.setPreferences("CHECK_BINDPHONE_READMENU_FEEDBACK", currentTime);
                }
                break;

            case "BOOK_READ_FREE_AD_POSITION":
                lastShowTime = BKPreference.getPreferences("CHECK_BINDPHONE_FREEAD", 0L);
                gapHours = BKAppStaticConfigManager.getInstance().getBookReadFreeAdGapHours();
                if ((currentTime - lastShowTime) > (gapHours * 60 * 60 * 1000)) {
                    BKPreference.setPreferences("CHECK_BINDPHONE_FREEAD", currentTime);
                }
                break;

        }
        // Repeats the test from the matching case, so true is returned exactly when that case
        // wrote a timestamp. The comparison is strict, so an elapsed time equal to the gap gives
        // false.
        if (currentTime - lastShowTime > ( gapHours * 60 * 60 * 1000)) {
            return true;
        }
        return false;
    }
}
