/*
 * Adds full-screen guide overlays and a top countdown bar to an Activity's content FrameLayout
 * during the ad and lucky-prize flows. addAdGuideView picks one of two flows using
 * LuckyPrizeSwitcher.useNewLuckyPrize(): the older one-time list guide, or the newer countdown
 * flow. In the countdown flow, getCountDown draws a random duration and shows it on a mask.
 * Tapping the mask adds the countdown bar, and so does skipping the mask when
 * BKAppConstant.showAdGuide is off but isInLuckyPrizePop is set. When the bar's timer runs out it
 * can add a finish guide, and tapping that guide closes the Activity. The activity is passed
 * between steps in a WeakReference and is checked for destroyed or finishing state before views
 * are built.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeSwitcher;
import com.welvodor.breader.commonlib.advertisement.util.OnSingleClickListener;
import com.welvodor.breader.commonlib.config.LuckyPrizeStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ElementExposureEvent;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.advertisement.counttime.CountDownTimerSupport;
import com.welvodor.breader.commonlib.advertisement.counttime.SimpleOnCountDownTimerListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 广告界面辅助工具
 */
public class AdViewHelper {
    //延迟100毫秒设置mask
    private static final long GUIDE_DELAY_TIME = 100;
    /**
     * 广告落地页标记
     */
    public static boolean sShowBaiduAdGuideView = false;

