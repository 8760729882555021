package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Random;

/**
 * 底部广告（小 banner、大图、三图）管理：
 * <ul>
 *   <li>底部广告的刷新间隔与随机延时</li>
 *   <li>关闭按钮点击后隐藏广告，20 秒后再显示</li>
 *   <li>持有底部广告相关的视图引用（每个渠道独立容器）</li>
 *   <li>切换主题时底部广告容器背景色的刷新</li>
 * </ul>
 */
public class BottomAdManager {
    private ViewGroup mBottomAdContent;
    private View mBigAdContent, mThreeAdContent;

    private View mBKBRAdContainer;
    private ImageView mIvAdImgBg;
    private View mVivoAdContainer;
    private LinearLayout mVivoAdContentWrapper;
    private ViewGroup mOWAdContentWrapper;
    private ViewGroup mLenovoLargeAdContentWrapper;
    private LinearLayout mFlLargeAdContentWrapper;
    private LinearLayout mVivoLargeAdContentWrapper;
    private LinearLayout mGDTLargeAdContentWrapper;
    private LinearLayout mLRLargeAdContentWrapper;
    private ViewGroup mOWLargeAdContentWrapper;
    private View mLENOVOAdContainer;
    private View mVivoThreeAdContainer;
    private LinearLayout mCommonThreeAdContentWrapper;
    private LinearLayout mCommonLargeAdContentWrapper;
    private LinearLayout mCommonLargeBwtAdContentWrapper;
    private RelativeLayout mGDTThreeAdContentWrapper;

    private VideoView mJDAdVideo;
    private ViewGroup mJDLargeAdContentWrapper, mJDThreeAdContentWrapper;
    private ViewGroup mUBIXLargeAdContentWrapper;
    private View mLenovoThreeAdContainer;
    private ViewGroup mLenovoThreeAdContentWrapper;
    private LinearLayout mXiaoMiLargeAdContentWrapper;
    private LinearLayout mXiaoMiThreeAdContentWrapper;
    private LinearLayout mBKBRLargeAdContentWrapper;
    private ViewGroup mBottomAdRootView;

    /**
     * A weak reference so this manager does not keep the activity alive.
     */
    private WeakReference<Activity> mActivityWeakReference;
    /**
     * Bound to the main looper, so the delayed runnables run on the UI thread and can touch views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCloseAd = false;//是否关闭了广告
    /**
     * 关闭广告一段时间后重新显示底部广告的Runnable
     */
    private Runnable hideAfterCloseAdRunnable = new Runnable() {
        @Override
        public void run() {
            mCloseAd = false;
            showBottomNativeAd();
        }
    };

    /**
     * The most recently cached ad. It is destroyed both in onDestroy and in release().
     */
    private CachedNativeAd mLatestCacheNativeAd;
    private PageView mBookView;
    private BookViewManagerListener mBookViewManagerListener;
    /**
     * 控制是否强制隐藏三套广告（小banner/大图/三图）
     */
    private boolean mForceHideBottomAd;

    /**
     * 初始化 vivo large bottom close
     */
    private void initLargeBottomAdVIVOClose(View largeBottomContent) {
        if (null == largeBottomContent) {
            return;
        }
        ImageView ivBottomAdClose = largeBottomContent.findViewById(R.id.book_view_bottom_close);
        if (ivBottomAdClose != null) {
            ivBottomAdClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before hiding, so the ad is marked as user-closed while it
                    // is hidden. It stays marked until the delayed runnable clears it.
                    mCloseAd = true;
                    mHandler.postDelayed(hideAfterCloseAdRunnable, 20000L);//广告关闭20秒后再显示广告
                    hideBottomAd(false);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "底部banner大图关闭按钮");
                    // Both this close button and the one in initThreeBottomAdVIVOClose report the
                    // CLOSE_AD_DIALOG_EXCEPTION event and differ only in the type value. The other
                    // three-image close button reports CLOSE_AD_CLICK.
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_DIALOG_EXCEPTION", map);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    private void initThreeBottomAdClose(View bottomThreeContent) {
        if (null == bottomThreeContent) {
            return;
        }
        ImageView ivBottomAdCloseThree = bottomThreeContent.findViewById(R.id.book_view_bottom_close_three);
        if (ivBottomAdCloseThree != null) {
            ivBottomAdCloseThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCloseAd = true;
                    mHandler.postDelayed(hideAfterCloseAdRunnable, 20000L);//广告关闭20秒后再显示广告
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "底部banner");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_CLICK", map);
                    hideBottomAd(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * 初始化 vivo three bottom close
     */
    private void initThreeBottomAdVIVOClose(View threeBottomContent) {
        if (null == threeBottomContent) {
            return;
        }
        ImageView ivBottomAdClose = threeBottomContent.findViewById(R.id.book_view_bottom_close_three);
        if (ivBottomAdClose != null) {
            ivBottomAdClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCloseAd = true;
                    mHandler.postDelayed(hideAfterCloseAdRunnable, 20000L);//广告关闭20秒后再显示广告
                    hideBottomAd(false);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "底部banner关闭按钮");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_DIALOG_EXCEPTION", map);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * 强制隐藏底部广告，5秒后解除强制隐藏
     */
    public void forceHideBottomAd() {
        mForceHideBottomAd = true;
        hideBottomAd(false);
        if (mHandler != null) {
            // This reset only clears the flag and does not show the ad again. Being anonymous, it
            // is not removed by release(). After release() mHandler is null, so the reset is not
            // posted and the flag stays set.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mForceHideBottomAd = false;
                }
            }, 5000);
        }
    }

