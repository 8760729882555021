/*
 * Supplies the app's advertising settings (ad position lists, on/off switches, counts, delays and
 * display texts) from one parsed AppStaticConfigInfo that a single process-wide instance keeps in
 * memory. setAdvertisementStaticConfig compares a server-announced version with the one saved in
 * preferences. When a new file is needed, it downloads the file on a background executor, parses
 * it, and only then saves its version and file name. Most getters go through
 * getAdverAppStaticConfigInfo, which returns the cached object or rebuilds it from the saved file.
 * When that file is absent or unreadable it falls back to a default file read on the IO executor.
 * Each getter then walks down to one nested section and substitutes a fixed default when any level
 * is missing, so most callers get a usable value even before any configuration has loaded.
 */
package com.welvodor.breader.commonlib.config;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.ToolsFile;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.util.LuckyPrizeEventReporter;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.DownloadRequest;
import com.welvodor.breader.commonlib.http.listener.StaticConfigDownloadListener;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several members used unqualified here are not declared in this class: getFileName,
 * getDownloadThreadPoolExecutor, readJsonFile, fileErrorEvent, ReadFileTask and
 * OnReadSuccessCallback. Downloaded and saved files are addressed by joining
 * AppStaticConfigManager.APP_STATIC_CONFIG_PATH with a bare file name, and the same join is used
 * for writing and reading.
 */
public class AdvertisementStaticConfigManager extends BaseAppStaticConfigManager{
    /**
     * Name handed to ReadFileTask as the default configuration source when neither a freshly
     * downloaded file nor the file name saved in preferences yields a parsed config.
     */
    private static final String BIKAN_ADVERTISEMENT_STATIC_CONFIG_JSON_FILE_NAME = "advertisement_static_config.json";
    /**
     * In-memory cache read by nearly every getter; it stays null until some load succeeds. It is
     * written from the download callback, from the ReadFileTask success callback and from
     * whichever thread calls getAdverAppStaticConfigInfo. Once it is non-null, getters return it
     * without touching disk. It therefore changes only when setAdvertisementStaticConfig downloads
     * a new file or loadLocalAdvertisementConfig runs again.
     */
    private AppStaticConfigInfo currentAdvertStaticConfigInfo;
    /**
     * Declared volatile so that the double-checked locking in getInstance never lets another
     * thread see a reference to a partly constructed object.
     */
    private static volatile AdvertisementStaticConfigManager INSTANCE = null;
    /**
     * Rotation index used for the menu ad list when the preference key has never been written, so
     * the first call picks the first list entry.
     */
    private static final int DEFAULT_MENU_AD_INDEX = 0;
    /**
     * Same starting index for the listen-book rotation; updateListenBookAdIndex counts up from
     * this value.
     */
    private static final int DEFAULT_LISTEN_BOOK_AD_INDEX = 0;

    /**
     * Fallback used only when the config or its BookViewBottomDownloadAdConfig section is missing.
     * If the section is present, its own value is returned unchanged, even when that value is
     * zero.
     */
    private static final int DOWNLOAD_AD_DEFAULT_SHOW_DAYS = 4;
    /**
     * Fallback record count used under the same rule: it applies only when the section itself is
     * absent.
     */
    private static final int DOWNLOAD_AD_DEFAULT_RECORD_COUNT = 3;
    /**
     * Fallback effective download duration, again returned only when no config or no download-ad
     * section exists.
     */
    private static final int DOWNLOAD_AD_DEFAULT_EFFECTIVE_DURATION = 300;

