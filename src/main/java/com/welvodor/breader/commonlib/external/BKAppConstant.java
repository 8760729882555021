package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.view.loginRegister.BKLoginActivity;

/**
 * Every member is static, so each value is one copy shared by the whole process, and a change made
 * through a setter is seen by every later read anywhere in the app.
 */
public class BKAppConstant {

    /**
     * These agreement page addresses are fixed final constants, so none of the forced-host or
     * force-HTTP preference overrides used by the host getters apply to them.
     */
    public static final String ALI_PAY_AGREEMENT_URL = "https://agreement.reader-app.example/BKH5-zfb_impower_agreement.html";
    public static final String PAY_LISTEN_BOOK_AGREEMENT_URL =
            "https://agreement.reader-app.example/BKH5-yc_buy_sound_agreement.html";
    public static final String PAY_VIP_RENEW_URL =
            "https://agreement.reader-app.example/BKH5-yc_member_agreement.html";

    /**
     * This field is public and has a setter as well; isMainApp compares it against a fixed
     * literal.
     */
    public static String packagingType  = "";
    private static String testApiHost;
    private static String apiHost;
    private static String cdnTestApiHost;
    private static String cdnApiHost;
    /**
     * Used as the first segment of every string built by getVersion, getRequestVersion and
     * getKeyStoreVersion; if no setter ran, Java string concatenation writes the text "null"
     * there.
     */
    private static String platformNo;
    private static String iflytekAppId = "";
    private static String qqAppId      = "";
    private static String phoneAuthKEY;

    /**
     * Cache for getChannel, filled on its first call or by setChannel; once non-empty, the
     * preference store is never consulted again for the rest of the process.
     */
    private static String channel;
    /**
     * Second fallback in getChannel; it returns to this literal on each process start unless
     * setsDefaultChannel runs, because nothing here reads the stored DEFAULT_CHANNEL_ID value back
     * into this field.
     */
    private static String defaultChannel  = "155100001_yyb";
    private static String secretProtocol;
    private static String userProtocol;
    private static String privacyPolicyBrief;
    private static String personalInfoList;
    private static String thirdPersonalInfoList;
    private static String childProtectRules;
    private static String recommendationExplain;
    private static String sFlavorApplication     = "";
    private static String sBrAdAppId;
    private static String sBaiDuAdAppId;
    private static String sOppoAdAppId;
    private static String sHwAdAppId;
    private static String sCsjAdAppId;
    private static String sFLAdAppId;
    private static String sKSAdAppId;
    private static String sGdtAdAppId;
    private static String sMIAdAppId;
    private static String sMAdAppId;
    private static String sAdmobileAppId;
    private static String smApiKey;
    private static String sVivoAppId;
    private static String ssAPPId                = "";
    /**
     * A primitive int, so it reads 0 until setHasVipExperience is called.
     */
    private static int hasVipExperience;
    private static String appname = "task";
    /**
     * Used in place of the app's version name when building the request and key-store version
     * strings.
     */
    private static String networkVersion = "1.0.0";
    /**
     * These flags are Boolean wrappers, so a setter may store null and the getter then returns
     * null; a caller that unboxes the result into a boolean would throw NullPointerException.
     */
    private static Boolean isShare = true;
    private static Boolean isShowCommen = true;
    private static Boolean showSignBtn = true;
    private static Boolean showBindPhoneGift = true;
    private static Boolean onlyWeichatPay = false;
    private static Boolean hideChargeHelp = false;
    private static Boolean showShelf = false;
    private static Boolean showNews = false;
    private static Boolean showWeibo = true;
    private static String sLenovoAdAppId;
    private static String sJDAdAppId;
    private static String sCsjCoinAppId;
    private static String sVaid;
    private static String sSigmobAppId;
    private static String sSigmobAppKey;
    private static String sFlAppId;
    private static String sLrAppId;
    private static String sOwAppId;
    private static String sBwtAppId;
    private static String sUBIXAppId;
    private static String sSignKey;
    private static String sZuiYouAppId;
    private static String sPDDAppId;
    private static String sPDDAppSecret;
    private static String wechatAppId = "";
    private static String weiboAppKey = "";

    private static String onlineAppStaticApiHost;              // 应用额外配置

    private static String testAppStaticApiHost;

    private static String testDataUrl;
    private static String onlineDataUrl;
    private static String testCartoonUrl;

    private static String onlineCartoonUrl;

    private static String testExpHost;
    private static String onlineExpHost;
    private static String testMessageUrl;
    private static String onlineMessageHost;

