/*
 * Installs a WebViewClient and a WebChromeClient on one WebView and forwards their page, progress,
 * title, file-chooser, history, error and SSL events to an onWebViewCallback. Link navigation is
 * first offered to InterceptSchemeHelper along with the current Activity, held in a static weak
 * reference shared by every instance. setWebViewClient must run first: it stores the WebView,
 * callback and JavaScript interface that setActivity later uses to reinstall the client and, only
 * there, attach the download listener.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.provider.BRDownloadHelper;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;

import java.lang.ref.WeakReference;

public class IFWebViewClient {

    private onWebViewCallback mCallback;
    private WebView mWebView;

    private BKJavaScriptInterface mJavaScriptInterface;

    /**
     * Static, so all instances share one Activity reference; it is weak, so once the Activity is
     * collected get() returns null and that null is what URL interception receives.
     */
    private static WeakReference<Activity> mWeakReference;

    private boolean mIsDownloading;

    /**
     * Reloads the page and the JavaScript interface together, and does nothing until
     * setWebViewClient has supplied both.
     */
    public void callRouterReload() {
        if (mWebView != null && mJavaScriptInterface != null) {
            mWebView.reload();
            mJavaScriptInterface.reload();
        }
    }

    public void setActivity(Activity activity) {
        // An existing live Activity is kept; only a missing or collected one is replaced.
        if (mWeakReference == null || mWeakReference.get() == null) {
            mWeakReference = new WeakReference<>(activity);
        }
        // Reinstalls the WebViewClient; the download listener is attached only here, never in
        // setWebViewClient.
        if (mWebView != null && mCallback != null) {
            setInternalWebviewClient(mWebView, mCallback);
        }
        if (mWebView != null) {
            setDownloadClient(mWebView);
        }
    }

    public void setActivityResume(Activity activity) {
        // Unlike setActivity, this replaces a live reference too, but only once one has been
        // created.
        if (mWeakReference != null) {
            mWeakReference = new WeakReference<>(activity);
        }
    }

    public void setWebViewClient(final WebView webView, Activity activity,
            BKJavaScriptInterface javaScriptInterface, final onWebViewCallback callback) {
        // Fields are stored before the null check, so with a null webView later calls see mWebView
        // as null and skip their WebView work.
        mWeakReference = new WeakReference<>(activity);
        mCallback = callback;
        mWebView = webView;
        mJavaScriptInterface = javaScriptInterface;

        if (webView == null) {
            return;
        }

        setInternalWebviewClient(webView, callback);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The monitoring hook runs before the default handling and before the callback.
                NBSWebChromeClient.initJSMonitor(view, newProgress);
                super.onProgressChanged(view, newProgress);
                callback.onWebChromeProgressChanged(view, newProgress);
            }

            public void onReceivedTitle(WebView view, String title) {
                callback.onWebChromeReceivedTitle(view, title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams)
            {
                callback.onWebShowFileChooser(webView, valueCallback, fileChooserParams);
                // Returning true tells the WebView the app owns valueCallback, so the callback's
                // receiver must eventually call onReceiveValue, with null to cancel.
                return true;
            }
        };

        webView.setWebChromeClient(webChromeClient);
    }

    private void setInternalWebviewClient(WebView webView, final onWebViewCallback callback) {
        WebViewClient webviewclient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Tools.log("shouldOverrideUrlLoading=" + url);
                view.clearFocus();

                // A new helper is built for each navigation; its result is returned as is, and
                // true stops the WebView from loading url itself.
                InterceptSchemeHelper interceptSchemeHelper = new InterceptSchemeHelper();
                boolean isHandle = interceptSchemeHelper.interceptScheme(webView, url, mWeakReference.get(), new InterceptSchemeHelper.OnInterceptSchemeCallback() {

                    @Override
                    public void onWebViewRefresh() {
                        callRouterReload();
                    }

                    @Override
                    public void onWebViewHandleEnd(String scheme) {
                        callback.onWebViewHandleEnd(scheme);
                    }

                    @Override
                    public void onDestroyWebView() {

                    }
                });

                return isHandle;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                callback.OnWebPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Tools.log("onPageFinished");
                callback.OnWebPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the callback is told; the default handler is not called.
                callback.onWebPageError(view, errorCode, description, failingUrl);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                callback.onWebDoUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend,
                    Message resend) {
                // resend is dispatched first, so a page reached by POST is submitted again without
                // asking the user.
                resend.sendToTarget();
                super.onFormResubmission(view, dontResend, resend);
                callback.onWebFormResubmission(view, dontResend, resend);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled before the callback is told, so a certificate error stops
                // the page whatever the callback does.
                handler.cancel();
                callback.onWebReceivedSslError(view, handler, error);
            }
        };

        webView.setWebViewClient(webviewclient);
    }

    /**
     * One method per forwarded WebView event; onWebViewHandleEnd comes from InterceptSchemeHelper
     * with the scheme it handled.
     */
    public interface onWebViewCallback {

        public void onWebViewHandleEnd(String scheme);

        public void onWebChromeProgressChanged(WebView view, int newProgress);

        public void onWebChromeReceivedTitle(WebView view, String title);

        public void onWebShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

        public void OnWebPageStarted(WebView view, String url, Bitmap favicon);

        public void OnWebPageFinished(WebView view, String url);

        public void onWebPageError(WebView view, int errorCode, String description, String failingUrl);

        public void onWebDoUpdateVisitedHistory(WebView view, String url, boolean isReload);

        public void onWebFormResubmission(WebView view, Message dontResend,
                Message resend);

        public void onWebReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error);
    }

    private void setDownloadClient(WebView webView) {
        // Download details go to the ad download component when one is registered; the toast shows
        // either way, and nothing else here fetches the file.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (BRDownloadHelper.INSTANCE.getMBRNativeAdBloc() != null)
            {
                BRDownloadHelper.INSTANCE.getMBRNativeAdBloc().setDownLoadData(url, mimetype, contentLength);//把下载信息交给广告下载组件
            }
            Tools.showToast("正在下载中...", false);
        });
    }
}
