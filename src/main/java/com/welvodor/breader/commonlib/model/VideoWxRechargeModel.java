package com.welvodor.breader.commonlib.model;

/**
 * A drama recharge order to be paid with WeChat: the order and the WeChat pay request's fields.
 */
public class VideoWxRechargeModel {
    public String orderId;
    public String goodsId;
    public boolean paid;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
