/*
 * Tracks one timed visit to a landscape video ad through a single shared instance.
 * showBaiDuCustomTitle may, by a configured percent chance, stamp a start time and then, 200 ms
 * later on the main thread, overlay a title bar whose close button finishes the activity.
 * checkBaiDuLongScanTask later compares the elapsed time with a configured window, reports
 * effective or not effective to its callback, and clears the stamp. refreshBaiDuTask must supply
 * the config first. removeBaiDuCustomTitle also clears the stamp, so a check made after removal
 * cannot count as effective.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Random;

/**
 * 百度广告长扫描任务-横屏模式
 *
 */

public class BaiDuLongScanTask extends BaseLuckyPrizeTask {

    public static final String BAIDU_LAND_APP_NAME = "AppActivity";  //百度横版视频应用名称

    /**
     * Shared instance; every caller reads and writes the same timestamp, overlay and config
     * through it.
     */
    private static BaiDuLongScanTask sScanTask;

    /**
     * Start time in ms of the current visit; 0 means no visit is running, which makes the next
     * check report not effective.
     */
    private long mClickBaiduAdTimestamp;
    /**
     * Overlay view and the window manager it was added to; both stay null until a title is first
     * shown, and removal returns early while either is null.
     */
    private View mView;
    private WindowManager mWindowManager;

    /**
     * Config and limits set by refreshBaiDuTask; while null, the check and show methods return at
     * once.
     */
    private RedPacketInfoModel mPacketInfo;

    public static BaiDuLongScanTask getInstance() {
        if (sScanTask == null) {
            synchronized (BaiDuLongScanTask.class) {
                if (sScanTask == null) {
                    sScanTask = new BaiDuLongScanTask();
                }
            }
        }
        return sScanTask;
    }

    /**
     * 刷新长扫描任务相关数据
     */
    public void refreshBaiDuTask(RedPacketInfoModel packetInfo){
        mPacketInfo = packetInfo;
    }

    /**
     * 执行百度长扫描任务
     */
    public void checkBaiDuLongScanTask(OnBaiDuLongTaskCallback callback){

        // Any early return here leaves the stamp untouched and calls neither callback method.
        if (callback == null){
            return;
        }
        if (mPacketInfo == null){
            return;
        }

        RedPacketInfoModel.ConfigInfo configInfo = mPacketInfo.getConfigInfo();
        if (configInfo == null){
            return;
        }

        // The visit counts only when it lasts longer than this minimum, given in seconds, and
        // shorter than getLongDelayTime in ms. With a minimum of 10 and a limit of 60, a check
        // 15000 ms after the start is effective, while 8000 ms or 70000 ms is not; exactly 10000
        // ms also fails the strict comparison.
        int longBrowseTime = configInfo.getLongBrowseDelayTime();
        long currentTimestamp = System.currentTimeMillis();
        long clickDuration = currentTimestamp - mClickBaiduAdTimestamp;
        if (mClickBaiduAdTimestamp > 0
                && clickDuration > longBrowseTime * 1000
                && clickDuration < getLongDelayTime()){

            callback.onTaskEffective();

            RedPacketInfoModel.RedPacketLimit limit = mPacketInfo.getRedPacketLimitInfo();
            if (limit != null){
                int coinRangeId = limit.getCoinRangeId();
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BAIDU_LONG_SCAN_AD_COMPLETE", "coinRangeId", String.valueOf(coinRangeId));
            }

            // The stamp is cleared on both branches, so a started visit is reported once; a second
            // check reports not effective until showBaiDuCustomTitle starts a new visit.
            mClickBaiduAdTimestamp = 0;

        }else {

            callback.onTaskUnEffective();

            mClickBaiduAdTimestamp = 0;
        }
    }