    /**
     * Private so that getInstance is the only way to obtain an instance and all callers share one
     * cache.
     */
    private AdvertisementStaticConfigManager() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check, made while holding
     * the class lock, stops two threads that both saw null from each creating and publishing their
     * own instance.
     */
    public static AdvertisementStaticConfigManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AdvertisementStaticConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdvertisementStaticConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Decides whether a new advertising config file must be fetched, and either starts a
     * background download or falls back to the locally saved file. It returns before any download
     * finishes, so getters called right after it still see the previous cache. The caller must
     * pass a non-null configVersionInfoVO, because its version field is read at once.
     */
    public void setAdvertisementStaticConfig(final ConfigVersionInfoVO configVersionInfoVO) {
        // Version of the last file that downloaded and parsed successfully. It reads 0 when
        // nothing has ever been saved.
        int advertStaticConfigVersion = BKPreference.getPreferences("ADVERTISEMENT_APP_STATIC_CONFIG_VERSION", 0);
        // The call is skipped only when the versions match and the cache is already filled. If the
        // versions match but the cache is null, for example stored 7 and incoming 7 in a fresh
        // process, the method falls through and downloads version 7 again.
        if (advertStaticConfigVersion == configVersionInfoVO.version) {
            if (currentAdvertStaticConfigInfo != null) {
                return;
            }
        }
        // A version of 0 means the server announced no usable file. The method reloads from the
        // saved file and sends the parse-error event tagged with the platform number, then
        // continues to the version event at the end.
        if (configVersionInfoVO.version == 0) {
            loadLocalAdvertisementConfig();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "platformId", BKAppConstant.getPlatformNo());
        } else {
            final String url = configVersionInfoVO.url;
            // With no URL there is nothing to download, so the saved file or the defaults are
            // loaded. The early return also skips the version event at the end of the method.
            if (TextUtils.isEmpty(url)) {
                loadLocalAdvertisementConfig();
                return;
            } else {
                final String fileName = getFileName(url);
                // The target file name is derived from the URL. If none can be derived, the
                // download is abandoned the same way as for an empty URL, again without the
                // closing version event.
                if (TextUtils.isEmpty(fileName)) {
                    loadLocalAdvertisementConfig();
                    return;
                } else {
                    // Download, read and parse all run on the download executor. Everything inside
                    // this Runnable therefore happens after this method has returned and logged
                    // the old version.
                    getDownloadThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            DownloadRequest downloadRequest = new DownloadRequest();
                            // The file is written to the shared config directory under the derived
                            // name. The success callback below reads back exactly that joined
                            // path.
                            downloadRequest.onStartDownloadAppStaticFile(url, AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName, new StaticConfigDownloadListener() {
                                @Override
                                public void downloadSuccess() {
                                    try {
                                        // A success callback is not taken on trust: if the file is
                                        // not on disk, the method reverts to the saved file,
                                        // reports the bad name and keeps the old stored version.
                                        if (!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, fileName)) {
                                            loadLocalAdvertisementConfig();
                                            fileErrorEvent(fileName);
                                            return;
                                        }
                                        // An empty read is treated like a missing file: local
                                        // fallback, an error event, and no version update.
                                        String json = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName);
                                        if (TextUtils.isEmpty(json)) {
                                            loadLocalAdvertisementConfig();
                                            fileErrorEvent(fileName);
                                            return;
                                        }
                                        // The parse result is assigned to the shared cache before
                                        // it is checked. A failed parse therefore leaves the cache
                                        // null until loadLocalAdvertisementConfig, called just
                                        // below, refills it.
                                        currentAdvertStaticConfigInfo = ToolsGsonCommon.GsonToBean(json, AppStaticConfigInfo.class);
                                        if (currentAdvertStaticConfigInfo == null) {
                                            loadLocalAdvertisementConfig();
                                            fileErrorEvent(fileName);
                                            return;
                                        }
                                        // The version and file name are saved only after all three
                                        // checks pass. After any failure the stored version stays
                                        // old, so the next call with the same server version does
                                        // not match and retries the download.
                                        BKPreference.setPreferences("ADVERTISEMENT_APP_STATIC_CONFIG_VERSION", configVersionInfoVO.version);
                                        // Saving the file name is what lets
                                        // getAdverAppStaticConfigInfo and
                                        // loadLocalAdvertisementConfig find this file again in a
                                        // later process.
                                        BKPreference.setPreferences("ADVERTISEMENT_APP_STATIC_CONFIG_FILENAME", fileName);
                                    } catch (Exception e) {
                                        // Any exception from reading or parsing is printed and
                                        // reported with its message. No fallback load runs on this
                                        // path, so the cache keeps whatever it held when the
                                        // exception was thrown.
                                        e.printStackTrace();
                                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "errorMsg", e.getMessage());
                                    }
                                }

                                @Override
                                public void downloadFail() {
                                    // On a failed download the app keeps working from the last
                                    // saved file or the defaults. The stored version is unchanged,
                                    // so the next call tries the download again.
                                    loadLocalAdvertisementConfig();
                                }
                            });
                        }
                    });
                }
            }
        }
        // Reports the version read at the start of the call, which is the one saved before this
        // call, not configVersionInfoVO.version. It runs on the version-0 path and right after the
        // download is queued, but not after the two early returns.
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "ADVERT_MODULE_CONFIG_VERSION", "version", String.valueOf(advertStaticConfigVersion));
    }

    /**
     * Lazy accessor behind almost every getter. It tries the cache, then the file named in
     * preferences, then the default file. Unlike loadLocalAdvertisementConfig, it reports no
     * file-error events on its non-exception paths, so ordinary getter calls do not flood the
     * event log.
     */
    private AppStaticConfigInfo getAdverAppStaticConfigInfo() {
        try {
            if (currentAdvertStaticConfigInfo != null) {
                return currentAdvertStaticConfigInfo;
            }
            // The file name saved by the last successful download. It is absent until a download
            // has ever parsed successfully.
            String staticConfigFileName = BKPreference.getPreferences("ADVERTISEMENT_APP_STATIC_CONFIG_FILENAME", null);
            if (TextUtils.isEmpty(staticConfigFileName)) {
                // The default file is read by an asynchronous task. The value returned here is the
                // cache as it stands now, which on a first run is null. The caller then falls back
                // to its own hard-coded default until the task's callback fills the cache.
                loadDefaultLocalAdvertisementConfig();
                return currentAdvertStaticConfigInfo;
            }
            // A saved name whose file no longer exists on disk also falls back to the defaults.
            // The method then drops through to return the cache at the end of the branch.
            if (!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, staticConfigFileName)) {
                loadDefaultLocalAdvertisementConfig();
            } else {
                String json = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + staticConfigFileName);
                if (TextUtils.isEmpty(json)) {
                    loadDefaultLocalAdvertisementConfig();
                    return currentAdvertStaticConfigInfo;
                }
                // A successful parse becomes the cache, so later getter calls return it directly
                // without reading the file again.
                currentAdvertStaticConfigInfo = ToolsGsonCommon.GsonToBean(json, AppStaticConfigInfo.class);
                if (currentAdvertStaticConfigInfo == null) {
                    loadDefaultLocalAdvertisementConfig();
                    return currentAdvertStaticConfigInfo;
                }
            }
            return currentAdvertStaticConfigInfo;
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the method retries through loadLocalAdvertisementConfig. That method
            // repeats the saved-file steps but reports file-error events, and may itself start the
            // default-file task.
            loadLocalAdvertisementConfig();
            return currentAdvertStaticConfigInfo;
        }
    }

    /**
     * Rebuilds the cache from the file named in preferences, always rereading from disk even if
     * the cache is already filled. It is used as the fallback by the download paths and by the
     * exception path of getAdverAppStaticConfigInfo. Each failure loads the default file and calls
     * fileErrorEvent with the saved name.
     */
    public void loadLocalAdvertisementConfig() {
        String staticConfigFileName = BKPreference.getPreferences("ADVERTISEMENT_APP_STATIC_CONFIG_FILENAME", null);
        if (TextUtils.isEmpty(staticConfigFileName)) {
            loadDefaultLocalAdvertisementConfig();
            // This branch passes the empty or null saved name to fileErrorEvent, because no file
            // name exists yet.
            fileErrorEvent(staticConfigFileName);
            return;
        }
        // A saved name whose file is gone is reported and replaced by the defaults. The outer
        // if/else then ends the method without a return statement.
        if (!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, staticConfigFileName)) {
            loadDefaultLocalAdvertisementConfig();
            fileErrorEvent(staticConfigFileName);
        } else {
            String json = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + staticConfigFileName);
            if (TextUtils.isEmpty(json)) {
                loadDefaultLocalAdvertisementConfig();
                fileErrorEvent(staticConfigFileName);
                return;
            }
            // The parse result replaces the cache even when it is null. The check below then
            // schedules the default file and reports the name.
            currentAdvertStaticConfigInfo = ToolsGsonCommon.GsonToBean(json, AppStaticConfigInfo.class);
            if (currentAdvertStaticConfigInfo == null) {
                loadDefaultLocalAdvertisementConfig();
                fileErrorEvent(staticConfigFileName);
            }
        }
    }

    /**
     * Starts a ReadFileTask for the default file on the shared IO executor and returns at once.
     * The cache is replaced only inside the success callback, so until that callback runs, callers
     * keep seeing the previous value, possibly null.
     */
    private void loadDefaultLocalAdvertisementConfig() {
        new ReadFileTask(new OnReadSuccessCallback() {
            @Override
            public void onReadSuccess(AppStaticConfigInfo configInfo) {
                currentAdvertStaticConfigInfo = configInfo;
            }
        }).executeOnExecutor(ThreadPoolUtils.getInstance().getIOExecuter(), BIKAN_ADVERTISEMENT_STATIC_CONFIG_JSON_FILE_NAME);
    }

    /**
     * Builds a lookup from ad position to its AdStaticConfig from includeAdReqAdPosList. It reads
     * the cache field directly rather than calling getAdverAppStaticConfigInfo, so it returns an
     * empty map when nothing has loaded yet. If two entries share a position, the later one wins.
     * The empty map returned is immutable.
     */
    private Map<Integer, AppStaticConfigInfo.AdStaticConfig> getAdPos2AdStaticConfigMap() {
        if (currentAdvertStaticConfigInfo != null) {
            List<AppStaticConfigInfo.AdStaticConfig> adStaticConfigList = currentAdvertStaticConfigInfo.getIncludeAdReqAdPosList();
            if ((adStaticConfigList == null) || adStaticConfigList.isEmpty()) {
                return Collections.emptyMap();
            }
            // The map is sized to the list length to avoid rehashing. Duplicate positions simply
            // overwrite the earlier entry.
            Map<Integer, AppStaticConfigInfo.AdStaticConfig> adPos2AdStaticConfigMap = new HashMap<>(adStaticConfigList.size());
            for (AppStaticConfigInfo.AdStaticConfig adStaticConfig : adStaticConfigList) {
                adPos2AdStaticConfigMap.put(adStaticConfig.getAdPos(), adStaticConfig);
            }
            return adPos2AdStaticConfigMap;
        }
        return Collections.emptyMap();
    }

    /**
     * Chooses the menu ad position by indexing the configured menu list with a rotation index
     * stored in preferences. Nothing in this class advances that index. Falls back to the fixed
     * position whenever the config, the list or the chosen entry is missing.
     */
    public int getCurrentMenuAdPos() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 182; //默认广告位置
        }
        List<AppStaticConfigInfo.AdStaticConfig> adStaticConfigList = configInfo.getMenuAdPosList();
        if ((adStaticConfigList == null) || adStaticConfigList.isEmpty()) {
            return 182; //默认广告位置
        }
        // The index persists across calls and restarts, so the choice stays stable until something
        // rewrites KEY_MENU_AD_INDEX.
        int adIndex = BKPreference.getPreferences("KEY_MENU_AD_INDEX", DEFAULT_MENU_AD_INDEX);
        // An index past the end wraps back to the first entry and is saved as 0. For example, with
        // a 2-entry list and a stored index of 2, the index becomes 0 and the first entry's
        // position is returned.
        if (adIndex >= adStaticConfigList.size()) {
            BKPreference.setPreferences("KEY_MENU_AD_INDEX", 0);
            return adStaticConfigList.get(0).getAdPos();
        }
        // An index inside the range selects that entry. A null slot in the list falls back to the
        // fixed position below.
        AppStaticConfigInfo.AdStaticConfig adStaticConfig = adStaticConfigList.get(adIndex);
        if (adStaticConfig == null) {
            return 182; //默认广告位置
        }
        return adStaticConfig.getAdPos();
    }

    /**
     * Returns the comma-separated reward-video position list. Each of its three fallbacks also
     * reports requestAdNoAdDataEvent with this method's name and the failing condition, so missing
     * config can be traced in analytics. All three fallbacks return the same fixed list.
     */
    public String getRewardVideoPosListInfo() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getRewardVideoPosListInfo", "configInfo == null");
            return "125,127,143,144,145,172,229,237,230,125,171,378,377,378,232";
        }
        // The position lists for the getters that follow all live in this one AdListDataConfig
        // section. If the section is absent, every one of those getters falls back together.
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getRewardVideoPosListInfo", "adListDataConfig == null");
            return "125,127,143,144,145,172,229,237,230,125,171,378,377,378,232";
        }
        // An empty or null configured string counts as missing and triggers the fixed list.
        String rewardVideoAdListInfo = adListDataConfig.getAdRewardVideoDisplayPos();
        if (TextUtils.isEmpty(rewardVideoAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getRewardVideoPosListInfo", "TextUtils.isEmpty(rewardVideoAdListInfo)");
            return "125,127,143,144,145,172,229,237,230,125,171,378,377,378,232";
        }
        return rewardVideoAdListInfo;
    }
    /**
     * A constant list; it does not consult the loaded config at all.
     */
    public String getNewLuckyPrizePosListInfo() {
        return "255,256,257";
    }
    /**
     * Also a constant list that ignores the loaded config.
     */
    public String getBottomAdPosInfo() {
        return "233,234,235";
    }
    /**
     * Returns the home-screen position list with the same three-level fallback. Its events are
     * tagged "getNewBookShelfPosListInfo", not with this method's name, so look for that tag when
     * searching the event log.
     */
    public String getAdHomePosInfo() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getNewBookShelfPosListInfo", "configInfo == null");
            return "101,238,239,45,387";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getNewBookShelfPosListInfo", "adListDataConfig == null");
            return "101,238,239,45,387";
        }
        String newBookShelfAdListInfo = adListDataConfig.getAdHomePos();
        if (TextUtils.isEmpty(newBookShelfAdListInfo)) {
            LuckyPrizeEventReporter.requestAdNoAdDataEvent("getNewBookShelfPosListInfo", "TextUtils.isEmpty(newBookShelfAdListInfo)");
            return "101,238,239,45,387";
        }
        return newBookShelfAdListInfo;
    }

    /**
     * Returns the expiry list exactly as configured. The result is null when no config is loaded,
     * or whatever the model holds when the section is absent, so callers must check for null.
     */
    public List<AppStaticConfigInfo.AdExpiredConfig> getAdExpiredConfig(){
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return null;
        }
        return configInfo.getAdExpiredDurationList();
    }

    /**
     * Keyword blacklist from the shield section. Either missing level yields null rather than an
     * empty list.
     */
    public List<String> getBlackAdKeyWordList() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return null;
        }
        AppStaticConfigInfo.ShieldAdConfig shieldAdConfig = configInfo.getShieldAdConfig();
        if (shieldAdConfig == null) {
            return null;
        }
        return shieldAdConfig.getBlackList();
    }

    /**
     * Keyword whitelist, read from the same shield section with the same null results.
     */
    public List<String> getWhiteAdKeyWordList() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return null;
        }
        AppStaticConfigInfo.ShieldAdConfig shieldAdConfig = configInfo.getShieldAdConfig();
        if (shieldAdConfig == null) {
            return null;
        }
        return shieldAdConfig.getWhiteList();
    }

    /**
     * Ad positions that take part in shielding, again null when the config or the shield section
     * is missing.
     */
    public List<Integer> getSupportShieldAdPosList() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return null;
        }
        AppStaticConfigInfo.ShieldAdConfig shieldAdConfig = configInfo.getShieldAdConfig();
        if (shieldAdConfig == null) {
            return null;
        }
        return shieldAdConfig.getShieldAdPositionList();
    }


    /**
     * Listen-book counterpart of getCurrentMenuAdPos, using its own preference index. That index
     * is advanced by updateListenBookAdIndex. When the chosen list entry is null, this method
     * returns 228.
     */
    public int getCurrentListenBookAdPos() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 227; //默认广告位置
        }
        List<AppStaticConfigInfo.AdStaticConfig> adStaticConfigList = configInfo.getListenBookAdPosList();
        if ((adStaticConfigList == null) || adStaticConfigList.isEmpty()) {
            return 227; //默认广告位置
        }
        int adIndex = BKPreference.getPreferences("KEY_LISTEN_BOOK_AD_INDEX", DEFAULT_LISTEN_BOOK_AD_INDEX);
        // Wraparound happens here, lazily. For example, with 3 entries and a stored index of 3
        // after three increments, the index is reset to 0 and the first entry's position is
        // returned.
        if (adIndex >= adStaticConfigList.size()) {
            BKPreference.setPreferences("KEY_LISTEN_BOOK_AD_INDEX", 0);
            return adStaticConfigList.get(0).getAdPos();
        }
        AppStaticConfigInfo.AdStaticConfig adStaticConfig = adStaticConfigList.get(adIndex);
        if (adStaticConfig == null) {
            return 228;
        }
        return adStaticConfig.getAdPos();
    }

    /**
     * Advances the listen-book rotation by one, with no upper bound. getCurrentListenBookAdPos
     * wraps it to 0 once it reaches the list size. Starting from 0 on a 2-entry list, the getter
     * sees 1, then 2, which it resets to 0.
     */
    public void updateListenBookAdIndex() {
        int count = BKPreference.getPreferences("KEY_LISTEN_BOOK_AD_INDEX", DEFAULT_LISTEN_BOOK_AD_INDEX);
        BKPreference.setPreferences("KEY_LISTEN_BOOK_AD_INDEX", ++count);
    }

    /**
     * 获取曝光上报地址
     */
    public HashMap<String, String> getAliAdExposureReportUrlMap() {
        // The map is returned exactly as configured, with null when the config or its AliAdConfig
        // section is missing.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return null;
        }
        AppStaticConfigInfo.AliAdConfig aliAdConfig = configInfo.getAliAdConfig();
        if (aliAdConfig == null) {
            return null;
        }
        return aliAdConfig.getAliAdExposureReportUrl();
    }

    /**
     * 获取点击上报地址
     */
    public HashMap<String, String> getAliAdClickReportUrlMap() {
        // Reads the click-report map from the same AliAdConfig section, with the same null
        // results.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return null;
        }
        AppStaticConfigInfo.AliAdConfig aliAdConfig = configInfo.getAliAdConfig();
        if (aliAdConfig == null) {
            return null;
        }
        return aliAdConfig.getAliAdClickReportUrl();
    }

    /**
     * 广告关闭开关
     */
    public boolean getAdCloseSwitch() {
        // The switch defaults to on (true) when the config or its common section is missing. With
        // the section present, only a stored value of 1 means true, so 0 or 2 both give false.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return true;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return true;
        }
        return adCommonConfig.getAdCloseSwitch() == 1;
    }

    /**
     * 获取BookView广告位
     */
    public String getBookViewAdPosInfo() {
        // If the config, the list section or the configured string is missing, the fixed single
        // position "5" is used.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "5";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "5";
        }
        String bookViewAdPos = adListDataConfig.getAdBookViewAdPos();
        if (TextUtils.isEmpty(bookViewAdPos)) {
            return "5";
        }
        return bookViewAdPos;
    }
    /**
     * Splash positions follow the same three-level fallback, with "1,48,49" when any level is
     * missing or empty.
     */
    public String getAdSplashPosInfo() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "1,48,49";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "1,48,49";
        }
        String bookViewAdPos = adListDataConfig.getAdSplashAdPos();
        if (TextUtils.isEmpty(bookViewAdPos)) {
            return "1,48,49";
        }
        return bookViewAdPos;
    }
    /**
     * Bottom-banner position, defaulting to "19" under the same rules.
     */
    public String getAdBottomBannerPosInfo() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "19";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "19";
        }
        String bottomBannerAdPos = adListDataConfig.getAdBottomBannerAdPos();
        if (TextUtils.isEmpty(bottomBannerAdPos)) {
            return "19";
        }
        return bottomBannerAdPos;
    }
    /**
     * New lucky-prize list. The fixed list is used when the config, its section or the configured
     * string is missing.
     */
    public String getAdNewLuckyPrizePosInfo() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "304,305,306,345,346,353,349,350,354,388,389";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "304,305,306,345,346,353,349,350,354,388,389";
        }
        String adNewLuckyPrizePos = adListDataConfig.getAdNewLuckyPrizePos();
        if (TextUtils.isEmpty(adNewLuckyPrizePos)) {
            return "304,305,306,345,346,353,349,350,354,388,389";
        }
        return adNewLuckyPrizePos;
    }

    /**
     * Older lucky-prize list from getAdOldLuckyPrizePos, with a long fixed default.
     */
    public String getLuckyPrizeAdPosInfo() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "66,64,36,38,68,39,31,263,264,269,265,266,267,270,271,27,63,268,33,65,272,273";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "66,64,36,38,68,39,31,263,264,269,265,266,267,270,271,27,63,268,33,65,272,273";
        }
        String luckyPrizeAdPos = adListDataConfig.getAdOldLuckyPrizePos();
        if (TextUtils.isEmpty(luckyPrizeAdPos)) {
            return "66,64,36,38,68,39,31,263,264,269,265,266,267,270,271,27,63,268,33,65,272,273";
        }
        return luckyPrizeAdPos;
    }

    /**
     * Task-center list, returned as configured or replaced by the fixed default when empty.
     */
    public String getTaskCenterLuckyPrizeAdPosInfo() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "104,105,106,107,108,109,111,114,115,119";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "104,105,106,107,108,109,111,114,115,119";
        }
        String taskCenterAdId = adListDataConfig.getAdTaskCenterAdPos();
        if (TextUtils.isEmpty(taskCenterAdId)) {
            return "104,105,106,107,108,109,111,114,115,119";
        }
        return taskCenterAdId;
    }

    /**
     * 活动位置幸运福利广告ID
     */
    public String getSpecialLocationLPAdPosInfo() {
        // The only list getter in this group that may splice an extra position into the configured
        // string, through getLuckPrizeAdPos with getSpecialLocationInsert. The fixed defaults
        // above are returned without that insertion.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "298,299,302,303,300,301";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "298,299,302,303,300,301";
        }
        String adId = adListDataConfig.getAdSpecialLocationLPAdListInfo();
        if (TextUtils.isEmpty(adId)) {
            return "298,299,302,303,300,301";
        }
        // For example, a configured "298,299,302" with an insert position of 2 becomes
        // "298,376,299,302". An insert position of 0 leaves the string unchanged.
        adId = getLuckPrizeAdPos(adId, getSpecialLocationInsert());
        return adId;
    }

    /**
     * 获取书籍页其他广告ID
     */
    public String getAdBookViewOtherInfo() {
        // The fixed "other" list is used when the config, its section or the configured string is
        // missing.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "310,384,357,358,375,382,383,50";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "310,384,357,358,375,382,383,50";
        }
        String adId = adListDataConfig.getAdBookViewOtherAdPos();
        if (TextUtils.isEmpty(adId)) {
            return "310,384,357,358,375,382,383,50";
        }
        return adId;
    }

    /**
     * 获取短视频广告ID列表
     */
    public String getShortVideoAdInfo() {
        // Short-video positions, with the fixed default used on any missing level.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "701,603,604,605,606";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "701,603,604,605,606";
        }
        String adId = adListDataConfig.getAdShortVideoAdPos();
        if (TextUtils.isEmpty(adId)) {
            return "701,603,604,605,606";
        }
        return adId;
    }

    /**
     * 获取下载类广告app有效下载时长
     */
    public int getDownloadAdEffectiveDownloadDuration() {
        // The configured duration is returned as-is. The default constant is used only when there
        // is no config or no download-ad section.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return DOWNLOAD_AD_DEFAULT_EFFECTIVE_DURATION;
        }
        AppStaticConfigInfo.BookViewBottomDownloadAdConfig bookViewBottomDownloadAdConfig = configInfo.getBookViewBottomDownloadAdConfig();
        if (bookViewBottomDownloadAdConfig == null) {
            return DOWNLOAD_AD_DEFAULT_EFFECTIVE_DURATION;
        }
        return bookViewBottomDownloadAdConfig.getEffectiveDownloadDuration();
    }

    /**
     * 获取下载类广告app记录个数
     */
    public int getDownloadAdRecordAppCount() {
        // Record count, with the default only for a missing config or section. A configured 0 is
        // returned unchanged.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return DOWNLOAD_AD_DEFAULT_RECORD_COUNT;
        }
        AppStaticConfigInfo.BookViewBottomDownloadAdConfig bookViewBottomDownloadAdConfig = configInfo.getBookViewBottomDownloadAdConfig();
        if (bookViewBottomDownloadAdConfig == null) {
            return DOWNLOAD_AD_DEFAULT_RECORD_COUNT;
        }
        return bookViewBottomDownloadAdConfig.getRecordAppCount();
    }

    /**
     * 获取下载类广告app本地数据显示天数
     */
    public int getDownloadAdLocalDataShowDays() {
        // Show-day count, under the same rule: a present section always wins, even with 0.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return DOWNLOAD_AD_DEFAULT_SHOW_DAYS;
        }
        AppStaticConfigInfo.BookViewBottomDownloadAdConfig bookViewBottomDownloadAdConfig = configInfo.getBookViewBottomDownloadAdConfig();
        if (bookViewBottomDownloadAdConfig == null) {
            return DOWNLOAD_AD_DEFAULT_SHOW_DAYS;
        }
        return bookViewBottomDownloadAdConfig.getLocalAppShowDays();
    }

    /**
     * Inserts the position "376" into a comma-separated list at a 1-based slot. Slot 1 prepends
     * it, a slot one past the last entry appends it, and a slot further out leaves the list
     * unchanged. Any exception, including a non-numeric entry in the rebuild path, also returns
     * the input unchanged.
     */
    private String getLuckPrizeAdPos(String AdPos, int positon) {
        // A slot of 0 means no insertion. The insert getters turn any configured value of 0 or
        // below into 0, so callers of this method never pass a negative slot.
        if (positon == 0) {
            return AdPos;
        }
        try {
            String regionPos = "376";
            String[] adPosList = AdPos.split(",");
            if (adPosList == null || adPosList.length == 0) {
                return AdPos;
            }
            // A slot more than one past the end cannot be honoured. For example, with 3 entries
            // and slot 5, 3 is less than 4, so the list is returned as-is.
            if (adPosList.length < positon - 1) {
                return AdPos;
            }
            // Prepending concatenates strings without parsing the entries, so non-numeric entries
            // survive on this path.
            if (positon == 1) {
                return regionPos + "," + AdPos;
            }
            // One past the end appends. For example, "298,299,302" with slot 4 gives
            // "298,299,302,376".
            if (adPosList.length == positon - 1) {
                return AdPos + "," + regionPos;
            }
            String result = "";
            // A middle slot rebuilds the list, writing "376," just before the entry at index
            // slot-1. For example, "1,2,3" with slot 3 gives "1,2,376,3". Each entry goes through
            // Integer.parseInt, so an entry like "07" comes out as "7", and an entry with spaces
            // throws.
            for (int i = 0; i < adPosList.length; i++) {
                int currentPos = Integer.parseInt(adPosList[i]);
                if (i == positon - 1) {
                    result += regionPos + ",";
                }
                if (i == adPosList.length - 1) {
                    result += currentPos;
                } else {
                    result += currentPos + ",";
                }
            }
            return result;
        } catch (Exception e) {
        }

        return AdPos;
    }


    /**
     * First-screen list. A configured value is passed through getLuckPrizeAdPos with the
     * first-screen insert slot, while the fixed fallback string is returned untouched.
     */
    public String getFirstScreenAdConfig() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "66,64,36,38,68,39,31";
        }
        if (configInfo == null) {
            return "66,64,36,38,68,39,31";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "66,64,36,38,68,39,31";
        }
        String adFirstDisplayAdPos = adListDataConfig.getAdFirstDisplayAdPos();
        if (TextUtils.isEmpty(adFirstDisplayAdPos)) {
            return "66,64,36,38,68,39,31";
        }

        // For example, "66,64,36" with a first-screen insert of 1 becomes "376,66,64,36".
        return getLuckPrizeAdPos(adFirstDisplayAdPos, getFirstScreenInsert());
    }

    public String getSecondScreenAdConfig() {

        // Second-screen list, using the same pattern as the first screen but with the
        // second-screen insert slot.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "263,264,269,265,266,267,270,271";
        }
        if (configInfo == null) {
            return "263,264,269,265,266,267,270,271";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "263,264,269,265,266,267,270,271";
        }
        String adSecondDisplayAdPos = adListDataConfig.getAdSecondDisplayAdPos();
        if (TextUtils.isEmpty(adSecondDisplayAdPos)) {
            return "263,264,269,265,266,267,270,271";
        }

        return getLuckPrizeAdPos(adSecondDisplayAdPos, getSecondScreenInsert());
    }

    public String getThirdScreenAdConfig() {
        // Third-screen list, using the same pattern with the third-screen insert slot.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "27,63,268,33,65,272,273";
        }
        if (configInfo == null) {
            return "27,63,268,33,65,272,273";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "27,63,268,33,65,272,273";
        }
        String adThirdDisplayAdPos = adListDataConfig.getAdThirdDisplayAdPos();
        if (TextUtils.isEmpty(adThirdDisplayAdPos)) {
            return "27,63,268,33,65,272,273";
        }
        return getLuckPrizeAdPos(adThirdDisplayAdPos, getThirdScreenInsert());
    }

    public boolean signAdDialogOpen() {
        // Sign-in ad dialog switch: true when the config or its section is missing, otherwise true
        // only for a stored value of 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return true;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return true;
        }
        return adCommonConfig.getSignAdSwitch() == 1;
    }

    public boolean sensorAdRequestOpen() {
        // Sensor ad request switch, using the same rule: true when missing, otherwise only a value
        // of 1 means on.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return true;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return true;
        }
        return adCommonConfig.getSensorAdRequestSwitch() == 1;
    }

    public boolean customAdDownloadDialogOpen() {
        // This switch defaults to false, so the custom download dialog stays off unless the config
        // explicitly sets it to 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return false;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return false;
        }
        return adCommonConfig.getCustomAdDownloadDialogSwitch() == 1;
    }

    public int getGdtInstallOrOpenDialogCount() {
        // Returns the configured count as-is, or 0 when the config or its common section is
        // missing.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 0;
        }
        return adCommonConfig.getInstallOrOpenDialogCount();
    }

    public String getFirstOptAdConfig() {
        // First optimized list, with the fixed default used whenever any level is missing or
        // empty.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "304,305,306,307,308,309";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "304,305,306,307,308,309";
        }
        String adFirstDisplayOptPos = adListDataConfig.getAdFirstOptDisplayAdPos();
        if (TextUtils.isEmpty(adFirstDisplayOptPos)) {
            return "304,305,306,307,308,309";
        }
        return adFirstDisplayOptPos;
    }

    public String getSecondOptAdConfig() {
        // A missing config or section yields the fixed list, but an empty configured string yields
        // null, so callers must handle both a string and null.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "345,346,347,348,353,355";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "345,346,347,348,353,355";
        }
        String adFirstDisplayOptPos = adListDataConfig.getAdSecondOptDisplayAdPos();
        if (TextUtils.isEmpty(adFirstDisplayOptPos)) {
            return null;
        }
        return adFirstDisplayOptPos;
    }

    public String getThirdOptAdConfig() {
        // Same behaviour as the second list: a fixed default for a missing config or section, and
        // null for an empty configured value.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "349,350,351,352,354,356";
        }
        AppStaticConfigInfo.AdListDataConfig adListDataConfig = configInfo.getAdListDataConfig();
        if (adListDataConfig == null) {
            return "349,350,351,352,354,356";
        }
        String adFirstDisplayOptPos = adListDataConfig.getAdThirdOptDisplayAdPos();
        if (TextUtils.isEmpty(adFirstDisplayOptPos)) {
            return null;
        }
        return adFirstDisplayOptPos;
    }

    /**
     * Converts the configured delay to milliseconds by multiplying by 1000. A configured 0 is
     * first raised to 1, giving 1000. For example, 2.5 gives 2500. The cast truncates, so 0.0015
     * gives 1.
     */
    public long getReloadDelay() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 1000;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 1000;
        }
        float reloadDelay = adCommonConfig.getReloadDelay();
        if (reloadDelay == 0) {
            reloadDelay = 1;
        }
        return (long) (reloadDelay * 1000);
    }

    /**
     * First-entry load delay, using the same float-times-1000 conversion, with 0 treated as 1 and
     * so giving 1000.
     */
    public long getFirstEnterLoadDelay() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 1000;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 1000;
        }
        float firstEnterLoadDelay = adCommonConfig.getFirstEnterInLoadDelay();
        if (firstEnterLoadDelay == 0) {
            firstEnterLoadDelay = 1;
        }
        return (long) (firstEnterLoadDelay * 1000);
    }

    /**
     * Load-more delay, converted the same way, where a configured 0 also becomes 1000.
     */
    public long getLoadMoreDelay() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 1000;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 1000;
        }
        float loadMoreDelay = adCommonConfig.getLoadMoreDelay();
        if (loadMoreDelay == 0) {
            loadMoreDelay = 1;
        }
        return (long) (loadMoreDelay * 1000);
    }

    /**
     * Returns 300000 when the config, its section or a configured value of 0 leaves nothing to
     * use. Otherwise the configured number is multiplied by 1000 in int arithmetic and then
     * widened to long. For example, 120 gives 120000.
     */
    public long getForegroundSplashAdDelay() {
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 300000;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 300000;
        }
        int isMinute = adCommonConfig.getForegroundSplashAdDelay();
        if (isMinute == 0) {
            return 300000;
        }

        return (long) (isMinute * 1000);
    }

    public boolean userCenterAdButtonShow() {
        // The user-center ad button shows by default and hides only when the config is present
        // with a value other than 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return true;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return true;
        }
        return adCommonConfig.getUserCenterAdButtonShow() == 1;
    }


    public int getOnlineRetailersAdAnimationInterval() {
        // Animation interval, where 3 replaces a missing config, a missing section or a configured
        // 0.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 3;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 3;
        }
        int onlineRetailersAdAnimationInterval = adCommonConfig.getOnlineRetailersAdAnimationInterval();
        if (onlineRetailersAdAnimationInterval == 0) {
            return 3;
        }

        return onlineRetailersAdAnimationInterval;
    }

    public int getChapterEndStartNum() {
        // Chapter-end start number: any value of 0 or below, as well as a missing level, becomes
        // 4.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 4;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return 4;
        }
        if (chapterEndAdConfig.getStartNum() <= 0) {
            return 4;
        }

        return chapterEndAdConfig.getStartNum();
    }

    public int getChapterEndValidRead() {
        // Valid-read threshold, where a value of 0 or below, or any missing level, becomes 10.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 10;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return 10;
        }
        if (chapterEndAdConfig.getValidRead() <= 0) {
            return 10;
        }

        return chapterEndAdConfig.getValidRead();
    }

    public int getShowAdType() {
        // Only ad types 1 to 3 are accepted, and anything else falls back to 1. For example, a
        // configured 4 or 0 returns 1, while 2 returns 2.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 1;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return 1;
        }
        int showAdType = chapterEndAdConfig.getShowAdType();
        if (showAdType < 1 || showAdType > 3) {
            return 1;
        }

        return showAdType;
    }

    public int getRewardVideoBrowseTimes() {
        // Reward-video browse count, where a value of 0 or below, or any missing level, becomes 5.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 5;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return 5;
        }
        if (chapterEndAdConfig.getRewardVideoBrowseTimes() <= 0) {
            return 5;
        }
        return chapterEndAdConfig.getRewardVideoBrowseTimes();
    }

    public int getInterstitialAdBrowseTimes() {
        // Interstitial browse count, using the same floor-and-default rule with 5.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 5;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return 5;
        }
        if (chapterEndAdConfig.getInterstitialAdBrowseTimes() <= 0) {
            return 5;
        }

        return chapterEndAdConfig.getInterstitialAdBrowseTimes();
    }

    public int getNativeBrowseTimes() {
        // Native-ad browse count, also defaulting to 5 for missing or non-positive values.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 5;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return 5;
        }
        if (chapterEndAdConfig.getNativeBrowseTimes() <= 0) {
            return 5;
        }

        return chapterEndAdConfig.getNativeBrowseTimes();
    }

    public boolean groMoreFetchMode() {
        // This mode is off unless the common section is present and holds exactly 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return false;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return false;
        }
        return adCommonConfig.getGroMoreFetchMode() == 1;
    }

    public boolean getZkAdOrder() {
        // Order flag from the NewLuckyPrizeZK section, false unless it is set to 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return false;
        }
        AppStaticConfigInfo.NewLuckyPrizeZK newLuckyPrizeZK = configInfo.getNewLuckyPrizeZK();
        if (newLuckyPrizeZK == null) {
            return false;
        }

        return newLuckyPrizeZK.getZkAdOrder() == 1;
    }

    public boolean getBottomAdOrder() {
        // Bottom-ad order flag from the same section, false unless it is set to 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return false;
        }
        AppStaticConfigInfo.NewLuckyPrizeZK newLuckyPrizeZK = configInfo.getNewLuckyPrizeZK();
        if (newLuckyPrizeZK == null) {
            return false;
        }
        return newLuckyPrizeZK.getBottomAdOrder() == 1;
    }

    public boolean getCheckAdLoadLimitStateSwitch() {
        // The load-limit check is disabled unless the dedicated section exists and its switch
        // equals 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return false;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return false;
        }
        return checkAdLoadLimitStateConfig.getCheckAdLoadLimitStateSwitch() == 1;
    }

    public int getBDadLoadLimitFrequency() {
        // Per-network load-limit frequency: 50 replaces a missing config, a missing section or any
        // value of 0 or below. The four getters that follow apply the same rule to their own
        // network fields.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 50;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return 50;
        }
        if (checkAdLoadLimitStateConfig.getBDadLoadLimitFrequency() <= 0) {
            return 50;
        }

        return checkAdLoadLimitStateConfig.getBDadLoadLimitFrequency();
    }

    public int getRequestAdInfoDelay() {
        // Replaces only a configured 0 with 10. Any other configured number, including one below
        // zero, is returned unchanged.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 10;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 10;
        }
        int ad = adCommonConfig.getReuqestAdInfoDelay();
        if (ad == 0) {
            ad = 10;
        }
        return ad;
    }


    public int getKSadLoadLimitFrequency() {
        // Uses the same 50 fallback as the first frequency getter, applied to its own field.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 50;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return 50;
        }
        if (checkAdLoadLimitStateConfig.getKSadLoadLimitFrequency() <= 0) {
            return 50;
        }

        return checkAdLoadLimitStateConfig.getKSadLoadLimitFrequency();
    }

    public int getCSJadLoadLimitFrequency() {
        // Same 50 fallback for non-positive or missing values.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 50;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return 50;
        }
        if (checkAdLoadLimitStateConfig.getCSJadLoadLimitFrequency() <= 0) {
            return 50;
        }

        return checkAdLoadLimitStateConfig.getCSJadLoadLimitFrequency();
    }

    public int getVIVOadLoadLimitFrequency() {
        // Same 50 fallback for non-positive or missing values.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 50;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return 50;
        }
        if (checkAdLoadLimitStateConfig.getVIVOadLoadLimitFrequency() <= 0) {
            return 50;
        }

        return checkAdLoadLimitStateConfig.getVIVOadLoadLimitFrequency();
    }

    public int getGDTadLoadLimitFrequency() {
        // Same 50 fallback, which is also used for this network's frequency field.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 50;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return 50;
        }
        if (checkAdLoadLimitStateConfig.getGDTadLoadLimitFrequency() <= 0) {
            return 50;
        }

        return checkAdLoadLimitStateConfig.getGDTadLoadLimitFrequency();
    }

    public int getBDadLoadLimitTime() {
        // Per-network load-limit time: 10 replaces any missing level or a value of 0 or below. The
        // next four getters follow this pattern for their own fields.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 10;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return 10;
        }
        if (checkAdLoadLimitStateConfig.getBDadLoadLimitTime() <= 0) {
            return 10;
        }

        return checkAdLoadLimitStateConfig.getBDadLoadLimitTime();
    }

    public int getKSadLoadLimitTime() {
        // Uses the same 10 fallback for non-positive or missing values.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 10;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return 10;
        }
        if (checkAdLoadLimitStateConfig.getKSadLoadLimitTime() <= 0) {
            return 10;
        }

        return checkAdLoadLimitStateConfig.getKSadLoadLimitTime();
    }

    public int getCSJadLoadLimitTime() {
        // Same 10 fallback.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 10;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return 10;
        }
        if (checkAdLoadLimitStateConfig.getCSJadLoadLimitTime() <= 0) {
            return 10;
        }

        return checkAdLoadLimitStateConfig.getCSJadLoadLimitTime();
    }

    public int getVIVOadLoadLimitTime() {
        // Same 10 fallback.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 10;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return 10;
        }
        if (checkAdLoadLimitStateConfig.getVIVOadLoadLimitTime() <= 0) {
            return 10;
        }

        return checkAdLoadLimitStateConfig.getVIVOadLoadLimitTime();
    }

    public int getGDTadLoadLimit() {
        // Same 10 fallback, applied to getGDTadLoadLimit.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 10;
        }
        AppStaticConfigInfo.CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig = configInfo.getCheckAdLoadLimitStateConfig();
        if (checkAdLoadLimitStateConfig == null) {
            return 10;
        }
        if (checkAdLoadLimitStateConfig.getGDTadLoadLimit() <= 0) {
            return 10;
        }

        return checkAdLoadLimitStateConfig.getGDTadLoadLimit();
    }


    public List<AppStaticConfigInfo.AdCodeStopFetch> getCsjAdCodeStopFetchConfig() {
        // The stop-fetch list is returned as configured, or null when the config or its section is
        // missing.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return null;
        }
        AppStaticConfigInfo.AdCodeStopFetchConfig adCodeStopFetchConfig = configInfo.getAdCodeStopFetchConfig();
        if (adCodeStopFetchConfig == null) {
            return null;
        }
        return adCodeStopFetchConfig.getCsjConfig();
    }

    public List<AppStaticConfigInfo.AdCodeStopFetch> getGdtAdCodeStopFetchConfig() {
        // Second stop-fetch list from the same section, with the same null results.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return null;
        }
        AppStaticConfigInfo.AdCodeStopFetchConfig adCodeStopFetchConfig = configInfo.getAdCodeStopFetchConfig();
        if (adCodeStopFetchConfig == null) {
            return null;
        }
        return adCodeStopFetchConfig.getGdtConfig();
    }

    public boolean adCodeStopFetchOpen() {
        // Stop-fetch is off unless the common section holds exactly 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return false;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return false;
        }
        return adCommonConfig.getAdCodeStopFetch() == 1;
    }

    public int getFirstScreenInsert() {
        // Insert slot for the first-screen list. Values of 0 or below are clamped to 0, which
        // getLuckPrizeAdPos treats as no insertion.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.NewLuckyPrizeZK newLuckyPrizeZK = configInfo.getNewLuckyPrizeZK();
        if (newLuckyPrizeZK == null) {
            return 0;
        }
        if (newLuckyPrizeZK.getFirstScreenInsert() <= 0) {
            return 0;
        }

        return newLuckyPrizeZK.getFirstScreenInsert();
    }

    public int getSecondScreenInsert() {
        // Second-screen insert slot, clamped the same way so that a missing or non-positive value
        // disables the splice.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.NewLuckyPrizeZK newLuckyPrizeZK = configInfo.getNewLuckyPrizeZK();
        if (newLuckyPrizeZK == null) {
            return 0;
        }
        if (newLuckyPrizeZK.getSecondScreenInsert() <= 0) {
            return 0;
        }

        return newLuckyPrizeZK.getSecondScreenInsert();
    }

    public int getThirdScreenInsert() {
        // Third-screen insert slot, where 0 means the list is returned unchanged.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.NewLuckyPrizeZK newLuckyPrizeZK = configInfo.getNewLuckyPrizeZK();
        if (newLuckyPrizeZK == null) {
            return 0;
        }
        if (newLuckyPrizeZK.getThirdScreenInsert() <= 0) {
            return 0;
        }

        return newLuckyPrizeZK.getThirdScreenInsert();
    }

    public int getSpecialLocationInsert() {
        // Insert slot used by getSpecialLocationLPAdPosInfo, where 0 or below also means no
        // insertion.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.NewLuckyPrizeZK newLuckyPrizeZK = configInfo.getNewLuckyPrizeZK();
        if (newLuckyPrizeZK == null) {
            return 0;
        }
        if (newLuckyPrizeZK.getSpecialLocationInsert() <= 0) {
            return 0;
        }

        return newLuckyPrizeZK.getSpecialLocationInsert();
    }

    public boolean getAuthorRewardAdType() {
        // Author reward type flag, false unless the chapter-end section is present with a value of
        // 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return false;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return false;
        }
        return chapterEndAdConfig.getAuthorRewardAdType() == 1;
    }

    public int getAuthorRewardInterval() {
        // The interval is returned as configured, with 0 when the config or its section is
        // missing.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return 0;
        }
        return chapterEndAdConfig.getAuthorRewardShowInterval();
    }

    public int getAuthorRewardVideoBrowseTimes() {
        // Author reward-video browse count, where 1 replaces any missing level or a value of 0 or
        // below.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 1;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return 1;
        }
        if (chapterEndAdConfig.getAuthorRewardVideoBrowseTimes() <= 0) {
            return 1;
        }

        return chapterEndAdConfig.getAuthorRewardVideoBrowseTimes();
    }

    public int getAuthorInterstitialAdBrowseTimes() {
        // Author interstitial browse count, using the same minimum-of-1 fallback.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 1;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return 1;
        }
        if (chapterEndAdConfig.getAuthorInterstitialAdBrowseTimes() <= 0) {
            return 1;
        }

        return chapterEndAdConfig.getAuthorInterstitialAdBrowseTimes();
    }

    public int getBottomAdCacheCount() {
        // The cache count never drops below 1: missing levels and values of 0 or below both give
        // 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 1;
        }
        AppStaticConfigInfo.BottomAdOptConfig bottomAdOptConfig = configInfo.getBottomAdOptConfig();
        if (bottomAdOptConfig == null) {
            return 1;
        }
        int cacheCount = bottomAdOptConfig.getCacheCount();
        if (cacheCount <= 0) {
            return  1;
        }
        return cacheCount;
    }

    public long getBookViewAdUnUsedDelay() {
        // The configured value is returned unchanged, with 0 when the config or the bottom-ad
        // section is missing.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig bottomAdOptConfig = configInfo.getBottomAdOptConfig();
        if (bottomAdOptConfig == null) {
            return 0;
        }
        return bottomAdOptConfig.getBookViewAdShowInBottomExpired();

    }

    public List<AppStaticConfigInfo.BottomAdOptConfig.RefreshByCpm> getBottomRefreshDelayByEcpm() {
        // Returns null both when the config or section is missing and when the list is empty, so
        // callers only need a null check before iterating.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return null;
        }
        AppStaticConfigInfo.BottomAdOptConfig bottomAdOptConfig = configInfo.getBottomAdOptConfig();
        if (bottomAdOptConfig == null) {
            return null;
        }
         List<AppStaticConfigInfo.BottomAdOptConfig.RefreshByCpm> list = bottomAdOptConfig.getRefreshByCpmList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list;
    }


    public int getNightRefreshStartTimeHour() {
        // Start hour of the timed refresh window. With no config every part of the window reads 0,
        // so the start and end are both 00:00.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig bottomAdOptConfig = configInfo.getBottomAdOptConfig();
        if (bottomAdOptConfig == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig.RefreshByTime refreshByTime = bottomAdOptConfig.getRefreshByTime();
        if (refreshByTime == null) {
            return 0;
        }
        return refreshByTime.getRefreshStartTimeHour();
    }

    public int getNightRefreshStartTimeMinute() {
        // Start minute of the window, read raw from RefreshByTime with 0 on any missing level.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig bottomAdOptConfig = configInfo.getBottomAdOptConfig();
        if (bottomAdOptConfig == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig.RefreshByTime refreshByTime = bottomAdOptConfig.getRefreshByTime();
        if (refreshByTime == null) {
            return 0;
        }
        return refreshByTime.getRefreshStartTimeMinute();
    }


    public int getNightRefreshEndHour() {
        // End hour of the window, also raw, with 0 on any missing level.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig bottomAdOptConfig = configInfo.getBottomAdOptConfig();
        if (bottomAdOptConfig == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig.RefreshByTime refreshByTime = bottomAdOptConfig.getRefreshByTime();
        if (refreshByTime == null) {
            return 0;
        }
        return refreshByTime.getRefreshEndTimeHour();
    }

    public int getNightRefreshEndMinute() {
        // End minute of the window, using the same rules as the other three window parts.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig bottomAdOptConfig = configInfo.getBottomAdOptConfig();
        if (bottomAdOptConfig == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig.RefreshByTime refreshByTime = bottomAdOptConfig.getRefreshByTime();
        if (refreshByTime == null) {
            return 0;
        }
        return refreshByTime.getRefreshEndTimeMinute();
    }

    public int getNightRefreshDelay() {
        // Returns the timed refresh delay in milliseconds: 15000 for any missing level or a
        // configured 0, otherwise the configured value times 1000. For example, 20 gives 20000.
        int RequestAdDelay = 15000;
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return RequestAdDelay;
        }
        AppStaticConfigInfo.BottomAdOptConfig bottomAdOptConfig = configInfo.getBottomAdOptConfig();
        if (bottomAdOptConfig == null) {
            return RequestAdDelay;
        }
        AppStaticConfigInfo.BottomAdOptConfig.RefreshByTime refreshByTime = bottomAdOptConfig.getRefreshByTime();
        if (refreshByTime == null) {
            return RequestAdDelay;
        }
        int delay = refreshByTime.getRefreshDelay();
        if (delay == 0) {
            return 15000;
        }
        return delay * 1000;
    }

    public int getBottomAdHeight() {
        // Bottom ad height as configured, or 0 when the config or section is missing.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig bottomAdOptConfig = configInfo.getBottomAdOptConfig();
        if (bottomAdOptConfig == null) {
            return 0;
        }
        return bottomAdOptConfig.getBottomAdHeight();
    }

    public int getStartChapterNum() {
        // Exposure start chapter, returned raw with 0 on any missing level.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BottomAdOptConfig bottomAdOptConfig = configInfo.getBottomAdOptConfig();
        if (bottomAdOptConfig == null) {
            return 0;
        }
        return bottomAdOptConfig.getExposureStartChapterNum();
    }

    public int getBookViewAdInternal() {
        // Book-view ad interval, where 2 replaces a missing config, a missing section or a
        // configured 0.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 2;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 2;
        }
        int bookViewAdInternal = adCommonConfig.getBookViewAdInternal();
        if (bookViewAdInternal == 0) {
            return 2;
        }

        return bookViewAdInternal;
    }

    public boolean getCsjSplashCardSwitch() {
        // This card switch defaults to on and turns off only when the config is present with a
        // value other than 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return true;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return true;
        }
        return adCommonConfig.getCsjSplashCardSwitch() == 1;
    }

    public int getNativeAdGuide() {
        // Native ad guide value, where 2 replaces any missing level or a value of 0 or below.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 2;
        }
        AppStaticConfigInfo.ChapterEndAdConfig chapterEndAdConfig = configInfo.getChapterEndAdConfig();
        if (chapterEndAdConfig == null) {
            return 2;
        }
        if (chapterEndAdConfig.getNativeAdGuide() <= 0) {
            return 2;
        }

        return chapterEndAdConfig.getNativeAdGuide();
    }

    public int getBookViewClickMaxClickCount() {
        // CTR click limit as configured, or 0 when the config or the CTR section is missing.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BookViewCTRConfig bookViewCTRConfig = configInfo.getBookViewCTRConfig();
        if (bookViewCTRConfig == null) {
            return 0;
        }
        return bookViewCTRConfig.getClickCount();
    }

    public int getBookViewReadChapterNum() {
        // CTR chapter threshold, returned raw with 0 on any missing level.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BookViewCTRConfig bookViewCTRConfig = configInfo.getBookViewCTRConfig();
        if (bookViewCTRConfig == null) {
            return 0;
        }
        return bookViewCTRConfig.getReadTotalChapterNum();
    }


    public boolean bookViewCTROpen() {
        // The CTR feature is off unless the CTR section is present with a value of 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return false;
        }
        AppStaticConfigInfo.BookViewCTRConfig bookViewCTRConfig = configInfo.getBookViewCTRConfig();
        if (bookViewCTRConfig == null) {
            return false;
        }
        return bookViewCTRConfig.getCtrOpen() == 1;
    }


    public int getBVStartTimeHour() {
        // The CTR window start hour comes from a nested CTRTime object, and any missing level
        // yields 0.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BookViewCTRConfig bookViewCTRConfig = configInfo.getBookViewCTRConfig();
        if (bookViewCTRConfig == null) {
            return 0;
        }

        AppStaticConfigInfo.CTRTime ctrTime = bookViewCTRConfig.getCtrTime();
        if (ctrTime == null) {
            return 0;
        }
        return ctrTime.getStartTimeHour();
    }

    public int getBVStartTimeMinute() {
        // CTR window start minute, under the same 0-on-missing rule.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BookViewCTRConfig bookViewCTRConfig = configInfo.getBookViewCTRConfig();
        if (bookViewCTRConfig == null) {
            return 0;
        }

        AppStaticConfigInfo.CTRTime ctrTime = bookViewCTRConfig.getCtrTime();
        if (ctrTime == null) {
            return 0;
        }
        return ctrTime.getStartTimeMinute();
    }

    public int getBVEndHour() {
        // CTR window end hour, with 0 on any missing level.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BookViewCTRConfig bookViewCTRConfig = configInfo.getBookViewCTRConfig();
        if (bookViewCTRConfig == null) {
            return 0;
        }

        AppStaticConfigInfo.CTRTime ctrTime = bookViewCTRConfig.getCtrTime();
        if (ctrTime == null) {
            return 0;
        }
        return ctrTime.getEndTimeHour();
    }


    public int getBVEndMinute() {
        // CTR window end minute. When nothing is configured, the whole CTR window reads 00:00 to
        // 00:00.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.BookViewCTRConfig bookViewCTRConfig = configInfo.getBookViewCTRConfig();
           if (bookViewCTRConfig == null) {
            return 0;
        }

        AppStaticConfigInfo.CTRTime ctrTime = bookViewCTRConfig.getCtrTime();
           if (ctrTime == null) {
            return 0;
        }
           return ctrTime.getEndTimeMinute();
    }

    public List<AppStaticConfigInfo.SplashFetchConfig.FetchConfig> getFetchConfigList() {
        // Returns the splash fetch list as configured, or null when the config, the section or the
        // list is missing. An empty list is returned as-is.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return null;
        }
        AppStaticConfigInfo.SplashFetchConfig splashFetchConfig = configInfo.getSplashFetchConfig();
        if (null == splashFetchConfig) {
            return null;
        }
        List<AppStaticConfigInfo.SplashFetchConfig.FetchConfig> list = splashFetchConfig.getFetchList();
        if (null == list) {
            return null;
        }
        return list;
    }

    public String getNewFloatAdRewardVideoName() {
        // Fixed text is used when the config or the section is missing, or when the configured
        // name is empty.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "点击看视频免广告";
        }
        AppStaticConfigInfo.NewFloatAdRewardVideo newFloatAdRewardVideo = configInfo.getNewFloatAdRewardVideo();
        if (newFloatAdRewardVideo == null) {
            return "点击看视频免广告";
        }
        if (TextUtils.isEmpty(newFloatAdRewardVideo.getRewardVideoName())) {
            return "点击看视频免广告";
        }
        return newFloatAdRewardVideo.getRewardVideoName();
    }

    /**
     * 悬浮广告页看视频免广告动画总开关
     */
    public boolean getNewFloatRewardVideoAnimationSwitch() {
        // The animation stays off unless the section is present with a value of 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return false;
        }
        AppStaticConfigInfo.NewFloatAdRewardVideo newFloatAdRewardVideo = configInfo.getNewFloatAdRewardVideo();
        if (newFloatAdRewardVideo == null) {
            return false;
        }
        return newFloatAdRewardVideo.getRewardVideoAnimationSwitch() == 1;
    }

    public boolean getRewardVideoAdSwitch() {
        // The reward-video ad switch defaults to on, reads luckyPrizeBottomSwitch, and is on only
        // for a value of 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return true;
        }
        AppStaticConfigInfo.RewardVideoAdSwitch rewardVideoAdSwitch = configInfo.getRewardVideoAd();
        if (rewardVideoAdSwitch == null) {
            return true;
        }
        return rewardVideoAdSwitch.getLuckyPrizeBottomSwitch() == 1;
    }

    /**
     * 悬浮广告所在页停留时间 默认10
     */
    public int getFloatPageDelay() {
        // A missing config, a missing section or a configured 0 all give 10.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 10;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 10;
        }
        int floatPageDelay = adCommonConfig.getFloatPageStayDelay();
        if (floatPageDelay == 0) {
            return 10;
        }
        return floatPageDelay;
    }

    public int getBookAdDisplayCount() {
        // Returns the configured count, with 0 when the config or the interstitial section is
        // missing. A configured 0 also yields 0.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.InterstitialAdConfig interstitialAdConfig = configInfo.getInterstitialAdConfig();
        if (interstitialAdConfig == null) {
            return 0;
        }
        int bookAdDisplayCount = interstitialAdConfig.getBookAdDisplayCount();
        if (bookAdDisplayCount == 0) {
            return 0;
        }
        return bookAdDisplayCount;
    }

    public int getBookAdDisplayChapterCount() {
        // Chapter count for book interstitials, returned raw with 0 on any missing level.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.InterstitialAdConfig interstitialAdConfig = configInfo.getInterstitialAdConfig();
        if (interstitialAdConfig == null) {
            return 0;
        }
        return interstitialAdConfig.getBookAdDisplayReadChapterCount();
    }

    public int getHotAdDisplayCount() {
        // Hot interstitial display count, returned raw with 0 on any missing level.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.InterstitialAdConfig interstitialAdConfig = configInfo.getInterstitialAdConfig();
        if (interstitialAdConfig == null) {
            return 0;
        }
        return interstitialAdConfig.getHotInterstitialAdDisplayCount();
    }

    /**
     * 屏蔽同一广告点击时间间隔
     */
    public long getShieldAdClickDelay() {
        // The fallback of 500 applies only when the config or the common section is missing. A
        // present section's value is returned unchanged, even 0.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 500;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 500;
        }
        return adCommonConfig.getShieldSameAdClickDelay();
    }

    public boolean logAdFetchFailOpen() {
        // Fetch-failure logging is on by default. With the section present, it stays on only for a
        // value of 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return true;
        }
        AppStaticConfigInfo.LogUpLoadConfig logUpLoadConfig = configInfo.getLogUpLoadConfig();
        if (logUpLoadConfig == null) {
            return true;
        }
        AppStaticConfigInfo.FetchFail fetchFail = logUpLoadConfig.getFetchFail();
        if (fetchFail == null) {
            return true;
        }
        return fetchFail.getOpen() == 1;
    }

    public int logAdFetchFailSamplingRate() {
        // The sampling rate defaults to 100 when any level is missing. A configured value,
        // including 0, is returned unchanged.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 100;
        }
        AppStaticConfigInfo.LogUpLoadConfig logUpLoadConfig = configInfo.getLogUpLoadConfig();
        if (logUpLoadConfig == null) {
            return 100;
        }
        AppStaticConfigInfo.FetchFail fetchFail = logUpLoadConfig.getFetchFail();
        if (fetchFail == null) {
            return 100;
        }
        return fetchFail.getSamplingRate();
    }

    public boolean logAdFetchStopOpen() {
        // Fetch-stop logging uses the same default-on rule as the fetch-failure switch.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return true;
        }
        AppStaticConfigInfo.LogUpLoadConfig logUpLoadConfig = configInfo.getLogUpLoadConfig();
        if (logUpLoadConfig == null) {
            return true;
        }
        AppStaticConfigInfo.FetchStop fetchStop = logUpLoadConfig.getFetchStop();
        if (fetchStop == null) {
            return true;
        }
        return fetchStop.getOpen() == 1;
    }

    public int logAdFetchStopSamplingRate() {
        // Fetch-stop sampling rate, with a default of 100 and a configured value passed through
        // unchanged.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 100;
        }
        AppStaticConfigInfo.LogUpLoadConfig logUpLoadConfig = configInfo.getLogUpLoadConfig();
        if (logUpLoadConfig == null) {
            return 100;
        }
        AppStaticConfigInfo.FetchStop fetchStop = logUpLoadConfig.getFetchStop();
        if (fetchStop == null) {
            return 100;
        }
        return fetchStop.getSamplingRate();
    }

    public int getAdDisplayStartChapterCountByDay() {
        // Daily start-chapter count, returned raw with 0 on any missing level.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.AdCommonConfig adCommonConfig = configInfo.getAdCommonConfig();
        if (adCommonConfig == null) {
            return 0;
        }
        return adCommonConfig.getAdDisplayStartChapterCountByDay();
    }

    public boolean getNewFloatAdOpenVipSwitch() {
        // The VIP prompt on floating ads is off unless the section is present with a value of 1.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return false;
        }
        AppStaticConfigInfo.NewFloatAdOpenVip newFloatAdOpenVip = configInfo.getNewFloatAdOpenVip();
        if (newFloatAdOpenVip == null) {
            return false;
        }
        return newFloatAdOpenVip.getOpenVipSwitch() == 1;
    }

    public String getNewFloatAdOpenVipContent() {
        // Fixed text replaces a missing config, a missing section or an empty configured string.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "开通会员，全部书籍免广告 >";
        }
        AppStaticConfigInfo.NewFloatAdOpenVip newFloatAdOpenVip = configInfo.getNewFloatAdOpenVip();
        if (newFloatAdOpenVip == null) {
            return "开通会员，全部书籍免广告 >";
        }
        if (TextUtils.isEmpty(newFloatAdOpenVip.getOpenVipContent())) {
            return "开通会员，全部书籍免广告 >";
        }
        return newFloatAdOpenVip.getOpenVipContent();
    }

    public String getNewFloatAdOpenVipTip() {
        // Tip text, using the same rule: fixed text for any missing level or an empty value.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "低至0.3元每天";
        }
        AppStaticConfigInfo.NewFloatAdOpenVip newFloatAdOpenVip = configInfo.getNewFloatAdOpenVip();
        if (newFloatAdOpenVip == null) {
            return "低至0.3元每天";
        }
        if (TextUtils.isEmpty(newFloatAdOpenVip.getOpenVipTip())) {
            return "低至0.3元每天";
        }
        return newFloatAdOpenVip.getOpenVipTip();
    }

    public int getNewFloatAdOpenVipExposureNum() {
        // Exposure count, where 3 replaces any missing level or a value of 0 or below.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 3;
        }
        AppStaticConfigInfo.NewFloatAdOpenVip newFloatAdOpenVip = configInfo.getNewFloatAdOpenVip();
        if (newFloatAdOpenVip == null) {
            return 3;
        }
        if (newFloatAdOpenVip.getOpenVipExposureNum() <= 0) {
            return 3;
        }
        return newFloatAdOpenVip.getOpenVipExposureNum();
    }

    public String getChapterEndOpenVipContent() {
        // Chapter-end VIP text, with the fixed text for any missing level or an empty value.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "开通会员，全部书籍免广告 >";
        }
        AppStaticConfigInfo.ChapterEndOpenVip chapterEndOpenVip = configInfo.getChapterEndOpenVip();
        if (chapterEndOpenVip == null) {
            return "开通会员，全部书籍免广告 >";
        }
        if (TextUtils.isEmpty(chapterEndOpenVip.getOpenVipContent())) {
            return "开通会员，全部书籍免广告 >";
        }
        return chapterEndOpenVip.getOpenVipContent();
    }

    public String getChapterEndOpenVipTip() {
        // Chapter-end VIP tip, using the same fixed-text fallback.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return "低至0.3元每天";
        }
        AppStaticConfigInfo.ChapterEndOpenVip chapterEndOpenVip = configInfo.getChapterEndOpenVip();
        if (chapterEndOpenVip == null) {
            return "低至0.3元每天";
        }
        if (TextUtils.isEmpty(chapterEndOpenVip.getOpenVipTip())) {
            return "低至0.3元每天";
        }
        return chapterEndOpenVip.getOpenVipTip();
    }

    public int getChapterEndOpenVipStartChapter() {
        // Start chapter for the chapter-end VIP prompt, where 10 replaces any missing level or a
        // value of 0 or below.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 10;
        }
        AppStaticConfigInfo.ChapterEndOpenVip chapterEndOpenVip = configInfo.getChapterEndOpenVip();
        if (chapterEndOpenVip == null) {
            return 10;
        }
        if (chapterEndOpenVip.getOpenVipStartChapter() <= 0) {
            return 10;
        }
        return chapterEndOpenVip.getOpenVipStartChapter();
    }

    public int getChapterEndOpenVipInterval() {
        // Chapter interval, where 2 replaces any missing level or a value of 0 or below.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
        if (configInfo == null) {
            return 2;
        }
        AppStaticConfigInfo.ChapterEndOpenVip chapterEndOpenVip = configInfo.getChapterEndOpenVip();
        if (chapterEndOpenVip == null) {
            return 2;
        }
        if (chapterEndOpenVip.getOpenVipChapterInterval() <= 0) {
            return 2;
        }
        return chapterEndOpenVip.getOpenVipChapterInterval();
    }

    public int getAdConfigUnlockNum() {
        // Read from preferences, not from the static config. A missing key yields 2, and a stored
        // 0 is also turned into 2, so the result is never 0.
        int num = BKPreference.getPreferences("key_ad_config_unlock_set", 2);
        if (num == 0) {
            return 2;
        }
        return num;
    }

    public int getReadAddWatching() {
        // Reads from the DjVideoPlay section, where 5 replaces any missing level or a value of 0
        // or below.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
          if (configInfo == null) {
            return 5;
        }
        AppStaticConfigInfo.DjVideoPlay djVideoPlay = configInfo.getDjVideoPlay();
        if (djVideoPlay == null) {
            return 5;
        }
        if (djVideoPlay.getReadAddWatching() <= 0) {
            return 5;
        }

        return djVideoPlay.getReadAddWatching();
    }

    public int getVideoRetentionDialogShowNum() {
        // Retention dialog count, where any missing level or a value of 0 or below gives 0.
        AppStaticConfigInfo configInfo = getAdverAppStaticConfigInfo();
          if (configInfo == null) {
            return 0;
        }
        AppStaticConfigInfo.DjVideoPlay djVideoPlay = configInfo.getDjVideoPlay();
        if (djVideoPlay == null) {
            return 0;
        }
        if (djVideoPlay.getRetentionDialogShowNum() <= 0) {
            return 0;
        }

        return djVideoPlay.getRetentionDialogShowNum();
    }
}
