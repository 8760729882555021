package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.webkit.WebView;

/**
 * Stand-in for SensorsData's WebView hook (analytics SDK, not served). The build put this call in place of
 * {@code webView.loadUrl(url)}, so it passes the call on and records nothing.
 */
public final class JSHookAop {
    private JSHookAop() {
    }

    public static void loadUrl(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
