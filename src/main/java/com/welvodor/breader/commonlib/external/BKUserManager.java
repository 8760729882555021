/*
 * Keeps the user's profile as a cached UserInfo, stored as Base64-encoded JSON in a multi-process
 * MMKV store, and keeps the session key and visitor id in preferences. getUserInfo reloads from
 * storage whenever the cache is missing or has an empty username. saveUser writes storage first,
 * then the cache, then refreshes app config and the LuckyCat account. Login checks combine the
 * profile with the stored session key, and sign-in and sign-off are forwarded to the analytics
 * SDKs.
 */
package com.welvodor.breader.commonlib.external;

import android.text.TextUtils;

import com.melrevia.common.utils.Base64;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.melrevia.common.utils.ToolsPreferences;
import com.google.gson.Gson;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.adn.csjad.luckycat.LuckyCat;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.networkbench.agent.impl.NBSAppAgent;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

public class BKUserManager {
    public static final String dbName = "USERINFO";
    private static final String PREF_KEY_USER_INFO = "user_info";
    private static final String KEY_SESSION = "sessionKey";
    private static final String KEY_VISITOR_ID = "guestName";
    private static BKUserManager sBKUserManager;
    private UserInfo userInfo = null;
    private String codeType = "utf-8";

    private BKUserManager() {
    }

    /**
     * The lock is taken only while no instance exists; the inner check stops two racing threads
     * from each creating one.
     */
    public static BKUserManager getInstance() {
        if (sBKUserManager == null) {
            synchronized (BKUserManager.class) {
                if (sBKUserManager == null)
                    sBKUserManager = new BKUserManager();
            }
        }
        return sBKUserManager;
    }

