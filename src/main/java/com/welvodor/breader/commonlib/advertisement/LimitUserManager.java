/*
 * Decides whether a user is limited from seeing ads and loads the server ad configuration several
 * other ad managers depend on. userCheck requests the config; on success it keeps the bean, hands
 * it to the caller, then to MisTouchManager, SplashAdStrategyManager and LiveAdStyleManager, and
 * writes its fields into preferences. userLimit combines local checks (no SIM card, a Huawei or
 * Honor store channel) with the server limitation flag. adLimit builds on userLimit to let two ad
 * code IDs through for limited users.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.model.AdConfigBean;
import com.welvodor.breader.commonlib.advertisement.request.AdConfigRequest;
import com.welvodor.breader.commonlib.advertisement.video.RewardVideoEnum;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

/**
 * 限制用户管理
 */
public class LimitUserManager {

    /**
     * Set only after every config field has been written to preferences; a null result or failed
     * request leaves it unchanged.
     */
    public boolean isConfigSuccess;
    /**
     * Latest server config; while null, userLimit decides on the local checks alone and
     * calChapterCount requests it.
     */
    private AdConfigBean mAdConfigBean;
    /**
     * Channel values for Huawei and Honor store installs; fromHWAppStore compares the channel
     * against all eight.
     */
    private static final String YC_HW = "125100001_huawei";//华为
    private static final String YC_RY = "125100002_honor"; //荣耀

    private static final String BY_HW = "120600001_huawei";//华为
    private static final String BY_RY = "120600002_honor"; //荣耀

    private static final String BK_HW = "120500001_huawei";//华为
    private static final String BK_RY = "120500002_honor"; //荣耀

    private static final String JG_HW = "120700001_huawei";//华为
    private static final String JG_RY = "120700002_honor"; //荣耀

    private int mBookReadTime;
    private int mPageFlipCount;
    private static LimitUserManager sInstance;
    /**
     * Ad code IDs that adLimit lets through even for limited users.
     */
    private String ycLimitAdxID = "100065";
    private String bkLimitAdxId = "100069";
    private int mPageStopTime = 30;

    public interface AdConfigCallback {
        void onAdConfig(AdConfigBean configBean);
    }

    public static LimitUserManager getInstance() {
        if (sInstance == null) {
            synchronized (LimitUserManager.class) {
                if (sInstance == null) {
                    sInstance = new LimitUserManager();
                }
            }
        }

        return sInstance;
    }

    private LimitUserManager() {

    }

    /**
     * On a null result or a request failure, the auto-subscribe count and time preferences are
     * reset to 0 and the held config stays as it was. On success the caller's callback runs before
     * the other managers get the config.
     */
    public void userCheck(AdConfigCallback callback) {
        new AdConfigRequest(new RequestListener() {
            @Override
            public void success(Object result) {
                if (result == null) {
                    BKPreference.setPreferences("key_auto_subscribe_count", 0);
                    BKPreference.setPreferences("key_auto_subscribe_time", 0);
                    return;
                }

                mAdConfigBean = (AdConfigBean) result;
                if (callback != null) {
                    callback.onAdConfig(mAdConfigBean);
                }

                if (mAdConfigBean != null) {//保存广告配置信息
                    /*****设置广告配置相关信息*****/
                    MisTouchManager.getInstance().setAdConfig(mAdConfigBean);
                    SplashAdStrategyManager.getInstance().setAdConfig(mAdConfigBean);
                    LiveAdStyleManager.getInstance().setLiveAdConfig(mAdConfigBean);
                    updateVideoConfig(mAdConfigBean);
                    Trace.d("配置信息：" + mAdConfigBean.toString());
                }
            }

            @Override
            public void fail(String errorMsg) {
                BKPreference.setPreferences("key_auto_subscribe_count", 0);
                BKPreference.setPreferences("key_auto_subscribe_time", 0);
            }
        });
    }

    /**
     * Copies each config field to its preference key, then marks success and logs it.
     */
    private void updateVideoConfig(AdConfigBean adConfigBean) {
        if (adConfigBean == null) {
            BKPreference.setPreferences("key_auto_subscribe_count", 0);
            BKPreference.setPreferences("key_auto_subscribe_time", 0);
            return;
        }

        BKPreference.setPreferences("key_ad_config_active_hour", adConfigBean.getActiveHour());
        BKPreference.setPreferences("key_ad_config_countdown_second", adConfigBean.getCountdownSecond());
        BKPreference.setPreferences("key_ad_config_hot_start_milli", adConfigBean.getHotScreenTime());
        BKPreference.setPreferences("key_ad_config_interval_minute", adConfigBean.getIntervalMinute());
        BKPreference.setPreferences("key_ad_config_max_wait_second", adConfigBean.getMaxWaitSecond());
        BKPreference.setPreferences("key_ad_config_next_ad", adConfigBean.getNextAd());
        BKPreference.setPreferences("key_ad_config_open_ad", adConfigBean.getOpenAd());
        BKPreference.setPreferences("key_ad_config_open_screen_type", adConfigBean.getOpenScreenType());
        BKPreference.setPreferences("key_ad_config_start_set", adConfigBean.getStartSet());
        BKPreference.setPreferences("key_ad_config_unlock_set", adConfigBean.getUnlockSet());
        //以下为新增字段配置
        BKPreference.setPreferences("key_draw_interval_value", adConfigBean.getDrawInterval());
        BKPreference.setPreferences("key_unlock_ad_set_value", adConfigBean.getUnlockAdSet());
        BKPreference.setPreferences("key_auto_subscribe_count", adConfigBean.getWatchSetFollow());
        BKPreference.setPreferences("key_auto_subscribe_time", adConfigBean.getWatchSecondFollow());
        BKPreference.setPreferences("KEY_OPEN_SCREEN_MEMBER_REQUEST", adConfigBean.getOpenScreenMemberRequest());
        BKPreference.setPreferences("KEY_RECOMMEND_HOME_VIDEO_POS", adConfigBean.getFeedInit());
        BKPreference.setPreferences("KEY_USER_CREATE_DATA", adConfigBean.getNewUerDays());
        BKPreference.setPreferences("KEY_SKIP_REWARD_VIDEO_DATA", adConfigBean.getNewUerSkip());
        // A server value of 1 is stored as true, any other value as false.
        BKPreference.setPreferences("KEY_REWARD_VIDEO_POP", adConfigBean.getRewardRetainPop() == 1);
        BKPreference.setPreferences("KEY_REWARD_VIDEO_CLOSE", adConfigBean.getImmediatelyRewardOff() == 1);

        isConfigSuccess = true;

        //记录用户请求成功
        FormatLogHelper.getInstance().geneLog(RewardVideoEnum.AD_USER_REQUEST_SUCCESS.key, "user");

        Trace.d("ad_ad_lm", "assert config info: " + BKPreference.getPreferences("key_ad_config_active_hour", 0));
    }

