/*
 * Stand-in for the QQ wallet SDK (payment is a service, not rebuilt): a pay request to mobile QQ.
 */
package com.tencent.mobileqq.openpay.data.pay;

public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;
}
