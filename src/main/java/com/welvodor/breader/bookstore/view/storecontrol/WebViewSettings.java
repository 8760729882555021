/*
 * Applies one fixed set of WebView options through a shared instance: JavaScript and DOM storage
 * on, form and password saving off, no cache, file access allowed, mixed content in compatibility
 * mode, and media that plays without a user gesture. Call inject before loading a page so that the
 * first load uses these settings.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.content.pm.ApplicationInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSettings {

    private static WebViewSettings sWebSettings;

    public static WebViewSettings getInstance() {
        if (sWebSettings == null) {
            synchronized (WebViewSettings.class) {
                if (sWebSettings == null) {
                    sWebSettings = new WebViewSettings();
                }
            }
        }
        return sWebSettings;
    }

    /**
     * WebView的一些设置
     */
    public void inject(WebView webView) {
        //设置WebViewSetting
        webView.getSettings().setJavaScriptEnabled(true);                // 设置JavaScript可用
        webView.getSettings().setSaveFormData(false);                    // 设置是否保存表单数据

        webView.getSettings().setSavePassword(false);                    // 设置是否保存密码
        webView.getSettings().setBuiltInZoomControls(false);            // 隐藏缩放按钮
        webView.getSettings().setDomStorageEnabled(true);

        webView.getContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAllowFileAccess(true);                // 设置是否能够访问文件
        // LOAD_NO_CACHE makes every load fetch from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Follows the app's debuggable flag, so remote debugging is on only in debuggable builds;
        // the call is static and applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(
                (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        //开启混合模式加载
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.requestFocusFromTouch();
        webView.requestFocus();                                            //获取焦点
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }
}
