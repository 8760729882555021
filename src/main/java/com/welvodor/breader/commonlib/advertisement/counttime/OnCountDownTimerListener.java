/*
 * Callback contract for a countdown: periodic ticks with the remaining milliseconds, then
 * completion or cancellation.
 */
package com.welvodor.breader.commonlib.advertisement.counttime;

/**
 * 倒计时监听
 */
public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();

}
