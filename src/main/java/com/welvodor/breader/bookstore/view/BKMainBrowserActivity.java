package com.welvodor.breader.bookstore.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.databinding.BkBookstoreSecondbrowerLayoutBinding;
import com.welvodor.breader.bookstore.databinding.BkPbwebviewNavLayBinding;
import com.welvodor.breader.bookstore.model.ActionBarBean;
import com.welvodor.breader.bookstore.view.storecontrol.BKJavaScriptInterface;
import com.welvodor.breader.bookstore.view.storecontrol.CommonJavaScriptInterface;
import com.welvodor.breader.bookstore.view.storecontrol.CompletionCallback;
import com.welvodor.breader.bookstore.view.storecontrol.IFWebUtil;
import com.welvodor.breader.bookstore.view.storecontrol.IFWebView;
import com.welvodor.breader.bookstore.view.storecontrol.IFWebViewClient;
import com.welvodor.breader.bookstore.view.storecontrol.InterceptSchemeHelper;
import com.welvodor.breader.bookstore.view.storecontrol.Option;
import com.welvodor.breader.bookstore.view.storecontrol.WebCookieManager;
import com.welvodor.breader.bookstore.view.storecontrol.WebViewSettings;
import com.welvodor.breader.bookstore.view.storecontrol.XWJavaScriptInterface;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKTaskUrl;
import com.welvodor.breader.commonlib.external.BKThirdShareHelper;
import com.welvodor.breader.commonlib.model.FragmentPrizeInfo;
import com.welvodor.breader.commonlib.model.SignModel;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;
import com.welvodor.breader.commonlib.router.RouterHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's browser for its own web pages (route /bookstore/browser, "url"): a title bar over an
 * IFWebView whose clicked links go through InterceptSchemeHelper, with the page bridges
 * (CommonJavaScriptInterface through the IFWebView bridge, BKJavaScriptInterface as "bkreader",
 * XWJavaScriptInterface as "android") and the app's cookies.
 */
