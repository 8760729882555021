/*
 * Drives a simulated progress count: start() splits topTime into totalNum equal integer steps, and
 * a background Timer adds one step per tick, reporting each running total through load() and
 * calling over() once the total is reached. The chained setters must be called before start().
 */
package com.welvodor.breader.bookview.common;

import com.didiglobal.booster.instrument.ShadowTimer;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtils {
    /**
     * 刷新进度的时间间隔
     */
    private int aTime;
    /**
     * 总时间
     */
    private int topTime;
    /**
     * 分成多少份加载完成
     */
    private int totalNum;

    private int loadTime;

    //进度条回调接口
    private TimerCallBack timerCallBack;

    private Timer timer;
    private TimerTask timerTask;
    private boolean isLoading = false;

    public TimerUtils setTopTime(int topTime) {
        this.topTime = topTime;
        return this;
    }

    public TimerUtils setTotalNum(int totalNum) {
        this.totalNum = totalNum;
        return this;
    }

    public TimerUtils setTimerCallBack(TimerCallBack timerCallBack) {
        this.timerCallBack = timerCallBack;
        return this;
    }

    public void start() {
        isLoading = true;
        // Integer division. With topTime 3000 and totalNum 4 the step is 750 ms and load()
        // receives 750, 1500, 2250 and 3000. With 1000 and 3 the step is 333, so the fourth tick
        // reports 1332 and over() still receives 1000. A totalNum of 0 throws ArithmeticException.
        aTime = topTime / totalNum;
        timer = new ShadowTimer("\u200bcom.lwby.breader.bookview.common.TimerUtils");
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // start() does not reset loadTime, so a second run continues from the previous
                // total. The callbacks run on the Timer's thread.
                loadTime += aTime;
                if (timerCallBack != null) {
                    timerCallBack.load(loadTime);
                }
                if (loadTime >= topTime) {
                    timer.cancel();
                    timerTask.cancel();
                    if (timerCallBack != null) {
                        timerCallBack.over(topTime);
                    }
                    isLoading = false;
                }
            }
        };
        // The first tick comes one step after start(), not at once.
        timer.schedule(timerTask, aTime, aTime);
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Only valid after start(), since timer and timerTask are null until then.
     */
    public void cancel() {
        timer.cancel();
        timerTask.cancel();
        isLoading = false;
    }

    public interface TimerCallBack {
        void load(int loadTime);

        void over(int topTime);
    }
}
