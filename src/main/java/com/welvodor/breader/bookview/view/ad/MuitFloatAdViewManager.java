/*
 * Builds a full-screen ad overlay over the reading page, fills it with two or three cached ads,
 * and slides it in and out as pages turn. showMultAds inflates the overlay once from a ViewStub
 * and picks the two-slot layout for one or two ads or the three-slot layout for more. Each slot is
 * routed by the ad's type predicates to a renderer that inflates a layout for its style, sizes the
 * media, loads images through Glide and passes the views to the ad's own bind call. animIn and
 * animOut move the container horizontally; animOut also tells the FloatAdListener which way to
 * flip before it hides the overlay and destroys the ads. mCachedAdList holds the ads on screen so
 * the resume, pause and release methods can reach them, and mIsAnimPlaying blocks exits and
 * volume-key flips while a slide or the delay after entry is running.
 */
package com.welvodor.breader.bookview.view.ad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.BKLocalAdCache;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoNativeAd;
import com.welvodor.breader.commonlib.advertisement.cache.FloatAdCache;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks.RewardVideoTask;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.RewardVideoEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.widget.MoveInterceptRelativeLayout;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is reached only through a weak reference. Every renderer calls
 * mWeakReferenceActivity.get() again, and the entry points check it first, so a cleared reference
 * ends a show early instead of inflating views.
 */
public class MuitFloatAdViewManager {
    /**
     * Set to null by releaseFloatAd. After that, initContainerView and checkMultAdStyle take their
     * early exits.
     */
    private WeakReference<Activity> mWeakReferenceActivity;
    /**
     * Receives entry, exit, flip, close and reward-finished events from animIn, animOut, the close
     * buttons and the reward callbacks. releaseFloatAd sets it to null.
     */
    private FloatAdListener mListener;
    /**
     * Holds the drawable from the latest setLayoutBg call. Each call replaces it, so it only
     * tracks the last background that was built.
     */
    GradientDrawable adContainerDrawable;

    public MuitFloatAdViewManager(WeakReference<Activity> weakReferenceActivity,
                                  FloatAdListener mListener) {
        this.mWeakReferenceActivity = weakReferenceActivity;
        this.mListener = mListener;
    }

    /**
     * Null until the first initContainerView and again after releaseFloatAd. Its visibility is the
     * test used by floatPageVisible, hideFloatPageAd and the volume-key handlers.
     */
    private View mFloatAdPageContainer;  // 浮标widget页面容器
    /**
     * Points at the close-confirmation panel of the layout shown last. showMultTwoAd and
     * showMultThreeAd reassign it and hide it on each show, and a per-ad close button makes it
     * visible.
     */
    private RelativeLayout mAdCloseContainer;
    /**
     * Slot containers are looked up the first time a slot is filled and then reused. Each renderer
     * empties the slot with removeAllViews before adding the new ad layout.
     */
    private FrameLayout mTwoLowPriceAdContainer, mThreeHighPriceAdContainer;
    private FrameLayout mTwoHighPriceAdContainer, mThreeMiddlePriceAdContainer;
    private FrameLayout mThreeLowPriceAdContainer;
    /**
     * Bound to the main looper, so delayed hides, animation starts and the post-entry unlock run
     * on the UI thread whichever thread calls in.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * mIsFlipNextPage records the direction of the page turn that brought the overlay in, and
     * animIn and animOut read it. mIsAnimPlaying is true from the start of a slide until the
     * slide-out ends, or until the configured delay after the slide-in. mAnimDisappear makes the
     * next animOut hide the overlay at once with no slide.
     */
    private boolean mIsFlipNextPage, mIsAnimPlaying, mAnimDisappear;
    /**
     * Each wrapper is inflated from its stub the first time it is needed. Showing one style hides
     * the other, so at most one is visible.
     */
    private View mTwoMultAdWrapper, mThreeMultAdWrapper;
    /**
     * Holds the video view from the most recent showJDNativeAd render, so releaseAds can pause and
     * hide it.
     */
    private VideoView mJDVideoView;
    private View mRewardAdContainer;  // 激励视频按钮父布局
    private LinearLayout mRewardAdBtn;  // 激励视频按钮
    private TextView mRewardAdBtnDesc;  // 激励视频描述
    private TranslateAnimation mAnimation;
    private ImageView mRewardAdIcon;
    /**
     * The ads currently bound to the overlay. releaseAds destroys and clears them before each new
     * set is added, and the resume and pause hooks iterate over them.
     */
    private List<CachedAd> mCachedAdList = new ArrayList<>();

    /*=============================== 初始化view相关 start ===============================*/
    private void initContainerView() {
        // Without a live activity there is nothing to inflate into. The caller still goes on to
        // checkMultAdStyle, which repeats the check and exits through animOut.
        if(mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }

        // A ViewStub can be inflated only once. The first call inflates the overlay and the
        // reward-button stub inside it. Later calls take the else branch and only recolour the
        // reward button for the current theme.
        if (mFloatAdPageContainer == null) {
            mFloatAdPageContainer = ((ViewStub)(mWeakReferenceActivity.get().findViewById(R.id.book_view_multi_ad_viewstub))).inflate();
            // The reward button area is a nested stub. It is inflated only here, so
            // mRewardAdContainer and the views found below exist only after the first pass.
            mRewardAdContainer = ((ViewStub)mFloatAdPageContainer.findViewById(R.id.float_reward_video_ad_container_style_base)).inflate();
            mRewardAdBtnDesc = mFloatAdPageContainer.findViewById(R.id.float_reward_video_btn_desc);
            mRewardAdIcon = mFloatAdPageContainer.findViewById(R.id.float_reward_video_icon);
            mRewardAdBtn = mFloatAdPageContainer.findViewById(R.id.float_reward_video_btn);
            mRewardAdBtn.setOnClickListener(mOnClickListener);
            MoveInterceptRelativeLayout rvContent = mFloatAdPageContainer.findViewById(R.id.rv_content);
            // A swipe that leaves the content area ends the overlay through animOut. isBack tells
            // it which way the gesture went, which decides the slide direction and the flip
            // callback.
            rvContent.setTouchListener(new MoveInterceptRelativeLayout.TouchListener() {
                @Override
                public void onOut(boolean isBack) {
                    animOut(isBack);
                }
            });
        } else {
            // The theme index defaults to 1 when unset. Night mode always uses entry 0 of the
            // BookTheme colour and icon arrays; otherwise the saved index picks the entry.
            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            if (ThemeManager.getInstance().isNight()) {
                mRewardAdBtnDesc.setTextColor(BookTheme.floatADTxtColor[0]);
                if (mRewardAdIcon != null) {
                    mRewardAdIcon.setImageResource(BookTheme.floatADIcon[0]);
                }
            } else {
                mRewardAdBtnDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
                if (mRewardAdIcon != null) {
                    mRewardAdIcon.setImageResource(BookTheme.floatADIcon[themeIndex]);
                }
            }
        }

        // Runs on every init, so the reward button's visibility, text and bounce animation are
        // rechecked each time the overlay is shown.
        initFloatRewardAdBtn();

        // A background id of -1 means the theme has no background resource, so a plain colour is
        // used instead.
        int themeBgId = BookTheme.getBgId();
        if (themeBgId != -1) {
            mFloatAdPageContainer.setBackgroundResource(themeBgId);
        } else {
            mFloatAdPageContainer.setBackgroundColor(BookTheme.getBgColor());
        }
    }

    /**
     * One click handler is shared by the reward button, the close controls and each renderer's
     * close button, and it dispatches on view id. The tracking call at the end records every click
     * that reaches it.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.float_reward_video_btn) {
                // This early return skips the tracking call at the end of onClick, so the click is
                // recorded here first.
                if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RewardVideoEvent.trackRewardVideoClickEvent("正文单屏底部");
                // When the reward succeeds, mAnimDisappear makes animOut hide the overlay without
                // sliding. mIsFlipNextPage is passed as isBack. If the overlay came in on a
                // next-page turn (true), animOut(true) calls flipBack; if it came in on false,
                // animOut(false) calls flipForward.
                RewardVideoManager.getInstance().loadVideo(493, mWeakReferenceActivity.get(), new RewardVideoManager.VideoCallback() {
                    @Override
                    public void isSuccess() {
                        mAnimDisappear = true;
                        animOut(mIsFlipNextPage);
                        if (mListener != null) {
                            mListener.taskFinish();
                        }
                    }
                });
            } else if (id == R.id.tv_vip_free_ad) {
                // Does the same work as closeAd: it checks task 46, asks the listener to close
                // with "floatAdClose" and logs FLOAT_CLOSE_AD. Nothing happens when there is no
                // listener.
                if (mListener != null) {
                    RewardVideoTask.getInstance().checkTask(46);
                    mListener.closeAd("floatAdClose");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_CLOSE_AD");
                }
            } else if (id == R.id.tv_close_ad) {
                // Slides the overlay out as a forward move, so flipForward fires only if the
                // overlay came in on a previous-page turn.
                animOut(false);
            } else if (id == R.id.book_view_splash_close) {
                if (mListener != null) {
                    RewardVideoTask.getInstance().checkTask(46);
                    mListener.closeAd("floatAdClose");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_CLOSE_AD");
                }
            } else if (id == R.id.float_common_ad_close
                    || id == R.id.float_gdt_ad_close
                    || id == R.id.float_gromore_ad_close
                    || id == R.id.float_lenovo_ad_close
                    || id == R.id.float_lr_ad_close
                    || id == R.id.float_ow_ad_close
                    || id == R.id.float_jd_ad_close
                    || id == R.id.float_bkbr_ad_close
                    || id == R.id.float_fl_ad_close) {
                // These per-ad close buttons do not close anything themselves. They reveal the
                // confirmation panel, whose cancel, VIP and close actions are wired in setAdClick,
                // and they log the panel opening.
                if (mAdCloseContainer != null) {
                    mAdCloseContainer.setVisibility(View.VISIBLE);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "正文单屏");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_DIALOG_EXCEPTION", hashMap);
                }
            } else if (id == R.id.float_vivo_ad_close) {
                // The isVIVOAd close button skips the confirmation panel. It hides the overlay at
                // once with no slide and no flip callback, stops the reward animation and destroys
                // the ads. Any exception is caught and printed.
                try {
                    if (mFloatAdPageContainer != null) {
                        mFloatAdPageContainer.setVisibility(View.GONE);
                        releaseAnimation();
                        releaseAds();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "V正文单屏");
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_CLICK", hashMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The checks run in order. A forced config check or the ad total switch hides the reward area
     * and stops. Otherwise SIM readiness alone decides visibility. If isShowEntrance is false, the
     * area keeps that visibility but its text and bounce are not refreshed.
     */
    private void initFloatRewardAdBtn() {
        if (CommonStaticConfigManager.getInstance().isForceCheck()) {
            mRewardAdContainer.setVisibility(View.GONE);
            return;
        }
        if (CommonDataCenter.getInstance().getAdTotalSwitch()) {
            mRewardAdContainer.setVisibility(View.GONE);
            return;
        }
        if (!Tools.simCardReady()) {
            mRewardAdContainer.setVisibility(View.GONE);
        } else {
            mRewardAdContainer.setVisibility(View.VISIBLE);
        }
        if (!RewardVideoManager.getInstance().isShowEntrance()) {
            return;
        }
        String rewardBtnText = AdvertisementStaticConfigManager.getInstance().getNewFloatAdRewardVideoName();
        // Concatenating the Spanned from Html.fromHtml with a String produces its plain text, so
        // markup in the configured name is removed and only the words plus " >" are shown.
        mRewardAdBtnDesc.setText(Html.fromHtml(rewardBtnText) + " >");
        showAnimation();
    }
    /*=============================== 初始化view相关 end ===============================*/
    /*=============================== 显示单屏广告 start ===============================*/
    /**
     * 显示广告，并播放进入动画
     */
    public void showMultAds(List<CachedAd> cachedAd, boolean isFlipNextPage) {
        // The direction is stored before the empty check so that animOut, called here or later,
        // flips the right way.
        mIsFlipNextPage = isFlipNextPage;
        // A null or empty list does not render anything. It only dismisses an overlay that is
        // already visible, with a forward slide.
        if (cachedAd == null || cachedAd.isEmpty()) {
            if (floatPageVisible()) {
                animOut(false);
            }
            return;
        }

        // The container must exist before checkMultAdStyle looks up the layout stubs inside it.
        initContainerView();
        checkMultAdStyle(isFlipNextPage, cachedAd, true);
        // Only the animated show logs this event; the refresh overload does not.
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_VIEW_FLOAT_AD_PAGE", "adType", "Single");
    }