public class BKMainBrowserActivity extends BKBaseFragmentActivity implements CommonJavaScriptInterface.OnJSCallback,
        IFWebViewClient.onWebViewCallback, IFWebView.IfWebviewListener, BKJavaScriptInterface.OnPostMessageCallback {
    public static final String JS_NAME_BK = "bkreader";
    public static final String JS_NAME_XW = "android";

    public String referer;
    public String browserUrl;
    public String mUserPath;

    private BkPbwebviewNavLayBinding navBinding;
    private BkBookstoreSecondbrowerLayoutBinding bodyBinding;
    private IFWebView ifWebView;
    private WebView webView;
    private final IFWebViewClient webViewClient = new IFWebViewClient();
    private BKJavaScriptInterface bkJavaScriptInterface;
    private Option option = new Option();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        navBinding = BkPbwebviewNavLayBinding.inflate(getLayoutInflater(), root, true);
        bodyBinding = BkBookstoreSecondbrowerLayoutBinding.inflate(getLayoutInflater(), root, true);
        setContentView(root);

        ifWebView = bodyBinding.bookstoreSecondbrowserPullRefreshWebview.getIFWebView();
        webView = ifWebView.getRefreshableView();
        WebViewSettings.getInstance().inject(webView);
        WebCookieManager.syncCookie();

        bkJavaScriptInterface = new BKJavaScriptInterface(ifWebView, this);
        bkJavaScriptInterface.setIfActivity(this);
        bkJavaScriptInterface.setOnPostMessageCallback(this);
        webView.addJavascriptInterface(bkJavaScriptInterface, JS_NAME_BK);
        XWJavaScriptInterface xwJavaScriptInterface = new XWJavaScriptInterface(ifWebView, this);
        xwJavaScriptInterface.setIfActivity(this);
        webView.addJavascriptInterface(xwJavaScriptInterface, JS_NAME_XW);
        ifWebView.addJavascriptObject(new CommonJavaScriptInterface(ifWebView, this), "");
        webViewClient.setWebViewClient(webView, this, bkJavaScriptInterface, this);
        webViewClient.setActivity(this);

        String userPath = !TextUtils.isEmpty(mUserPath) ? mUserPath : getUserPath();
        InterceptSchemeHelper.getInstance().setUserPath(userPath);
        InterceptSchemeHelper.getInstance().setActivity(this);

        navBinding.pbwebviewMainTitleBackTv.setOnClickListener(v -> onBackPressed());
        navBinding.pbwebviewMainTitleCloseTv.setOnClickListener(v -> closeActivity());
        navBinding.pbwebviewRefresh.setOnClickListener(v -> webViewClient.callRouterReload());

        String url = IFWebUtil.getAbsoluteUrl(browserUrl);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        ifWebView.loadUrl(url, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webViewClient.setActivityResume(this);
    }

    @Override
    public void onBackPressed() {
        if (option.getInterceptBack()) {
            webView.loadUrl("javascript:onBackPressed()");
            return;
        }
        if (webView.canGoBack()) {
            IFWebUtil.goBack(ifWebView, this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InterceptSchemeHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    // IFWebView.IfWebviewListener

    @Override
    public void ifCommon(String action, Object value) {
        if (IFWebUtil.IFCommonCloseCall.equals(action)) {
            finish();
        } else if (IFWebUtil.IFCommonSetTitle.equals(action)) {
            navBinding.pbwebviewMainTitleTv.setText(value == null ? "" : String.valueOf(value));
        }
    }

    // IFWebViewClient.onWebViewCallback

    @Override
    public void onWebViewHandleEnd(String url) {
        // a plain link: opened in this page
        ifWebView.loadUrl(url, true);
    }

    @Override
    public void onWebChromeProgressChanged(WebView view, int newProgress) {
        bodyBinding.bookstoreSecondbrowserPullRefreshWebview.setProgress(newProgress);
    }

    @Override
    public void onWebChromeReceivedTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
            navBinding.pbwebviewMainTitleTv.setText(title);
            IFWebUtil.addMainTitle(ifWebView.getTitles(), title);
        }
    }

    @Override
    public void onWebShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // no file picking in the app's pages: the chooser is answered empty
        valueCallback.onReceiveValue(null);
    }

    @Override
    public void OnWebPageStarted(WebView view, String url, Bitmap favicon) {
        bodyBinding.bookstoreSecondbrowserPullRefreshWebview.setProgress(0);
    }

    @Override
    public void OnWebPageFinished(WebView view, String url) {
        bodyBinding.bookstoreSecondbrowserPullRefreshWebview.setProgress(100);
        navBinding.pbwebviewMainTitleCloseTv.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onWebPageError(WebView view, int errorCode, String description, String failingUrl) {
        Tools.showToast("网络不给力,请重试!", false);
    }

    @Override
    public void onWebDoUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    @Override
    public void onWebFormResubmission(WebView view, Message dontResend, Message resend) {
    }

    @Override
    public void onWebReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    // BKJavaScriptInterface.OnPostMessageCallback

    @Override
    public void inspectHost(String host) {
        referer = host;
    }

    @Override
    public void setOption(Option option) {
        this.option = option;
    }

    @Override
    public Option getOption() {
        return option;
    }

    // CommonJavaScriptInterface.OnJSCallback

    @Override
    public void setActionBarTheme(ActionBarBean actionBarBean) {
        if (actionBarBean == null) {
            return;
        }
        runOnUiThread(() -> {
            navBinding.getRoot().setVisibility(actionBarBean.hideBar ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(actionBarBean.title)) {
                navBinding.pbwebviewMainTitleTv.setText(actionBarBean.title);
            }
            try {
                if (!TextUtils.isEmpty(actionBarBean.titleColor)) {
                    navBinding.pbwebviewMainTitleTv.setTextColor(Color.parseColor(actionBarBean.titleColor));
                }
                if (!TextUtils.isEmpty(actionBarBean.backgroundColor)) {
                    navBinding.pbwebviewMainTitleLayout.setBackgroundColor(Color.parseColor(actionBarBean.backgroundColor));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void goBack(int step) {
        runOnUiThread(() -> {
            if (step <= 0 || !webView.canGoBackOrForward(-step)) {
                if (webView.canGoBack()) {
                    IFWebUtil.goBack(ifWebView, this);
                } else {
                    finish();
                }
            } else {
                webView.goBackOrForward(-step);
            }
        });
    }

    @Override
    public void startNewPage(String url) {
        RouterHelper.startMainBrowser(url, getUserPath());
    }

    @Override
    public void thirdShare(int type, String title, String desc, String icon, String url) {
        runOnUiThread(() -> {
            BKThirdShareHelper shareHelper = new BKThirdShareHelper(this, InterceptSchemeHelper.getInstance().mThirdShareCallback);
            if (type == CommonJavaScriptInterface.SHARE_QQ) {
                shareHelper.shareToQQ(this, title, desc, url, icon);
            } else if (type == CommonJavaScriptInterface.SHARE_WX_GROUP) {
                shareHelper.shareToWxGroup(19, url, title, desc, icon, false);
            } else if (type == CommonJavaScriptInterface.SHARE_WX_CIRCLE) {
                shareHelper.shareToWxCircle(18, url, title, desc, icon);
            }
        });
    }

    @Override
    public void closeActivity() {
        if (option.getInterceptClose()) {
            webView.loadUrl("javascript:onClosePressed()");
            return;
        }
        finish();
    }

    @Override
    public void showJSToast(String content) {
        runOnUiThread(() -> Tools.showToast(content, false));
    }

    @Override
    public void getAddBookStoreResult(String bookId, CompletionCallback completionCallback) {
        List<String> books = new ArrayList<>();
        books.add(bookId);
        runOnUiThread(() -> RouterHelper.callAddBookshelfService(this, books, new IRouterCallback() {
            @Override
            public void onSuccess() {
                completionCallback.complete("1");
            }

            @Override
            public void onFailed(String msg) {
                completionCallback.complete("0");
            }
        }));
    }

    @Override
    public void openBreaderSchemePage(String uri, String path) {
        runOnUiThread(() -> RouterHelper.navigationBreaderScheme(uri, TextUtils.isEmpty(path) ? getUserPath() : path));
    }

    private boolean notificationsOn() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    @Override
    public void notificationInit(CompletionCallback completionCallback) {
        completionCallback.complete(notificationsOn() ? "1" : "0");
    }

    @Override
    public void isWifiConnected(CompletionCallback completionCallback) {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        boolean wifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        completionCallback.complete(wifi ? "1" : "0");
    }

    @Override
    public void RouterToVideo(Object param, CompletionCallback completionCallback) {
        try {
            JSONObject json = new JSONObject(String.valueOf(param));
            String videoId = json.optString("videoResourceId", json.optString("videoId"));
            if (!TextUtils.isEmpty(videoId)) {
                runOnUiThread(() -> RouterHelper.startNewVideoActivity(videoId, getUserPath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        try {
            startActivity(intent);
        } catch (Exception e) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
        }
    }

    @Override
    public void notificationOpen() {
        runOnUiThread(this::openNotificationSettings);
    }

    @Override
    public void showChipRewardDialog(List<FragmentPrizeInfo> fragmentPrizeInfoList) {
        if (fragmentPrizeInfoList != null && !fragmentPrizeInfoList.isEmpty()) {
            runOnUiThread(() -> Tools.showToast("获得" + fragmentPrizeInfoList.size() + "个碎片奖励", false));
        }
    }

    @Override
    public void goReadBook() {
        runOnUiThread(() -> {
            RouterHelper.startBookshelfFragment();
            finish();
        });
    }

    @Override
    public void calendarSignNoticeInit(CompletionCallback completionCallback) {
        completionCallback.complete("0");
    }

    @Override
    public void handleCalendarSignNotice(int registerDay, CompletionCallback completionCallback) {
        completionCallback.complete("0");
    }

    @Override
    public void welfareTaskFinish(int taskId, CompletionCallback completionCallback) {
        runOnUiThread(() -> RouterHelper.startWelfareTaskActivity(String.valueOf(taskId)));
        completionCallback.complete();
    }

    @Override
    public void withdrawSubmit(int itemId, int platform, CompletionCallback completionCallback) {
        runOnUiThread(() -> RouterHelper.startMainBrowser(BKTaskUrl.TASK_WITHDRAW, getUserPath()));
        completionCallback.complete();
    }

    @Override
    public void taskCenterSignSuccess(int coinNum) {
        runOnUiThread(() -> Tools.showToast("签到成功，获得" + coinNum + "金币", false));
    }

    @Override
    public void retroactive(SignModel signModel) {
        runOnUiThread(RouterHelper::startSignActivity);
    }

    @Override
    public void newSignWelfareTask(int index) {
        runOnUiThread(() -> RouterHelper.startWelfareTaskActivity(String.valueOf(index)));
    }

    @Override
    public void showSignToast(int type, String title) {
        runOnUiThread(() -> Tools.showToast(title, false));
    }

    @Override
    public void jumpMyWallet() {
        runOnUiThread(() -> RouterHelper.startMainBrowser(BKTaskUrl.TASK_WALLET, getUserPath()));
    }

    @Override
    public void jumpLuckPrize() {
        runOnUiThread(() -> RouterHelper.navigationBreaderScheme(RouterHelper.BREADER_SCHEME + RouterHelper.ACTION_LUCKY_PRIZE.substring(1), getUserPath()));
    }

    @Override
    public void jumpRewardVideo(CompletionCallback completionCallback) {
        runOnUiThread(() -> RouterHelper.navigation(RouterHelper.PATH_PLAY_REWARD_VIDEO));
        completionCallback.complete();
    }

    @Override
    public void jumpSketch(CompletionCallback completionCallback) {
        runOnUiThread(() -> RouterHelper.startMainBrowser(BKTaskUrl.TASK_LIST, getUserPath()));
        completionCallback.complete();
    }

    @Override
    public void getCalendarState(CompletionCallback completionCallback) {
        completionCallback.complete("0");
    }

    @Override
    public void jumpCalendarOpen() {
        runOnUiThread(() -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()))));
    }

    @Override
    public void getNotificationState(CompletionCallback completionCallback) {
        completionCallback.complete(notificationsOn() ? "1" : "0");
    }

    @Override
    public void jumpNotificationOpen() {
        runOnUiThread(this::openNotificationSettings);
    }
}
