/*
 * Holder that pairs a CountDownLatch with a CommonCountdownTimer for one local splash ad. Both
 * start null and are only stored and returned, with no synchronization between them.
 */
package com.welvodor.breader.bookview.common;

import java.util.concurrent.CountDownLatch;

public class SplashLocalAdNode {
    private CountDownLatch mCountDownLatch;

    private CommonCountdownTimer mCommonCountdownTimer;

    public CountDownLatch getCountDownLatch() {
        return mCountDownLatch;
    }

    public void setCountDownLatch(CountDownLatch mCountDownLatch) {
        this.mCountDownLatch = mCountDownLatch;
    }


    public CommonCountdownTimer getCommonCountdownTimer() {
        return mCommonCountdownTimer;
    }

    public void setCommonCountdownTimer(CommonCountdownTimer mCommonCountdownTimer) {
        this.mCommonCountdownTimer = mCommonCountdownTimer;
    }
}