    private static String logOnlineUrl;
    private static String logTestUrl;
    /**
     * Public and mutable: initSchemeConfig overwrites both values from manifest metadata, while
     * setDeeplinkScheme replaces only the scheme.
     */
    public static String DEEPLINK_SCHEME = "breader";
    public static String DEEPLINK_HOST   = "www.deeplink-host.example";
    /**
     * Holds a key name equal to its own identifier rather than a host; getTaskApiHost reads the
     * host from BKAppConfigManager instead.
     */
    public static final String sTaskApiHost    = "sTaskApiHost";

    private static String testVideoApiHost;
    private static String videoApiHost;

    public static final int    brightnessNightValues  = 10;
    public static final int    brightnessNightLucyPrizeValues  = 5;
    /**
     * The bytes come from the platform default charset and are turned back into text inside
     * getSignKey with the same default charset.
     */
    public static final byte[] key10 = "KEY_PART".getBytes();
    /**
     * Preference key under which setChannel persists a channel and getChannel looks it up first.
     */
    public static final String CHANNEL_ID_KEY      = "CHANNEL_ID_KEY";
    /**
     * Preference key written by setsDefaultChannel and read by getDefaultChannel; getChannel does
     * not use it.
     */
    public static final String DEFAULT_CHANNEL_ID      = "DEFAULT_CHANNEL_ID";
    /**
     * Channel ids are kept as strings, so callers compare them with equals rather than as numbers.
     */
    public static final String RECOMMEND_CHANNEL_ID = "1";
    public static final String JING_XUAN_CHANNEL_ID = "2";
    public static final String NAN_PIN_CHANNEL_ID   = "3";
    public static final String NV_PIN_CHANNEL_ID    = "4";
    public static final String CHU_BAN_CHANNEL_ID    = "5";
    public static final String FIRST_SELECT_SEX_BOOK_ID_KEY = "FIRST_SELECT_SEX_BOOK_ID_KEY";
    public static final String AD_BUNDLE_EXT      = "ad_bundle_ext";
    public static final String RED_DOT_KEY         = "RED_DOT_KEY";           //红点状态
    public static final String ShelfSignKey = "shelf_sign_key";  // 签到状态
    public static final String FIRST_TASK_KEY = "FIRST_TASK_KEY";
    public static final String ChannelKey = "home_channel_key";
    public static final String HOME_BUNDLE_KEY = "home_bundle_key";
    public static final String ProgressColor = "ProgressColor";
    public static final String HandMode = "HandMode";
    public static final String GiftKey = "fy_gift_key";
    public static final String GiftScrollKey = "fy_gift_scroll_key";
    public static final String SignGiftGetKey = "sign_gift_get_key";
    public static final String ListenAuthKey = "ListenAuthKey";
    public static final String FIRST_SHOW_VIDEO_PLAY_GUIDE = "first_show_video_play_guide";
    /**
     * Each directory path begins and ends with a slash, and each file extension constant includes
     * its leading dot.
     */
    public static final String cachePath = "/breader/cache/";
    public static final String breaderRoot = "/breader/";
    public static final String bzFileExtension = ".bz";
    public static final String bzpFileExtension = ".bzp";
    public static final String bookPath = "/breader/books/";
    public static final String bookCoverPath = "/breader/cover/";

    public static final String KeySystemLight = "KeySystemLight";
    public static final String KeySettingExplain = "SettingExplain";
    public static final String KeyListenExplain = "ListenExplain";

    public static final String KeyEyesLight = "KeyEyesLight";
    public static final String KeyThemeNight = "SettingThemeNight";
    public static final String KeyThemeNightFollowSystem = "KeyThemeNightFollowSystem";
    public static final String KeyBgColor = "KeyBgColor1";
    public static final String KeyFontColor = "KeyFontColor";
    public static final String KeyFontSize = "KeyFontSize2";
    public static final String KeyThemeIndex="KeyThemeIndex";
    public static final String KeyFontSizeIndex="KeyFontSizeIndex";
    public static final String KeyLineSpace = "KeyLineSpace";
    public static final String KeyLineSpaceIndex="KeyLineSpaceIndex";
    public static final String KeyLightValue = "SettingLightValue";               // 亮度值
    public static final String KeyNightLightValue = "SettingNightLightValue";     // 暗黑模式亮度值
    public static final String KeyFlipPageMode = "KeyFlipPageMode";
    public static final String ScreenLock = "ScreenLock";
    public static final String KeyAutoUpdateSilent = "KeyAutoUpdateSilent";

    public static final String KeyListenSpeedValue = "ListenSpeedValue";
    public static final String KeyListenVoiceValue = "ListenVoiceValue";

