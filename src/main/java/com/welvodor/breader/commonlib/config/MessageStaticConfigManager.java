/*
 * Holds one cached message-module static config and fills it from a remotely downloaded JSON file,
 * the last file saved on disk, or a bundled default read in the background. setMessageStaticConfig
 * compares the server's version with the version stored in preferences and downloads on a pool
 * thread. Only a successful parse records the new version and file name, and most failure paths
 * fall back to loadLocalMessageConfig, which in turn falls back to the bundled default. Each
 * getter reads through getMessageAppStaticConfigInfo and turns a missing level into a fixed text,
 * an empty string, null or false, so callers never dereference a missing config.
 */
package com.welvodor.breader.commonlib.config;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.ToolsFile;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.DownloadRequest;
import com.welvodor.breader.commonlib.http.listener.StaticConfigDownloadListener;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;
import com.welvodor.breader.commonlib.model.TtsSpeakerConfig;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

/*
  消息相关静态配置
*/

public class MessageStaticConfigManager extends BaseAppStaticConfigManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile MessageStaticConfigManager INSTANCE;
    /**
     * Shared cache for every method here; null means nothing has loaded yet. It is written from
     * the download thread, from the IO executor's callback and from caller threads.
     */
    private static AppStaticConfigInfo CURRENT_MESSAGE_STATIC_CONFIG_INFO;

    private MessageStaticConfigManager(){}

    /**
     * The second null check inside the lock ensures that two threads that both pass the first
     * check still create only one instance.
     */
    public static MessageStaticConfigManager getInstance(){
        if (null == INSTANCE) {
            synchronized (MessageStaticConfigManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new MessageStaticConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Name of the bundled default file, handed to ReadFileTask by loadDefaultLocalMessageConfig.
     */
    private static final String BIKAN_MESSAGE_STATIC_CONFIG_JSON_FILE_NAME = "message_static_config.json";

    /**
     * Applies the server's version info. The call returns before any download finishes, so the
     * cache keeps its old value until the background work replaces it.
     */
    public void setMessageStaticConfig(final ConfigVersionInfoVO configVersionInfoVO) {
        int version = BKPreference.getPreferences(
                "MESSAGE_APP_STATIC_CONFIG_VERSION", 0);
        // Skips work only when the versions match and the cache is filled. For example, stored 3,
        // server 3 and an empty cache still downloads again.
        if (version == configVersionInfoVO.version && CURRENT_MESSAGE_STATIC_CONFIG_INFO != null) {
            return;
        }

        // A server version of 0 means there is no remote config, and the else branch loads the
        // local copy and reports the platform number.
        if (configVersionInfoVO.version != 0) {
            final String url = configVersionInfoVO.url;
            if (TextUtils.isEmpty(url)) {
                loadLocalMessageConfig();
                return;
            }
            // The local file name comes from the URL. If it cannot be derived, the download is
            // skipped because there is no path to save to.
            final String fileName = getFileName(url);
            if (TextUtils.isEmpty(fileName)) {
                loadLocalMessageConfig();
                return;
            }

            // Runs the download on the shared download executor so the caller's thread is not
            // blocked by network or disk work.
            getDownloadThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    DownloadRequest downloadRequest = new DownloadRequest();
                    downloadRequest.onStartDownloadAppStaticFile(url, AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName, new StaticConfigDownloadListener() {
                        @Override
                        public void downloadSuccess() {
                            try {
                                // A success callback does not by itself prove the file exists, so
                                // its presence is checked before reading.
                                if (!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, fileName)) {
                                    loadLocalMessageConfig();
                                    fileErrorEvent(fileName);
                                    return;
                                }

                                String json = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + fileName);
                                if (TextUtils.isEmpty(json)) {
                                    loadLocalMessageConfig();
                                    fileErrorEvent(fileName);
                                    return;
                                }
                                // The parse result goes straight into the shared cache. A null
                                // result is replaced at once by loadLocalMessageConfig below.
                                CURRENT_MESSAGE_STATIC_CONFIG_INFO = ToolsGsonCommon.GsonToBean(json, AppStaticConfigInfo.class);
                                if (null == CURRENT_MESSAGE_STATIC_CONFIG_INFO) {
                                    loadLocalMessageConfig();
                                    fileErrorEvent(fileName);
                                    return;
                                }

                                // Version and file name are persisted only here, after a
                                // successful parse. Earlier exits leave the previous values, so
                                // the next call tries the download again.
                                BKPreference.setPreferences("MESSAGE_APP_STATIC_CONFIG_VERSION", configVersionInfoVO.version);
                                BKPreference.setPreferences("MESSAGE_APP_STATIC_CONFIG_FILENAME", fileName);

                            } catch (Exception e) {
                                // Exceptions from reading or parsing are reported as an analytics
                                // event carrying the exception message.
                                e.printStackTrace();
                                BKMobclickAgent.onEvent(ApplicationData.globalContext,
                                        "APP_STATIC_CONFIG_PARSE_FILE_ERROR",
                                        "errorMsg", e.getMessage());
                            }
                        }

                        @Override
                        public void downloadFail() {
                            // On a failed download the previously saved file, or else the bundled
                            // default, is used.
                            loadLocalMessageConfig();
                        }
                    });
                }
            });
        } else {
            loadLocalMessageConfig();
            BKMobclickAgent.onEvent(ApplicationData.globalContext,
                    "APP_STATIC_CONFIG_PARSE_FILE_ERROR",
                    "platformId", BKAppConstant.getPlatformNo());
        }

        // Reports the version read at entry, before any update. It is sent for every call that
        // passes the early return, even while a download is still pending.
        BKMobclickAgent.onEvent(ApplicationData.globalContext,
                "MESSAGE_MODULE_CONFIG_VERSION",
                "version", String.valueOf(version));
    }

    /**
     * Returns the cache if it is set. Otherwise it parses the saved file synchronously. When that
     * file is unusable it starts the asynchronous default load and returns the cache as it is now,
     * which can still be null.
     */
    public AppStaticConfigInfo getMessageAppStaticConfigInfo() {
        try {
            if (null != CURRENT_MESSAGE_STATIC_CONFIG_INFO) {
                return CURRENT_MESSAGE_STATIC_CONFIG_INFO;
            }

            // The file name is written only after a successful download. An empty value therefore
            // means no remote config has ever been parsed.
            String filename = BKPreference.getPreferences("MESSAGE_APP_STATIC_CONFIG_FILENAME", null);
            if (TextUtils.isEmpty(filename)) {
                loadDefaultLocalMessageConfig();
                // loadDefaultLocalMessageConfig only starts a background read, so this usually
                // returns null on the first call.
                return CURRENT_MESSAGE_STATIC_CONFIG_INFO;
            }

            if (!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, filename)) {
                loadDefaultLocalMessageConfig();
                return CURRENT_MESSAGE_STATIC_CONFIG_INFO;
            }

            String json = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + filename);
            if (TextUtils.isEmpty(json)) {
                loadDefaultLocalMessageConfig();
                return CURRENT_MESSAGE_STATIC_CONFIG_INFO;
            }
            CURRENT_MESSAGE_STATIC_CONFIG_INFO = ToolsGsonCommon.GsonToBean(json, AppStaticConfigInfo.class);
            if (null == CURRENT_MESSAGE_STATIC_CONFIG_INFO) {
                loadDefaultLocalMessageConfig();
                return CURRENT_MESSAGE_STATIC_CONFIG_INFO;
            }
            return CURRENT_MESSAGE_STATIC_CONFIG_INFO;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception. It retries through loadLocalMessageConfig, which may
        // again go to the default load.
        loadLocalMessageConfig();
        return CURRENT_MESSAGE_STATIC_CONFIG_INFO;
    }

    /**
     * Loads the saved remote file into the cache. Each failure step starts the default load and
     * reports a file error event with the file name, which may be null or empty.
     */
    public void loadLocalMessageConfig() {
        String filename = BKPreference.getPreferences("MESSAGE_APP_STATIC_CONFIG_FILENAME", null);
        if (TextUtils.isEmpty(filename)) {
            loadDefaultLocalMessageConfig();
            fileErrorEvent(filename);
            return;
        }

        if (!ToolsFile.isFileExit(AppStaticConfigManager.APP_STATIC_CONFIG_PATH, filename)) {
            loadDefaultLocalMessageConfig();
            fileErrorEvent(filename);
            return;
        }

        String json = readJsonFile(AppStaticConfigManager.APP_STATIC_CONFIG_PATH + filename);
        if (TextUtils.isEmpty(json)) {
            loadDefaultLocalMessageConfig();
            fileErrorEvent(filename);
            return;
        }
        // Parse result written directly into the shared cache. If it is null, the default load
        // below refills the cache later.
        CURRENT_MESSAGE_STATIC_CONFIG_INFO = ToolsGsonCommon.GsonToBean(json, AppStaticConfigInfo.class);
        if (null == CURRENT_MESSAGE_STATIC_CONFIG_INFO) {
            loadDefaultLocalMessageConfig();
            fileErrorEvent(filename);
            return;
        }
    }

    /**
     * Reads the bundled default through ReadFileTask on the IO executor. The cache is set only
     * when the success callback fires, so callers are not blocked and may see the old value until
     * then.
     */
    private void loadDefaultLocalMessageConfig() {
        new ReadFileTask(new OnReadSuccessCallback() {
            @Override
            public void onReadSuccess(AppStaticConfigInfo appStaticConfigInfo) {
                CURRENT_MESSAGE_STATIC_CONFIG_INFO = appStaticConfigInfo;
            }
        }).executeOnExecutor(ThreadPoolUtils.getInstance().getIOExecuter(), BIKAN_MESSAGE_STATIC_CONFIG_JSON_FILE_NAME);
    }

    /**
     * True only when the default speaker's canListenBook is exactly 1. A missing config, a missing
     * speaker or any other value gives false.
     */
    public boolean getListenBookSwitch() {
        AppStaticConfigInfo appStaticConfigInfo = getMessageAppStaticConfigInfo();
        if (null == appStaticConfigInfo) {
            return false;
        }

        TtsSpeakerConfig defaultTtsSpeaker = appStaticConfigInfo.getDefaultTtsSpeaker();
        if (null == defaultTtsSpeaker) {
            return false;
        }

        if (defaultTtsSpeaker.canListenBook == 1) {
            return true;
        }

        return false;
    }

    /**
     * Returns an empty string, never null, when the config, the speaker or its URL is missing.
     */
    public String getTtsSpeakerSetUrl() {
        AppStaticConfigInfo appStaticConfigInfo = getMessageAppStaticConfigInfo();
        if (null == appStaticConfigInfo) {
            return "";
        }

        TtsSpeakerConfig defaultTtsSpeaker = appStaticConfigInfo.getDefaultTtsSpeaker();
        if (null == defaultTtsSpeaker) {
            return "";
        }

        if (!TextUtils.isEmpty(defaultTtsSpeaker.speakerUrl)) {
            return defaultTtsSpeaker.speakerUrl;
        }

        return "";
    }

    /**
     * Same fallback chain as getTtsSpeakerSetUrl, applied to the speaker info text.
     */
    public String getSpeakerInfo() {
        AppStaticConfigInfo appStaticConfigInfo = getMessageAppStaticConfigInfo();
        if (null == appStaticConfigInfo) {
            return "";
        }

        TtsSpeakerConfig defaultTtsSpeaker = appStaticConfigInfo.getDefaultTtsSpeaker();
        if (null == defaultTtsSpeaker) {
            return "";
        }

        if (!TextUtils.isEmpty(defaultTtsSpeaker.speakerInfoStr)) {
            return defaultTtsSpeaker.speakerInfoStr;
        }

        return "";
    }

    /**
     * Returns a built-in label when the config, the lucky-prize text block or its back text is
     * missing or empty.
     */
    public String getLuckyPrizeBackDesc(){
        AppStaticConfigInfo appStaticConfigInfo = getMessageAppStaticConfigInfo();
        if (null == appStaticConfigInfo)  {
            return "继续阅读";
        }
        AppStaticConfigInfo.LuckyPrizeMessageInfo luckyPrizeMessageInfo = appStaticConfigInfo.getLuckyPrizeTextInfo();
        if (luckyPrizeMessageInfo == null) {
            return "继续阅读";
        }
        String backDesc = luckyPrizeMessageInfo.getBackDesc();
        if (TextUtils.isEmpty(backDesc)) {
            return "继续阅读";
        }

        return backDesc;
    }

    /**
     * Same fallback pattern as getLuckyPrizeBackDesc, with its own built-in title.
     */
    public String getLuckyPrizeTitleDesc(){
        AppStaticConfigInfo appStaticConfigInfo = getMessageAppStaticConfigInfo();
        if (null == appStaticConfigInfo)  {
            return "看资讯免广告";
        }
        AppStaticConfigInfo.LuckyPrizeMessageInfo luckyPrizeMessageInfo = appStaticConfigInfo.getLuckyPrizeTextInfo();
        if (luckyPrizeMessageInfo == null) {
            return "看资讯免广告";
        }
        String titleDesc = luckyPrizeMessageInfo.getTitleDesc();
        if (TextUtils.isEmpty(titleDesc)) {
            return "看资讯免广告";
        }

        return titleDesc;
    }

    /**
     * Same fallback pattern, with a built-in subtitle as the default.
     */
    public String getLuckyPrizeSubtitleDesc(){
        AppStaticConfigInfo appStaticConfigInfo = getMessageAppStaticConfigInfo();
        if (null == appStaticConfigInfo)  {
            return "点击浏览喜欢的资讯即可获得免广告时长和金币";
        }
        AppStaticConfigInfo.LuckyPrizeMessageInfo luckyPrizeMessageInfo = appStaticConfigInfo.getLuckyPrizeTextInfo();
        if (luckyPrizeMessageInfo == null) {
            return "点击浏览喜欢的资讯即可获得免广告时长和金币";
        }
        String subtitleDesc = luckyPrizeMessageInfo.getSubtitleDesc();
        if (TextUtils.isEmpty(subtitleDesc)) {
            return "点击浏览喜欢的资讯即可获得免广告时长和金币";
        }

        return subtitleDesc;
    }

    /**
     * Returns null when either the config or its reward description is missing. The part getters
     * below rely on this null.
     */
    public AppStaticConfigInfo.LuckyPrizeRewardDesc getLuckyPrizeRewardDesc() {
        AppStaticConfigInfo appStaticConfigInfo = getMessageAppStaticConfigInfo();
        if (null == appStaticConfigInfo) {
            return null;
        }
        AppStaticConfigInfo.LuckyPrizeRewardDesc luckyPrizeRewardDesc = appStaticConfigInfo.getLuckyPrizeRewardDesc();
        if (null == luckyPrizeRewardDesc) {
            return null;
        }
        return luckyPrizeRewardDesc;
    }

    /**
     * Unlike the text getters above, the reward-part getters return null instead of a default. An
     * empty title is also turned into null, so callers need only one check.
     */
    public String getScanTitlePart(){
        AppStaticConfigInfo.LuckyPrizeRewardDesc luckyPrizeRewardDesc = getLuckyPrizeRewardDesc();
        if (null == luckyPrizeRewardDesc) return null;
        AppStaticConfigInfo.Scan scan = luckyPrizeRewardDesc.getScan();
        if (null == scan) return null;
        String title = scan.getTitle();
        if (TextUtils.isEmpty(title)) return null;

        return title;
    }

    /**
     * Same null chain as getScanTitlePart, ending at the scan reward text.
     */
    public String getScanRewardPart(){
        AppStaticConfigInfo.LuckyPrizeRewardDesc luckyPrizeRewardDesc = getLuckyPrizeRewardDesc();
        if (null == luckyPrizeRewardDesc) return null;
        AppStaticConfigInfo.Scan scan = luckyPrizeRewardDesc.getScan();
        if (null == scan) return null;
        String rewardPart = scan.getReward();
        if (TextUtils.isEmpty(rewardPart)) return null;

        return rewardPart;
    }

    /**
     * Same null chain, through the download section of the reward description.
     */
    public String getDownloadTitlePart(){
        AppStaticConfigInfo.LuckyPrizeRewardDesc luckyPrizeRewardDesc = getLuckyPrizeRewardDesc();
        if (null == luckyPrizeRewardDesc) return null;
        AppStaticConfigInfo.Download download = luckyPrizeRewardDesc.getDownload();
        if (null == download) return null;
        String title = download.getTitle();
        if (TextUtils.isEmpty(title)) return null;

        return title;
    }

    /**
     * Same null chain, ending at the download reward text.
     */
    public String getDownloadRewardPart(){
        AppStaticConfigInfo.LuckyPrizeRewardDesc luckyPrizeRewardDesc = getLuckyPrizeRewardDesc();
        if (null == luckyPrizeRewardDesc) return null;
        AppStaticConfigInfo.Download download = luckyPrizeRewardDesc.getDownload();
        if (null == download) return null;
        String rewardPart = download.getReward();
        if (TextUtils.isEmpty(rewardPart)) return null;

        return rewardPart;
    }

    /**
     * Same null chain, through the online section of the reward description.
     */
    public String getOnlineTitlePart(){
        AppStaticConfigInfo.LuckyPrizeRewardDesc luckyPrizeRewardDesc = getLuckyPrizeRewardDesc();
        if (null == luckyPrizeRewardDesc) return null;
        AppStaticConfigInfo.Online online = luckyPrizeRewardDesc.getOnline();
        if (null == online) return null;
        String title = online.getTitle();
        if (TextUtils.isEmpty(title)) return null;

        return title;
    }

    /**
     * Same null chain, ending at the online reward text.
     */
    public String getOnlineRewardPart(){
        AppStaticConfigInfo.LuckyPrizeRewardDesc luckyPrizeRewardDesc = getLuckyPrizeRewardDesc();
        if (null == luckyPrizeRewardDesc) return null;
        AppStaticConfigInfo.Online online = luckyPrizeRewardDesc.getOnline();
        if (null == online) return null;
        String rewardPart = online.getReward();
        if (TextUtils.isEmpty(rewardPart)) return null;

        return rewardPart;
    }

}
