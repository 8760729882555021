/*
 * Keeps one in-memory remote configuration object, refreshed by a download and filled from disk by
 * a background load, and answers many feature questions from it with fixed fallbacks.
 * updateAppStaticConfig fetches a versioned JSON file from the CDN host, parses its "data" member
 * into an AppStaticConfigInfo, stores that object's version in preferences and zeroes the stored
 * rotation indices. AppStaticInfoTask later rebuilds the file name from the stored version and
 * parses the file the same way. Every getter calls getAppStaticConfig, which returns whatever is
 * in memory at that moment and may start the asynchronous disk load, so early calls can see null
 * and use defaults. Several getters also read and advance indices kept in BKPreference, so each
 * call changes what the next call returns.
 */
package com.welvodor.breader.commonlib.external;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsFile;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.http.DownloadRequest;
import com.welvodor.breader.commonlib.http.listener.StaticConfigDownloadListener;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class BKAppStaticConfigManager {

    /**
     * Singleton instance, created lazily by getInstance.
     */
    private static BKAppStaticConfigManager sAppStaticConfigManager;

    /**
     * Directory for downloaded config files: the app's files folder under the data directory. Each
     * file name appends APP_STATIC_CONFIG and a version number, e.g. version 7 gives
     * ".../files/app_static_config7".
     */
    private static String APP_STATIC_CONFIG_PATH = Environment.getDataDirectory() + "/data/" + Tools.getPackageName() + "/files/";

    private static String APP_STATIC_CONFIG = "app_static_config";

    /**
     * Static, so both the singleton and the static AppStaticInfoTask write it. A successful
     * download sets it inside the download listener, and a successful disk load sets it in
     * onPostExecute on the main thread. Every getter reads it. It stays null until one of those
     * succeeds.
     */
    private static AppStaticConfigInfo mStaticConfigInfo;

    private static final long FILE_SIZE = 1024;

    private static final String DEFAULT_WORK_TIME = "周一至周日 10:00-19:00";
    private static final int DEFAULT_CHAPTER_INTERNAL  = 14;
    private static final int DEFAULT_LUCKY_PRIZE_SHARE_PER_COUNT = 6;
    private static final int DEFAULT_LUCKY_PRIZE_SHARE_COUNT = 5;
    private static final int DEFAULT_LUCKY_PRIZE_SHARE_PER_MINUTE = 6;
    private static final int DEFAULT_LUCKY_PRIZE_SHARE_MINUTE = 5;
    private static final int DEFAULT_RENAME_DELAY = 5*60*1000;
    private static final int DEFAULT_DISPLAY_DELAY = 40;
    private static final int DEFAULT_MAX_EXPERIENCE_VIP_COUNT = 3;
    private static final int DEFAULT_BOOK_SHELF_BANNER_SIZE = 7;
    private static final int DEFAULT_DEEP_READ_CHAPTER_NUM = 2;

    private static final String DEFAULT_BOOK_CIRCLE_URL = "http://test-h5.app.example/BKH5-post_bar.html";
    private static final String DEFAULT_BOOK_CIRCLE_RELEASE_URL = "https://h5.app.example/BKH5-post_bar.html";
    private static final String DEFAULT_BOOK_COMMENT_RELEASE_URL = "https://h5.app.example/BKH5-publish_post.html";
    private static final String DEFAULT_BOOK_COMMENT_URL = "http://test-h5.app.example/BKH5-publish_post.html";
    private static final String DEFAULT_BOOK_COMMENT_REPLY_URL = "http://test-h5.app.example/BKH5-comment_detail.html";
    private static final String DEFAULT_BOOK_COMMENT_REPLY_RELEASE_URL = "https://h5.app.example/BKH5-comment_detail.html";
    private static final String DEFAULT_BOOK_REPLY_URL = "http://test-h5.app.example/BKH5-reply_detail.html";
    private static final String DEFAULT_BOOK_REPLY_RELEASE_URL = "https://h5.app.example/BKH5-reply_detail.html";

    private static final int DEFAULT_SPLASH_FETCH_DELAY_TIME = 5000;
    private static final String DEFAULT_ADLIST_HEADER_TITLE = "点击浏览喜欢的资讯即可获得免广告时长和金币";

    private static final int AD_DEFAULT_CONFIG_POS = 25;


    /**
     * Bound to the main looper, so the delayed flag reset in loadAppStaticConfigFile runs on the
     * same thread as onPostExecute.
     */
    private Handler mHandler =  new Handler(Looper.getMainLooper());

    /**
     * True while a download is in flight. updateAppStaticConfig returns at once while it is set,
     * and both listener outcomes clear it.
     */
    private AtomicBoolean mLock = new AtomicBoolean(false);

    /**
     * Set only after a disk load succeeds. Once true, loadAppStaticConfigFile starts no further
     * tasks until something clears it.
     */
    private boolean mHasLoadFile;


    private void lock() {
        mLock.set(true);
    }

    private void unLock() {
        mLock.set(false);
    }


    /**
     * 获得静态配置文件名
     */
    public String getStaticConfigVersion(int version) {
        // Builds the remote file name from the server version, e.g. 12 gives "cdn_config_12.json",
        // which is appended directly to the CDN host.
        return "cdn_config_" + version + ".json";
    }

    /**
     * Double-checked lazy creation: the lock is taken only while the instance is still null, and
     * the inner check keeps two racing callers from each creating one.
     */
    public static BKAppStaticConfigManager getInstance() {
        if(sAppStaticConfigManager == null){
            synchronized (BKAppConfigManager.class) {
                if(sAppStaticConfigManager == null){
                    sAppStaticConfigManager = new BKAppStaticConfigManager();
                }
            }
        }
        return sAppStaticConfigManager;
    }


    /**
     * Starts one download of the config for serverVersion. If a previous download is still
     * running, the call is dropped rather than queued, so that version is not fetched until a
     * later call.
     */
    public void updateAppStaticConfig(final int serverVersion) {
        if(mLock.get()){
            return;
        }

        // Set before the request starts so that a second call during the download returns early.
        // Every path through the listener clears it again.
        lock();

        // The remote name comes from getStaticConfigVersion, and the local name uses
        // APP_STATIC_CONFIG plus the same number, so each version is written to its own file.
        new DownloadRequest().onStartDownloadAppStaticFile(
                BKAppConstant.getCdnApiHost() + getStaticConfigVersion(serverVersion),
                APP_STATIC_CONFIG_PATH + APP_STATIC_CONFIG + serverVersion, new StaticConfigDownloadListener() {
            @Override
            public void downloadSuccess() {
                //下载成功
                try {
                    // The listener passes nothing back, so the file is looked up again. If it is
                    // absent, nothing is parsed and only the lock is released.
                    boolean fileExist = ToolsFile.isFileExit(APP_STATIC_CONFIG_PATH, APP_STATIC_CONFIG + serverVersion);
                    if (fileExist) {
                        String jsonString = readJsonFile(APP_STATIC_CONFIG_PATH + APP_STATIC_CONFIG + serverVersion);
                        // readJsonFile returns an empty string when reading fails, so this branch
                        // reports an analytics event instead of parsing.
                        if(TextUtils.isEmpty(jsonString)){
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "APOLLO_LOADING_EXCEPTION");
                        }else {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // The payload sits under a "data" member. optString yields an empty
                            // string when the member is missing, which skips the update and keeps
                            // the previous object.
                            String resultData = jsonObject.optString("data");

                            if(!TextUtils.isEmpty(resultData)){
                                // Replaces the shared object immediately, so getters switch to the
                                // new values without waiting for a disk load.
                                mStaticConfigInfo = ToolsGsonCommon.GsonToBean(resultData, AppStaticConfigInfo.class);
                                // The version saved next is the one inside the parsed payload, not
                                // serverVersion. AppStaticInfoTask builds its file name from the
                                // saved version, so a later disk load finds this file only when
                                // the two numbers are equal.
                                if (mStaticConfigInfo != null) {
                                    //save
                                    BKPreference.setPreferences("KEY_APP_STATIC_CONFIG_VERSION", mStaticConfigInfo.getVersion());
                                    //resetConfig
                                    resetAppAdStaticConfig();
                                    
                                    // Rotation indices are reset because they point into the old
                                    // config's lists and could lie past the end of the new ones.
                                    // Several getters return a fallback without advancing in that
                                    // case.
                                    resetAdConfigAtServerUpdate();

                                    resetSpecialExposureConfig();
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    // JSON and Gson errors land here and leave the previous in-memory object
                    // unchanged.
                    e.printStackTrace();
                }finally {
                    // Placed in finally so the lock is released even when parsing throws; without
                    // it no later download could start.
                    unLock();
                }
            }
            // On failure the lock is cleared so a later call can retry, and the in-memory object
            // is kept as it was.
            @Override
            public void downloadFail() {
                //下载失败
                unLock();
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "STATIC_APP_CONFIG_DOWNLOAD_FAIL");
            }
        });
    }

    /**
     * Rewinds both red packet screen indices. getTaskCenterRedPacketList cycles the task center
     * index through 0, 1 and 2.
     */
    public void resetCurrentScreenindex(){
        BKPreference.setPreferences("KEY_CURRENT_RED_PACKET_SCREEN_INDEX", 0);
        BKPreference.setPreferences("KEY_TASK_CENTER_CURRENT_RED_PACKET_SCREEN_INDEX", 0);
    }

    /**
     * Both branches do the same thing: request a disk load, which runs asynchronously, and return
     * the current object. The first call in a process usually gets null unless a download has
     * already filled it.
     */
    public AppStaticConfigInfo getAppStaticConfig() {
        if(mStaticConfigInfo != null) {
            loadAppStaticConfigFile();
            return mStaticConfigInfo;
        }
        loadAppStaticConfigFile();
        return mStaticConfigInfo;
    }

    /**
     * mHasLoadFile stays false until a load succeeds, so each call in that period starts another
     * AppStaticInfoTask on the shared IO executor.
     */
    private void loadAppStaticConfigFile() {
        if(mHasLoadFile)
            return;
        new AppStaticInfoTask(new LoadAppStaticInfoCallback() {
            @Override
            public void onLoadAppStaticSuccess() {
                mHasLoadFile = true;
            }

            @Override
            public void onLoadAppStaticFail() {
                // After 60000 ms the flag is cleared. This also allows another load when an
                // earlier concurrent task has succeeded in the meantime.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHasLoadFile = false;
                    }
                }, 60000);
            }
        }).executeOnExecutor(ThreadPoolUtils.getInstance().getIOExecuter());
    }

    /**
     * Reads the config file for the version stored in preferences on a background thread.
     * onPostExecute then publishes the parsed object on the main thread through mStaticConfigInfo
     * and the callback.
     */
    public static class AppStaticInfoTask extends AsyncTask<Void, Void, AppStaticConfigInfo> {

        private LoadAppStaticInfoCallback mCallback;

        public AppStaticInfoTask(LoadAppStaticInfoCallback callback){
            mCallback = callback;
        }

        @Override
        protected AppStaticConfigInfo doInBackground(Void... voids) {
            // Defaults to version 0 when no download has stored one, so the file looked up is
            // "app_static_config0".
            int preferenceStaticConfigVersion = BKPreference.getPreferences(
                    "KEY_APP_STATIC_CONFIG_VERSION", 0);
            boolean fileExist = ToolsFile.isFileExit(APP_STATIC_CONFIG_PATH,
                    APP_STATIC_CONFIG + preferenceStaticConfigVersion);
            if (!fileExist) {
                return null;
            }
            String jsonString = readJsonFile(APP_STATIC_CONFIG_PATH + APP_STATIC_CONFIG
                    + preferenceStaticConfigVersion);
            // A missing file, a read failure (empty string) and a missing "data" member all end in
            // null, which onPostExecute reports as a failure.
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            try {
                // Same parsing path as the download: a top-level JSON object whose "data" string
                // is converted with Gson.
                JSONObject jsonObject = new JSONObject(jsonString);
                String resultData = jsonObject.optString("data");

                if (!TextUtils.isEmpty(resultData)) {
                    AppStaticConfigInfo info = ToolsGsonCommon.GsonToBean(resultData,
                            AppStaticConfigInfo.class);
                    return info;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppStaticConfigInfo appStaticConfigInfo) {
            // A null result leaves the current in-memory object untouched rather than clearing it.
            if(appStaticConfigInfo != null){
                mStaticConfigInfo = appStaticConfigInfo;
                if(mCallback != null){
                    mCallback.onLoadAppStaticSuccess();
                }
            }else {
                if(mCallback != null){
                    mCallback.onLoadAppStaticFail();
                }
            }
        }
    }

    /**
     * Outcome of one disk load. Success means a non-null object was just published into
     * mStaticConfigInfo.
     */
    public interface LoadAppStaticInfoCallback{
        void onLoadAppStaticSuccess();
        void onLoadAppStaticFail();
    }

    /**
     * 读取Json文件
     */
    public static String readJsonFile(String jsonFileName) {
        // Reads the whole file as UTF-8 into a buffer. Any IOException, including a missing file,
        // is logged as an analytics event and yields an empty string, which callers treat as
        // failure. Both streams are closed in finally whether or not reading succeeded.
        FileInputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            File file = new File(jsonFileName);
            inputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
            int ch = 0;
            StringBuffer sb = new StringBuffer();
            // read() returns -1 at end of stream; every other value is a single char code from 0
            // to 65535, so the cast keeps the decoded text intact.
            while ((ch = inputStreamReader.read()) != -1) {
                sb.append((char)ch);
            }
            return sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "STATIC_CONFIG_READ_EXCEPTION");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Uses 14 when the config or its lucky prize section is missing. A present section's interval
     * is returned as is, zero included.
     */
    public int getSpecialPrizeInternal(){
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if(appStaticConfigInfo == null){
            return DEFAULT_CHAPTER_INTERNAL;
        }
        AppStaticConfigInfo.LuckyPrizeInfo luckyPrizeInfo = appStaticConfigInfo.getLuckyPrizeInfo();
        if(luckyPrizeInfo == null){
            return DEFAULT_CHAPTER_INTERNAL;
        }
        return luckyPrizeInfo.getSpecialPrizeInterval();
    }

    /**
     * 获取 任务中心的 提示图片
     */
    public String  getTaskCenterTipImgUrl(){
        // The rotation index is read before the config is checked, but it is only written once an
        // image is found.
        int prefenceIndex = BKPreference.getPreferences("KEY_TASK_CENTER_IMG_INDEX", 0);
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if(appStaticConfig == null)
            return null;
        // The images come from the first entry of getBookEndDialogAtNoAd whose dialog type is 1.
        // The break ignores any later matching entry.
        List<AppStaticConfigInfo.DialogInfo> taskCenterDailyImgsList = appStaticConfig.getBookEndDialogAtNoAd();
        if(taskCenterDailyImgsList == null || taskCenterDailyImgsList.size() == 0)
            return null;
        int dailyImgCount = taskCenterDailyImgsList.size();
        List<AppStaticConfigInfo.Image> imgList = new ArrayList<>();
        for (int i = 0; i < dailyImgCount; i++) {
            if (taskCenterDailyImgsList.get(i).getDialogType() == 1) {
                imgList.addAll(taskCenterDailyImgsList.get(i).getImgList());
                break;
            }
        }
        if(imgList.size() == 0) {
            return null;
        }
        // A stored index past the end, e.g. after the list shrank, returns null without rewriting
        // the index, so later calls do the same until the list is long enough again.
        if (prefenceIndex > (imgList.size() - 1))
            return null;
        // The index is advanced before it is used, so the image returned follows the stored one.
        // With three images, stored 0 returns image 1 and stores 1, and stored 2 wraps to return
        // image 0.
        int newIndex =
                prefenceIndex == (imgList.size() - 1) ? 0 : (prefenceIndex + 1);
        BKPreference.setPreferences("KEY_TASK_CENTER_IMG_INDEX", newIndex);
        return imgList.get(newIndex).getImgUrl();
    }

    /**
     * 获取 特殊曝光广告
     */
    public boolean isAdvanceExposured()
    {
        // Steps through the advance exposure list one entry per call using a stored index, and
        // answers true when the current entry's value is 0.
        int index = BKPreference.getPreferences("KEY_RED_PACKET_SPECIAL_EXPOSURE_AD_INDEX", 0);
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if(appStaticConfig == null)
            return false;
        List<AppStaticConfigInfo.AdvanceExposure> advanceExposures = appStaticConfig.getAdvanceExposure();
        if(advanceExposures == null){
            return false;
        }
        if(advanceExposures == null)
            return false;
        if(advanceExposures.size()==0)
            return false;
        // An out-of-range index returns false without being reset. resetSpecialExposureConfig puts
        // it back to 0 after each successful download.
        if(index > advanceExposures.size() - 1)
            return false;
        AppStaticConfigInfo.AdvanceExposure advanceExposure = (AppStaticConfigInfo.AdvanceExposure)advanceExposures.get(index);
        if(advanceExposure == null)
            return false;
        // Wraps to 0 after the last entry: with two entries the index goes 0, 1, 0, 1. The answer
        // comes from the entry read before the advance.
        int newIndex = index == advanceExposures.size() -1? 0: index + 1;
        BKPreference.setPreferences("KEY_RED_PACKET_SPECIAL_EXPOSURE_AD_INDEX",newIndex);
        // Only the exact value 0 counts; any other value gives false.
        return advanceExposure.getSpecialRedPacketAdvanceExposure() == 0;
    }


    /**
     * Enabled only when the switch equals 1. A missing config or section disables it.
     */
    public boolean isShowLandScopeDialog() {
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.LandScopeDialog landScopeDialog = appStaticConfigInfo.getLandScopeDialog();
        if(landScopeDialog == null){
            return false;
        }
        return landScopeDialog.getLandScopeDialogSwitch() == 1;
    }

    /**
     * 获取 任务中心的 激励广告位置
     */
    public String getTaskCenterAdPosInfo() {
        // Delegates to the advertisement config manager; nothing from this class's config is
        // consulted.
        return AdvertisementStaticConfigManager.getInstance().getTaskCenterLuckyPrizeAdPosInfo();
    }

    /**
     * The login dialog is enabled only when the switch is exactly 1. A missing config or section
     * means no dialog.
     */
    public boolean checkUserLoginDialogSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.NewUserLoginSwitch newUserLoginSwitch = appStaticConfigInfo.getNewUserLoginSwitch();
        if(newUserLoginSwitch == null){
            return false;
        }
        return newUserLoginSwitch.getShowUserLoginDialogSwitch() == 1;
    }

    /**
     * Same rule as checkUserLoginDialogSwitch, reading the phone number auto-login switch from the
     * same section.
     */
    public boolean checkPhoneNumAuthLoginSwitch(){
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if(appStaticConfigInfo == null){
            return false;
        }
        AppStaticConfigInfo.NewUserLoginSwitch newUserLoginSwitch = appStaticConfigInfo.getNewUserLoginSwitch();
        if(newUserLoginSwitch == null){
            return false;
        }
        return newUserLoginSwitch.getUsePhoneNumAutoLoginSwitch() == 1;
    }

    /**
     * A value of 0 counts as unset and is replaced by the default 6, as is a missing section.
     * Negative values pass through unchanged.
     */
    public int getLuckyPrizeBookSharePerCount() {
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if (appStaticConfigInfo == null) {
            return DEFAULT_LUCKY_PRIZE_SHARE_PER_COUNT;
        }
        AppStaticConfigInfo.LuckyPrizeBookShare luckyPrizeBookShare = appStaticConfigInfo
                .getLuckyPrizeBookShare();
        if (luckyPrizeBookShare == null) {
            return DEFAULT_LUCKY_PRIZE_SHARE_PER_COUNT;
        }
        int per_count = luckyPrizeBookShare.getSharePersonCount();
        if (per_count == 0) {
            return DEFAULT_LUCKY_PRIZE_SHARE_PER_COUNT;
        }
        return per_count;
    }

    /**
     * Same pattern with default 5: zero, a missing section or no config gives 5.
     */
    public int getLuckyPrizeBokShareCount() {
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if (appStaticConfigInfo == null) {
            return DEFAULT_LUCKY_PRIZE_SHARE_COUNT;
        }
        AppStaticConfigInfo.LuckyPrizeBookShare luckyPrizeBookShare = appStaticConfigInfo
                .getLuckyPrizeBookShare();
        if (luckyPrizeBookShare == null) {
            return DEFAULT_LUCKY_PRIZE_SHARE_COUNT;
        }
        int count = luckyPrizeBookShare.getShareCount();
        if (count == 0) {
            return DEFAULT_LUCKY_PRIZE_SHARE_COUNT;
        }
        return count;
    }
    
    /**
     * Gives 6 when the minute value is 0 or the section is absent.
     */
    public int getLuckyPrizeBookSharePerMinute() {
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if (appStaticConfigInfo == null) {
            return DEFAULT_LUCKY_PRIZE_SHARE_PER_MINUTE;
        }
        AppStaticConfigInfo.LuckyPrizeBookShare luckyPrizeBookShare = appStaticConfigInfo
                .getLuckyPrizeBookShare();
        if (luckyPrizeBookShare == null) {
            return DEFAULT_LUCKY_PRIZE_SHARE_PER_MINUTE;
        }
        int per_minute = luckyPrizeBookShare.getSharePersonMinute();
        if (per_minute == 0) {
            return DEFAULT_LUCKY_PRIZE_SHARE_PER_MINUTE;
        }
        return per_minute;
    }

    /**
     * Gives 5 when the minute value is 0 or the section is absent.
     */
    public int getLuckyPrizeBokShareMinute() {
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if (appStaticConfigInfo == null) {
            return DEFAULT_LUCKY_PRIZE_SHARE_MINUTE;
        }
        AppStaticConfigInfo.LuckyPrizeBookShare luckyPrizeBookShare = appStaticConfigInfo
                .getLuckyPrizeBookShare();
        if (luckyPrizeBookShare == null) {
            return DEFAULT_LUCKY_PRIZE_SHARE_MINUTE;
        }
        int minute = luckyPrizeBookShare.getShareMinute();
        if (minute == 0) {
            return DEFAULT_LUCKY_PRIZE_SHARE_MINUTE;
        }
        return minute;
    }

    /**
     * Zeroes the ad config, child and book view indices and both red packet screen indices. It
     * runs after each successful download so rotations start at the first entry of the new lists.
     */
    public void resetAppAdStaticConfig(){
        BKPreference.setPreferences("KEY_AD_CONFIG_INDEX", 0);
        BKPreference.setPreferences("KEY_AD_CONFIG_CHILD_INDEX", 0);
        BKPreference.setPreferences("KEY_BOOK_VIEW_AD_CONFIG_INDEX", 0);
        resetCurrentScreenindex();
    }

    /**
     * Zeroes the splash and lucky box rotation indices, also after each successful download.
     */
    public void resetAdConfigAtServerUpdate(){
        BKPreference.setPreferences("KEY_SPLASH_AD_CONFIG_INDEX", 0);
        BKPreference.setPreferences("KEY_LUCKY_BOX_INDEX", 0);
    }
    /**
     * Rewinds the index that isAdvanceExposured walks.
     */
    public void resetSpecialExposureConfig(){
        BKPreference.setPreferences("KEY_RED_PACKET_SPECIAL_EXPOSURE_AD_INDEX", 0);
    }

    /**
     * The exit dialog is enabled only for the value 1.
     */
    public boolean getAppExitDialogSwitch() {
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if(appStaticConfigInfo == null) {
            return false;
        }

        AppStaticConfigInfo.AppExitConfig exitConfig = appStaticConfigInfo.getAppExitConfig();
        if(exitConfig == null) {
            return false;
        }
        return exitConfig.getShowAppExitDialog() == 1;
    }
    
    /**
     * Returns 100 only when the config or exit section is missing. A present section's count is
     * returned even when it is 0.
     */
    public int getAppExitCoinCount() {
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if(appStaticConfigInfo == null) {
            return 100;
        }
        
        AppStaticConfigInfo.AppExitConfig exitConfig = appStaticConfigInfo.getAppExitConfig();
        if(exitConfig == null) {
            return 100;
        }
        return exitConfig.getAppExitCoinCount();
    }

    /**
     * Falls back to the release address when the config, the community section or the URL itself
     * is null or empty.
     */
    public String getBookCircleUrl() {
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if (appStaticConfigInfo == null) {
            return DEFAULT_BOOK_CIRCLE_RELEASE_URL;
        }
        AppStaticConfigInfo.CommunityConfig communityConfig = appStaticConfigInfo
                .getCommunityConfig();
        if (communityConfig == null) {
            return DEFAULT_BOOK_CIRCLE_RELEASE_URL;
        }
        String url = communityConfig.getBookCircleUrl();
        if (TextUtils.isEmpty(url)) {
            return DEFAULT_BOOK_CIRCLE_RELEASE_URL;
        }
        return url;
    }

    /**
     * Same fallback chain, with the release comment reply page as default.
     */
    public String getBookCommentReplyUrl(){
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if (appStaticConfigInfo == null) {
            return DEFAULT_BOOK_COMMENT_REPLY_RELEASE_URL;
        }
        AppStaticConfigInfo.CommunityConfig communityConfig = appStaticConfigInfo
                .getCommunityConfig();
        if (communityConfig == null) {
            return DEFAULT_BOOK_COMMENT_REPLY_RELEASE_URL;
        }
        String url = communityConfig.getBookCommentReplyUrl();
        if (TextUtils.isEmpty(url)) {
            return DEFAULT_BOOK_COMMENT_REPLY_RELEASE_URL;
        }
        return url;
    }

    /**
     * Same fallback chain, with the release reply-to-reply page as default.
     */
    public String getBookReplyUrl() {
        AppStaticConfigInfo appStaticConfigInfo = getAppStaticConfig();
        if (appStaticConfigInfo == null) {
            return  DEFAULT_BOOK_REPLY_RELEASE_URL;
        }
        AppStaticConfigInfo.CommunityConfig communityConfig = appStaticConfigInfo
                .getCommunityConfig();
        if (communityConfig == null) {
            return  DEFAULT_BOOK_REPLY_RELEASE_URL;
        }
        String url = communityConfig.getBookReplyToReplyUrl();
        if (TextUtils.isEmpty(url)) {
            return  DEFAULT_BOOK_REPLY_RELEASE_URL;
        }
        return url;

    }

    /**
     * Allows up to pushDisplayCount displays per calendar day, counted in a preference that
     * restarts with each new date. With a count of 3, the day's first call stores the date and
     * index 1 and returns true. The next two calls see 1 and 2, store 2 and 3 and return true. The
     * fourth sees 3 and returns false.
     */
    public boolean isLeftDisplayCountToday(){
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return false;
        }
        AppStaticConfigInfo.CustomPushConfig customPushConfig = appStaticConfig.getCustomPushConfig();
        if (customPushConfig == null) {
            return false;
        }
        int pushDisplayCount = customPushConfig.getPushDisplayCount();
        //不展示
        if(pushDisplayCount <= 0){
            return false;
        }

        // Read before the date check. When the date has changed, this value from an earlier day is
        // ignored and overwritten with 1.
        int index = BKPreference.getPreferences("KEY_NOTIFICATION_DISPLAY_INDEX", 0);
        String lastDisplayCountDate = BKPreference.getPreferences("SENDED_LOCAL_NOTIFICATION_DATE_KEY", "");
        String currentDate = Tools.getCurrentDate();
        // equals is called on the current date, so Tools.getCurrentDate must not return null here.
        if(!currentDate.equals(lastDisplayCountDate)){
            BKPreference.setPreferences("SENDED_LOCAL_NOTIFICATION_DATE_KEY", currentDate);
            BKPreference.setPreferences("KEY_NOTIFICATION_DISPLAY_INDEX", 1);
            return true;
        }

        if(index < pushDisplayCount){
            BKPreference.setPreferences("KEY_NOTIFICATION_DISPLAY_INDEX", index + 1);
            return true;
        }
        return false;
    }

    /**
     * The push dialog is enabled only for switch value 1.
     */
    public boolean isPushDialogDisplay(){
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return false;
        }
        AppStaticConfigInfo.CustomPushConfig customPushConfig = appStaticConfig.getCustomPushConfig();
        if (customPushConfig == null) {
            return false;
        }
        return customPushConfig.getPushDialogSwitch() == 1;
    }

    /**
     * Uses 3 when the config or section is missing. Otherwise the configured chapter number is
     * returned without checks.
     */
    public int getStartChapterNum() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return 3;
        }
        AppStaticConfigInfo.ChapterRecommendBookConfig chapterRecommendBookConfig = appStaticConfig.getChapterRecommendBookConfig();
        if (chapterRecommendBookConfig == null) {
            return 3;
        }
        return chapterRecommendBookConfig.getStartChapterNum();
    }


    /**
     * Clicks are intercepted only when the switch is 1.
     */
    public boolean isInterceptClick() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return false;
        }
        AppStaticConfigInfo.FloatAdPageInterceptClickConfig floatAdPageInterceptClickConfig = appStaticConfig.getFloatAdPageInterceptClickConfig();
        if (floatAdPageInterceptClickConfig == null) {
            return false;
        }
        return floatAdPageInterceptClickConfig.getInterceptClickSwitch() == 1;
    }


    /**
     * Unlike most switches here, a missing config or section gives true. A present section shows
     * the text only for value 1.
     */
    public boolean showBookShelfAdText() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return true;
        }
        AppStaticConfigInfo.BookShelfAdTextShow bookShelfAdTextShow = appStaticConfig.getBookShelfAdTextShow();
        if (bookShelfAdTextShow == null) {
            return true;
        }
        return bookShelfAdTextShow.getIsShowAdText() == 1;
    }

    /**
     * Returns null when the config or section is missing, and may return null from the section
     * too, so callers must handle null.
     */
    public String getBindPhoneForBookShelfContent() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return null;
        }
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig = appStaticConfig.getBindPhoneAndOpenCalendarConfig();
        if (bindPhoneAndOpenCalendarConfig == null) {
            return null;
        }
        return bindPhoneAndOpenCalendarConfig.getBindPhoneForBookShelfContent();
    }

    /**
     * Same null handling as getBindPhoneForBookShelfContent, reading the text page content.
     */
    public String getBindPhoneForTextContent() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return null;
        }
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig = appStaticConfig.getBindPhoneAndOpenCalendarConfig();
        if (bindPhoneAndOpenCalendarConfig == null) {
            return null;
        }
        return bindPhoneAndOpenCalendarConfig.getBindPhoneForTextContent();
    }

    /**
     * Gives 0 when the config or section is missing.
     */
    public int getOpenCalendarState() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return 0;
        }
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig = appStaticConfig.getBindPhoneAndOpenCalendarConfig();
        if (bindPhoneAndOpenCalendarConfig == null) {
            return 0;
        }
        return bindPhoneAndOpenCalendarConfig.getOpenCalendar();
    }


    /**
     * Each gap-hour getter below follows the same pattern: 24 when the config or the
     * BindPhoneAndOpenCalendarConfig section is missing, otherwise the configured number without
     * range checks.
     */
    public int getBookReadFreeAdGapHours() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return 24;
        }
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig = appStaticConfig.getBindPhoneAndOpenCalendarConfig();
        if (bindPhoneAndOpenCalendarConfig == null) {
            return 24;
        }
        return bindPhoneAndOpenCalendarConfig.getBookReadFreeAdGapHours();
    }

    public int getContinueReadGapHours() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return 24;
        }
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig = appStaticConfig.getBindPhoneAndOpenCalendarConfig();
        if (bindPhoneAndOpenCalendarConfig == null) {
            return 24;
        }
        return bindPhoneAndOpenCalendarConfig.getContinueReadGapHours();
    }

    public int getMenuAdGapHours() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return 24;
        }
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig = appStaticConfig.getBindPhoneAndOpenCalendarConfig();
        if (bindPhoneAndOpenCalendarConfig == null) {
            return 24;
        }
        return bindPhoneAndOpenCalendarConfig.getMenuAdGapHours();
    }

    public int getMenuFeedbackGapHours() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return 24;
        }
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig = appStaticConfig.getBindPhoneAndOpenCalendarConfig();
        if (bindPhoneAndOpenCalendarConfig == null) {
            return 24;
        }
        return bindPhoneAndOpenCalendarConfig.getMenuFeedbackGapHours();
    }

    public int getMenuGetCashGapHours() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return 24;
        }
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig = appStaticConfig.getBindPhoneAndOpenCalendarConfig();
        if (bindPhoneAndOpenCalendarConfig == null) {
            return 24;
        }
        return bindPhoneAndOpenCalendarConfig.getMenuGetCashGapHours();
    }


    /**
     * Gives 0 when the config or section is missing.
     */
    public int getOpenBindPhoneForBookShelfState() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return 0;
        }
        AppStaticConfigInfo.BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig = appStaticConfig.getBindPhoneAndOpenCalendarConfig();
        if (bindPhoneAndOpenCalendarConfig == null) {
            return 0;
        }
        return bindPhoneAndOpenCalendarConfig.getOpenBindPhoneForBookShelf();
    }

    /**
     * The default title is used only when the config or section is missing. A present section's
     * title is returned even when it is null or empty.
     */
    public String getAdListHeaderTitle() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return DEFAULT_ADLIST_HEADER_TITLE;
        }
        AppStaticConfigInfo.MessageResInfo messageResInfo = appStaticConfig.getMessageRes();
        if (messageResInfo == null) {
            return DEFAULT_ADLIST_HEADER_TITLE;
        }
        return messageResInfo.getAdListHeaderTitle();
    }

    /**
     * The guide is enabled only for the value 1.
     */
    public boolean isAdListShowGuide(){
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return false;
        }
        AppStaticConfigInfo.MessageResInfo messageResInfo = appStaticConfig.getMessageRes();
        if (messageResInfo == null) {
            return false;
        }
        return messageResInfo.getAdListShowGuide() == 1;

    }

    /**
     * The reward is enabled only for the value 1.
     */
    public boolean isAdListShowReward(){
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return false;
        }
        AppStaticConfigInfo.MessageResInfo messageResInfo = appStaticConfig.getMessageRes();
        if (messageResInfo == null) {
            return false;
        }
        return messageResInfo.getAdListShowReward() == 1;
    }

    /**
     * The configured delay is in seconds and is returned in milliseconds, so 8 gives 8000. Values
     * below 5, including 0 for an absent field, fall back to 5000 ms, so the result is never under
     * 5000.
     */
    public int getSplashFetchDelayTime() {
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return DEFAULT_SPLASH_FETCH_DELAY_TIME;
        }
        AppStaticConfigInfo.SplashConfig splashConfig = appStaticConfig.getSplashConfig();
        if (splashConfig == null) {
            return DEFAULT_SPLASH_FETCH_DELAY_TIME;
        }
        int delay = splashConfig.getSplashFetchDelayTime();
        if(delay < 5) {
            return DEFAULT_SPLASH_FETCH_DELAY_TIME;
        }
        return delay * 1000;
    }


    /**
     * The book view is enabled only when the switch is 1.
     */
    public boolean isShowBookView(){
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if(appStaticConfig == null) {
            return false;
        }
        AppStaticConfigInfo.UnCommonExitSwitch uncommonExitSwitch = appStaticConfig.getUnCommonExitSwitch();
        if (uncommonExitSwitch == null) {
            return false;
        }
        return uncommonExitSwitch.getIsShowBookView() == 1;
    }

    /**
     * A comma-separated list of integers from the ad config manager. A null or empty value becomes
     * "5", so this never returns null or empty.
     */
    public String getBookViewAdInfo() {
        String info = AdvertisementStaticConfigManager.getInstance().getBookViewAdPosInfo();
        if(TextUtils.isEmpty(info)){
            return "5";
        }
        return info;
    }

    /**
     * Picks the entry at the stored book view index: with "3,5,8" and index 1 the result is 5.
     * Returns 5 when the index is past the end or the entry is empty, and a non-numeric entry
     * makes Integer.parseInt throw NumberFormatException. Reading does not advance the index;
     * updateBookViewAdConfig does.
     */
    public int getBookViewCurrentShowAd() {
        int index = BKPreference.getPreferences("KEY_BOOK_VIEW_AD_CONFIG_INDEX", 0);
        String adpos = getBookViewAdInfo();
        if (adpos == null)
            return 5;

        // String.split drops trailing empty strings, so "3,5," has two entries and index 2 falls
        // back to 5.
        String[] arr = adpos.split(",");
        if (arr.length == 0)
            return 5;

        if (index > (arr.length - 1))
            return 5;

        String value = arr[index];
        if(TextUtils.isEmpty(value)){
            return 5;
        }
        return Integer.parseInt(value);
    }

    /**
     * Advances the stored book view index and wraps to 0 past the last entry: with "3,5,8" the
     * index goes 0, 1, 2, 0. An index already out of range after the list shrank also lands on 0.
     */
    public void updateBookViewAdConfig() {
        int prefenceIndex = BKPreference.getPreferences("KEY_BOOK_VIEW_AD_CONFIG_INDEX", 0);
        int newIndex = prefenceIndex + 1;
        String adpos = getBookViewAdInfo();
        if (adpos == null)
            newIndex = 0;

        String[] arr = adpos.split(",");
        if (arr.length == 0)
            newIndex = 0;

        if (newIndex > (arr.length - 1))
            newIndex = 0;
        BKPreference.setPreferences("KEY_BOOK_VIEW_AD_CONFIG_INDEX", newIndex);
    }

    /**
     * The stored value grows by one per call, with no upper bound and no wrap.
     */
    public void updateMenuAdIndex(){
        int index = BKPreference.getPreferences("KEY_MENU_AD_INDEX", 0);
        BKPreference.setPreferences("KEY_MENU_AD_INDEX", index + 1);
    }

    /**
     * Returns one batch of ad positions per call, rotating through the three batches of the first
     * task center lucky prize entry. The stored index moves 0, 1, 2 and then back to 0.
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getTaskCenterRedPacketList() {
        //index:  0:第一批 任务中心红包  1. 第2批红包  2. 第三批 任务红包
        int index = BKPreference.getPreferences("KEY_TASK_CENTER_CURRENT_RED_PACKET_SCREEN_INDEX", 0);
        List<AppStaticConfigInfo.AdStaticConfig> retLists = new ArrayList<>();

        AppStaticConfigInfo.TaskCenterLuckyPrize taskCenterLuckyPrize = getTaskCenterLuckyPrize();
        if(taskCenterLuckyPrize == null) {
            return null;
        }
        // An index outside 0 to 2 matches no case, so the list stays empty and the method returns
        // null without changing the index.
        switch (index) {
            case 0:
                List<AppStaticConfigInfo.AdStaticConfig> firstAdList = taskCenterLuckyPrize.getTaskLuckyPrizePosFirstList();
                if(firstAdList!= null && firstAdList.size() > 0){
                    retLists.addAll(firstAdList);
                }
                break;
            case 1:
                List<AppStaticConfigInfo.AdStaticConfig> secondAdList = taskCenterLuckyPrize.getTaskLuckyPrizePosSecondList();
                if(secondAdList!= null && secondAdList.size() > 0){
                    retLists.addAll(secondAdList);
                }
                break;
            case 2:
                List<AppStaticConfigInfo.AdStaticConfig> thirdAdList = taskCenterLuckyPrize.getTaskLuckyPrizePosThirdList();
                if(thirdAdList!= null && thirdAdList.size() > 0){
                    retLists.addAll(thirdAdList);
                }
                break;
        }
        // An empty or missing batch returns null and leaves the index where it is, so the same
        // batch is tried on the next call.
        if (retLists.size() == 0) {
            return null;
        }

        //更新下一次的index
        BKPreference.setPreferences("KEY_TASK_CENTER_CURRENT_RED_PACKET_SCREEN_INDEX",
                (index + 1) <= 2 ? (index + 1) : 0);
        return  retLists;
    }

    /**
     * Joins the first, second and third batches in that order without touching any index. Returns
     * an empty list, never null, when nothing is configured.
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getTaskCenterRedPacketPosList(){
        List<AppStaticConfigInfo.AdStaticConfig> retLists = new ArrayList<>();

        AppStaticConfigInfo.TaskCenterLuckyPrize taskCenterLuckyPrize = getTaskCenterLuckyPrize();
        if(taskCenterLuckyPrize == null) {
            return retLists;
        }
        List<AppStaticConfigInfo.AdStaticConfig> firstAdList = taskCenterLuckyPrize.getTaskLuckyPrizePosFirstList();
        if(firstAdList!= null && firstAdList.size() > 0){
            retLists.addAll(firstAdList);
        }

        List<AppStaticConfigInfo.AdStaticConfig> secondAdList = taskCenterLuckyPrize.getTaskLuckyPrizePosSecondList();
        if(secondAdList!= null && secondAdList.size() > 0){
            retLists.addAll(secondAdList);
        }

        List<AppStaticConfigInfo.AdStaticConfig> thirdAdList = taskCenterLuckyPrize.getTaskLuckyPrizePosThirdList();
        if(thirdAdList!= null && thirdAdList.size() > 0){
            retLists.addAll(thirdAdList);
        }

        return retLists;
    }

    /**
     * Only the first element of the position list is used; any later elements are ignored. Null
     * when the config, the list or that first element is missing.
     */
    public AppStaticConfigInfo.TaskCenterLuckyPrize getTaskCenterLuckyPrize(){
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return null;
        }
        List<AppStaticConfigInfo.TaskCenterLuckyPrize> positionList = appStaticConfig.getTaskCenterLuckyPrizePosList();
        if(positionList == null || positionList.size() == 0){
            return null;
        }
        AppStaticConfigInfo.TaskCenterLuckyPrize adInfos = positionList.get(0);
        if(adInfos == null){
            return null;
        }
        return adInfos;
    }

    /**
     * Gives null for both a missing and an empty list, so callers never get an empty list from
     * here.
     */
    public List<AppStaticConfigInfo.AdStaticConfig> getRedPacketAdvancedList(){
        AppStaticConfigInfo appStaticConfig = getAppStaticConfig();
        if (appStaticConfig == null) {
            return null;
        }
        List<AppStaticConfigInfo.AdStaticConfig> positionList = appStaticConfig.getLuckyPrizeFakeExposurePosList();
        if(positionList == null){
            return null;
        }
        if(positionList.size() == 0){
            return null;
        }
        return positionList;
    }

    /**
     * A fixed 45, independent of the loaded config.
     */
    public int getNextLuckyBoxAd() {
        return 45;
    }
}
