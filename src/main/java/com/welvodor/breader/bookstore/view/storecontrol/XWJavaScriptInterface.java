/*
 * Exposes methods to page JavaScript that check for, open, download and install apps and open the
 * system browser, logging an analytics event for each. CheckInstall records the package name that
 * later progress reports refer to, so a page calls it before InstallAPP for the same app. Results
 * go back to the page by loading javascript: URLs that call CheckInstall_Return and setProgress.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.advertisement.callback.ApkDownloadCallback;
import com.welvodor.breader.commonlib.advertisement.request.ApkDownloadTask;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.AppUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class XWJavaScriptInterface {
    private WebView mWebView;
    private Activity ifActivity;
    private Context mContext;
    private IFWebView mIFWebview;
    private String mPackageName;
    private Map<String, String> mPackageMap = new HashMap<>();

    /**
     * setIfActivity must be called before the methods that use ifActivity for events, launching
     * and installing.
     */
    public XWJavaScriptInterface(IFWebView ifwebview, Context context) {
        mIFWebview = ifwebview;
        mWebView = ifwebview.getRefreshableView();
        mContext = context;
    }

    public void setIfActivity(Activity activity) {
        this.ifActivity = activity;
    }

    /**
     * JavaScript interface methods run off the main thread, so the reply is posted to the WebView;
     * it passes 1 when installed and 0 otherwise.
     */
    @JavascriptInterface
    public void CheckInstall(String packageName) {
        mPackageName = packageName;
        final boolean isInstalled = AppUtils.isApkInstalled(mContext, packageName);
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String url = "javascript:CheckInstall_Return(";
                if (isInstalled) {
                    url = url + 1 + ")";
                } else {
                    url = url + 0 + ")";
                }
                mWebView.loadUrl(url);
                JSHookAop.loadUrl(mWebView, url);
            }
        });
        BKMobclickAgent.onEvent(ifActivity, "XIANWAN_GAME_CHECKINSTALL", "packageName", packageName);
    }

    @JavascriptInterface
    public void OpenAPP(String packageName) {
        AppUtils.openApp(ifActivity, packageName);
        BKMobclickAgent.onEvent(ifActivity, "XIANWAN_GAME_OPENAPP", "packageName", packageName);
    }

    @JavascriptInterface
    public void InstallAPP(String packageUrl) {
        // Ties the download URL to the package last checked; the first mapping is kept, so a
        // repeated InstallAPP keeps the original package name.
        if (!mPackageMap.containsKey(packageUrl)) {
            mPackageMap.put(packageUrl, mPackageName);
        }

        BKMobclickAgent.onEvent(ifActivity, "XIANWAN_GAME_INSTALLAPP", "url", packageUrl);

        new ApkDownloadTask(new ApkDownloadCallback() {
            int lastProgress = 0;
            @Override
            public void onProgress(float progress) {
                int curProgress = Math.round(progress);

                // Reports only while mPackageName still matches this download and the rounded
                // progress has grown by more than one point; with steps of one, reports go out at
                // 2, 4, 6 and so on.
                if (mWebView != null && !TextUtils.isEmpty(mPackageName)
                        && mPackageName.equals(mPackageMap.get(packageUrl))
                        && curProgress - lastProgress > 1) {
                    lastProgress = curProgress;
                    String url = "javascript:" + "setProgress('" + mPackageName + "'," + curProgress + ")";
                    mWebView.loadUrl(url);
                    JSHookAop.loadUrl(mWebView, url);
                }
            }

            @Override
            public void onSuccess(File apkFile) {
                AppUtils.installApk(ifActivity, apkFile);
            }

            @Override
            public void onFailed(File apkFile) {
            }
        }).executeOnExecutor(ThreadPoolUtils.getInstance().getIOExecuter(), packageUrl);
    }

    @JavascriptInterface
    public void Browser(String url) {
        BKMobclickAgent.onEvent(ifActivity, "XIANWAN_GAME_BROWSER", "url", url);

        AppUtils.openSystemBrowser(ifActivity, url);
    }
}
