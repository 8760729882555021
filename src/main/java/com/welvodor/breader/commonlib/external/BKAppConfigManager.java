/*
 * Holds, for the whole process, the task-center config and the app config, and answers the app's
 * questions about them with fallback values. init fires two requests: the task config sets the
 * stored task host and posts readiness events, and the app config comes from the server or, on
 * failure, from the copy stored under KEY_APP_CONFIG. Both results sit in fields that the getters
 * read, so the getters return their defaults until a response has arrived. Listeners learn about
 * new config through EventBus posts.
 */
package com.welvodor.breader.commonlib.external;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.bus.AppConfigArrivedEvent;
import com.welvodor.breader.commonlib.bus.RedPacketCodeEvent;
import com.welvodor.breader.commonlib.bus.TaskConfigArrivedEvent;
import com.welvodor.breader.commonlib.bus.TaskConfigReady;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.welvodor.breader.commonlib.model.TaskConfigModel;
import com.welvodor.breader.commonlib.request.TaskConfigRequest;
import com.welvodor.breader.commonlib.request.other.BKAppConfigRequest;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理配置：
 * 1.TaskConfigModel:任务中心和钱包的地址
 * 2.AppConfigInfo:应用配置
 */
public class BKAppConfigManager {

    public static final String KEY_APP_CONFIG = "key_app_config";
    private static final String KEY_LUCKY_PRIZE_QUIT_TIMES = "KEY_LUCKY_PRIZE_QUIT_TIMES";
    private static BKAppConfigManager sBKAppConfigManager = null;
    private TaskConfigModel mTaskConfigModel;
    private AppConfigInfo mConfigInfo;

    private BKAppConfigManager() {

    }

    /**
     * Lazily builds the single instance; the second null check inside the lock keeps two threads
     * that both saw null from creating two managers.
     */
    public static BKAppConfigManager getInstance() {
        if (sBKAppConfigManager == null) {
            synchronized (BKAppConfigManager.class) {
                if (sBKAppConfigManager == null) {
                    sBKAppConfigManager = new BKAppConfigManager();
                }
            }
        }
        return sBKAppConfigManager;
    }

