/*
 * Carries a single flag reporting the outcome of a payment attempt.
 */
package com.welvodor.breader.video.event;

public class PaySuccessEvent {
    public boolean isPaySuccess;//支付成功失败的回调信息
}
