/*
 * Abstract adapter that gives empty bodies for all three countdown callbacks, so a subclass
 * overrides only the events it cares about.
 */
package com.welvodor.breader.commonlib.advertisement.counttime;

/***
 * 空的实现
 */
public abstract class SimpleOnCountDownTimerListener implements OnCountDownTimerListener{
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }
}
