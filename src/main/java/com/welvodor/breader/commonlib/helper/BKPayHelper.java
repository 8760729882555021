package com.welvodor.breader.commonlib.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.model.PayInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Pays an order made by the server with WeChat, Alipay or QQ wallet. The outcome goes to
 * sBKPayResultCallback (set by the caller before paying): launchFailed when the payer app can't be
 * started, paySuccess / payFailed with the payer's answer.
 */
public class BKPayHelper {
    /** Alipay's "paid" status. */
    private static final String ALIPAY_SUCCESS = "9000";

    public static BKPayResultCallback sBKPayResultCallback;

    /** The outcome of one payment; holds its owner (the page) weakly. */
    public abstract static class BKPayResultCallback<T> {
        protected final WeakReference<T> mOwner;

        public BKPayResultCallback(T owner) {
            mOwner = new WeakReference<>(owner);
        }

        public abstract void launchFailed();

        public abstract void paySuccess(String extra);

        public abstract void payFailed();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static JSONObject payData(PayInfo payInfo) {
        try {
            return new JSONObject(payInfo == null || payInfo.payData == null ? "{}" : payInfo.payData);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static void launchFailed() {
        BKPayResultCallback callback = sBKPayResultCallback;
        if (callback != null) {
            callback.launchFailed();
        }
    }

    public static void wechatPay(Activity activity, PayInfo payInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, BKAppConstant.getWechatAppId(), true);
        if (!api.isWXAppInstalled()) {
            launchFailed();
            return;
        }
        JSONObject data = payData(payInfo);
        PayReq req = new PayReq();
        req.appId = data.optString("appid", BKAppConstant.getWechatAppId());
        req.partnerId = data.optString("partnerid");
        req.prepayId = data.optString("prepayid");
        req.packageValue = data.optString("package", "Sign=WXPay");
        req.nonceStr = data.optString("noncestr");
        req.timeStamp = data.optString("timestamp");
        req.sign = data.optString("sign");
        api.registerApp(req.appId);
        // WeChat answers through the app's pay result page, which hands it to the callback
        if (!api.sendReq(req)) {
            launchFailed();
        }
    }

    public static void aliPay(Activity activity, PayInfo payInfo) {
        final String orderInfo = payData(payInfo).optString("orderInfo", payData(payInfo).optString("payParam"));
        final String orderId = payInfo == null ? "" : payInfo.orderId;
        if (TextUtils.isEmpty(orderInfo)) {
            launchFailed();
            return;
        }
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result == null ? null : result.get("resultStatus");
            MAIN.post(() -> {
                BKPayResultCallback callback = sBKPayResultCallback;
                if (callback == null) {
                    return;
                }
                if (ALIPAY_SUCCESS.equals(status)) {
                    callback.paySuccess(orderId);
                } else {
                    callback.payFailed();
                }
            });
        }, "alipay").start();
    }

    public static void qqPay(Activity activity, PayInfo payInfo) {
        IOpenApi api = OpenApiFactory.getInstance(activity, BKAppConstant.getQqAppId());
        if (!api.isMobileQQInstalled() || !api.isMobileQQSupportApi("pay")) {
            launchFailed();
            return;
        }
        JSONObject data = payData(payInfo);
        PayApi pay = new PayApi();
        pay.appId = BKAppConstant.getQqAppId();
        pay.serialNumber = payInfo.orderId;
        pay.callbackScheme = data.optString("callbackScheme");
        pay.tokenId = data.optString("tokenId");
        pay.pubAcc = data.optString("pubAcc");
        pay.nonce = data.optString("nonce");
        pay.timeStamp = data.optLong("timeStamp");
        pay.bargainorId = data.optString("bargainorId");
        pay.sig = data.optString("sig");
        pay.sigType = data.optString("sigType", "HMAC-SHA1");
        if (!api.execApi(pay)) {
            launchFailed();
        }
    }
}