    /**
     * Adds the finger guide over the whole content area once for each time sShowBaiduAdGuideView
     * is set. The flag is cleared before the activity checks, so a request is used up even when
     * the activity is already gone or finishing.
     */
    public static void addBaiduAdGuideView(final Activity activity) {
        try {
            //只有开关打开时添加引导页面
            if (!sShowBaiduAdGuideView) {
                return;
            }
            sShowBaiduAdGuideView = false;
            //不在Activity中
            if (null == activity || activity.isDestroyed()) {
                return;
            }
            //activity退出了
            if (activity.isFinishing()) {
                return;
            }
            WeakReference<Activity> guideActivity = new WeakReference<>(activity);
            // Posting moves the inflate and addView to a later UI-thread message, so exceptions
            // thrown inside the Runnable are not caught by this try block.
            guideActivity.get().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // android.R.id.content is the FrameLayout that holds the activity's layout, so
                    // a MATCH_PARENT child added to it is drawn over everything already there.
                    FrameLayout frameLayout = activity.findViewById(android.R.id.content);
                    //加载引导
                    View guideView = LayoutInflater.from(activity).inflate(R.layout.lucky_prize_ui_opt_bd_click_finger_layout, null);
                    FrameLayout.LayoutParams layoutPara = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    guideView.setLayoutParams(layoutPara);
                    frameLayout.addView(guideView);
                }
            });
        } catch (Exception e) {
            // Exceptions from the checks or the post are only logged as an analytics event, under
            // the same event name that addAdGuideView uses.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_MASK_EXCEPTION");
        }
    }

    /**
     * Entry point for the list ad guide. After the activity checks, it either hands off to the
     * countdown flow or shows the older guide until the user dismisses it.
     */
    public static void addAdGuideView(final Activity activity) {
        try {
            //不在Activity中
            if (null == activity || activity.isDestroyed()) {
                return;
            }

            //activity退出了
            if (activity.isFinishing()) {
                return;
            }

            WeakReference<Activity> guideActivity = new WeakReference<>(activity);
            // The stored flag only matters in the older flow. It stays false until the guide is
            // tapped, so the guide comes back on every call until then.
            Boolean isAdGuideShown = BKPreference.getPreferences("KEY_AD_LIST_INFO_GUIDE_SHOWN", false);

            // 1、未开启抢金币 , 老弹窗界面
            // 2、开启抢金币 , 倒计时引导
            if (LuckyPrizeSwitcher.useNewLuckyPrize()) {
                showNewLuckyGuideViewIfNeeds(activity, guideActivity);

            } else {

                // The older guide needs both the global switch and the stored flag. If either one
                // blocks, nothing is added.
                if (!isAdGuideShown && BKAppConstant.showAdGuide) {
                    activity.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "AD_LIST_SECOND_GUIDE_EXPOSURE");
                            FrameLayout frameLayout = activity.findViewById(android.R.id.content);
                            //加载引导
                            View guideView = LayoutInflater.from(activity).inflate(R.layout.bk_ad_list_info_guide_layout, null);
                            ImageView imageView = guideView.findViewById(R.id.iv_ad_list_guide);
                            TextView desc = guideView.findViewById(R.id.tv_desc);
                            desc.setText(Html.fromHtml(activity.getResources().getString(R.string.ad_list_guide_text)));
                            // Glide is bound to the activity at the top of BKActivityManager's
                            // stack, not the activity parameter. It plays the scrolling GIF into
                            // the guide image and caches the resource on disk.
                            Glide.with((Activity) BKActivityManager.getStack().peek())
                                    .asGif()
                                    .load(R.drawable.ic_ad_scroll)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(imageView);
                            guideView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap anywhere on the guide logs the click, stores
                                    // KEY_AD_LIST_INFO_GUIDE_SHOWN so later calls skip this
                                    // branch, and removes the overlay.
                                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "AD_LIST_SECOND_GUIDE_CLICK");
                                    //存储引导已经显示的状态
                                    BKPreference.setPreferences("KEY_AD_LIST_INFO_GUIDE_SHOWN", true);
                                    frameLayout.removeView(guideView);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            FrameLayout.LayoutParams layoutPara = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT);
                            guideView.setLayoutParams(layoutPara);
                            frameLayout.addView(guideView);
                        }
                    });
                }
            }
        } catch (Exception e) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_MASK_EXCEPTION");
        }
    }

    /**
     * Matches on the simple class name only. Callers use it to push overlays down by the status
     * bar height in that one activity.
     */
    private static boolean isSelfActivity(Activity activity) {
        return "BKMainBrowserActivity".equals(activity.getClass().getSimpleName());
    }

    /**
     * 显示新版抢金币界面引导
     */
    private static void showNewLuckyGuideViewIfNeeds(Activity activity, WeakReference<Activity> guideActivity) {
        // Drawn once, so the mask text and the later countdown bar start from the same number of
        // seconds.
        final int countDown = getCountDown();

        //a、不显示引导，不加蒙层
        if (!BKAppConstant.showAdGuide) {
            //如果是抢金币详情页，则显示顶部倒计时
            if (LuckyPrizeSwitcher.isInLuckyPrizePop) {
                // With guides off, no mask is shown. The countdown bar is added only while
                // LuckyPrizeSwitcher.isInLuckyPrizePop is set; otherwise nothing is added.
                showLuckyPrizeDetailCountDownStartGuide(guideActivity, countDown);
            }
            return;
        }

        //b、显示蒙层引导
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs GUIDE_DELAY_TIME ms after the call on the UI thread, and logs the mask
                // exposure before building it.
                ElementExposureEvent.trackLuckyPrizeDetailCountDownGuide();
                FrameLayout frameLayout = activity.findViewById(android.R.id.content);

                //加载引导
                View guideView = LayoutInflater.from(activity
                ).inflate(R.layout.bk_lucky_prize_detail_guide, null);

                TextView tvCountDownGuide = guideView.findViewById(R.id.guide_count_down_text_view);
                // Labels the mask with the same seconds value the bar will start from, for example
                // 9 followed by S.
                tvCountDownGuide.setText("倒计时:" + countDown + "S");
                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The mask is removed and the bar is added in the same tap, so the
                        // countdown starts only once the user dismisses the mask.
                        ElementClickEvent.trackLuckyPrizeDetailCountDownGuide();
                        // 1、去掉引导界面
                        if (null != frameLayout && guideView != null) {
                            frameLayout.removeView(guideView);
                            //2、显示顶部倒计时
                            showLuckyPrizeDetailCountDownStartGuide(guideActivity, countDown);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                FrameLayout.LayoutParams layoutPara = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

                // In BKMainBrowserActivity the mask starts below the status bar, offset by its
                // height in pixels. Elsewhere it covers the whole content area.
                if (isSelfActivity(activity)) {
                    layoutPara.topMargin = DeviceScreenUtils.getStatusBarHeight(activity);
                }
                guideView.setLayoutParams(layoutPara);
                frameLayout.addView(guideView);
            }
        }, GUIDE_DELAY_TIME);
    }

    /**
     * 显示抢金币，点击查看详情，的时候，详情页默认显示顶部倒计时样式
     */
    public static void showLuckyPrizeDetailCountDownStartGuide(
            WeakReference<Activity> guideActivity, int countDown) {
        // Each early return is reported through CacheAdEventReportHelper under this method's name.
        // A null reference and a collected activity each get their own message, while destroyed
        // and finishing activities share one.
        if (null == guideActivity) {
            CacheAdEventReportHelper.commonExceptionEvent("showLuckyPrizeDetailCountDownStartGuide", "null == guideActivity");
            return;
        }
        Activity activity = guideActivity.get();
        if (null == activity || activity.isDestroyed()) {
            CacheAdEventReportHelper.commonExceptionEvent("showLuckyPrizeDetailCountDownStartGuide", "activity finish");
            return;
        }
        if (activity.isFinishing()) {
            CacheAdEventReportHelper.commonExceptionEvent("showLuckyPrizeDetailCountDownStartGuide", "activity finish");
            return;
        }

        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                FrameLayout frameLayout = activity.findViewById(android.R.id.content);

                View countDownView = LayoutInflater.from(activity).inflate(R.layout.bk_lucky_prize_detail_count_down, null);
                ImageView backImageView = countDownView.findViewById(R.id.iv_back);
                ImageView closeImageView = countDownView.findViewById(R.id.iv_close);

                // A config switch decides which top-left icon shows, back or close, and exactly
                // one of the two is visible. The finish guide reads the same switch, so the icons
                // match.
                if (LuckyPrizeStaticConfigManager.getInstance().luckyPrizePageGuideShowClose()) {
                    backImageView.setVisibility(View.GONE);
                    closeImageView.setVisibility(View.VISIBLE);
                } else {
                    backImageView.setVisibility(View.VISIBLE);
                    closeImageView.setVisibility(View.GONE);
                }

                // The bar is a full-width strip, 48 dp converted to pixels, placed at the top of
                // the content area.
                FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Tools.dipToPixel(48));

                if (isSelfActivity(activity)) {
                    mParams.topMargin = DeviceScreenUtils.getStatusBarHeight(activity);
                }
                countDownView.setLayoutParams(mParams);
                frameLayout.addView(countDownView);
                // The timer starts in the same UI message that attaches the bar.
                startCountDown(countDownView, guideActivity, countDown);
            }
        });
    }

    /**
     * 启动界面倒计时
     */
    private static void startCountDown(View countDownView, WeakReference<Activity> guideActivity, int countDown) {
        //countDown时间
        Activity activity = guideActivity.get();
        // If the activity is gone by the time the posted bar is built, the bar stays on screen
        // with no timer and no click handler.
        if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            TextView textView = countDownView.findViewById(R.id.lucky_prize_detail_count_down_text_view);
            // The seconds are passed as the string resource's format argument, and the result is
            // rendered as HTML, so the resource can carry markup.
            textView.setText(Html.fromHtml(
                    activity.getResources().getString(R.string.lucky_prize_detail_count_down_desc, countDown + "")
            ));
            long countDownTime = countDown;
            // The finish-button exposure is logged with the full duration as both values.
            ElementExposureEvent.trackLuckyPrizeDetailFinishButton(countDownTime, countDownTime);

            // Both arguments are in milliseconds: a countDown of 9 gives 9000 in total with a step
            // of 1000.
            CountDownTimerSupport mTimer = new CountDownTimerSupport(countDown * 1000, 1000);
            //点击结束，退出当前界面
            countDownView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    //关闭Activity
                    if (null != mTimer) {
                        // Tapping the bar at any time closes the activity early. The click event
                        // logs the whole seconds left next to the configured duration; for
                        // example, 4600 ms left logs 4.
                        long millisUntilFinished = mTimer.getMillisUntilFinished();
                        ElementClickEvent.trackLuckyPrizeDetailFinishButton(millisUntilFinished / 1000, countDown);
                    } else {
                        ElementClickEvent.trackLuckyPrizeDetailFinishButton(0, countDown);
                    }
                    Activity activity = guideActivity.get();
                    if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                }
            });
            mTimer.setOnCountDownTimerListener(new SimpleOnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick rewrites the text with the whole seconds left, truncated by
                    // integer division, so 8999 ms shows 8.
                    if (null != textView) {
                        Activity activity = guideActivity.get();
                        textView.setText(Html.fromHtml(
                                activity.getResources().getString(R.string.lucky_prize_detail_count_down_desc, millisUntilFinished / 1000 + "")
                        ));
                    }
                }

                @Override
                public void onFinish() {
                    if (null != textView) {
                        // When time runs out, the bar becomes a completion button with a new
                        // background colour. It then logs an exposure with zero remaining and
                        // tries to add the finish guide.
                        textView.setText("已完成，返回领奖励");
                        countDownView.setBackgroundColor(Color.parseColor("#FF5A00"));
                        ElementExposureEvent.trackLuckyPrizeDetailFinishButton(0, countDown);

                        // 倒计时结束，显示结束动作
                        showLuckyPrizeDetailCountDownFinishGuide(guideActivity);
                    }
                }
            });
            mTimer.start();
        }
    }

    /**
     * 抢金币，倒计时结束，显示结束完成的引导
     */
    private static void showLuckyPrizeDetailCountDownFinishGuide(WeakReference<Activity> guideActivity) {
        // Skipped when guides are off, which leaves the completed bar as the way out. Otherwise it
        // runs straight on the timer callback without posting.
        if (!BKAppConstant.showAdGuide) {
            return;
        }
        if (null == guideActivity) {
            CacheAdEventReportHelper.commonExceptionEvent("showLuckyPrizeDetailCountDownFinishGuide", "null == guideActivity");
            return;
        }
        Activity activity = guideActivity.get();
        if (null == activity || activity.isDestroyed()) {
            CacheAdEventReportHelper.commonExceptionEvent("showLuckyPrizeDetailCountDownFinishGuide", "activity finish");
            return;
        }
        if (activity.isFinishing()) {
            CacheAdEventReportHelper.commonExceptionEvent("showLuckyPrizeDetailCountDownFinishGuide", "activity finish");
            return;
        }

        ElementExposureEvent.trackLuckyPrizeDetailFinishButtonGuide();
        FrameLayout frameLayout = activity.findViewById(android.R.id.content);
        View countDownViewFinishGuide = LayoutInflater.from(activity).inflate(R.layout.bk_lucky_prize_detail_count_down_finish_guide, null);

        ImageView ivBack = countDownViewFinishGuide.findViewById(R.id.iv_back);
        ImageView ivClose = countDownViewFinishGuide.findViewById(R.id.iv_close);

        ImageView ivBackGuideClick = countDownViewFinishGuide.findViewById(R.id.hand_click_image_view_back);
        RelativeLayout rlGuideDescBack = countDownViewFinishGuide.findViewById(R.id.rl_guide_desc_back);

        ImageView ivCloseGuideClick = countDownViewFinishGuide.findViewById(R.id.hand_click_image_view_close);
        RelativeLayout rlGuideDescClose = countDownViewFinishGuide.findViewById(R.id.rl_guide_desc_close);

        // Exactly one hand pointer and one description block are shown, matching whichever
        // top-left icon the countdown bar uses.
        if (LuckyPrizeStaticConfigManager.getInstance().luckyPrizePageGuideShowClose()) {
            ivBack.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);

            ivBackGuideClick.setVisibility(View.GONE);
            rlGuideDescBack.setVisibility(View.GONE);

            ivCloseGuideClick.setVisibility(View.VISIBLE);
            rlGuideDescClose.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);

            ivBackGuideClick.setVisibility(View.VISIBLE);
            rlGuideDescBack.setVisibility(View.VISIBLE);

            ivCloseGuideClick.setVisibility(View.GONE);
            rlGuideDescClose.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        if (isSelfActivity(activity)) {
            mParams.topMargin = DeviceScreenUtils.getStatusBarHeight(activity);
        }
        countDownViewFinishGuide.setLayoutParams(mParams);
        frameLayout.addView(countDownViewFinishGuide);

        // 点击关闭，关闭引导图层
        countDownViewFinishGuide.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A tap removes the guide and then finishes the activity. The click event is
                // logged only when finish was actually called.
                if (null != countDownViewFinishGuide && null != frameLayout) {
                    frameLayout.removeView(countDownViewFinishGuide);
                }
                //退出当前界面  , 返回至布局
                if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                    ElementClickEvent.trackLuckyPrizeDetailFinishButtonGuide();
                }
            }
        });
    }

    /**
     * 倒计时（抢金币详情，顶部倒计时时间区间配置
     */
    private static int getCountDown() {
        // 倒计时
        AppStaticConfigInfo.LuckyPrizePageCountDown countDown = LuckyPrizeStaticConfigManager.getInstance().getLuckyPrizePageCountDown();
        // The defaults give 8 or 9 seconds. Config values replace them only when end is strictly
        // greater than start, so an equal or reversed pair falls back to the defaults.
        int start = 8;
        int end = 10;

        if (null != countDown) {
            if (countDown.getEnd() > countDown.getStart()) {
                start = countDown.getStart();
                end = countDown.getEnd();
            }
        }
        // nextInt never returns its bound, so the result lies from start up to end minus one; for
        // example, start 5 and end 8 gives 5, 6 or 7. The gap is always positive, so nextInt gets
        // a valid bound.
        int value = start
                + new Random().nextInt(end - start);
        return value;
    }
}