    public UserInfo getUserInfo() {
        // A cached user with an empty username counts as not loaded, so such a user is re-read
        // from storage on every call.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUsername())) {
            userInfo = getUserInfoFromSystem();
        }
        return userInfo;
    }

    public void saveUser(UserInfo userInfo) {
        try {
            // Storage is written before the cache. If the config refresh throws, the cache is
            // already updated and the LuckyCat refresh is skipped.
            saveUserInfoToSystem(userInfo);
            this.userInfo = userInfo;
            // 用户信息改变后，刷新应用配置
            BKAppConfigManager.getInstance().init();

            LuckyCat.getInstance().refreshAccountInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UserInfo getUserInfoFromSystem() {
        // Multi-process mode lets other app processes read and write the same store.
        MMKV mmkv = MMKV.mmkvWithID(dbName, MMKV.MULTI_PROCESS_MODE);
        String userInfoStr = "";
        try {
            if (mmkv != null) {
                userInfoStr = mmkv.getString(PREF_KEY_USER_INFO, "");
            }
            if (userInfoStr != null && !TextUtils.isEmpty(userInfoStr)) {
                // Stored text is Base64-decoded, read as UTF-8, then parsed by Gson into UserInfo.
                return ToolsGsonCommon.GsonToBean(
                        new String(Base64.decode(userInfoStr.getBytes()), codeType),
                        UserInfo.class);
            }
            // Reached only when nothing is stored; it is reported as an exception event, then a
            // new empty UserInfo is returned.
            CacheAdEventReportHelper.commonExceptionEvent("getUserInfoFromSystem","indexOfException");
        } catch (Exception e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("getUserInfoFromSystem",e.getMessage());
        }
        return new UserInfo();
    }

    private UserInfo saveUserInfoToSystem(UserInfo userInfo) {
        Gson gson = new Gson();
        String userInfoStr = gson.toJson(userInfo);
        MMKV mmkv = MMKV.mmkvWithID(dbName, MMKV.MULTI_PROCESS_MODE);
        try {
            // The JSON is Base64-encoded before storing; the method always returns null.
            userInfoStr = new String(Base64.encode(userInfoStr.getBytes()), codeType);
            if (mmkv != null) {
                mmkv.putString(PREF_KEY_USER_INFO, userInfoStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clearUserInfo() {
        // Saving an empty user also triggers the config and LuckyCat refreshes.
        saveUser(new UserInfo());
    }

    public static String getVisitorId() {
        return ToolsPreferences.getPreferences(KEY_VISITOR_ID);
    }

    public static void setVisitorId(String id) {
        ToolsPreferences.setPreferences(KEY_VISITOR_ID, id);
    }

    public static void removeSession() {
        ToolsPreferences.removeByKey(KEY_SESSION);
    }

    public static String getSession() {
        return ToolsPreferences.getPreferences(KEY_SESSION);
    }

    public static void setSession(String session) {
        ToolsPreferences.setPreferences(KEY_SESSION, session);
    }

    public void clearPhoneNum() {
        UserInfo userInfo = getUserInfo();
        // Changes only the cached object without persisting it; if the cached username is empty,
        // the next getUserInfo reloads from storage and discards this change.
        userInfo.setPhoneNum("");
    }

    /**
     * Logged in means both a non-empty phone number and a stored session key.
     */
    public boolean isUserLogin() {
        UserInfo userInfo = getUserInfo();
        final String userName = userInfo.getPhoneNum();
        String sessionKey = getSession();
        boolean isNameEmpty = TextUtils.isEmpty(userName);
        boolean isSessionExist = !TextUtils.isEmpty(sessionKey);
        return !isNameEmpty && isSessionExist;
    }

    public boolean isMonthVipUser() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return false;
        }
        UserInfo.VipInfo vipInfo = userInfo.vipInfo;
        UserInfo.VipInfo svipInfo = userInfo.svipInfo;
        if ((vipInfo != null && vipInfo.isVip == 1) || (svipInfo != null && svipInfo.isSVip == 1)) {
            return true;
        }
        return false;
    }

    /**
     * For a VIP whose type is the string 2, it returns monthlyExpire minus now in milliseconds,
     * which is negative once expired; every other case returns 0.
     */
    public long isGiveVipUserTime() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        }
        UserInfo.VipInfo vipInfo = userInfo.vipInfo;
        if (vipInfo != null && vipInfo.isVip == 1 && TextUtils.equals("2", vipInfo.vipType)) {
            return vipInfo.monthlyExpire - System.currentTimeMillis();
        }

        return 0;
    }

    /**
     * Kept only in memory, so it resets to false when the process restarts.
     */
    boolean isTemporaryVip = false;

    public void setTemporaryVip(boolean temporaryVip) {
        isTemporaryVip = temporaryVip;
    }

    public boolean isTemporary() {
        return isTemporaryVip;
    }

    public String getUserSex() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return null;
        }
        return userInfo.getSex();
    }

    public String getUserId(){
        UserInfo userInfo = getUserInfo();
        if(userInfo == null){
            return null;
        }
        return userInfo.userId;
    }

    /**
     * Falls back to the user id in the common log data when the profile has none.
     */
    public void updateLogUserId() {
        String userId = getUserId();
       if(!TextUtils.isEmpty(userId)){
           sendSignInEvent(userId);
       }else {
           CommonLogData commonLogData = CommonDataCenter.getInstance().getCommonData();
           if (commonLogData != null) {
               sendSignInEvent(commonLogData.userId);
           }
       }
    }

    /**
     * Empty ids are ignored; otherwise the id is sent to three analytics SDKs.
     */
    public void sendSignInEvent(final String userId){
        if(TextUtils.isEmpty(userId)){
            return;
        }
        MobclickAgent.onProfileSignIn(userId);
        BKSensorDataApi.login(userId);
        NBSAppAgent.setUserIdentifier(userId);
    }


    public void sendSignOffEvent(){
        MobclickAgent.onProfileSignOff();
        BKSensorDataApi.logout();
    }

    /**
     * 用户是否已经同意用户协议和隐私政策
     */
    public boolean hasUserAgreedLicense() {
        // Returns false when the flag has never been stored.
        return ToolsPreferences.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false);
    }
    /**
     * 判断当前用户是不是真实的登录用户
     * */
    public boolean isUserRealLogin() {
        // Unlike isUserLogin, this does not require a phone number, only a non-null profile and a
        // session key.
        return getUserInfo() != null && getSessionNotNull();
    }
    /**
     * 判断是否存在登录sessionKey
     * */
    public boolean getSessionNotNull() {
        return !TextUtils.isEmpty(BKUserManager.getSession());
    }
}