    //catalogue
    public static final String catalogueOnBgId = "catalogueOnBgId";
    public static final String catalogueOffBgId = "catalogueOffBgId";
    public static final String catalogueTopColor = "catalogueTopColor";
    public static final String catalogueBtmColor = "catalogueBtmColor";

    public static final String closeZhikeKey = "closeZhikeKey";
    public static final String isListMode = "isListMode"; // 目录模式
    public static final String invicativeVideoKey = "invicativeVideoKey"; // 邀请视频key

    public static final String booklistFloatingKey = "booklistFloatingKey"; // 书目tab悬浮条
    public static final String sendGift = "sendGift"; // 赠书

    // 性别选择
    public static final String sexKey = "sexKey";
    public static final String smIdKey = "smIdKey";
    public static final String KEY_FONT_SIZE_SCALE = "KEY_FONT_SIZE_SCALE";
    public static final String KeyLineSpaceScale = "KeyLineSpaceScale";

    // 最近一次阅读的单书id
    public static final String readingPreferenceBookId = "readingPreferenceBookId";

    // 任务上次签到时间
    public static final String lastSignKey = "lastSignKey";
    public static final String hasShowReadSurprise = "hasShowReadSurprise";
    // 深度链接
    public static final String KEY_DEEPLINK = "deeplink";
    public static final String KEY_SCHEME = "scheme";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TASK_ID = "taskId";
    public static final String KEY_SOURCE = "source";

    // 广告请求上次数据
    public static final String adListCountTag = "adListCountTag";
    public static final String adListDate = "adListDate";
    public static final String WALLET_FLAG = "wallet";

    public static final String todayEffectiveReadChapter = "todayEffectiveReadChapter";
    public static final String todayIsFinishedTask = "todayIsFinishedTask";
    public static final String todayIsTriggeredTask = "todayIsTriggeredTask";
    public static final String lastReadTaskFinish = "lastReadTaskFinish";

    // 用来存储多个书籍的任务完成状态
    public static final String triggeredSingleBookList = "triggeredSingleBookList";
    public static final String singleBookEffectiveReadChapter = "singleBookEffectiveReadChapter";
    public static final String singleBookIsFinishedTask = "singleBookIsFinishedTask";
    public static final String singleBookIsTriggeredTask = "singleBookIsTriggeredTask";

    public static final String effectiveReadChapter = "effectiveReadChapter";
    public static final String isFinishedTask = "isFinishedTask";
    public static final String isTriggeredTask = "isTriggeredTask";
    public static final String rewardVideoFreeAdKey = "rewardVideoFreeAdKey";
    public static final String vipListenBookKey = "vipListenBookKey";
    public static final String vipNoTipKey = "vipNoTipKey";
    /**
     * Public mutable reading state that starts as an empty string rather than null.
     */
    public static String sCurrentBookId = "";
    public static String sAuthorName = "";

    /**
     * 优先使用强制指定的地址
     */
    public static String getApiHost() {
        // A non-empty forced host stored under this preference key takes priority over both the
        // force-HTTP flag and the configured apiHost.
        String forceHost = BKPreference.getPreferences("KEY_FORCE_API_HOST");
        if(!TextUtils.isEmpty(forceHost)){
            return forceHost;
        }
        if (BKPreference.getPreferences("KEY_FORCE_HTTP",false) ) {
            return apiHost.replace("https://","http://");
        }
        return apiHost;
    }

    /**
     * Returns the online value directly, with no forced-host lookup and no HTTP rewrite, unlike
     * getApiHost.
     */
    public static String getExpHost() {
        return onlineExpHost;
    }

    public static String getCartoonHost() {
        return onlineCartoonUrl;
    }

    /**
     * 消息接口地址
     */
    public static String getMessageHost() {
        return onlineMessageHost;
    }

    /**
     * Unlike the other host getters, this takes its value from BKAppConfigManager and not from a
     * field of this class.
     */
    public static String getTaskApiHost() {
        return BKAppConfigManager.getInstance().getTaskUrl();
    }

