/*
 * Copies the app version, session id, visitor id and a Base64 form of the client value into the
 * WebView cookie store for two domains and for the API host. Any value that is empty is skipped.
 * syncCookie must run again after any of these values changes, because pages only see what was
 * last written.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Base64;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.external.BKUserManager;

public class WebCookieManager {
    public static void syncCookie() {
        String sessionid = BKUserManager.getSession();
        String version = BKAppConstant.getVersion();
        if (!TextUtils.isEmpty(version)) {
            syncCookie(".reader-one.example", "version", version);
            syncCookie(".reader-two.example", "version", version);
        }
        if (!TextUtils.isEmpty(sessionid)) {
            syncCookie(".reader-one.example", "sessionid", sessionid);
            syncCookie(".reader-two.example", "sessionid", sessionid);
        }
        String vId = BKUserManager.getVisitorId();
        if (!TextUtils.isEmpty(vId)) {
            syncCookie(".reader-one.example", "vId", vId);
            syncCookie(".reader-two.example", "vId", vId);
        }
        // The xclient cookie is written only when a visitor id exists, even if the client value by
        // itself is set.
        if (!TextUtils.isEmpty(vId)) {
            String xClinetVblaue = BKRequestBase.getXClient();
            if (!TextUtils.isEmpty(xClinetVblaue)) {
                syncCookie(".reader-one.example", "xclient", new String(Base64.encode(xClinetVblaue.getBytes())));
                syncCookie(".reader-two.example", "xclient", new String(Base64.encode(xClinetVblaue.getBytes())));
            }
        }
    }

    /**
     * Each call writes a single key=value pair to the given domain, copies it to the API host when
     * that URL has a host part, and flushes the store straight away.
     */
    private static void syncCookie(String name, String key, String value) {
        CookieSyncManager.createInstance(ApplicationData.globalContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.getCookie(name);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(name, key + "=" + value);
        // the pages of the app's own API host get the same cookies
        String apiHost = Uri.parse(BKAppConstant.getApiHost()).getHost();
        if (!TextUtils.isEmpty(apiHost)) {
            cookieManager.setCookie(BKAppConstant.getApiHost(), key + "=" + value);
        }
        cookieManager.flush();
    }
}
