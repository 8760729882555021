package com.welvodor.breader.bookstore.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welvodor.breader.bookstore.databinding.ActivityBookEndWebPageLayoutBinding;
import com.welvodor.breader.bookstore.view.storecontrol.BKJavaScriptInterface;
import com.welvodor.breader.bookstore.view.storecontrol.IFWebView;
import com.welvodor.breader.bookstore.view.storecontrol.IFWebViewClient;
import com.welvodor.breader.bookstore.view.storecontrol.InterceptSchemeHelper;
import com.welvodor.breader.bookstore.view.storecontrol.Option;
import com.welvodor.breader.bookstore.view.storecontrol.WebCookieManager;
import com.welvodor.breader.bookstore.view.storecontrol.WebViewSettings;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * The web page shown when a book ends (route /bookstore/bookEndWebPage, "book_info"): the configured
 * book-end address for this book; its links (add to shelf and read, other books ...) go through
 * InterceptSchemeHelper; the bar leads back, to the shelf or to the store.
 */
public class BookEndWebPageActivity extends BKBaseFragmentActivity implements IFWebViewClient.onWebViewCallback,
        BKJavaScriptInterface.OnPostMessageCallback {
    public BookInfo mBookInfo;

    private ActivityBookEndWebPageLayoutBinding binding;
    private IFWebView ifWebView;
    private final IFWebViewClient webViewClient = new IFWebViewClient();
    private Option option = new Option();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookEndWebPageLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.nvaBack.setOnClickListener(v -> finish());
        binding.nvaBookshelf.setOnClickListener(v -> {
            RouterHelper.startBookshelfFragment();
            finish();
        });
        binding.nvaBookstore.setOnClickListener(v -> {
            RouterHelper.startBookStoreFragment();
            finish();
        });
        String endUrl = BKAppConfigManager.getInstance().getBookEndUrl();
        if (mBookInfo == null || TextUtils.isEmpty(endUrl)) {
            finish();
            return;
        }
        ifWebView = binding.bookEndWebView.getIFWebView();
        WebView webView = ifWebView.getRefreshableView();
        WebViewSettings.getInstance().inject(webView);
        WebCookieManager.syncCookie();
        BKJavaScriptInterface bridge = new BKJavaScriptInterface(ifWebView, this);
        bridge.setIfActivity(this);
        bridge.setOnPostMessageCallback(this);
        webView.addJavascriptInterface(bridge, BKMainBrowserActivity.JS_NAME_BK);
        webViewClient.setWebViewClient(webView, this, bridge, this);
        webViewClient.setActivity(this);
        InterceptSchemeHelper.getInstance().setUserPath(getUserPath());
        String url = Uri.parse(endUrl).buildUpon().appendQueryParameter("bookId", mBookInfo.bookId).build().toString();
        ifWebView.loadUrl(url, true);
    }

    @Override
    public void onBackPressed() {
        WebView webView = ifWebView == null ? null : ifWebView.getRefreshableView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWebViewHandleEnd(String url) {
        ifWebView.loadUrl(url, true);
    }

    @Override
    public void onWebChromeProgressChanged(WebView view, int newProgress) {
        binding.bookEndWebView.setProgress(newProgress);
    }

    @Override
    public void onWebChromeReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onWebShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        valueCallback.onReceiveValue(null);
    }

    @Override
    public void OnWebPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void OnWebPageFinished(WebView view, String url) {
        binding.bookEndWebView.setProgress(100);
    }

    @Override
    public void onWebPageError(WebView view, int errorCode, String description, String failingUrl) {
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

    @Override
    public void inspectHost(String host) {
    }

    @Override
    public void setOption(Option option) {
        this.option = option;
    }

    @Override
    public Option getOption() {
        return option;
    }
}