    /**
     * Sends the two requests one after the other; the shown code does not fix which callback runs
     * first, so a caller must not rely on that order.
     */
    public void init() {
        // 拉取taskconfig，从中拿到ApiHost
        new TaskConfigRequest(null, new RequestListener() {

            @Override
            public void success(Object data) {
                mTaskConfigModel = (TaskConfigModel) data;
                // A null model skips TaskConfigReady but still writes the fallback host; the two
                // posts after this branch run in both cases.
                if(mTaskConfigModel != null){
                    String task_url = mTaskConfigModel.task_url;
                    // The prefix check accepts both http and https links; a blank or relative
                    // value keeps the stored host unchanged and is only reported.
                    if(!TextUtils.isEmpty(task_url) && task_url.startsWith("http")){
                        // 有效链接，http或https开头
                        BKPreference.setPreferences("sTaskApiHost", task_url);
                    }else{
                        // 链接无效，上报异常
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "TASK_CENTER_URL_FAIL");
                    }
                    EventBus.getDefault().post(new TaskConfigReady());
                }else{
                    // 没有配置文件，兜底兼容
                    BKPreference.setPreferences("sTaskApiHost", "https://tasks.example/welfare_task_new.html");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "TASK_CENTER_URL_FAIL");
                }
                EventBus.getDefault().post(new TaskConfigArrivedEvent());
                EventBus.getDefault().post(new RedPacketCodeEvent());
            }

            // On failure the old mTaskConfigModel stays as it was and no event is posted, so
            // listeners waiting on TaskConfigArrivedEvent hear nothing.
            @Override
            public void fail(String msg) {
                // 请求失败，没有配置文件
                BKPreference.setPreferences("sTaskApiHost", "https://tasks.example/welfare_task_new.html");
            }
        });
        new BKAppConfigRequest(null, new RequestListener() {
            @Override
            public void success(Object data) {
                // The AppConfigInfo object itself is posted inside initFromServer before
                // AppConfigArrivedEvent, so subscribers to the object see it first.
                initFromServer((AppConfigInfo) data);
                // 发一个配置到达的通知
                EventBus.getDefault().post(new AppConfigArrivedEvent());
            }

            @Override
            public void fail(String msg) {
                // Falls back to the stored JSON; if nothing is stored, mConfigInfo keeps whatever
                // it held before.
                initFromLocal();
            }
        });
    }

    /**
     * The parameter shadows the field; a null response still overwrites the field, so a null from
     * the server clears any earlier config.
     */
    private void initFromServer(AppConfigInfo mConfigInfo) {
        this.mConfigInfo = mConfigInfo;
        if (mConfigInfo != null) {
            // Any exception from reading the group or reporting it is ignored, so the config post
            // below still runs.
            try {
                AppConfigInfo.AdUserGroupInfo adUserGroupInfo = mConfigInfo.adUserGroupInfo;
                if (adUserGroupInfo != null) {
                    int adUserGroup = adUserGroupInfo.adUserGroup;
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "USER_GROUP", "user_group", String.valueOf(adUserGroup));
                }
            } catch (Exception e) {
            }
        }
        if (this.mConfigInfo != null) {
            EventBus.getDefault().post(this.mConfigInfo);
        }
    }

    private void initFromLocal() {
        // Returns early on a missing or empty string, leaving the in-memory config untouched;
        // otherwise the parsed result replaces it and is posted.
        String appConfigStr = ToolsPreferences.getPreferences(KEY_APP_CONFIG);
        if (TextUtils.isEmpty(appConfigStr)) {
            return;
        }
        mConfigInfo = ToolsGsonCommon.GsonToBean(appConfigStr, AppConfigInfo.class);
        // 发一个通知
        EventBus.getDefault().post(mConfigInfo);
    }

    /**
     * 热更程序是否打开
     */
    public boolean isOpenHotfix() {
        // Each call re-reads the stored config, replaces the in-memory one and posts it again, and
        // a missing config counts as open.
        initFromLocal();
        return (mConfigInfo == null || mConfigInfo.isOpenHotfix());
    }

    public String getWechatServiceName() {
        if (mConfigInfo == null || TextUtils.isEmpty(mConfigInfo.getWechatServiceName())) {
            return "示例公众号";
        } else {
            return mConfigInfo.getWechatServiceName();
        }
    }

    public String getQQNumber() {
        if (mConfigInfo == null || TextUtils.isEmpty(mConfigInfo.getQQNumber())) {
            return "100000000";
        } else {
            return mConfigInfo.getQQNumber();
        }
    }

    public String getPhoneNumber() {
        if (mConfigInfo == null || TextUtils.isEmpty(mConfigInfo.getServicePhone())) {
            return "10000000000";
        } else {
            return mConfigInfo.getServicePhone();
        }
    }

    /**
     * 是否隐藏排行榜
     */
    public boolean isHideRanking() {
        return mConfigInfo != null && mConfigInfo.isHideRank();
    }

    /**
     * Unlike the other URL getters, this one returns null rather than an empty string when no
     * config exists.
     */
    public String getRechargeCenter() {
        return mConfigInfo != null ? mConfigInfo.getRechargeCenter() : null;
    }

    public boolean isPaynow(){
        return mConfigInfo != null && mConfigInfo.isPaynow();
    }

    public String getRechargeUrl(){
        return mConfigInfo != null ? mConfigInfo.getRechargeUrl() : "";
    }

    public String getBbsUrl(){
        return mConfigInfo != null ? mConfigInfo.getBbsUrl() : "";
    }

    public String getCloseBbsUrl(){
        return mConfigInfo != null ? mConfigInfo.getBbsCloseUrl() : "";
    }

    /**
     * 任务中心和钱包功能的可用性
     */
    public boolean isTaskSwitchOn(){
        // Depends only on task_url being non-empty, not on the http check in init, so a stored but
        // invalid link still counts as on.
        return mTaskConfigModel != null && !TextUtils.isEmpty(mTaskConfigModel.task_url);
    }

    public String getTaskUrl(){
        return mTaskConfigModel == null ? "" : mTaskConfigModel.task_url;
    }

    public String getWalletUrl(){
        return (mTaskConfigModel != null && !TextUtils.isEmpty(mTaskConfigModel.wallet_url)) ? mTaskConfigModel.wallet_url : "";
    }

    /**
     * With no config loaded the check counts as completed; otherwise only the value 1 counts.
     */
    public boolean isCheckCompleted(){
        return mConfigInfo == null || mConfigInfo.checkCompleted == 1;
    }

    public String getChapterPrizeCoinQuantity(){
        return (mConfigInfo != null &&
                mConfigInfo.getChapterPrizeInfo()!=null &&
                !TextUtils.isEmpty(mConfigInfo.getChapterPrizeInfo().coinQuantity))
                ? mConfigInfo.getChapterPrizeInfo().coinQuantity : "10";
    }

    public String getChapterEndVideoCoinQuantity(){
        return "" + getChapterEndVideoCoinCount();
    }

    /**
     * Non-positive rewards fall back to 100, so a reward of 0 from the server gives 100 and 30
     * gives 30.
     */
    public int getChapterEndVideoCoinCount(){
        return (mConfigInfo != null && mConfigInfo.playedVideoRewardCoin > 0)
                ? mConfigInfo.playedVideoRewardCoin : 100;
    }

    public AppConfigInfo.ChapterPrizeInfo getChapterPrizeInfo(){
        return mConfigInfo != null ? mConfigInfo.chapterPrizeInfo : null;
    }

    /**
     * 获取全局广告是否可以下载的字段
     */
    public AppConfigInfo.DlAdInfo getDlAdInfo(){
        return mConfigInfo != null ? mConfigInfo.dlAdInfo : null;
    }

    public AppConfigInfo.AdUserGroupInfo getAdInfo(){
        return mConfigInfo == null ? null : mConfigInfo.adUserGroupInfo;
    }

    public boolean isUnlimitedGroup(){
        return getUserGroupType() == 0;
    }

    /**
     * Writes the group to preferences, which getUserGroupType reads; the in-memory object is
     * changed only when it already exists, since a fresh one is not attached to mConfigInfo.
     */
    public void setUnLimitedGroup(int limitUserGroup){
        AppConfigInfo.AdUserGroupInfo userGroupInfo = getAdInfo();
        if(userGroupInfo == null){
            userGroupInfo = new AppConfigInfo.AdUserGroupInfo();
        }
        userGroupInfo.adUserGroup = limitUserGroup;
        BKPreference.setPreferences("USER_GROUP", userGroupInfo.adUserGroup);
    }

    /**
     * Defaults to 1, so isUnlimitedGroup stays false until group 0 has been stored.
     */
    public int getUserGroupType(){
        return BKPreference.getPreferences("USER_GROUP", 1);
    }

    public AppConfigInfo.VideoDialogInfo getVideoDialogInfo(){
        return mConfigInfo == null ? null : mConfigInfo.videoDialogInfo;
    }

    /**
     * 当前抽奖页面的等级
     * @return 退出次数达到上限时为1，否则为0
     */
    public int getLuckyPrizeLevel(){
        if (mConfigInfo==null){
            return 0;
        }
        // The stored quit count is compared with the server limit: limit 3 with 3 quits gives 1
        // and 2 quits gives 0, and a limit of 0 always gives 1.
        int backOutTimesLimit = mConfigInfo.luckPrizeBackOutTimesLimit;
        int backOutTimes = BKPreference.getPreferences(KEY_LUCKY_PRIZE_QUIT_TIMES, 0);
        return backOutTimes >= backOutTimesLimit ? 1 : 0;
    }

    public String getBookEndUrl() {
        return mConfigInfo != null ? mConfigInfo.endInfoUrl : null;
    }

    public boolean isBookViewMenuBtnEnable() {
        // Apps on the store check list never get the menu button; otherwise only the value -1 from
        // the server hides it.
        final boolean inCheckList = CommonStaticConfigManager.getInstance().checkAppInStoreCheckList();
        if (inCheckList) {
            return false;
        }
        return mConfigInfo == null || mConfigInfo.isMenuBtnEnable != -1;
    }

    public int getLuckyTimeDown(){
        if (mConfigInfo == null){
            return 3000;
        } else {
            // Converts seconds to milliseconds, so 5 becomes 5000 and 0 becomes 0; any negative
            // value falls back to 3000.
            int countdown = mConfigInfo.getLuckPrizeClickCountdown();
            if (countdown > -1) {
                return countdown * 1000;
            } else {
                return 3000;
            }
        }
    }
    /**
     * Returns -1 when either the config or its red packet part is missing.
     */
    public int getUserRangeId() {
        if (mConfigInfo == null){
            return -1;
        } else {
            AppConfigInfo.RedPacketInfo redPacketPrizeInfo = mConfigInfo.redPacketPrizeInfo;
            if (redPacketPrizeInfo == null) {
                return -1;
            }
            return redPacketPrizeInfo.coinRangeId;
        }
    }

    /**
     * 判断url中是否包含钱包的字符串
     * @param url 需要判断的url字符串
     * @return 是否包含钱包
     */
    public boolean isWalletUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A case-sensitive substring test, so a link that only holds "Wallet" gives false.
        if (url.contains("wallet")) {
            return true;
        }
        return false;
    }
}
