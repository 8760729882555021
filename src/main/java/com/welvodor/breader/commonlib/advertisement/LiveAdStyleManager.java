/*
 * Decides whether the vertical live ad style may be shown, using a config bean set by
 * setLiveAdConfig and the time of the last recorded exposure. needDisplayLiveAdStyle first checks
 * the bean and its on/off flag. It then compares the milliseconds since recordLiveAdExposure with
 * the configured interval, which is given in seconds, so callers record each exposure and the next
 * check measures from it.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.model.AdConfigBean;

/**
 * 竖版直播广告样式 处理类
 *
 */
public class LiveAdStyleManager {

    private AdConfigBean mAdConfigBean;
    /**
     * Wall-clock millis of the last exposure; it starts at 0, so the first timed check sees a very
     * large interval and allows display.
     */
    private long mLatestExposureTime;

    private static volatile LiveAdStyleManager sInstance = null;

    private LiveAdStyleManager() {
    }

    public static LiveAdStyleManager getInstance() {
        if (sInstance == null) {
            synchronized (LiveAdStyleManager.class) {
                if (sInstance == null) {
                    sInstance = new LiveAdStyleManager();
                }
            }
        }
        return sInstance;
    }

    public void setLiveAdConfig(AdConfigBean mConfigBean){
        mAdConfigBean = mConfigBean;
    }

    public boolean needDisplayLiveAdStyle() {
        if (mAdConfigBean == null) {
            Trace.d("直播广告== " + "：mAdConfigBean == null");
            return false;
        }
        if (mAdConfigBean.getVerticalLiveAdOff() == 0) {
            Trace.d("直播广告== " + "：verticalLiveAdOff == 0" + " 开关关闭");
            return false;
        }

        //展示间隔时间（秒）
        int adIntervalTime = mAdConfigBean.getVerticalLiveAdIntervalTime();
        // An interval of 0 skips all timing, so the style may show on every check.
        if (adIntervalTime == 0) {
            //直接展示广告
            Trace.d("直播广告== " + "：adIntervalTime == 0" + " 间隔为0 可以一直展示");
            return true;
        }

        // Zero or negative means the clock moved back or no millisecond passed; the time is
        // re-recorded and display is refused.
        long currentInterval = System.currentTimeMillis() - mLatestExposureTime;
        if (currentInterval <= 0) {
            //记录当前时间
            recordLiveAdExposure();
            return false;
        }
        //毫秒为单位
        adIntervalTime = adIntervalTime * 1000;
        //判断是否超过配置的间隔
        boolean display = (currentInterval > adIntervalTime);

        Trace.d("直播广告== " + "：当前时间间隔：" + currentInterval + "配置时间间隔：" + adIntervalTime);
        return display;
    }

    /**
     * 记录直播广告样式 曝光时间
     */
    public void recordLiveAdExposure() {
        Trace.d("直播广告== " + "：记录当前竖版直播广告样式曝光时间");
        mLatestExposureTime = System.currentTimeMillis();
    }



}
