package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;

/** Stand-in for Tingyun's WebView progress hook (performance monitoring SDK, not served): records nothing. */
public final class NBSWebChromeClient {
    private NBSWebChromeClient() {
    }

    public static void initJSMonitor(WebView view, int newProgress) {
    }
}
