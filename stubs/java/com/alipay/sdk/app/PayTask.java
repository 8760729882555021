/*
 * Stand-in for the Alipay SDK (payment is a service, not rebuilt): there is no Alipay here, so every
 * payment ends as cancelled by the user (resultStatus 6001) and nothing is paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