    public void checkUserInspection() {
        ++mBookReadTime;
    }

    public void userFlipPage() {
        ++mPageFlipCount;
    }

    /**
     * 是否是iap白名单用户
     *
     * @return true:是 false:否
     */
    public boolean userLimitSign() {
        // Local checks only; unlike userLimit, the server config is ignored.
        if (!Tools.simCardReady()) {//没有SIM卡
            return true;
        }

        if (fromHWAppStore()) {//华为、荣耀应用商城
            return true;
        }

        return false;
    }

    /**
     * 此方法返回true不代表,用户可以享受接口返回的用户limit功能
     * 接口数据返回之后,本地IAP limit优先级最高
     * 注意判断任何用户的广告请求要通过 {#{adLimit}}
     * 用户是否需要限制
     */
    public boolean userLimit() {
        //没有SIM卡
        if (!Tools.simCardReady()) {
            return true;
        }
        //华为OR荣耀应用商城用户不展示广告
        if (fromHWAppStore()) {
            return true;
        }

        if (mAdConfigBean == null) {
            return false;
        }

        int limitation = mAdConfigBean.getLimitation();
        //接口返回用户处于
        //  类型      用户标签
        //    0       获取正常用户标签,可自行处理
        //    1       运营设置的limit用户
        if (limitation == 0) {
            return false;
        }

        int chapterNum = mAdConfigBean.getChapterNum();
        // E.g. limitation 1 with chapterNum 0 or 5 returns true and logs that chapter number;
        // limitation 1 with a negative chapterNum, or any value other than 0 and 1, returns false.
        if (limitation == 1) {
            if (chapterNum == 0) {
                LogInfoHelper.getInstance().adUserLimitLog("user_limit_group", limitation, 0);
                return true;
            } else if (chapterNum > 0) {
                LogInfoHelper.getInstance().adUserLimitLog("user_limit_group", limitation, chapterNum);
                return true;
            }
        }

        return false;
    }


    private boolean fromHWAppStore() {
        String productCode = BKAppConstant.getChannel();
        Trace.d("用户来源渠道：" + productCode);
        // An empty channel counts as not coming from those stores.
        if (TextUtils.isEmpty(productCode)) {
            return false;
        }

        //HW:华为应用商城, RY:荣耀应用商城
        boolean isLimited ;
        isLimited = YC_HW.equals(productCode) || YC_RY.equals(productCode) || BY_HW.equals(productCode)
                   || BY_RY.equals(productCode)  || BK_HW.equals(productCode)  || BK_RY.equals(productCode)
                   || JG_HW.equals(productCode) || JG_RY.equals(productCode) ;

        return isLimited;
    }

    /**
     * Requests the config again when none is held, or when the user is server-limited with a
     * positive chapterNum; limitation 0, or chapterNum 0 or below, sends no request.
     */
    public void calChapterCount() {
        //本地配置信息
        if (mAdConfigBean == null) {
            userCheck(null);
            return;
        }

        //接口返回用户处于
        //  类型      用户标签
        //    0       获取正常用户标签,可自行处理
        //    1       运营设置的limit用户
        int limitation = mAdConfigBean.getLimitation();
        if (limitation == 0) {
            return;
        }

        int chapterNum = mAdConfigBean.getChapterNum();
        if (limitation == 1 && chapterNum > 0) {
            userCheck(null);
        }
    }

    /**
     * 特殊广告位制定 在iap limit的情况下也必须展示
     */
    public boolean adLimit(String adCodeId) {
        // Returns true only when userLimit is true and the code matches one of the two exempt IDs,
        // e.g. a limited user with code 100065 gets true; a user who is not limited gets false
        // whatever the code.
        if (userLimit()) {
            if (TextUtils.isEmpty(adCodeId)) {
                return false;
            } else if (ycLimitAdxID.equals(adCodeId) || bkLimitAdxId.equals(adCodeId)) {
                return true;
            }
        }
        return false;
    }


}
