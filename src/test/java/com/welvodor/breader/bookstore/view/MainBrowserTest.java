package com.welvodor.breader.bookstore.view;

import static com.welvodor.breader.bookstore.StoreTesting.frames;
import static com.welvodor.breader.bookstore.StoreTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.storecontrol.BKJavaScriptInterface;
import com.welvodor.breader.bookstore.view.storecontrol.IFWebView;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/**
 * The store's web page: it loads the server's page with the reader's cookies, routes the links the
 * page opens, and answers the page's bridges; payment answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MainBrowserTest {

    /** Opens the store's event page from the stand-in server as the store opens it. */
    private static BKMainBrowserActivity openEventPage() {
        StubServer server = TestServer.start();
        RouterHelper.startMainBrowser(server.baseUrl() + "/store/h5/event.html", "bookStore");
        BKMainBrowserActivity browser = Robolectric.buildActivity(BKMainBrowserActivity.class, started()).setup().get();
        frames();
        return browser;
    }

    @Test
    public void pageLoadsWithCookiesRoutesLinksAndAnswersBridges() {
        StubServer server = TestServer.start();
        BKUserManager.setSession("s-store-web");
        String page = server.baseUrl() + "/store/h5/event.html";
        RouterHelper.startMainBrowser(page, "bookStore");
        BKMainBrowserActivity browser = Robolectric.buildActivity(BKMainBrowserActivity.class, started()).setup().get();
        frames();

        IFWebView ifWebView = browser.findViewById(R.id.pbwebview_pull_refresh_webview);
        WebView web = ifWebView.getRefreshableView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(server.baseUrl()).contains("sessionid=s-store-web"));

        // a link of the page: the app's own screen opens instead
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "breader://bookstore/search?source=h5"));
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());

        // the common bridge (window._ifbridge) routes a scheme the page hands it
        assertEquals("true", ifWebView.call("openBreaderSchemePage",
                "{\"data\": {\"uri\": \"breader://bookstore/ranking\"}}"));
        frames();
        assertEquals(RankingActivity.class.getName(), started().getComponent().getClassName());

        // pay bridge: the payer's answer (unpaid) goes back to the page
        BKJavaScriptInterface pay = (BKJavaScriptInterface) shadow.getJavascriptInterface(BKMainBrowserActivity.JS_NAME_BK);
        pay.payWithAli("{\"orderId\": \"o-1\", \"orderInfo\": \"app_id=1&biz_content=x\"}");
        TestServer.await(() -> "javascript:aliFailed()".equals(shadow.getLastLoadedUrl()));
    }

    @Test
    public void aPhoneLinkDialsAndAGroupLinkWithoutItsIdIsTakenQuietly() {
        BKMainBrowserActivity browser = openEventPage();
        WebView web = ((IFWebView) browser.findViewById(R.id.pbwebview_pull_refresh_webview)).getRefreshableView();
        ShadowWebView shadow = shadowOf(web);

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel://4001234567"));
        android.content.Intent dial = started();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "breader://addwechat"));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "breader://addqqgroup"));
    }

    @Test
    public void aPageThatTakesOverRefreshAfterAllowingThePullKeepsThePullOff() {
        BKMainBrowserActivity browser = openEventPage();
        IFWebView ifWebView = browser.findViewById(R.id.pbwebview_pull_refresh_webview);
        BKJavaScriptInterface bridge = (BKJavaScriptInterface) shadowOf(ifWebView.getRefreshableView())
                .getJavascriptInterface(BKMainBrowserActivity.JS_NAME_BK);

        bridge.accessPull();
        bridge.setOption("{\"interceptRefresh\": true}");
        frames();
        assertFalse("the page handles refresh itself", ifWebView.autoRefreshAnimationOnly());
    }
}