    /**
     * 刷新显示的广告，不播放进入动画
     */
    public void showMultAds(List<CachedAd> cachedAd) {
        // Refresh path: it reuses the direction from the last animated show and passes false, so
        // the ads are replaced without a slide-in or a second entry event.
        initContainerView();
        checkMultAdStyle(mIsFlipNextPage, cachedAd, false);
    }

    /**
     * 按广告数量选择多广告样式
     */
    private void checkMultAdStyle(boolean isFlipNextPage, List<CachedAd> ads, boolean isReportAnimEvt) {
        // The previous ads are destroyed before the new ones are stored, so the list always
        // matches what is on screen. The new ads are added before the activity check, so even an
        // early exit leaves them tracked for release.
        releaseAds();
        mCachedAdList.addAll(ads);
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ads.isEmpty()) {
            animOut(false);
            return;
        }

        // More than two ads select the three-slot style, which reads indexes 0, 1 and 2. For
        // example, five ads show the first three, while all five stay in mCachedAdList for pause,
        // resume and destroy. One or two ads select the two-slot style.
        if (ads.size() > 2) {
            // 三个广告样式：高、中、低价
            showMultThreeAd(ads, isFlipNextPage, isReportAnimEvt);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_AD_STYLE", "adStyle", "three");
        } else {
            // 两个广告样式：一高一低
            showMultTwoAd(ads, isFlipNextPage, isReportAnimEvt);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_AD_STYLE", "adStyle", "two");
        }
    }

    /**
     * 显示三个广告：高、中、低价
     */
    private void showMultThreeAd(List<CachedAd> cachedAd, boolean isFlipNextPage, boolean isReportAnimEvt) {
        // A missing activity or an empty list dismisses the overlay as a backward move instead of
        // showing a blank layout.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null
                || cachedAd == null || cachedAd.isEmpty()) {
            animOut(true);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        // Only the animated show slides the container in. A refresh swaps ads inside a container
        // that is already visible.
        if (isReportAnimEvt) {
            animIn();
        }
        // The two styles share the overlay, so the other wrapper is hidden and only one layout is
        // visible.
        if (mTwoMultAdWrapper != null) {
            mTwoMultAdWrapper.setVisibility(View.GONE);
        }
        if (mThreeMultAdWrapper == null) {
            ViewStub stub = mFloatAdPageContainer.findViewById(R.id.vs_float_ad_single_horizontal_double_vertical);
            mThreeMultAdWrapper = stub.inflate();
        }
        mThreeMultAdWrapper.setVisibility(View.VISIBLE);
        View adStyleNightMask = mThreeMultAdWrapper.findViewById(R.id.three_ad_style_night_mask);
        // The confirmation panel is re-pointed to this layout's panel and hidden, so an earlier
        // close tap does not stay open over new ads.
        mAdCloseContainer = mThreeMultAdWrapper.findViewById(R.id.three_close_ral);
        if (mAdCloseContainer != null) {
            mAdCloseContainer.setVisibility(View.GONE);
        }
        // The night mask and panel background follow the "SettingThemeNight" preference, while the
        // ad text colours follow ThemeManager.isNight().
        if (ToolsPreferences.getPreferences("SettingThemeNight", false)) {
            adStyleNightMask.setVisibility(View.VISIBLE);
            if (mAdCloseContainer != null) {
                mAdCloseContainer.setBackgroundResource(com.welvodor.breader.commonlib.R.drawable.private_ad_bg_night);
            }
        } else {
            adStyleNightMask.setVisibility(View.GONE);
            if (mAdCloseContainer != null) {
                mAdCloseContainer.setBackgroundResource(com.welvodor.breader.commonlib.R.drawable.private_ad_bg_day);
            }
        }
        // The panel's three controls are wired again on every show, which replaces the listeners
        // from the last show.
        ImageView closeImg = mAdCloseContainer.findViewById(R.id.close_img);
        LinearLayout closeVip = mAdCloseContainer.findViewById(R.id.close_vip);
        TextView closeAd = mAdCloseContainer.findViewById(R.id.close_ad);
        setAdClick(closeImg, closeVip, closeAd);

        View adContainerWrapper = mThreeMultAdWrapper.findViewById(R.id.three_mult_ad_container_wrapper);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainerWrapper, themeIndex);
        // Index 0 fills the high-price slot. Its adPosItem also sets the vertical offset of the
        // whole wrapper through moveAdContainerLocation.
        CachedAd highPriceAd = cachedAd.get(0);
        moveAdContainerLocation(adContainerWrapper, highPriceAd.adPosItem);
        showThreeStyleHighPriceAd(highPriceAd);
        // Size is above two here, so index 1 exists, but the entry itself may be null. A null
        // entry is replaced by the local default float ad rather than left empty.
        CachedAd middlePriceAd = cachedAd.get(1);
        if (middlePriceAd == null) {
            middlePriceAd = BKLocalAdCache.getInstance().getDefaultFloatNativeAd();
        }
        showThreeStyleMiddlePriceAd(middlePriceAd);
        CachedAd lowPriceAD = cachedAd.get(2);
        if (lowPriceAD == null) {
            lowPriceAD = BKLocalAdCache.getInstance().getDefaultFloatNativeAd();
        }
        showThreeStyleLowPriceAd(lowPriceAD);
    }

    /**
     * The low-price slot uses THREE_HORIZONTAL_STYLE, the same as the high-price slot. Only the
     * middle slot uses the vertical style.
     */
    private void showThreeStyleLowPriceAd(CachedAd cachedAd) {
        if (mThreeLowPriceAdContainer == null) {
            mThreeLowPriceAdContainer = (FrameLayout) mThreeMultAdWrapper.findViewById(R.id.low_ad_price_container);
        }
        showHorizontalAdStyleInternal(cachedAd, mThreeLowPriceAdContainer, AdStyle.THREE_HORIZONTAL_STYLE);
    }

    /**
     * The middle slot is the only THREE_VERTICAL_STYLE one. Horizontal media there is resized by
     * resizeVerticalStyleView to half the screen width.
     */
    private void showThreeStyleMiddlePriceAd(CachedAd cachedAd) {
        if (mThreeMiddlePriceAdContainer == null) {
            mThreeMiddlePriceAdContainer = (FrameLayout) mThreeMultAdWrapper.findViewById(R.id.middle_ad_price_container);
        }
        showHorizontalAdStyleInternal(cachedAd, mThreeMiddlePriceAdContainer, AdStyle.THREE_VERTICAL_STYLE);
    }

    private void showThreeStyleHighPriceAd(CachedAd cachedAd) {
        if (mThreeHighPriceAdContainer == null) {
            mThreeHighPriceAdContainer = (FrameLayout) mThreeMultAdWrapper.findViewById(R.id.high_ad_price_container);
        }
        showHorizontalAdStyleInternal(cachedAd, mThreeHighPriceAdContainer, AdStyle.THREE_HORIZONTAL_STYLE);
    }

    /**
     * 显示两个广告，一高一低
     */
    private void showMultTwoAd(List<CachedAd> cachedAd, boolean isFlipNextPage, boolean isReportAnimEvt) {
        // Same guard as the three-slot path: with no activity or no ads, the overlay slides out as
        // a backward move.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null
                || cachedAd == null || cachedAd.isEmpty()) {
            animOut(true);
            return;
        }
        // Kept in step with the argument so flips triggered from this layout use the direction of
        // this show.
        mIsFlipNextPage = isFlipNextPage;
        if (isReportAnimEvt) {
            animIn();
        }
        // The three-slot wrapper is hidden so only the two-slot layout is visible.
        if (mThreeMultAdWrapper != null) {
            mThreeMultAdWrapper.setVisibility(View.GONE);
        }
        if (mTwoMultAdWrapper == null) {
            ViewStub stub = mFloatAdPageContainer.findViewById(R.id.vs_float_ad_two_horizontal);
            mTwoMultAdWrapper = stub.inflate();
        }
        mTwoMultAdWrapper.setVisibility(View.VISIBLE);
        // Re-pointed to this layout's confirmation panel and hidden at the start of each show.
        mAdCloseContainer = mTwoMultAdWrapper.findViewById(R.id.two_close_ral);
        if (mAdCloseContainer != null) {
            mAdCloseContainer.setVisibility(View.GONE);
        }
        boolean isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
        View adStyleNightMask = mTwoMultAdWrapper.findViewById(R.id.two_ad_style_night_mask);
        if (isNight) {
            adStyleNightMask.setVisibility(View.VISIBLE);
            if (mAdCloseContainer != null) {
                mAdCloseContainer.setBackgroundResource(com.welvodor.breader.commonlib.R.drawable.private_ad_bg_night);
            }
        } else {
            adStyleNightMask.setVisibility(View.GONE);
            if (mAdCloseContainer != null) {
                mAdCloseContainer.setBackgroundResource(com.welvodor.breader.commonlib.R.drawable.private_ad_bg_day);
            }
        }
        ImageView closeImg = mAdCloseContainer.findViewById(R.id.close_img);
        LinearLayout closeVip = mAdCloseContainer.findViewById(R.id.close_vip);
        TextView closeAd = mAdCloseContainer.findViewById(R.id.close_ad);
        setAdClick(closeImg, closeVip, closeAd);

        View adContainerWrapper = mTwoMultAdWrapper.findViewById(R.id.float_two_ad_container_wrapper);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainerWrapper, themeIndex);
        // Index 0 fills the high-price slot and sets the wrapper offset from its adPosItem.
        CachedAd highPriceAd = cachedAd.get(0);
        moveAdContainerLocation(adContainerWrapper, highPriceAd.adPosItem);
        showTwoStylehighPriceAd(highPriceAd);
        // With a single ad, for example a list of size 1, the second slot gets the default float
        // native ad from BKLocalAdCache, so neither slot is empty.
        if (cachedAd.size() > 1) {
            showTwoStyleLowPriceAd(cachedAd.get(1));
        } else {
            showTwoStyleLowPriceAd(BKLocalAdCache.getInstance().getDefaultFloatNativeAd());
        }
    }

    /**
     * Both two-style slots use TWO_HORIZONTAL_STYLE. Vertical media in them is sized by
     * resizeTwoStyleVerticalView.
     */
    private void showTwoStylehighPriceAd(CachedAd cachedAd) {
        if (mTwoHighPriceAdContainer == null) {
            mTwoHighPriceAdContainer = (FrameLayout) mTwoMultAdWrapper.findViewById(R.id.float_high_price_ad_container);
        }
        showHorizontalAdStyleInternal(cachedAd, mTwoHighPriceAdContainer, AdStyle.TWO_HORIZONTAL_STYLE);
    }

    /**
     * The low-price slot of the two-style layout is looked up once and reused.
     */
    private void showTwoStyleLowPriceAd(CachedAd cachedAd) {
        if (mTwoLowPriceAdContainer == null) {
            mTwoLowPriceAdContainer = (FrameLayout) mTwoMultAdWrapper.findViewById(R.id.float_low_price_ad_container);
        }
        showHorizontalAdStyleInternal(cachedAd, mTwoLowPriceAdContainer, AdStyle.TWO_HORIZONTAL_STYLE);
    }

    /**
     * 按广告类型显示广告
     */
    private void showHorizontalAdStyleInternal(CachedAd cachedAd, FrameLayout parentContainer, final int adStyle) {
        // Each slot gets its own rounded, theme-coloured background, separate from the wrapper's.
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(parentContainer, themeIndex);
        // Only native feed, banner-rendering and draw-rendering ads can be drawn here. Any other
        // kind dismisses the whole overlay as a backward move, even if other slots were already
        // filled.
        if (cachedAd.isNativeFeedAd() || cachedAd.isBannerRenderingAd() || cachedAd.isDrawRenderingAd()) {
            CachedNativeAd adDate = (CachedNativeAd) cachedAd;
            // Set before the per-type renderer runs. A click preloads the next float ad, and for
            // isKuaiShouAd or isBKFlAd ads it also asks the display wrapper to refresh the
            // book-view ad 2000 ms later.
            adDate.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd data) {
                    FloatAdCache.getInstance().preloadFloatAdInternal();
                    if (data.isKuaiShouAd() || data.isBKFlAd()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FloatAdViewDisplayWrapper.getInstance().refreshBookViewAd();
                            }
                        }, 2000);
                    }
                }
            });
            // The first matching predicate wins, so the order matters. An ad that passes more than
            // one check goes to the earliest branch, and an ad that passes none falls to
            // showCommonNativeAd.
            if (adDate.isGDTNativeAd()) {
                showCommonGdtNativeAd(adDate, parentContainer, adStyle);
            } else if (adDate.isVIVOAd()) {
                showVIVOAd(adDate, parentContainer, adStyle);
            } else if (adDate.isLenovoAd()) {
                showLenovoNativeAd(adDate, parentContainer, adStyle);
            } else if (adDate.isBKLrAd()) {
                showLRNativeAd(adDate, parentContainer, adStyle);
            } else if (adDate.isBKOWAd()) {
                showOWNativeAd(adDate, parentContainer, adStyle);
            } else if (adDate.isJDAd()) {
                showJDNativeAd(adDate, parentContainer, adStyle);
            } else if (adDate.isBKBRAd()) {
                showBKBRAd(adDate, parentContainer, adStyle);
            } else if (adDate.isBKFlAd()) {
                showFLNativeAd(adDate, parentContainer, adStyle);
            } else {
                showCommonNativeAd(adDate, parentContainer, adStyle);
            }
        } else {
            animOut(true);
        }
    }
    /*=============================== 显示单屏广告 end ===============================*/
    /*=============================== 显示各广告方法的方式 start ===============================*/
    /**
     * 显示FL广告
     */
    private void showFLNativeAd(CachedNativeAd cachedAd, FrameLayout adContainer,
                                final int adStyle) {
        // This renderer draws into a root view that the ad supplies. Without one, the overlay
        // slides out as a backward move.
        ViewGroup rootView = cachedAd.getRootView(mWeakReferenceActivity.get());
        if (rootView == null) {
            animOut(true);
            return;
        }
        ViewGroup bvGdtAdLayout;
        // For video ads the layout is inflated with attachToRoot true, which returns rootView
        // itself. For other ads it is inflated standalone and added to rootView further down. TWO
        // uses the plain layout, THREE_VERTICAL the vertical one, and any other style the three
        // layout.
        if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
            if (cachedAd.isNativeVideoAd()) {
                bvGdtAdLayout = (ViewGroup)mWeakReferenceActivity.get().getLayoutInflater().inflate(R.layout.mult_book_view_float_fl_ad_layout, rootView, true);
            } else {
                bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_book_view_float_fl_ad_layout, null);
            }
        } else if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
            if (cachedAd.isNativeVideoAd()) {
                bvGdtAdLayout = (ViewGroup)mWeakReferenceActivity.get().getLayoutInflater().inflate(R.layout.mult_three_vertical_book_view_float_fl_ad_layout, rootView, true);
            } else {
                bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_vertical_book_view_float_fl_ad_layout, null);
            }
        } else {
            if (cachedAd.isNativeVideoAd()) {
                bvGdtAdLayout = (ViewGroup)mWeakReferenceActivity.get().getLayoutInflater().inflate(R.layout.mult_three_book_view_float_fl_ad_layout, rootView, true);
            } else {
                bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_book_view_float_fl_ad_layout, null);
            }
        }
        // The content container is always among the views passed to bindViewWithFl, in both
        // branches.
        FrameLayout adContentContainer = bvGdtAdLayout.findViewById(R.id.bv_fl_ad_container);
        int themeId = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        View floatADClose = bvGdtAdLayout.findViewById(R.id.float_fl_ad_close);
        floatADClose.setOnClickListener(mOnClickListener);
        ImageView ivAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.advertiser_logo);
        View adLogo = bvGdtAdLayout.findViewById(R.id.ad_logo);
        View adView = bvGdtAdLayout.findViewById(R.id.ad_view);
        // Not every layout has this logo view. When it is present, it is forced to 15 dp square.
        View gdtAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.m_advertiser_logo);
        if (gdtAdvertiserLogo != null) {
            ViewGroup.LayoutParams gdtAdvertiserLogoLayoutParams = gdtAdvertiserLogo.getLayoutParams();
            gdtAdvertiserLogoLayoutParams.width = Tools.dipToPixel(15);
            gdtAdvertiserLogoLayoutParams.height = Tools.dipToPixel(15);
            gdtAdvertiserLogo.setLayoutParams(gdtAdvertiserLogoLayoutParams);
        }
        // The advertiser logo, ad mark and ad label are made visible whatever the layout defaults
        // are.
        ivAdvertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        ivAdvertiserLogo.setImageResource(cachedAd.getAdvertiserLogo());

        TextView contentDesc = bvGdtAdLayout.findViewById(R.id.ad_desc);
        // An empty or null description falls back to the shared book_view_ad_desc string.
        if (TextUtils.isEmpty(cachedAd.mDesc)) {
            contentDesc.setText(R.string.book_view_ad_desc);
        } else {
            contentDesc.setText(cachedAd.mDesc);
        }
        // Night mode always uses colour entry 0; otherwise the saved theme index picks the entry.
        if (ThemeManager.getInstance().isNight()) {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[0]);
        } else {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[themeId]);
        }
        FrameLayout nativeVideoLayout = bvGdtAdLayout.findViewById(R.id.ad_fl_native_video);
        ImageView nativeImageView = bvGdtAdLayout.findViewById(R.id.ad_fl_native_img);
        // Collects the views passed to bindViewWithFl. The video branch adds only the content
        // container; the image branch also adds the description and the image.
        List<View> invisibleViewList = new ArrayList<>();
        if (cachedAd.isNativeVideoAd()) {
            nativeVideoLayout.setVisibility(View.VISIBLE);
            nativeImageView.setVisibility(View.GONE);
            View videoView = cachedAd.getVideoView(mWeakReferenceActivity.get());
            if (videoView != null) {
                // Vertical media is sized per style: 180 dp high for TWO, 100 dp for
                // THREE_HORIZONTAL, and a screen-width-based height for the vertical slot.
                // Horizontal media is resized only in the vertical slot, to half the screen width.
                if (isVerticalAd(cachedAd)) {
                    if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                        resizeTwoStyleVerticalView(nativeVideoLayout);
                    } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                        resizeThreeStyleVerticalView(nativeVideoLayout);
                    } else {
                        resizeSingleVerticalView(nativeVideoLayout);
                    }
                } else {
                    if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                        resizeVerticalStyleView(nativeVideoLayout);
                    }
                }
                // The holder is emptied first so it contains exactly one video view.
                nativeVideoLayout.removeAllViews();
                nativeVideoLayout.addView(videoView);
            }
            invisibleViewList.add(adContentContainer);
        } else {
            nativeVideoLayout.setVisibility(View.GONE);
            nativeImageView.setVisibility(View.VISIBLE);
            if (isVerticalAd(cachedAd)) {
                if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                    resizeTwoStyleVerticalView(nativeImageView);
                } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                    resizeThreeStyleVerticalView(nativeImageView);
                }
            } else {
                if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                    resizeVerticalStyleView(nativeImageView);
                }
            }
            // Glide refuses loads for an activity that is finishing or destroyed, so the image
            // request is skipped in that case.
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(cachedAd.mContentImg).into(nativeImageView);
            }
            invisibleViewList.add(contentDesc);
            invisibleViewList.add(nativeImageView);
            invisibleViewList.add(adContentContainer);
        }
        // Both branches attach rootView to the slot and bind against the same tree. For video,
        // bvGdtAdLayout is rootView, because of the attached inflate above.
        if (cachedAd.isNativeVideoAd()) {
            adContainer.removeAllViews();
            adContainer.addView(rootView);
            cachedAd.bindViewWithFl(mWeakReferenceActivity.get(), bvGdtAdLayout, invisibleViewList, R.id.ad_fl_gdt_native_video, R.id.ad_fl_native_img, cachedAd.adPosItem.getAdPos());
        } else {
            rootView.addView(bvGdtAdLayout);
            adContainer.removeAllViews();
            adContainer.addView(rootView);
            cachedAd.bindViewWithFl(mWeakReferenceActivity.get(), rootView, invisibleViewList, R.id.ad_fl_gdt_native_video, R.id.ad_fl_native_img, cachedAd.adPosItem.getAdPos());
        }
    }

    /**
     * 显示BR广告
     */
    private void showBKBRAd(CachedNativeAd ad, FrameLayout container, int adStyle) {
        // Image-only renderer: there is no video branch, and the media is always the ad_img view.
        ViewGroup bvGdtAdLayout;
        if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_book_view_float_bkbr_ad_layout, null);
        } else if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_vertical_book_view_float_bkbr_ad_layout, null);
        } else {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_book_view_float_bkbr_ad_layout, null);
        }
        FrameLayout adContentContainer = bvGdtAdLayout.findViewById(R.id.ad_content_container);
        int themeId = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        View floatADClose = bvGdtAdLayout.findViewById(R.id.float_bkbr_ad_close);
        floatADClose.setOnClickListener(mOnClickListener);
        ImageView ivAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.advertiser_logo);
        View adLogo = bvGdtAdLayout.findViewById(R.id.ad_logo);
        View adView = bvGdtAdLayout.findViewById(R.id.ad_view);
        ivAdvertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        ivAdvertiserLogo.setImageResource(ad.getAdvertiserLogo());

        TextView contentDesc = bvGdtAdLayout.findViewById(R.id.ad_desc);
        if (TextUtils.isEmpty(ad.mDesc)) {
            contentDesc.setText(R.string.book_view_ad_desc);
        } else {
            contentDesc.setText(ad.mDesc);
        }
        if (ThemeManager.getInstance().isNight()) {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[0]);
        } else {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[themeId]);
        }

        ImageView nativeImageView = bvGdtAdLayout.findViewById(R.id.ad_img);
        nativeImageView.setVisibility(View.VISIBLE);
        // Unlike several other renderers, a vertical image in the vertical slot is resized with
        // resizeSingleVerticalView rather than left at its layout size.
        if (isVerticalAd(ad)) {
            if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                resizeTwoStyleVerticalView(nativeImageView);
            } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                resizeThreeStyleVerticalView(nativeImageView);
            } else {
                resizeSingleVerticalView(nativeImageView);
            }
        } else {
            if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                resizeVerticalStyleView(nativeImageView);
            }
        }
        if (activityRunning(mWeakReferenceActivity.get())) {
            // The image is loaded with top corners rounded at radius 6 and margin 0, so it fits
            // the rounded card background.
            Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg).transform(
                    new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6,
                            0, RoundedCornersTransformation.CornerType.TOP)).into(nativeImageView);
        }
        // Set here after the dispatcher's listener. onClick only preloads the next float ad.
        // onAdRewardSuceess closes the overlay the same way as the reward button, with no slide, a
        // flip in the entry direction, and taskFinish.
        ad.setClickListener(new INativeAdClickListener() {
            @Override
            public void onClick(CachedNativeAd data) {
                FloatAdCache.getInstance().preloadFloatAdInternal();
            }

            @Override
            public void onAdRewardSuceess() {
                mAnimDisappear = true;
                animOut(mIsFlipNextPage);
                if (mListener != null) {
                    mListener.taskFinish();
                }
            }
        });
        // The layout is attached to the slot before bindViewWithBKBR runs, and the description,
        // image and content container become the click views.
        container.removeAllViews();
        container.addView(bvGdtAdLayout);
        List<View> cliclView = new ArrayList<>();
        cliclView.add(contentDesc);
        cliclView.add(nativeImageView);
        cliclView.add(adContentContainer);
        ad.bindViewWithBKBR(mWeakReferenceActivity.get(), adContentContainer, cliclView, ad.adPosItem.getAdPos());
    }

    /**
     * 显示京东广告
     */
    private void showJDNativeAd(CachedNativeAd ad, FrameLayout container, int adStyle) {
        // Handles both video and image ads. The video plays in a VideoView kept in mJDVideoView so
        // that releaseAds can stop it.
        ViewGroup bvGdtAdLayout;
        if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_book_view_float_jd_ad_layout, null);
        } else if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_vertical_book_view_float_jd_ad_layout, null);
        } else {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_book_view_float_jd_ad_layout, null);
        }
        FrameLayout adContentContainer = bvGdtAdLayout.findViewById(R.id.ad_content_container);
        int themeId = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        View floatADClose = bvGdtAdLayout.findViewById(R.id.float_jd_ad_close);
        floatADClose.setOnClickListener(mOnClickListener);

        // The shake container is filled or hidden according to the ad position's shake flag.
        FrameLayout shakeViewContainer = bvGdtAdLayout.findViewById(R.id.jd_shake_ad_container);
        handleShakeAdView(shakeViewContainer, ad);

        ImageView ivAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.advertiser_logo);
        View adLogo = bvGdtAdLayout.findViewById(R.id.ad_logo);
        View adView = bvGdtAdLayout.findViewById(R.id.ad_view);
        View gdtAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.m_advertiser_logo);
        if (gdtAdvertiserLogo != null) {
            ViewGroup.LayoutParams gdtAdvertiserLogoLayoutParams = gdtAdvertiserLogo.getLayoutParams();
            gdtAdvertiserLogoLayoutParams.width = Tools.dipToPixel(15);
            gdtAdvertiserLogoLayoutParams.height = Tools.dipToPixel(15);
            gdtAdvertiserLogo.setLayoutParams(gdtAdvertiserLogoLayoutParams);
        }
        ivAdvertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        ivAdvertiserLogo.setImageResource(ad.getAdvertiserLogo());

        TextView contentDesc = bvGdtAdLayout.findViewById(R.id.ad_desc);
        if (TextUtils.isEmpty(ad.mDesc)) {
            contentDesc.setText(R.string.book_view_ad_desc);
        } else {
            contentDesc.setText(ad.mDesc);
        }
        if (ThemeManager.getInstance().isNight()) {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[0]);
        } else {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[themeId]);
        }
        ImageView nativeImageView = bvGdtAdLayout.findViewById(R.id.jd_ad_img);
        // Reassigned on every render of this kind, so only the latest video view is paused by
        // releaseAds.
        mJDVideoView = bvGdtAdLayout.findViewById(R.id.jd_ad_video);
        // For video the VideoView is shown and resized; the image is hidden and gets no Glide
        // load.
        if (ad.isNativeVideoAd()) {
            mJDVideoView.setVisibility(View.VISIBLE);
            nativeImageView.setVisibility(View.GONE);
            if (isVerticalAd(ad)) {
                if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                    resizeTwoStyleVerticalView(mJDVideoView);
                } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                    resizeThreeStyleVerticalView(mJDVideoView);
                } else {
                    resizeSingleVerticalView(mJDVideoView);
                }
            } else {
                if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                    resizeVerticalStyleView(mJDVideoView);
                }
            }
        } else {
            mJDVideoView.setVisibility(View.GONE);
            nativeImageView.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                    resizeTwoStyleVerticalView(nativeImageView);
                } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                    resizeThreeStyleVerticalView(nativeImageView);
                } else {
                    resizeSingleVerticalView(nativeImageView);
                }
            } else {
                if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                    resizeVerticalStyleView(nativeImageView);
                }
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg).transform(
                        new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6,
                                0, RoundedCornersTransformation.CornerType.TOP)).into(nativeImageView);
            }
        }

        // Attached before bindViewWithJD so the bound views are already in the slot.
        container.removeAllViews();
        container.addView(bvGdtAdLayout);

        // The video view is in the click list even for image ads, where it is hidden.
        List<View> viewCliclListener = new ArrayList<>();
        viewCliclListener.add(adContentContainer);
        viewCliclListener.add(contentDesc);
        viewCliclListener.add(nativeImageView);
        viewCliclListener.add(mJDVideoView);
        ad.bindViewWithJD(mWeakReferenceActivity.get(), adContentContainer, mJDVideoView, viewCliclListener, ad.adPosItem.getAdPos());
    }

    /**
     * 显示联想广告
     */
    private void showLenovoNativeAd(CachedNativeAd ad, FrameLayout adContainer, int style) {
        // The slot is filled with the view returned by LXNativeRenderData.bindAdToView, not with
        // the inflated layout itself.
        ViewGroup bvGdtAdLayout;
        if (style == AdStyle.TWO_HORIZONTAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater
                    .from(mWeakReferenceActivity.get())
                    .inflate(R.layout.mult_book_view_float_lenovo_ad_layout, null);
        } else if (style == AdStyle.THREE_VERTICAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater
                    .from(mWeakReferenceActivity.get())
                    .inflate(R.layout.mult_three_vertical_book_view_float_lenovo_ad_layout, null);
        } else {
            bvGdtAdLayout = (ViewGroup) LayoutInflater
                    .from(mWeakReferenceActivity.get())
                    .inflate(R.layout.mult_three_book_view_float_lenovo_ad_layout, null);
        }
        FrameLayout adContentContainer = bvGdtAdLayout.findViewById(R.id.ad_content_container);
        int theme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        View floatADClose = bvGdtAdLayout.findViewById(R.id.float_lenovo_ad_close);
        floatADClose.setOnClickListener(mOnClickListener);
        ImageView ivAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.advertiser_logo);
        View adLogo = bvGdtAdLayout.findViewById(R.id.ad_logo);
        View adView = bvGdtAdLayout.findViewById(R.id.ad_view);
        View gdtAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.m_advertiser_logo);
        if (gdtAdvertiserLogo != null) {
            ViewGroup.LayoutParams gdtAdvertiserLogoLayoutParams = gdtAdvertiserLogo.getLayoutParams();
            gdtAdvertiserLogoLayoutParams.width = Tools.dipToPixel(15);
            gdtAdvertiserLogoLayoutParams.height = Tools.dipToPixel(15);
            gdtAdvertiserLogo.setLayoutParams(gdtAdvertiserLogoLayoutParams);
        }
        ivAdvertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        ivAdvertiserLogo.setImageResource(ad.getAdvertiserLogo());

        TextView contentDesc = bvGdtAdLayout.findViewById(R.id.ad_desc);
        if (TextUtils.isEmpty(ad.mDesc)) {
            contentDesc.setText(R.string.book_view_ad_desc);
        } else {
            contentDesc.setText(ad.mDesc);
        }
        if (ThemeManager.getInstance().isNight()) {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[0]);
        } else {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[theme]);
        }
        // Clears any children or image the layout brings, so only the content set below is shown.
        RelativeLayout lenovoAdVideo = bvGdtAdLayout.findViewById(R.id.lenovo_ad_video);
        lenovoAdVideo.removeAllViews();
        ImageView lenovoAdImg = bvGdtAdLayout.findViewById(R.id.lenovo_ad_img);
        lenovoAdImg.setImageResource(0);
        // If the ad returns no video view, the layout's default visibility for video and image is
        // left unchanged.
        if (ad.isNativeVideoAd()) {
            View videoView = ad.getVideoView(mWeakReferenceActivity.get());
            if (videoView != null) {
                lenovoAdVideo.setVisibility(View.VISIBLE);
                lenovoAdImg.setVisibility(View.GONE);
                if (isVerticalAd(ad)) {
                    if (style == AdStyle.TWO_HORIZONTAL_STYLE) {
                        resizeTwoStyleVerticalView(lenovoAdVideo);
                    } else if (style == AdStyle.THREE_HORIZONTAL_STYLE) {
                        resizeThreeStyleVerticalView(lenovoAdVideo);
                    }
                } else {
                    if (style == AdStyle.THREE_VERTICAL_STYLE) {
                        resizeVerticalStyleView(lenovoAdVideo);
                    }
                }
                lenovoAdVideo.addView(videoView);
            }
        } else {
            lenovoAdVideo.setVisibility(View.GONE);
            lenovoAdImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                if (style == AdStyle.TWO_HORIZONTAL_STYLE) {
                    resizeTwoStyleVerticalView(lenovoAdImg);
                } else if (style == AdStyle.THREE_HORIZONTAL_STYLE) {
                    resizeThreeStyleVerticalView(lenovoAdImg);
                }
            } else {
                if (style == AdStyle.THREE_VERTICAL_STYLE) {
                    resizeVerticalStyleView(lenovoAdImg);
                }
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg).transform(
                        new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6,
                                0, RoundedCornersTransformation.CornerType.TOP)).into(lenovoAdImg);
            }
        }
        List<View> list = new ArrayList<>();
        list.add(lenovoAdVideo);
        list.add(contentDesc);
        list.add(lenovoAdImg);
        list.add(adContentContainer);

        // Relies on every isLenovoAd ad being a LenovoNativeAd. The slot is replaced only when
        // render data exists; otherwise it keeps its previous children.
        LXNativeRenderData lxNativeData = ((LenovoNativeAd)ad).getLxNativeData();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
        View lenovoView;
        if (lxNativeData != null) {
            lenovoView = lxNativeData.bindAdToView(bvGdtAdLayout, list, params);
            // The returned wrapper is made non-clickable, so taps are handled by the views in the
            // list passed to bindAdToView.
            lenovoView.setClickable(false);
            adContainer.removeAllViews();
            adContainer.addView(lenovoView);

        }
        ad.bindViewWithLenovo(mWeakReferenceActivity.get(), ad.adPosItem.getAdPos());
    }

    /**
     * 显示LR广告
     */
    private void showLRNativeAd(CachedNativeAd ad, FrameLayout adContainer,
                                int adStyle) {
        // The video view is created from the content container's context, which is the activity
        // the layout was inflated with.
        ViewGroup bvGdtAdLayout;
        if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_book_view_float_lr_ad_layout, null);
        } else if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_vertical_book_view_float_lr_ad_layout, null);
        } else {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_book_view_float_lr_ad_layout, null);
        }
        FrameLayout adContentContainer = bvGdtAdLayout.findViewById(R.id.ad_content_container);
        View floatADClose = bvGdtAdLayout.findViewById(R.id.float_lr_ad_close);
        int themeId = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        floatADClose.setOnClickListener(mOnClickListener);
        ImageView ivAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.advertiser_logo);
        View adLogo = bvGdtAdLayout.findViewById(R.id.ad_logo);
        View adView = bvGdtAdLayout.findViewById(R.id.ad_view);
        View gdtAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.m_advertiser_logo);
        if (gdtAdvertiserLogo != null) {
            ViewGroup.LayoutParams gdtAdvertiserLogoLayoutParams = gdtAdvertiserLogo.getLayoutParams();
            gdtAdvertiserLogoLayoutParams.width = Tools.dipToPixel(15);
            gdtAdvertiserLogoLayoutParams.height = Tools.dipToPixel(15);
            gdtAdvertiserLogo.setLayoutParams(gdtAdvertiserLogoLayoutParams);
        }
        ivAdvertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        ivAdvertiserLogo.setImageResource(ad.getAdvertiserLogo());

        TextView contentDesc = bvGdtAdLayout.findViewById(R.id.ad_desc);
        if (TextUtils.isEmpty(ad.mDesc)) {
            contentDesc.setText(R.string.book_view_ad_desc);
        } else {
            contentDesc.setText(ad.mDesc);
        }
        if (ThemeManager.getInstance().isNight()) {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[0]);
        } else {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[themeId]);
        }

        // Emptied first so a video added below is the holder's only child.
        FrameLayout lrAdVideo = bvGdtAdLayout.findViewById(R.id.lr_ad_video);
        lrAdVideo.removeAllViews();
        ImageView lrAdImg = bvGdtAdLayout.findViewById(R.id.lr_ad_img);
        lrAdImg.setImageResource(0);
        if (ad.isNativeVideoAd()) {
            View videoView = ad.getVideoView(adContentContainer.getContext());
            if (videoView != null) {
                lrAdVideo.setVisibility(View.VISIBLE);
                lrAdImg.setVisibility(View.GONE);
                if (isVerticalAd(ad)) {
                    if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                        resizeTwoStyleVerticalView(lrAdVideo);
                    } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                        resizeThreeStyleVerticalView(lrAdVideo);
                    }
                } else {
                    if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                        resizeVerticalStyleView(lrAdVideo);
                    }
                }
                lrAdVideo.addView(videoView);
            }
        } else {
            lrAdVideo.setVisibility(View.GONE);
            lrAdImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                    resizeTwoStyleVerticalView(lrAdImg);
                } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                    resizeThreeStyleVerticalView(lrAdImg);
                }
            } else {
                if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                    resizeVerticalStyleView(lrAdImg);
                }
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6,
                        0, RoundedCornersTransformation.CornerType.TOP)).into(lrAdImg);
            }
        }

        // Binding happens before the layout is attached to the slot, the reverse of the order used
        // by showVIVOAd and showJDNativeAd.
        ad.bindViewWithLR(mWeakReferenceActivity.get(), adContentContainer, ad.adPosItem.getAdPos());
        adContainer.removeAllViews();
        adContainer.addView(bvGdtAdLayout);
    }

    /**
     * 显示OW广告
     */
    private void showOWNativeAd(CachedNativeAd ad, FrameLayout adContainer,
                                int adStyle) {
        // The video itself is not added here. The video holder is only shown or hidden, and the
        // holder is passed to bindViewWithOW.
        ViewGroup bvGdtAdLayout;
        if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_book_view_float_ow_ad_layout, null);
        } else if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_vertical_book_view_float_ow_ad_layout, null);
        } else {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_book_view_float_ow_ad_layout, null);
        }
        FrameLayout adContentContainer = bvGdtAdLayout.findViewById(R.id.ad_content_container);
        int theme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        View floatADClose = bvGdtAdLayout.findViewById(R.id.float_ow_ad_close);
        floatADClose.setOnClickListener(mOnClickListener);
        ImageView ivAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.advertiser_logo);
        View adLogo = bvGdtAdLayout.findViewById(R.id.ad_logo);
        View adView = bvGdtAdLayout.findViewById(R.id.ad_view);
        View gdtAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.m_advertiser_logo);
        if (gdtAdvertiserLogo != null) {
            ViewGroup.LayoutParams gdtAdvertiserLogoLayoutParams = gdtAdvertiserLogo.getLayoutParams();
            gdtAdvertiserLogoLayoutParams.width = Tools.dipToPixel(15);
            gdtAdvertiserLogoLayoutParams.height = Tools.dipToPixel(15);
            gdtAdvertiserLogo.setLayoutParams(gdtAdvertiserLogoLayoutParams);
        }
        ivAdvertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        ivAdvertiserLogo.setImageResource(ad.getAdvertiserLogo());

        TextView contentDesc = bvGdtAdLayout.findViewById(R.id.ad_desc);
        if (TextUtils.isEmpty(ad.mDesc)) {
            contentDesc.setText(R.string.book_view_ad_desc);
        } else {
            contentDesc.setText(ad.mDesc);
        }
        if (ThemeManager.getInstance().isNight()) {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[0]);
        } else {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[theme]);
        }
        // The image is cleared first so a layout default never shows under the loaded one.
        ImageView owAdImg = bvGdtAdLayout.findViewById(R.id.ow_ad_img);
        owAdImg.setImageResource(0);
        FrameLayout owAdNativeVideoLayout = bvGdtAdLayout.findViewById(R.id.ad_ow_native_video);
        if (ad.isNativeVideoAd()) {
            owAdNativeVideoLayout.setVisibility(View.VISIBLE);
            owAdImg.setVisibility(View.GONE);
        } else {
            owAdNativeVideoLayout.setVisibility(View.GONE);
            owAdImg.setVisibility(View.VISIBLE);
        }
        // Sizing applies only to the image view, including for video ads. The video holder keeps
        // its layout size.
        if (isVerticalAd(ad)) {
            if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                resizeTwoStyleVerticalView(owAdImg);
            } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                resizeThreeStyleVerticalView(owAdImg);
            }
        } else {
            if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                resizeVerticalStyleView(owAdImg);
            }
        }
        if (activityRunning(mWeakReferenceActivity.get())) {
            Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6,
                    0, RoundedCornersTransformation.CornerType.TOP)).into(owAdImg);
        }

        ArrayList<View> viewClickList = new ArrayList<>();
        viewClickList.add(contentDesc);
        viewClickList.add(owAdImg);
        viewClickList.add(adContentContainer);

        // The description, image and content container become click views; the video holder is
        // passed separately.
        ad.bindViewWithOW(mWeakReferenceActivity.get(), adContentContainer, owAdNativeVideoLayout, viewClickList, ad.adPosItem.getAdPos());
        adContainer.removeAllViews();
        adContainer.addView(bvGdtAdLayout);
    }

    /**
     * 显示VIVO广告
     */
    private void showVIVOAd(CachedNativeAd ad, FrameLayout adContainer, int adStyle) {
        // Its close button uses float_vivo_ad_close. That id hides the overlay at once in
        // mOnClickListener instead of opening the confirmation panel.
        ViewGroup bvGdtAdLayout;
        if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_book_view_float_vivo_ad_layout, null);
        } else if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_vertical_book_view_float_vivo_ad_layout, null);
        } else {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_book_view_float_vivo_ad_layout, null);
        }
        // The SDK container and the NativeVideoView from the layout are handed to
        // bindViewWithVIVO. For video ads the view is only shown and sized here.
        VivoNativeAdContainer nativeAdContainer = bvGdtAdLayout.findViewById(R.id.vivo_ad_container);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        bvGdtAdLayout.findViewById(R.id.float_vivo_ad_close).setOnClickListener(mOnClickListener);
        ImageView ivAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.advertiser_logo);
        View adLogo = bvGdtAdLayout.findViewById(R.id.ad_logo);
        View adView = bvGdtAdLayout.findViewById(R.id.ad_view);
        View vivoAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.m_advertiser_logo);
        if (vivoAdvertiserLogo != null) {
            ViewGroup.LayoutParams vivoAdvertiserLogoLayoutParams = vivoAdvertiserLogo.getLayoutParams();
            vivoAdvertiserLogoLayoutParams.width = Tools.dipToPixel(15);
            vivoAdvertiserLogoLayoutParams.height = Tools.dipToPixel(15);
            vivoAdvertiserLogo.setLayoutParams(vivoAdvertiserLogoLayoutParams);
        }
        ivAdvertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        ivAdvertiserLogo.setImageResource(ad.getAdvertiserLogo());

        TextView contentDesc = bvGdtAdLayout.findViewById(R.id.ad_desc);
        if (TextUtils.isEmpty(ad.mDesc)) {
            contentDesc.setText(R.string.book_view_ad_desc);
        } else {
            contentDesc.setText(ad.mDesc);
        }
        if (ThemeManager.getInstance().isNight()) {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[0]);
        } else {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        }
        NativeVideoView vivoVideoView = bvGdtAdLayout.findViewById(R.id.ad_vivo_native_video);
        ImageView vivoNativeImg = bvGdtAdLayout.findViewById(R.id.ad_vivo_native_img);
        if (ad.isNativeVideoAd()) {
            vivoVideoView.setVisibility(View.VISIBLE);
            vivoNativeImg.setVisibility(View.GONE);
            if (isVerticalAd(ad)) {
                if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                    resizeTwoStyleVerticalView(vivoVideoView);
                } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                    resizeThreeStyleVerticalView(vivoVideoView);
                }
            } else {
                if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                    resizeVerticalStyleView(vivoVideoView);
                }
            }
        } else {
            vivoVideoView.setVisibility(View.GONE);
            vivoNativeImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                    resizeTwoStyleVerticalView(vivoNativeImg);
                } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                    resizeThreeStyleVerticalView(vivoNativeImg);
                }
            } else {
                if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                    resizeVerticalStyleView(vivoNativeImg);
                }
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                // This image is loaded without the rounded-corner transform used by most other
                // renderers.
                Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg).into(vivoNativeImg);
            }
        }

        adContainer.removeAllViews();
        adContainer.addView(bvGdtAdLayout);
        // Bound after the layout is attached to the slot.
        ad.bindViewWithVIVO(mWeakReferenceActivity.get(), nativeAdContainer, vivoVideoView, ad.adPosItem.getAdPos());
    }

    /**
     * 显示通用原生广告
     */
    private void showCommonNativeAd(CachedNativeAd cachedAd, FrameLayout adContainer,
                                    int adStyle) {
        // Fallback renderer for native ads that match none of the specific predicates.
        ViewGroup bvGdtAdLayout;
        if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_book_view_float_common_ad_layout, null);
        } else if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_vertical_book_view_float_common_ad_layout, null);
        } else {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_book_view_float_common_ad_layout, null);
        }
        FrameLayout adContentContainer = bvGdtAdLayout.findViewById(R.id.ad_content_container);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        View floatADClose = bvGdtAdLayout.findViewById(R.id.float_common_ad_close);
        floatADClose.setOnClickListener(mOnClickListener);
        ImageView ivAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.advertiser_logo);
        View adLogo = bvGdtAdLayout.findViewById(R.id.ad_logo);
        View adView = bvGdtAdLayout.findViewById(R.id.ad_view);
        View csjAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.m_advertiser_logo);
        if (csjAdvertiserLogo != null) {
            ViewGroup.LayoutParams csjAdvertiserLogoLayoutParams = csjAdvertiserLogo.getLayoutParams();
            csjAdvertiserLogoLayoutParams.width = Tools.dipToPixel(15);
            csjAdvertiserLogoLayoutParams.height = Tools.dipToPixel(15);
            csjAdvertiserLogo.setLayoutParams(csjAdvertiserLogoLayoutParams);

        }
        ivAdvertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        ivAdvertiserLogo.setImageResource(cachedAd.getAdvertiserLogo());

        TextView contentDesc = bvGdtAdLayout.findViewById(R.id.ad_desc);
        if (TextUtils.isEmpty(cachedAd.mDesc)) {
            contentDesc.setText(R.string.book_view_ad_desc);
        } else {
            contentDesc.setText(cachedAd.mDesc);
        }

        if (ThemeManager.getInstance().isNight()) {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[0]);
        } else {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        }

        RelativeLayout adVideo = bvGdtAdLayout.findViewById(R.id.ad_video);
        ImageView nativeImg = bvGdtAdLayout.findViewById(R.id.ad_img);
        // For video, the ad's own view is put into the ad_video holder. If none is returned, the
        // layout's default visibility stays.
        if (cachedAd.isNativeVideoAd()) {
            View videoView = cachedAd.getVideoView(mWeakReferenceActivity.get());
            if (videoView != null) {
                adVideo.setVisibility(View.VISIBLE);
                nativeImg.setVisibility(View.GONE);
                if (isVerticalAd(cachedAd)) {
                    if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                        resizeTwoStyleVerticalView(adVideo);
                    } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                        resizeThreeStyleVerticalView(adVideo);
                    }
                } else {
                    if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                        resizeVerticalStyleView(adVideo);
                    }
                }
                adVideo.removeAllViews();
                adVideo.addView(videoView);
            }
        } else {
            adVideo.setVisibility(View.GONE);
            nativeImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(cachedAd)) {
                if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                    resizeTwoStyleVerticalView(nativeImg);
                } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                    resizeThreeStyleVerticalView(nativeImg);
                }
            } else {
                if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                    resizeVerticalStyleView(nativeImg);
                }
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(cachedAd.mContentImg).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6,
                        0, RoundedCornersTransformation.CornerType.TOP)).into(nativeImg);
            }
        }
        // The shake container is filled from the ad position's shake flag, the same as the
        // showJDNativeAd and GDT paths.
        FrameLayout shakeViewContainer = bvGdtAdLayout.findViewById(R.id.shake_common_view_container);
        handleShakeAdView(shakeViewContainer, cachedAd);
        adContainer.removeAllViews();
        adContainer.addView(bvGdtAdLayout);
        List<View> list = new ArrayList<>();
        list.add(adVideo);
        list.add(contentDesc);
        list.add(nativeImg);
        list.add(adContentContainer);
        // The click views are passed through a tag on the content container, not as an argument,
        // and the tag is set before bindView is called.
        adContentContainer.setTag(R.id.id_csj_btn_list, list);
        cachedAd.bindView(mWeakReferenceActivity.get(), adContentContainer, cachedAd.adPosItem.getAdPos());
    }

    /**
     * 显示广点通广告
     */
    private void showCommonGdtNativeAd(CachedNativeAd cachedAd, FrameLayout adContainer,
                                       final int adStyle) {
        // The media goes into the layout's MediaView for video and into an ImageView for images.
        // Both are handed to bindViewWithGDT together with the click views.
        ViewGroup bvGdtAdLayout;
        if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_book_view_float_gdt_ad_layout, null);
        } else if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_vertical_book_view_float_gdt_ad_layout, null);
        } else {
            bvGdtAdLayout = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.mult_three_book_view_float_gdt_ad_layout, null);
        }

        NativeAdContainer nativeAdContainer = bvGdtAdLayout.findViewById(R.id.bv_gdt_ad_container);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        bvGdtAdLayout.findViewById(R.id.float_gdt_ad_close).setOnClickListener(mOnClickListener);
        // The click wrapper is added to the view list passed to bindViewWithGDT.
        View clickWrapper = bvGdtAdLayout.findViewById(R.id.bv_gdt_ad_click_wrapper);
        ImageView ivAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.advertiser_logo);
        View adLogo = bvGdtAdLayout.findViewById(R.id.ad_logo);
        View adView = bvGdtAdLayout.findViewById(R.id.ad_view);
        View gdtAdvertiserLogo = bvGdtAdLayout.findViewById(R.id.m_advertiser_logo);
        if (gdtAdvertiserLogo != null) {
            ViewGroup.LayoutParams gdtAdvertiserLogoLayoutParams = gdtAdvertiserLogo.getLayoutParams();
            gdtAdvertiserLogoLayoutParams.width = Tools.dipToPixel(15);
            gdtAdvertiserLogoLayoutParams.height = Tools.dipToPixel(15);
            gdtAdvertiserLogo.setLayoutParams(gdtAdvertiserLogoLayoutParams);
        }
        ivAdvertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        ivAdvertiserLogo.setImageResource(cachedAd.getAdvertiserLogo());

        TextView contentDesc = bvGdtAdLayout.findViewById(R.id.ad_desc);
        if (TextUtils.isEmpty(cachedAd.mDesc)) {
            contentDesc.setText(R.string.book_view_ad_desc);
        } else {
            contentDesc.setText(cachedAd.mDesc);
        }

        if (ThemeManager.getInstance().isNight()) {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[0]);
        } else {
            contentDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        }

        MediaView nativeVideo = bvGdtAdLayout.findViewById(R.id.ad_gdt_native_video);
        ImageView nativeImg = bvGdtAdLayout.findViewById(R.id.ad_gdt_native_img);
        if (cachedAd.isNativeVideoAd()) {
            nativeVideo.setVisibility(View.VISIBLE);
            nativeImg.setVisibility(View.GONE);
            if (isVerticalAd(cachedAd)) {
                if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                    resizeTwoStyleVerticalView(nativeVideo);
                } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                    resizeThreeStyleVerticalView(nativeVideo);
                } else {
                    resizeSingleVerticalView(nativeVideo);
                }
            } else {
                if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                    resizeVerticalStyleView(nativeVideo);
                }
            }
        } else {
            nativeVideo.setVisibility(View.GONE);
            nativeImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(cachedAd)) {
                if (adStyle == AdStyle.TWO_HORIZONTAL_STYLE) {
                    resizeTwoStyleVerticalView(nativeImg);
                } else if (adStyle == AdStyle.THREE_HORIZONTAL_STYLE) {
                    resizeThreeStyleVerticalView(nativeImg);
                }
            } else {
                if (adStyle == AdStyle.THREE_VERTICAL_STYLE) {
                    resizeVerticalStyleView(nativeImg);
                }
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(cachedAd.mContentImg).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6,
                        0, RoundedCornersTransformation.CornerType.TOP)).into(nativeImg);
            }
        }
        FrameLayout shakeViewContainer = bvGdtAdLayout.findViewById(R.id.gdt_shake_ad_container);
        handleShakeAdView(shakeViewContainer, cachedAd);
        adContainer.removeAllViews();
        adContainer.addView(bvGdtAdLayout);

        List<View> invisibleViewList = new ArrayList<>();
        invisibleViewList.add(nativeVideo);
        invisibleViewList.add(contentDesc);
        invisibleViewList.add(nativeImg);
        invisibleViewList.add(nativeAdContainer);
        invisibleViewList.add(clickWrapper);
        // The list holds only the single content image, passed as the image list for binding.
        List<ImageView> imgList = new ArrayList<>();
        imgList.add(nativeImg);
        cachedAd.bindViewWithGDT(mWeakReferenceActivity.get(), nativeAdContainer, nativeVideo, invisibleViewList, imgList, cachedAd.adPosItem.getAdPos());
    }

    /**
     * Adds a shake prompt when the ad position's shakeAdCode flag is set. A BaiduNativeAd provides
     * its own shake view, and the container is hidden if there is none. Other ads get an inflated
     * prompt with both titles hidden and a rocking icon.
     */
    private void handleShakeAdView(FrameLayout shakeViewContainer, CachedNativeAd ad) {
        // Emptied first so a reused container never stacks two prompts.
        shakeViewContainer.removeAllViews();
        if (ad.adPosItem.shakeAdCode()) {
            shakeViewContainer.setVisibility(View.VISIBLE);
            if (ad instanceof BaiduNativeAd) {
                View shakeView = ((BaiduNativeAd) ad).getShakeView();
                if (shakeView != null) {
                    FrameLayout.LayoutParams shakeVIewParams = new FrameLayout.LayoutParams(240, 240);
                    shakeViewContainer.addView(shakeView);
                } else {
                    shakeViewContainer.setVisibility(View.GONE);
                }
            } else {
                View inflate = LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.shake_ad_layout, null);
                ImageView shakeIcon = inflate.findViewById(R.id.common_ad_shake_icon);
                View shakeTitle1 = inflate.findViewById(R.id.common_ad_shake_title_1);
                shakeTitle1.setVisibility(View.GONE);
                View shakeTitle2 = inflate.findViewById(R.id.common_ad_shake_title_2);
                shakeTitle2.setVisibility(View.GONE);
                shakeViewContainer.setVisibility(View.VISIBLE);
                // Rotates 0 to 20 degrees around the icon's centre. CycleInterpolator(3) makes
                // three back-and-forth swings in each 2000 ms run, and a repeat count of -1
                // repeats without end.
                RotateAnimation shakeAnim =
                        new RotateAnimation(0, 20,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                shakeAnim.setInterpolator(new CycleInterpolator(3));
                shakeAnim.setRepeatCount(-1);
                shakeAnim.setDuration(2000);
                shakeIcon.startAnimation(shakeAnim);
                shakeViewContainer.addView(inflate);
            }
        } else {
            shakeViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the whole ad wrapper vertically. A misTouch of 0 moves it up by 100 dp. Otherwise it
     * moves by the configured distance in dp and logs the move; for example, a distance of 40
     * gives a 40 dp translation and union_info of the code id followed by "_40".
     */
    private void moveAdContainerLocation(View adContainerWrapper, AdInfoBean.AdPosItem item) {
        // A null wrapper or missing position item leaves the wrapper at its current translation.
        if (adContainerWrapper == null || item == null) {
            return;
        }
        if (item.getMisTouch() == 0) {
            // misTouch 为 0 时使用默认偏移
            adContainerWrapper.setTranslationY(Tools.dipToPixel(-100));
        } else {
            // 按下发的距离偏移，并上报
            adContainerWrapper.setTranslationY(Tools.dipToPixel(item.getMoveDistance()));
            Map<String, String> map = new HashMap<>();
            map.put("adCodeId", item.getAdnCodeId());
            map.put("moveDistance", "" + item.getMoveDistance());
            map.put("adPos", "" + item.getAdPos());
            map.put("union_info", item.getAdnCodeId() + "_" + item.getMoveDistance());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "AD_MOVE_DISTANCE", map);
        }
    }

    /**
     * 是否是垂直广告
     * 判断是否是竖版图片或竖版视频
     */
    private boolean isVerticalAd(CachedNativeAd cachedAd) {
        // A vertical image or vertical video counts as vertical; this decides which resize helper
        // each renderer uses.
        return cachedAd.isNativeVerticalImgAd()
                || cachedAd.isNativeVerticalVideoAd();
    }
    /*=============================== 显示各广告方法的方式 end ===============================*/
    /*=============================== 使用样式库进行样式控制 start ===============================*/
    private void setLayoutBg(View relatived, int themeid) {
        // Builds a new rounded drawable on each call: colour entry 0 at night or the theme's entry
        // otherwise, with a 6 dp radius. Any exception, such as an index outside the colour array,
        // is swallowed and the view keeps its old background.
        try {
            adContainerDrawable = new GradientDrawable();
            if (ThemeManager.getInstance().isNight()) {
                adContainerDrawable.setColor(BookTheme.floatADBgColor[0]);
            } else {
                adContainerDrawable.setColor(BookTheme.floatADBgColor[themeid]);
            }
            adContainerDrawable.setCornerRadius(Tools.dipToPixel(6));
            if (relatived != null) {
                relatived.setBackgroundDrawable(adContainerDrawable);
            }
        } catch (Exception ex) {
        }
    }
    /*=============================== 使用样式库进行样式控制 end ===============================*/
    /*=============================== 隐藏浮标广告（延迟500ms隐藏） start ===============================*/
    public void hideFloatPageAd() {
        // Does nothing before the overlay exists. The hide runs 500 ms later as a forward slide,
        // and animOut ignores it if a slide is still running by then.
        if (mFloatAdPageContainer == null) {
            return;
        }
        if (mFloatAdPageContainer.getVisibility() == View.VISIBLE) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animOut(false);
                }
            }, 500);
        }
    }
    /*=============================== 隐藏浮标广告（延迟500ms隐藏） end ===============================*/
    /*=============================== 关闭广告弹框 start ===============================*/
    private void setAdClick(ImageView closeImg, LinearLayout closeVip, TextView closeAdText) {
        // Under the listen-book version check, the VIP option becomes invisible but keeps its
        // space and its click listener.
        if (CommonStaticConfigManager.getInstance().isListenBookVersionCheck()) {
            if (closeVip != null) {
                closeVip.setVisibility(View.INVISIBLE);
            }
        }
        // Cancel: it only hides the confirmation panel and leaves the ads showing.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdCloseContainer != null) {
                    mAdCloseContainer.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The VIP option closes through the listener, the same as closeAd, then logs a VIP click.
        closeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "正文单屏");
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "OPEN_VIP_CLICK", hashMap);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Close: it hides the overlay at once with no slide and no flip callback, stops the reward
        // animation and destroys the ads.
        closeAdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatAdPageContainer != null) {
                    mFloatAdPageContainer.setVisibility(View.GONE);
                    releaseAnimation();
                    releaseAds();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "正文单屏");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_CLICK", hashMap);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The close text is drawn underlined and anti-aliased so it reads as a link.
        closeAdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        closeAdText.getPaint().setAntiAlias(true);
    }

    /**
     * Checks task 46, then asks the listener to close with "floatAdClose". With no listener,
     * nothing happens and nothing is logged.
     */
    private void closeAd() {
        if (mListener != null) {
            RewardVideoTask.getInstance().checkTask(46);
            mListener.closeAd("floatAdClose");
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_CLOSE_AD");
        }
    }
    /*=============================== 关闭广告弹框 end ===============================*/
    /*=============================== 翻到上一页、下一页 start ===============================*/
    public boolean volumeUpFlipPage() {  // 音量上键：上一页
        // Returns true to consume the key while a slide or the post-entry delay is running, or
        // while the overlay is showing. In the latter case volume-up dismisses it as a backward
        // move. Returns false only when no overlay is visible, so the page turns normally.
        if (mIsAnimPlaying) {
            return true;
        }
        if (mFloatAdPageContainer != null && mFloatAdPageContainer.getVisibility() == View.VISIBLE) {
            animOut(true);
            return true;
        }
        return false;
    }

    /**
     * Same rules as volumeUpFlipPage, but dismisses as a forward move. Example: an overlay that
     * came in on a previous-page turn with mIsFlipNextPage false leads animOut(false) to call
     * flipForward.
     */
    public boolean volumeDownFlipPage() {  // 音量下键：下一页
        if (mIsAnimPlaying) {
            return true;
        }
        if (mFloatAdPageContainer != null && mFloatAdPageContainer.getVisibility() == View.VISIBLE) {
            animOut(false);
            return true;
        }
        return false;
    }
    /*=============================== 翻到上一页、下一页 end ===============================*/
    /*=============================== 对单屏进行微移动画动画 start ===============================*/
    private void animIn() {
        // Ignored while a slide is running. The container starts one screen width off to the right
        // after a next-page turn, or off to the left otherwise, and moves to 0 over 100 ms.
        if (mFloatAdPageContainer != null && !mIsAnimPlaying) {
            int width = Tools.getScreenWidth();
            ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatAdPageContainer, "translationX",
                    !mIsFlipNextPage ? -width : width, 0.0f);
            animator.setDuration(100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            // Made visible right after start so the first frame is already offset. The listener
            // learns of entry at once, not when the slide ends.
            mFloatAdPageContainer.setVisibility(View.VISIBLE);
            mListener.adIn();
            mIsAnimPlaying = true;
            // Added after start(); the end callback still arrives because it is delivered on a
            // later frame.
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // mIsAnimPlaying stays true for the configured delay after the slide ends.
                    // That briefly blocks volume keys and animOut, so a quick page turn does not
                    // dismiss the overlay at once.
                    int floatPageDelay = AdvertisementStaticConfigManager.getInstance().getFloatPageDelay();
                    mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsAnimPlaying = false;
                            }
                        }, floatPageDelay);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Does nothing before the overlay exists or while a slide is running. Hand mode forces a
     * forward move. It tells the listener about exit and any flip first, then hides the overlay on
     * the next main-loop pass.
     */
    private void animOut(boolean isBack) {
        if (mFloatAdPageContainer != null && !mIsAnimPlaying) {
            if (ToolsPreferences.getPreferences("HandMode", false)) {
                isBack = false;
            }
            mListener.adOut();
            if (mListener != null) {
                // A flip is sent only when the exit direction undoes the entry. Next-page entry
                // plus a backward exit calls flipBack; previous-page entry plus a forward exit
                // calls flipForward. The other two pairs send no flip.
                if (mIsFlipNextPage && isBack) {
                    mListener.flipBack();
                } else if(!mIsFlipNextPage && !isBack) {
                    mListener.flipForward();
                }
            }

            // Reward path: the overlay is hidden without a slide, and the reward flag is reset so
            // the next exit slides again.
            if (mAnimDisappear) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mFloatAdPageContainer != null) {
                            mFloatAdPageContainer.setVisibility(View.GONE);
                        }
                        releaseAnimation();
                        mIsAnimPlaying = false;
                        mAnimDisappear = false;
                        releaseAds();
                    }
                });
            } else {
                // isBack may be reassigned above, so a final copy is needed for the anonymous
                // Runnable.
                final boolean finalIsBack = isBack;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Slides toward the right edge for a backward exit or the left edge for a
                        // forward one, over 200 ms.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatAdPageContainer, "translationX", 0.0f,
                                finalIsBack ? Tools.getScreenWidth() : -Tools.getScreenWidth());
                        animator.setDuration(200);
                        animator.setInterpolator(new AccelerateInterpolator());
                        animator.start();
                        // Set once the slide starts and cleared in onAnimationEnd. Until then,
                        // volume keys are consumed and further exits are ignored.
                        mIsAnimPlaying = true;
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (mFloatAdPageContainer != null) {
                                    mFloatAdPageContainer.setVisibility(View.GONE);
                                    // The translation is reset after hiding, so the next animIn
                                    // animates from an off-screen start to 0.
                                    mFloatAdPageContainer.setTranslationX(0);
                                }
                                releaseAnimation();
                                mIsAnimPlaying = false;
                                // The ads are destroyed only after the slide ends, so they stay on
                                // screen while leaving.
                                releaseAds();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }
                });
            }

        }
    }
    /*=============================== 对单屏进行微移动画动画 end ===============================*/
    /*=============================== 多广告样式，单广告画面大小尺寸 start ===============================*/
    private void resizeVerticalStyleView(View view) {
        // Width is half of the screen minus 50 dp, and height is 0.625 of that. For example, a
        // 1080 px screen at density 3 gives (1080 − 150) / 2 = 465 px wide and 290 px high.
        if (view != null) {
            int width = (Tools.getScreenWidth() - Tools.dipToPixel(50)) / 2;
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = (int)(width * 0.625f);
        }
    }

    /**
     * Height is 0.5625 of the screen minus 20 dp, and width is height × 0.64044946. A 1080 px
     * screen at density 3 gives 573 px high and 366 px wide. The params are copied into centred
     * FrameLayout.LayoutParams and set again.
     */
    private void resizeSingleVerticalView(View view) {
        if (view == null) {
            return;
        }
        int height = (int) ((Tools.getScreenWidth() - Tools.dipToPixel(20)) * 0.5625f);
        int width = (int) (height * 0.64044946f);
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(view.getLayoutParams());
        param.gravity = Gravity.CENTER;
        view.setLayoutParams(param);
    }

    /**
     * A fixed 180 dp height. At density 3 that is 540 px high and 345 px wide, centred through new
     * FrameLayout params.
     */
    private void resizeTwoStyleVerticalView(View view) {
        if (view == null) {
            return;
        }
        int height = Tools.dipToPixel(180);
        int width = (int) (height * 0.64044946f);
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(view.getLayoutParams());
        param.gravity = Gravity.CENTER;
        view.setLayoutParams(param);
    }

    /**
     * A fixed 100 dp height. At density 3 that is 300 px high and 192 px wide, centred the same
     * way.
     */
    private void resizeThreeStyleVerticalView(View view) {
        if (view == null) {
            return;
        }
        int height = Tools.dipToPixel(100);
        int width = (int) (height * 0.64044946f);
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(view.getLayoutParams());
        param.gravity = Gravity.CENTER;
        view.setLayoutParams(param);
    }
    /*=============================== 多广告样式，单广告画面大小尺寸 end ===============================*/
    /*=============================== 对单屏广告的生命周期控制 start ===============================*/
    public void floatPageResume() {
        // Resumes every ad on screen. A Throwable from one ad is printed and stops the loop, so
        // later ads in the list are not resumed.
        try {
            if (mCachedAdList.isEmpty()) {
                return;
            }

            for (CachedAd cachedAd : mCachedAdList) {
                cachedAd.adResume();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Pauses every ad on screen. The same catch applies: the first failure ends the loop.
     */
    public void floatPagePause() {
        try {
            if (mCachedAdList.isEmpty()) {
                return;
            }

            for (CachedAd cachedAd : mCachedAdList) {
                cachedAd.adPause();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * False before the overlay is inflated or after releaseFloatAd, even if an overlay view is
     * still attached.
     */
    public boolean floatPageVisible() {
        if (mFloatAdPageContainer == null) {
            return false;
        }

        return mFloatAdPageContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Destroys the ads and drops the activity, container and listener. Later shows exit early, and
     * animOut does nothing because the container is null.
     */
    public void releaseFloatAd() {
        releaseAds();
        mWeakReferenceActivity = null;
        mFloatAdPageContainer = null;
        mListener = null;
    }

    /**
     * Guards the Glide loads: a null, finishing or destroyed activity counts as not running.
     */
    private boolean activityRunning(Activity ac) {
        if (ac == null) {
            return false;
        }
        return !ac.isFinishing() && !ac.isDestroyed();
    }

    public void latestDisplayAdDestroy() {
        releaseAds();
    }

    /**
     * Destroys each ad, empties the list and stops a playing video from showJDNativeAd. A
     * Throwable from one ad is printed, but it skips the clear and the video stop for that call.
     */
    public void releaseAds() {
        try {
            if (!mCachedAdList.isEmpty()) {
                for (CachedAd ad : mCachedAdList) {
                    ad.adDestroy();
                }
            }

            mCachedAdList.clear();
            if(mJDVideoView != null) {
                if(mJDVideoView.isPlaying()) {
                    mJDVideoView.pause();
                }
                mJDVideoView.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    public void rewardPageResume() {

    }

    public void rewardPageDestroy() {
    }
    /*=============================== 对单屏广告的生命周期控制 end ===============================*/
    /*=============================== 激励视频动画 start ===============================*/
    private void showAnimation() {
        // The configured switch can disable the bounce. Otherwise a 300 ms vertical move from −10
        // to 10 px repeats in reverse without end. It starts 200 ms later, and earlier pending
        // starts are removed so repeated calls start it only once.
        if (!AdvertisementStaticConfigManager.getInstance().getNewFloatRewardVideoAnimationSwitch()) {
            return;
        }
        if(null != mAnimation) {
            mAnimation.cancel();
        }
        mAnimation = new TranslateAnimation(0, 0, -10, 10);
        mAnimation.setDuration(300);
        mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mHandler.removeCallbacks(animationRunnable);
        mHandler.postDelayed(animationRunnable, 200);
    }
    /**
     * Makes the reward button visible and starts the bounce. It does nothing if releaseAnimation
     * cleared the animation before this ran.
     */
    Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mRewardAdBtn && null != mAnimation) {
                mRewardAdBtn.setVisibility(View.VISIBLE);
                mRewardAdBtn.startAnimation(mAnimation);
            }
        }
    };

    /**
     * Cancels the bounce and any pending delayed start, so a hidden overlay does not begin
     * animating later.
     */
    private void releaseAnimation() {
        if (null != mAnimation) {
            mAnimation.cancel();
            mAnimation = null;
        }
        if (null != mHandler) {
            mHandler.removeCallbacks(animationRunnable);
        }
    }
    /*=============================== 激励视频动画 end===============================*/

    public interface AdStyle {
        /**
         * TWO is used for both slots of the two-ad layout, THREE_HORIZONTAL for the high and low
         * slots of the three-ad layout, and THREE_VERTICAL for its middle slot. When picking a
         * layout, the renderers treat any value other than TWO or THREE_VERTICAL as the
         * three-horizontal layout.
         */
        int TWO_HORIZONTAL_STYLE = 1;
        int THREE_HORIZONTAL_STYLE = 2;
        int THREE_VERTICAL_STYLE = 3;
    }

    public interface FloatAdListener {
        void adIn();   // 广告进入
        void adOut();  // 广告出去
        /**
         * Called when a reward video completes, from the reward button or an ad's reward callback,
         * right after the overlay is hidden without sliding.
         */
        void taskFinish();
        /**
         * The argument is always "floatAdClose" in this class.
         */
        void closeAd(String action);  // 关闭广告
        /**
         * Sent by animOut when an overlay that came in on a previous-page turn leaves forward.
         */
        void flipForward();
        /**
         * Sent by animOut when an overlay that came in on a next-page turn leaves backward.
         */
        void flipBack();
    }
}
