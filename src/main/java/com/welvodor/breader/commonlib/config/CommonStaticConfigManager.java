/*
 * Keeps one in-memory copy of the common-module static configuration and answers typed feature
 * queries from it. setCommonStaticConfig compares a server version with the version saved in
 * BKPreference; when they differ it downloads the JSON file on a pool thread, parses it with
 * ToolsGsonCommon, and saves the version and file name. Most failure paths fall back to
 * loadLocalCommonConfig, which rereads the last saved file and otherwise parses the bundled
 * default asynchronously. Most getters go through getCommonAppStaticConfigInfo, which fills the
 * shared static field lazily by the same fallback chain, then read one sub-object and return a
 * hard-coded default when any link is null or unset. isSchemeSwitch and
 * getVideoVipDialogConfigCount read from BKAppStaticConfigManager instead, so this class's loading
 * does not affect them.
 */
package com.welvodor.breader.commonlib.config;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsFile;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKAppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.DownloadRequest;
import com.welvodor.breader.commonlib.http.listener.StaticConfigDownloadListener;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * 通用模块配置管理类
 */
public class CommonStaticConfigManager extends BaseAppStaticConfigManager {

    //通用模块默认静态配置文件名
    private static final String BIKAN_COMMON_STATIC_CONFIG_JSON_FILE_NAME = "common_static_config.json";

    public static final String DEFAULT_CHIP_CENTER_FLAG = "debris_center";

    //当前通用模块app静态配置信息
    private static AppStaticConfigInfo CURRENT_COMMON_STATIC_CONFIG_INFO;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to threads that skip the lock.
     */
    private volatile static CommonStaticConfigManager INSTANCE;

    /**
     * Private so that getInstance is the only way to obtain the manager; the config itself lives
     * in a static field, not in the instance.
     */
    private CommonStaticConfigManager(){}

