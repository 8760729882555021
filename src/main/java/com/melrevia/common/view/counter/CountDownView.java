package com.melrevia.common.view.counter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时 "HH : MM : SS" (hours shown on request): set the time in seconds, then startCountDown; the end
 * listener is told when it reaches 0. Setters return the view so calls chain.
 */
public class CountDownView extends LinearLayout {

    private final TextView hourTv;
    private final TextView hourColonTv;
    private final TextView minuteTv;
    private final TextView minuteColonTv;
    private final TextView secondTv;

    private long countTimeSeconds;
    private CountDownTimer timer;
    private OnCountDownEndListener endListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hourTv = timeTv(context);
        hourColonTv = colonTv(context);
        minuteTv = timeTv(context);
        minuteColonTv = colonTv(context);
        secondTv = timeTv(context);
        addView(hourTv);
        addView(hourColonTv);
        addView(minuteTv);
        addView(minuteColonTv);
        addView(secondTv);
        showTime(0);
    }

    private static TextView timeTv(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0xFF333333);
        tv.setPadding(6, 2, 6, 2);
        return tv;
    }

    private static TextView colonTv(Context context) {
        TextView tv = new TextView(context);
        tv.setText(":");
        tv.setTextColor(0xFF333333);
        return tv;
    }

    /** The time to count down, in seconds. */
    public CountDownView setCountTime(long seconds) {
        countTimeSeconds = seconds;
        showTime(seconds);
        return this;
    }

    public CountDownView setTimeHourVisiable(boolean visible) {
        hourTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        hourColonTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CountDownView setColonTvTextColorHex(String color) {
        int value = Color.parseColor(color);
        hourColonTv.setTextColor(value);
        minuteColonTv.setTextColor(value);
        return this;
    }

    public CountDownView setHourColonTvMargins(int left, int top, int right, int bottom) {
        setMargins(hourColonTv, left, top, right, bottom);
        return this;
    }

    public CountDownView setMinuteColonTvMargins(int left, int top, int right, int bottom) {
        setMargins(minuteColonTv, left, top, right, bottom);
        return this;
    }

    private static void setMargins(View view, int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        view.setLayoutParams(lp);
    }

    /** Text size of the numbers, in sp. */
    public CountDownView setTimeTvSize(int sp) {
        hourTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        minuteTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        secondTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public CountDownView setTimeTvBackgroundRes(int res) {
        hourTv.setBackgroundResource(res);
        minuteTv.setBackgroundResource(res);
        secondTv.setBackgroundResource(res);
        return this;
    }

    public CountDownView setCountDownEndListener(OnCountDownEndListener listener) {
        endListener = listener;
        return this;
    }

    /** Starts (again) from the time set; each second shows the time left. */
    public CountDownView startCountDown() {
        cancelTimer();
        if (countTimeSeconds <= 0) {
            showTime(0);
            return this;
        }
        timer = new CountDownTimer(countTimeSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                showTime(0);
                if (endListener != null) {
                    endListener.onCountDownEnd();
                }
            }
        };
        timer.start();
        return this;
    }

    /** Stops the count; the end listener is not told. */
    public void destoryCountDownView() {
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showTime(long seconds) {
        hourTv.setText(String.format(Locale.US, "%02d", seconds / 3600));
        minuteTv.setText(String.format(Locale.US, "%02d", seconds % 3600 / 60));
        secondTv.setText(String.format(Locale.US, "%02d", seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    public interface OnCountDownEndListener {
        void onCountDownEnd();
    }
}