    /**
     * 显示百度长扫描自定义标题
     */
    public void showBaiDuCustomTitle(final Activity activity){

        if (mPacketInfo == null){
            return;
        }

        RedPacketInfoModel.ConfigInfo configInfo = mPacketInfo.getConfigInfo();
        if (configInfo == null){
            return;
        }

        // Probability is a percent, see isProbabilityShow. On a miss nothing is logged, no new
        // stamp is set and no title appears.
        int probability = configInfo.getLongBrowseProbablity();
        final String title = configInfo.getLongBrowseRewardTitle();
        if(!isProbabilityShow(probability)){
            // 概率不命中
            return;
        }

        RedPacketInfoModel.RedPacketLimit limit = mPacketInfo.getRedPacketLimitInfo();
        if (limit != null){
            int coinRangeId = limit.getCoinRangeId();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BAIDU_LONG_SCAN_AD_EXPOSURE", "coinRangeId", String.valueOf(coinRangeId));
        }

        // The stamp is taken now, before the 200 ms delay, so the elapsed time includes that
        // delay.
        startTask();

        // Runs on the main looper. The title is captured now, and initBaiDuCustomTitle checks the
        // activity again because it may close during the delay.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initBaiDuCustomTitle(activity, title);
            }
        }, 200);

    }

    /**
     * 移除百度横屏播放标题
     */
    public void removeBaiDuCustomTitle(final Activity activity){
        // Cleared even when no overlay exists, so a visit ended here never counts as effective on
        // a later check.
        mClickBaiduAdTimestamp = 0;
        if (mWindowManager == null){
            return;
        }
        if (mView == null){
            return;
        }

        // The view is removed only while the activity is alive. mView is cleared afterwards and
        // mWindowManager is kept.
        if (activity != null && !(activity.isDestroyed() || activity.isFinishing())){
            mWindowManager.removeViewImmediate(mView);
        }
        mView = null;
    }

    /**
     * 初始化百度自定义标题
     */
    private void initBaiDuCustomTitle(final Activity activity, String title){

        if (activity == null || (activity.isDestroyed() || activity.isFinishing())){
            return;
        }
        if (TextUtils.isEmpty(title)){
            return;
        }

        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View rootView = getRootView(activity);

        mView = LayoutInflater.from(activity).inflate(R.layout.baidu_long_scan_task_layout, null);
        View close = mView.findViewById(R.id.baidu_ad_landscape_close);
        TextView titleTextView = mView.findViewById(R.id.baidu_ad_landscape_title);
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }

        try {
            mWindowManager = (WindowManager) ApplicationData.globalContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            // Not focusable and not touch-modal, so touches outside the bar still reach the
            // activity underneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.gravity = Gravity.TOP;
            params.format = PixelFormat.TRANSLUCENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            // A panel window is anchored to the activity's window through this token. If adding
            // fails, the exception is only printed and mView stays set although it is not shown.
            params.token = rootView.getWindowToken();
            mWindowManager.addView(mView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The close button ends the whole activity rather than just hiding the bar. The listener
        // is set even when adding the window failed.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && !(activity.isDestroyed() || activity.isFinishing())){
                    activity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Returns the first child of the activity's content frame; initBaiDuCustomTitle takes its
     * window token to anchor the overlay.
     */
    private View getRootView(Activity activity) {
        ViewGroup contentFrameLayout = activity.findViewById(Window.ID_ANDROID_CONTENT);
        return contentFrameLayout.getChildAt(0);
    }

    private void startTask(){
        mClickBaiduAdTimestamp = System.currentTimeMillis();
    }

    /**
     * Upper bound of the effective window in ms: the limit's seconds times 1000, or the fixed
     * fallback when the config, the limit or a positive value is missing. A limit of 45 gives
     * 45000.
     */
    private int getLongDelayTime() {
        if (mPacketInfo == null){
            return 360000000;
        }

        RedPacketInfoModel.RedPacketLimit limit = mPacketInfo.getRedPacketLimitInfo();
        if (limit == null){
            return 360000000;
        }

        int longDelayTime = limit.getLongDelayTime();
        if (longDelayTime <= 0){
            return 360000000;
        }
        return longDelayTime * 1000;
    }

    /**
     * 判断概率是否命中
     */
    private boolean isProbabilityShow(int probability) {
        // ratio is uniform over 1..100, so a probability of 30 hits on 1..30, about 30% of calls;
        // 0 or below never hits and 100 or above always does.
        int ratio = new Random().nextInt(100) + 1;
        if (ratio <= probability) {
            return true;
        }
        return false;
    }

    /**
     * 长扫描任务回调
     */
    public interface OnBaiDuLongTaskCallback{
        void onTaskEffective();
        void onTaskUnEffective();
    }
}
