/*
 * Android CountDownTimer that ignores ticks and, when the time runs out, hands the AdPosInfo given
 * at construction to its listener. The caller must call start(). Calling cancel() before expiry
 * means onFinish and the listener never run.
 */
package com.welvodor.breader.bookview.common;

import android.os.CountDownTimer;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

public class CommonCountdownTimer extends CountDownTimer {

    private final CommonCountdownListener mCommonCountdownListener;

    private final AdConfigModel.AdPosInfo result;

    public CommonCountdownTimer(long millisInFuture, long countDownInterval,
                               CommonCountdownListener mCommonCountdownListener, AdConfigModel.AdPosInfo result) {
        super(millisInFuture, countDownInterval);
        this.mCommonCountdownListener = mCommonCountdownListener;
        this.result = result;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (mCommonCountdownListener != null) {
            mCommonCountdownListener.onFinish(result);
        }
    }
}
