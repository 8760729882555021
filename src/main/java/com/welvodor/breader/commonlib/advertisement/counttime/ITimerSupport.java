/*
 * Declares the start, pause, resume, stop and reset controls a timer must provide.
 */
package com.welvodor.breader.commonlib.advertisement.counttime;

/**
 * 计时器支持 操作
 */
public interface ITimerSupport {

    void start();
    void pause();
    void resume();
    void stop();
    void reset();
}
