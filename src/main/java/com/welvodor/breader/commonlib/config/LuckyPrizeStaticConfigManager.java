/*
 * Keeps one shared lucky-prize configuration in memory and answers many typed questions about it,
 * each with a built-in fallback value. setLuckyPrizeStaticConfig compares the server-reported
 * version with the version saved in preferences. When they differ, or nothing is cached, it
 * downloads the file on a pool thread, parses it into CURRENT_LUCKY_PRIZE_CONFIG_INFO, and saves
 * the version and file name. Failures fall back to the last saved file (loadLocalLuckyPrizeConfig)
 * and then to a bundled file read asynchronously (loadDefaultLocalLuckyPrizeConfig). Every getter
 * goes through getLuckyPrizeAppStaticConfigInfo, which lazily runs the same chain and returns
 * defaults while nothing is loaded.
 */
package com.welvodor.breader.commonlib.config;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.ToolsFile;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.config.LocalStaticConfig;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.DownloadRequest;
import com.welvodor.breader.commonlib.http.listener.StaticConfigDownloadListener;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LuckyPrizeStaticConfigManager extends BaseAppStaticConfigManager {
    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * reference to a half-constructed instance.
     */
    private static volatile LuckyPrizeStaticConfigManager INSTANCE;
    /**
     * Cached parsed config shared by every getter; null means nothing is loaded yet, and each
     * getter then returns its own constant default.
     */
    private AppStaticConfigInfo CURRENT_LUCKY_PRIZE_CONFIG_INFO;
    /**
     * Name of the bundled fallback file handed to ReadFileTask when neither a download nor a saved
     * file yields a config.
     */
    private static final String BIKAN_LUCKY_PRIZE_STATIC_CONFIG_JSON_FILE_NAME = "lucky_prize_static_config.json";
    /**
     * Value a switch field must equal to count as enabled; any other configured value reads as
     * disabled.
     */
    private static final int OPEN = 1;

    private LuckyPrizeStaticConfigManager() {
    }

    public static LuckyPrizeStaticConfigManager getInstance() {
        // First unsynchronized check keeps later calls lock-free; the second check inside the lock
        // stops two racing threads from each creating an instance.
        if (INSTANCE == null) {
            synchronized (LuckyPrizeStaticConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LuckyPrizeStaticConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    public void setLuckyPrizeStaticConfig(final ConfigVersionInfoVO configVersionInfo) {
        // Version recorded after the last successful parse of a downloaded file; 0 when nothing
        // has ever been saved.
        int version = BKPreference.getPreferences("LUCKY_PRIZE_APP_STATIC_CONFIG_VERSION", 0);
        // Skips only when the version matches and a config is already in memory; after a process
        // restart the field is null, so the same version is downloaded again (stored 7, server 7,
        // field null: download runs).
        if (version == configVersionInfo.version && CURRENT_LUCKY_PRIZE_CONFIG_INFO != null) {
            return;
        }
        // A version of 0 means the server offers no file, so the else branch loads locally and
        // logs the platform number instead.
        if (configVersionInfo.version != 0) {
            String url = configVersionInfo.url;
            // An empty URL or an empty file name derived from it both fall back to local data and
            // return early, so the version event at the end is not sent for them.
            if (TextUtils.isEmpty(url)) {
                loadLocalLuckyPrizeConfig();
                fileErrorEvent("static url is null");
                return;
            }
            final String fileName = getFileName(url);
            if (TextUtils.isEmpty(fileName)) {
                loadLocalLuckyPrizeConfig();
                fileErrorEvent("filename is null");
                return;
            }
            // The download runs on the base class's download executor, so this method returns
            // before the new config is available and getters keep serving the old one meanwhile.
            getDownloadThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The file is written under the shared static-config directory using the name
                    // taken from the URL, which is also the name saved in preferences later.
                    new DownloadRequest().onStartDownloadAppStaticFile(url, AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName, new StaticConfigDownloadListener() {
                        @Override
                        public void downloadSuccess() {
                            try {
                                // Even on reported success the file is checked, read and parsed;
                                // each failure falls back to the last saved file.
                                if (!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, fileName)) {
                                    loadLocalLuckyPrizeConfig();
                                    return;
                                }
                                String json = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName);
                                if (TextUtils.isEmpty(json)) {
                                    loadLocalLuckyPrizeConfig();
                                    LuckyPrizeStaticConfigManager.this.fileErrorEvent(fileName);
                                    return;
                                }
                                CURRENT_LUCKY_PRIZE_CONFIG_INFO = ToolsGsonCommon.GsonToBean(json, AppStaticConfigInfo.class);
                                if (CURRENT_LUCKY_PRIZE_CONFIG_INFO == null) {
                                    loadLocalLuckyPrizeConfig();
                                    LuckyPrizeStaticConfigManager.this.fileErrorEvent(fileName);
                                    return;
                                }
                                // Version and file name are saved only after a successful parse,
                                // so any failed attempt keeps the previous values and the next
                                // call with the same version tries again.
                                BKPreference.setPreferences("LUCKY_PRIZE_APP_STATIC_CONFIG_VERSION", configVersionInfo.version);
                                BKPreference.setPreferences("LUCKY_PRIZE_APP_STATIC_CONFIG_FILENAME", fileName);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadLocalLuckyPrizeConfig();
                                BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR",
                                        "errorMsg", e.getMessage());
                            }
                        }

                        @Override
                        public void downloadFail() {
                            loadLocalLuckyPrizeConfig();
                        }
                    });
                }
            });
        } else {
            loadLocalLuckyPrizeConfig();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "platformId", BKAppConstant.getPlatformNo());
        }


        // Sent for the version-0 branch and right after a download is scheduled, before its
        // outcome is known.
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_MODULE_CONFIG_VERSION",
                "version", String.valueOf(configVersionInfo.version));
    }


    /**
     * Loads the last saved download synchronously on the calling thread, which may be the download
     * thread; each failed step (no saved name, missing file, empty text, null parse) falls back to
     * the bundled file and logs the name, which may be null.
     */
    public void loadLocalLuckyPrizeConfig() {
        String fileName = BKPreference.getPreferences("LUCKY_PRIZE_APP_STATIC_CONFIG_FILENAME", null);
        if (TextUtils.isEmpty(fileName)) {
            loadDefaultLocalLuckyPrizeConfig();
            fileErrorEvent(fileName);
            return;
        }

        if (!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, fileName)) {
            loadDefaultLocalLuckyPrizeConfig();
            fileErrorEvent(fileName);
            return;
        }
        String json = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName);
        if (TextUtils.isEmpty(json)) {
            loadDefaultLocalLuckyPrizeConfig();
            fileErrorEvent(fileName);
            return;
        }
        // Overwrites the shared field even if a valid config was cached; on a null parse result
        // the field stays null until the bundled file has been read.
        CURRENT_LUCKY_PRIZE_CONFIG_INFO = ToolsGsonCommon.GsonToBean(json, AppStaticConfigInfo.class);
        if (CURRENT_LUCKY_PRIZE_CONFIG_INFO == null) {
            loadDefaultLocalLuckyPrizeConfig();
            fileErrorEvent(fileName);
        }
    }

    /**
     * Asynchronous: the bundled file is read on the IO executor and the field is set only when the
     * callback fires, so code that reads the field right after calling this usually still sees the
     * old value.
     */
    private void loadDefaultLocalLuckyPrizeConfig() {
        new BaseAppStaticConfigManager.ReadFileTask(new BaseAppStaticConfigManager.OnReadSuccessCallback() {
            @Override
            public void onReadSuccess(AppStaticConfigInfo info) {
                CURRENT_LUCKY_PRIZE_CONFIG_INFO = info;
            }
        }).executeOnExecutor(ThreadPoolUtils.getInstance().getIOExecuter(), BIKAN_LUCKY_PRIZE_STATIC_CONFIG_JSON_FILE_NAME);
    }

    /**
     * Lazy accessor used by every getter; returns the cached config at once, otherwise tries the
     * saved file synchronously and, failing that, starts the bundled-file read and returns the
     * current field, often null, so that call falls back to constant defaults.
     */
    private AppStaticConfigInfo getLuckyPrizeAppStaticConfigInfo() {
        try {
            if (CURRENT_LUCKY_PRIZE_CONFIG_INFO != null) {
                return CURRENT_LUCKY_PRIZE_CONFIG_INFO;
            }
            String fileName = BKPreference.getPreferences("LUCKY_PRIZE_APP_STATIC_CONFIG_FILENAME", null);
            if (TextUtils.isEmpty(fileName)) {
                loadDefaultLocalLuckyPrizeConfig();
                return CURRENT_LUCKY_PRIZE_CONFIG_INFO;
            }

            if (!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, fileName)) {
                loadDefaultLocalLuckyPrizeConfig();
                return CURRENT_LUCKY_PRIZE_CONFIG_INFO;
            }
            String json = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName);
            if (TextUtils.isEmpty(json)) {
                loadDefaultLocalLuckyPrizeConfig();
                return CURRENT_LUCKY_PRIZE_CONFIG_INFO;
            }
            CURRENT_LUCKY_PRIZE_CONFIG_INFO = ToolsGsonCommon.GsonToBean(json, AppStaticConfigInfo.class);
            if (CURRENT_LUCKY_PRIZE_CONFIG_INFO != null) {
                return CURRENT_LUCKY_PRIZE_CONFIG_INFO;
            }
            loadDefaultLocalLuckyPrizeConfig();
        } catch (Exception e) {
            e.printStackTrace();
            loadDefaultLocalLuckyPrizeConfig();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR",
                    "errorMsg", e.getMessage());
        }
        return CURRENT_LUCKY_PRIZE_CONFIG_INFO;
    }

    /**
     * Fallback used when either the whole config or its lucky-prize section is missing.
     */
    private static final int LUCKY_PRIZE_NULL_LIST_RETRY_COUNT = 5;

    /**
     * Same pattern as most getters below: a missing config or section yields the constant,
     * otherwise the configured value is returned without any range check.
     */
    public int getLuckyPrizeNullListRetryCount() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return LUCKY_PRIZE_NULL_LIST_RETRY_COUNT;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return LUCKY_PRIZE_NULL_LIST_RETRY_COUNT;
        }
        return luckyPrizeConfig.getLuckyPrizeNullListRetryCount();
    }

    /**
     * Builds one entry per ad position with only the position set, keeping array order; {a, b}
     * gives two entries, an empty array gives an empty list, and a null array throws
     * NullPointerException from the for-each loop.
     */
    public List<AppStaticConfigInfo.AdStaticConfig> geneDefaultAdPosList(int[] adList){
        List<AppStaticConfigInfo.AdStaticConfig> list = new ArrayList<>();
        for (int adPos : adList){
            AppStaticConfigInfo.AdStaticConfig posConfig = new AppStaticConfigInfo.AdStaticConfig();
            posConfig.setAdPos(adPos);
            list.add(posConfig);
        }
        return list;
    }

    private static final int DEFAULT_TOTAL_TASK_FINISH_COUNT = 3;
    public int getTotalFinishCount() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return DEFAULT_TOTAL_TASK_FINISH_COUNT;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return DEFAULT_TOTAL_TASK_FINISH_COUNT;
        }
        return luckyPrizeConfig.getLuckyPrizeTotalFinishCount();
    }

    private static final long DEFAULT_IGNORE_CHECK_DELAY = 500;
    /**
     * The configured value is returned as-is, unlike the pause delays below, which are scaled by
     * 1000.
     */
    public long getLuckyPrizeIgnoreCheckDelay() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return DEFAULT_IGNORE_CHECK_DELAY;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return DEFAULT_IGNORE_CHECK_DELAY;
        }
        return luckyPrizeConfig.getLuckyPrizeIgnoreCheckTaskDelay();
    }

    private static final int DEFAULT_ON_PAUSE_ACTION_DELAY = 2000;
    /**
     * The configured value is multiplied by 1000, so a configured 2 gives 2000, the same as the
     * default; a configured 3 gives 3000.
     */
    public int getLuckyPrizeOnPauseActionDelay() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return DEFAULT_ON_PAUSE_ACTION_DELAY;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return DEFAULT_ON_PAUSE_ACTION_DELAY;
        }
        return luckyPrizeConfig.getLuckyPrizeOnPauseActionDelay() * 1000;
    }

    private static final int DEFAULT_IGNORE_ON_PAUSE_ACTION_DELAY = 3000;
    /**
     * Reads the same configured field as getLuckyPrizeOnPauseActionDelay with the same scaling, so
     * the two results differ only when the config or section is missing (3000 here versus 2000).
     */
    public int getLuckyPrizeIgnoreOnPauseActionDelay() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return DEFAULT_IGNORE_ON_PAUSE_ACTION_DELAY;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return DEFAULT_IGNORE_ON_PAUSE_ACTION_DELAY;
        }
        return luckyPrizeConfig.getLuckyPrizeOnPauseActionDelay() * 1000;
    }

    private static final String DEFAULT_START_TASK_TIP = "点击【并认真浏览】即可获得奖励哦";
    private static final String DEFAULT_FAIL_TASK_TIP = "点击并【认真浏览一会儿】才能获得奖励";
    /**
     * Unlike the numeric getters, tip getters also fall back when the configured text is null or
     * empty, so a blank server value never reaches the UI.
     */
    public String getLuckyPrizeFailTaskTip() {
        String defaultTip = DEFAULT_FAIL_TASK_TIP;
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return defaultTip;
        }
        AppStaticConfigInfo.LuckyPrizeTipConfig tipConfig = config.getLuckyPrizeTipConfig();
        if (tipConfig == null) {
            return defaultTip;
        }
        String tip = tipConfig.getLuckyPrizeFailTaskTip();
        if (!TextUtils.isEmpty(tip)) {
            defaultTip = tip;
        }
        return defaultTip;
    }

    private static final String DEFAULT_SAME_REWARD_TASK_TIP = "点击相同内容【无法重复领取奖励】";
    /**
     * Same fallback rules as getLuckyPrizeFailTaskTip, applied to the repeated-reward tip.
     */
    public String getLuckyPrizeSameRewardTaskTip() {
        String defaultTip = DEFAULT_SAME_REWARD_TASK_TIP;
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return defaultTip;
        }
        AppStaticConfigInfo.LuckyPrizeTipConfig tipConfig = config.getLuckyPrizeTipConfig();
        if (tipConfig == null) {
            return defaultTip;
        }
        String tip = tipConfig.getLuckyPrizeSameRewardTaskTip();
        if (!TextUtils.isEmpty(tip)) {
            defaultTip = tip;
        }
        return defaultTip;
    }

    private static final int DEFAULT_SERIES_FAIL_COUNT = 2;
    /**
     * Reads a different configured field from getSeriesFailCount and falls back to 2 rather than
     * 0.
     */
    public int getLuckyPrizeSeriesFailCount() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return DEFAULT_SERIES_FAIL_COUNT;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return DEFAULT_SERIES_FAIL_COUNT;
        }
        return luckyPrizeConfig.getLuckyPrizeSeriesFailCount();
    }

    public static final int DEFAULT_USER_KILL_PROCESS_COUNT = 0;

    /**
     * True only when the configured flag equals OPEN; a missing config or section means false.
     */
    public boolean deletePlayedLuckyPrizeVideo() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return false;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return false;
        }
        if (luckyPrizeConfig.getDeletePlayedRewardVideo() == OPEN) {
            return true;
        }
        return false;
    }

    /**
     * Falls back to the positions in LocalStaticConfig.BOTTOM_AD_LIST when the config, its ad
     * section, or the list is missing or empty, so callers always get a non-null list.
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getNewBottomingAdList() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return geneDefaultAdPosList(LocalStaticConfig.BOTTOM_AD_LIST);
        }
        AppStaticConfigInfo.ConfigAdInfo configAdInfo = config.getAdInfo();
        if (configAdInfo == null) {
            return geneDefaultAdPosList(LocalStaticConfig.BOTTOM_AD_LIST);
        }
        List<AppStaticConfigInfo.AdStaticConfig> adList = configAdInfo.getBottomingAdPosList();
        if (adList == null || adList.size() == 0) {
            return geneDefaultAdPosList(LocalStaticConfig.BOTTOM_AD_LIST);
        }
        return adList;
    }

    /**
     * Defaults to true when the config or section is missing, but any configured value other than
     * OPEN gives false.
     */
    public boolean getLuckyPrizeLoadRightNow() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return true;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return true;
        }
        if (luckyPrizeConfig.getLuckyPrizeLoadAdRightNow() == OPEN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike the load switch above, a missing config or section here means false.
     */
    public boolean luckyPrizePageGuideShowClose() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return false;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return false;
        }
        if (luckyPrizeConfig.getLuckyPrizePageGuideShowClose() == OPEN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * May return null when the config or section is missing, and returns whatever the section
     * holds otherwise, so callers must handle null themselves.
     */
    public AppStaticConfigInfo.LuckyPrizePageCountDown getLuckyPrizePageCountDown() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return null;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return null;
        }
        return luckyPrizeConfig.getLuckyPrizePageCountDown();
    }

    /**
     * Returns 0 when the config or section is missing; otherwise the configured value is passed
     * through unchanged.
     */
    public long getNewLuckyPrizeStartTime() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return 0;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 0;
        }
        return luckyPrizeConfig.getNewLuckyPrizeStartTime();
    }

    public long getOldUserNewLuckyPrizeStartTime() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return 0;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 0;
        }
        return luckyPrizeConfig.getOldUserNewLuckyPrizeStartTime();
    }

    /**
     * Returns null, not a default list, when the config or position-order section is missing; the
     * second and third list getters follow the same rule.
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getNewRedPacketFirstList() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return null;
        }
        AppStaticConfigInfo.NewLuckyPrizePosOrderConfig posOrderConfig = config.getNewLuckyPrizePosOrderConfig();
        if (posOrderConfig == null) {
            return null;
        }
        return posOrderConfig.getAdLuckyPrizePosFirstList();
    }

    public List<AppStaticConfigInfo.AdStaticConfig> getNewRedPacketSecondList() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return null;
        }
        AppStaticConfigInfo.NewLuckyPrizePosOrderConfig posOrderConfig = config.getNewLuckyPrizePosOrderConfig();
        if (posOrderConfig == null) {
            return null;
        }
        return posOrderConfig.getAdLuckyPrizePosSecondList();
    }

    public List<AppStaticConfigInfo.AdStaticConfig> getNewRedPacketThirdList() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return null;
        }
        AppStaticConfigInfo.NewLuckyPrizePosOrderConfig posOrderConfig = config.getNewLuckyPrizePosOrderConfig();
        if (posOrderConfig == null) {
            return null;
        }
        return posOrderConfig.getAdLuckyPrizePosThirdList();
    }

    private static final int DEFAULT_LUCKY_PRIZE_PAGE_COUNT_DOWN = 10;
    private static final String NEW_LUCKY_PRIZE_HEAD_TITLE = "看资讯 领免广告时长";
    private static final int NEW_LUCKY_PRIZE_HEAD_VIEWS_COUNT = 3;
    private static final int NEW_LUCKY_PRIZE_HEAD_REWARD_DURATION = 14;

    private static final int DEFAULT_EXCHANGE_SUCCESS_COUNT = 10;
    /**
     * Falls back to 10 when the config or section is missing; a configured 0 or negative value is
     * passed through.
     */
    public int getLuckyPrizeCancelDialogExchangeCount() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return DEFAULT_EXCHANGE_SUCCESS_COUNT;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return DEFAULT_EXCHANGE_SUCCESS_COUNT;
        }
        return luckyPrizeConfig.getLuckyPrizeCancelDialogExchangeCount();
    }

    private static final int DEFAULT_LUCKY_PRIZE_GUIDE_COUNT = 1;
    /**
     * Single and double guide counts share the same fallback of 1 but read separate configured
     * fields.
     */
    public int getSingleLuckyPrizeGuideCount() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return DEFAULT_LUCKY_PRIZE_GUIDE_COUNT;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return DEFAULT_LUCKY_PRIZE_GUIDE_COUNT;
        }
        return luckyPrizeConfig.getNewSingleLuckyPrizeGuideCount();
    }

    public int getDoubleLuckyPrizeGuideCount() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return DEFAULT_LUCKY_PRIZE_GUIDE_COUNT;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return DEFAULT_LUCKY_PRIZE_GUIDE_COUNT;
        }
        return luckyPrizeConfig.getNewDoubleLuckyPrizeGuideCount();
    }

    public static final int FETCH_AD_POLICY_OPEN = 1;

    /**
     * Public fallback, also used when the configured value is not positive.
     */
    public static final int CHECK_AD_QUEUE_EXPIRED = 30;

    public int getCheckAdQueueExpired() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return CHECK_AD_QUEUE_EXPIRED;
        }
        AppStaticConfigInfo.NewLuckyPrizeAdConfig luckyPrizeAdConfig = config.getNewLuckyPrizeAdConfig();
        if (luckyPrizeAdConfig == null) {
            return CHECK_AD_QUEUE_EXPIRED;
        }
        // Only getter that checks the range: 0 or any negative value is replaced by 30, so -5
        // gives 30 and 45 gives 45.
        int expired =  luckyPrizeAdConfig.getCheckAdQueueExpired();
        if (expired <= 0) {
            return CHECK_AD_QUEUE_EXPIRED;
        }
        return expired;
    }

    /**
     * Falls back to 0, unlike getLuckyPrizeSeriesFailCount, which reads a different field and
     * falls back to 2.
     */
    public int getSeriesFailCount() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return 0;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return 0;
        }
        return luckyPrizeConfig.getSeriesFailCount();
    }

    /**
     * Enabled by default when the config or section is missing; only a configured OPEN keeps it
     * enabled once a section exists.
     */
    public boolean luckyPrizeBookShelfOpen() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return true;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return true;
        }
        if (luckyPrizeConfig.getBookShelfLuckyPrizeSwitch() == OPEN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same defaulting as the bookshelf switch: missing data means enabled, any value other than
     * OPEN means disabled.
     */
    public boolean fillAdOpen() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return true;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return true;
        }
        if (luckyPrizeConfig.getFillLuckyPrizeAdSwitch() == OPEN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Follows the same rules as fillAdOpen but for the single-ad fill flag.
     */
    public boolean fillOneAdOpen() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return true;
        }
        AppStaticConfigInfo.LuckyPrizeConfig luckyPrizeConfig = config.getLuckyPrizeConfig();
        if (luckyPrizeConfig == null) {
            return true;
        }
        if (luckyPrizeConfig.getLuckyPrizeFillOneAd() == OPEN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the cache section instead of the lucky-prize section; a missing config or cache
     * section means enabled.
     */
    public boolean bottomCacheAdSwitch() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return true;
        }
        AppStaticConfigInfo.LuckyPrizeCacheConfig cacheConfig = config.getLuckyPrizeCacheConfig();
        if (cacheConfig == null) {
            return true;
        }
        if (cacheConfig.getBottomAdCacheSwitch() == OPEN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shared lookup for the display-option getters; returns null when either the config or its
     * display section is missing, with no default object.
     */
    private AppStaticConfigInfo.LuckyPrizeDisplayOptConfig getOptConfig() {
        AppStaticConfigInfo config = getLuckyPrizeAppStaticConfigInfo();
        if (config == null) {
            return null;
        }

        AppStaticConfigInfo.LuckyPrizeDisplayOptConfig optConfig = config.getLuckyPrizeDisplayOptConfig();
        return optConfig;
    }

    /**
     * Returns 0 when the display section is missing.
     */
    public int getGuideViewDisplayCount() {
        AppStaticConfigInfo.LuckyPrizeDisplayOptConfig optConfig = getOptConfig();
        if (optConfig == null) {
            return 0;
        }
        return optConfig.getGuideViewDisplayCount();
    }

    /**
     * Logs the section on each call; a missing section means enabled, and only a configured OPEN
     * keeps it enabled once the section is present.
     */
    public boolean freeBottomAdDisplay() {
        AppStaticConfigInfo.LuckyPrizeDisplayOptConfig optConfig = getOptConfig();
        Trace.i("TAG", "config==" + optConfig);
        if (optConfig == null) {
            return true;
        }
        if (optConfig.getFreeAdBottomAdDisplay() == OPEN) {
            return true;
        } else {
            return false;
        }
    }
}
