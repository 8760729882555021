/*
 * Shows a full-page native ad over the reading page and slides it away when the reader turns the
 * page, taps close, earns a reward or a five-second timer runs out. showSinglePageAd starts the
 * countdown, inflates or re-shows the shared container, then takes an ad from FloatAdCache or
 * fetches one, and passes it to showNativeAdInternal. That method dispatches on the ad's type to
 * one renderer, which hides every other renderer's wrapper, inflates its own stub once, fills
 * logo, texts and media, and registers click views with the ad. animIn and animOut share the
 * mIsAnimPlaying lock, which also makes the volume-key handlers swallow presses while a slide
 * runs. animOut ends in adDestroy, which releases the bound ad, and releaseFloatAd drops the
 * activity and container so later calls return early.
 */
package com.welvodor.breader.bookview.view.ad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.ba.read.sdk.BaAdSdk;
import com.ba.read.sdk.BaAdSdkData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.AdRealTimeFetch;
import com.welvodor.breader.commonlib.advertisement.LiveAdStyleManager;
import com.welvodor.breader.commonlib.advertisement.adhelper.BookRewardVideoDialogHelper;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.csjad.CsjNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoNativeAd;
import com.welvodor.breader.commonlib.advertisement.adpermission.ApkInfoHelper;
import com.welvodor.breader.commonlib.advertisement.cache.FloatAdCache;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.LiveAdData;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookViewOpenVipEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.RewardVideoEvent;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;
import com.welvodor.breader.commonlib.view.widget.MoveInterceptRelativeLayout;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ubixnow.adtype.nativead.api.UMNNativeAdView;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves one reading activity and keeps every wrapper it inflates, so later ads reuse
 * views filled by earlier ones; each renderer therefore resets visibility and images before
 * filling them.
 */
public class ChapterHeadFloatAdViewManager {

    /**
     * Weak reference to the host activity supplied by the caller. Every show path checks both the
     * reference and its referent for null and bails out, and releaseFloatAd sets the field itself
     * to null, so after release initContainerView and all renderers stop at their first check.
     */
    private WeakReference<Activity> mWeakReferenceActivity;
    /**
     * Ad currently bound to the page. showNativeAdInternal stores each feed ad here before
     * rendering, and adDestroy or releaseFloatAd destroys and clears it, so every new show and
     * every close releases the previous ad first.
     */
    private CachedNativeAd mOldNativeAd;
    /**
     * Separate ad slot read by floatPageResume, floatPagePause, latestDisplayAdDestroy and the
     * privacy-link click; the shown code only reads, destroys and clears it.
     */
    private CachedAd mNativeAd;
    private AdInfoBean.AdPosItem mAdPosItem;
    private BaAdSdkData mAdSdkData;
    /**
     * Root view inflated from the activity's ViewStub on first use. Its visibility decides whether
     * the ad page counts as showing: animOut, the volume-key handlers, hideFloatPageAd and
     * floatPageVisible all test it.
     */
    private View mFloatAdPageContainer;
    /**
     * Loading placeholder inside the container, found once in initContainerView; displayAdWrapper
     * shows it while a fetch is pending and hideAdWrapper hides it again.
     */
    private View mAdWrapperStub;
    /**
     * Hidden together with the other wrappers whenever one renderer takes over the container.
     */
    private View mSplashAdWrapper;
    /**
     * Inflated once by showXiaoMiNativeAd and hidden by every other renderer before it shows its
     * own layout.
     */
    private View mXiaoMiAdWrapper;
    /**
     * When true, the next animOut hides the page at once without a slide. Reward-success callbacks
     * set it, and the runnable posted by animOut clears it after hiding, so it affects only one
     * close.
     */
    private boolean mAnimDisappear;
    /**
     * Set once an ad is about to render, from the cache or a fetch, and never cleared here. After
     * that, showSingleAd no longer shows the loading placeholder while a fetch is pending.
     */
    private boolean chapterHeadExposure;
    /**
     * Direction of the turn that brought the ad in. animIn starts from the right edge when true
     * and the left edge when false, and the reward callbacks reuse it as the exit direction.
     */
    private boolean mIsFlipNextPage;
    /**
     * Main-looper handler used for the slide-out, the delayed hide and the later release of the
     * animation lock, so all of them run on the UI thread's queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Lock shared by animIn and animOut. While it is true both return without effect and the
     * volume-key handlers report the key as consumed. animIn keeps it set for the configured
     * float-page delay after its slide ends.
     */
    private boolean mIsAnimPlaying;
    /**
     * Countdown length in milliseconds passed to mCountDownTimer.
     */
    private static final int TIME_CLOSE = 5000;//定时5s关闭
    /**
     * Lets onCancelTimeClose skip repeated cancels and only log them; onStartTimeClose clears it
     * before restarting the countdown.
     */
    private boolean mCancelled = false;//倒计时是否已取消
    /**
     * Auto-close timer with one-second ticks that do nothing. showSinglePageAd starts it, and the
     * code cancels it as soon as an ad is about to render, so it fires only when no ad appeared
     * within five seconds. It then slides the empty page out. releaseFloatAd nulls it, which is
     * why each use checks for null.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(TIME_CLOSE, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            Trace.d("任务完成");

            // Slides the page off to the left, the same as a close tap; animOut returns early if
            // the page is already hidden or a slide is running.
            animOut(false);
        }
    };

    //广告页点击事件
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves the reward button, the VIP texts, the plain close text, the
            // privacy link and every renderer's close button. Ids are tested in order and the
            // first match wins. Every path, including the early return when the activity is gone,
            // ends by passing the click to SensorsDataAutoTrackHelper.
            int id = v.getId();
            if (id == R.id.float_reward_video_btn) {
                // Resets the reward exposure counter with false before requesting a video; the VIP
                // branch below calls the same reset with true.
                RewardVideoManager.getInstance().clearExposureNum(false);
                if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RewardVideoEvent.trackRewardVideoClickEvent("正文单屏底部");
                // Requests a reward video, passing the literal 493 and the live activity. Only the
                // success callback acts: it sets mAnimDisappear so the page vanishes without
                // sliding, then closes in the direction of the last page turn. Any other outcome
                // leaves the page as it is.
                RewardVideoManager.getInstance().loadVideo(493, mWeakReferenceActivity.get(), new RewardVideoManager.VideoCallback() {
                    @Override
                    public void isSuccess() {
                        mAnimDisappear = true;
                        animOut(mIsFlipNextPage);
                    }
                });
            } else if (id == R.id.float_open_vip_tv_tip || id == R.id.float_open_vip_tv_content) {
                // A tap on either VIP text resets the counter with true and logs the VIP click
                // event; the page stays open.
                RewardVideoManager.getInstance().clearExposureNum(true);
                BookViewOpenVipEvent.trackFloatOpenVipClick();
            }
            //关闭
            else if (id == R.id.tv_close_ad) {
                // The plain close text closes like the timer, sliding left, without the analytics
                // event the ad close buttons send.
                animOut(false);
            } else if (id == R.id.ad_user_privacy_click) {
                // The agreement text exists only on feed ads, so other ad types and an empty text
                // open no dialog.
                if (mNativeAd != null && mNativeAd.isNativeFeedAd()) {
                    CachedNativeAd item = (CachedNativeAd) mNativeAd;
                    if (!TextUtils.isEmpty(item.mApkPrivacyAgreement)) {
                        ApkInfoHelper.showApkPrivacyDialog(mWeakReferenceActivity.get(), item.mApkPrivacyAgreement);
                    }
                }
            }
            //关闭广告
            else if (id == R.id.float_ad_close || id == R.id.float_gdt_ad_close || id == R.id.float_ad_zk_close ||
                    id == R.id.float_csj_express_ad_close || id == R.id.float_lenovo_ad_close
                    || id == R.id.float_jd_ad_close || id == R.id.float_bkbr_ad_close
                    || id == R.id.float_ad_close_xiaomi || id == R.id.float_lr_ad_close
                    || id == R.id.book_view_splash_close || id == R.id.float_csj_ad_close
                    || id == R.id.float_vivo_ad_close || id == R.id.float_ow_ad_close || id == R.id.float_fl_ad_close
                    || id == R.id.float_ubix_ad_close || id == R.id.vertical_float_ad_close) {
                // Each ad close tap is logged under a fixed event name with the single-screen page
                // type, then the page slides out to the left.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "正文单屏");
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_DIALOG_EXCEPTION", map);
                animOut(false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Shake animation built by showAnimation; releaseAnimation cancels and clears it whenever the
     * page closes.
     */
    private TranslateAnimation mAnimation;// 抖动动画
    /**
     * Last background built by setLayoutBg. Each call replaces it, so it only ever holds the most
     * recently themed card's drawable.
     */
    GradientDrawable adContainerDrawable;

    /**
     * Stores the activity reference only; no view is looked up or inflated until the first
     * showSinglePageAd.
     */
    public ChapterHeadFloatAdViewManager(WeakReference<Activity> activity) {
        mWeakReferenceActivity = activity;
    }

    /**
     * Inflates the page container on first call or makes it visible again later, then reapplies
     * background, text colours, night mask and title visibility on every call. That way a theme
     * change made between two ads is picked up. A ViewStub can inflate only once, which is why the
     * inflated root is cached.
     */
    private void initContainerView() {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }

        if (mFloatAdPageContainer == null) {
            // The stub can be found only before its first inflation, because inflating replaces
            // it; the cached root keeps the code from looking it up a second time.
            ViewStub adViewStub = mWeakReferenceActivity.get().findViewById(R.id.chapter_head_float_ad_viewstub);
            mFloatAdPageContainer = adViewStub.inflate();
            mAdWrapperStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_ad_stub_wrapper);
            MoveInterceptRelativeLayout childAdContainer = (MoveInterceptRelativeLayout) mFloatAdPageContainer.findViewById(R.id.rv_content);
            // Bottom margin is set once, at first inflation; later changes to the stored bottom-ad
            // height do not move an already inflated container.
            setFloatAdPageParams(childAdContainer);