    public static CommonStaticConfigManager getInstance(){
        // The first, unsynchronized check lets every call after creation return without taking the
        // class lock.
        if(INSTANCE == null){
            synchronized (CommonStaticConfigManager.class){
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if(INSTANCE == null){
                    INSTANCE = new CommonStaticConfigManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * 通过版本信息，下载静态通用配置
     */
    public void setCommonStaticConfig(final ConfigVersionInfoVO configInfoVO){
        // This is the version saved by the last successful download, or 0 when nothing has been
        // stored yet. configInfoVO must be non-null, because its version is read before any other
        // check.
        final int versionCode = BKPreference.getPreferences("COMMON_APP_STATIC_CONFIG_VERSION", 0);
        //版本一致，并且当前通用模块配置文件不为空，则没有必要更新
        if(versionCode == configInfoVO.version && CURRENT_COMMON_STATIC_CONFIG_INFO != null){
            // Example: a saved 3, a server 3 and a parsed config in memory means nothing is done,
            // not even the version event at the end. A saved 3 with a server 4, or a matching
            // version with a null cached config, carries on to a fresh download.
            return;
        }
        // A server version of 0 skips the download entirely and goes to the else branch, which
        // loads the local copy and reports the platform number.
        if(configInfoVO.version != 0){
            final String url = configInfoVO.url;
            // An empty URL cannot be downloaded, so the last cached or bundled config is loaded
            // instead and the problem is reported as a file error.
            if(TextUtils.isEmpty(url)){
                //加载上次缓存的配置
                loadLocalCommonConfig();
                fileErrorEvent("static url is null");
                return;
            }
            // This is the name the download is saved under inside the static-config directory,
            // derived from the URL by getFileName. After a good parse it is also stored as the
            // name later local loads read.
            final String fileName = getFileName(url);
            // If getFileName yields nothing usable, the same fallback as for an empty URL applies.
            if(TextUtils.isEmpty(fileName)){
                //加载上次缓存的配置
                loadLocalCommonConfig();
                fileErrorEvent("filename is null");
                return;
            }
            // The download runs on a pool thread, so this method returns before the new config is
            // in place, and the version event below fires without waiting for it.
            getDownloadThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The target path is the shared static-config directory plus the derived file
                    // name. One of the two listener callbacks runs when the request finishes.
                    new DownloadRequest().onStartDownloadAppStaticFile(url, AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName, new StaticConfigDownloadListener(){
                        @Override
                        public void downloadSuccess() {
                            try{
                                // Even after a reported success, the file is checked on disk
                                // before reading, because parsing works from the saved copy, not
                                // from the response.
                                if(!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, fileName)){
                                    //加载上次缓存的配置
                                    loadLocalCommonConfig();
                                    fileErrorEvent(fileName);
                                    return;
                                }
                                String commonJson = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName);
                                // An empty file is handled like a failed download, and the
                                // previously cached or bundled config is used.
                                if(TextUtils.isEmpty(commonJson)){
                                    //加载上次缓存的配置
                                    loadLocalCommonConfig();
                                    fileErrorEvent(fileName);
                                    return;
                                }
                                // The parsed result replaces the shared config directly, so
                                // readers on other threads can pick it up as soon as it is
                                // assigned.
                                CURRENT_COMMON_STATIC_CONFIG_INFO
                                        = ToolsGsonCommon.GsonToBean(commonJson, AppStaticConfigInfo.class);
                                // A null parse result falls back to the local copy. The version
                                // and file name are written only after a non-null parse, so a bad
                                // file never becomes the cached one and the next call with the
                                // same server version retries the download.
                                if(CURRENT_COMMON_STATIC_CONFIG_INFO == null){
                                    //加载上次缓存的配置
                                    loadLocalCommonConfig();
                                    fileErrorEvent(fileName);
                                    return;
                                }
                                //写入通用模块配置的版本号
                                BKPreference.setPreferences("COMMON_APP_STATIC_CONFIG_VERSION", configInfoVO.version);
                                //保存app下载后通用静态模块配置的文件名，后面解析用
                                BKPreference.setPreferences("COMMON_APP_STATIC_CONFIG_FILENAME", fileName);
                            }catch (Exception e){
                                // Exceptions from the existence check, reading, parsing or saving
                                // preferences are logged and reported with their message. This
                                // path does not call loadLocalCommonConfig, so the shared field
                                // keeps whatever it held when the exception was thrown.
                                e.printStackTrace();
                                BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "errorMsg", e.getMessage());
                            }
                        }
                        // A failed download leaves the old version number in preferences. The next
                        // call with the same server version therefore sees a mismatch and
                        // downloads again.
                        @Override
                        public void downloadFail() {
                            //加载上次缓存的配置
                            loadLocalCommonConfig();
                        }
                    });
                }
            });
        }else{
            // A server version of 0 means there is no remote config to fetch: the local copy is
            // used and the platform number is sent under the parse-error event.
            loadLocalCommonConfig();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "platformId", BKAppConstant.getPlatformNo());
        }
        // Reached by both the download branch and the version 0 branch, but not by the early
        // returns. It reports versionCode, read from preferences at the start, which is the
        // previously stored version, not configInfoVO.version.
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "COMMON_MODULE_CONFIG_VERSION", "version", String.valueOf(versionCode));
    }


    /**
     * 加载本地配置文件(先加载当前缓存的配置，如果还是没有，则解析默认配置)
     */
    public void loadLocalCommonConfig(){
        // This is the file name saved by the last successful download and parse, under the same
        // key setCommonStaticConfig writes. It is absent until one has succeeded.
        String fileName
                = BKPreference.getPreferences("COMMON_APP_STATIC_CONFIG_FILENAME", null);
        // Each check below falls back to the bundled default, in this order: no saved name, file
        // missing on disk, empty file, then JSON that parses to null.
        if(TextUtils.isEmpty(fileName)){
            //解析默认配置
            loadDefaultLocalCommonConfig();
            fileErrorEvent(fileName);
            return;
        }
        if(!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, fileName)){
            //解析默认配置
            loadDefaultLocalCommonConfig();
            fileErrorEvent(fileName);
            return;
        }
        String commonJson = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName);
        if(TextUtils.isEmpty(commonJson)){
            //解析默认配置
            loadDefaultLocalCommonConfig();
            fileErrorEvent(fileName);
            return;
        }
        // On success the field holds the cached file's config before this method returns, unlike
        // the default path, which fills it later from another thread.
        CURRENT_COMMON_STATIC_CONFIG_INFO
                = ToolsGsonCommon.GsonToBean(commonJson, AppStaticConfigInfo.class);
        // After a null parse the field stays null until the asynchronous default read completes.
        if(CURRENT_COMMON_STATIC_CONFIG_INFO == null){
            //解析默认配置
            loadDefaultLocalCommonConfig();
            fileErrorEvent(fileName);
        }
    }


    /**
     * 加载本地默认配置文件
     */
    private void loadDefaultLocalCommonConfig(){
        // The callback is where the bundled default reaches the shared field. It overwrites
        // whatever value is there at the moment the read finishes.
        ReadFileTask readFileTask
                = new ReadFileTask(new OnReadSuccessCallback() {
            @Override
            public void onReadSuccess(final AppStaticConfigInfo appStaticConfigInfo) {
                CURRENT_COMMON_STATIC_CONFIG_INFO = appStaticConfigInfo;
            }
        });
        // The read is handed to the IO executor from ThreadPoolUtils, so this method returns
        // before the callback sets the field. The bundled default file name is the only argument.
        readFileTask.executeOnExecutor(ThreadPoolUtils.getInstance().getIOExecuter(), new String[]{BIKAN_COMMON_STATIC_CONFIG_JSON_FILE_NAME});
    }

    /**
     * 获取app配置信息
     */
    private AppStaticConfigInfo getCommonAppStaticConfigInfo(){
        // Returns the cached config when one is present. Otherwise it tries the saved file
        // synchronously, and on any failure it starts the asynchronous default load and returns
        // the field as it stands, which may still be null on that call. Getters that call this
        // handle null with their own defaults.
        try{
            // Fast path: once any load has filled the field, this method reads no file again.
            if(CURRENT_COMMON_STATIC_CONFIG_INFO != null){
                return CURRENT_COMMON_STATIC_CONFIG_INFO;
            }
            // This is the same preference key that setCommonStaticConfig writes after a good
            // download and that loadLocalCommonConfig reads.
            String fileName = BKPreference.getPreferences("COMMON_APP_STATIC_CONFIG_FILENAME", null);
            if(TextUtils.isEmpty(fileName)){
                //解析默认配置
                loadDefaultLocalCommonConfig();
                return CURRENT_COMMON_STATIC_CONFIG_INFO;
            }
            // A saved name whose file has since disappeared also falls back to the bundled
            // default.
            if(!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, fileName)){
                loadDefaultLocalCommonConfig();
                return CURRENT_COMMON_STATIC_CONFIG_INFO;
            }
            String commonJson = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName);
            if(TextUtils.isEmpty(commonJson)){
                //解析默认配置
                loadDefaultLocalCommonConfig();
                return CURRENT_COMMON_STATIC_CONFIG_INFO;
            }
            CURRENT_COMMON_STATIC_CONFIG_INFO
                    = ToolsGsonCommon.GsonToBean(commonJson, AppStaticConfigInfo.class);
            if(CURRENT_COMMON_STATIC_CONFIG_INFO == null){
                //解析默认配置
                loadDefaultLocalCommonConfig();
                return CURRENT_COMMON_STATIC_CONFIG_INFO;
            }
            return CURRENT_COMMON_STATIC_CONFIG_INFO;
        }catch (Exception ex){
            // Any exception while reading or parsing also starts the default load and returns the
            // current field value.
            ex.printStackTrace();
            //解析默认配置
            loadDefaultLocalCommonConfig();
            return CURRENT_COMMON_STATIC_CONFIG_INFO;
        }
    }

    /**
     * 获取日志上报策略配置
     */
    public AppStaticConfigInfo.LogReportPolicy getLogReportPolicy(){
        // Returns the policy object itself, or null when either the config or its policy is
        // missing. Callers must handle null.
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return null;
        }
        return appStaticConfigInfo.getLogReportPolicy();
    }

    /**
     * 获取当前日志上报延迟时间(默认延迟一分钟上报日志)
     */
    public double getLogReportDelay(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 1;
        }
        AppStaticConfigInfo.LogReportPolicy logReportPolicy = appStaticConfigInfo.getLogReportPolicy();
        if(logReportPolicy == null){
            return 1;
        }
        double logReportDelayTime = logReportPolicy.getLogReportDelayMinute();
        // Only exactly 0 is replaced. Example: a missing config, a missing policy or a stored 0
        // all give 1, 2.5 gives 2.5, and a negative value is returned as is.
        if(logReportDelayTime == 0){
            return 1;
        }
        return logReportDelayTime;
    }

    /**
     * 获取首页打开应用上报日志的延迟时间(默认延迟0.5分钟)
     */
    public double getLogHomeReportDelay(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 0.5;
        }
        AppStaticConfigInfo.LogReportPolicy logReportPolicy = appStaticConfigInfo.getLogReportPolicy();
        if(logReportPolicy == null){
            return 0.5;
        }
        double logHomeReportDelayTime = logReportPolicy.getLogHomeReportDelayTime();
        // Unlike getLogReportDelay, zero and negative values both map to the 0.5 default. For
        // example, -1 gives 0.5 and 0.25 gives 0.25.
        if(logHomeReportDelayTime <= 0){
            return 0.5;
        }
        return logHomeReportDelayTime;
    }


    /**
     * 获取首页打开应用日志上报开关，1关闭，不传或其他打开，默认打开
     */
    public boolean getLogHomeReportSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.LogReportPolicy logReportPolicy = appStaticConfigInfo.getLogReportPolicy();
        if(logReportPolicy == null){
            return true;
        }
        // The switch is inverted: a stored 1 turns the report off, and any other stored value
        // leaves it on, the same as a missing config.
        return logReportPolicy.getLogHomeReportSwitch() != 1;
    }

    /**
     * 获取底部菜单按钮配置信息
     */
    public AppStaticConfigInfo.TabButtonInfo getTabButtonInfo(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return null;
        }
        // Returns null when either level is missing, so callers must check before use.
        AppStaticConfigInfo.TabButtonInfo tabButtonInfo = appStaticConfigInfo.getTabButtonsInfo();
        if(tabButtonInfo == null){
            return null;
        }
        return tabButtonInfo;
    }

    /**
     * 检查当前应用是否在商店审核中
     */
    public boolean checkAppInStoreCheckList(){
        try{
            // The store version key is compared as a string against the configured list entries.
            String storeVersion = BKAppConstant.getKeyStoreVersion();
            AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
            if(appStaticConfigInfo == null){
                return false;
            }
            // Returns true only when the list exists and contains this exact string. Any
            // exception, including one from BKAppConstant, gives false.
            if(appStaticConfigInfo.getStoreCheckList() != null &&
                    appStaticConfigInfo.getStoreCheckList().contains(storeVersion)){
                return true;
            }
            return false;
        }catch (Exception ex){
            return false;
        }
    }

    /**
     * 检查是否需要进行登录强制行为
     */
    public boolean isForceCheck() {
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.LoginCheckConfig loginCheckConfig = appStaticConfigInfo.getLoginCheckConfig();
        if(loginCheckConfig == null){
            return false;
        }
        // The match is exact on the app version name. Example: with the list ["3.1.0"], version
        // "3.1.0" gives true and "3.1.1" gives false.
        String versionName = Tools.getVersionName();
        if(TextUtils.isEmpty(versionName)){
            return false;
        }
        List<String> checkVersionList = loginCheckConfig.getCheckVersionList();
        if(checkVersionList == null || checkVersionList.isEmpty()){
            return false;
        }
        if(checkVersionList.contains(versionName)){
            return true;
        }
        return false;
    }

    /**
     * 检查是否需要进行用户登录强制行为
     */
    public boolean isUserLoginForceCheck(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.LoginCheckConfig loginCheckConfig = appStaticConfigInfo.getLoginCheckConfig();
        if(loginCheckConfig == null){
            return false;
        }
        // Same exact-match rule as isForceCheck, but checked against the user-login version list
        // in the same login sub-config.
        String versionName = Tools.getVersionName();
        if(TextUtils.isEmpty(versionName)){
            return false;
        }
        List<String> checkVersionList = loginCheckConfig.getCheckUserLoginVersionList();
        if(checkVersionList == null || checkVersionList.isEmpty()){
            return false;
        }
        if(checkVersionList.contains(versionName)){
            return true;
        }
        return false;
    }

    /**
     * 检查当前请求版本是否在听书版本检查列表中
     */
    public boolean isListenBookVersionCheck(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.LoginCheckConfig loginCheckConfig = appStaticConfigInfo.getLoginCheckConfig();
        if(loginCheckConfig == null){
            return false;
        }
        // Unlike the two login checks, this compares the request version from BKAppConstant, not
        // the app version name from Tools.
        String versionName = BKAppConstant.getRequestVersion();
        if(TextUtils.isEmpty(versionName)){
            return false;
        }
        List<String> checkVersionList = loginCheckConfig.getCheckListenBookVersionList();
        if(checkVersionList == null || checkVersionList.isEmpty()){
            return false;
        }
        if(checkVersionList.contains(versionName)){
            return true;
        }
        return false;
    }

    /**
     * 检查剪切板强制行为开关
     */
    public boolean isClipboardForceCheck(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.CheckClipboardConfig checkClipboardConfig = appStaticConfigInfo.getCheckClipboardConfig();
        if(checkClipboardConfig == null){
            return false;
        }
        // Only a value of exactly 1 enables the check. A missing config or sub-config gives false.
        return checkClipboardConfig.getClipboardSwitch() == 1;
    }

    /**
     * 控制用户中心会员样式--视频开关是否打开
     */
    public boolean userCenterVipStyleVideoSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.UserCenterVipVideoConfig userCenterVipVideoConfig
                = appStaticConfigInfo.getUserCenterVipVideoConfig();
        if(userCenterVipVideoConfig == null){
            return true;
        }
        // Defaults to true when the config or sub-config is missing. A present sub-config with any
        // value other than 1 gives false.
        return userCenterVipVideoConfig.getUserCenterVipVideoSwitch() == 1;
    }

    /**
     * 获取拒绝权限后的间隔小时数(默认48)
     */
    public int getPermissionDennyGapHours(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 48;
        }
        AppStaticConfigInfo.LoginCheckConfig loginCheckConfig = appStaticConfigInfo.getLoginCheckConfig();
        if(loginCheckConfig == null){
            return 48;
        }
        int dennyGapHours = loginCheckConfig.getPermissionDennyGapHours();
        // Only positive hours are used. Example: 24 gives 24, while 0 or -5 falls back to 48.
        if(dennyGapHours > 0){
            return dennyGapHours;
        }
        return 48;
    }

    /**
     * 统计日志配置
     */
    public AppStaticConfigInfo.SensorLogCofig getSensorLogConfig(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return null;
        }
        // May return null. getSensorConfigUrl builds on this result.
        return appStaticConfigInfo.getSensorLogCofig();
    }

    /**
     * 统计日志服务地址配置
     */
    public String getSensorConfigUrl(){
        AppStaticConfigInfo.SensorLogCofig sensorLogCofig = getSensorLogConfig();
        if(sensorLogCofig == null){
            return null;
        }
        String sensorConfigUrl = sensorLogCofig.getServerUrl();
        if(sensorConfigUrl == null){
            return null;
        }
        // The URL is trimmed so that spaces or line breaks around it in the JSON do not reach
        // callers. A null URL stays null.
        return sensorConfigUrl.trim();
    }

    /**
     * 获取阅读器加入书架默认章节数
     */
    public int getAddBookshelfChapterNum(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 5;
        }
        AppStaticConfigInfo.ReadAddBookshelf readAddBookshelf = appStaticConfigInfo.getReadAddBookshelf();
        if(readAddBookshelf == null){
            return 5;
        }
        int chapterNum = readAddBookshelf.getChapterNum();
        // Only exactly 0 maps to the default of 5. A negative stored count is returned unchanged.
        if(chapterNum == 0){
            return 5;
        }
        return chapterNum;
    }

    /**
     * 获取阅读器返回弹框开关是否打开--老推荐弹框
     */
    public boolean getBookViewBackRecommendSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.BookViewRecommendRead bookViewRecommendRead
                = appStaticConfigInfo.getBookViewRecommendRead();
        if(bookViewRecommendRead == null){
            return false;
        }
        // Reads the public field directly, and only 1 counts as on.
        return bookViewRecommendRead.backRecommendSwitch == 1;
    }

    /**
     * 获取阅读器一本书籍阅读返回弹框开关是否打开
     */
    public boolean getBookViewBackRecommendOneBackSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return false;
        }
        // The one-book switch is read from the back-read sub-config, not the older recommend-read
        // one used above.
        return bookViewRecommendBackRead.oneBookSwitch == 1;
    }

    /**
     * 获取一本书籍阅读返回视频是否打开
     */
    public boolean getBookViewBackRecommendOneVideoSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return true;
        }
        // Defaults to true when nothing is configured, yet a present sub-config needs exactly 1 to
        // be on.
        return bookViewRecommendBackRead.oneVideoSwitch == 1;
    }

    /**
     * 获取阅读器返回推荐书籍弹框开关是否打开
     */
    public boolean getBookViewBackRecommendDialogSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return false;
        }
        // A missing config or sub-config gives false. Otherwise only 1 opens the dialog.
        return bookViewRecommendBackRead.recommendBookSwitch == 1;
    }

    /**
     * 获取阅读器一本书籍阅读返回弹框开始章节配置
     */
    public int getBookViewBackRecommendOneStartChapter(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 1;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return 1;
        }
        // Positive values win. Example: 3 gives 3, while 0 or -2 both give the default of 1.
        if(bookViewRecommendBackRead.oneBookStartChapterNum > 0){
            return bookViewRecommendBackRead.oneBookStartChapterNum;
        }
        return 1;
    }

    /**
     * 获取阅读器一本书籍阅读返回弹框章节配置
     */
    public int getBookViewBackRecommendOneChapterLimit(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 5;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return 5;
        }
        // Zero or negative limits fall back to 5. Example: 8 gives 8 and 0 gives 5.
        if(bookViewRecommendBackRead.oneBookChapterLimit > 0){
            return bookViewRecommendBackRead.oneBookChapterLimit;
        }
        return 5;
    }
    /**
     * 获取一本书籍阅读返回视频次数限制
     */
    public int getBookViewBackRecommendVideoLimit(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 1;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return 1;
        }
        // The stored limit is returned as is, including 0 or a negative value. The default of 1
        // applies only when the config or sub-config is missing.
        return bookViewRecommendBackRead.oneVideoLimit;
    }


    /**
     * 获取阅读器一本书籍阅读刷新频率
     */
    public int getBookViewBackRecommendOneChapterPageNum(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 4;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return 4;
        }
        // Zero or negative page counts fall back to 4.
        if(bookViewRecommendBackRead.oneBookChapterPageNum > 0){
            return bookViewRecommendBackRead.oneBookChapterPageNum;
        }
        return 4;
    }

    /**
     * 获取阅读器三本书籍阅读返回弹框开关是否打开
     */
    public boolean getBookViewBackRecommendThreeBackSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return false;
        }
        // Only exactly 1 enables the three-book dialog. A missing config gives false.
        return bookViewRecommendBackRead.threeBookSwitch == 1;
    }

    /**
     * 获取阅读器三本书籍阅读返回弹框结束章节
     */
    public int getBookViewBackRecommendThreeEndChapterNum(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 3;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return 3;
        }
        // Zero or negative end chapters fall back to 3.
        if(bookViewRecommendBackRead.threeBookEndChapterNum > 0){
            return bookViewRecommendBackRead.threeBookEndChapterNum;
        }
        return 3;
    }

    /**
     * 获取阅读器三本书籍阅读返回弹框章节限制
     */
    public int getBookViewBackRecommendThreeChapterLimit(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 10;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return 10;
        }
        // The value comes from threeBookChapterEndLimit. Zero or negative values fall back to 10.
        if(bookViewRecommendBackRead.threeBookChapterEndLimit > 0){
            return bookViewRecommendBackRead.threeBookChapterEndLimit;
        }
        return 10;
    }

    /**
     * 获取阅读器三本书籍阅读返回弹框开始章节配置
     */
    public int getBookViewBackRecommendThreeStartChapter(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 1;
        }
        AppStaticConfigInfo.BookViewRecommendBackRead bookViewRecommendBackRead
                = appStaticConfigInfo.getBookViewRecommendBackRead();
        if(bookViewRecommendBackRead == null){
            return 1;
        }
        // Zero or negative start chapters fall back to 1, the same rule as the one-book variant.
        if(bookViewRecommendBackRead.threeBookStartChapterNum > 0){
            return bookViewRecommendBackRead.threeBookStartChapterNum;
        }
        return 1;
    }

    /**
     * 获取阅读页猜你喜欢的控制开关
     */
    public boolean getBookViewPushBookSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.BookViewPushBook bookViewPushBook = appStaticConfigInfo.getBookViewPushBook();
        if(bookViewPushBook == null){
            return false;
        }
        // Only 1 enables the push; a missing config gives false.
        return bookViewPushBook.pushBookSwitch == 1;
    }

    /**
     * 获取阅读页猜你喜欢出现的进度
     */
    public int getBookViewReadProgress(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 0;
        }
        AppStaticConfigInfo.BookViewPushBook bookViewPushBook = appStaticConfigInfo.getBookViewPushBook();
        if(bookViewPushBook == null){
            return 0;
        }
        // Gives 0 when the config is missing. Otherwise the raw stored progress is returned
        // without any range check.
        return bookViewPushBook.readProgress;
    }

    /**
     * 获取阅读页猜你喜欢出现的间隔
     */
    public int getBookViewReadInterval(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 0;
        }
        AppStaticConfigInfo.BookViewPushBook bookViewPushBook = appStaticConfigInfo.getBookViewPushBook();
        if(bookViewPushBook == null){
            return 0;
        }
        // Gives 0 when the config is missing. Otherwise the raw stored interval is returned
        // unchanged.
        return bookViewPushBook.readInterval;
    }

    /**
     * 获取用户推荐弹框天数限制
     */
    public int getBookViewBackRecommendDayLimit(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 2;
        }
        AppStaticConfigInfo.BookViewRecommendRead bookViewRecommendRead = appStaticConfigInfo.getBookViewRecommendRead();
        if(bookViewRecommendRead == null){
            return 2;
        }
        // The default of 2 applies only to missing objects. A present sub-config returns its
        // stored value unchanged, even 0.
        return bookViewRecommendRead.userRecommendDayLimit;
    }

    /**
     * 获取新用户阅读器弹推荐弹框的章节限制
     */
    public int getBookViewBackRecommendChapterLimit(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 2;
        }
        AppStaticConfigInfo.BookViewRecommendRead bookViewRecommendRead = appStaticConfigInfo.getBookViewRecommendRead();
        if(bookViewRecommendRead == null){
            return 2;
        }
        // Same rule as the day limit: 2 only when the config or sub-config is missing, and the raw
        // stored value otherwise.
        return bookViewRecommendRead.newUserRecommendChapterLimit;
    }

    /**
     * okHttp开关
     */
    public boolean isCheckOKHttpSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.OkHttpCheckConfig okHttpCheckConfig = appStaticConfigInfo.getOkHttpCheckConfig();
        if(okHttpCheckConfig == null){
            return true;
        }
        // The OkHttp switches default to true when the config is absent. Once the sub-config is
        // present, only 1 means on.
        return okHttpCheckConfig.getOkHttpSwitch() == 1;
    }

    /**
     * okHttp dns开关
     */
    public boolean isCheckOkHttpDnsSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.OkHttpCheckConfig okHttpCheckConfig = appStaticConfigInfo.getOkHttpCheckConfig();
        if(okHttpCheckConfig == null){
            return true;
        }
        // Reads the new DNS switch from the same OkHttp sub-config, with the same true default
        // when it is missing.
        return okHttpCheckConfig.getOkHttpDnsNewSwitch() == 1;
    }

    /**
     * 客户端请求是否开启gzip返回格式
     */
    public boolean isCheckOkHttpGzipSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.OkHttpCheckConfig okHttpCheckConfig = appStaticConfigInfo.getOkHttpCheckConfig();
        if(okHttpCheckConfig == null){
            return true;
        }
        // Gzip follows the same rule: true when it is unconfigured, and otherwise true only for 1.
        return okHttpCheckConfig.getOkHttpGzipSwitch() == 1;
    }

    /**
     * 灰度控制开关
     */
    public boolean isGreySwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.GreyCheckConfig greyCheckConfig = appStaticConfigInfo.getGreyCheckConfig();
        if(greyCheckConfig == null){
            return false;
        }
        // The grey switch is off by default and only 1 enables it.
        return greyCheckConfig.getGreySwitch() == 1;
    }

    /**
     * 章节缓存开关
     */
    public boolean isChapterCacheSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.ChapterCacheConfig chapterCacheConfig = appStaticConfigInfo.getChapterCacheConfig();
        if(chapterCacheConfig == null){
            return false;
        }
        // Chapter caching is off unless the sub-config exists and holds 1. getChapterCacheNum is
        // read separately.
        return chapterCacheConfig.getChapterCacheSwitch() == 1;
    }

    /**
     * 章节排版末尾空格开关
     */
    public boolean isComposeSpaceEndSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.ComposeSpaceEndConfig composeSpaceEndConfig = appStaticConfigInfo.getComposeSpaceEndConfig();
        if(composeSpaceEndConfig == null){
            return true;
        }
        // Defaults to true when it is unconfigured, and otherwise true only for 1.
        return composeSpaceEndConfig.getComposeSpaceEndSwitch() == 1;
    }

    /**
     * 应用桌面小部件开关
     */
    public boolean isBookWidgetAppSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.BookAppWidgetConfig bookAppWidgetConfig = appStaticConfigInfo.getBookAppWidgetConfig();
        if(bookAppWidgetConfig == null){
            return true;
        }
        // The widget switch is on by default. A present sub-config needs 1.
        return bookAppWidgetConfig.getWidgetSwitch() == 1;
    }

    /**
     * 书架tab红点开关
     */
    public boolean isBookShelfTabDotSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.BookShelfTabConfig bookShelfTabConfig = appStaticConfigInfo.getBookShelfTabConfig();
        if(bookShelfTabConfig == null){
            return true;
        }
        // The tab dot is shown by default. A present sub-config needs 1.
        return bookShelfTabConfig.getTabDotSwitch() == 1;
    }

    /**
     * 获取缓存章节数量
     */
    public int getChapterCacheNum(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return 5;
        }
        AppStaticConfigInfo.ChapterCacheConfig chapterCacheConfig = appStaticConfigInfo.getChapterCacheConfig();
        if(chapterCacheConfig == null){
            return 5;
        }
        // Zero or negative counts fall back to 5. Example: 10 gives 10 and -1 gives 5.
        if(chapterCacheConfig.getChapterCacheNum() <= 0){
            return 5;
        }
        return chapterCacheConfig.getChapterCacheNum();
    }

    /**
     * 图片处理开关(配置为1时关闭)
     */
    public boolean isImageProcessSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.ImageProcessConfig imageProcessConfig = appStaticConfigInfo.getImageProcessConfig();
        if(imageProcessConfig == null){
            return false;
        }
        // Inverted like getLogHomeReportSwitch, in that a stored 1 disables it. However, a missing
        // config gives false here, so the switch is on only when a sub-config exists with a value
        // other than 1.
        return imageProcessConfig.getImageSwitch() != 1;
    }

    /**
     * 广告新请求开关
     */
    public boolean isNewAdRequestSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.AdConfigReqSwitch adConfigReqSwitch = appStaticConfigInfo.getAdConfigReqSwitch();
        if(adConfigReqSwitch == null){
            return true;
        }
        // On by default. A present sub-config needs 1, read through getNewReqwitch.
        return adConfigReqSwitch.getNewReqwitch() == 1;
    }

    /**
     * 章节下载路径开关
     */
    public boolean isDownloadChapterPathSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.DownloadChapterPathConfig downloadChapterPathConfig
                = appStaticConfigInfo.getDownloadChapterPathConfig();
        if(downloadChapterPathConfig == null){
            return true;
        }
        // On by default. A present sub-config needs 1.
        return downloadChapterPathConfig.getChapterPathSwitch() == 1;
    }

    /**
     * 书籍详情scheme开关(读取app静态配置)
     */
    public boolean isSchemeSwitch(){
        // Reads the app-level config from BKAppStaticConfigManager instead of the common-module
        // field, so setCommonStaticConfig has no effect on this switch.
        AppStaticConfigInfo appStaticConfigInfo = BKAppStaticConfigManager.getInstance().getAppStaticConfig();
        if(appStaticConfigInfo == null){
            return true;
        }
        AppStaticConfigInfo.SchemeConfig schemeConfig = appStaticConfigInfo.getSchemeConfig();
        if(schemeConfig == null){
            return true;
        }
        return schemeConfig.getBookDetailsSwitch() == 1;
    }


    /**
     * 图片加载宽度变换处理
     */
    public boolean isBitmapWidthChangeSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.BitmapWidthChangeConfigList bitmapWidthChangeConfigList
                = appStaticConfigInfo.getBitmapWidthChangeConfig();
        if(bitmapWidthChangeConfigList == null){
            return false;
        }
        // Same exact version-name match as isForceCheck, but checked against the bitmap width
        // list.
        String versionName = Tools.getVersionName();
        if(TextUtils.isEmpty(versionName)){
            return false;
        }
        List<String> checkVersionList = bitmapWidthChangeConfigList.getCheckBitmapWidthVersionList();
        if(checkVersionList == null || checkVersionList.isEmpty()){
            return false;
        }
        if(checkVersionList.contains(versionName)){
            return true;
        }
        return false;
    }


    /**
     * 首页任务icon气泡开关
     */
    public boolean getHomeTabTaskCoinSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.HomeTabTaskCoinConfig homeTabTaskCoinConfig
                = appStaticConfigInfo.getHomeTabTaskCoinConfig();
        if(homeTabTaskCoinConfig == null){
            return false;
        }
        // The task-coin bubble is off unless the sub-config holds 1.
        return homeTabTaskCoinConfig.getTabTaskSwitch() == 1;
    }

    /**
     * 书城男女频切换开关配置
     */
    public boolean isBookStoreGenderSwitchEnable(){
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.BookStoreGenderSwitch bookStoreGenderSwitch
                = appStaticConfigInfo.getBookStoreGenderSwitch();
        if(bookStoreGenderSwitch == null){
            return false;
        }
        // Gender switching is off unless the sub-config holds 1.
        return bookStoreGenderSwitch.getGenderSwitchEnable() == 1;
    }

    /**
     * 按渠道号读取视频会员弹框次数配置(读取app静态配置)
     */
    public int getVideoVipDialogConfigCount() {
        // Also reads the app-level config. The counts map is keyed by "platformId_" plus the
        // platform number: for example, platform 12 looks up "platformId_12", and a value of "3"
        // gives 3.
        AppStaticConfigInfo config = BKAppStaticConfigManager.getInstance().getAppStaticConfig();
        if (config == null) return 0;
        Object obj = config.getVideoAppStoreTimesConfig();
        if (obj instanceof Map) {
            try {
                // This unchecked cast assumes string values. A non-string value throws
                // ClassCastException on the assignment from get, which the catch turns into 0.
                Map<String, String> times = (Map<String, String>) config.getVideoAppStoreTimesConfig();
                if (times == null) {
                    return 0;
                }
                String platformKey = "platformId_" + BKAppConstant.getPlatformNo();
                if (!times.containsKey(platformKey)) {
                    return 0;
                }
                String strTimes = times.get(platformKey);
                if (TextUtils.isEmpty(strTimes)) {
                    return 0;
                }
                // parseInt throws on non-numeric text, and the catch turns that into 0. Zero or
                // negative counts also end at the final return of 0.
                int iTimes = Integer.parseInt(strTimes);
                if (iTimes > 0) {
                    return iTimes;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 阅读器加入书架配置
     */
    public int getBackstageAddBook() {
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if (appStaticConfigInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BackstageAddBook backstageAddBook = appStaticConfigInfo.getBackstageAddBook();
        if (backstageAddBook == null) {
            return 0;
        }
        // The stored number is returned unchanged. It is 0 when either object is missing.
        return backstageAddBook.getNum();
    }

    /**
     * 获取浮动广告VIP提示文字配置
     */
    public String getFloatAdVipTip() {
        AppStaticConfigInfo appStaticConfigInfo = getCommonAppStaticConfigInfo();
        if (appStaticConfigInfo == null) {
            return "限时折扣";
        }
        AppStaticConfigInfo.FloatAdVip floatAdVip = appStaticConfigInfo.getFloatAdVip();
        if (floatAdVip == null) {
            return "限时折扣";
        }
        // Null or empty text falls back to the built-in label, the same one used when the config
        // or sub-config is missing.
        String tipText = floatAdVip.getFloatAdVipTap();
        if (TextUtils.isEmpty(tipText)) {
            return "限时折扣";
        }
        return tipText;
    }
}
