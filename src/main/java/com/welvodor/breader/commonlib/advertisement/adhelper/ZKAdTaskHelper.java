/*
 * Handles a click on a cached native ad in the lucky-prize flow. Depending on whether the ad
 * promotes an app, whether it is a landing-page app and whether that app is installed, it opens
 * the app by deep link or launch intent, shows a download dialog, or navigates to the ad's link.
 * The activity is held weakly in a singleton field. injectTask or silentDownload must set it
 * before openApp, installApk or copyCodeText can do anything. On navigation the ad and a delay may
 * be stored for getLandScopeAd and getDelayTime, and callers clear them with releaseLandScopeAd
 * and resetDelayTime.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.THADApi.ZKNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.download.BRAPkDownLoadManger;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.download.DownloadDBHelper;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.download.OnApkDownloadListener;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.AdDownloadFragment;
import com.welvodor.breader.commonlib.advertisement.util.AdUtil;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.model.ApkInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class ZKAdTaskHelper {

    private static ZKAdTaskHelper sZKTaskHelper;
    /**
     * Weak, so the singleton does not keep a finished activity alive. Every reader must check
     * get() for null.
     */
    private WeakReference<Activity> mWeakReference;
    /**
     * Ad last navigated to by navLandScope whose copy-text description was non-empty. It is null
     * otherwise, and again after releaseLandScopeAd.
     */
    private ZKNativeAd mZkNativeAd;
    private static int LUCKY_PRIZE_RESULT_NONE = 0;

    private static int LUCKY_PRIZE_RESULT_APP = 2;
    private int luckyPrizeResult;
    /**
     * Set only for ads that are not app ads and only on navigation; it is zero after
     * resetDelayTime.
     */
    private int mDelayTime;
    private DownloadDBHelper mHelper;
    private String mPackageName;
    private static Handler sHandler = new Handler();

    public static ZKAdTaskHelper getInstance() {
        if (sZKTaskHelper == null) {
            synchronized (ZKAdTaskHelper.class) {
                if (sZKTaskHelper == null) {
                    sZKTaskHelper = new ZKAdTaskHelper();
                }
            }
        }
        return sZKTaskHelper;
    }

    /**
     * The activity reference is replaced before the null check. So even a null ad updates the
     * activity later used by openApp and installApk.
     */
    public void injectTask(CachedNativeAd nativeAd, int delayTime, Activity activity, OnZKTaskCallback callback) {
        mWeakReference = new WeakReference<>(activity);
        if (nativeAd == null) {
            return;
        }

        // Throws ClassCastException when the cached ad is not a ZKNativeAd.
        ZKNativeAd cachedNativeAd = (ZKNativeAd) nativeAd;

        if (cachedNativeAd == null) {
            return;
        }

        // Created from the first activity passed here and reused by later calls; silentDownload
        // replaces it with a new helper.
        if (mHelper == null) {
            mHelper = new DownloadDBHelper(activity);
        }

        // Logged with tag "2" before any branch, so every non-null click is logged even when
        // nothing opens.
        LogInfoHelper.getInstance().geneLuckyPrizeAdLog(cachedNativeAd, "2");
        // Non-landing app ad. If the app is installed, it opens by deep link when some activity
        // resolves it, otherwise by its launch intent. If not installed, the download dialog is
        // shown.
        if (cachedNativeAd.isAppAd() && !cachedNativeAd.mIsLandScopeApp) {
            String deepLinkUrl = cachedNativeAd.mDeepLinkUrl;
            String pkgName = cachedNativeAd.mPkgName;
            if (isAppInstall(activity, pkgName)) {
                if (isSupportDeeplink(activity, deepLinkUrl)) {
                    openAPPAsDeeplink(activity, deepLinkUrl);
                } else {
                    openApp(pkgName);
                }
            } else {
                if (callback != null) {
                    // Tells the caller the dialog is up. The matching false comes only from the
                    // dialog's resumeAdRefresh callback, which then also reports onZKAdAction.
                    callback.onDownloadViewShowing(true);
                }
                AdDownloadFragment adDownloadFragment = AdDownloadFragment.newInstance(cachedNativeAd, true, new AdDownloadFragment.Callback() {
                    @Override
                    public void resumeAdRefresh(CachedNativeAd nativeAd) {
                        if (callback != null) {
                            callback.onDownloadViewShowing(false);
                            callback.onZKAdAction();
                        }

                    }

                    @Override
                    public void performAdAction() {

                    }

                    @Override
                    public void onApkInstall(final CachedNativeAd nativeAd) {
                        if (nativeAd.adPosItem == null) {
                            return;
                        }

                        String url = ((ZKNativeAd) nativeAd).mDownloadUrl;
                        // Looks for the APK where the download manager saves it: FILE_PATH
                        // followed by the file name taken from the download URL.
                        File apk = new File(BRAPkDownLoadManger.FILE_PATH + AdUtil.getFileNameFromUrl(url));
                        installApk(apk);
                    }

                    @Override
                    public void onAppOpen(CachedNativeAd nativeAd) {
                        Activity activity = mWeakReference.get();
                        if (activity == null) {
                            return;
                        }
                        if (nativeAd.adPosItem == null) {
                            return;
                        }
                        ZKNativeAd adBean = (ZKNativeAd) nativeAd;
                        String deepLinkUrl = adBean.mDeepLinkUrl;
                        // The deep link is preferred over the launch intent. Neither is checked
                        // for resolvability here, and the open methods swallow failures.
                        if (!TextUtils.isEmpty(deepLinkUrl)) {
                            openAPPAsDeeplink(activity, deepLinkUrl);
                        } else if (!TextUtils.isEmpty(adBean.mPkgName)) {
                            openApp(adBean.mPkgName);
                        } else {
                            Tools.showToast("打开失败 包名为null", false);
                        }
                    }
                });
                // Uses the fragment manager of the activity passed in, not the weakly held one.
                adDownloadFragment.show(activity.getFragmentManager(), "lucky_land_scope");
            }
        } else if (cachedNativeAd.isAppAd() && cachedNativeAd.mIsLandScopeApp) {
            String deepLinkUrl = cachedNativeAd.mDeepLinkUrl;
            String pkgName = cachedNativeAd.mPkgName;
            if (isAppInstall(activity, pkgName)) {
                if (isSupportDeeplink(activity, deepLinkUrl)) {
                    openAPPAsDeeplink(activity, deepLinkUrl);
                } else {
                    openApp(pkgName);
                }
            } else {
                String url = cachedNativeAd.mDownloadUrl;
                if (!isApkExist(url)) {
                    navLandScope(activity, cachedNativeAd, delayTime);
                } else {
                    // This dialog reports nothing to the caller and ignores open requests; only
                    // install is handled.
                    AdDownloadFragment adDownloadFragment = AdDownloadFragment.newInstance(cachedNativeAd, true, new AdDownloadFragment.Callback() {
                        @Override
                        public void resumeAdRefresh(CachedNativeAd nativeAd) {

                        }

                        @Override
                        public void performAdAction() {

                        }

                        @Override
                        public void onApkInstall(final CachedNativeAd nativeAd) {
                            if (nativeAd.adPosItem == null) {
                                return;
                            }

                            String url = ((ZKNativeAd) nativeAd).mDownloadUrl;
                            File apk = new File(BRAPkDownLoadManger.FILE_PATH + AdUtil.getFileNameFromUrl(url));
                            installApk(apk);
                        }

                        @Override
                        public void onAppOpen(CachedNativeAd nativeAd) {
                        }
                    });
                    adDownloadFragment.show(activity.getFragmentManager(), "lucky_land_scope");
                }

            }
        } else if (!cachedNativeAd.isAppAd()) {
            // Ads that are not app ads always go straight to navigation.
            navLandScope(activity, cachedNativeAd, delayTime);
        }

    }

    /**
     * The deep link wins only if the link and the package are both set and the package is
     * installed. Otherwise a non-empty link URL is routed. If neither applies, nothing opens and
     * no ad or delay is stored.
     */
    private void navLandScope(Activity activity, ZKNativeAd zkNativeAd, int delayTime) {
        // 普通广告 进行导航
        String linkUrl = zkNativeAd.mLinkUrl;
        String deepLinkUrl = zkNativeAd.mDeepLinkUrl;
        String pkgName = zkNativeAd.mPkgName;
        // The install check uses the global application context, but the app is opened from the
        // given activity.
        if (!TextUtils.isEmpty(deepLinkUrl) && !TextUtils.isEmpty(pkgName) && isAppInstall(ApplicationData.globalContext, pkgName)) {
            openAPPAsDeeplink(activity, deepLinkUrl);

            setZkNativeAd(zkNativeAd);
            if (!zkNativeAd.isAppAd() && !zkNativeAd.mIsLandScopeApp) {
                setDelayTime(delayTime);
            }
        } else if (!TextUtils.isEmpty(linkUrl)) {
            if (linkUrl.startsWith("breader://")) {
                RouterHelper.navigationBreaderScheme(linkUrl, "adList");
            } else {
                RouterHelper.startMainBrowser(linkUrl, "adList");
            }

            setZkNativeAd(zkNativeAd);
            // Ads that reach here from the landing-app branch have isAppAd true, so only plain ads
            // store a delay.
            if (!zkNativeAd.isAppAd() && !zkNativeAd.mIsLandScopeApp) {
                setDelayTime(delayTime);
            }
        }
    }

    private void setZkNativeAd(ZKNativeAd zkNativeAd) {
        // The check is on mCopyTextDescription, but the text copied is mCopyText. An ad with an
        // empty description is neither copied nor remembered.
        if (TextUtils.isEmpty(zkNativeAd.mCopyTextDescription)) {
            return;
        }
        copyCodeText(zkNativeAd.mCopyText);
        mZkNativeAd = zkNativeAd;
    }

    public ZKNativeAd getLandScopeAd() {
        return mZkNativeAd;
    }

    private void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public int getDelayTime() {
        return mDelayTime;
    }

    public void releaseLandScopeAd() {
        if (mZkNativeAd != null) {
            mZkNativeAd = null;
        }
    }

    public void resetDelayTime() {
        mDelayTime = 0;
    }


    public void onBookViewAppInstall(String pkgName) {
        mPackageName = pkgName;
    }

    public void resetLuckyPrizeResult() {
        luckyPrizeResult = LUCKY_PRIZE_RESULT_NONE;
    }


    public boolean isAppInstall(Context context, String packageName) {
        try {
            // A missing package makes getPackageInfo throw NameNotFoundException, which is caught
            // and turned into false.
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            if (pi != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void installApk(File file) {
        // Needs an activity set by injectTask or silentDownload; without one the call does
        // nothing.
        if (mWeakReference == null || mWeakReference.get() == null) {
            return;
        }

        if (file == null) {
            return;
        }

        Activity activity = mWeakReference.get();

        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uriForFile = FileProvider.getUriForFile(activity, Tools.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
        } else {
            // A missing file shows the update_fail string instead of starting the installer.
            Tools.showToast(activity.getString(R.string.update_fail), false);
        }
    }


    /**
     * 是否支持该 deeplink
     *
     * @return 支持 deeplink 返回true，否则返回false
     */
    public boolean isSupportDeeplink(Context context, String deeplinkUri) {
        // An empty list of resolving activities, or any exception while parsing or querying, gives
        // false.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUri));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> appList = context.getPackageManager().queryIntentActivities(intent, 0);
            return !appList.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }


    public void openAPPAsDeeplink(Activity context, String deepLink) {
        try {
            // Started from the given activity without NEW_TASK. If no handler exists, the
            // exception is swallowed and the click does nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }


    /**
     * app 直接打开
     *
     * @param packageName
     */
    public void openApp(String packageName) {
        try {
            if (mWeakReference == null) {
                return;
            }
            Activity context = mWeakReference.get();
            if (context == null) {
                return;
            }
            // getLaunchIntentForPackage returns null for a package with no launcher activity.
            // Starting it then throws, and the exception is swallowed here.
            Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(LaunchIntent);
        } catch (Exception e) {

        }
    }


    public boolean isApkExist(String mDownloadUrl) {
        try {
            // The path is FILE_PATH plus the URL's file name, the same one installApk is given.
            String packageName = BRAPkDownLoadManger.FILE_PATH + AdUtil.getFileNameFromUrl(mDownloadUrl);
            File mFile = new File(packageName);

            // The file must be non-empty and parse as an archive with a package name. A partial or
            // unreadable download returns false, which sends injectTask to the landing page.
            if (mFile.exists() && mFile.length() > 0) {
                PackageInfo packageInfo = ApplicationData.globalContext.getPackageManager().getPackageArchiveInfo(packageName, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    return !TextUtils.isEmpty(packageInfo.applicationInfo.packageName);
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Replaces both the activity reference and the database helper, then starts the download. Only
     * failure is reported to the user, by toast.
     */
    public void silentDownload(Activity activity, String downloadUrl) {
        if (activity == null) {
            return;
        }
        mWeakReference = new WeakReference<>(activity);

        ApkInfo info = new ApkInfo(AdUtil.getFileNameFromUrl(downloadUrl));
        mHelper = new DownloadDBHelper(mWeakReference.get());
        Tools.showToast("下载中......", false);
        BRAPkDownLoadManger brApkDownManger = new BRAPkDownLoadManger(mHelper, new OnApkDownloadListener() {

            @Override
            public void updateProgress(int totalSize, int currentCompleteSize) {
            }

            @Override
            public void downloadStart() {

            }

            @Override
            public void downloadIdle() {
            }

            @Override
            public void downloadFinish(ApkInfo apkInfo) {
            }

            @Override
            public void downloadFail() {
                Tools.showToast("下载失败", false);
            }

            @Override
            public void downloadPause() {

            }

            @Override
            public void downloadContinue() {
            }
        });
        brApkDownManger.download(info, downloadUrl);
    }

    public void copyCodeText(String description) {
        try {
            Activity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            // The clipboard is written only when the static config enables forced clipboard
            // checking. If no activity was ever set, the exception is caught and nothing is
            // copied.
            if (CommonStaticConfigManager.getInstance().isClipboardForceCheck()) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clip = ClipData.newPlainText("code", description);
                cm.setPrimaryClip(clip);
            }
        } catch (Exception e) {

        }


    }

    /**
     * Implemented by callers of injectTask. onDownloadViewShowing(true) and
     * onDownloadViewShowing(false) mark when the download dialog opens and closes. onZKAdAction
     * follows the close.
     */
    public interface OnZKTaskCallback {
        void onZKAdAction();

        void onDownloadViewShowing(boolean isShowing);
    }

}