    private int getBottomAdRefreshInterval(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            // Without an ad position item, or when its delay is 0, the refresh falls back to 20000
            // ms.
            return 20000;
        }
        int mAdRefreshInterval = adPosItem.getAdRefreshDelay();

        if (mAdRefreshInterval == 0) {
            return 20000; // 默认20s刷新一次
        }
        // The delay is configured in seconds and scaled by a factor. For example, 30 s with factor
        // 1.5 gives 45000 ms. The cast truncates any fractional milliseconds.
        int interval = (int) (mAdRefreshInterval * 1000 * adPosItem.getRefreshDelayFactor());

        int randomDelay = randomDelay(adPosItem);
        // When no random offset is drawn, the fixed interval is used as is.
        if (randomDelay == 0 || randomDelay >= interval) {
            return interval;
        } else {
            return randomRefreshDelay(interval, randomDelay);
        }
    }

    public int randomRefreshDelay(int interval, int randomDelay) {
        int randomInterval = randomDelay * 1000;
        // Keeps the result within interval ± randomDelay seconds. For example, interval 30000 and
        // randomDelay 5 give randomInterval 5000, so the result is drawn uniformly from 25000 to
        // 35000 ms inclusive.
        int leftLimit = interval - randomInterval;
        // 如果randomInterval大于interval，leftLimit会小于 10s,此种情况不取随机
        if (leftLimit < 10 * 1000) {
            return interval;
        }

        int rightLimit = interval + randomInterval;
        Random random = new Random();

        // nextInt's bound is exclusive, so the +1 lets rightLimit itself be chosen.
        return leftLimit + random.nextInt(rightLimit - leftLimit + 1);
    }

    /**
     * 随机一个延时（秒）
     */
    public int randomDelay(AdInfoBean.AdPosItem adPosItem) {
        // adPosItem must not be null here, because it is dereferenced without a check.
        int maxRandomSeconds = adPosItem.getRandSeconds();
        if (maxRandomSeconds == 0) {
            return 0;
        }
        // Truncation gives a whole number of seconds from 0 to maxRandomSeconds - 1. For example,
        // a maximum of 5 yields 0 to 4.
        int randomSecond = (int) (Math.random() * maxRandomSeconds);

        return randomSecond;
    }

    private void resizeView(View view) {
        // Only the width is changed. The view must already have layout params.
        view.getLayoutParams().width = Tools.dipToPixel(85.0F);
    }

    private void adContainerThemeChange(int theme) {
        // Only wrappers that are currently visible are recolored. Hidden ones keep their old
        // background until this runs again while they are visible. Night mode always uses index 0.
        // Otherwise theme must be a valid index into bottomADBgColor.
        boolean isNight = ThemeManager.getInstance().isNight();

        if (mGDTThreeAdContentWrapper != null && mGDTThreeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mGDTThreeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mLenovoThreeAdContentWrapper != null && mLenovoThreeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mLenovoThreeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }
        if (mCommonThreeAdContentWrapper != null && mCommonThreeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mCommonThreeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mVivoAdContentWrapper != null && mVivoAdContentWrapper.getVisibility() == View.VISIBLE) {
            mVivoAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mOWAdContentWrapper != null && mOWAdContentWrapper.getVisibility() == View.VISIBLE) {
            mOWAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mLenovoLargeAdContentWrapper != null && mLenovoLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mLenovoLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mFlLargeAdContentWrapper != null && mFlLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mFlLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mVivoLargeAdContentWrapper != null && mVivoLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mVivoLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mGDTLargeAdContentWrapper != null && mGDTLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mGDTLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }
        if (mLRLargeAdContentWrapper != null && mLRLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mLRLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mOWLargeAdContentWrapper != null && mOWLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mOWLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mCommonLargeAdContentWrapper != null && mCommonLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mCommonLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mCommonLargeBwtAdContentWrapper != null && mCommonLargeBwtAdContentWrapper.getVisibility() == View.VISIBLE) {
            mCommonLargeBwtAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mJDLargeAdContentWrapper != null && mJDLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            // For this wrapper and the next one, the background is set on an inner child found by
            // id, not on the wrapper itself.
            LinearLayout jdBottomAdContentWrapper = mJDLargeAdContentWrapper.findViewById(R.id.jd_bottom_ad_content_wrapper);
            if (jdBottomAdContentWrapper != null) {
                jdBottomAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
            }
        }

        if (mJDThreeAdContentWrapper != null && mJDThreeAdContentWrapper.getVisibility() == View.VISIBLE) {
            LinearLayout jdThreeAdContentWrapper = mJDThreeAdContentWrapper.findViewById(R.id.jd_bottom_three_ad_content_wrapper);
            if (jdThreeAdContentWrapper != null) {
                jdThreeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
            }
        }

        if (mXiaoMiLargeAdContentWrapper != null && mXiaoMiLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mXiaoMiLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mBKBRLargeAdContentWrapper != null && mBKBRLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mBKBRLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mUBIXLargeAdContentWrapper != null && mUBIXLargeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mUBIXLargeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }

        if (mXiaoMiThreeAdContentWrapper != null && mXiaoMiThreeAdContentWrapper.getVisibility() == View.VISIBLE) {
            mXiaoMiThreeAdContentWrapper.setBackgroundColor(isNight ? BookTheme.bottomADBgColor[0] : BookTheme.bottomADBgColor[theme]);
        }
    }

    public boolean isEmptyActivityWeakReference() {
        // True when no activity was set, after release(), or once the activity has been
        // garbage-collected.
        return mActivityWeakReference == null || mActivityWeakReference.get() == null;
    }

    /**
     * 销毁广告
     */
    private void onDestroy() {
        Trace.d("需要销毁广告喽");
        // The ad is nulled after being destroyed, so a second call to onDestroy or release() does
        // not destroy it twice.
        if (mLatestCacheNativeAd != null) {
            mLatestCacheNativeAd.adDestroy();
            mLatestCacheNativeAd = null;
        }
        if (mBKBRAdContainer != null) {
            FrameLayout adxBigAdVideo = mBKBRAdContainer.findViewById(R.id.adx_big_ad_video);
            if (adxBigAdVideo != null) {
                Trace.d("广告移除了");
                adxBigAdVideo.removeAllViews();
            }
        }

        if (mJDAdVideo != null) {
            // Playback is stopped only while the video is playing. The view is hidden in every
            // case.
            if (mJDAdVideo.isPlaying()) {
                mJDAdVideo.pause();
                mJDAdVideo.stopPlayback();
            }

            mJDAdVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mBookView != null) {
            mBookView.closeBookView();
            mBookView = null;
        }
        if (mHandler != null) {
            // The pending re-show is removed before the handler reference is dropped. Once
            // mHandler is null it can no longer be cancelled.
            mHandler.removeCallbacks(hideAfterCloseAdRunnable);
        }
        // After this, forceHideBottomAd skips its delayed reset because of the null check.
        mHandler = null;
        mActivityWeakReference = null;
        mBookViewManagerListener = null;
        mBottomAdRootView = null;
        mBottomAdContent = null;
        mBigAdContent = null;
        mThreeAdContent = null;
        mIvAdImgBg = null;
        mVivoAdContainer = null;
        mVivoThreeAdContainer = null;
        mLENOVOAdContainer = null;
        mLenovoThreeAdContainer = null;
        if (mLatestCacheNativeAd != null) {
            mLatestCacheNativeAd.adDestroy();
            mLatestCacheNativeAd = null;
        }
    }
}
