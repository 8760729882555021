/*
 * Stand-in for the WeChat open SDK (payment is a service, not rebuilt): a pay request to the WeChat
 * app, which is never installed here, so nothing is ever paid.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
