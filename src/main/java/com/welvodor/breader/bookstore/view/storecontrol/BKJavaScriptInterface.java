/*
 * Bridges a store web page and the native app: the page calls the annotated methods to switch
 * pull-to-refresh, ask for a device id, start WeChat, Alipay or QQ payments, report its referer,
 * change interception flags and open a reward dialog. Methods that touch views post their work to
 * the main thread, because the WebView calls bridge methods on a background thread. Results go
 * back to the page by loading javascript: URLs, and each URL is also passed to JSHookAop.loadUrl.
 * The interception Option lives behind OnPostMessageCallback, and the payment and dialog calls use
 * whatever Activity setIfActivity last stored.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.google.gson.Gson;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyAwardDialog;
import com.welvodor.breader.commonlib.helper.BKPayHelper;
import com.welvodor.breader.commonlib.model.EventH5Model;
import com.welvodor.breader.commonlib.model.PayInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.statistics.SMStatisticsManager;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.json.JSONException;
import org.json.JSONObject;

public class BKJavaScriptInterface {

    /**
     * A no-argument Handler binds to the looper of the thread that builds this object, so posted
     * Runnables run on the main thread only if construction happens there.
     */
    private Handler mHandler = new Handler();
    private WebView mWebView;
    /**
     * The pull-to-refresh wrapper; mWebView below is the inner view it returns from
     * getRefreshableView.
     */
    private IFWebView mIFWebview;
    private Context mContext;
    private Activity ifActivity;
    private String queryId;

    private OnPostMessageCallback onPostMessageCallback;

    /**
     * The wrapper is read at once for its inner WebView, so ifWebview must not be null.
     */
    public BKJavaScriptInterface(IFWebView ifWebview, Context context) {
        mIFWebview = ifWebview;
        mWebView = ifWebview.getRefreshableView();
        mContext = context;
    }

    public void setIfActivity(Activity ifActivity) {
        this.ifActivity = ifActivity;
    }

    /**
     * Until a callback is set, the option setters and inspectHost below do nothing.
     */
    public void setOnPostMessageCallback(OnPostMessageCallback webActivity) {
        this.onPostMessageCallback = webActivity;
    }

    /**
     * Posted to the Handler because pull-to-refresh is a view state and this call arrives off the
     * UI thread.
     */
    @JavascriptInterface
    public void prohibitPull() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIFWebview != null) {
                    mIFWebview.setPullToRefreshEnabled(false);
                }
            }
        });
    }

    @JavascriptInterface
    public void accessPull() {
        //开启下拉刷新
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIFWebview != null) {
                    mIFWebview.setPullToRefreshEnabled(true);
                }
            }
        });
    }

    /**
     * Not annotated, so the page cannot call it; native code uses it to make the page run
     * callRouterReload.
     */
    public void reload() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:callRouterReload()");
                    JSHookAop.loadUrl(mWebView, "javascript:callRouterReload()");
                }
            }
        });
    }

    /**
     * Replies asynchronously: the page's postDeviceCallback receives SMStatisticsManager.getSMId()
     * wrapped in single quotes as a JS string literal.
     */
    @JavascriptInterface
    public void postDevice() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    if (mWebView != null) {
                        String url = "javascript:postDeviceCallback('" + SMStatisticsManager.getSMId() + "')";
                        mWebView.loadUrl(url);
                        JSHookAop.loadUrl(mWebView, url);
                    }
                }
            }
        });
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void payWithWecaht(String data) {
        // The callback goes into a static field of BKPayHelper before parsing, so a later payment
        // call replaces it; mode 1 selects the wechat* page functions in PayResultCallback.
        try {
            BKPayHelper.sBKPayResultCallback = setBKPayResultCallback(1);
            // data must be JSON object text; malformed input throws JSONException, which is only
            // logged and sent as an analytics event, so the page gets no failure call.
            PayInfo mPayInfo = new PayInfo(new JSONObject(data));
            BKPayHelper.wechatPay(ifActivity, mPayInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            BKMobclickAgent.onEvent(ifActivity, "WECHAT_CREATE_ORDER_FAIL", "errorMsg", e.toString());
        }
    }

    /**
     * 支付宝支付
     */
    @JavascriptInterface
    public void payWithAli(String data) {
        try {
            // Mode 2 selects the ali* page functions.
            BKPayHelper.sBKPayResultCallback = setBKPayResultCallback(2);
            PayInfo mPayInfo = new PayInfo(new JSONObject(data));
            BKPayHelper.aliPay(ifActivity, mPayInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            BKMobclickAgent.onEvent(ifActivity, "ALI_PAY_CREATE_ORDER_FAIL", "errorMsg", e.toString());
            // Of the three payment methods, only the Alipay path also shows an error toast on bad
            // input.
            Tools.showToast("参数错误", true);
        }

    }

    /**
     * QQ支付
     */
    @JavascriptInterface
    public void payWithqq(String data) {
        try {
            // Mode 3 selects the qq* page functions.
            BKPayHelper.sBKPayResultCallback = setBKPayResultCallback(3);
            PayInfo mPayInfo = new PayInfo(new JSONObject(data));
            BKPayHelper.qqPay(ifActivity, mPayInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            BKMobclickAgent.onEvent(ifActivity, "QQ_PAY_MONTHCARD_CREATE_ORDER_FAIL", "errorMsg", e.toString());
        }
    }

    @JavascriptInterface
    public void inspectHost(String referer) {
        Tools.log("referer" + referer);
        // A null referer is dropped here rather than passed to the callback.
        if (onPostMessageCallback != null && referer != null) {
            onPostMessageCallback.inspectHost(referer);
        }
    }

    @JavascriptInterface
    public void setOption(String refererPram) {
        if (refererPram != null) {
            // The whole Option is replaced from the page's JSON; Gson returns null for empty
            // input, which the next check skips.
            Option mOption = new Gson().fromJson(refererPram, Option.class);
            if (onPostMessageCallback != null && mOption != null) {
                onPostMessageCallback.setOption(mOption);
                // A true interceptRefresh only disables pulling; false leaves the current state,
                // so the page must call accessPull to turn it back on.
                if (mOption.getInterceptRefresh() && mWebView != null) { // 默认由app控制
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mIFWebview.setPullToRefreshEnabled(false);
                        }
                    });
                }
            }
        }
    }

    @JavascriptInterface
    public void setInterceptAll(boolean flag) {
        if (onPostMessageCallback != null) {
            // Changes the shared Option in place, then reads interceptRefresh from it after the
            // update.
            onPostMessageCallback.getOption().setInterceptAll(flag);
            if (onPostMessageCallback.getOption().getInterceptRefresh() && mWebView != null) {//跟随interceptAll 默认由app控制
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIFWebview.setPullToRefreshEnabled(false);
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void setInterceptClose(boolean flag) {
        if (onPostMessageCallback != null) {
            // Only stores the flag; the holder of the Option reads it.
            onPostMessageCallback.getOption().setInterceptClose(flag);
        }
    }


    @JavascriptInterface
    public void setInterceptBack(boolean flag) {
        if (onPostMessageCallback != null) {
            // Only stores the flag, as setInterceptClose does.
            onPostMessageCallback.getOption().setInterceptBack(flag);
        }
    }

    @JavascriptInterface
    public void onJsEvent(final String data) {
        // Null or empty data returns before anything is posted.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // JSON is parsed on the main thread, and the dialog gets ifActivity plus a hook
                // that makes the page run coinUpdate.
                EventH5Model model = ToolsGsonCommon.GsonToBean(data, EventH5Model.class);
                new LuckyAwardDialog(ifActivity, model, new LuckyAwardDialog.ICallJSEvent() {
                    @Override
                    public void update() {
                        mWebView.loadUrl("javascript:coinUpdate()");
                        JSHookAop.loadUrl(mWebView, "javascript:coinUpdate()");
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void setInterceptRefresh(boolean flag) {
        if (onPostMessageCallback != null) {
            onPostMessageCallback.getOption().setInterceptRefresh(flag);
            // Like setInterceptAll, this only ever disables pulling, even when flag is false.
            if (onPostMessageCallback.getOption().getInterceptRefresh() && mWebView != null) {//跟随interceptRefresh
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIFWebview.setPullToRefreshEnabled(false);
                    }
                });
            }
        }
    }


    /**
     * Mode 1 is WeChat, 2 is Alipay, 3 is QQ; any other value gives a callback whose posted
     * Runnables match no branch and do nothing.
     */
    public BKPayHelper.BKPayResultCallback setBKPayResultCallback(int mode) {
        return new BKJavaScriptInterface.PayResultCallback(ifActivity, mode);
    }

    /**
     * Not static, so each callback can reach the outer mWebView to report results to the page.
     */
    private class PayResultCallback extends BKPayHelper.BKPayResultCallback<Activity> {
        private int mmode;

        public PayResultCallback(Activity obj, int mode) {
            super(obj);
            mmode = mode;
        }

        @Override
        public void launchFailed() {

            // launchFailed calls the same *Failed page function as payFailed, so the page cannot
            // tell a launch failure from a failed payment.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mmode == 1) {
                        mWebView.loadUrl("javascript:wechatFailed()");
                        JSHookAop.loadUrl(mWebView, "javascript:wechatFailed()");
                    } else if (mmode == 2) {
                        mWebView.loadUrl("javascript:aliFailed()");
                        JSHookAop.loadUrl(mWebView, "javascript:aliFailed()");
                    } else if (mmode == 3) {
                        mWebView.loadUrl("javascript:qqFailed()");
                        JSHookAop.loadUrl(mWebView, "javascript:qqFailed()");
                    }
                }
            });
        }

        @Override
        public void paySuccess(String extra) {
            // extra is not sent to the page; only the mode-specific success function is called.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mmode == 1) {
                        mWebView.loadUrl("javascript:wechatSuccess()");
                        JSHookAop.loadUrl(mWebView, "javascript:wechatSuccess()");
                    } else if (mmode == 2) {
                        mWebView.loadUrl("javascript:aliSuccess()");
                        JSHookAop.loadUrl(mWebView, "javascript:aliSuccess()");
                    } else if (mmode == 3) {
                        mWebView.loadUrl("javascript:qqSuccess()");
                        JSHookAop.loadUrl(mWebView, "javascript:qqSuccess()");
                    }
                }
            });
        }

        @Override
        public void payFailed() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mmode == 1) {
                        mWebView.loadUrl("javascript:wechatFailed()");
                        JSHookAop.loadUrl(mWebView, "javascript:wechatFailed()");
                    } else if (mmode == 2) {
                        mWebView.loadUrl("javascript:aliFailed()");
                        JSHookAop.loadUrl(mWebView, "javascript:aliFailed()");
                    } else if (mmode == 3) {
                        mWebView.loadUrl("javascript:qqFailed()");
                        JSHookAop.loadUrl(mWebView, "javascript:qqFailed()");
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host screen, which owns the Option object whose flags the bridge methods
     * read and write.
     */
    public interface OnPostMessageCallback {

        void inspectHost(String host);

        void setOption(Option option);

        Option getOption();
    }

}
