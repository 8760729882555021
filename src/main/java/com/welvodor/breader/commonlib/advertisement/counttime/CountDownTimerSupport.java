package com.welvodor.breader.commonlib.advertisement.counttime;

import android.os.Handler;
import android.os.Looper;

/**
 * 可暂停、恢复的倒计时：在主线程每个间隔回调一次 onTick，剩余时间用完时回调 onFinish，stop 时回调 onCancel
 */
public class CountDownTimerSupport implements ITimerSupport {

    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener mListener;

    private long mMillisUntilFinished;
    private boolean mRunning;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
        mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mMillisUntilFinished -= mCountDownInterval;
            if (mMillisUntilFinished <= 0) {
                mMillisUntilFinished = 0;
                mRunning = false;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            if (mListener != null) {
                mListener.onTick(mMillisUntilFinished);
            }
            schedule(mCountDownInterval);
        }
    };

    private void schedule(long delay) {
        mHandler.postDelayed(mTick, delay);
    }

    public long getMillisUntilFinished() {
        return mMillisUntilFinished;
    }

    @Override
    public void start() {
        if (mRunning || mMillisUntilFinished <= 0) {
            return;
        }
        mRunning = true;
        schedule(mCountDownInterval);
    }

    @Override
    public void pause() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void stop() {
        boolean wasRunning = mRunning;
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        if (wasRunning && mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    public void reset() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        mMillisUntilFinished = mMillisInFuture;
    }
}
