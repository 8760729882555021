package com.welvodor.breader.commonlib.advertisement.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 开屏的跳过按钮：倒计时期间显示剩余秒数且不可点，倒计时结束显示“跳过”并可点，同时回调结束
 */
public class AdCounterButton extends AppCompatTextView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mSecondsLeft;
    private OnCounterListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft > 0) {
                setText(String.valueOf(mSecondsLeft));
                mHandler.postDelayed(this, 1000);
            } else {
                finishCount();
            }
        }
    };

    public AdCounterButton(Context context) {
        super(context);
    }

    public AdCounterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimerTask(int seconds, OnCounterListener listener) {
        mListener = listener;
        mHandler.removeCallbacks(mTick);
        mSecondsLeft = seconds;
        if (seconds <= 0) {
            finishCount();
            return;
        }
        setClickable(false);
        setText(String.valueOf(seconds));
        mHandler.postDelayed(mTick, 1000);
    }

    public void stopTimerTask() {
        mHandler.removeCallbacks(mTick);
    }

    private void finishCount() {
        setText("跳过");
        setClickable(true);
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    public interface OnCounterListener {
        void onFinish();
    }
}
