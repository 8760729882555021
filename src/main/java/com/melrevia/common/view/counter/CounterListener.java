package com.melrevia.common.view.counter;

/**
 * onTimerStart takes milliseconds, while onTicking reports the remaining time in seconds.
 */
public interface CounterListener {

    /**
     * 倒计时开始
     * @param millis 倒计时总时长
     */
    void onTimerStart(int millis);

    /**
     * 时间变化回调
     * @param currentSecond 当前剩余时长
     */
    void onTicking(int currentSecond);

    /**
     * 倒计时结束
     */
    void onTimerFinish();

}