    /**
     * Builds platform number, app version name and channel prefix joined by dots; with platformNo
     * "1", version "3.2.0" and channel "155100001_yyb", the result is "1.3.2.0.155100001".
     */
    public static String getVersion() {
        try {
            String version = Tools.getVersionName();
            String s = getChannel();
            // Keeps only the text before the first underscore; a channel without an underscore is
            // used whole, and an empty channel leaves an empty last segment.
            if (!TextUtils.isEmpty(s) && s.contains("_")) {
                s = s.substring(0, s.indexOf("_"));
            }
            return platformNo + "." + version + "." + s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 获取设备OAID
     */
    public static String getOAID() {
        // Passes null as the fallback, so callers must handle a null OAID when none has been
        // stored.
        return BKPreference.getPreferences("KEY_ANDROID_Q_OAID", null);
    }

    /**
     * Same shape as getVersion but uses networkVersion; with platformNo "1", the default "1.0.0"
     * and channel "155100001_yyb", it yields "1.1.0.0.155100001".
     */
    public static String getRequestVersion() {
        try {
            String version = getNetworkVersion();
            String s = getChannel();
            if (!TextUtils.isEmpty(s) && s.contains("_")) {
                s = s.substring(0, s.indexOf("_"));
            }
            return platformNo + "." + version + "." + s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getKeyStoreVersion() {
        try {
            String version = getNetworkVersion();
            return platformNo + "." + version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Lookup order is cached field, then the value stored under CHANNEL_ID_KEY, then
     * defaultChannel, then a fixed literal; whichever wins is cached, so later preference changes
     * made outside setChannel are not seen.
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            //先从sp中获取
            String spChannel = BKPreference.getPreferences(CHANNEL_ID_KEY, null);
            if (!TextUtils.isEmpty(spChannel)) {
                channel = spChannel;
            } else if (!TextUtils.isEmpty(defaultChannel)) {
                channel = defaultChannel;
            } else {
                // Reached only when defaultChannel was emptied or nulled through
                // setsDefaultChannel.
                channel = "155100001_yyb";
            }
        }

        return channel;
    }

    // 获取推送tag
    public static String getPushTag() {
        return "all";
    }

    /**
     * Null or empty input is ignored, so this method can never clear a channel that is already
     * cached or stored.
     */
    public static void setChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return;
        }

        // Persisting as well as caching means the channel survives a restart: the next process
        // picks it up in getChannel before any default.
        BKPreference.setPreferences(CHANNEL_ID_KEY, channel);
        BKAppConstant.channel = channel;
    }

    /**
     * Writes both the field used by getChannel and the preference read by getDefaultChannel, so
     * the two agree only while this process runs.
     */
    public static void setsDefaultChannel(String defaultChannel) {
        BKAppConstant.defaultChannel = defaultChannel;
        BKPreference.setPreferences(DEFAULT_CHANNEL_ID,defaultChannel);
    }

    /**
     * Reads the stored preference rather than the defaultChannel field, and returns null if
     * setsDefaultChannel has never stored anything.
     */
    public static String getDefaultChannel() {
        return BKPreference.getPreferences(DEFAULT_CHANNEL_ID,null);
    }

    /**
     * Returns true when a session exists; otherwise it starts BKLoginActivity from the given
     * activity and returns false, so callers should continue their action only on true.
     */
    public static boolean toLogin(Activity activity) {

        if (TextUtils.isEmpty(BKUserManager.getSession())) {
            //未登录，跳转登录页
            Intent intent = new Intent(activity, BKLoginActivity.class);
            activity.startActivity(intent);
            return false;

        }
        return true;
    }

    /**
     * The same session test as toLogin, but with no navigation, so it is usable where no Activity
     * is at hand.
     */
    public static boolean isLogin(){
        if (TextUtils.isEmpty(BKUserManager.getSession())) {
            return false;
        }
        return true;
    }

    /**
     * Any exception while reading the user info, such as a missing user object, is treated as not
     * bound.
     */
    public static boolean isBindPhone() {
        try {
            return BKUserManager.getInstance().getUserInfo().isBindPhone();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Negates isBindPhone, so when no user info is available this reports that binding is needed.
     */
    public static boolean needBindPhone() {
        try {
            return !isBindPhone();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Setting the session to an empty string is what makes isLogin and toLogin treat the user as
     * logged out.
     */
    public static void loginOut() {
        BKUserManager.setSession("");
        CookieManager cookieManager = CookieManager.getInstance();
        // Clears WebView cookies as well, so pages loaded later in a WebView do not carry the old
        // login.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    public static void setFlavorApplication(String flavorApplication) {
        sFlavorApplication = flavorApplication;
    }

    public static String getFlavorApplication() {
        return sFlavorApplication;
    }

    public static String getIflytekAppId() {
        return iflytekAppId;
    }

    public static void setIflytekAppId(String iflytekAppId) {
        BKAppConstant.iflytekAppId = iflytekAppId;
    }

    public static String getWechatAppId() {
        return wechatAppId;
    }

    public static void setWechatAppId(String wechatAppId) {
        BKAppConstant.wechatAppId = wechatAppId;
    }

    public static String getWeiboAppKey() {
        return weiboAppKey;
    }

    public static void setWeiboAppKey(String weiboAppKey) {
        BKAppConstant.weiboAppKey = weiboAppKey;
    }

    /**
     * Built once and cached in sSignKey; the first call requires ApplicationData.globalContext to
     * be non-null, and a later change to the string resource is not picked up within the same
     * process.
     */
    public static String getSignKey() {
        if (TextUtils.isEmpty(sSignKey)) {
            // Joins a fixed prefix, a string resource, the bytes of key10 decoded as text, and a
            // fixed suffix, in that order.
            sSignKey = "SIGN_KEY_PREFIX" + ApplicationData.globalContext.getResources().getString(R.string.key01) + new String(key10) + "SIGN_KEY_SUFFIX";
        }
        return sSignKey;
    }

    public static String getPlatformNo() {
        return platformNo;
    }

    public static void setPlatformNo(String platformNo) {
        BKAppConstant.platformNo = platformNo;
    }

    public static String getQqAppId() {
        return qqAppId;
    }

    public static void setQqAppId(String qqAppId) {
        BKAppConstant.qqAppId = qqAppId;
    }

    public static void setApiHost(String apiHost) {
        BKAppConstant.apiHost = apiHost;
    }

    public static void setTestApiHost(String testApiHost) {
        BKAppConstant.testApiHost = testApiHost;
    }

    /**
     * Follows the same override order as getApiHost but uses its own forced-host key;
     * onlineAppStaticApiHost must be set before the force-HTTP branch can run.
     */
    public static String getAppStaticApiHost() {
        String forceHost = BKPreference.getPreferences("KEY_FORCE_APP_STATIC_CONFIG_HOST");
        if(!TextUtils.isEmpty(forceHost)){
            return forceHost;
        }
        if (BKPreference.getPreferences("KEY_FORCE_HTTP",false) ) {
            return onlineAppStaticApiHost.replace("https://","http://");
        }
        return onlineAppStaticApiHost;
    }

    public static void setTestAppStaticApiHost(String testAppStaticApiHost) {
        BKAppConstant.testAppStaticApiHost = testAppStaticApiHost;
    }

    public static void setCdnTestApiHost(String cdnTestApiHost) {
        BKAppConstant.cdnTestApiHost = cdnTestApiHost;
    }

    /**
     * Same override order as getApiHost, with a separate forced-host key and the CDN host as the
     * fallback.
     */
    public static String getCdnApiHost() {
        String forceHost = BKPreference.getPreferences("KEY_FORCE_CDN_API_HOST");
        if(!TextUtils.isEmpty(forceHost)){
            return forceHost;
        }
        if (BKPreference.getPreferences("KEY_FORCE_HTTP",false) ) {
            return cdnApiHost.replace("https://","http://");
        }
        return cdnApiHost;
    }

    public static void setOnlineAppStaticApiHost(String onlineAppStaticApiHost) {
        BKAppConstant.onlineAppStaticApiHost = onlineAppStaticApiHost;
    }

    public static void setCdnApiHost(String cdnApiHost) {
        BKAppConstant.cdnApiHost = cdnApiHost;
    }

    public static void setLogTestUrl(String logTestUrl) {
        BKAppConstant.logTestUrl = logTestUrl;
    }

    public static void setTestDataUrl(String testDataUrl) {
        BKAppConstant.testDataUrl = testDataUrl;
    }
    public static void setOnlineDataUrl(String onlineDataUrl) {
        BKAppConstant.onlineDataUrl = onlineDataUrl;
    }

    public static String getTestDataUrl() {
        return testDataUrl;
    }
    public static String getOnlineDataUrl() {
        return onlineDataUrl;
    }

    public static void setTestCartoonUrl(String testCartoonUrl) {
        BKAppConstant.testCartoonUrl = testCartoonUrl;
    }
    /**
     * Writes onlineCartoonUrl, which getCartoonHost returns, whatever the parameter is called.
     */
    public static void setOnlineCartoonUrl(String testCartoonUrl) {
        BKAppConstant.onlineCartoonUrl = testCartoonUrl;
    }

    public static void setTestMessageHostUrl(String testMessageHostUrl) {
        BKAppConstant.testMessageUrl = testMessageHostUrl;
    }
    /**
     * Writes onlineMessageHost, the value getMessageHost returns.
     */
    public static void setOnlineMessageHostUrl(String testMessageHostUrl) {
        BKAppConstant.onlineMessageHost = testMessageHostUrl;
    }

    public static void setTestExpHost(String testExpHost) {
        BKAppConstant.testExpHost = testExpHost;
    }

    /**
     * Writes onlineExpHost, the value getExpHost returns.
     */
    public static void setOnlineExpHost(String testExpHost) {
        BKAppConstant.onlineExpHost = testExpHost;
    }

    public static void setLogOnlineUrl(String logOnlineUrl) {
        BKAppConstant.logOnlineUrl = logOnlineUrl;
    }

    /**
     * Same override order as the host getters, with its own forced key and logOnlineUrl as the
     * fallback.
     */
    public static String getLogUrl() {
        String forceUrl = BKPreference.getPreferences("KEY_FORCE_LOG_API");
        if(!TextUtils.isEmpty(forceUrl)){
            return forceUrl;
        }
        if (BKPreference.getPreferences("KEY_FORCE_HTTP",false) ) {
            return logOnlineUrl.replace("https://","http://");
        }
        return logOnlineUrl;
    }


    /**
     * Same override order, with its own forced key and onlineDataUrl as the fallback.
     */
    public static String getDataUrl() {
        String forceUrl = BKPreference.getPreferences("KEY_FORCE_DATA_API");
        if(!TextUtils.isEmpty(forceUrl)){
            return forceUrl;
        }
        if (BKPreference.getPreferences("KEY_FORCE_HTTP",false) ) {
            return onlineDataUrl.replace("https://","http://");
        }
        return onlineDataUrl;
    }

    public static String getsBaiDuAdAppId() {
        return sBaiDuAdAppId;
    }

    public static void setsBaiDuAdAppId(String sBaiDuAdAppId) {
        BKAppConstant.sBaiDuAdAppId = sBaiDuAdAppId;
    }

    public static String getsOppoAdAppId() {
        return sOppoAdAppId;
    }

    public static void setsOppoAdAppId(String sOppoAdAppId) {
        BKAppConstant.sOppoAdAppId = sOppoAdAppId;
    }

    public static void setsHwAdAppId(String sHwAdAppId) {
        BKAppConstant.sHwAdAppId = sHwAdAppId;
    }

    public static String getsHwAdAppId() {
        return sHwAdAppId;
    }

    public static String getsCsjAdAppId() {
        return sCsjAdAppId;
    }

    public static void setsCsjAdAppId(String sCsjAdAppId) {
        BKAppConstant.sCsjAdAppId = sCsjAdAppId;
    }

    /**
     * Returns sFLAdAppId, which is a different field from sFlAppId returned by getFlAppIdAppId.
     */
    public static String getsFLAppId() {
        return sFLAdAppId;
    }

    public static void setsFLAdAppId(String sFLAdAppId) {
        BKAppConstant.sFLAdAppId = sFLAdAppId;
    }

    public static String getsKSAdAppId() {
        return sKSAdAppId;
    }


    public static void setsKSAdAppId(String sKSAdAppId) {
        BKAppConstant.sKSAdAppId = sKSAdAppId;
    }

    public static String getsMAdAppId() {
        return sMAdAppId;
    }

    public static void setsMAdAppId(String appId) {
        BKAppConstant.sMAdAppId = appId;
    }

    public static String getsMIAdAppId() {
        return sMIAdAppId;
    }

    public static void setsMIAdAppId(String appId) {
        BKAppConstant.sMIAdAppId = appId;
    }

    public static String getSsAPPId() {
        return ssAPPId;
    }
    public static void setSsAPPId(String ssAPPId) {
        BKAppConstant.ssAPPId = ssAPPId;
    }

    /**
     * Returns the configured apiHost as is, bypassing the forced-host and force-HTTP preferences
     * that getApiHost applies.
     */
    public static String getReleaseApiHost() {
        return apiHost;
    }

    /**
     * Returns the raw CDN host without the overrides that getCdnApiHost applies.
     */
    public static String getCdnReleaseApiHost() {
        return cdnApiHost;
    }

    public static Boolean getIsShare() {
        return isShare;
    }

    public static void setIsShare(Boolean isShare) {
        BKAppConstant.isShare = isShare;
    }

    public static Boolean getIsShowCommen() {
    return isShowCommen;
}

    public static void setIsShowCommen(Boolean isShowCommen) {
        BKAppConstant.isShowCommen = isShowCommen;
    }

    public static Boolean getShowSignBtn() {
    return showSignBtn;
}
    public static void setShowSignBtn(Boolean showSignBtn) {
        BKAppConstant.showSignBtn = showSignBtn;
    }

    public static Boolean getShowBindPhoneGift() {
        return showBindPhoneGift;
    }

    public static void setShowBindPhoneGift(Boolean showBindPhoneGift) {
        BKAppConstant.showBindPhoneGift = showBindPhoneGift;
    }

    public static Boolean getOnlyWeichatPay() {
        return onlyWeichatPay;
    }

    public static void setOnlyWeichatPay(Boolean onlyWeichatPay) {
        BKAppConstant.onlyWeichatPay = onlyWeichatPay;
    }
    public static Boolean getHideChargeHelp() {
        return hideChargeHelp;
    }

    public static void setHideChargeHelp(Boolean hideChargeHelp) {
        BKAppConstant.hideChargeHelp = hideChargeHelp;
    }

    public static Boolean getShowShelf() {
        return showShelf;
    }

    public static void setShowShelf(Boolean showShelf) {
        BKAppConstant.showShelf = showShelf;
    }

    public static Boolean getShowNews() {
        return showNews;
    }

    public static void setShowNews(Boolean showNews) {
        BKAppConstant.showNews = showNews;
    }

    public static Boolean getShowWeibo() {
        return showWeibo;
    }

    public static void setShowWeibo(Boolean showWeibo) {
        BKAppConstant.showWeibo = showWeibo;
    }

    public static String getNetworkVersion() {
        return networkVersion;
    }

    public static void setNetworkVersion(String networkVersion) {
        BKAppConstant.networkVersion = networkVersion;
    }

    public static String getAppname() {
        return appname;
    }

    public static void setAppname(String appname) {
        BKAppConstant.appname = appname;
    }

    public static String getSmApiKey() {
        return smApiKey;
    }

    public static void setSmApiKey(String smApiKey) {
        BKAppConstant.smApiKey = smApiKey;
    }

    public static String getGdtAdAppId() {
        return sGdtAdAppId;
    }

    public static void setGdtAdAppId(String sGdtAdAppId) {
        BKAppConstant.sGdtAdAppId = sGdtAdAppId;
    }

    public static String getVivoAdAppId() {
        return sVivoAppId;
    }

    public static void setVivoAdAppId(String vivoAppId) {
        BKAppConstant.sVivoAppId = vivoAppId;
    }

    public static String getPhoneAuthKEY() {
        return phoneAuthKEY;
    }

    public static void setPhoneAuthKEY(String phoneAuthKEY) {
        BKAppConstant.phoneAuthKEY = phoneAuthKEY;
    }


    public static String getPackagingType() {
        return packagingType;
    }

    public static void setPackagingType(String packagingType) {
        BKAppConstant.packagingType = packagingType;
    }

    /**
     * The literal is on the left of equals, so a null packagingType yields false rather than an
     * exception.
     */
    public static boolean isMainApp(){
        return "bikan".equals(packagingType);
    }

    /**
     * Fixed values, independent of any stored configuration.
     */
    public static String getWebVersion(){
        return "new";
    }

    public static String getSignVersion(){
        return "2";
    }


    /**
     * 初始化Scheme配置
     */
    public static void initSchemeConfig(Context context) {
        // Reads the scheme and host from this app's own manifest meta-data; any exception,
        // including a null metaData bundle, is swallowed and the current values stay as they were.
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // Bundle.getString returns null for an absent key, so a manifest without these entries
            // replaces the defaults with null rather than keeping them.
            DEEPLINK_SCHEME = appInfo.metaData.getString("APP_SCHEME");
            DEEPLINK_HOST = appInfo.metaData.getString("SCHEME_HOST");
        } catch (Exception e) {
        }
    }

    public static void setHasVipExperience(int hasVipExperience) {
        BKAppConstant.hasVipExperience = hasVipExperience;
    }

    public static int getHasVipExperience() {
        return hasVipExperience;
    }
    public static String getSecretProtocol() {
        return secretProtocol;
    }

    public static void setSecretProtocol(String secretProtocol) {
        BKAppConstant.secretProtocol = secretProtocol;
    }
    public static String getUserProtocol() {
        return userProtocol;
    }

    public static void setUserProtocol(String userProtocol) {
        BKAppConstant.userProtocol = userProtocol;
    }

    public static String getsBrAdAppId() {
        return sBrAdAppId;
    }

    public static void setsBrAdAppId(String sBrAdAppId) {
        BKAppConstant.sBrAdAppId = sBrAdAppId;
    }

    public static String getDeeplinkScheme() {
        return DEEPLINK_SCHEME;
    }

    public static void setDeeplinkScheme(String deeplinkScheme) {
        DEEPLINK_SCHEME = deeplinkScheme;
    }

    public static String getPrivacyPolicyBrief() {
        return privacyPolicyBrief;
    }

    public static void setPrivacyPolicyBrief(String privacyPolicyBrief) {
        BKAppConstant.privacyPolicyBrief = privacyPolicyBrief;
    }

    public static String getPersonalInfoList() {
        return personalInfoList;
    }

    public static void setPersonalInfoList(String personalInfoList) {
        BKAppConstant.personalInfoList = personalInfoList;
    }
    public static String getThirdPersonalInfoList() {
        return thirdPersonalInfoList;
    }

    public static void setThirdPersonalInfoList(String thirdPersonalInfoList) {
        BKAppConstant.thirdPersonalInfoList = thirdPersonalInfoList;
    }

    public static String getChildProtectRules() {
        return childProtectRules;
    }

    public static void setChildProtectRules(String childProtectRules) {
        BKAppConstant.childProtectRules = childProtectRules;
    }

    public static String getRecommendationExplain() {
        return recommendationExplain;
    }

    public static void setRecommendationExplain(String recommendationExplain) {
        BKAppConstant.recommendationExplain = recommendationExplain;
    }

    public static String getsLenovoAdAppId() {
        return sLenovoAdAppId;
    }
    public static void setsLenovoAdAppId(String sLenovoAdAppId) {
        BKAppConstant.sLenovoAdAppId = sLenovoAdAppId;
    }

    public static String getsJDAdAppId() {
        return sJDAdAppId;
    }

    public static void setJDAdAppId(String sJDAdAppId) {
        BKAppConstant.sJDAdAppId = sJDAdAppId;
    }


    /**
     * Applies only the force-HTTP rewrite; there is no forced-host preference for this host, and
     * videoApiHost must be set before that branch runs.
     */
    public static String getVideoApiHost() {

        if (BKPreference.getPreferences("KEY_FORCE_HTTP",false) ) {
            return videoApiHost.replace("https://","http://");
        }
        return videoApiHost;
    }

    public static void setTestVideoApiHost(String testVideoApiHost) {
        BKAppConstant.testVideoApiHost = testVideoApiHost;
    }

    public static void setVideoApiHost(String videoApiHost) {
        BKAppConstant.videoApiHost = videoApiHost;
    }

    public static void setCsjCoinAppId(String csjcoinAppId) {
        sCsjCoinAppId = csjcoinAppId;
    }

    public static String getsCsjCoinAppId() {
        return sCsjCoinAppId;
    }

    public static String getVaid() {
        return sVaid;
    }

    public static void setVaid(String vaid) {
        sVaid = vaid;
    }

    public static void setSigmobAppId(String sigmobAppId) {
    sSigmobAppId = sigmobAppId;
}
    /**
     * Returns sSigmobAppId; the app key is kept separately and read through getsSigmobAppKey.
     */
    public static String getSigmobAppIdAppId() {
        return sSigmobAppId;
    }

    public static void setFlAppId(String flAppId) {
        sFlAppId = flAppId;
    }
    public static String getFlAppIdAppId() {
        return sFlAppId;
    }

    public static void setLrAppId(String lrAppId) {
        sLrAppId = lrAppId;
    }
    public static String getLrAppIdAppId() {
        return sLrAppId;
    }

    public static void setOwAppId(String owAppId) {
        sOwAppId = owAppId;
    }
    public static String getOwAppIdAppId() {
        return sOwAppId;
    }

    public static void setBwtAppId(String bwtId) {
        sBwtAppId = bwtId;
    }
    public static String getBwtAppIdAppId() {
        return sBwtAppId;
    }

    public static void setSigmobAppKey(String sigmobAppKey) {
        sSigmobAppKey = sigmobAppKey;
    }
    public static String getsSigmobAppKey() {
        return sSigmobAppKey;
    }

    public static void setUBIXAppId(String ubixId) {
        sUBIXAppId = ubixId;
    }
    public static String getUBIXAppIdAppId() {
        return sUBIXAppId;
    }


    /**
     * A fixed address that none of the forced-host or force-HTTP preferences affect.
     */
    public static String getLogEventUrl() {
        return "https://event.reader-app.example";
    }

    /**
     * Public mutable runtime flags with no accessors, so any code can read or reset them directly.
     */
    public static boolean bookViewCheckPermission; //阅读页检查权限

    public static boolean sForceRefreshBookshelfRecommend;//强制刷新书架推荐
    public static boolean sForceRefreshBookstore;//强制刷新书城
    public static boolean mRefreshBookstore = false;//刷新书城
    public static boolean showAdGuide;//展示广告引导流程
    public static boolean showAdGuideVideo;//展示广告引导流程-视频
    /**
     * Starts at -1, a value distinct from any real count of zero or more.
     */
    public static int sAdListCount = -1; // 广告次数
    public static boolean newBookStockTag = false;
    public static boolean hideNewBookContractMore = false; //是否隐藏书城新书零卖更多
    public static boolean hideNewBookWarehousingMore = false; //是否隐藏书城新书尝鲜更多

    /**
     * Like the other directory constants, this path begins and ends with a slash.
     */
    public static final String iflytekTtsPath = "/bikaniflytek/";

}
