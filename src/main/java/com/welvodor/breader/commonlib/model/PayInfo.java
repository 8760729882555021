package com.welvodor.breader.commonlib.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An order the server created for a payment channel: its id and the channel's own order fields
 * (kept as the JSON the server sent, which the channel SDK takes as is).
 */
public class PayInfo implements Serializable {
    public String orderId;
    public String payData;

    public PayInfo(JSONObject json) {
        if (json != null) {
            orderId = json.optString("orderId", json.optString("outTradeNo"));
            payData = json.toString();
        }
    }
}