            // A move gesture caught by the content layout closes the page in the direction the
            // layout reports.
            childAdContainer.setTouchListener(new MoveInterceptRelativeLayout.TouchListener() {
                @Override
                public void onOut(boolean isNext) {
                    animOut(isNext);
                }
            });
        } else {
            mFloatAdPageContainer.setVisibility(View.VISIBLE);
        }

        TextView frendlyTitle = mFloatAdPageContainer.findViewById(R.id.chapter_head_frendly_title);
        TextView frendlyDesc = mFloatAdPageContainer.findViewById(R.id.chapter_head_frendly_desc);
        // A theme background resource takes priority; -1 from BookTheme.getBgId means there is
        // none, and the plain theme colour is used instead.
        int bgRes = BookTheme.getBgId();
        if (bgRes != -1) {
            mFloatAdPageContainer.setBackgroundResource(bgRes);
        } else {
            mFloatAdPageContainer.setBackgroundColor(BookTheme.getBgColor());
        }

        // Night mode greys both friendly texts and shows the night mask over the whole page; day
        // mode uses a black title and a dark grey description with no mask.
        boolean isNightTheme = ToolsPreferences.getPreferences("SettingThemeNight", false);
        if (isNightTheme) {
            frendlyTitle.setTextColor(Color.parseColor("#999999"));
            frendlyDesc.setTextColor(Color.parseColor("#999999"));
        } else {
            frendlyTitle.setTextColor(Color.parseColor("#000000"));
            frendlyDesc.setTextColor(Color.parseColor("#333333"));
        }
        mFloatAdPageContainer.findViewById(R.id.night_mask).setVisibility(isNightTheme ? View.VISIBLE : View.GONE);
        View title = mFloatAdPageContainer.findViewById(R.id.chapter_head_ad_title);
        // The extra title appears only on tall screens: a 1920 px screen hides it, a 2340 px
        // screen shows it.
        if (Tools.getScreenHeight() <= 1920) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Raises the content by setting its bottom margin from the stored bottom-ad height in dp,
     * clamped to at least 55: a stored 40 becomes 55 and a stored 70 stays 70 before dipToPixel
     * converts it. The cast requires the container's parent to give it FrameLayout params.
     */
    private void setFloatAdPageParams(MoveInterceptRelativeLayout childContainer) {
        if (childContainer == null) {
            return;
        }
        int bottomHeight = BKPreference.getPreferences("KEY_CURRENT_BOTTOM_AD_HEIGHT", 55);
        if (bottomHeight < 55) {
            bottomHeight = 55;
        }
        bottomHeight = Tools.dipToPixel(bottomHeight);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) childContainer.getLayoutParams();
        params.bottomMargin = bottomHeight;
        childContainer.setLayoutParams(params);
    }


    /**
     * Public entry point for showing an ad page. The cancel-then-start pair restarts the
     * five-second countdown even if one is already running. It comes before showSingleAd because
     * showSingleAd cancels the countdown again once an ad is ready. The turn is always treated as
     * forward and the slide-in is never forced, so the container appears in place.
     */
    public void showSinglePageAd() {
        onCancelTimeClose();
        onStartTimeClose();
        initContainerView();
        showSingleAd(true, false);
    }

    /**
     * Releases the previous ad, then shows the cached head ad or, when the cache is empty, starts
     * a real-time fetch. If nothing arrives, the countdown started by showSinglePageAd closes the
     * page. The preload and the reward helper's visibility flag run in both branches right away,
     * not after the fetch completes.
     */
    private void showSingleAd(boolean isFlipNextPage, boolean isForce) {
        adDestroy();
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            // Nothing can render without an activity, so the page slides out if it is showing.
            animOut(false);
            return;
        }
        hideAdWrapper();
        CachedAd cachedHeadAd = FloatAdCache.getInstance().getChapterHeadCacheAd();
        if (cachedHeadAd != null) {
            // An ad is ready, so the auto-close countdown is cancelled before rendering starts.
            onCancelTimeClose();
            chapterHeadExposure = true;
            showNativeAdInternal(cachedHeadAd, isFlipNextPage, isForce);
        } else {
            // The placeholder is shown only until the first ad of this manager's lifetime has
            // rendered.
            if (!chapterHeadExposure) {
                displayAdWrapper();
            }
            // Fetch called with the literal 50. Its success path does what the cached branch does
            // and also hides the placeholder, because the placeholder may have been shown
            // meanwhile.
            AdRealTimeFetch.getInstance().fetchNativeAd(50, new AdRealTimeFetch.FetchAdResultCallback() {
                @Override
                public void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem) {
                    chapterHeadExposure = true;
                    onCancelTimeClose();
                    hideAdWrapper();
                    showNativeAdInternal(cachedAd, isFlipNextPage, isForce);
                }

                @Override
                public void fetchAdFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {

                }
            });
        }
        // Asks the cache to load the next head ad so a later call can take the cached branch.
        FloatAdCache.getInstance().preloadHeadFloatAd();
        BookRewardVideoDialogHelper.getInstance().bookViewFloatAdVisible(true);
    }

    /**
     * Shows the loading placeholder card with the same themed background as real ads. The button
     * reads a loading label and the title is set to spaces. Does nothing before initContainerView
     * has found the placeholder.
     */
    private void displayAdWrapper() {
        if (mAdWrapperStub != null) {
            mAdWrapperStub.setVisibility(View.VISIBLE);
            CardView wrapper = (CardView) mAdWrapperStub.findViewById(R.id.bv_common_ad_card);
            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            if (wrapper != null) {
                setLayoutBg(wrapper, themeIndex);
            }
            TextView btnTv = mAdWrapperStub.findViewById(R.id.btn_single_page);
            btnTv.setText("加载中...");
            TextView adTitleTv = mAdWrapperStub.findViewById(R.id.ad_title);
            adTitleTv.setText("                                                       ");
        }
    }

    private void hideAdWrapper() {
        if (mAdWrapperStub != null) {
            mAdWrapperStub.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the ad to a renderer by testing type predicates in a fixed order, so an ad matching
     * several goes to the earliest branch. Within the isBKFlAd branch only video and big-image
     * formats render; any other format shows nothing. Non-feed ads slide the page out to the right
     * instead.
     */
    private void showNativeAdInternal(CachedAd cachedAd, boolean isFlipNextPage, boolean isForce) {
        if (cachedAd.isNativeFeedAd()) {
            // Stored before rendering so adDestroy can release this ad on the next show or close.
            mOldNativeAd = (CachedNativeAd) cachedAd;
            //GDT
            if (mOldNativeAd.isGDTNativeAd()) {
                showCommonGdtNativeAd(isFlipNextPage, mOldNativeAd, isForce);
            } else if (mOldNativeAd.isVIVOAd()) {
                showVIVOAd(isFlipNextPage, mOldNativeAd, isForce);
            } else if (mOldNativeAd.isLenovoAd()) {
                showLenovoNativeAd(isFlipNextPage, mOldNativeAd, isForce);
            } else if (mOldNativeAd.isJDAd()) {
                showJDNativeAd(isFlipNextPage, mOldNativeAd, isForce);
            } else if (mOldNativeAd.isUBIXAd()) {
                showUBIXAd(isFlipNextPage, mOldNativeAd, isForce);
            } else if (mOldNativeAd.isBKBRAd()) {
                showBKBRAd(isFlipNextPage, mOldNativeAd, isForce);
            } else if (mOldNativeAd.isBKFlAd()) {
                if (mOldNativeAd.isNativeVideoAd()) {
                    showFlVideoAd(isFlipNextPage, mOldNativeAd, isForce);
                } else if (mOldNativeAd.isNativeBigImgAd()) {
                    showFlImgAd(isFlipNextPage, mOldNativeAd, isForce);
                }
            } else if (mOldNativeAd.isBKLrAd()) {
                showLrAd(isFlipNextPage, mOldNativeAd, isForce);
            } else if (mOldNativeAd.isBKOWAd()) {
                showOWAd(isFlipNextPage, mOldNativeAd, isForce);
            } else if (mOldNativeAd.isMIAd()) {
                showXiaoMiNativeAd(isFlipNextPage, mOldNativeAd, isForce);
            } else if (mOldNativeAd.isCSJNativeAd()) {
                // These ads use the generic renderer when they are banner- or draw-rendering, or
                // when no render view exists; only those with a ready render view go to
                // showCsjExpressAd.
                if (cachedAd.isBannerRenderingAd() || cachedAd.isDrawRenderingAd()) {
                    showCommonNativeAd(isFlipNextPage, mOldNativeAd, isForce);
                } else {
                    CsjNativeAd csjImgAd = (CsjNativeAd) mOldNativeAd;
                    if (csjImgAd.mRenderView != null) {
                        showCsjExpressAd(isFlipNextPage, mOldNativeAd, isForce);
                    } else {
                        showCommonNativeAd(isFlipNextPage, mOldNativeAd, isForce);
                    }
                }
            } else {
                showCommonNativeAd(isFlipNextPage, mOldNativeAd, isForce);
            }

        } else {
            animOut(true);
            return;
        }
    }

    /**
     * Returns true only when the ad is live, is vertical and LiveAdStyleManager's check passes.
     * All three inputs and the code id are logged first, so the decision can be traced from the
     * log.
     */
    private boolean needDisplayLiveAdStyle(CachedNativeAd mOldNativeAd) {
        boolean isLiveAd = mOldNativeAd.isLiveAd();
        boolean isVerticalAd = mOldNativeAd.isVerticalAd();
        boolean resultFromMgr = LiveAdStyleManager.getInstance().needDisplayLiveAdStyle();
        Trace.d("直播广告== ：adcodeid：" + mOldNativeAd.adPosItem.getAdnCodeId() + ",是否是直播广告：" + isLiveAd + ",是否是竖版广告：" + isVerticalAd + ",是否满足限制直播样式条件：" + resultFromMgr);
        return isLiveAd && isVerticalAd && resultFromMgr;
    }

    /**
     * Wrapper for the vertical live layout, inflated once by showVerticalLiveAd and hidden by
     * every other renderer.
     */
    private View mCsjLiveAdWrapper;
    /**
     * Renders a vertical live-stream ad. It fills the developer and privacy rows, registers the
     * click views, shows either a video or a rounded image, then fills the streamer's name, avatar
     * and viewer count. Its exposure callback records a live-ad exposure with LiveAdStyleManager.
     */
    private void showVerticalLiveAd(boolean isFlipNextPage, CachedNativeAd mOldNativeAd, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || mOldNativeAd == null) {
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        // Only a forced show plays the slide-in; otherwise the container keeps its current
        // position and visibility.
        if (isForce) {
            animIn();
        }

        // The shared container may show only one renderer, so every other wrapper that has been
        // inflated is hidden first; wrappers never inflated are still null and skipped.
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        // The stub removes itself when inflated, so the wrapper is inflated once and kept for
        // later ads.
        if (mCsjLiveAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_live_ad_stub);
            mCsjLiveAdWrapper = adViewStub.inflate();
        }
        mCsjLiveAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout mColumnAdContainer = (FrameLayout) mCsjLiveAdWrapper.findViewById(R.id.bv_common_ad_container);
        CardView wrapper = (CardView) mCsjLiveAdWrapper.findViewById(R.id.bv_common_ad_card);
        // Lifts this card 20 dp; the other renderers move their content down 20 dp with
        // moveAdContainerLocation.
        moveVertralAdContainerLocation(wrapper, mOldNativeAd.adPosItem);
        //来自作者
        AdDeveloperInfoView authorView = wrapper.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = wrapper.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        // The developer and privacy rows are hidden first and reappear only when the ad carries
        // app info, so rows from the previous ad never linger in the reused wrapper.
        if (mOldNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(mOldNativeAd.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, mOldNativeAd.mApkInfo);
        }
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(wrapper, themeIndex);
        wrapper.findViewById(R.id.vertical_float_ad_close).setOnClickListener(mOnClickListener);
        mCsjLiveAdVideoContainer = mColumnAdContainer.findViewById(R.id.vertical_ad_video);
        // Clears the previous ad's video and image, because the wrapper is reused between ads.
        mCsjLiveAdVideoContainer.removeAllViews();
        ImageView contentImg = mColumnAdContainer.findViewById(R.id.vertical_ad_img);
        contentImg.setImageResource(0);

        // Both branches register the same three views. Only the tag key on the wrapper differs,
        // chosen by isMIAd, and the tag is set before bindView is called.
        if(mOldNativeAd.isMIAd()){
            List<View> csjClickBtnList = new ArrayList<>();
            csjClickBtnList.add(mCsjLiveAdVideoContainer);
            csjClickBtnList.add(contentImg);
            csjClickBtnList.add(wrapper);
            wrapper.setTag(R.id.id_common_click_btn_list, csjClickBtnList);
            mOldNativeAd.bindView(mWeakReferenceActivity.get(), wrapper, mOldNativeAd.adPosItem.getAdPos());
        }else {
            List<View> csjClickBtnList = new ArrayList<>();
            csjClickBtnList.add(mCsjLiveAdVideoContainer);
            csjClickBtnList.add(contentImg);
            csjClickBtnList.add(wrapper);
            wrapper.setTag(R.id.id_csj_btn_list, csjClickBtnList);
            mOldNativeAd.bindView(mWeakReferenceActivity.get(), wrapper, mOldNativeAd.adPosItem.getAdPos());
        }

        ImageView advertiserLogo = mCsjLiveAdWrapper.findViewById(R.id.advertiser_logo);
        advertiserLogo.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(mOldNativeAd.getAdvertiserLogo());
        //竖版视频展示
        if (mOldNativeAd.isNativeVideoAd()) {
            // If the video view is null, visibility of the video and image views is left unchanged
            // and nothing is added.
            View videoView = mOldNativeAd.getVideoView(mWeakReferenceActivity.get());
            if (videoView != null) {
                mCsjLiveAdVideoContainer.setVisibility(View.VISIBLE);
                contentImg.setVisibility(View.GONE);
                //大图
                if (isVerticalAd(mOldNativeAd)) {
                    resizeVerticalBigView(wrapper, true);
                } else {
                    resizeView(mCsjLiveAdVideoContainer);
                }
                mCsjLiveAdVideoContainer.addView(videoView);
            }
        } else {
            mCsjLiveAdVideoContainer.setVisibility(View.GONE);
            contentImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(mOldNativeAd)) {
                resizeVerticalBigView(contentImg, true);
            } else {
                resizeView(contentImg);
            }
            // Glide loads start only while the activity is alive, because Glide rejects requests
            // tied to a destroyed activity.
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(mOldNativeAd.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(contentImg);
            }
        }
        // Clicks need no handling here; only exposures matter, as input for the live-style limit.
        mOldNativeAd.setClickListener(new INativeAdClickListener() {
            @Override
            public void onClick(CachedNativeAd nativeAd) {

            }

            @Override
            public void onExposure(CachedNativeAd cachedNativeAd) {
                LiveAdStyleManager.getInstance().recordLiveAdExposure();
            }
        });
        setLiveAdData(mCsjLiveAdWrapper, mOldNativeAd);
    }

    /**
     * Fills the streamer header. Without live data, the icon URL and the ad title stand in and the
     * watch count is hidden. With data, a missing nickname falls back to the title and a missing
     * avatar to the icon URL, each on its own, and the count text is always set with its fixed
     * suffix.
     */
    private void setLiveAdData(View mCsjLiveAdWrapper, CachedNativeAd mOldNativeAd) {
        LiveAdData liveAdData = mOldNativeAd.mLiveAdData;
        ImageView authorAvatarIcon = mCsjLiveAdWrapper.findViewById(R.id.live_ad_avatar);
        TextView authorNickname = mCsjLiveAdWrapper.findViewById(R.id.live_ad_nickname);
        TextView watchCountTv = mCsjLiveAdWrapper.findViewById(R.id.liva_ad_watch_count);
        if (liveAdData == null) {
            watchCountTv.setVisibility(View.GONE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(mOldNativeAd.mIconUrl).transform(new GlideCircleTransform()).into(authorAvatarIcon);
            }
            authorNickname.setText(mOldNativeAd.mTitle);
        } else {
            String name = liveAdData.getNickname();
            if (TextUtils.isEmpty(name)) {
                authorNickname.setText(mOldNativeAd.mTitle);
            } else {
                authorNickname.setText(name);
            }
            String avatarUrl = liveAdData.getAvatarUrl();
            if (TextUtils.isEmpty(avatarUrl)) {
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(mOldNativeAd.mIconUrl).transform(new GlideCircleTransform()).into(authorAvatarIcon);
                }
            } else {
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(avatarUrl).transform(new GlideCircleTransform()).into(authorAvatarIcon);
                }
            }
            // The watch count is joined straight to the fixed caption, so a count of 1200 reads as
            // 1200 followed by the caption.
            watchCountTv.setText(liveAdData.getWatchCount() + "人看直播·来自抖音");
        }
    }

    /**
     * Outer wrapper for showUBIXAd, inflated once; its child layout is inflated afresh on every
     * show.
     */
    private View mUBIXAdWrapper;

    /**
     * Renders an ad through a freshly inflated child layout, registers four click views and hands
     * them to bindViewWithUBIX. The bound ad view then takes over touch handling. When binding
     * returns null the page is closed instead of showing a half-bound ad.
     */
    private void showUBIXAd(boolean isFlipNextPage, CachedNativeAd mNativeAd, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || mNativeAd == null) {
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }

        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }

        if (mUBIXAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_ubix_ad_stub);
            mUBIXAdWrapper = adViewStub.inflate();
        }
        mUBIXAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout ubixAdContainer = (FrameLayout) mUBIXAdWrapper.findViewById(R.id.bv_ubix_ad_container);
        // Inflated with no parent, so the root's XML layout params are not applied; all views
        // found below belong to this new copy, not to the stub wrapper.
        ViewGroup wrapper = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.new_book_view_float_ubix_child_ad_layout, null);
        TextView btnSinglePage = wrapper.findViewById(R.id.btn_single_page);
        View frendlyDesc = wrapper.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        LinearLayout mColumnAdContainer = wrapper.findViewById(R.id.bv_ubix_child_ad_linear);
        // Starts the child 200 dp below its layout position.
        wrapper.setTranslationY(Tools.dipToPixel(200));
        CardView adContainer = (CardView) wrapper.findViewById(R.id.bv_ubix_ad_card);
        //来自作者
        AdDeveloperInfoView authorView = adContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adContainer.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (mNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(mNativeAd.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, mNativeAd.mApkInfo);
        }
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainer, themeIndex);
        adContainer.findViewById(R.id.float_ubix_ad_close).setOnClickListener(mOnClickListener);

        //设置按钮
        btnSinglePage.setText(mNativeAd.getBtnDesc());
        ImageView advertiserLogo = (ImageView) wrapper.findViewById(R.id.advertiser_logo);
        View adLogo = wrapper.findViewById(R.id.ad_logo);
        View adView = wrapper.findViewById(R.id.ad_view);
        View mAdLogo = wrapper.findViewById(R.id.m_advertiser_logo);
        // Shrinks the small advertiser mark to 15 dp square when the layout contains one.
        if (mAdLogo != null) {
            ViewGroup.LayoutParams layoutParams = mAdLogo.getLayoutParams();
            layoutParams.width = Tools.dipToPixel(15);
            layoutParams.height = Tools.dipToPixel(15);
            mAdLogo.setLayoutParams(layoutParams);
        }

        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(mNativeAd.getAdvertiserLogo());
        ImageView appLogoImg = wrapper.findViewById(R.id.app_logo);
        // The app icon falls back to the content image. If both are empty, the icon view keeps
        // whatever visibility the layout gives it.
        String logoUrl = mNativeAd.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = mNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoImg);
            }
        }
        TextView title = wrapper.findViewById(R.id.ad_title);
        title.setText(mNativeAd.mDesc);
        TextView desc = wrapper.findViewById(R.id.ad_desc);

        // themeIndex defaults to 1 and indexes both BookTheme colour arrays, so title and
        // description share one text colour per theme.
        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        // Keeps the description within the screen width minus 110 dp.
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(mNativeAd.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(mNativeAd.getTitle());
        }
        ImageView contentImg = (ImageView) wrapper.findViewById(R.id.ubix_ad_img);
        mUbixAdVideo = (FrameLayout) wrapper.findViewById(R.id.ubix_ad_video);
        // The video view is requested with the video frame as argument before the media type is
        // checked; it is used only when the ad is a video and the view is not null.
        View videoView = mNativeAd.getVideoView(mUbixAdVideo);
        if (mNativeAd.isNativeVideoAd() && videoView != null) {
            mUbixAdVideo.setVisibility(View.VISIBLE);
            contentImg.setVisibility(View.GONE);
            // A view can have only one parent, so it is detached from any earlier container before
            // being added here.
            if (videoView.getParent() != null) {
                ViewGroup vp = (ViewGroup) videoView.getParent();
                vp.removeView(videoView);
            }
            mUbixAdVideo.addView(videoView);
        } else {
            contentImg.setVisibility(View.VISIBLE);
            mUbixAdVideo.setVisibility(View.GONE);
            resizeView(contentImg);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(mNativeAd.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(contentImg);
            }
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(btnSinglePage);
        clickViews.add(contentImg);
        // The video frame is a click view even when the ad is an image and the frame is hidden.
        clickViews.add(mUbixAdVideo);
        clickViews.add(mColumnAdContainer);
        // Binding returns the ad view; null means binding failed, and the else branch closes the
        // page.
        UMNNativeAdView nativeAdView = mNativeAd.bindViewWithUBIX(mWeakReferenceActivity.get(), clickViews, ubixAdContainer, wrapper, mNativeAd.adPosItem.getAdPos());
        if (nativeAdView != null) {
            // Consumes every touch on the bound view; only the lift decides. A lift on the left
            // half slides the page right, the right half slides it left. On a 1080 px screen the
            // split is at 540, so x = 539.5 takes the left-half branch.
            nativeAdView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float x = event.getX();
                        if (x < Tools.getScreenWidth() / 2) {
                            animOut(true);
                        } else {
                            animOut(false);
                        }
                    }
                    return true;
                }
            });
        } else {
            //绑定失败则关闭
            animOut(false);
        }
    }


    /**
     * Renders an ad in the wrapper for showXiaoMiNativeAd. Unlike most renderers it has no
     * developer or privacy rows and always shows the content image, whatever media type the ad
     * reports. The linear container then goes to bindViewWithXiaoMi.
     */
    private void showXiaoMiNativeAd(boolean isFlipNextPage, CachedNativeAd mNativeAd, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || mNativeAd == null) {
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }

        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }

        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }

        if (mXiaoMiAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_xiaomi_ad_stub);
            mXiaoMiAdWrapper = adViewStub.inflate();
        }
        mXiaoMiAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout mColumnAdContainer = (FrameLayout) mXiaoMiAdWrapper.findViewById(R.id.bv_xiaomi_ad_container);
        TextView btnSinglePage = mXiaoMiAdWrapper.findViewById(R.id.btn_single_page);

        LinearLayout mAdModelContainer = mXiaoMiAdWrapper.findViewById(R.id.bv_xiaomi_ad_linear);
        // Moves the ad body 20 dp down; the move is skipped when the ad has no position item.
        moveAdContainerLocation(mAdModelContainer, mNativeAd.adPosItem);
        CardView adModeContainer = (CardView) mXiaoMiAdWrapper.findViewById(R.id.bv_xiaomi_ad_card);
        View frendlyDesc = mXiaoMiAdWrapper.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adModeContainer, themeIndex);
        adModeContainer.findViewById(R.id.float_ad_close_xiaomi).setOnClickListener(mOnClickListener);

        //设置按钮
        btnSinglePage.setText(mNativeAd.getBtnDesc());
        ImageView advertiserLogo = mXiaoMiAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mXiaoMiAdWrapper.findViewById(R.id.ad_logo);
        View adView = mXiaoMiAdWrapper.findViewById(R.id.ad_view);
        View mAdLogo = mXiaoMiAdWrapper.findViewById(R.id.m_advertiser_logo);
        if (mAdLogo != null) {
            ViewGroup.LayoutParams layoutParams = mAdLogo.getLayoutParams();
            layoutParams.width = Tools.dipToPixel(15);
            layoutParams.height = Tools.dipToPixel(15);
            mAdLogo.setLayoutParams(layoutParams);
        }
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(mNativeAd.getAdvertiserLogo());
        ImageView appLogoImg = mXiaoMiAdWrapper.findViewById(R.id.app_logo);
        String logoUrl = mNativeAd.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = mNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoImg);
            }
        }
        //标题
        TextView title = mXiaoMiAdWrapper.findViewById(R.id.ad_title);
        title.setText(mNativeAd.mDesc);
        TextView desc = mXiaoMiAdWrapper.findViewById(R.id.ad_desc);

        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(mNativeAd.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(mNativeAd.getTitle());
        }

        // Resource 0 clears the previous ad's picture, so no default icon shows while Glide loads
        // the new one.
        ImageView contentImg = (ImageView) mColumnAdContainer.findViewById(R.id.ad_img);
        //设置为空，不显示默认icon
        contentImg.setImageResource(0);
        contentImg.setVisibility(View.VISIBLE);
        // Vertical formats get the narrow portrait box; all others get the full-width 16:9 box.
        if (isVerticalAd(mNativeAd)) {
            resizeSingleVerticalView(contentImg, true);
        } else {
            resizeView(contentImg);
        }
        if (activityRunning(mWeakReferenceActivity.get())) {
            Glide.with(mWeakReferenceActivity.get())
                    .load(mNativeAd.mContentImg)
                    .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(contentImg);
        }
        mNativeAd.bindViewWithXiaoMi(mWeakReferenceActivity.get(), mAdModelContainer, mNativeAd.adPosItem.getAdPos());
    }


    /**
     * Wrapper for showBKBRAd, inflated once; adDestroy also hides it and empties its video frame.
     */
    private View mBKBRCommonAdWrapper;

    /**
     * Renders an ad whose reward-success callback closes the page. Binding with four click views
     * happens before the video is inserted. Video ads put the ad's view into the adx frame; image
     * ads load the content image with rounded top corners.
     */
    private void showBKBRAd(boolean isFlipNextPage, CachedNativeAd mNativeAd, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || mNativeAd == null) {
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }

        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_bkbr_ad_stub);
            mBKBRCommonAdWrapper = adViewStub.inflate();
        }
        mBKBRCommonAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout mColumnAdContainer = (FrameLayout) mBKBRCommonAdWrapper.findViewById(R.id.bv_bkbr_ad_container);
        TextView btnSinglePage = mBKBRCommonAdWrapper.findViewById(R.id.btn_single_page);
        View frendlyDesc = mBKBRCommonAdWrapper.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        LinearLayout mAdModelConatiner = mBKBRCommonAdWrapper.findViewById(R.id.bv_bkbr_ad_linear);
        moveAdContainerLocation(mAdModelConatiner, mNativeAd.adPosItem);
        CardView adContainer = (CardView) mBKBRCommonAdWrapper.findViewById(R.id.bv_bkbr_ad_card);
        FrameLayout nativeVideo = (FrameLayout) mBKBRCommonAdWrapper.findViewById(R.id.adx_ad_video);
        //来自作者
        AdDeveloperInfoView authorView = adContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adContainer.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (mNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(mNativeAd.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, mNativeAd.mApkInfo);
        }
        boolean isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainer, themeIndex);
        adContainer.findViewById(R.id.float_bkbr_ad_close).setOnClickListener(mOnClickListener);

        //设置按钮
        btnSinglePage.setText(mNativeAd.getBtnDesc());
        ImageView advertiserLogo = mBKBRCommonAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mBKBRCommonAdWrapper.findViewById(R.id.ad_logo);
        View adView = mBKBRCommonAdWrapper.findViewById(R.id.ad_view);

        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(mNativeAd.getAdvertiserLogo());
        ImageView appLogoImg = mBKBRCommonAdWrapper.findViewById(R.id.app_logo);
        String logoUrl = mNativeAd.mIconUrl;
        if(TextUtils.isEmpty(logoUrl)){
            logoUrl = mNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoImg);
            }
        }
        TextView title = mBKBRCommonAdWrapper.findViewById(R.id.ad_title);
        title.setText(mNativeAd.mDesc);
        TextView desc = mBKBRCommonAdWrapper.findViewById(R.id.ad_desc);
        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);

        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(mNativeAd.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(mNativeAd.getTitle());
        }

        ImageView contentImg = (ImageView) mColumnAdContainer.findViewById(R.id.br_ad_img);
        //设置为空，不显示默认icon
        contentImg.setImageResource(0);
        contentImg.setVisibility(View.VISIBLE);
        if (isVerticalAd(mNativeAd)) {
            resizeSingleVerticalView(contentImg, true);
        } else {
            resizeView(contentImg);
        }
        // A reward earned through this ad closes the page at once, in the last turn direction,
        // like the reward button does.
        mNativeAd.setClickListener(new INativeAdClickListener() {
            @Override
            public void onClick(CachedNativeAd nativeAd) {

            }

            @Override
            public void onAdRewardSuceess() {
                mAnimDisappear = true;
                animOut(mIsFlipNextPage);
            }
        });
        List<View> clickViews = new ArrayList<>();
        clickViews.add(btnSinglePage);
        clickViews.add(contentImg);
        clickViews.add(nativeVideo);
        clickViews.add(mAdModelConatiner);

        // Binding happens while the video frame is still empty; the frame is already listed as a
        // click view.
        mNativeAd.bindViewWithBKBR(mWeakReferenceActivity.get(), mAdModelConatiner, clickViews, mNativeAd.adPosItem.getAdPos());
        // Removes any video left by an earlier ad; adDestroy clears the same frame on close.
        nativeVideo.removeAllViews();
        if (mNativeAd.isNativeVideoAd()) {
            View videoView = mNativeAd.getVideoView(mWeakReferenceActivity.get());
            Trace.d("videoView:" + videoView);
            // If a video ad yields no view, this branch changes no visibility, and both views keep
            // their earlier state.
            if (videoView != null) {
                nativeVideo.setVisibility(View.VISIBLE);
                contentImg.setVisibility(View.GONE);
                nativeVideo.addView(videoView);
            }
        } else {
            nativeVideo.setVisibility(View.GONE);
            contentImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(mNativeAd.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(contentImg);
            }
        }
    }

    /**
     * Outer wrapper for showJDNativeAd, inflated once; the child layout inside it is replaced on
     * every show.
     */
    private View mJDAdWrapper;
    /**
     * VideoView from the newest child layout, kept so adDestroy can pause playback and hide it
     * when the page closes.
     */
    private VideoView mJDVideoView;

    /**
     * Renders an ad through a fresh child layout that replaces the frame's contents. The layout's
     * VideoView is both sized and passed to bindViewWithJD. A touch listener on the child turns
     * any lift into a slide-out, left or right by screen half.
     */
    private void showJDNativeAd(boolean isFlipNextPage, CachedNativeAd mNativeAd, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || mNativeAd == null) {
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }

        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_jd_ad_stub);
            mJDAdWrapper = adViewStub.inflate();
        }
        mJDAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout mColumnAdContainer = (FrameLayout) mJDAdWrapper.findViewById(R.id.bv_jd_ad_container);
        // Inflated fresh with no parent on every call; it enters the frame only after binding,
        // replacing the previous child.
        ViewGroup wrapper = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.new_book_view_float_jd_child_ad_layout, null);
        FrameLayout mNativeAdContainer = (FrameLayout) wrapper.findViewById(R.id.bv_jd_child_force_ad_container);
        TextView btnSinglePage = wrapper.findViewById(R.id.btn_single_page);
        View frendlyDesc = wrapper.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        LinearLayout mAdModelContainer = wrapper.findViewById(R.id.bv_jd_child_ad_linear);
        moveAdContainerLocation(mAdModelContainer, mNativeAd.adPosItem);
        CardView adContainer = (CardView) wrapper.findViewById(R.id.bv_jd_ad_card);
        //来自作者
        AdDeveloperInfoView authorView = adContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adContainer.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (mNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(mNativeAd.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, mNativeAd.mApkInfo);
        }
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainer, themeIndex);
        //关闭
        adContainer.findViewById(R.id.float_jd_ad_close).setOnClickListener(mOnClickListener);

        //设置按钮
        btnSinglePage.setText(mNativeAd.getBtnDesc());
        ImageView advertiserLogo = wrapper.findViewById(R.id.advertiser_logo);
        View adLogo = wrapper.findViewById(R.id.ad_logo);
        View adView = wrapper.findViewById(R.id.ad_view);

        View mAdLogo = wrapper.findViewById(R.id.m_advertiser_logo);
        if (mAdLogo != null) {
            ViewGroup.LayoutParams layoutParams = mAdLogo.getLayoutParams();
            layoutParams.width = Tools.dipToPixel(15);
            layoutParams.height = Tools.dipToPixel(15);
            mAdLogo.setLayoutParams(layoutParams);
        }

        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(mNativeAd.getAdvertiserLogo());

        ImageView appLogoImg = wrapper.findViewById(R.id.app_logo);
        String iconUrl = mNativeAd.mIconUrl;
        if(TextUtils.isEmpty(iconUrl)){
            iconUrl = mNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(iconUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoImg);
            }
        }

        TextView title = wrapper.findViewById(R.id.ad_title);
        title.setText(mNativeAd.mDesc);

        TextView desc = wrapper.findViewById(R.id.ad_desc);
        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);

        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(mNativeAd.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(mNativeAd.getTitle());
        }
        ImageView contentImg = wrapper.findViewById(R.id.jd_ad_img);
        // The VideoView field is overwritten with the new layout's view, so adDestroy always acts
        // on the one currently shown.
        mJDVideoView = wrapper.findViewById(R.id.jd_ad_video);
        contentImg.setImageResource(0);
        //大图
        if (mNativeAd.isNativeVideoAd()) {
            mJDVideoView.setVisibility(View.VISIBLE);
            contentImg.setVisibility(View.GONE);
            if (isVerticalAd(mNativeAd)) {
                resizeSingleVerticalView(mJDVideoView, true);
            } else {
                resizeView(mJDVideoView);
            }
        } else {
            mJDVideoView.setVisibility(View.GONE);
            contentImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(mNativeAd)) {
                resizeSingleVerticalView(contentImg, true);
            } else {
                resizeView(contentImg);
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(mNativeAd.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(contentImg);
            }
        }

        List<View> clickViews = new ArrayList<>();
        clickViews.add(btnSinglePage);
        clickViews.add(contentImg);
        clickViews.add(mJDVideoView);
        clickViews.add(mAdModelContainer);
        // The VideoView goes to the bind call as its own argument and is also in the click list.
        mNativeAd.bindViewWithJD(mWeakReferenceActivity.get(), wrapper, mJDVideoView, clickViews, mNativeAd.adPosItem.getAdPos());
        // Clears the old child first so only this ad's layout sits in the frame.
        mColumnAdContainer.removeAllViews();
        mColumnAdContainer.addView(wrapper);

        // Same half-screen rule as the bound view in showUBIXAd: every touch is consumed, and a
        // lift left of the middle slides right.
        wrapper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    if (x < Tools.getScreenWidth() / 2) {
                        animOut(true);
                    } else {
                        animOut(false);
                    }
                }
                return true;
            }
        });

    }

    /**
     * Wrapper for showCsjExpressAd, inflated once.
     */
    private View mCsjExpressAdWrapper;

    /**
     * Renders an express ad, whose content the ad draws itself. The card only gets a close button
     * and a themed background, then the ad is bound into the child container. A render error
     * reported through the listener closes the page.
     */
    private void showCsjExpressAd(boolean isFlipNextPage, CachedNativeAd nativeAd, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || nativeAd == null) {
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);

        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);

        }

        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);

        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);

        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);

        }

        if (mCsjExpressAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_csj_ad_express_stub);
            mCsjExpressAdWrapper = adViewStub.inflate();
        }
        mCsjExpressAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout expressAdContainer = (FrameLayout) mCsjExpressAdWrapper.findViewById(R.id.bv_csj_ad_express_container);
        FrameLayout expressChildAdContainerWrapper = (FrameLayout) mCsjExpressAdWrapper.findViewById(R.id.bv_csj_child_express_ad_container_wrapper);
        FrameLayout expressChildAdContainer = (FrameLayout) mCsjExpressAdWrapper.findViewById(R.id.bv_csj_child_express_ad_container);
        //关闭
        ImageView closeBtnImg = (ImageView) mCsjExpressAdWrapper.findViewById(R.id.float_csj_express_ad_close);
        closeBtnImg.setOnClickListener(mOnClickListener);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(expressAdContainer, themeIndex);
        ((CsjNativeAd) nativeAd).setListener(new CsjNativeAd.ExpressErrorListener() {
            @Override
            public void expressError() {
                animOut(false);
            }
        });
        nativeAd.bindView(expressChildAdContainer, nativeAd.adPosItem.getAdPos());
    }


    /**
     * Wrapper for showLrAd, inflated once.
     */
    private View mLRAdWrapper;

    /**
     * Renders an ad with developer rows, logo, texts and either a video or an image, then binds
     * the child container with bindViewWithLR. A missing activity or ad closes the page here
     * instead of returning silently.
     */
    private void showLrAd(boolean isFlipNextPage, CachedNativeAd ad, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_lr_ad_stub);
            mLRAdWrapper = adViewStub.inflate();
        }
        mLRAdWrapper.setVisibility(View.VISIBLE);
        FrameLayout mColumnAdContainer = (FrameLayout) mLRAdWrapper.findViewById(R.id.bv_lr_ad_container);
        TextView btnSinglePage = mLRAdWrapper.findViewById(R.id.btn_single_page);
        View frendlyDesc = mLRAdWrapper.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        CardView adContainer = (CardView) mLRAdWrapper.findViewById(R.id.bv_lr_ad_card);
        //来自作者
        AdDeveloperInfoView authorView = adContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adContainer.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        FrameLayout mAdModelContainer = (FrameLayout) mLRAdWrapper.findViewById(R.id.bv_lr_child_ad_container);
        moveAdContainerLocation(mAdModelContainer, ad.adPosItem);
        boolean isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainer, themeIndex);
        //关闭
        adContainer.findViewById(R.id.float_lr_ad_close).setOnClickListener(mOnClickListener);
        btnSinglePage.setText(ad.getBtnDesc());
        ImageView advertiserLogo = (ImageView) mLRAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mLRAdWrapper.findViewById(R.id.ad_logo);
        View adView = mLRAdWrapper.findViewById(R.id.ad_view);

        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(ad.getAdvertiserLogo());
        ImageView appLogoImg = (ImageView) mLRAdWrapper.findViewById(R.id.app_logo);
        String logoUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = ad.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoImg);
            }
        } else {
            appLogoImg.setVisibility(View.GONE);
        }
        TextView title = (TextView) mLRAdWrapper.findViewById(R.id.ad_title);
        title.setText(ad.mDesc);
        TextView desc = (TextView) mLRAdWrapper.findViewById(R.id.ad_desc);

        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(ad.getTitle());
        }
        FrameLayout mNativeVideo = (FrameLayout) mLRAdWrapper.findViewById(R.id.ad_lr_native_video);
        mNativeVideo.removeAllViews();
        ImageView mContentImg = (ImageView) mLRAdWrapper.findViewById(R.id.ad_lr_native_img);
        mContentImg.setImageResource(0);
        if (ad.isNativeVideoAd()) {
            mContentImg.setVisibility(View.GONE);
            mNativeVideo.setVisibility(View.VISIBLE);
            // A vertical video gets a 9:16 box 200 dp tall through resizeVerticalView; other
            // videos get the width-based 16:9 box.
            if(ad.isVerticalAd()){
                resizeVerticalView(mNativeVideo,200);
            }else {
                resizeView(mNativeVideo);
            }

            // The video view is built with the child container's context and added only when it
            // exists.
            View videoView = ad.getVideoView(mAdModelContainer.getContext());
            if(videoView != null){
                mNativeVideo.addView(videoView);
            }
        } else {
            mNativeVideo.setVisibility(View.GONE);
            mContentImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                resizeSingleVerticalView(mContentImg, true);
            } else {
                resizeView(mContentImg);
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(ad.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(mContentImg);
            }
        }

        // Binding runs last, after all media and text are in place.
        ad.bindViewWithLR(mWeakReferenceActivity.get(), mAdModelContainer, ad.adPosItem.getAdPos());
    }

    /**
     * Outer wrapper for showLenovoNativeAd, inflated once.
     */
    private View mLenovoAdWrapper;

    /**
     * Renders an ad through a fresh child layout. LXNativeRenderData wraps the filled layout into
     * the view that enters the frame, and a touch listener closes the page by screen half.
     * bindViewWithLenovo is called last.
     */
    private void showLenovoNativeAd(boolean isFlipNextPage, CachedNativeAd nativeAd, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || nativeAd == null) {
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }

        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }

        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_lenovo_ad_stub);
            mLenovoAdWrapper = adViewStub.inflate();
        }
        mLenovoAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout mColumnAdContainer = (FrameLayout) mLenovoAdWrapper.findViewById(R.id.bv_lenovo_ad_container);
        ViewGroup wrapper = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get()).inflate(R.layout.new_book_view_float_lenovo_child_ad_layout, null);
        FrameLayout mNativeAdContainer = (FrameLayout) wrapper.findViewById(R.id.bv_lenovo_child_force_ad_container);

        TextView btnSinglePage = wrapper.findViewById(R.id.btn_single_page);
        View frendlyDesc = wrapper.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        LinearLayout mAdModelContainer = wrapper.findViewById(R.id.bv_lenovo_child_ad_linear);
        moveAdContainerLocation(mAdModelContainer, nativeAd.adPosItem);
        CardView adContainer = (CardView) wrapper.findViewById(R.id.bv_lenovo_ad_card);
        //来自作者
        AdDeveloperInfoView authorView = adContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adContainer.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (nativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(nativeAd.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, nativeAd.mApkInfo);
        }
        boolean isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainer, themeIndex);
        adContainer.findViewById(R.id.float_lenovo_ad_close).setOnClickListener(mOnClickListener);

        //设置按钮
        btnSinglePage.setText(nativeAd.getBtnDesc());
        ImageView advertiserLogo = wrapper.findViewById(R.id.advertiser_logo);
        View adLogo = wrapper.findViewById(R.id.ad_logo);
        View adView = wrapper.findViewById(R.id.ad_view);

        View mAdLogo = wrapper.findViewById(R.id.m_advertiser_logo);
        if (mAdLogo != null) {
            ViewGroup.LayoutParams layoutParams = mAdLogo.getLayoutParams();
            layoutParams.width = Tools.dipToPixel(15);
            layoutParams.height = Tools.dipToPixel(15);
            mAdLogo.setLayoutParams(layoutParams);
        }
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(nativeAd.getAdvertiserLogo());

        ImageView appLogoImg = wrapper.findViewById(R.id.app_logo);

        String iconUrl = nativeAd.mIconUrl;
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = nativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                // This icon is loaded with the application context, so the request is not tied to
                // the activity's lifecycle, although the activity check still gates it.
                // RoundedCorners here is Glide's own transformation.
                Glide.with(ApplicationData.globalContext)
                        .load(iconUrl)
                        .transform(new RoundedCorners(Tools.dipToPixel(5)))
                        .into(appLogoImg);
            }
        }
        TextView title = wrapper.findViewById(R.id.ad_title);
        title.setText(nativeAd.mDesc);

        TextView desc = wrapper.findViewById(R.id.ad_desc);
        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);

        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(nativeAd.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(nativeAd.getTitle());
        }

        RelativeLayout nativeVideo = (RelativeLayout) wrapper.findViewById(R.id.lenovo_ad_video);
        nativeVideo.removeAllViews();
        ImageView contentImg = (ImageView) wrapper.findViewById(R.id.lenovo_ad_img);
        contentImg.setImageResource(0);
        //大图
        nativeVideo.setVisibility(View.VISIBLE);
        contentImg.setVisibility(View.VISIBLE);
        View videoView;
        // The video view is built from the application context and used only when it exists;
        // otherwise the image path runs, even for a video ad.
        if (nativeAd.isNativeVideoAd() && (videoView = nativeAd.getVideoView(ApplicationData.globalContext)) != null) {
            nativeVideo.setVisibility(View.VISIBLE);
            contentImg.setVisibility(View.GONE);

            if (isVerticalAd(nativeAd)) {
                resizeSingleVerticalView(nativeVideo, true);
            } else {
                resizeView(nativeVideo);
            }
            nativeVideo.removeAllViews();
            nativeVideo.addView(videoView);
        } else {
            nativeVideo.setVisibility(View.GONE);
            contentImg.setVisibility(View.VISIBLE);
            //大图
            if (isVerticalAd(nativeAd)) {
                resizeSingleVerticalView(contentImg, true);
            } else {
                resizeView(contentImg);
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(nativeAd.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(contentImg);
            }
        }

        List<View> clickViews = new ArrayList<>();
        clickViews.add(nativeVideo);
        clickViews.add(btnSinglePage);
        clickViews.add(contentImg);
        clickViews.add(mAdModelContainer);

        // The cast is valid because showNativeAdInternal sends only isLenovoAd ads here. The
        // render data wraps the filled child layout with the given 0 by 0 params and returns the
        // view that replaces the frame's contents. Without render data the child layout is never
        // attached.
        LXNativeRenderData lxNativeRenderData = ((LenovoNativeAd) nativeAd).getLxNativeData();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        if (lxNativeRenderData != null) {
            View bindAdToView = lxNativeRenderData.bindAdToView(wrapper, clickViews, layoutParams);
            bindAdToView.setClickable(false);
            mColumnAdContainer.removeAllViews();
            mColumnAdContainer.addView(bindAdToView);
        }

        wrapper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    if (x < Tools.getScreenWidth() / 2) {
                        animOut(true);

                    } else {
                        animOut(false);
                    }
                }
                return true;
            }
        });
        // Final bind call with the activity and position, after the touch listener is set.
        nativeAd.bindViewWithLenovo(mWeakReferenceActivity.get(), nativeAd.adPosItem.getAdPos());
    }

    /**
     * Wrapper for showOWAd, inflated once.
     */
    private View mOWAdWrapper;

    /**
     * Renders an ad whose image is sized and loaded in every case; only the visibility of image
     * and video frame depends on the media type. Title, image, button and column container are
     * click views, and the video frame goes separately to bindViewWithOW.
     */
    private void showOWAd(boolean isFlipNextPage, CachedNativeAd ad, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_ow_ad_stub);
            mOWAdWrapper = adViewStub.inflate();
        }
        mOWAdWrapper.setVisibility(View.VISIBLE);

        TextView btnSinglePage = mOWAdWrapper.findViewById(R.id.btn_single_page);
        View frendlyDesc = mOWAdWrapper.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        CardView adContainer = (CardView) mOWAdWrapper.findViewById(R.id.bv_ow_ad_card);
        //来自作者
        AdDeveloperInfoView authorView = adContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adContainer.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        FrameLayout mColumnAdContainer = (FrameLayout) mOWAdWrapper.findViewById(R.id.bv_ow_child_ad_container);
        FrameLayout mNativeAdContainer = (FrameLayout) mOWAdWrapper.findViewById(R.id.bv_ow_ad_container);

        moveAdContainerLocation(mColumnAdContainer, ad.adPosItem);
        boolean isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainer, themeIndex);
        adContainer.findViewById(R.id.float_ow_ad_close).setOnClickListener(mOnClickListener);

        //设置按钮
        btnSinglePage.setText(ad.getBtnDesc());
        ImageView advertiserLogo = (ImageView) mOWAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mOWAdWrapper.findViewById(R.id.ad_logo);
        View adView = mOWAdWrapper.findViewById(R.id.ad_view);

        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(ad.getAdvertiserLogo());
        ImageView appLogoImg = (ImageView) mOWAdWrapper.findViewById(R.id.app_logo);
        String logoUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = ad.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoImg);
            }
        } else {
            appLogoImg.setVisibility(View.GONE);
        }
        TextView title = (TextView) mOWAdWrapper.findViewById(R.id.ad_title);
        title.setText(ad.mDesc);
        TextView desc = (TextView) mOWAdWrapper.findViewById(R.id.ad_desc);

        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(ad.getTitle());
        }
        ImageView mContentImg = (ImageView) mOWAdWrapper.findViewById(R.id.ad_ow_native_img);
        FrameLayout nativeVideol = (FrameLayout) mOWAdWrapper.findViewById(R.id.ad_ow_native_video);
        mContentImg.setImageResource(0);
        mContentImg.setVisibility(View.VISIBLE);
        // Sizing and the Glide load below apply to the image even for video ads, where the image
        // stays hidden.
        if (isVerticalAd(ad)) {
            resizeSingleVerticalView(mContentImg, true);
        } else {
            resizeView(mContentImg);
        }
        //大图
        if (ad.isNativeVideoAd()) {
            nativeVideol.setVisibility(View.VISIBLE);
            mContentImg.setVisibility(View.GONE);
        } else {
            nativeVideol.setVisibility(View.GONE);
            mContentImg.setVisibility(View.VISIBLE);
        }
        if (activityRunning(mWeakReferenceActivity.get())) {
            Glide.with(mWeakReferenceActivity.get())
                    .load(ad.mContentImg)
                    .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(mContentImg);
        }
        ArrayList<View> list = new ArrayList<>();
        list.add(title);
        list.add(mContentImg);
        list.add(btnSinglePage);
        list.add(mColumnAdContainer);
        // The video frame goes to the bind call separately from the click list of title, image,
        // button and container.
        ad.bindViewWithOW(mWeakReferenceActivity.get(), mNativeAdContainer, nativeVideol, list, ad.adPosItem.getAdPos());

    }


    /**
     * Shared by showFlImgAd and showFlVideoAd, which inflate it from the same stub once.
     */
    private View mFLAdWrapper;

    /**
     * Builds a portrait 9:16 box of the given height in dp: if 200 dp comes to 600 px, the width
     * is 600 × 0.5625 = 337.5, truncated to 337.
     */
    private void resizeVerticalView(View view, int width) {

        int dipToPixel = Tools.dipToPixel(width);
        int mWidth = (int) (dipToPixel * (9 / 16f));
        view.getLayoutParams().width = mWidth;
        view.getLayoutParams().height = dipToPixel;

    }

    /**
     * Wrapper for showVIVOAd, inflated once.
     */
    private View mVIVOAdWrapper;

    /**
     * Renders an ad whose column container is the container type bindViewWithVIVO receives,
     * together with the layout's own video view. Binding happens before the media type chooses
     * between video and image; only image ads are loaded through Glide.
     */
    private void showVIVOAd(boolean isFlipNextPage, CachedNativeAd ad, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_vivo_ad_stub);
            mVIVOAdWrapper = adViewStub.inflate();
        }
        mVIVOAdWrapper.setVisibility(View.VISIBLE);

        VivoNativeAdContainer mNativeAdContainer = (VivoNativeAdContainer) mVIVOAdWrapper.findViewById(R.id.bv_vivo_ad_container);
        TextView btnSinglePage = mVIVOAdWrapper.findViewById(R.id.btn_single_page);
        CardView adModeContainer = (CardView) mVIVOAdWrapper.findViewById(R.id.bv_vivo_ad_card);
        View frendlyDesc = mVIVOAdWrapper.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }

        //来自作者
        AdDeveloperInfoView authorView = adModeContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adModeContainer.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        VivoNativeAdContainer mColumnAdContainer = (VivoNativeAdContainer) mVIVOAdWrapper.findViewById(R.id.bv_vivo_child_ad_container);
        moveAdContainerLocation(mColumnAdContainer, ad.adPosItem);
        boolean isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adModeContainer, themeIndex);
        //关闭
        adModeContainer.findViewById(R.id.float_vivo_ad_close).setOnClickListener(mOnClickListener);

        //设置按钮
        btnSinglePage.setText(ad.getBtnDesc());
        ImageView advertiserLogo = (ImageView) mVIVOAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mVIVOAdWrapper.findViewById(R.id.ad_logo);
        View adView = mVIVOAdWrapper.findViewById(R.id.ad_view);

        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(ad.getAdvertiserLogo());
        ImageView appLogoImg = (ImageView) mVIVOAdWrapper.findViewById(R.id.app_logo);
        String logoUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = ad.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoImg);
            }
        } else {
            appLogoImg.setVisibility(View.GONE);
        }
        TextView title = (TextView) mVIVOAdWrapper.findViewById(R.id.ad_title);
        title.setText(ad.mDesc);
        TextView desc = (TextView) mVIVOAdWrapper.findViewById(R.id.ad_desc);

        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(ad.getTitle());
        }
        // The video view always gets the 16:9 size before binding, even for image ads where it is
        // then hidden.
        NativeVideoView videoView = (NativeVideoView) mVIVOAdWrapper.findViewById(R.id.ad_vivo_native_video);
        resizeView(videoView);
        ImageView mContentImg = (ImageView) mVIVOAdWrapper.findViewById(R.id.ad_vivo_native_img);
        mContentImg.setImageResource(0);

        ad.bindViewWithVIVO(mWeakReferenceActivity.get(), mColumnAdContainer, videoView, ad.adPosItem.getAdPos());
        if (ad.isNativeVideoAd()) {
            videoView.setVisibility(View.VISIBLE);
            mContentImg.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.GONE);
            mContentImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                resizeSingleVerticalView(mContentImg, true);
            } else {
                resizeView(mContentImg);
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(ad.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(mContentImg);
            }
        }
    }

    /**
     * Renders an image ad in a root view group supplied by the ad. The page layout is inflated and
     * added inside that root, filled through root lookups, bound with the media view and image
     * ids, then the root replaces the frame's contents. A missing root closes the page before any
     * wrapper changes.
     */
    private void showFlImgAd(boolean isFlipNextPage, CachedNativeAd ad, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        ViewGroup rootView = ad.getRootView(mWeakReferenceActivity.get());
        if (rootView == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_fl_ad_stub);
            mFLAdWrapper = adViewStub.inflate();
        }
        mFLAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout mNativeAdContainer = (FrameLayout) mFLAdWrapper.findViewById(R.id.bv_fl_ad_show_ad_contain);
        LayoutInflater mInflater = mWeakReferenceActivity.get().getLayoutInflater();
        View flAdContentImgView = mInflater.inflate(R.layout.new_book_view_float_fl_ad_layout, null);
        // Inflated without a parent and then added to the ad's root, so all lookups below go
        // through rootView.
        rootView.addView(flAdContentImgView);

        TextView btnSinglePageImg = rootView.findViewById(R.id.btn_single_page);
        View frendlyDesc = rootView.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        CardView adContainerImg = (CardView) rootView.findViewById(R.id.bv_fl_ad_card);
        //来自作者
        AdDeveloperInfoView authorView = adContainerImg.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adContainerImg.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        // The whole wrapper is moved, not an inner container as in the other renderers.
        moveAdContainerLocation(mFLAdWrapper, ad.adPosItem);
        boolean isNightImg = ToolsPreferences.getPreferences("SettingThemeNight", false);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainerImg, themeIndex);
        //关闭
        adContainerImg.findViewById(R.id.float_fl_ad_close).setOnClickListener(mOnClickListener);

        //设置按钮
        btnSinglePageImg.setText(ad.getBtnDesc());
        ImageView advertiserLogo = rootView.findViewById(R.id.advertiser_logo);
        View adLogo = rootView.findViewById(R.id.ad_logo);
        View adView = rootView.findViewById(R.id.ad_view);

        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(ad.getAdvertiserLogo());
        ImageView appLogoImg = rootView.findViewById(R.id.app_logo);
        String logoUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = ad.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoImg);
            }
        } else {
            appLogoImg.setVisibility(View.GONE);
        }
        TextView title = rootView.findViewById(R.id.ad_title);
        title.setText(ad.mDesc);
        TextView desc = rootView.findViewById(R.id.ad_desc);

        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(ad.getTitle());
        }
        ImageView mContentImg = rootView.findViewById(R.id.ad_fl_native_img);
        FrameLayout nativeVideol = rootView.findViewById(R.id.ad_fl_native_video);
        nativeVideol.setVisibility(View.GONE);
        mContentImg.setImageResource(0);
        mContentImg.setVisibility(View.VISIBLE);
        if (isVerticalAd(ad)) {
            resizeSingleVerticalView(mContentImg, true);
        } else {
            resizeView(mContentImg);
        }
        if (activityRunning(mWeakReferenceActivity.get())) {
            Glide.with(mWeakReferenceActivity.get())
                    .load(ad.mContentImg)
                    .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(mContentImg);
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mContentImg);
        clickViews.add(title);
        clickViews.add(btnSinglePageImg);
        clickViews.add(desc);
        clickViews.add(adContainerImg);

        // The media view id and the image id are passed so the binding call can find those views
        // inside rootView.
        ad.bindViewWithFl(mWeakReferenceActivity.get(), rootView, clickViews, R.id.gdt_media_view, R.id.ad_fl_native_img, ad.adPosItem.getAdPos());
        mNativeAdContainer.removeAllViews();
        // The frame is emptied first, so only this ad's root is shown.
        mNativeAdContainer.addView(rootView);

    }

    /**
     * Renders a video ad in the ad's own root view group, with the page layout inflated directly
     * into it. Image and media views are hidden and the ad's video view goes into the plain video
     * frame. The whole root is the only click view.
     */
    private void showFlVideoAd(boolean isFlipNextPage, CachedNativeAd ad, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        ViewGroup rootView = ad.getRootView(mWeakReferenceActivity.get());
        if (rootView == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_fl_ad_stub);
            mFLAdWrapper = adViewStub.inflate();
        }
        mFLAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout mNativeAdContainer = (FrameLayout) mFLAdWrapper.findViewById(R.id.bv_fl_ad_show_ad_contain);
        LayoutInflater mInflater = mWeakReferenceActivity.get().getLayoutInflater();
        // Inflating with attachToRoot true returns the root itself, so videoAdView is rootView and
        // every lookup below searches the ad's root.
        View videoAdView = mInflater.inflate(R.layout.new_book_view_float_fl_ad_layout, rootView, true);

        TextView btnSinglePageImg = videoAdView.findViewById(R.id.btn_single_page);
        View frendlyDesc = videoAdView.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        CardView adContainerImg = videoAdView.findViewById(R.id.bv_fl_ad_card);
        //来自作者
        AdDeveloperInfoView authorView = adContainerImg.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adContainerImg.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        moveAdContainerLocation(mFLAdWrapper, ad.adPosItem);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainerImg, themeIndex);
        //关闭
        adContainerImg.findViewById(R.id.float_fl_ad_close).setOnClickListener(mOnClickListener);

        //设置按钮
        btnSinglePageImg.setText(ad.getBtnDesc());
        ImageView advertiserLogo = videoAdView.findViewById(R.id.advertiser_logo);
        View adLogo = videoAdView.findViewById(R.id.ad_logo);
        View adView = videoAdView.findViewById(R.id.ad_view);

        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(ad.getAdvertiserLogo());
        ImageView appLogoImg = videoAdView.findViewById(R.id.app_logo);
        String logoUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = ad.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoImg);
            }
        } else {
            appLogoImg.setVisibility(View.GONE);
        }
        TextView title = videoAdView.findViewById(R.id.ad_title);
        title.setText(ad.mDesc);
        TextView desc = videoAdView.findViewById(R.id.ad_desc);

        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(ad.getTitle());
        }
        ImageView mContentImg = videoAdView.findViewById(R.id.ad_fl_native_img);
        mContentImg.setVisibility(View.GONE);
        // Both the image and the media view are hidden; the video is shown only through the plain
        // frame.
        MediaView mediaView = videoAdView.findViewById(R.id.gdt_media_view);
        mediaView.setVisibility(View.GONE);
        FrameLayout nativeVideol = videoAdView.findViewById(R.id.ad_fl_native_video);
        nativeVideol.setVisibility(View.VISIBLE);
        resizeView(nativeVideol);
        nativeVideol.removeAllViews();
        View videoView = ad.getVideoView(mWeakReferenceActivity.get());
        if (videoView != null) {
            nativeVideol.addView(videoView);
        }

        List<View> clickViews = new ArrayList<>();
        clickViews.add(videoAdView);
        // Zero replaces the media view and image ids that showFlImgAd passes.
        ad.bindViewWithFl(mWeakReferenceActivity.get(), videoAdView, clickViews, 0, 0, ad.adPosItem.getAdPos());
        mNativeAdContainer.removeAllViews();
        mNativeAdContainer.addView(rootView);

    }

    private View mGDTAdWrapper;

    // 小图或大图
    private void showCommonGdtNativeAd(boolean isFlipNextPage, CachedNativeAd ad, boolean isForce) {
        // Renders an ad through bindViewWithGDT, which receives the container, the media view and
        // two click lists: the linear body as general click views and the content image in an
        // ImageView list. Binding precedes the media choice, and only image ads are loaded through
        // Glide. A missing activity or ad closes the page.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mGDTAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_gdt_ad_stub);
            mGDTAdWrapper = adViewStub.inflate();
        }
        mGDTAdWrapper.setVisibility(View.VISIBLE);
        NativeAdContainer mNativeAdContainer = mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_container);
        TextView btnSinglePage = mGDTAdWrapper.findViewById(R.id.btn_single_page);
        CardView adContainerImg = (CardView) mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_card);
        View frendlyDesc = mGDTAdWrapper.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        //来自作者
        AdDeveloperInfoView authorView = adContainerImg.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adContainerImg.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        LinearLayout adModelContainerImg = mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_linear);
        moveAdContainerLocation(adModelContainerImg, ad.adPosItem);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainerImg, themeIndex);
        //关闭
        adContainerImg.findViewById(R.id.float_gdt_ad_close).setOnClickListener(mOnClickListener);

        //设置按钮
        btnSinglePage.setText(ad.getBtnDesc());
        ImageView advertiserLogo = mGDTAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mGDTAdWrapper.findViewById(R.id.ad_logo);
        View adView = mGDTAdWrapper.findViewById(R.id.ad_view);

        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(ad.getAdvertiserLogo());
        ImageView appLogoImg = mGDTAdWrapper.findViewById(R.id.app_logo);
        String logoUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = ad.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoImg);
            }
        } else {
            appLogoImg.setVisibility(View.GONE);
        }
        TextView title = mGDTAdWrapper.findViewById(R.id.ad_title);
        title.setText(ad.mDesc);
        TextView desc = mGDTAdWrapper.findViewById(R.id.ad_desc);
        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(ad.getTitle());
        }
        MediaView mNativeVideo = (MediaView) mGDTAdWrapper.findViewById(R.id.ad_gdt_native_video);
        // The media view always gets the 16:9 size, even when it is then hidden for an image ad.
        resizeView(mNativeVideo);
        ImageView contentImg = (ImageView) mGDTAdWrapper.findViewById(R.id.ad_gdt_native_img);
        contentImg.setImageResource(0);

        // Two lists with different element types: only the content image goes into the ImageView
        // list, only the linear body into the general one.
        List<ImageView> clickViews = new ArrayList<>();
        clickViews.add(contentImg);
        List<View> clickViewsAll = new ArrayList<>();
        clickViewsAll.add(adModelContainerImg);

        ad.bindViewWithGDT(mWeakReferenceActivity.get(), mNativeAdContainer, mNativeVideo, clickViewsAll, clickViews, ad.adPosItem.getAdPos());
        if (ad.isNativeVideoAd()) {
            mNativeVideo.setVisibility(View.VISIBLE);
            contentImg.setVisibility(View.GONE);
        } else {
            mNativeVideo.setVisibility(View.GONE);
            contentImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                resizeSingleVerticalView(contentImg, true);
            } else {
                resizeView(contentImg);
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(ad.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(contentImg);
            }
        }
    }

    /**
     * Wrapper for showCommonNativeAd, the fallback renderer used whenever no type-specific branch
     * matches.
     */
    private View mCommonAdWrapper;
    /**
     * Video frame of the generic layout; animOut empties it on both close paths so no video stays
     * attached to a hidden page.
     */
    private ViewGroup mCommonAdVideoContainer;
    /**
     * Video frame of the live layout, reset at each showVerticalLiveAd call.
     */
    private ViewGroup mCsjLiveAdVideoContainer;
    /**
     * Video frame of the newest showUBIXAd child layout; only the instant close path in animOut
     * empties it.
     */
    private FrameLayout mUbixAdVideo;

    /**
     * Generic renderer for the remaining ad types. It fills the shared card, styles the icon as a
     * live badge or a rounded logo, stores the click list as a tag before bindView, then shows the
     * video (if any) or the image. Image ads also get a reward callback that closes the page.
     */
    private void showCommonNativeAd(boolean isFlipNextPage, CachedNativeAd ad, boolean isForce) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (isForce) {
            animIn();
        }

        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }

        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null) {
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mSplashAdWrapper != null) {
            mSplashAdWrapper.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mFLAdWrapper != null) {
            mFLAdWrapper.setVisibility(View.GONE);
        }
        if (mLRAdWrapper != null) {
            mLRAdWrapper.setVisibility(View.GONE);
        }
        if (mOWAdWrapper != null) {
            mOWAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }
        if (mUBIXAdWrapper != null) {
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonAdWrapper == null) {
            ViewStub adViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_common_ad_stub);
            mCommonAdWrapper = adViewStub.inflate();
        }
        mCommonAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout mColumnAdContainer = (FrameLayout) mCommonAdWrapper.findViewById(R.id.bv_common_ad_container);
        View frendlyDesc = mCommonAdWrapper.findViewById(R.id.float_ad_friendly_desc);
        if (frendlyDesc != null) {
            frendlyDesc.setVisibility(View.GONE);
        }
        TextView btnSinglePage = mCommonAdWrapper.findViewById(R.id.btn_single_page);
        // Live-ad indicators in the icon area, switched on or off below according to isLiveAd.
        View liveAdStatus = mCommonAdWrapper.findViewById(R.id.live_ad_status);
        FrameLayout liveAdIconBg = mCommonAdWrapper.findViewById(R.id.live_ad_icon_bg);
        LinearLayout liveAdIconText = mCommonAdWrapper.findViewById(R.id.live_ad_icon_text);
        LinearLayout mAdModelContainer = mCommonAdWrapper.findViewById(R.id.bv_common_ad_linear);
        moveAdContainerLocation(mAdModelContainer, ad.adPosItem);
        CardView adContainer = (CardView) mCommonAdWrapper.findViewById(R.id.bv_common_ad_card);
        //来自作者
        AdDeveloperInfoView authorView = adContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adContainer.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adContainer, themeIndex);
        //关闭
        adContainer.findViewById(R.id.float_ad_close).setOnClickListener(mOnClickListener);
        //设置按钮
        btnSinglePage.setText(ad.getBtnDesc());
        ImageView advertiserLogo = (ImageView) mCommonAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mCommonAdWrapper.findViewById(R.id.ad_logo);
        View adViewMark = mCommonAdWrapper.findViewById(R.id.ad_view);
        View mAdLogo = mCommonAdWrapper.findViewById(R.id.m_advertiser_logo);
        if(mAdLogo != null){
            ViewGroup.LayoutParams layoutParams = mAdLogo.getLayoutParams();
            layoutParams.width = Tools.dipToPixel(15);
            layoutParams.height = Tools.dipToPixel(15);
            mAdLogo.setLayoutParams(layoutParams);
        }

        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adViewMark.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(ad.getAdvertiserLogo());
        ImageView appLogoImg = (ImageView) mCommonAdWrapper.findViewById(R.id.app_logo);
        String iconUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = ad.mContentImg;
        }
        // With an icon URL, the indicators are turned on and the icon becomes a circle for live
        // ads; for other ads the indicators are hidden again and the icon gets rounded corners.
        if (!TextUtils.isEmpty(iconUrl)) {
            appLogoImg.setVisibility(View.VISIBLE);
            liveAdStatus.setVisibility(View.VISIBLE);
            liveAdIconBg.setBackgroundResource(R.drawable.live_ad_icon_bg);
            liveAdIconText.setVisibility(View.VISIBLE);
            if (ad.isLiveAd()) {
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(iconUrl)
                            .transform(new GlideCircleTransform())
                            .into(appLogoImg);
                }
            } else {
                liveAdStatus.setVisibility(View.GONE);
                liveAdIconBg.setBackgroundResource(0);
                liveAdIconText.setVisibility(View.GONE);
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(iconUrl)
                            .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                            .into(appLogoImg);
                }
            }
        }
        TextView title = (TextView) mCommonAdWrapper.findViewById(R.id.ad_title);
        title.setText(ad.mDesc);
        TextView desc = (TextView) mCommonAdWrapper.findViewById(R.id.ad_desc);
        title.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        desc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            desc.setText(R.string.book_view_ad_desc);
        } else {
            desc.setText(ad.getTitle());
        }
        //视频容器
        mCommonAdVideoContainer = mColumnAdContainer.findViewById(R.id.ad_video);
        mCommonAdVideoContainer.removeAllViews();
        ImageView contentImg = (ImageView) mColumnAdContainer.findViewById(R.id.ad_img);

        //设置为空，不显示默认icon
        contentImg.setImageResource(0);
        // The outer frame is made non-clickable, so clicks land on the registered views.
        mColumnAdContainer.setClickable(false);
        // Both branches register the same four views but store them under different tag keys,
        // chosen by isMIAd, and set the tag before bindView.
        if (ad.isMIAd()) {
            List<View> csjClickBtnList = new ArrayList<>();
            csjClickBtnList.add(mCommonAdVideoContainer);
            csjClickBtnList.add(btnSinglePage);
            csjClickBtnList.add(contentImg);
            csjClickBtnList.add(mAdModelContainer);
            mAdModelContainer.setTag(R.id.id_common_click_btn_list, csjClickBtnList);
            ad.bindView(mWeakReferenceActivity.get(), mAdModelContainer, ad.adPosItem.getAdPos());
        } else {
            List<View> csjClickBtnList = new ArrayList<>();
            csjClickBtnList.add(btnSinglePage);
            csjClickBtnList.add(contentImg);
            csjClickBtnList.add(mCommonAdVideoContainer);
            csjClickBtnList.add(mAdModelContainer);
            mAdModelContainer.setTag(R.id.id_csj_btn_list, csjClickBtnList);
            ad.bindView(mWeakReferenceActivity.get(), mAdModelContainer, ad.adPosItem.getAdPos());
        }
        //移除上次添加的视频
        FrameLayout gdtContainer = mColumnAdContainer.findViewById(R.id.id_gdt_ad_container);
        // A video added by an earlier ad has a fixed id, so it can be found and removed here
        // before the new one goes in.
        if(gdtContainer != null){
            View gdtVideo = gdtContainer.findViewById(R.id.id_gdt_float_page_video_ad);
            if(gdtVideo != null){
                gdtContainer.removeView(gdtVideo);
            }
        }

        if (ad.isNativeVideoAd()) {
            View videoView = ad.getVideoView(mWeakReferenceActivity.get());
            if (videoView != null) {
                mCommonAdVideoContainer.setVisibility(View.VISIBLE);
                contentImg.setVisibility(View.GONE);
                //大图
                if (isVerticalAd(ad)) {
                    resizeSingleVerticalView(mCommonAdVideoContainer, true);
                } else {
                    resizeView(mCommonAdVideoContainer);
                }
                // The fixed id marks the new video so the next call can find and remove it.
                videoView.setId(R.id.id_gdt_float_page_video_ad);
                // When the layout has the dedicated container, the video goes there; otherwise it
                // goes into the plain video frame.
                if(gdtContainer != null){
                    gdtContainer.addView(videoView);
                }else {
                    mCommonAdVideoContainer.addView(videoView);
                }

            }
        } else {
            mCommonAdVideoContainer.setVisibility(View.GONE);
            contentImg.setVisibility(View.VISIBLE);
            //大图
            if (isVerticalAd(ad)) {
                resizeSingleVerticalView(contentImg, true);
            } else {
                resizeView(contentImg);
            }
            // Only image ads register the reward callback; completing a reward closes the page at
            // once in the last turn direction.
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd nativeAd) {

                }

                @Override
                public void onAdRewardSuceess() {
                    mAnimDisappear = true;
                    animOut(mIsFlipNextPage);
                }
            });
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(ad.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(contentImg);
            }
        }
    }

    /**
     * Logs a mis-touch event with the ad's code id, advertiser id and position, plus a generated
     * log entry. A null item logs nothing, and any throwable is printed and swallowed, so logging
     * can never break the caller.
     */
    private void recordBottomAdMisTouch(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("adCodeId", adPosItem.getAdnCodeId());
            map.put("adVer", "" + adPosItem.getAdvertiserId());
            map.put("adPos", "" + adPosItem.getAdPos());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_AD_MISTOUCH_STEP_IN", map);
            LogInfoHelper.getInstance().geneLog(adPosItem, "ad_mis_touch_click", "2");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves the card 20 dp up; nothing happens when either argument is null.
     */
    private void moveVertralAdContainerLocation(View mAdContainer, AdInfoBean.AdPosItem adPosItem) {
        if (mAdContainer == null || adPosItem == null) {
            return;
        }
        int dis = Tools.dipToPixel(-20);
        mAdContainer.setTranslationY(dis);
    }


    /**
     * Moves the container 20 dp down; the item is only checked for null and its contents are not
     * read.
     */
    private void moveAdContainerLocation(View mAdContainer, AdInfoBean.AdPosItem adPosItem) {
        if (mAdContainer == null || adPosItem == null) {
            return;
        }
        int dis = Tools.dipToPixel(20);
        mAdContainer.setTranslationY(dis);
    }

    /**
     * True for both vertical image and vertical video formats; renderers use it to pick a portrait
     * box over the 16:9 one.
     */
    private boolean isVerticalAd(CachedNativeAd nativeAd) {
        return nativeAd.isNativeVerticalImgAd() || nativeAd.isNativeVerticalVideoAd();
    }

    /**
     * Gives the card a new rounded background in the theme's ad colour with 6 dp corners. Any
     * exception, such as a theme index outside the colour array, leaves the card's background
     * unchanged.
     */
    private void setLayoutBg(View layout, int themeIndex) {
        try {
            adContainerDrawable = new GradientDrawable();
            adContainerDrawable.setColor(BookTheme.floatADBgColor[themeIndex]);
            adContainerDrawable.setCornerRadius(Tools.dipToPixel(6)); // 设置圆角半径

            if (layout != null) {
                layout.setBackgroundDrawable(adContainerDrawable);
            }
        } catch (Exception e) {
        }
    }

    //延时隐藏单屏广告
    public void hideFloatPageAd() {
        // Closes the page half a second later if it is visible now; animOut checks the state again
        // when the delay ends, so a page hidden meanwhile is left alone.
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


    //音量键上翻页
    public boolean volumeUpFlipPage() {
        // Volume-up handler: returns true to consume the key while a slide runs or the page is
        // visible, and in the second case slides the page right. Returns false only when no page
        // is showing, letting the caller handle the key.
        if (mIsAnimPlaying) {
            return true;
        }
        if (mFloatAdPageContainer != null && mFloatAdPageContainer.getVisibility() == View.VISIBLE) {
            animOut(true);
            return true;
        }
        return false;
    }

    //音量键下翻页
    public boolean volumeDownFlipPage() {
        // Volume-down counterpart: consumes the key in the same cases but slides the page left.
        if (mIsAnimPlaying) {
            return true;
        }
        if (mFloatAdPageContainer != null && mFloatAdPageContainer.getVisibility() == View.VISIBLE) {
            animOut(false);
            return true;
        }
        return false;
    }

    /**
     * Slides the container in from one screen width away over 100 ms, from the right edge for a
     * forward turn and the left edge otherwise. The lock stays set until the configured float-page
     * delay after the slide ends, so early taps or keys cannot close the page.
     */
    private void animIn() {
        if (mFloatAdPageContainer != null && !mIsAnimPlaying) {
            int screenWidth = Tools.getScreenWidth();
            ObjectAnimator anim = ObjectAnimator.ofFloat(mFloatAdPageContainer, "translationX", !mIsFlipNextPage ? -screenWidth : screenWidth, 0);
            anim.setDuration(100);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
            mFloatAdPageContainer.setVisibility(View.VISIBLE);
            mIsAnimPlaying = true;
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The delay comes from the static ad config; with 500 ms, an animOut call 300
                    // ms after the slide ends is still ignored.
                    int floatPageDelay = AdvertisementStaticConfigManager.getInstance().getFloatPageDelay();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsAnimPlaying = false;
                        }
                    }, floatPageDelay);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

    /**
     * Closes the page unless there is no container, a slide is running or the page is already
     * gone. It clears SDK state, cancels the countdown, then either hides the page on the next
     * frame (after a reward) or slides it out over 200 ms. Both paths finish with adDestroy.
     */
    private void animOut(boolean isNextFlip) {
        if (mFloatAdPageContainer == null || mIsAnimPlaying) {
            return;
        }
        if (mFloatAdPageContainer.getVisibility() == View.GONE) {
            Trace.d("页面不见，不用执行翻页逻辑");
            return;
        }
        // SDK state is reset and the read ad marked as not showing before any animation starts.
        BaAdSdk.resetData();
        BaAdSdk.setShowReadAd(false);
        onCancelTimeClose();
        // In hand mode every close slides left, whatever direction the caller asked for.
        if (ToolsPreferences.getPreferences("HandMode", false)) {
            isNextFlip = false;
        }

        // After a reward the page is removed without animation, and the flag is reset so the next
        // close slides normally.
        if (mAnimDisappear) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCommonAdVideoContainer != null) {
                        mCommonAdVideoContainer.removeAllViews();
                    }
                    if (mUbixAdVideo != null) {
                        mUbixAdVideo.removeAllViews();
                    }
                    if (mFloatAdPageContainer != null) {
                        mFloatAdPageContainer.setVisibility(View.GONE);
                    }
                    releaseAnimation();
                    mIsAnimPlaying = false;
                    mAnimDisappear = false;
                    adDestroy();
                }
            });
        } else {
            // The parameter may have been reassigned above, so a final copy is made for the inner
            // class.
            boolean finalIsNextFlip = isNextFlip;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A forward close slides the page to the right edge, any other to the left, by
                    // one screen width.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(mFloatAdPageContainer, "translationX", 0, finalIsNextFlip ? Tools.getScreenWidth() : -Tools.getScreenWidth());
                    anim.setDuration(200);
                    anim.setInterpolator(new AccelerateInterpolator());
                    anim.start();

                    mIsAnimPlaying = true;
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (mCommonAdVideoContainer != null) {
                                mCommonAdVideoContainer.removeAllViews();
                            }
                            if (mFloatAdPageContainer != null) {
                                mFloatAdPageContainer.setVisibility(View.GONE);
                                mFloatAdPageContainer.setTranslationX(0);
                            }
                            releaseAnimation();
                            adDestroy();
                            mIsAnimPlaying = false;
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
        // Runs as soon as animOut is called, before the posted hide or slide has taken place.
        BookRewardVideoDialogHelper.getInstance().bookViewFloatAdVisible(false);
    }

    /**
     * Destroys and clears both ad slots, pauses and hides the last VideoView from showJDNativeAd,
     * and hides the wrapper of showBKBRAd after emptying its video frame. Both showSingleAd and
     * the end of animOut call it, so every close and every new show begin from a released ad.
     */
    private void adDestroy() {
        if (mOldNativeAd != null) {
            mOldNativeAd.adDestroy();
            mOldNativeAd = null;
        }
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }
        if (mJDVideoView != null) {
            if (mJDVideoView.isPlaying()) {
                mJDVideoView.pause();
            }
            mJDVideoView.setVisibility(View.GONE);

        }

        if(mBKBRCommonAdWrapper != null){
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
            FrameLayout adxAdVideo = mBKBRCommonAdWrapper.findViewById(R.id.adx_ad_video);
            if(adxAdVideo != null){
                adxAdVideo.removeAllViews();
            }
        }

    }

    /**
     * Sets a 16:9 box whose width is the screen width minus 70 dp: if that width is 1010 px, the
     * height is 1010 × 0.5625 = 568.1, stored as 568. Null views are skipped.
     */
    private static void resizeView(View view) {
        if(view != null){
            int width = Tools.getScreenWidth() - Tools.dipToPixel(70);
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = (int) (width * (9 / 16f));
        }
    }

    /**
     * Makes the view as wide as resizeView would and 1.77 times as tall: a 1010 px width gives a
     * height of 1787. When centring is asked for, the params are replaced with FrameLayout params
     * of CENTER gravity, which take effect only inside a FrameLayout.
     */
    private void resizeVerticalBigView(View view, boolean isCenter) {
        if (view == null) {
            return;
        }
        int width = Tools.getScreenWidth() - Tools.dipToPixel(70);
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = (int) (width * 1.77);
        if(!isCenter){
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Uses the 16:9 height that resizeView would give and derives the width from it by the fixed
     * factor: a 1010 px width gives a height of 568 and a width of 568 × 0.64044946 = 363.8,
     * stored as 363. Centring works as in resizeVerticalBigView.
     */
    private void resizeSingleVerticalView(View view, boolean isCenter) {
        if (view == null) {
            return;
        }
        int width = Tools.getScreenWidth() - Tools.dipToPixel(70);
        int height = (int) (width * (9 / 16f));
        view.getLayoutParams().width = (int) ((float) (height) * 0.64044946f);
        view.getLayoutParams().height = height;
        if(!isCenter){
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Forwards the host's resume to the ad in mNativeAd only, not to the ad in mOldNativeAd.
     */
    public void floatPageResume() {
        if (mNativeAd != null) {
            mNativeAd.adResume();
        }
    }

    /**
     * Forwards the host's pause to the ad in mNativeAd only.
     */
    public void floatPagePause() {
        if (mNativeAd != null) {
            mNativeAd.adPause();
        }
    }

    public void rewardPageResume() {

    }

    public void rewardPageDestroy() {

    }

    /**
     * True only while the container exists and is visible; a page that is sliding out still counts
     * as visible until the slide ends.
     */
    public boolean floatPageVisible() {
        if (mFloatAdPageContainer == null) {
            return false;
        }

        if (mFloatAdPageContainer.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Destroys both ads and drops the activity and container references, so later show, close and
     * key calls return early. The countdown is cancelled and nulled so it cannot fire afterwards;
     * the inflated wrappers stay referenced by their fields.
     */
    public void releaseFloatAd() {

        if (mOldNativeAd != null) {
            mOldNativeAd.adDestroy();
            mOldNativeAd = null;
        }
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }

        mWeakReferenceActivity = null;
        mFloatAdPageContainer = null;
        if (mCountDownTimer != null) {
            onCancelTimeClose();
            mCountDownTimer = null;
        }
    }

    /**
     * Used before every Glide call and requires the activity to be neither finishing nor
     * destroyed.
     */
    private boolean activityRunning(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    /**
     * Destroys only the ad in mNativeAd; the ad in mOldNativeAd and the page state are untouched.
     */
    public void latestDisplayAdDestroy() {
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }
    }

    /**
     * Builds a vertical shake of 5 px each way: each 50 ms run reverses direction, and five
     * repeats give six runs, about 300 ms in all. It returns at once when the config switch is
     * off, and cancels any earlier shake before replacing it. The result is stored in mAnimation.
     */
    private void showAnimation() {
        boolean animationSwitch = AdvertisementStaticConfigManager.getInstance().getNewFloatRewardVideoAnimationSwitch();
        if (!animationSwitch) {
            return;
        }

        if (mAnimation != null) {
            mAnimation.cancel();
        }

        mAnimation = new TranslateAnimation(0f, 0f, -5f, 5f);
        mAnimation.setDuration(50);
        mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(5);

        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Clears the cancelled flag so the next onCancelTimeClose really stops the timer, then starts
     * the countdown unless releaseFloatAd has nulled the timer.
     */
    private void onStartTimeClose() {
        mCancelled = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    /**
     * Cancels the countdown once; later calls only log until onStartTimeClose clears the flag, and
     * a nulled timer is skipped.
     */
    private void onCancelTimeClose() {
        if (mCancelled) {
            Trace.d("任务取消过");
            return;
        }
        Trace.d("任务取消了");
        mCancelled = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Public close that slides the page left, following the same checks as any other animOut call.
     */
    public void closeFloatAd() {
        animOut(false);
    }

    /**
     * Cancels and drops the shake animation; both close paths in animOut call it.
     */
    private void releaseAnimation() {
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
    }


}
