/*
 * Shows one full-page advertisement as a floating layer over the book reading view, slides it in
 * and out, and turns the page when it leaves. A caller passes a CachedAd to showSinglePageAd. That
 * method inflates the shared page once, and showSingleAd then picks one renderer from the ad's
 * type flags. Each renderer hides the other wrapper layouts that have been inflated, fills its own
 * with title, description, logos and an image or video, and binds the ad for clicks; AdMisTouchDB
 * decides per ad position whether the whole card or only its inner views count as the ad. animIn
 * and animOut share mIsAnimPlaying and mIsFlipNextPage: these block overlapping transitions and
 * choose the slide direction and which FloatAdListener page-flip callback fires. A reward-video or
 * open-VIP entry under the ad, a five-second auto-close for splash-style ads, and lifecycle hooks
 * that pause, resume and destroy the current ad complete the flow, with delayed work posted to a
 * main-looper Handler.
 */
package com.welvodor.breader.bookview.view.ad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ba.read.sdk.BaAdSdkData;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.LimitUserManager;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adpermission.ApkInfoHelper;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks.RewardVideoTask;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookViewOpenVipEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.OpenVipEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.RewardVideoEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.view.widget.MoveInterceptRelativeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import androidx.cardview.widget.CardView;
import com.bumptech.glide.Glide;
import com.welvodor.breader.commonlib.advertisement.LiveAdStyleManager;
import com.welvodor.breader.commonlib.advertisement.adhelper.BookRewardVideoDialogHelper;
import com.welvodor.breader.commonlib.advertisement.adn.csjad.CsjNativeAd;
import com.welvodor.breader.commonlib.advertisement.cache.FloatAdCache;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.model.LiveAdData;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;
import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import com.ubixnow.adtype.nativead.api.UMNNativeAdView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.utils.AdSplashUtils;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import java.util.Map;
/**
 * 正文单屏广告
 */
public class NewFloatAdViewManager {



    /**
     * Callbacks to the host reading screen. animOut fires flipForward or flipBack from the
     * direction the ad came in and the direction it leaves, and adIn and adOut bracket each
     * appearance. taskFinish follows a completed reward video or a BKBR reward callback. closeAd
     * and openVipDialog are called from the VIP texts handled in mOnClickListener.
     */
    public interface FloatAdListener {
        void closeAd(String type);
        void flipForward();
        void flipBack();
        void openVipDialog();
        void taskFinish();
        void videoComplete(int videoProgress, int videoAllTime);
        void adIn();
        void adOut();
    }

    /**
     * Length of the auto-close countdown in milliseconds: 5 * 1000 = 5000. A splash-style ad
     * therefore slides out on its own five seconds after showFloatSplashAd starts the timer,
     * unless animOut cancels it first.
     */
    private static final int TIME_CLOSE = 5 * 1000;

    /**
     * Holds the rounded background built by the latest setLayoutBg call. Each call builds a new
     * drawable, so this field only refers to the card styled most recently.
     */
    GradientDrawable adContainerDrawable;
    /**
     * When true, the next animOut hides the page at once instead of sliding it, and the posted
     * hide block resets the flag to false. closeFloatAd, the reward-video success callback and the
     * BKBR reward callback set it.
     */
    private boolean mAnimDisappear;
    /**
     * Bounce animation for the reward button. showAnimation rebuilds it and releaseAnimation
     * cancels and clears it; animationRunnable only starts it while it is non-null.
     */
    private TranslateAnimation mAnimation;
    /**
     * Blocks overlapping transitions. It is set when an in or out slide starts and cleared when
     * the out slide ends, or a configured delay after the in slide ends. While it is true, animIn
     * and animOut return at once and both volume-key methods consume the key without turning the
     * page.
     */
    private boolean mIsAnimPlaying;
    private LinearLayout mRewardAdBtn;
    private TextView mRewardAdBtnDesc;
    private ImageView mRewardAdIcon;
    private LinearLayout mRewardAdBtnLay;
    private View mRewardAdContainer;
    /**
     * Root of the floating page, inflated once from a ViewStub in initContainerView. While it is
     * null, animIn, animOut and hideFloatPageAd do nothing; releaseFloatAd sets it back to null.
     */
    private View mFloatAdPageContainer;
    private WeakReference<Activity> mWeakReferenceActivity;
    private BaAdSdkData mAdSdkData;
    /**
     * Native ad that most recently went through showSingleAd. adDestroy destroys and clears it at
     * the start of the next display and at the end of each exit in animOut.
     */
    private CachedNativeAd mOldNativeAd;
    /**
     * Ad currently on screen. showSinglePageAd destroys the previous one before replacing it, and
     * the lifecycle methods forward pause, resume and destroy to it. animOut destroys and clears
     * it once the page has left.
     */
    private CachedAd mNativeAd;
    private LinearLayout mVipLay;
    private LinearLayout mVipLayClick;
    private TextView mVipTip;
    private TextView mVipTitle;
    /**
     * True when the ad was inserted while turning forward. animIn uses it for the side the page
     * slides in from, and animOut combines it with the exit direction to choose the flip callback.
     * The one-argument showSinglePageAd reuses the stored value.
     */
    private boolean mIsFlipNextPage;
    private AdInfoBean.AdPosItem mAdPosItem;
    /**
     * Set once onCancelTimeClose has cancelled the countdown, so a repeated cancel only logs;
     * onStartTimeClose clears it again.
     */
    private boolean mCancelled = false;
    private RelativeLayout mOpenVipRal;
    private RelativeLayout mOpenVipRalBg;
    private TextView mOpenVipTvContent;
    private TextView mOpenVipTvTip;

    /**
     * Bound to the main looper, so the delayed closes, the deferred splash binding and the
     * reward-button bounce loop all run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each wrapper field below holds the inflated result of one ViewStub inside the floating page.
     * A ViewStub replaces itself in the hierarchy when inflated and cannot be found again. Each
     * stub is therefore inflated on first use and the result kept here, and later displays only
     * toggle the wrapper's visibility.
     */
    private View mCsjExpressAdWrapper;
    private View mGDTAdWrapper;
    private View mJDAdWrapper;
    /**
     * VideoView from the layout that showJDNativeAd inflates on each call, so it is reassigned
     * every time. adDestroy pauses it if it is playing and hides it.
     */
    private VideoView mJDVideoView;
    private View mCsjLiveAdWrapper;
    private View mLenovoAdWrapper;
    private View mXiaoMiAdWrapper;
    private View mOWAdWrapper;
    /**
     * Video frame from the layout that showUBIXAd inflates on each call; it is emptied when the
     * page disappears without sliding.
     */
    private FrameLayout mUbixAdVideo;
    private ViewGroup mCsjLiveAdVideoContainer;
    private View mSplashAdWrapper;
    /**
     * True from the moment a splash-style ad is laid out until animOut runs. The splash close
     * callback slides the page out only while this is still true, so a close that arrives after
     * the page has already left does not flip again.
     */
    private boolean mSplashShow = false;
    private View mUBIXAdWrapper;
    private View mLRAdWrapper;
    /**
     * Video frame of the common layout. Both animOut paths empty it so that a previous ad's video
     * view does not stay attached.
     */
    private ViewGroup mCommonAdVideoContainer;
    private View mCommonAdWrapper;
    private View mBKBRCommonAdWrapper;
    private View mCommonBwtAdWrapper;
    private View mVIVOAdWrapper;
    private View mFLAdWrapper;
    /**
     * Host callbacks; releaseFloatAd sets this to null.
     */
    private FloatAdListener mListener;

    /**
     * Counts down TIME_CLOSE in 1000 ms steps and does nothing per tick. When it finishes, it
     * slides the ad out as a forward exit. Only onStartTimeClose starts it, and releaseFloatAd
     * drops it.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(TIME_CLOSE, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            Trace.d("任务完成");
            // Passing false fires flipForward when mIsFlipNextPage is false; when it is true, no
            // flip callback fires.
            animOut(false);
        }
    };

    /**
     * Shared click handler for the reward button, the open-VIP texts, the free-ad VIP text, the
     * plain close text, the privacy link and every per-layout close button. It branches on the
     * view id and always ends by reporting the click to SensorsDataAutoTrackHelper, including on
     * the early return when the activity is gone.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.float_reward_video_btn) {
                // Clears the exposure count with false here; the open-VIP branch clears it with
                // true. What the flag means is defined by RewardVideoManager.
                RewardVideoManager.getInstance().clearExposureNum(false);
                if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RewardVideoEvent.trackRewardVideoClickEvent("正文单屏底部");
                // Loads a reward video with a fixed slot number. Success makes the page disappear
                // without sliding and then reports taskFinish to the host.
                RewardVideoManager.getInstance().loadVideo(493, mWeakReferenceActivity.get(),
                        new RewardVideoManager.VideoCallback() {
                    @Override
                    public void isSuccess() {
                        mAnimDisappear = true;
                        // Passing mIsFlipNextPage as isBack means a flip still fires on success:
                        // true gives flipBack and false gives flipForward, unless HandMode forces
                        // isBack to false.
                        animOut(mIsFlipNextPage);
                        if (mListener != null) {
                            mListener.taskFinish();
                        }
                    }
                });
            }else if (id == R.id.float_open_vip_tv_tip || id == R.id.float_open_vip_tv_content) {
                // Open-VIP path: clears the exposure count with true, logs the click and lets the
                // host open its VIP dialog.
                RewardVideoManager.getInstance().clearExposureNum(true);
                BookViewOpenVipEvent.trackFloatOpenVipClick();
                if (mListener != null) {
                    mListener.openVipDialog();
                }
            }else if (id == R.id.tv_vip_free_ad) {
                if (mListener != null) {
                    // Records a task check with a fixed task number, then asks the host to close
                    // ads. With no listener attached, the click only reaches the analytics call at
                    // the end.
                    RewardVideoTask.getInstance().checkTask(46);
                    mListener.closeAd("floatAdClose");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_CLOSE_AD");
                }
            }else if (id == R.id.tv_close_ad) {
                // The plain close text slides the ad out as a forward exit.
                animOut(false);
            }else if (id == R.id.ad_user_privacy_click) {
                // Only native feed ads are cast to read mApkPrivacyAgreement. For other ad kinds,
                // or an empty agreement, the click has no effect.
                if (mNativeAd != null && mNativeAd.isNativeFeedAd()) {
                    CachedNativeAd cachedNativeAd = (CachedNativeAd) mNativeAd;
                    if (!TextUtils.isEmpty(cachedNativeAd.mApkPrivacyAgreement)) {
                        ApkInfoHelper.showApkPrivacyDialog(mWeakReferenceActivity.get(), cachedNativeAd.mApkPrivacyAgreement);
                    }
                }
            }else if(id == R.id.float_ad_close || id == R.id.float_gdt_ad_close
                    || id == R.id.float_ad_zk_close|| id == R.id.float_csj_express_ad_close
                    || id == R.id.float_lenovo_ad_close|| id == R.id.float_jd_ad_close|| id == R.id.float_bkbr_ad_close
                || id == R.id.float_ad_close_xiaomi || id == R.id.float_lr_ad_close
                || id == R.id.book_view_splash_close|| id == R.id.float_csj_ad_close
                || id == R.id.float_vivo_ad_close|| id == R.id.float_ow_ad_close
                || id == R.id.float_fl_ad_close|| id == R.id.float_ubix_ad_close
                || id == R.id.vertical_float_ad_close){
                // Every close button of every renderer ends up here: an analytics event is logged
                // with a fixed type and the ad slides out as a forward exit.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "正文单屏");
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_DIALOG_EXCEPTION", hashMap);
                animOut(false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    // 显示激励视频按钮并播放入场动画
    Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing after releaseAnimation has cleared mAnimation. That ends the loop that
            // showAnimation's end listener keeps re-posting every 2000 ms.
            if (mRewardAdBtn != null && mAnimation != null) {
                mRewardAdBtn.setVisibility(View.VISIBLE);
                mRewardAdBtn.startAnimation(mAnimation);
            }
        }
    };

    /**
     * Keeps only a weak reference to the activity. Each show path checks it and either returns or
     * slides the page away once it has been cleared.
     */
    public NewFloatAdViewManager(WeakReference<Activity> weakReferenceActivity, FloatAdListener listener) {
        this.mWeakReferenceActivity = weakReferenceActivity;
        this.mListener = listener;
    }

    /**
     * On the first call, inflates the floating page and wires its views; later calls only reapply
     * the theme text colours and the reward-entry visibility. Both paths then refresh the reward
     * or open-VIP entry, background, night mask and VIP tip colours. The activity layout must
     * contain new_book_view_float_ad_viewstub, and nothing happens once the activity reference is
     * gone.
     */
    private void initContainerView() {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (mFloatAdPageContainer == null) {
            // The ViewStub is replaced by its layout when inflated, so this branch runs once; a
            // non-null mFloatAdPageContainer records that it has happened.
            mFloatAdPageContainer = ((ViewStub) mWeakReferenceActivity.get().findViewById(R.id.new_book_view_float_ad_viewstub)).inflate();
            final ViewStub rewardAdContainerViewStub = mFloatAdPageContainer.findViewById(R.id.float_reward_video_ad_container_style_base);
            // The reward entry stub is inflated once, in the same step as the page, so
            // mRewardAdContainer exists whenever mFloatAdPageContainer does.
            mRewardAdContainer = rewardAdContainerViewStub.inflate();
            mRewardAdBtnDesc = mFloatAdPageContainer.findViewById(R.id.float_reward_video_btn_desc);
            mRewardAdIcon = mFloatAdPageContainer.findViewById(R.id.float_reward_video_icon);
            mRewardAdBtn = mFloatAdPageContainer.findViewById(R.id.float_reward_video_btn);
            mRewardAdBtnLay = mFloatAdPageContainer.findViewById(R.id.float_reward_video_lay);
            mVipLay = mFloatAdPageContainer.findViewById(R.id.float_ad_vip_lay);
            mVipLayClick = mFloatAdPageContainer.findViewById(R.id.float_ad_vip_lay_click);
            mVipTip = mFloatAdPageContainer.findViewById(R.id.float_ad_vip_tip);
            mVipTitle = mFloatAdPageContainer.findViewById(R.id.float_ad_vip_title);
            mOpenVipRal = mFloatAdPageContainer.findViewById(R.id.float_open_vip_ral);
            mOpenVipRalBg = mFloatAdPageContainer.findViewById(R.id.open_vip_ral);
            mOpenVipTvContent = mFloatAdPageContainer.findViewById(R.id.float_open_vip_tv_content);
            mOpenVipTvContent.setOnClickListener(mOnClickListener);
            mOpenVipTvTip = mFloatAdPageContainer.findViewById(R.id.float_open_vip_tv_tip);
            mOpenVipTvTip.setOnClickListener(mOnClickListener);
            initVipLayClick();
            mVipTip.setText(CommonStaticConfigManager.getInstance().getFloatAdVipTip());
            mRewardAdBtn.setOnClickListener(mOnClickListener);
            // The reward entry is shown only when a SIM card is ready and the user is not limited;
            // hideRewardButton applies the same rule again when an ad is displayed.
            if (Tools.simCardReady() && !LimitUserManager.getInstance().userLimit()) {
                mRewardAdContainer.setVisibility(View.VISIBLE);
            } else {
                mRewardAdContainer.setVisibility(View.GONE);
            }

            // The theme index defaults to 1. In night mode, index 0 of the BookTheme colour and
            // icon arrays is used instead, so index 0 acts as the night entry of those arrays.
            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            if (ThemeManager.getInstance().isNight()) {
                mRewardAdBtnDesc.setTextColor(BookTheme.floatADTxtColor[0]);
                mOpenVipTvContent.setTextColor(BookTheme.floatADTxtColor[0]);
                if (mRewardAdIcon != null) {
                    mRewardAdIcon.setImageResource(BookTheme.floatADIcon[0]);
                }
            } else {
                mRewardAdBtnDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
                mOpenVipTvContent.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
                if (mRewardAdIcon != null) {
                    mRewardAdIcon.setImageResource(BookTheme.floatADIcon[themeIndex]);
                }
            }

            // A sideways move on this layout calls onOut with a flip direction, which ends in the
            // same animOut as the close buttons and the half-screen taps.
            MoveInterceptRelativeLayout floatLayout = mFloatAdPageContainer.findViewById(R.id.rv_content);
            setFloatAdPageParams(floatLayout);
            floatLayout.setTouchListener(new MoveInterceptRelativeLayout.TouchListener() {
                @Override
                public void onOut(boolean isFilpNext) {
                    animOut(isFilpNext);
                }
            });
        }else {
            // The views already exist, so only the colours and the reward visibility are
            // refreshed, picking up any theme or night change since the last display.
            final int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            if (ThemeManager.getInstance().isNight()) {
                mRewardAdBtnDesc.setTextColor(BookTheme.floatADTxtColor[0]);
                mOpenVipTvContent.setTextColor(BookTheme.floatADTxtColor[0]);
                if (mRewardAdIcon != null) {
                    mRewardAdIcon.setImageResource(BookTheme.floatADIcon[0]);
                }
            } else {
                mRewardAdBtnDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
                mOpenVipTvContent.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
                if (mRewardAdIcon != null) {
                    mRewardAdIcon.setImageResource(BookTheme.floatADIcon[themeIndex]);
                }
            }
            if (Tools.simCardReady() && !LimitUserManager.getInstance().userLimit()) {
                mRewardAdContainer.setVisibility(View.VISIBLE);
            } else {
                mRewardAdContainer.setVisibility(View.GONE);
            }
        }
        // Runs on both paths and may override the visibility just set: it can hide the reward
        // container or swap in the open-VIP layout.
        initFloatRewardAdBtn();
        // A BookTheme background resource takes priority; -1 means there is none, so the plain
        // theme colour is used.
        int bgId = BookTheme.getBgId();
        if (bgId != -1) {
            mFloatAdPageContainer.setBackgroundResource(bgId);
        } else {
            mFloatAdPageContainer.setBackgroundColor(BookTheme.getBgColor());
        }
        // Night mode here is read from preferences rather than from ThemeManager. It controls the
        // mask overlay and the dimmer VIP tip colours.
        boolean aBoolean = ToolsPreferences.getPreferences("SettingThemeNight", false);
        mFloatAdPageContainer.findViewById(R.id.night_mask).setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        if (aBoolean) {
            mVipTip.setBackgroundResource(R.drawable.new_book_view_float_vip_tv_bg_night);
            mVipTip.setTextColor(Color.parseColor("#B3FF5204"));
            mVipTitle.setTextColor(Color.parseColor("#B3E39B68"));
        } else {
            // In day mode, theme index 7 has its own tip drawable and colours; every other index
            // shares the default pair.
            if (ToolsPreferences.getPreferences("KeyThemeIndex", 1) == 7) {
                mVipTip.setBackgroundResource(R.drawable.new_book_view_float_vip_tv_bg_them7);
                mVipTip.setTextColor(Color.parseColor("#FF5204"));
                mVipTitle.setTextColor(Color.parseColor("#E39B68"));
            } else {
                mVipTip.setBackgroundResource(R.drawable.new_book_view_float_vip_tv_bg);
                mVipTip.setTextColor(Color.parseColor("#FF5A00"));
                mVipTitle.setTextColor(Color.parseColor("#9E5400"));
            }
        }
    }

    /**
     * Lifts the floating page above the bottom banner. The bottom margin is the larger of 55 dp
     * and the stored banner height: a stored 40 gives 55 dp, a stored 70 gives 70 dp. The layout's
     * params are cast to FrameLayout.LayoutParams, so its parent must be a FrameLayout.
     */
    private void setFloatAdPageParams(MoveInterceptRelativeLayout floatLayout) {
        if (floatLayout == null) {
            return;
        }
        // 55 is both the lower bound and the default returned when no banner height has been
        // stored.
        int realHeight = 55;
        int bannerHeight =  BKPreference.getPreferences("KEY_CURRENT_BOTTOM_AD_HEIGHT", 55);
        if (bannerHeight > realHeight) {
            realHeight = bannerHeight;
        }
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatLayout.getLayoutParams();
        layoutParams.bottomMargin = Tools.dipToPixel(realHeight);
        floatLayout.setLayoutParams(layoutParams);
    }

    /**
     * A click on the VIP area opens the VIP screen with a source tag and a fixed request code,
     * then logs the click. Nothing opens once the activity reference has been cleared.
     */
    private void initVipLayClick() {
        mVipLayClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                RouterHelper.startVipActivity(mWeakReferenceActivity.get(), "source_float_ad_vip", 2000);
                OpenVipEvent.trackFloatAdVipClickEvent();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    /**
     * 关闭浮层广告
     */
    public void closeFloatAd() {
        // Disappears without sliding and passes mIsFlipNextPage as the exit direction, so a
        // forward insertion fires flipBack and a backward one fires flipForward, unless HandMode
        // suppresses the back direction.
        mAnimDisappear = true;
        animOut(mIsFlipNextPage);
    }

    /**
     * Re-runs the reward or open-VIP decision without rebuilding the page. initContainerView must
     * already have run, because mRewardAdContainer and the other entry views are used directly.
     */
    public void refreshFloatRewardAd() {
        initFloatRewardAdBtn();
    }

    /**
     * Decides what sits under the ad. Force-check mode, or a true ad total switch, hides the
     * reward container. When the reward entrance is off, the current views are left untouched.
     * Otherwise either the open-VIP layout or the bouncing reward button is shown, never both.
     */
    private void initFloatRewardAdBtn() {
        if (CommonStaticConfigManager.getInstance().isForceCheck()) {
            mRewardAdContainer.setVisibility(View.GONE);
            return;
        }
        // A true value from getAdTotalSwitch hides the reward entry here, before the entrance
        // check can show anything.
        if (CommonDataCenter.getInstance().getAdTotalSwitch()) {
            mRewardAdContainer.setVisibility(View.GONE);
            return;
        }
        // Returns without changing any visibility, so whatever initContainerView set just before
        // stays in effect.
        if (!RewardVideoManager.getInstance().isShowEntrance()) {
            return;
        }
        if (RewardVideoManager.getInstance().isShowOpenVipLayout()) {
            // Stops any pending bounce restart and the running bounce from the reward branch
            // before hiding that button, so the loop does not keep animating a hidden view.
            if (mHandler != null) {
                mHandler.removeCallbacks(animationRunnable);
            }
            if (mAnimation != null) {
                mAnimation.cancel();
            }
            mRewardAdBtnLay.setVisibility(View.GONE);
            if (ThemeManager.getInstance().isNight()) {
                mOpenVipRalBg.setBackgroundResource(R.mipmap.float_open_vip_tip);
                mOpenVipTvTip.setTextColor(Color.parseColor("#ffffff"));
            } else {
                mOpenVipRalBg.setBackgroundResource(R.mipmap.float_open_vip_tip);
                mOpenVipTvTip.setTextColor(Color.parseColor("#ffffff"));
            }
            mOpenVipRal.setVisibility(View.VISIBLE);
            BookViewOpenVipEvent.trackFloatOpenVipExposureEvent();
            String text = AdvertisementStaticConfigManager.getInstance().getNewFloatAdOpenVipContent();
            String floatAdOpenVipTip = AdvertisementStaticConfigManager.getInstance().getNewFloatAdOpenVipTip();
            // Adding a String to the Spanned returned by Html.fromHtml produces a plain String, so
            // only the text of the configured HTML reaches the view, followed by a " >" marker.
            mOpenVipTvContent.setText(Html.fromHtml(text) + " >");
            mOpenVipTvTip.setText(floatAdOpenVipTip);
        } else {
            // The reward branch hides the open-VIP layout, so the two entries are never visible
            // together.
            mOpenVipRal.setVisibility(View.GONE);
            mRewardAdBtnLay.setVisibility(View.VISIBLE);
            String name = AdvertisementStaticConfigManager.getInstance().getNewFloatAdRewardVideoName();
            mRewardAdBtnDesc.setText(Html.fromHtml(name) + " >");
            // Starts the periodic bounce only if the config switch allows it.
            showAnimation();
        }
    }

    /**
     * 加载广告
     **/
    public void showSinglePageAd(CachedAd nativeAd, boolean isFlipNextPage) {
        // Stored before the null check, so the animOut(false) below decides the flip with the new
        // direction.
        mIsFlipNextPage = isFlipNextPage;
        // A null ad closes any page still showing and stops here, before anything is inflated or
        // destroyed.
        if (nativeAd == null) {
            animOut(false);
            return;
        }

        //销毁并置空旧的广告数据
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }
        mNativeAd = nativeAd;
        // From here on mNativeAd owns the new ad; the old one has already been destroyed above.
        Trace.d("加载广告数据：" + mNativeAd);
        // An ad already shown once is not shown again: it is swapped for the cached book ad from
        // FloatAdViewDisplayWrapper, and the ad that was passed in is not destroyed here.
        if (mNativeAd.isShow()) {
            mNativeAd = FloatAdViewDisplayWrapper.getInstance().getBookCacheAd();
            Trace.d("加载广告数据：广告展示过了");
        }
        // Marked as shown before display, so a later call with the same object takes the swap
        // branch above.
        mNativeAd.setIsShow(true);
        initContainerView();

        // true requests the slide-in animation for a fresh display.
        showSingleAd(isFlipNextPage, mNativeAd, true);

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_VIEW_FLOAT_AD_PAGE", "adType", "Single");
        // Tells the reward-dialog helper that the floating ad is visible; animOut later sends
        // false.
        BookRewardVideoDialogHelper.getInstance().bookViewFloatAdVisible(true);
    }

    //展示复用，不带入场动画
    public void showSinglePageAd(CachedAd ad) {
        // Unlike the two-argument overload, this one neither checks nor sets the shown flag, keeps
        // the stored direction and never animates in. The container is prepared first so that the
        // renderer can find its stubs.
        initContainerView();
        //销毁并置空旧的广告数据
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }
        mNativeAd = ad;
        // The ad is re-rendered in place, with the flip direction of the previous display.
        showSingleAd(mIsFlipNextPage, ad, false);
    }

    /**
     * Central dispatch. It hides the VIP area, runs adDestroy for the previous native ad and
     * mJDVideoView, then picks one renderer from the ad's type flags. The checks run in order, so
     * an ad matching several flags goes to the first matching branch. Splash ads have their own
     * path, and ads that are neither splash nor native feed are closed at once. The method ends by
     * telling FloatBottomMisTouchLink the page is displayed, the counterpart of hideFloatPage in
     * animOut.
     */
    private void showSingleAd(boolean isFlipNextPage, CachedAd ad, boolean isAnim) {
        Trace.d("展示整整的广告" + ad);
        mVipLay.setVisibility(View.GONE);
        adDestroy();
        // A missing activity or ad slides any visible page away instead of showing an empty one.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        // Splash ads skip the native-ad bookkeeping below, so they never become mOldNativeAd.
        if (ad.isSplashAd()) {
            showFloatSplashAd(isFlipNextPage, ad, isAnim);
        } else if (ad.isNativeFeedAd()) {
            final CachedNativeAd nativeAd = (CachedNativeAd) ad;
            mOldNativeAd = nativeAd;
            // A click on a feed ad asks FloatAdCache to preload the next floating ad. Several
            // renderers call setClickListener again on the same ad after this.
            mOldNativeAd.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    FloatAdCache.getInstance().preloadFloatAdInternal();
                }
            });
            // isGDTNativeAd is tested before every other flag, so it takes priority over all later
            // branches.
            if(mOldNativeAd.isGDTNativeAd()){
                showCommonGdtNativeAd(isFlipNextPage, nativeAd, isAnim);
            }else if (nativeAd.isVIVOAd()) {
                showVIVOAd(isFlipNextPage, nativeAd, isAnim);
            } else if (nativeAd.isLenovoAd()) {
                showLenovoNativeAd(isFlipNextPage, nativeAd, isAnim);
            } else if (nativeAd.isJDAd()) {
                showJDNativeAd(isFlipNextPage, nativeAd, isAnim);
            } else if (nativeAd.isUBIXAd()){
                showUBIXAd(isFlipNextPage, nativeAd, isAnim);
            }else if (nativeAd.isBKBRAd()){
                showBKBRAd(isFlipNextPage, nativeAd, isAnim);
            }else if (nativeAd.isBKFlAd()){
                // Only the video and big-image forms of this ad kind have a renderer here.
                if (nativeAd.isNativeVideoAd()) {
                    showFlVideoAd(isFlipNextPage,nativeAd,isAnim);
                }else {
                    // 大图模式
                    if (nativeAd.isNativeBigImgAd()) {
                        showFlImgAd(isFlipNextPage,nativeAd,isAnim);
                    }
                }
            }else if (nativeAd.isBKLrAd()){
                showLrAd(isFlipNextPage,nativeAd, isAnim);
            }else if (nativeAd.isBKOWAd()){
                showOWAd(isFlipNextPage,nativeAd, isAnim);
            }else if (nativeAd.isMIAd()) {
                showXiaoMiNativeAd(isFlipNextPage, nativeAd, isAnim);
            } else if (nativeAd.isBwtAd()) {
                showBwtNativeAd(isFlipNextPage, nativeAd, isAnim);
            } else if (nativeAd.isCSJNativeAd()) {
                // Banner- or draw-rendered ads of this family use the live style only when
                // needDisplayLiveAdStyle agrees, and otherwise use the common layout.
                if (ad.isBannerRenderingAd() || ad.isDrawRenderingAd()) {
                    boolean needDisplayLive = needDisplayLiveAdStyle(nativeAd);
                    if (needDisplayLive) {
                        showVerticalLiveAd(isFlipNextPage, nativeAd, isAnim);
                    } else {
                        showCommonNativeAd(isFlipNextPage, nativeAd, isAnim);
                    }
                } else {
                    // Any other ad of this family is a CsjNativeAd. A non-null mRenderView means
                    // it arrives pre-rendered and goes to the express renderer.
                    CsjNativeAd csjNativeAd = (CsjNativeAd) nativeAd;
                    if (csjNativeAd.mRenderView != null) {
                        showCsjExpressAd(isFlipNextPage, nativeAd, isAnim);
                    } else {
                        //判断是否展示直播广告样式
                        boolean needDisplayLive = needDisplayLiveAdStyle(nativeAd);
                        if (needDisplayLive) {
                            showVerticalLiveAd(isFlipNextPage, nativeAd, isAnim);
                        } else {
                            showCommonNativeAd(isFlipNextPage, nativeAd, isAnim);
                        }
                    }
                }
            } else {
                // Any other native feed ad falls back to the common layout.
                showCommonNativeAd(isFlipNextPage, nativeAd, isAnim);
            }
        } else {
            // Ads that are neither splash nor native feed have no renderer, so any open page is
            // slid away.
            animOut(false);
        }
        // Runs on every path through this method, including the ones that just closed the page.
        FloatBottomMisTouchLink.getInstance().displayFloatPage();
    }

    /**
     * The live style is used only when all three conditions hold: the ad is a live ad, it is
     * vertical, and LiveAdStyleManager currently allows the style. For example, a vertical live ad
     * refused by the manager returns false and gets the common layout.
     */
    private boolean needDisplayLiveAdStyle(CachedNativeAd ad) {
        boolean isliveAd = ad.isLiveAd();
        boolean isVertical = ad.isVerticalAd();
        boolean canDisplay = LiveAdStyleManager.getInstance().needDisplayLiveAdStyle();
        Trace.d("直播广告== ：adcodeid：" + ad.adPosItem.getAdnCodeId() + ",是否是直播广告：" + isliveAd
                + ",是否是竖版广告：" + isVertical + ",是否满足限制直播样式条件：" + canDisplay);
        return isliveAd && isVertical && canDisplay;
    }

    /**
     * Renders the vertical live-stream card. It inflates its wrapper once and places media sized
     * for a tall or 9:16 frame. setLiveAdData fills the avatar, nickname and viewer line. Clicks
     * are bound either to the whole container or to the card, depending on the mis-touch rule, and
     * exposures go to LiveAdStyleManager in both modes.
     */
    private void showVerticalLiveAd(boolean isFlipNextPage, final CachedNativeAd ad, boolean isAnim) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            return;
        }
        // Stored before animIn so the slide starts from the correct side.
        mIsFlipNextPage = isFlipNextPage;
        if (isAnim) {
            animIn();
        }
        // Hides the other wrappers so that only the live card shows; wrappers never inflated are
        // still null and are skipped.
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
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
        }
        // The stub is inflated only on the first live ad; later calls reuse mCsjLiveAdWrapper.
        if (mCsjLiveAdWrapper == null) {
            ViewStub viewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_live_ad_stub);
            mCsjLiveAdWrapper = viewStub.inflate();
        }
        mCsjLiveAdWrapper.setVisibility(View.VISIBLE);

        // The card and container are looked up again on each call because their content changes
        // per ad.
        FrameLayout adContainer = mCsjLiveAdWrapper.findViewById(R.id.bv_common_ad_container);
        CardView cardView = mCsjLiveAdWrapper.findViewById(R.id.bv_common_ad_card);
        // Vertical cards are raised by 20 dp, half the 40 dp used for the other layouts.
        moveVertralAdContainerLocation(cardView, ad.adPosItem);
        final AdDeveloperInfoView adDeveloperInfoView = cardView.findViewById(R.id.float_ad_author_view);
        final AdDeveloperPrivacyView adDeveloperPrivacyView = cardView.findViewById(R.id.float_ad_privacy_view);
        adDeveloperInfoView.setVisibility(View.GONE);
        adDeveloperPrivacyView.setVisibility(View.GONE);
        // The developer and privacy rows are hidden by default and shown only for ads that carry
        // APK info, in white text.
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            adDeveloperPrivacyView.setVisibility(View.VISIBLE);
            adDeveloperInfoView.updateFontColor(R.color.white);
            adDeveloperInfoView.setData(ad.mApkInfo);
            adDeveloperPrivacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }

        // The card background follows the current reading theme; setLayoutBg ignores any failure.
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(cardView, themeIndex);

        View adClose = cardView.findViewById(R.id.vertical_float_ad_close);
        adClose.setOnClickListener(mOnClickListener);

        mCsjLiveAdVideoContainer = adContainer.findViewById(R.id.vertical_ad_video);
        // Removes the previous ad's video view, so the frame holds at most one video.
        mCsjLiveAdVideoContainer.removeAllViews();
        final ImageView adImage = adContainer.findViewById(R.id.vertical_ad_img);
        // Clears the previous ad's image, so it does not show while the new one loads.
        adImage.setImageResource(0);
        ImageView csjAdLogo = mCsjLiveAdWrapper.findViewById(R.id.advertiser_logo);
        csjAdLogo.setVisibility(View.VISIBLE);
        // Every ad in this layout shows its advertiser logo resource in the corner.
        csjAdLogo.setImageResource(ad.getAdvertiserLogo());

        if (ad.isNativeVideoAd()) {
            // When getVideoView returns null, nothing is added and the image stays empty.
            final View adView = ad.getVideoView(mWeakReferenceActivity.get());
            if (adView != null) {
                mCsjLiveAdVideoContainer.setVisibility(View.VISIBLE);
                adImage.setVisibility(View.GONE);
                // Vertical videos size the whole card with resizeVerticalBigView (height 1.77
                // times the width); other videos get the 9:16 frame on the video container only.
                if (isVerticalAd(ad)) {
                    resizeVerticalBigView(cardView, true);
                } else {
                    resizeView(mCsjLiveAdVideoContainer);
                }
                mCsjLiveAdVideoContainer.addView(adView);
            }

        } else {
            mCsjLiveAdVideoContainer.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                resizeVerticalBigView(adImage, true);
            } else {
                resizeView(adImage);
            }
            // Images load only while the activity is neither finishing nor destroyed, with only
            // the top corners rounded, radius 6 and margin 0.
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(ad.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(adImage);
            }
        }
        // Runs for video and image ads alike, filling the avatar, nickname and viewer line.
        setLiveAdData(mCsjLiveAdWrapper, ad);
        // couldMisAdTouch picks the click area. When true, the reward entry is hidden and the
        // outer container, including the click stub, is bound, so any tap on it counts as an ad
        // click. When false, only the card and its media are bound.
        boolean isCouldMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);
        hideRewardButton(isCouldMisAdTouch);
        if (isCouldMisAdTouch) {
            adContainer.setClickable(true);
            final View btnStubView = mCsjLiveAdWrapper.findViewById(R.id.view_click_stub);
            List<View> viewList = new ArrayList<>();
            viewList.add(mCsjLiveAdVideoContainer);
            viewList.add(adImage);
            viewList.add(cardView);
            viewList.add(adContainer);
            viewList.add(btnStubView);
            // The click views are stored as a tag under id_csj_btn_list on the same view that
            // bindView receives.
            adContainer.setTag(R.id.id_csj_btn_list, viewList);
            ad.bindView(mWeakReferenceActivity.get(), adContainer, ad.adPosItem.getAdPos());
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(ad.adPosItem);
                    // Closing is delayed 100 ms so the ad handles the click before the page slides
                    // out as a forward exit.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }

                @Override
                public void onExposure(CachedNativeAd ad) {
                    LiveAdStyleManager.getInstance().recordLiveAdExposure();
                }
            });
        } else {
            //不能误点
            adContainer.setClickable(false);
            // Outside mis-touch mode the click stub is still part of the list, but the outer
            // container is left out and stays non-clickable.
            final View btnStubView = mCsjLiveAdWrapper.findViewById(R.id.view_click_stub);
            List<View> viewList = new ArrayList<>();
            viewList.add(mCsjLiveAdVideoContainer);
            viewList.add(adImage);
            viewList.add(cardView);
            viewList.add(btnStubView);
            // The tag moves to the card, because the card is the view bound in this mode.
            cardView.setTag(R.id.id_csj_btn_list, viewList);
            ad.bindView(mWeakReferenceActivity.get(), cardView, ad.adPosItem.getAdPos());
            // Clicks need no extra handling in this mode; only exposures are reported so the
            // live-style limit in LiveAdStyleManager keeps counting.
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onExposure(CachedNativeAd ad) {
                    LiveAdStyleManager.getInstance().recordLiveAdExposure();
                }

                @Override
                public void onClick(CachedNativeAd ad) {

                }
            });
        }
    }

    /**
     * Fills the live header. The nickname falls back to the ad title when empty, and the avatar
     * falls back to the ad icon URL when empty; both are drawn as circles. Without live data the
     * viewer-count line is hidden; with it, the count is followed by a fixed suffix. Images load
     * only while the activity is alive.
     */
    private void setLiveAdData(View liveAdWrapper, CachedNativeAd ad) {
        LiveAdData liveAdData = ad.mLiveAdData;
        ImageView liveAdAvater = liveAdWrapper.findViewById(R.id.live_ad_avatar);
        TextView liveAdNickname = liveAdWrapper.findViewById(R.id.live_ad_nickname);
        TextView liveAdWatchCount = liveAdWrapper.findViewById(R.id.liva_ad_watch_count);
        if (liveAdData == null) {
            liveAdWatchCount.setVisibility(View.GONE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(ad.mIconUrl)
                        .transform(new GlideCircleTransform())
                        .into(liveAdAvater);
            }
            liveAdNickname.setText(ad.mTitle);

        } else {
            String nickName = liveAdData.getNickname();
            if (TextUtils.isEmpty(nickName)) {
                liveAdNickname.setText(ad.mTitle);
            } else {
                liveAdNickname.setText(nickName);
            }
            String avatarUrl = liveAdData.getAvatarUrl();
            if (TextUtils.isEmpty(avatarUrl)) {
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get())
                            .load(ad.mIconUrl)
                            .transform(new GlideCircleTransform())
                            .into(liveAdAvater);
                }
            } else {
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get())
                            .load(avatarUrl)
                            .transform(new GlideCircleTransform())
                            .into(liveAdAvater);
                }
            }
            liveAdWatchCount.setText(liveAdData.getWatchCount() + "人看直播·来自抖音");
        }
    }

	// 显示UBiX广告
    private void showUBIXAd(boolean flipPage, CachedNativeAd cacheNativeAd, boolean firstTime) {
        // Renders the showUBIXAd card. The card is inflated fresh on each call and passed to
        // bindViewWithUBIX together with the outer container, which returns a UMNNativeAdView.
        // firstTime requests the slide-in. A missing activity or ad returns without closing any
        // page.
        if (null == mWeakReferenceActivity || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (null == cacheNativeAd) {
            return;
        }
        // Direction is stored before animIn, which reads it for the starting side.
        mIsFlipNextPage = flipPage;
        if (firstTime) {
            animIn();
        }
        // 隐藏其他容器
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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
        // The wrapper is created on first use; the child card inside it is rebuilt on every call.
        if (null == mUBIXAdWrapper) {
            ViewStub viewStub = (ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_ubix_ad_stub);
            mUBIXAdWrapper = viewStub.inflate();
        }
        mUBIXAdWrapper.setVisibility(View.VISIBLE);

        // The outer container is handed to the binding call instead of receiving the card
        // directly.
        FrameLayout ubixAdContainer = (FrameLayout) mUBIXAdWrapper.findViewById(R.id.bv_ubix_ad_container);

        // 加载广告布局
        ViewGroup ubixWrapper = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get())
                .inflate(R.layout.new_book_view_float_ubix_child_ad_layout, null);
		// A new child layout is inflated on every call, so nothing from the previous ad remains in
		// these views.
		final TextView btnSinglePage = (TextView) ubixWrapper.findViewById(R.id.btn_single_page);
        final LinearLayout ubixAdContainerLL = (LinearLayout) ubixWrapper.findViewById(R.id.bv_ubix_child_ad_linear);
        final LinearLayout ubixForceAdContainerLL = (LinearLayout) ubixWrapper.findViewById(R.id.bv_ubix_child_force_ad_container);
        final CardView ubixAdCard = (CardView) ubixWrapper.findViewById(R.id.bv_ubix_ad_card);

        AdDeveloperInfoView adAuthorInfoView = (AdDeveloperInfoView) ubixAdCard.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = (AdDeveloperPrivacyView) ubixAdCard.findViewById(R.id.float_ad_privacy_view);
        // 先隐藏开发者信息和隐私视图，有APK信息时再显示
        adAuthorInfoView.setVisibility(View.GONE);
        // The developer and privacy rows stay hidden unless the ad carries APK info.
        adPrivacyView.setVisibility(View.GONE);
        if (cacheNativeAd.mApkInfo != null) {
            adAuthorInfoView.setVisibility(View.VISIBLE);
            adPrivacyView.setVisibility(View.VISIBLE);
            adAuthorInfoView.updateFontColor(R.color.white);
            adAuthorInfoView.setData(cacheNativeAd.mApkInfo);
            adPrivacyView.setData(mWeakReferenceActivity, cacheNativeAd.mApkInfo);
        }

        final int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        // The card background is taken from the current theme index.
        setLayoutBg(ubixAdCard, themeIndex);
        View closeView = ubixAdCard.findViewById(R.id.float_ubix_ad_close);
        closeView.setOnClickListener(mOnClickListener);

        // 设置广告按钮文案
        btnSinglePage.setText(cacheNativeAd.getBtnDesc());

        // 设置广告标识
        final ImageView advertiserLabelIV = (ImageView) ubixWrapper.findViewById(R.id.advertiser_logo);
        final View adLabelView = ubixWrapper.findViewById(R.id.ad_logo);
        final View adLabelTextView = ubixWrapper.findViewById(R.id.ad_view);
        // When present, the advertiser logo slot is fixed at 15 x 15 dp.
        final View mAdvertiserLogo = ubixWrapper.findViewById(R.id.m_advertiser_logo);
        if(mAdvertiserLogo != null){
            ViewGroup.LayoutParams layoutParams = mAdvertiserLogo.getLayoutParams();
            layoutParams.width = Tools.dipToPixel(15);
            layoutParams.height = Tools.dipToPixel(15);
            mAdvertiserLogo.setLayoutParams(layoutParams);
        }
        // The ad label, label text and advertiser logo are always shown in this card.
        advertiserLabelIV.setVisibility(View.VISIBLE);
        adLabelView.setVisibility(View.VISIBLE);
        adLabelTextView.setVisibility(View.VISIBLE);

        advertiserLabelIV.setImageResource(cacheNativeAd.getAdvertiserLogo());
        // 加载广告图标
        ImageView appLogoIV = (ImageView) ubixWrapper.findViewById(R.id.app_logo);
        // The app icon falls back to the content image URL. If both are empty, the icon view keeps
        // the visibility it has in the layout.
        String iconUrl = cacheNativeAd.mIconUrl;
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = cacheNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            appLogoIV.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(iconUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoIV);
            }
        }
    	// 广告标题
        TextView adTitleTV = (TextView) ubixWrapper.findViewById(R.id.ad_title);
        // The fields cross over: mDesc fills the title view, and getTitle fills the description
        // view below, with a fixed string resource when it is empty.
        adTitleTV.setText(cacheNativeAd.mDesc);
        // 广告描述
        TextView adDescTV = (TextView) ubixWrapper.findViewById(R.id.ad_desc);
        // 设置字体颜色
        adTitleTV.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        // Both texts use the day colour for the theme index; this card has no night-specific
        // branch.
        adDescTV.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        // 文案控制一下长度，不要超过ICON前的长度
        adDescTV.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        // 加载广告描述
        if (TextUtils.isEmpty(cacheNativeAd.getTitle())) {
            // A fixed string resource stands in for an empty ad title.
            adDescTV.setText(R.string.book_view_ad_desc);
        } else {
            adDescTV.setText(cacheNativeAd.getTitle());
        }

        // The image and video frame come from the freshly inflated card, so mUbixAdVideo is
        // reassigned each time.
        ImageView mAdImgView = (ImageView) ubixWrapper.findViewById(R.id.ubix_ad_img);
        mUbixAdVideo = (FrameLayout) ubixWrapper.findViewById(R.id.ubix_ad_video);
        // getVideoView is called before isNativeVideoAd is checked. The returned view is detached
        // from any former parent before being added, since a view can have only one parent.
        View videoView = cacheNativeAd.getVideoView(mUbixAdVideo);
        if (cacheNativeAd.isNativeVideoAd() && videoView != null) {
        	// 设置视频广告播放器
        	mUbixAdVideo.setVisibility(View.VISIBLE);
        	mAdImgView.setVisibility(View.GONE);
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            mUbixAdVideo.addView(videoView);
        }  else {
        	// Image path: taken when the ad is not a video ad or no video view was returned; the
        	// image is sized to the 9:16 frame.
        	mAdImgView.setVisibility(View.VISIBLE);
        	mUbixAdVideo.setVisibility(View.GONE);
        	resizeView(mAdImgView);
        	if (activityRunning(mWeakReferenceActivity.get())) {
        		Glide.with(mWeakReferenceActivity.get())
	                .load(cacheNativeAd.mContentImg)
	                .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
	                .into(mAdImgView);
        	}	        
        }

		// Both modes stretch the force container to the full screen height; only in mis-touch mode
		// is it clickable and included in the click list.
		boolean mistouch = AdMisTouchDB.getInstance().couldMisAdTouch(cacheNativeAd.adPosItem);
		hideRewardButton(mistouch);
		if(mistouch){
            ubixForceAdContainerLL.setClickable(true);
            // 绑定广告
            List<View> ubixClickViews = new ArrayList<>();
            ubixClickViews.add(btnSinglePage);
            ubixClickViews.add(mAdImgView);
            ubixClickViews.add(mUbixAdVideo);
            ubixClickViews.add(ubixForceAdContainerLL);
            ubixClickViews.add(ubixAdContainerLL);
            ViewGroup.LayoutParams lLayoutParams = ubixForceAdContainerLL.getLayoutParams();
            lLayoutParams.height = Tools.getScreenHeight();
            ubixForceAdContainerLL.setLayoutParams(lLayoutParams);
            // In mis-touch mode both the force container and the linear block are click views, so
            // taps almost anywhere on the card reach the ad.
            cacheNativeAd.bindViewWithUBIX(mWeakReferenceActivity.get(), ubixClickViews,
                    ubixAdContainer, ubixWrapper, cacheNativeAd.adPosItem.getAdPos());
            // A click records the click time and a mis-touch event, then slides the page out
            // forward after 100 ms.
            cacheNativeAd.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    // 更新点击时间
                    AdMisTouchDB.getInstance().updateClickTime();
                    // 记录误触
                    recordBottomAdMisTouch(ad.adPosItem);
                    // 误触点击后延迟关闭广告
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
		}else{
		    // The force container is still stretched but is no longer clickable, so taps on it
		    // pass to the touch handler below.
		    ubixForceAdContainerLL.setClickable(false);
            List<View> ubixClickViews = new ArrayList<>();
            ubixClickViews.add(btnSinglePage);
            ubixClickViews.add(mAdImgView);
            ubixClickViews.add(mUbixAdVideo);
            ubixClickViews.add(ubixAdContainerLL);
            ViewGroup.LayoutParams lLayoutParams = ubixForceAdContainerLL.getLayoutParams();
            lLayoutParams.height = Tools.getScreenHeight();
            ubixForceAdContainerLL.setLayoutParams(lLayoutParams);
            final UMNNativeAdView ubixAdView = cacheNativeAd.bindViewWithUBIX(mWeakReferenceActivity.get(), ubixClickViews,
                    ubixAdContainer, ubixWrapper, cacheNativeAd.adPosItem.getAdPos());
            // Outside mis-touch mode the returned ad view consumes every touch. Releasing on the
            // left half of the screen exits with isBack true, and on the right half with false. On
            // a 1080 px wide screen, for example, a release at x = 300 gives animOut(true) and at
            // x = 800 gives animOut(false).
            if (ubixAdView != null) {
                // 点击广告外区域时按左右半屏决定关闭方向
                ubixAdView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (motionEvent.getX() < Tools.getScreenWidth() / 2) {
                                animOut(true);
                            } else {
                                animOut(false);
                            }
                        }
                        // Returning true consumes every touch, including the down and move events
                        // before the release.
                        return true;
                    }
                });
            } else {
                // Without an ad view to hold the touch handler, the page is closed.
                animOut(false);
            }
		}
    }

	// 显示小米广告
    private void showXiaoMiNativeAd(boolean flipPage, CachedNativeAd cacheNativeAd, boolean firstTime) {
        // Renders the showXiaoMiNativeAd card in its wrapper, inflated on first use. It is
        // image-only, sized for a vertical image or a 9:16 frame, and its text block is raised 40
        // dp. In mis-touch mode the whole container is bound and a click closes the page after 100
        // ms; otherwise only the inner linear layout is bound.
        if (null == mWeakReferenceActivity || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (null == cacheNativeAd) {
            return;
        }
        // Direction is stored before animIn so the page enters from the correct side.
        mIsFlipNextPage = flipPage;
        if (firstTime) {
            animIn();
        }

        // 隐藏其他容器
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
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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
        // 将广告ViewStub转换为展开的View
        if (null == mXiaoMiAdWrapper) {
            // The stub is inflated on the first call only; this wrapper persists and is reused.
            ViewStub viewStub = (ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_xiaomi_ad_stub);
            mXiaoMiAdWrapper = viewStub.inflate();
        }
        mXiaoMiAdWrapper.setVisibility(View.VISIBLE);

        // The outer container is the click target in mis-touch mode; the linear layout below is
        // the target otherwise.
        FrameLayout adContainer = (FrameLayout) mXiaoMiAdWrapper.findViewById(R.id.bv_xiaomi_ad_container);
		final TextView btnSinglePage = (TextView) mXiaoMiAdWrapper.findViewById(R.id.btn_single_page);

        // 移动广告控件位置
        final LinearLayout adContainerLL = (LinearLayout) mXiaoMiAdWrapper.findViewById(R.id.bv_xiaomi_ad_linear);
        // The text and media block is raised 40 dp.
        moveAdContainerLocation(adContainerLL, cacheNativeAd.adPosItem);

        final CardView adCard = (CardView) mXiaoMiAdWrapper.findViewById(R.id.bv_xiaomi_ad_card);
        final TextView friendlyDescTV = (TextView) mXiaoMiAdWrapper.findViewById(R.id.float_ad_friendly_desc);
        // The night flag from preferences picks colour index 0 for the friendly description only;
        // the title and description further down always use the theme index.
        boolean mIsNightTheme = ToolsPreferences.getPreferences("SettingThemeNight", false);
        final int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adCard, themeIndex);
        View closeView = adCard.findViewById(R.id.float_ad_close_xiaomi);
        closeView.setOnClickListener(mOnClickListener);
        // 设置friendlyDescTV字体颜色，夜间模式用第一种颜色，否则跟随主题颜色
        if (mIsNightTheme) {
            if (friendlyDescTV != null) {
                friendlyDescTV.setTextColor(BookTheme.floatADTxtColor[0]);
            }
        } else {
            if (friendlyDescTV != null) {
                friendlyDescTV.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
            }
        }

        // 设置广告按钮文案
        btnSinglePage.setText(cacheNativeAd.getBtnDesc());

        // 设置广告标识
        final ImageView advertiserLabelIV = (ImageView) mXiaoMiAdWrapper.findViewById(R.id.advertiser_logo);
        final View adLabelView = mXiaoMiAdWrapper.findViewById(R.id.ad_logo);
        final View adLabelTextView = mXiaoMiAdWrapper.findViewById(R.id.ad_view);
        final View mAdvertiserLogo = mXiaoMiAdWrapper.findViewById(R.id.m_advertiser_logo);
        if(mAdvertiserLogo != null){
            ViewGroup.LayoutParams layoutParams = mAdvertiserLogo.getLayoutParams();
            layoutParams.width = Tools.dipToPixel(15);
            layoutParams.height = Tools.dipToPixel(15);
            mAdvertiserLogo.setLayoutParams(layoutParams);
        }
        advertiserLabelIV.setVisibility(View.VISIBLE);
        adLabelView.setVisibility(View.VISIBLE);
        adLabelTextView.setVisibility(View.VISIBLE);

        // The advertiser logo resource is set on each display because this wrapper is reused
        // across ads.
        advertiserLabelIV.setImageResource(cacheNativeAd.getAdvertiserLogo());
        // 加载广告图标
        ImageView appLogoIV = (ImageView) mXiaoMiAdWrapper.findViewById(R.id.app_logo);
        // The icon URL falls back to the content image URL when empty; with no URL at all, the
        // icon keeps its previous state.
        String iconUrl = cacheNativeAd.mIconUrl;
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = cacheNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            appLogoIV.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(iconUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoIV);
            }
        }
    	// 广告标题
        TextView adTitleTV = (TextView) mXiaoMiAdWrapper.findViewById(R.id.ad_title);

        // mDesc fills the title view, and getTitle fills the description view with a fixed
        // fallback string.
        adTitleTV.setText(cacheNativeAd.mDesc);
        // 广告描述
        TextView adDescTV = (TextView) mXiaoMiAdWrapper.findViewById(R.id.ad_desc);
        // 设置字体颜色
        adTitleTV.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        adDescTV.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        // 文案控制一下长度，不要超过ICON前的长度
        adDescTV.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        // 加载广告描述
        if (TextUtils.isEmpty(cacheNativeAd.getTitle())) {
            adDescTV.setText(R.string.book_view_ad_desc);
        } else {
            adDescTV.setText(cacheNativeAd.getTitle());
        }

        // 加载图片
        ImageView mAdImgView = (ImageView) adContainer.findViewById(R.id.ad_img);
        // The previous ad's image is cleared because the wrapper persists between ads.
        mAdImgView.setImageResource(0);
        mAdImgView.setVisibility(View.VISIBLE);
        // 按广告图片方向调整尺寸
        if (isVerticalAd(cacheNativeAd)) {
            // Vertical images get the narrow frame from resizeSingleVerticalView; the others get
            // the 9:16 frame.
            resizeSingleVerticalView(mAdImgView, true);
        } else {
            resizeView(mAdImgView);
        }
        if (activityRunning(mWeakReferenceActivity.get())) {
        	Glide.with(mWeakReferenceActivity.get())
	            .load(cacheNativeAd.mContentImg)
	            .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
	            .into(mAdImgView);
        }

        boolean mistouch = AdMisTouchDB.getInstance().couldMisAdTouch(cacheNativeAd.adPosItem);
        hideRewardButton(mistouch);
		// In mis-touch mode the reward entry is hidden and every click on the outer container
		// records the mis-touch and closes the page after 100 ms.
		if(mistouch){
	        adContainer.setClickable(true);
            // Binds the full outer container in mis-touch mode.
            cacheNativeAd.bindViewWithXiaoMi(mWeakReferenceActivity.get(), adContainer, cacheNativeAd.adPosItem.getAdPos());
			cacheNativeAd.setClickListener(new INativeAdClickListener() {
				@Override
				public void onClick(CachedNativeAd ad) {
					// 更新点击时间
					AdMisTouchDB.getInstance().updateClickTime();
					// 记录误触
					recordBottomAdMisTouch(ad.adPosItem);
					// 误触点击后延迟关闭广告
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							animOut(false);
						}
					}, 100);
				}
			});
		} else {
	        // Outside mis-touch mode the container is made non-clickable and only the inner linear
	        // layout is bound, so no close-on-click listener is set.
	        adContainer.setClickable(false);
            // 绑定广告
            cacheNativeAd.bindViewWithXiaoMi(mWeakReferenceActivity.get(), adContainerLL, cacheNativeAd.adPosItem.getAdPos());
		}
    }

    /**
     * 显示BKBR广告
     */
    private void showBKBRAd(boolean isNextPage, CachedNativeAd ad, boolean isAnim) {
        // Renders the BKBR card. A first click listener reacts to a reward callback by
        // disappearing and reporting taskFinish; in mis-touch mode it is set again with a listener
        // that also records the mis-touch and closes after 100 ms. Media is set after binding, and
        // a video view replaces the image when one is available.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }

        if (ad == null) {
            return;
        }

        // Stored before animIn so the slide starts from the correct side.
        mIsFlipNextPage = isNextPage;

        if (isAnim) {
            animIn();
        }

        // Hides the other inflated wrappers before this one is shown.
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

        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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
        if (null != mXiaoMiAdWrapper) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }

        if (null != mCsjLiveAdWrapper) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        // The wrapper is inflated on the first BKBR ad and reused afterwards; adDestroy hides it
        // and empties its video frame.
        if (mBKBRCommonAdWrapper == null) {
            ViewStub viewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_bkbr_ad_stub);
            mBKBRCommonAdWrapper = viewStub.inflate();
        }
        mBKBRCommonAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout adContainer = (FrameLayout) mBKBRCommonAdWrapper.findViewById(R.id.bv_bkbr_ad_container);
        TextView btn_single_page = mBKBRCommonAdWrapper.findViewById(R.id.btn_single_page);

        LinearLayout adLayout = mBKBRCommonAdWrapper.findViewById(R.id.bv_bkbr_ad_linear);
        // The text and media block is raised 40 dp.
        moveAdContainerLocation(adLayout, ad.adPosItem);

        CardView adCard = mBKBRCommonAdWrapper.findViewById(R.id.bv_bkbr_ad_card);
        FrameLayout adVideo = mBKBRCommonAdWrapper.findViewById(R.id.adx_ad_video);



        AdDeveloperInfoView authorView = adCard.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adCard.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        // The developer and privacy rows are shown only for ads with APK info.
        if (null != ad.mApkInfo) {
            authorView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        int theme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);

        //卡片背景颜色
        setLayoutBg(adCard, theme);

        // This card's close button goes through the shared handler, which logs and slides the page
        // out forward.
        adCard.findViewById(R.id.float_bkbr_ad_close).setOnClickListener(mOnClickListener);

        btn_single_page.setText(ad.getBtnDesc());

        //顶部广告相关布局部分显示
        ImageView advertiserLogoView = mBKBRCommonAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mBKBRCommonAdWrapper.findViewById(R.id.ad_logo);
        View adView = mBKBRCommonAdWrapper.findViewById(R.id.ad_view);

        advertiserLogoView.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        // The logo resource comes from the ad itself, so it changes per advertiser.
        int logo = ad.getAdvertiserLogo();
        advertiserLogoView.setImageResource(logo);
        ImageView appLogoView = (ImageView) mBKBRCommonAdWrapper.findViewById(R.id.app_logo);
        // The icon falls back to the content image URL when the icon URL is empty.
        String iconUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = ad.mContentImg;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            appLogoView.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(iconUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(appLogoView);
            }
        }

        TextView adTitle = (TextView) mBKBRCommonAdWrapper.findViewById(R.id.ad_title);
        // The fields cross over: mDesc goes into the title view, and getTitle goes into the
        // description view.
        String title = ad.mDesc;
        adTitle.setText(title);

        TextView adDesc = (TextView) mBKBRCommonAdWrapper.findViewById(R.id.ad_desc);

        adTitle.setTextColor(BookTheme.floatADTxtColor[theme]);
        adDesc.setTextColor(BookTheme.floatADTxtColor[theme]);
        // The description width is capped at the screen width minus 110 dp; if 110 dp converts to
        // 330 px on a 1080 px screen, the cap is 750 px.
        adDesc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            adDesc.setText(R.string.book_view_ad_desc);
        } else {
            adDesc.setText(ad.getTitle());
        }



        // The old image is cleared because this wrapper is reused for the next BKBR ad.
        ImageView contentImg = (ImageView) adContainer.findViewById(R.id.br_ad_img);
        contentImg.setImageResource(0);
        contentImg.setVisibility(View.VISIBLE);
        // Vertical images get the narrow frame; others get the 9:16 frame.
        if (isVerticalAd(ad)) {
            resizeSingleVerticalView(contentImg, true);
        } else {
            resizeView(contentImg);
        }

        // Set before binding, so the reward callback is in place in both modes; clicks do nothing
        // here.
        ad.setClickListener(new INativeAdClickListener() {
            @Override
            public void onClick(CachedNativeAd ad) {

            }

            @Override
            public void onAdRewardSuceess() {
                // A reward disappears without sliding and exits with mIsFlipNextPage as isBack, so
                // a flip callback still fires.
                mAnimDisappear = true;
                animOut(mIsFlipNextPage);

                if (null != mListener) {
                    mListener.taskFinish();
                }
            }
        });

        // Decides both the reward-entry visibility and which view is bound.
        boolean isCouldAdMis = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);

        hideRewardButton(isCouldAdMis);

        if (isCouldAdMis) {
            // In mis-touch mode the outer container becomes clickable and joins the click views.
            adContainer.setClickable(true);
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(btn_single_page);
            viewList.add(contentImg);
            viewList.add(adLayout);
            viewList.add(adVideo);
            viewList.add(adContainer);
            // The outer container is the bound root in this mode.
            ad.bindViewWithBKBR(mWeakReferenceActivity.get(), adContainer, viewList, ad.adPosItem.getAdPos());

            // The listener repeats the reward handling so it is kept when this second listener is
            // set.
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    //记录广告点击时间
                    AdMisTouchDB.getInstance().updateClickTime();

                    recordBottomAdMisTouch(ad.adPosItem);
                    //点击后退出动画
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);

                }

                @Override
                public void onAdRewardSuceess() {
                    mAnimDisappear = true;
                    animOut(mIsFlipNextPage);

                    if (null != mListener) {
                        mListener.taskFinish();
                    }
                }
            });
        } else {
            // Outside mis-touch mode the outer container stays non-clickable and the linear layout
            // is the bound root.
            adContainer.setClickable(false);

            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(btn_single_page);
            viewList.add(contentImg);
            viewList.add(adVideo);
            viewList.add(adLayout);
            ad.bindViewWithBKBR(mWeakReferenceActivity.get(), adLayout, viewList, ad.adPosItem.getAdPos());
        }

        // Old video views are removed before this ad's view is added; adDestroy and the splash
        // path also empty this frame.
        adVideo.removeAllViews();
        // Video is attached after binding, and only when getVideoView returns a view; otherwise
        // the frame stays empty while the image stays visible.
        if (ad.isNativeVideoAd()) {
            //视频广告
            View videoView = ad.getVideoView(mWeakReferenceActivity.get());
            Trace.d("videoView:" + videoView);
            if (videoView != null) {
                adVideo.setVisibility(View.VISIBLE);
                contentImg.setVisibility(View.GONE);
                adVideo.addView(videoView);
            }
        } else {
            //非视频广告显示图片
            adVideo.setVisibility(View.GONE);
            contentImg.setVisibility(View.VISIBLE);

            // Images load only while the activity is alive.
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(contentImg);
            }
        }

    }

    /** 显示广告 */
    private void showJDNativeAd(boolean isNextPage, final CachedNativeAd favoriteNativeAd, boolean isOnPageSelectedTriggerAd) {
        // Renders the showJDNativeAd card, inflated fresh on each call and placed in the container
        // after bindViewWithJD. The third flag requests the slide-in. The VideoView stored in
        // mJDVideoView is the one adDestroy pauses. Outside mis-touch mode, taps on the card use
        // the left or right half of the screen to pick the exit direction.
        if ((mWeakReferenceActivity != null) && (mWeakReferenceActivity.get() != null)
                && (favoriteNativeAd != null)) {
            // Stored before animIn, which reads it for the starting side.
            mIsFlipNextPage = isNextPage;
            if (isOnPageSelectedTriggerAd) {
                animIn();
            }

            // 隐藏其他广告视图
            if (mGDTAdWrapper != null) {
                mGDTAdWrapper.setVisibility(View.GONE);
            }
            if (mVIVOAdWrapper != null) {
                mVIVOAdWrapper.setVisibility(View.GONE);
            }
            if (mCommonAdWrapper != null) {
                mCommonAdWrapper.setVisibility(View.GONE);
            }
            if (mCommonBwtAdWrapper != null) {
                mCommonBwtAdWrapper.setVisibility(View.GONE);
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

            // Only the outer wrapper comes from a stub; the card inside it is inflated below on
            // every call.
            if (mJDAdWrapper == null) {
                ViewStub viewStub = (ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_jd_ad_stub);
                mJDAdWrapper = viewStub.inflate();
            }

            mJDAdWrapper.setVisibility(View.VISIBLE);

            // 查找view
            FrameLayout adContainer = mJDAdWrapper.findViewById(R.id.bv_jd_ad_container);
            LayoutInflater layoutInflater = LayoutInflater.from(mWeakReferenceActivity.get());
            // A fresh card per ad means no listener or image carries over from the previous ad.
            ViewGroup floatAdView = (ViewGroup)layoutInflater.inflate(R.layout.new_book_view_float_jd_child_ad_layout, null);
            FrameLayout forceAdContainer = floatAdView.findViewById(R.id.bv_jd_child_force_ad_container);
            TextView singlePageBtn = floatAdView.findViewById(R.id.btn_single_page);
            LinearLayout adLinearLayout = floatAdView.findViewById(R.id.bv_jd_child_ad_linear);
            // The card's linear block is raised 40 dp.
            moveAdContainerLocation(adLinearLayout, favoriteNativeAd.adPosItem);

            CardView adCardView = floatAdView.findViewById(R.id.bv_jd_ad_card);
            AdDeveloperInfoView developerInfoView = adCardView.findViewById(R.id.float_ad_author_view);
            AdDeveloperPrivacyView developerPrivacyView = adCardView.findViewById(R.id.float_ad_privacy_view);
            developerInfoView.setVisibility(View.GONE);
            developerPrivacyView.setVisibility(View.GONE);

            // Theme index is read once and used for the card background and both text colours.
            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            if (favoriteNativeAd.mApkInfo != null) {
                developerInfoView.setVisibility(View.VISIBLE);
                developerPrivacyView.setVisibility(View.VISIBLE);
                developerInfoView.updateFontColor(R.color.white);
                developerInfoView.setData(favoriteNativeAd.mApkInfo);
                developerPrivacyView.setData(mWeakReferenceActivity, favoriteNativeAd.mApkInfo);
            }
            FrameLayout jdAvShakeView = floatAdView.findViewById(R.id.float_jd_shake_ad_container);

            setLayoutBg(adCardView, themeIndex);

            // 广告关闭按钮
            View adCloseBtn = adCardView.findViewById(R.id.float_jd_ad_close);
            adCloseBtn.setOnClickListener(mOnClickListener);
            singlePageBtn.setText(favoriteNativeAd.getBtnDesc());

            // ad view
            ImageView advertiserLogo = floatAdView.findViewById(R.id.advertiser_logo); // 广告平台Logo
            View adLogo = floatAdView.findViewById(R.id.ad_logo); // 广告标识+文字
            View adView = floatAdView.findViewById(R.id.ad_view); // 广告标识
            // When present, the advertiser logo slot is fixed at 15 x 15 dp.
            View mAdvertiserLogo = floatAdView.findViewById(R.id.m_advertiser_logo);
            if (mAdvertiserLogo != null) {
                ViewGroup.LayoutParams ps = mAdvertiserLogo.getLayoutParams();
                ps.width = Tools.dipToPixel(15);
                ps.height = Tools.dipToPixel(15);
                mAdvertiserLogo.setLayoutParams(ps);
            }
            advertiserLogo.setVisibility(View.VISIBLE);
            adLogo.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
            advertiserLogo.setImageResource(favoriteNativeAd.getAdvertiserLogo());

            // 应用图标，没有时用广告图片
            ImageView appLogo = floatAdView.findViewById(R.id.app_logo);
            // The icon falls back to the content image URL; with both empty, the icon keeps its
            // layout state.
            String appUrl = favoriteNativeAd.mIconUrl;
            if (TextUtils.isEmpty(appUrl)) {
                appUrl = favoriteNativeAd.mContentImg;
            }
            if (!TextUtils.isEmpty(appUrl)) {
                appLogo.setVisibility(View.VISIBLE);
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(appUrl).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(appLogo);
                }
            }

            // 标题
            TextView adTitle = floatAdView.findViewById(R.id.ad_title);
            // mDesc fills the title view; getTitle fills the description view below.
            adTitle.setText(favoriteNativeAd.mDesc);

            // 副标题
            TextView adDesc = floatAdView.findViewById(R.id.ad_desc);
            adTitle.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
            adDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
            // Same 110 dp margin as the other cards, keeping the description clear of the icon.
            int adDescMaxWidth = Tools.getScreenWidth() - Tools.dipToPixel(110);
            adDesc.setMaxWidth(adDescMaxWidth);
            if (TextUtils.isEmpty(favoriteNativeAd.getTitle())) {
                adDesc.setText(R.string.book_view_ad_desc);
            } else {
                adDesc.setText(favoriteNativeAd.getTitle());
            }

            // 图片/视频
            ImageView adImage = (ImageView)floatAdView.findViewById(R.id.jd_ad_img);
            // mJDVideoView now points into the new card, so adDestroy acts on the latest video
            // only.
            mJDVideoView = (VideoView) floatAdView.findViewById(R.id.jd_ad_video);

            adImage.setImageResource(0);
            // For video ads only the view size is set here; bindViewWithJD receives the VideoView
            // below.
            if (favoriteNativeAd.isNativeVideoAd()) {
                mJDVideoView.setVisibility(View.VISIBLE);
                adImage.setVisibility(View.GONE);
                if (isVerticalAd(favoriteNativeAd)) {
                    resizeSingleVerticalView(mJDVideoView, true);
                } else {
                    resizeView(mJDVideoView);
                }
            } else {
                mJDVideoView.setVisibility(View.GONE);
                adImage.setVisibility(View.VISIBLE);
                if (isVerticalAd(favoriteNativeAd)) {
                    resizeSingleVerticalView(adImage, true);
                } else {
                    resizeView(adImage);
                }
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(favoriteNativeAd.mContentImg).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(adImage);
                }
            }

            // 是否允许误触
            boolean isMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(favoriteNativeAd.adPosItem);
            // true hides the reward entry; false shows it only under the SIM and user-limit rule.
            hideRewardButton(isMisAdTouch);

            // In mis-touch mode the card has no local touch handler, and the force container joins
            // the click views.
            if (isMisAdTouch) {
                floatAdView.setOnClickListener(null);
                floatAdView.setOnTouchListener(null);
                // The click listener is set before binding; a click records the mis-touch and
                // closes after 100 ms.
                favoriteNativeAd.setClickListener(new INativeAdClickListener() {
                    @Override
                    public void onClick(CachedNativeAd nativeAd) {
                        AdMisTouchDB.getInstance().updateClickTime();
                        recordBottomAdMisTouch(nativeAd.adPosItem);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animOut(false);
                            }
                        }, 100);
                    }
                });
                List<View> adClickViewList = new ArrayList<>();
                adClickViewList.add(forceAdContainer);
                adClickViewList.add(singlePageBtn);
                adClickViewList.add(adImage);
                adClickViewList.add(mJDVideoView);
                adClickViewList.add(adLinearLayout);

                favoriteNativeAd.bindViewWithJD(mWeakReferenceActivity.get(), floatAdView, mJDVideoView, adClickViewList, favoriteNativeAd.adPosItem.getAdPos());
                // Removes the previous card before the new one is added, so the container holds
                // exactly one.
                adContainer.removeAllViews();
                adContainer.addView(floatAdView);
            } else {
                List<View> adClickViewList = new ArrayList<>();
                adClickViewList.add(singlePageBtn);
                adClickViewList.add(adImage);
                adClickViewList.add(mJDVideoView);
                adClickViewList.add(adLinearLayout);

                // Outside mis-touch mode the click list is also stored as a tag under
                // id_common_click_btn_list on the card.
                floatAdView.setTag(R.id.id_common_click_btn_list, adClickViewList);

                favoriteNativeAd.bindViewWithJD(mWeakReferenceActivity.get(), floatAdView, mJDVideoView, adClickViewList, favoriteNativeAd.adPosItem.getAdPos());
                adContainer.removeAllViews();
                adContainer.addView(floatAdView);

                // Outside mis-touch mode the card consumes every touch, and a release picks the
                // exit side: the left half of the screen gives isBack true, the right half false.
                floatAdView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (motionEvent.getX() < (Tools.getScreenWidth() / 2)) {
                                animOut(true);
                            } else {
                                animOut(false);
                            }
                        }

                        return true;
                    }
                });
            }
        }
    }

    /** 显示穿山甲模板广告 */
    private void showCsjExpressAd(boolean isNextPage, CachedNativeAd btNativeAd, boolean isOnPageSelectedTriggerAd) {
        // Shows a pre-rendered ad. Only the close button and the background are styled here, and
        // bindView places the render into the child container. A render error reported through
        // ExpressErrorListener slides the page out forward.
        if ((mWeakReferenceActivity != null) && (mWeakReferenceActivity.get() != null)
                && (btNativeAd != null)) {
            mIsFlipNextPage = isNextPage;
            if (isOnPageSelectedTriggerAd) {
                animIn();
            }

            // 隐藏其他广告视图
            if (mGDTAdWrapper != null) {
                mGDTAdWrapper.setVisibility(View.GONE);
            }
            if (mVIVOAdWrapper != null) {
                mVIVOAdWrapper.setVisibility(View.GONE);
            }
            if (mCommonAdWrapper != null) {
                mCommonAdWrapper.setVisibility(View.GONE);
            }
            if (mCommonBwtAdWrapper != null) {
                mCommonBwtAdWrapper.setVisibility(View.GONE);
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

            // The stub is inflated on the first express ad only.
            if (mCsjExpressAdWrapper == null) {
                ViewStub viewStub = (ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_csj_ad_express_stub);
                mCsjExpressAdWrapper = viewStub.inflate();
            }

            mCsjExpressAdWrapper.setVisibility(View.VISIBLE);

            // 查找view
            FrameLayout adContainer = mCsjExpressAdWrapper.findViewById(R.id.bv_csj_ad_express_container);
            // The wrapper and child container are looked up again on each display because the
            // wrapper is reused.
            FrameLayout adContainerWrapper = mCsjExpressAdWrapper.findViewById(R.id.bv_csj_child_express_ad_container_wrapper);
            FrameLayout floatAdView = mCsjExpressAdWrapper.findViewById(R.id.bv_csj_child_express_ad_container);

            ImageView csjAdCloseBtn = mCsjExpressAdWrapper.findViewById(R.id.float_csj_express_ad_close);
            csjAdCloseBtn.setOnClickListener(mOnClickListener);

            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            // Here the background goes on the container, not on a card.
            setLayoutBg(adContainer, themeIndex);

            // 绑定view
            ((CsjNativeAd)btNativeAd).setListener(new CsjNativeAd.ExpressErrorListener() {
                @Override
                public void expressError() {
                    // A failed render closes the page as a forward exit instead of leaving an
                    // empty card.
                    animOut(false);
                }
            });
            // Uses the two-argument bindView with the child container, unlike the activity-based
            // bindView of the other renderers.
            btNativeAd.bindView(floatAdView, btNativeAd.adPosItem.getAdPos());
        }
    }

    /**
     * Clears the cancel flag and starts the five-second countdown. After releaseFloatAd the timer
     * is null and this does nothing.
     */
    private void onStartTimeClose() {
        mCancelled = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    private void onCancelTimeClose() {
        // Cancels the countdown at most once per start; further calls only log until
        // onStartTimeClose runs again.
        if (mCancelled) {
            Trace.d("任务取消过");
        } else {
            Trace.d("任务取消了");
            mCancelled = true;
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
    }

    // 展示开屏广告
    private void showFloatSplashAd(boolean isFlipNextPage, CachedAd ad, boolean needAnim) {
        // Shows a splash-style ad inside the floating page. It cancels any running countdown,
        // hides the reward entry, sizes the card from AdSplashUtils, binds the splash 200 ms later
        // and starts the five-second auto-close. Close and click callbacks from the splash slide
        // the page out forward.
        onCancelTimeClose();
        // Unlike most native renderers, a missing activity or ad closes any visible page.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            animOut(false);
            return;
        }

        if (ad == null) {
            animOut(false);
            return;
        }
        // Stored before animIn so the page enters from the correct side.
        mIsFlipNextPage = isFlipNextPage;

        if (needAnim) {
            animIn();
        }

        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
        }
        if (mVIVOAdWrapper != null) {
            mVIVOAdWrapper.setVisibility(View.GONE);
        }
        if (mGDTAdWrapper != null) {
            mGDTAdWrapper.setVisibility(View.GONE);
        }
        if (mLenovoAdWrapper != null){
            mLenovoAdWrapper.setVisibility(View.GONE);
        }
        if (mJDAdWrapper != null) {
            mJDAdWrapper.setVisibility(View.GONE);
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
        if (mBKBRCommonAdWrapper != null) {
            // The BKBR frame is also emptied here, so no video view from it stays attached behind
            // the splash.
            Trace.d("展示广告数据，需要隐藏布局");
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
            FrameLayout wrapperVideoView = mBKBRCommonAdWrapper.findViewById(R.id.adx_ad_video);
            wrapperVideoView.removeAllViews();
        }
        if (mCsjExpressAdWrapper != null) {
            mCsjExpressAdWrapper.setVisibility(View.GONE);
        }

        if(mUBIXAdWrapper!=null){
            mUBIXAdWrapper.setVisibility(View.GONE);

        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }

        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }

        // The splash wrapper is inflated on first use and reused.
        if (mSplashAdWrapper == null) {
            ViewStub firstViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_splash_ad_stub);
            mSplashAdWrapper = firstViewStub.inflate();
        }

        mSplashAdWrapper.setVisibility(View.VISIBLE);
        // The splash close button goes through the shared handler.
        mSplashAdWrapper.findViewById(R.id.book_view_splash_close).setOnClickListener(mOnClickListener);

        AdInfoBean.AdPosItem adItem = ad.adPosItem;

        final FrameLayout adContainer = mSplashAdWrapper.findViewById(R.id.book_view_splash_ad_container);
        final CardView adCardView = mSplashAdWrapper.findViewById(R.id.book_view_splash_card);
        // Removes the previous splash view before the new one is bound.
        adContainer.removeAllViews();

        // The cast relies on isSplashAd ads being SplashCacheAd instances.
        final SplashCacheAd finalSplashAd = (SplashCacheAd) ad;
        // Splash displays hide the reward entry without consulting the mis-touch rule.
        if (mRewardAdContainer != null) {
            mRewardAdContainer.setVisibility(View.GONE);
        }

        // The container and card take their width and height from AdSplashUtils. The card also
        // takes its top and bottom margins from there, with 10 dp on the left and right.
        FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams)adContainer.getLayoutParams();
        FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams)adCardView.getLayoutParams();

        int viewHeight = AdSplashUtils.INSTANCE.getViewHeight();
        int viewWidth = AdSplashUtils.INSTANCE.getViewWidth();
        int marginTop = AdSplashUtils.INSTANCE.getTop();
        int bottomMargin = AdSplashUtils.INSTANCE.getBottom();
        Trace.d("imgWidth: "+viewWidth+"topMargin: "+marginTop+"viewHeight: "+viewHeight);
        containerLayoutParams.width = viewWidth;
        containerLayoutParams.height = viewHeight;
        adContainer.setLayoutParams(containerLayoutParams);
        cardLayoutParams.width = viewWidth;
        cardLayoutParams.topMargin = marginTop;
        cardLayoutParams.leftMargin = Tools.dipToPixel(10);
        cardLayoutParams.rightMargin = Tools.dipToPixel(10);
        cardLayoutParams.bottomMargin = bottomMargin;
        cardLayoutParams.height = viewHeight;
        adCardView.setLayoutParams(cardLayoutParams);
        // Set before binding, so the delayed onAdClose below knows the page is still on screen.
        mSplashShow = true;
        // Binding is deferred by 200 ms. If animOut runs first, mSplashShow is false and a later
        // onAdClose is ignored.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the reference itself is checked here; the activity it holds is passed to
                // bindBookSplashView as is.
                if (mWeakReferenceActivity == null) {
                    return;
                }
                finalSplashAd.bindBookSplashView(mWeakReferenceActivity.get()
                        , adContainer, adItem.getAdPos(), new ISplashAdCallback() {
                            @Override
                            public void onAdClose() {
                                Trace.d("开屏广告关闭中");
                                // A close that arrives after the page has left would otherwise
                                // turn the page a second time.
                                if (!mSplashShow) {
                                    Trace.d("页面不可见，开屏广告关闭不用处理翻页");
                                    return;
                                }
                                Trace.d("开屏广告关闭用处理翻页");
                                animOut(false);
                            }

                            @Override
                            public void onAdClick() {
                                // A click on the splash slides the page out forward at once.
                                animOut(false);
                            }

                            @Override
                            public void onAdShow() {
                            }
                        });
            }
        }, 200);

        // The countdown starts right away rather than when the splash binds, so the auto-close
        // fires about five seconds after this call.
        onStartTimeClose();
        RewardVideoManager.getInstance().backExposure();
    }

    /**
     * 联想广告信息流
     */
    private void showLenovoNativeAd(boolean isFlipNextPage, CachedNativeAd ad, boolean needAnim) {
        // Renders the showLenovoNativeAd card, inflated fresh on each call. The LXNativeRenderData
        // from LenovoNativeAd wraps the card and its click views through bindAdToView, and the
        // view it returns is what goes into the container; when that data is null, nothing is
        // added. bindViewWithLenovo is then called in both modes.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (ad == null) {
            return;
        }
        // Stored before animIn, which reads it for the starting side.
        mIsFlipNextPage = isFlipNextPage;

        if (needAnim) {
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
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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
        if (mUBIXAdWrapper!=null){
            mUBIXAdWrapper.setVisibility(View.GONE);
        }
        if (mXiaoMiAdWrapper != null) {
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }
        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }
        // The wrapper is inflated once; its child card is rebuilt on every call.
        if (mLenovoAdWrapper == null) {
            ViewStub topAdViewStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_lenovo_ad_stub);
            mLenovoAdWrapper = topAdViewStub.inflate();
        }

        mLenovoAdWrapper.setVisibility(View.VISIBLE);
        FrameLayout adContainer = mLenovoAdWrapper.findViewById(R.id.bv_lenovo_ad_container);
        ViewGroup lenovoView = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get())
                .inflate(R.layout.new_book_view_float_lenovo_child_ad_layout, null);
        final FrameLayout adForceContainer = lenovoView.findViewById(R.id.bv_lenovo_child_force_ad_container);
        TextView btnSingle = lenovoView.findViewById(R.id.btn_single_page);
        final LinearLayout bvLenovoChildAdLinear = lenovoView.findViewById(R.id.bv_lenovo_child_ad_linear);
        // The card's linear block is raised 40 dp.
        moveAdContainerLocation(bvLenovoChildAdLinear, ad.adPosItem);

        final CardView adCardView = lenovoView.findViewById(R.id.bv_lenovo_ad_card);
        AdDeveloperInfoView developerInfoView = adCardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = adCardView.findViewById(R.id.float_ad_privacy_view);
        developerInfoView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        // The developer and privacy rows appear only for ads with APK info.
        if (((CachedNativeAd) ad).mApkInfo != null) {
            developerInfoView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            developerInfoView.updateFontColor(R.color.white);
            developerInfoView.setData(((CachedNativeAd) ad).mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ((CachedNativeAd) ad).mApkInfo);
        }

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        int mThemeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adCardView, mThemeIndex);

        adCardView.findViewById(R.id.float_lenovo_ad_close).setOnClickListener(mOnClickListener);

        // The button text comes from the ad's getBtnDesc on every display.
        btnSingle.setText(((CachedNativeAd) ad).getBtnDesc());
        ImageView mAdvertiserLogo = lenovoView.findViewById(R.id.advertiser_logo);
        View mAdLogo = lenovoView.findViewById(R.id.ad_logo);
        View mAdView = lenovoView.findViewById(R.id.ad_view);
        // When present, the advertiser logo slot is fixed at 15 x 15 dp.
        View mAdvertiserLogoView = lenovoView.findViewById(R.id.m_advertiser_logo);
        if (mAdvertiserLogoView != null) {
            ViewGroup.LayoutParams layoutParams = mAdvertiserLogoView.getLayoutParams();
            layoutParams.width = Tools.dipToPixel(15);
            layoutParams.height = Tools.dipToPixel(15);
            mAdvertiserLogoView.setLayoutParams(layoutParams);

        }
        mAdvertiserLogo.setVisibility(View.VISIBLE);
        mAdLogo.setVisibility(View.VISIBLE);
        mAdView.setVisibility(View.VISIBLE);
        mAdvertiserLogo.setImageResource(((CachedNativeAd) ad).getAdvertiserLogo());

        final ImageView mAppLogo = lenovoView.findViewById(R.id.app_logo);
        // The icon falls back to the content image URL when empty.
        String logoUrl = (((CachedNativeAd) ad).mIconUrl);
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = (((CachedNativeAd) ad).mContentImg);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            mAppLogo.setVisibility(View.VISIBLE);
            if(activityRunning(mWeakReferenceActivity.get())){
                // Unlike the other cards, the icon is loaded with the application context and
                // Glide's RoundedCorners, although the activity check still guards it.
                Glide.with(ApplicationData.globalContext)
                        .load(logoUrl)
                        .transform(new RoundedCorners(Tools.dipToPixel(5)))
                        .into(mAppLogo);
            }
        }

        TextView appText = lenovoView.findViewById(R.id.ad_title);
        // mDesc fills the title view; getTitle fills the description view below.
        appText.setText(((CachedNativeAd) ad).mDesc);
        TextView adSecondText = lenovoView.findViewById(R.id.ad_desc);
        appText.setTextColor(BookTheme.floatADTxtColor[mThemeIndex]);
        adSecondText.setTextColor(BookTheme.floatADTxtColor[mThemeIndex]);
        adSecondText.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            adSecondText.setText(R.string.book_view_ad_desc);
        } else {
            adSecondText.setText(ad.getTitle());
        }

        RelativeLayout videoView = lenovoView.findViewById(R.id.lenovo_ad_video);
        videoView.removeAllViews();
        ImageView realAdView = lenovoView.findViewById(R.id.lenovo_ad_img);
        realAdView.setImageResource(0);
        // Both views start visible and the branch below hides one of them.
        videoView.setVisibility(View.VISIBLE);
        realAdView.setVisibility(View.VISIBLE);
        View view;
        // 视频广告且取到视频View时展示视频，否则展示图片
        if (((CachedNativeAd) ad).isNativeVideoAd()
                && (view = ((CachedNativeAd) ad).getVideoView(ApplicationData.globalContext)) != null) {
            // Reached only when the ad is a video ad and getVideoView, called with the application
            // context, returns a view; the assignment in the condition keeps that view. Otherwise
            // the image path runs.
            videoView.setVisibility(View.VISIBLE);
            realAdView.setVisibility(View.GONE);
            if (isVerticalAd((CachedNativeAd) ad)) {
                resizeSingleVerticalView(videoView, true);
            } else {
                resizeView(videoView);
            }
            // The frame is emptied again just before adding, so it holds only this ad's video.
            videoView.removeAllViews();
            videoView.addView(view);
        } else {
            videoView.setVisibility(View.GONE);
            realAdView.setVisibility(View.VISIBLE);
            if (isVerticalAd((CachedNativeAd) ad)) {
                resizeSingleVerticalView(realAdView, true);
            } else {
                resizeView(realAdView);
            }
            if(activityRunning(mWeakReferenceActivity.get())){
                Glide.with(mWeakReferenceActivity.get()).load(((CachedNativeAd) ad).mContentImg).
                        transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(),
                                6, 0, RoundedCornersTransformation.CornerType.TOP)).into(realAdView);
            }

        }

        // Despite its name, this flag is the mis-touch decision: true hides the reward entry.
        boolean showRewardBtn = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);
        hideRewardButton(showRewardBtn);
        if (showRewardBtn) {
            // In mis-touch mode no local click or touch handler stays on the card, so taps reach
            // the SDK binding.
            lenovoView.setOnClickListener(null);
            lenovoView.setOnTouchListener(null);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(videoView);
            clickViews.add(btnSingle);
            clickViews.add(realAdView);
            clickViews.add(adForceContainer);
            clickViews.add(bvLenovoChildAdLinear);
            // The cast assumes every isLenovoAd ad is a LenovoNativeAd.
            LXNativeRenderData lenovoNativeData = ((LenovoNativeAd) ad).getLxNativeData();
            // Zero-size FrameLayout params are passed to bindAdToView together with the card and
            // click views.
            FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(0,0);
            View nativeDataView = null;
            if (lenovoNativeData != null) {
                // The view returned by bindAdToView replaces the container's contents.
                nativeDataView = lenovoNativeData.bindAdToView(lenovoView,clickViews,pp);
                adContainer.removeAllViews();
                adContainer.addView(nativeDataView);
            }
            // Called after the render data is bound, in both modes.
            ad.bindViewWithLenovo(mWeakReferenceActivity.get(),ad.adPosItem.getAdPos());

            // A click records the mis-touch and closes the page after 100 ms.
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(ad.adPosItem);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
        } else {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(videoView);
            clickViews.add(btnSingle);
            clickViews.add(realAdView);
            clickViews.add(bvLenovoChildAdLinear);
            LXNativeRenderData lenovoNativeData = ((LenovoNativeAd) ad).getLxNativeData();
            FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(0,0);
            View nativeDataView = null;
            // Outside mis-touch mode the force container is left out of the click views.
            if (lenovoNativeData != null) {
                nativeDataView = lenovoNativeData.bindAdToView(lenovoView,clickViews,pp);
                // The returned view is made non-clickable, and touches on the card pick the exit
                // side instead.
                nativeDataView.setClickable(false);
                adContainer.removeAllViews();
                adContainer.addView(nativeDataView);
            }
            // A release on the left half of the screen exits with isBack true, and on the right
            // half with false; every touch is consumed.
            lenovoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getX() < Tools.getScreenWidth() / 2) {
                            animOut(true);
                        } else {
                            animOut(false);
                        }
                    }
                    return true;
                }
            });
            ad.bindViewWithLenovo(mWeakReferenceActivity.get(),ad.adPosItem.getAdPos());
        }
    }

    /**
     * Renders the showLrAd card. A missing activity or ad closes any visible page. Vertical video
     * uses resizeVerticalView with a 200 dp height. In mis-touch mode the outer container is
     * bound; otherwise only the child container is.
     */
    private void showLrAd(boolean isFlipNextPage, CachedNativeAd mCachedNativeAd, boolean needShowAnim) {
        // Reads the activity once for the null check; later calls read the weak reference again.
        Activity activity = mWeakReferenceActivity != null ? mWeakReferenceActivity.get() : null;
        if (activity == null || mCachedNativeAd == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (needShowAnim) {
            animIn();
        }

        // Hides the other inflated wrappers before showing this one.
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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

        // The wrapper is inflated on the first LR ad and reused.
        if (mLRAdWrapper == null) {
            ViewStub stub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_lr_ad_stub);
            mLRAdWrapper = stub.inflate();
        }
        mLRAdWrapper.setVisibility(View.VISIBLE);

        // The outer container is the click target in mis-touch mode.
        FrameLayout adClickContainer = mLRAdWrapper.findViewById(R.id.bv_lr_ad_container);
        TextView btnSinglePage = mLRAdWrapper.findViewById(R.id.btn_single_page);
        CardView adCardView = mLRAdWrapper.findViewById(R.id.bv_lr_ad_card);

        //插入信息流广告作者信息
        AdDeveloperInfoView authorView = adCardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacy = adCardView.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);
        // The developer and privacy rows appear only when APK info is present.
        if (mCachedNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacy.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(mCachedNativeAd.mApkInfo);
            privacy.setData(mWeakReferenceActivity, mCachedNativeAd.mApkInfo);
        }

        FrameLayout adContainer = mLRAdWrapper.findViewById(R.id.bv_lr_child_ad_container);
        // Here the child container itself is raised 40 dp.
        moveAdContainerLocation(adContainer, mCachedNativeAd.adPosItem);

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        int currentThemeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adCardView, currentThemeIndex);
        View btnClose = adCardView.findViewById(R.id.float_lr_ad_close);
        btnClose.setOnClickListener(mOnClickListener);
        btnSinglePage.setText(mCachedNativeAd.getBtnDesc());

        ImageView advertiserLogo = mLRAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mLRAdWrapper.findViewById(R.id.ad_logo);
        View adView = mLRAdWrapper.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(mCachedNativeAd.getAdvertiserLogo());

        ImageView logoView = mLRAdWrapper.findViewById(R.id.app_logo);
        String appLogo = mCachedNativeAd.mIconUrl;
        // The icon falls back to the content image URL when empty.
        if (TextUtils.isEmpty(appLogo)) {
            appLogo = mCachedNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(appLogo)) {
            logoView.setVisibility(View.VISIBLE);
            if(activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(appLogo).transform(
                    new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5f), 0)).into(logoView);
            }
        } else {
            // Unlike some cards, the icon is hidden when no URL exists, so a previous ad's icon
            // cannot remain visible.
            logoView.setVisibility(View.GONE);
        }

        TextView adTitleTextView = mLRAdWrapper.findViewById(R.id.ad_title);
        // mDesc fills the title view; getTitle fills the description view with a fixed fallback.
        adTitleTextView.setText(mCachedNativeAd.mDesc);
        TextView descView = mLRAdWrapper.findViewById(R.id.ad_desc);

        adTitleTextView.setTextColor(BookTheme.floatADTxtColor[currentThemeIndex]);
        descView.setTextColor(BookTheme.floatADTxtColor[currentThemeIndex]);

        // The description width is capped at the screen width minus 110 dp.
        descView.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110f));
        if (TextUtils.isEmpty(mCachedNativeAd.getTitle())) {
            descView.setText(R.string.book_view_ad_desc);
        } else {
            descView.setText(mCachedNativeAd.getTitle());
        }

        // Old video views are removed, since this wrapper persists across ads.
        FrameLayout adNativeVideo = mLRAdWrapper.findViewById(R.id.ad_lr_native_video);
        adNativeVideo.removeAllViews();
        ImageView adImageView = mLRAdWrapper.findViewById(R.id.ad_lr_native_img);
        adImageView.setImageResource(0);
        if (mCachedNativeAd.isNativeVideoAd()) {
            adImageView.setVisibility(View.GONE);
            adNativeVideo.setVisibility(View.VISIBLE);
            // Uses the ad's own isVerticalAd here, not the isVerticalAd helper that checks the
            // image and video flags.
            if(mCachedNativeAd.isVerticalAd()) {
                resizeVerticalView(adNativeVideo, 200);
            } else {
                resizeView(adNativeVideo);
            }
            // The video view is created with the child container's context; a null result leaves
            // the frame empty but visible.
            View videoView = mCachedNativeAd.getVideoView(adContainer.getContext());
            if (videoView != null) {
                adNativeVideo.addView(videoView);
            }
        } else {
            adNativeVideo.setVisibility(View.GONE);
            adImageView.setVisibility(View.VISIBLE);
            if (isVerticalAd(mCachedNativeAd)) {
                resizeSingleVerticalView(adImageView, true);
            } else {
                resizeView(adImageView);
            }
            if(activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(mCachedNativeAd.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(adImageView);
            }
        }

        // Decides the reward-entry visibility and the bound root.
        boolean couldMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(mCachedNativeAd.adPosItem);
        hideRewardButton(couldMisAdTouch);

        if (couldMisAdTouch) {
            adClickContainer.setClickable(true);
            // Binds the outer container, so any tap on it counts as an ad click.
            mCachedNativeAd.bindViewWithLR(mWeakReferenceActivity.get(), adClickContainer, mCachedNativeAd.adPosItem.getAdPos());

            mCachedNativeAd.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(ad.adPosItem);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
        } else {
            adClickContainer.setClickable(false);
            // Outside mis-touch mode the child container is bound and no close-on-click listener
            // is set.
            mCachedNativeAd.bindViewWithLR(mWeakReferenceActivity.get(), adContainer, mCachedNativeAd.adPosItem.getAdPos());
        }
    }

    /**
     * Renders the showOWAd card. The content image is sized and loaded even for video ads, where
     * it is then hidden; the video container is passed to bindViewWithOW to hold the video. In
     * mis-touch mode the outer click container is added and made clickable; otherwise the title,
     * image, button and child container are the click views.
     */
    private void showOWAd(boolean isFlipNextPage, CachedNativeAd mCachedNativeAd, boolean needShowAnim) {
        Activity activity = mWeakReferenceActivity != null ? mWeakReferenceActivity.get() : null;
        if (activity == null || mCachedNativeAd == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isFlipNextPage;
        if (needShowAnim) {
            animIn();
        }

        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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

        // The wrapper is inflated on the first OW ad only.
        if (mOWAdWrapper == null) {
            ViewStub stub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_ow_ad_stub);
            mOWAdWrapper = stub.inflate();
        }
        mOWAdWrapper.setVisibility(View.VISIBLE);

        TextView btnSinglePage = mOWAdWrapper.findViewById(R.id.btn_single_page);
        CardView adCardView = mOWAdWrapper.findViewById(R.id.bv_ow_ad_card);

        //插入信息流广告作者信息
        AdDeveloperInfoView authorView = adCardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacy = adCardView.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);
        if (mCachedNativeAd.mApkInfo != null) {
            authorView.setVisibility(View.VISIBLE);
            privacy.setVisibility(View.VISIBLE);
            authorView.updateFontColor(R.color.white);
            authorView.setData(mCachedNativeAd.mApkInfo);
            privacy.setData(mWeakReferenceActivity, mCachedNativeAd.mApkInfo);
        }

        FrameLayout adContainer = mOWAdWrapper.findViewById(R.id.bv_ow_child_ad_container);
        FrameLayout adClickContainer = mOWAdWrapper.findViewById(R.id.bv_ow_ad_container);
        // Only the child container is raised 40 dp; the outer click container stays in place.
        moveAdContainerLocation(adContainer, mCachedNativeAd.adPosItem);

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        int currentThemeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(adCardView, currentThemeIndex);
        View btnClose = adCardView.findViewById(R.id.float_ow_ad_close);
        btnClose.setOnClickListener(mOnClickListener);
        btnSinglePage.setText(mCachedNativeAd.getBtnDesc());

        ImageView advertiserLogo = mOWAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mOWAdWrapper.findViewById(R.id.ad_logo);
        View adView = mOWAdWrapper.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(mCachedNativeAd.getAdvertiserLogo());

        ImageView logoView = mOWAdWrapper.findViewById(R.id.app_logo);
        String appLogo = mCachedNativeAd.mIconUrl;
        if (TextUtils.isEmpty(appLogo)) {
            appLogo = mCachedNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(appLogo)) {
            logoView.setVisibility(View.VISIBLE);
            if(activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(appLogo).transform(
                    new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5f), 0)).into(logoView);
            }
        } else {
            logoView.setVisibility(View.GONE);
        }

        TextView adTitleTextView = mOWAdWrapper.findViewById(R.id.ad_title);
        adTitleTextView.setText(mCachedNativeAd.mDesc);
        TextView descView = mOWAdWrapper.findViewById(R.id.ad_desc);

        adTitleTextView.setTextColor(BookTheme.floatADTxtColor[currentThemeIndex]);
        descView.setTextColor(BookTheme.floatADTxtColor[currentThemeIndex]);

        descView.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110f));
        if (TextUtils.isEmpty(mCachedNativeAd.getTitle())) {
            descView.setText(R.string.book_view_ad_desc);
        } else {
            descView.setText(mCachedNativeAd.getTitle());
        }

        ImageView adImageView = mOWAdWrapper.findViewById(R.id.ad_ow_native_img);
        FrameLayout adVideoContainer = mOWAdWrapper.findViewById(R.id.ad_ow_native_video);
        adImageView.setImageResource(0);
        // The image is made visible before sizing; the video branch below may hide it again.
        adImageView.setVisibility(View.VISIBLE);
        // The image gets the vertical or 9:16 frame; the video container keeps its layout size.
        if (isVerticalAd(mCachedNativeAd)) {
            resizeSingleVerticalView(adImageView, true);
        } else {
            resizeView(adImageView);
        }
        // Visibility only; the video itself is attached by bindViewWithOW.
        if (mCachedNativeAd.isNativeVideoAd()) {
            adVideoContainer.setVisibility(View.VISIBLE);
            adImageView.setVisibility(View.GONE);
        } else {
            adVideoContainer.setVisibility(View.GONE);
            adImageView.setVisibility(View.VISIBLE);
        }
        // The image loads for both video and image ads.
        if(activityRunning(mWeakReferenceActivity.get())) {
            Glide.with(mWeakReferenceActivity.get())
                    .load(mCachedNativeAd.mContentImg)
                    .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(adImageView);
        }
        boolean couldMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(mCachedNativeAd.adPosItem);
        hideRewardButton(couldMisAdTouch);

        // In mis-touch mode the outer container becomes clickable and joins the click views.
        if (couldMisAdTouch) {
            adClickContainer.setClickable(true);

            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(adTitleTextView);
            clickViews.add(adClickContainer);
            clickViews.add(adImageView);
            clickViews.add(btnSinglePage);
            clickViews.add(adContainer);
            // The video container is passed separately from the click views in both modes.
            mCachedNativeAd.bindViewWithOW(mWeakReferenceActivity.get(), adClickContainer, adVideoContainer, clickViews, mCachedNativeAd.adPosItem.getAdPos());

            mCachedNativeAd.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(ad.adPosItem);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
        } else {
            adClickContainer.setClickable(false);
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(adTitleTextView);
            clickViews.add(adImageView);
            clickViews.add(btnSinglePage);
            clickViews.add(adContainer);
            // Without mis-touch, the outer container is left out of the click views and stays
            // non-clickable.
            mCachedNativeAd.bindViewWithOW(mWeakReferenceActivity.get(), adClickContainer, adVideoContainer, clickViews, mCachedNativeAd.adPosItem.getAdPos());
        }
    }

    /**
     * Sizes a vertical 9:16 frame from a height in dp: the height is dipToPixel of it and the
     * width is 0.5625 times that. If 200 dp converts to 600 px, the width is (int) 337.5 = 337 px.
     * The layout params are changed in place without a setLayoutParams call.
     */
    private void resizeVerticalView(View adImageView, int height) {
        int dp = Tools.dipToPixel(height);
        adImageView.getLayoutParams().width = (int) (0.5625f * dp);
        adImageView.getLayoutParams().height = dp;
    }


    /**
     * 展示VIVO广告
     *
     * @param isNextPage 是否为下一页插入广告
     * @param ad         展示的广告对象
     */
    private void showVIVOAd(boolean isNextPage, CachedNativeAd ad, boolean showAnim) {
        // Renders the showVIVOAd card inside VivoNativeAdContainer views. The video view is always
        // sized to the 9:16 frame, and only images get the vertical size. In mis-touch mode the
        // outer container is bound, otherwise the child container; the NativeVideoView is passed
        // to bindViewWithVIVO in both modes.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        mIsFlipNextPage = isNextPage;
        if (showAnim) {
            animIn();
        }

        // Filled only when the stub is inflated for the first time.
        ViewStub stubCard = null;

        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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
        if(mXiaoMiAdWrapper != null){
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }

        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }

        // The stub is found and inflated only while mVIVOAdWrapper is still null.
        if (mVIVOAdWrapper == null) {
            stubCard = mFloatAdPageContainer.findViewById(R.id.new_bv_float_vivo_ad_stub);
            mVIVOAdWrapper = stubCard.inflate();
        }

        mVIVOAdWrapper.setVisibility(View.VISIBLE);

        // The outer container is the bound root in mis-touch mode.
        VivoNativeAdContainer nativeAdContainer = mVIVOAdWrapper.findViewById(R.id.bv_vivo_ad_container);

        TextView btnSinglePage = mVIVOAdWrapper.findViewById(R.id.btn_single_page);
        CardView cardAdShow = mVIVOAdWrapper.findViewById(R.id.bv_vivo_ad_card);
        AdDeveloperInfoView adDeveloperInfoView = cardAdShow.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = cardAdShow.findViewById(R.id.float_ad_privacy_view);
        adDeveloperInfoView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            adDeveloperInfoView.updateFontColor(R.color.white);
            adDeveloperInfoView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        // The child container is raised 40 dp and is the bound root outside mis-touch mode.
        VivoNativeAdContainer childNativeAdContainer = mVIVOAdWrapper.findViewById(R.id.bv_vivo_child_ad_container);
        moveAdContainerLocation(childNativeAdContainer, ad.adPosItem);

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        int theme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(cardAdShow, theme);

        View btnClose = cardAdShow.findViewById(R.id.float_vivo_ad_close);
        btnClose.setOnClickListener(mOnClickListener);
        btnSinglePage.setText(ad.getBtnDesc());

        ImageView advertiserLogo = mVIVOAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mVIVOAdWrapper.findViewById(R.id.ad_logo);
        View adView = mVIVOAdWrapper.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(ad.getAdvertiserLogo());

        ImageView imgAppLogo = mVIVOAdWrapper.findViewById(R.id.app_logo);
        String appIconUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(appIconUrl)) {
            appIconUrl = ad.mContentImg;
        }
        // The icon is hidden when neither an icon nor a content URL exists.
        if (TextUtils.isEmpty(appIconUrl)) {
            imgAppLogo.setVisibility(View.GONE);
        } else {
            imgAppLogo.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(appIconUrl).transform(
                        new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(imgAppLogo);
            }
        }

        TextView btnTitle = mVIVOAdWrapper.findViewById(R.id.ad_title);
        btnTitle.setText(ad.mDesc);

        TextView btnDesc = mVIVOAdWrapper.findViewById(R.id.ad_desc);
        btnTitle.setTextColor(BookTheme.floatADTxtColor[theme]);

        btnDesc.setTextColor(BookTheme.floatADTxtColor[theme]);
        // 设置最大显示宽度
        btnDesc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            btnDesc.setText(R.string.book_view_ad_desc);
        } else {
            btnDesc.setText(ad.getTitle());
        }
        // The video view is sized before its visibility is decided, so it has the 9:16 frame
        // whenever it shows.
        NativeVideoView videoView = mVIVOAdWrapper.findViewById(R.id.ad_vivo_native_video);
        resizeView(videoView); // 设置视频控件显示区域大小
        ImageView imgAd = mVIVOAdWrapper.findViewById(R.id.ad_vivo_native_img);
        // 清除上一次的图片
        imgAd.setImageResource(0);
        // Only visibility is set for video; bindViewWithVIVO receives the video view.
        if (ad.isNativeVideoAd()) {
            videoView.setVisibility(View.VISIBLE);
            imgAd.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.GONE);
            imgAd.setVisibility(View.VISIBLE);
            boolean isVerticalAd = isVerticalAd(ad);
            if (isVerticalAd) {
                resizeSingleVerticalView(imgAd, true);
            } else {
                resizeView(imgAd); // 设置视频控件和图片显示区域一致
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                    .load(ad.mContentImg)
                    .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(imgAd);
            }
        }
        // Decides the reward-entry visibility and the bound root.
        boolean isShowReward = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);

        hideRewardButton(isShowReward);

        if (isShowReward) {
            nativeAdContainer.setClickable(true);
            // Binds the outer container, so any tap on it counts as an ad click.
            ad.bindViewWithVIVO(mWeakReferenceActivity.get(), nativeAdContainer, videoView, ad.adPosItem.getAdPos());
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(ad.adPosItem);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
        } else {
            nativeAdContainer.setClickable(false);
            // The child container is bound outside mis-touch mode, with no close-on-click
            // listener.
            ad.bindViewWithVIVO(mWeakReferenceActivity.get(), childNativeAdContainer, videoView, ad.adPosItem.getAdPos());
        }
    }

    /**
     * 展示FL广告
     *
     * @param isNextPage 是否为下一页插入广告
     * @param ad         展示的广告对象
     */
    private void showFlImgAd(boolean isNextPage, CachedNativeAd ad, boolean showAnim) {
        // Renders the big-image form of the FL ad. The ad supplies its own root ViewGroup; the
        // card layout is inflated and added into it, and every view is looked up inside that root.
        // After old children are removed, the root is moved into the wrapper's show container. The
        // page closes when the activity, the ad or the root is missing.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            animOut(false);
            return;
        }
        // The root comes from the ad, and everything below is built inside it.
        ViewGroup parent = ad.getRootView(mWeakReferenceActivity.get());
        if (parent == null) {
            animOut(false);
            return;
        }
        // Stored only after the root check, so a failed display keeps the previous direction.
        mIsFlipNextPage = isNextPage;
        if (showAnim) {
            animIn();
        }
        ViewStub stubCard = null;
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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
        if(mXiaoMiAdWrapper != null){
            mXiaoMiAdWrapper.setVisibility(View.GONE);
        }

        if (mCsjLiveAdWrapper != null) {
            mCsjLiveAdWrapper.setVisibility(View.GONE);
        }

        // The wrapper is inflated once; its show container is emptied on each display.
        if (mFLAdWrapper == null) {
            stubCard = mFloatAdPageContainer.findViewById(R.id.new_bv_float_fl_ad_stub);
            mFLAdWrapper = stubCard.inflate();
        }

        mFLAdWrapper.setVisibility(View.VISIBLE);

        // The show container receives the ad's root at the end of this method.
        FrameLayout childAdRootContent = mFLAdWrapper.findViewById(R.id.bv_fl_ad_show_ad_contain);
        // The card layout is inflated without a parent and then added to the ad's root on the next
        // line.
        View rootView = mWeakReferenceActivity.get().getLayoutInflater().inflate(R.layout.new_book_view_float_fl_ad_layout, null);
        parent.addView(rootView);
        // Looked up through the root, which now contains the card.
        TextView btnSinglePage = parent.findViewById(R.id.btn_single_page);
        CardView cardAdShow = parent.findViewById(R.id.bv_fl_ad_card);
        FrameLayout nativeAdContainer = parent.findViewById(R.id.bv_fl_ad_container);
        AdDeveloperInfoView adDeveloperInfoView = cardAdShow.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = cardAdShow.findViewById(R.id.float_ad_privacy_view);
        adDeveloperInfoView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            adDeveloperInfoView.updateFontColor(R.color.white);
            adDeveloperInfoView.setData(ad.mApkInfo);
            privacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }
        // The whole FL wrapper is raised, not an inner layout.
        moveAdContainerLocation(mFLAdWrapper, ad.adPosItem);

        ToolsPreferences.getPreferences("SettingThemeNight", false);
        int theme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(cardAdShow, theme);

        View btnClose = cardAdShow.findViewById(R.id.float_fl_ad_close);
        btnClose.setOnClickListener(mOnClickListener);
        btnSinglePage.setText(ad.getBtnDesc());

        ImageView advertiserLogo = parent.findViewById(R.id.advertiser_logo);
        View adLogo = parent.findViewById(R.id.ad_logo);
        View adView = parent.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        advertiserLogo.setImageResource(ad.getAdvertiserLogo());

        ImageView imgAppLogo = parent.findViewById(R.id.app_logo);
        String appIconUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(appIconUrl)) {
            appIconUrl = ad.mContentImg;
        }
        // The icon is hidden when neither an icon nor a content URL exists.
        if (TextUtils.isEmpty(appIconUrl)) {
            imgAppLogo.setVisibility(View.GONE);
        } else {
            imgAppLogo.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(appIconUrl).transform(
                        new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(imgAppLogo);
            }
        }

        TextView btnTitle = parent.findViewById(R.id.ad_title);
        btnTitle.setText(ad.mDesc);

        TextView btnDesc = parent.findViewById(R.id.ad_desc);
        btnTitle.setTextColor(BookTheme.floatADTxtColor[theme]);

        btnDesc.setTextColor(BookTheme.floatADTxtColor[theme]);
        // 设置最大显示宽度
        btnDesc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            btnDesc.setText(R.string.book_view_ad_desc);
        } else {
            btnDesc.setText(ad.getTitle());
        }
        // The video frame is hidden, since this is the image form.
        FrameLayout videoView = parent.findViewById(R.id.ad_fl_native_video);
        videoView.setVisibility(View.GONE);
        ImageView imgAd = parent.findViewById(R.id.ad_fl_native_img);
        // 清除上一次的图片
        imgAd.setImageResource(0);
        imgAd.setVisibility(View.VISIBLE);
        // Vertical images get the narrow frame; others get 9:16.
        boolean isVerticalAd = isVerticalAd(ad);
        if (isVerticalAd) {
            resizeSingleVerticalView(imgAd, true);
        } else {
            resizeView(imgAd);
        }
        if (activityRunning(mWeakReferenceActivity.get())) {
            Glide.with(mWeakReferenceActivity.get())
                .load(ad.mContentImg)
                .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP))
                .into(imgAd);
        }

        // Decides the reward-entry visibility and whether the outer container is a click view.
        boolean isShowReward = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);

        hideRewardButton(isShowReward);

        if (isShowReward) {
            nativeAdContainer.setClickable(true);
            // The click listener is set before binding; a click records the mis-touch and closes
            // after 100 ms.
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(ad.adPosItem);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
            // In mis-touch mode the outer container is added to the click views alongside the
            // card.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(imgAd);
            clickViews.add(btnTitle);
            clickViews.add(btnSinglePage);
            clickViews.add(btnDesc);
            clickViews.add(nativeAdContainer);
            clickViews.add(cardAdShow);
            // The media view and image resource ids are passed so the binding can find them inside
            // the root.
            ad.bindViewWithFl(mWeakReferenceActivity.get(), parent, clickViews, R.id.gdt_media_view, R.id.ad_fl_native_img, ad.adPosItem.getAdPos());
        } else {
            nativeAdContainer.setClickable(false);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(imgAd);
            clickViews.add(btnTitle);
            clickViews.add(btnSinglePage);
            clickViews.add(btnDesc);
            clickViews.add(cardAdShow);
            ad.bindViewWithFl(mWeakReferenceActivity.get(), parent, clickViews, R.id.gdt_media_view, R.id.ad_fl_native_img, ad.adPosItem.getAdPos());
        }
        // Removes the previous ad's root before this one is added.
        childAdRootContent.removeAllViews();
        childAdRootContent.addView(parent);
    }

    /**
     * Video form of the FL ad. Inflating with attachToRoot true adds the card to the ad's root and
     * returns that root, so flAdView and nativeAdRootView are the same group. The image and media
     * view are hidden, and the ad's own video view fills the 9:16 video frame. 0 is passed for
     * both resource ids in bindViewWithFl.
     */
    private void showFlVideoAd(boolean isFlipNextPage, CachedNativeAd nativeAd, boolean adShowAnim) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            animOut(false);
            return;
        }
        if (nativeAd == null) {
            animOut(false);
            return;
        }
        // Without a root from the ad there is nothing to fill, so the page closes.
        ViewGroup nativeAdRootView = nativeAd.getRootView(mWeakReferenceActivity.get());
        if (nativeAdRootView == null) {
            animOut(false);
            return;
        }
        this.mIsFlipNextPage = isFlipNextPage;
        if (adShowAnim) {
            animIn();
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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
        // The stub is inflated on first use; the image form shares this wrapper.
        if (mFLAdWrapper == null) {
            mFLAdWrapper = ((ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_fl_ad_stub)).inflate();
        }
        mFLAdWrapper.setVisibility(View.VISIBLE);
        // This container receives the ad's root at the end.
        FrameLayout showContainer = (FrameLayout) mFLAdWrapper.findViewById(R.id.bv_fl_ad_show_ad_contain);
        // attachToRoot is true, so the returned view is nativeAdRootView itself.
        View flAdView = mWeakReferenceActivity.get().getLayoutInflater()
                .inflate(R.layout.new_book_view_float_fl_ad_layout, nativeAdRootView, true);
        TextView singleBtn = flAdView.findViewById(R.id.btn_single_page);
        CardView flCardView = flAdView.findViewById(R.id.bv_fl_ad_card);//最外层卡片容器
        FrameLayout clickView = flAdView.findViewById(R.id.bv_fl_ad_container);
        AdDeveloperInfoView infoView = flCardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = flCardView.findViewById(R.id.float_ad_privacy_view);
        infoView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if(nativeAd.mApkInfo!=null){
            infoView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            infoView.updateFontColor(R.color.white);
            infoView.setData(nativeAd.mApkInfo);
            privacyView.setData(mWeakReferenceActivity,nativeAd.mApkInfo);
        }
        // The whole FL wrapper is raised by 40 dp.
        moveAdContainerLocation(mFLAdWrapper, nativeAd.adPosItem);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(flCardView, themeIndex);
        flCardView.findViewById(R.id.float_fl_ad_close).setOnClickListener(mOnClickListener);
        singleBtn.setText(nativeAd.getBtnDesc());

        ImageView advertiserLogo = (ImageView) flAdView.findViewById(R.id.advertiser_logo);
        View adLogo = flAdView.findViewById(R.id.ad_logo);
        View adIcon = flAdView.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adIcon.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(nativeAd.getAdvertiserLogo());

        ImageView appLogo = (ImageView) flAdView.findViewById(R.id.app_logo);
        String logoUrl = nativeAd.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = nativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogo.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(),
                                Tools.dipToPixel(5f), 0))
                        .into(appLogo);
            }
        } else {
            appLogo.setVisibility(View.GONE);
        }

        TextView adTitle = (TextView)flAdView.findViewById(R.id.ad_title);
        adTitle.setText(nativeAd.mDesc);

        TextView textView = (TextView) flAdView.findViewById(R.id.ad_desc);
        adTitle.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        textView.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        textView.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110f));
        if (TextUtils.isEmpty(nativeAd.getTitle())) {
            textView.setText(R.string.book_view_ad_desc);
        } else {
            textView.setText(nativeAd.getTitle());
        }

        // This form hides both the image and the media view.
        ImageView nativeImg = (ImageView) flAdView.findViewById(R.id.ad_fl_native_img);
        nativeImg.setVisibility(View.GONE);

        MediaView gdtMediaView = (MediaView) flAdView.findViewById(R.id.gdt_media_view);
        gdtMediaView.setVisibility(View.GONE);

        // The video frame always shows here, sized to 9:16 and emptied before use.
        FrameLayout videoContainer = (FrameLayout) flAdView.findViewById(R.id.ad_fl_native_video);
        videoContainer.setVisibility(View.VISIBLE);
        resizeView(videoContainer);
        videoContainer.removeAllViews();
        // A null video view leaves the frame empty but visible.
        View nativeVideoAdView = nativeAd.getVideoView(mWeakReferenceActivity.get());
        if (nativeVideoAdView != null) {
            videoContainer.addView(nativeVideoAdView);
        }
        //确定该广告位是否允许误点
        boolean requestMisTouch = AdMisTouchDB.getInstance().couldMisAdTouch(nativeAd.adPosItem);
        hideRewardButton(requestMisTouch);
        // In mis-touch mode the outer container is clickable and becomes a click view.
        if (requestMisTouch) {
            clickView.setClickable(true);
            nativeAd.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd cachedNativeAd) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(cachedNativeAd.adPosItem);
                    //延迟100ms退出动画
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
            List<View> clickViews = new ArrayList<>();
            clickViews.add(nativeImg);
            clickViews.add(adTitle);
            clickViews.add(singleBtn);
            clickViews.add(textView);
            clickViews.add(clickView);
            clickViews.add(flCardView);
            // Passing 0 for both ids means no media view or image id is handed to the binding in
            // this form.
            nativeAd.bindViewWithFl(mWeakReferenceActivity.get(), flAdView, clickViews, 0, 0, nativeAd.adPosItem.getAdPos());
        } else {
            clickView.setClickable(false);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(nativeImg);
            clickViews.add(adTitle);
            clickViews.add(singleBtn);
            clickViews.add(textView);
            clickViews.add(flCardView);
            nativeAd.bindViewWithFl(mWeakReferenceActivity.get(), flAdView, clickViews, 0, 0, nativeAd.adPosItem.getAdPos());
        }
        // Removes the previous root before this one is added.
        showContainer.removeAllViews();
        showContainer.addView(nativeAdRootView);
    }

    /**
     * Renders the showCommonGdtNativeAd card inside a NativeAdContainer. The media view is always
     * sized to the 9:16 frame and used for video ads; images get the vertical or 9:16 size. The
     * image is also passed separately as a clickable image. In mis-touch mode the card and click
     * wrapper are the click views; otherwise only the raised linear layout is.
     */
    private void showCommonGdtNativeAd(boolean isFlipNextPage, CachedNativeAd nativeAd, boolean isAppearTopBottom) {
        if (mWeakReferenceActivity == null
                || mWeakReferenceActivity.get() == null) {
            animOut(false);
            return;
        }
        if (nativeAd == null) {
            animOut(false);
            return;
        }
        // Stored before animIn so the page enters from the correct side.
        this.mIsFlipNextPage = isFlipNextPage;
        if (isAppearTopBottom) {
            animIn();
        }
        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }
        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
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
        // The stub is inflated on the first ad of this kind and reused afterwards.
        if (mGDTAdWrapper == null) {
            mGDTAdWrapper = ((ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_gdt_ad_stub)).inflate();
        }
        mGDTAdWrapper.setVisibility(View.VISIBLE);
        // The native container is the root passed to bindViewWithGDT in both modes.
        NativeAdContainer gdtNativeAdContainer = (NativeAdContainer) mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_container);
        TextView singleBtn = (TextView) mGDTAdWrapper.findViewById(R.id.btn_single_page);
        CardView gdtCardView = (CardView) mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_card);
        AdDeveloperInfoView infoView = gdtCardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView privacyView = gdtCardView.findViewById(R.id.float_ad_privacy_view);
        infoView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        if(nativeAd.mApkInfo!=null){
            infoView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            infoView.updateFontColor(R.color.white);
            infoView.setData(nativeAd.mApkInfo);
            privacyView.setData(mWeakReferenceActivity,nativeAd.mApkInfo);
        }
        LinearLayout gdtClickView = (LinearLayout) mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_linear);
        // The linear layout is raised 40 dp and is the only click view outside mis-touch mode.
        moveAdContainerLocation(gdtClickView, nativeAd.adPosItem);
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(gdtCardView, themeIndex);
        gdtCardView.findViewById(R.id.float_gdt_ad_close).setOnClickListener(mOnClickListener);
        singleBtn.setText(nativeAd.getBtnDesc());

        ImageView advertiserLogo = (ImageView) mGDTAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mGDTAdWrapper.findViewById(R.id.ad_logo);
        View adIcon = mGDTAdWrapper.findViewById(R.id.ad_view);
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adIcon.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(nativeAd.getAdvertiserLogo());

        ImageView appLogo = (ImageView) mGDTAdWrapper.findViewById(R.id.app_logo);
        String logoUrl = nativeAd.mIconUrl;
        if (TextUtils.isEmpty(logoUrl)) {
            logoUrl = nativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            appLogo.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(logoUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(),
                                Tools.dipToPixel(5f), 0))
                        .into(appLogo);
            }
        } else {
            appLogo.setVisibility(View.GONE);
        }

        TextView adTitle = (TextView) mGDTAdWrapper.findViewById(R.id.ad_title);
        adTitle.setText(nativeAd.mDesc);

        TextView textView = (TextView) mGDTAdWrapper.findViewById(R.id.ad_desc);
        adTitle.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        textView.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        textView.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110f));
        if (TextUtils.isEmpty(nativeAd.getTitle())) {
            textView.setText(R.string.book_view_ad_desc);
        } else {
            textView.setText(nativeAd.getTitle());
        }

        MediaView mediaView = (MediaView) mGDTAdWrapper.findViewById(R.id.ad_gdt_native_video);
        // Sized before the video check, so the media view has the 9:16 frame whenever it shows.
        resizeView(mediaView);

        final ImageView imageView = (ImageView) mGDTAdWrapper.findViewById(R.id.ad_gdt_native_img);
        imageView.setImageResource(0);

        // The image is passed as a clickable image whether or not it is visible.
        List<ImageView> clickableImgs = new ArrayList<>();
        clickableImgs.add(imageView);
        // For video ads the media view is shown, and bindViewWithGDT receives it below.
        if (nativeAd.isNativeVideoAd()) {
            mediaView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            mediaView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            if (isVerticalAd(nativeAd)) {
                resizeSingleVerticalView(imageView, true);
            } else {
                resizeView(imageView);
            }

            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(nativeAd.mContentImg)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(),
                                6, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(imageView);
            }
        }

        // The click wrapper is clickable only in mis-touch mode.
        View gdtClickWrapper = mGDTAdWrapper.findViewById(R.id.bv_gdt_ad_click_wrapper);
        // Decides the reward-entry visibility and the click views.
        boolean isRequest = AdMisTouchDB.getInstance().couldMisAdTouch(nativeAd.adPosItem);
        hideRewardButton(isRequest);
        if (isRequest) {
            gdtClickWrapper.setClickable(true);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(gdtCardView);
            clickViews.add(gdtClickWrapper);
            // In mis-touch mode the card and its click wrapper are the click views, so taps across
            // the card count.
            nativeAd.bindViewWithGDT(mWeakReferenceActivity.get(), gdtNativeAdContainer, mediaView, clickViews, clickableImgs, nativeAd.adPosItem.getAdPos());
            nativeAd.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd cachedNativeAd) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(cachedNativeAd.adPosItem);
                    //延迟100ms退出动画
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
        } else {
            gdtClickWrapper.setClickable(false);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(gdtClickView);
            // Outside mis-touch mode only the linear layout is a click view and no close-on-click
            // listener is set.
            nativeAd.bindViewWithGDT(mWeakReferenceActivity.get(), gdtNativeAdContainer, mediaView, clickViews, clickableImgs, nativeAd.adPosItem.getAdPos());
        }
    }

    /**
     * Fallback card for native feed ads. When an icon URL exists and both isCSJNativeAd and
     * isLiveAd are true, the icon is drawn as a circle with a live badge; other icons get rounded
     * corners and the badge is hidden. Clicks are bound before the media is set up. A video view
     * is given a fixed id so that the next call can find and remove it from the
     * id_gdt_ad_container sub-container.
     */
    private void showCommonNativeAd(boolean isFlipNextPage, final CachedNativeAd ad, boolean isAnim) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            return;
        }

        mIsFlipNextPage = isFlipNextPage;
        if (isAnim) {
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

        if (mCommonBwtAdWrapper != null) {
            mCommonBwtAdWrapper.setVisibility(View.GONE);
        }

        // The stub is inflated on first use and the wrapper reused.
        if (mCommonAdWrapper == null) {
            ViewStub commonAdStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_common_ad_stub);
            mCommonAdWrapper = commonAdStub.inflate();
        }
        mCommonAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout commonAdParentLayout = mCommonAdWrapper.findViewById(R.id.bv_common_ad_container);
        TextView singlePageBtn = mCommonAdWrapper.findViewById(R.id.btn_single_page);
        // The live badge views are shown or hidden per ad in the icon block below.
        View live_ad_status = mCommonAdWrapper.findViewById(R.id.live_ad_status);
        FrameLayout live_ad_icon_bg = mCommonAdWrapper.findViewById(R.id.live_ad_icon_bg);
        LinearLayout live_ad_icon_text = mCommonAdWrapper.findViewById(R.id.live_ad_icon_text);
        LinearLayout linearLayout = mCommonAdWrapper.findViewById(R.id.bv_common_ad_linear);
        // The linear block is raised 40 dp.
        moveAdContainerLocation(linearLayout, ad.adPosItem);
        CardView cardView = mCommonAdWrapper.findViewById(R.id.bv_common_ad_card);

        AdDeveloperInfoView adDeveloperInfoView = cardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = cardView.findViewById(R.id.float_ad_privacy_view);
        adDeveloperInfoView.setVisibility(View.GONE);
        adPrivacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            adPrivacyView.setVisibility(View.VISIBLE);
            adDeveloperInfoView.updateFontColor(R.color.white);
            adDeveloperInfoView.setData(ad.mApkInfo);
            adPrivacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }

        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);

        setLayoutBg(cardView, themeIndex);

        View closeBtn = cardView.findViewById(R.id.float_ad_close);
        closeBtn.setOnClickListener(mOnClickListener);

        singlePageBtn.setText(ad.getBtnDesc());
        ImageView advertiserLogo = mCommonAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mCommonAdWrapper.findViewById(R.id.ad_logo);
        View adView = mCommonAdWrapper.findViewById(R.id.ad_view);
        View adMLogo = mCommonAdWrapper.findViewById(R.id.m_advertiser_logo);
        // When present, the advertiser logo slot is fixed at 15 x 15 dp.
        if (adMLogo != null) {
            ViewGroup.LayoutParams lp = adMLogo.getLayoutParams();
            int tempTime = Tools.dipToPixel(15);
            lp.width = tempTime;
            lp.height = tempTime;
            adMLogo.setLayoutParams(lp);
        }
        advertiserLogo.setVisibility(View.VISIBLE);
        adLogo.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        advertiserLogo.setImageResource(ad.getAdvertiserLogo());

        ImageView appIcon = mCommonAdWrapper.findViewById(R.id.app_logo);
        String imgUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = ad.mContentImg; //这个是二选一 为了安全起见两个字段都需要加上
        }
        // With no icon URL, the badge and icon keep the state left by the previous ad.
        if (!TextUtils.isEmpty(imgUrl)) {
            appIcon.setVisibility(View.VISIBLE);
            live_ad_status.setVisibility(View.VISIBLE);
            live_ad_icon_bg.setBackgroundResource(R.drawable.live_ad_icon_bg);
            live_ad_icon_text.setVisibility(View.VISIBLE);
            // Live style applies only when both flags are true; the badge views set just above are
            // undone in the else branch.
            if (ad.isCSJNativeAd() && ad.isLiveAd()) {
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(imgUrl).transform(new GlideCircleTransform()).into(appIcon);
                }
            } else {
                // Non-live ads hide the badge and clear its background before loading a rounded
                // icon.
                live_ad_status.setVisibility(View.GONE);
                live_ad_icon_bg.setBackgroundResource(0);
                live_ad_icon_text.setVisibility(View.GONE);
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(imgUrl).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(appIcon);
                }
            }
        }

        TextView adTitle = mCommonAdWrapper.findViewById(R.id.ad_title);
        adTitle.setText(ad.mDesc);

        TextView adDesc = mCommonAdWrapper.findViewById(R.id.ad_desc);
        adTitle.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        adDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        adDesc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            adDesc.setText(R.string.book_view_ad_desc);
        } else {
            adDesc.setText(ad.getTitle());
        }
        // The video container is emptied before binding, so no previous video remains in it.
        mCommonAdVideoContainer = commonAdParentLayout.findViewById(R.id.ad_video);
        mCommonAdVideoContainer.removeAllViews();
        ImageView adImg = commonAdParentLayout.findViewById(R.id.ad_img);
        adImg.setImageResource(0);

        // Reset to non-clickable first; only mis-touch mode makes the whole container clickable.
        commonAdParentLayout.setClickable(false);
        boolean isMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);
        hideRewardButton(isMisAdTouch);
        // In mis-touch mode the container itself is a click view and the bound root.
        if (isMisAdTouch) {
            commonAdParentLayout.setClickable(true);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(singlePageBtn);
            clickViews.add(mCommonAdVideoContainer);
            clickViews.add(adImg);
            clickViews.add(commonAdParentLayout);
            clickViews.add(linearLayout);
            // The click views are stored as a tag under id_csj_btn_list on the same view that
            // bindView receives.
            commonAdParentLayout.setTag(R.id.id_csj_btn_list, clickViews);
            ad.bindView(mWeakReferenceActivity.get(), commonAdParentLayout, ad.adPosItem.getAdPos());
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd nativeAd) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(nativeAd.adPosItem);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
        } else {
            commonAdParentLayout.setClickable(false);
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(singlePageBtn);
            clickViews.add(adImg);
            clickViews.add(mCommonAdVideoContainer);
            clickViews.add(linearLayout);
            // Outside mis-touch mode the tag and the binding move to the linear layout.
            linearLayout.setTag(R.id.id_csj_btn_list, clickViews);
            ad.bindView(mWeakReferenceActivity.get(), linearLayout, ad.adPosItem.getAdPos());
        }

        // When the layout has this sub-container, the previous video, found by the id set below,
        // is removed from it; otherwise the video goes into mCommonAdVideoContainer, which was
        // emptied above.
        FrameLayout gdtAdContainer = commonAdParentLayout.findViewById(R.id.id_gdt_ad_container);
        if (gdtAdContainer != null) {
            View gdtVideoView = gdtAdContainer.findViewById(R.id.id_gdt_float_page_video_ad);
            if (gdtVideoView != null) {
                gdtAdContainer.removeView(gdtVideoView);
            }
        }
        // A video ad whose getVideoView returns null leaves both the image and the video container
        // as they were.
        if (ad.isNativeVideoAd()) {
            View videoView = ad.getVideoView(mWeakReferenceActivity.get());
            if (videoView != null) {
                mCommonAdVideoContainer.setVisibility(View.VISIBLE);
                adImg.setVisibility(View.GONE);
                if (isVerticalAd(ad)) {
                    resizeSingleVerticalView(mCommonAdVideoContainer, true);
                } else {
                    resizeView(mCommonAdVideoContainer);
                }
                // The fixed id lets the next display find and remove this view from the
                // sub-container.
                videoView.setId(R.id.id_gdt_float_page_video_ad);
                // When the sub-container exists, the video goes there rather than into the sized
                // video container.
                if (gdtAdContainer != null) {
                    gdtAdContainer.addView(videoView);
                } else {
                    mCommonAdVideoContainer.addView(videoView);
                }
            }
        } else {
            mCommonAdVideoContainer.setVisibility(View.GONE);
            adImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                resizeSingleVerticalView(adImg, true);
            } else {
                resizeView(adImg);
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(adImg);
            }
        }
    }

    /**
     * Image-only card with the usual click rules. The developer and privacy rows stay hidden for
     * every ad, and the image is sized and loaded after binding.
     */
    private void showBwtNativeAd(boolean isFlipNextPage, final CachedNativeAd ad, boolean isAnim) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null || ad == null) {
            return;
        }

        mIsFlipNextPage = isFlipNextPage;
        if (isAnim) {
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

        if (mCommonAdWrapper != null) {
            mCommonAdWrapper.setVisibility(View.GONE);
        }

        // The stub is inflated on first use and the wrapper reused.
        if (mCommonBwtAdWrapper == null) {
            ViewStub commonBwtAdStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_bwt_ad_stub);
            mCommonBwtAdWrapper = commonBwtAdStub.inflate();
        }
        mCommonBwtAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout bwtAdParentLayout = mCommonBwtAdWrapper.findViewById(R.id.bv_bwt_ad_container);
        TextView singlePageBtn = mCommonBwtAdWrapper.findViewById(R.id.btn_single_page);
        FrameLayout bwt_ad_linear = mCommonBwtAdWrapper.findViewById(R.id.bv_bwt_ad_linear);
        // The block is raised 40 dp and is the bound root outside mis-touch mode.
        moveAdContainerLocation(bwt_ad_linear, ad.adPosItem);
        CardView cardView = mCommonBwtAdWrapper.findViewById(R.id.bv_bwt_ad_card);

        AdDeveloperInfoView adDeveloperInfoView = cardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = cardView.findViewById(R.id.float_ad_privacy_view);
        // Unlike the other cards, there is no APK-info check here: both rows always stay hidden.
        adDeveloperInfoView.setVisibility(View.GONE);
        adPrivacyView.setVisibility(View.GONE);

        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);

        setLayoutBg(cardView, themeIndex);

        View closeBtn = cardView.findViewById(R.id.float_ad_close);
        closeBtn.setOnClickListener(mOnClickListener);

        singlePageBtn.setText(ad.getBtnDesc());
        ImageView appIcon = mCommonBwtAdWrapper.findViewById(R.id.app_logo);
        String imgUrl = ad.mIconUrl;
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = ad.mContentImg; //这个是二选一 为了安全起见两个字段都需要加上
        }
        // The icon is hidden when neither an icon nor a content URL exists.
        if (!TextUtils.isEmpty(imgUrl)) {
            appIcon.setVisibility(View.VISIBLE);
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get()).load(imgUrl).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(appIcon);
            }
        } else {
            appIcon.setVisibility(View.GONE);
        }

        TextView adTitle = mCommonBwtAdWrapper.findViewById(R.id.ad_title);
        adTitle.setText(ad.mDesc);

        TextView adDesc = mCommonBwtAdWrapper.findViewById(R.id.ad_desc);
        adTitle.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        adDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        adDesc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            adDesc.setText(R.string.book_view_ad_desc);
        } else {
            adDesc.setText(ad.getTitle());
        }
        ImageView adImg = bwtAdParentLayout.findViewById(R.id.ad_img);
        adImg.setImageResource(0);

        // Reset to non-clickable before the mis-touch decision.
        bwtAdParentLayout.setClickable(false);
        boolean isMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);
        hideRewardButton(isMisAdTouch);
        if (isMisAdTouch) {
            bwtAdParentLayout.setClickable(true);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(singlePageBtn);
            clickViews.add(adImg);
            clickViews.add(bwtAdParentLayout);
            clickViews.add(bwt_ad_linear);
            // The click views are stored as a tag on the container that bindView receives.
            bwtAdParentLayout.setTag(R.id.id_csj_btn_list, clickViews);
            ad.bindView(mWeakReferenceActivity.get(), bwtAdParentLayout, ad.adPosItem.getAdPos());
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd nativeAd) {
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(nativeAd.adPosItem);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animOut(false);
                        }
                    }, 100);
                }
            });
        } else {
            bwtAdParentLayout.setClickable(false);
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(singlePageBtn);
            clickViews.add(adImg);
            clickViews.add(bwt_ad_linear);
            // Outside mis-touch mode the tag and the binding move to the inner block.
            bwt_ad_linear.setTag(R.id.id_csj_btn_list, clickViews);
            ad.bindView(mWeakReferenceActivity.get(), bwt_ad_linear, ad.adPosItem.getAdPos());
        }

        // Image setup runs after binding and always shows the image.
        adImg.setVisibility(View.VISIBLE);
        if (isVerticalAd(ad)) {
            resizeSingleVerticalView(adImg, true);
        } else {
            resizeView(adImg);
        }
        if (activityRunning(mWeakReferenceActivity.get())) {
            Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(adImg);
        }
    }

    /**
     * Logs a mis-touch click with the ad code id, advertiser id and position, plus a record
     * through LogInfoHelper. A null item is ignored and any failure is only printed, so logging
     * never stops the page from closing.
     */
    private void recordBottomAdMisTouch(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        try {
            // Numeric ids are turned into strings with the "" + prefix.
            Map params = new HashMap<>();
            params.put("adCodeId", adPosItem.getAdnCodeId());
            params.put("adVer", "" + adPosItem.getAdvertiserId());
            params.put("adPos", "" + adPosItem.getAdPos());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_AD_MISTOUCH_STEP_IN", params);
            LogInfoHelper.getInstance().geneLog(adPosItem, "ad_mis_touch_click", "2");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Always shifts the view up 40 dp through translationY, which leaves the layout itself
     * untouched. adPosItem is only null-checked, so every position gets the same offset.
     */
    private void moveAdContainerLocation(View adContainer, AdInfoBean.AdPosItem adPosItem) { //调整广告的位置
        if (adContainer == null || adPosItem == null) {
            return;
        }
        adContainer.setTranslationY(Tools.dipToPixel(-40));
    }

    /**
     * Same as moveAdContainerLocation, but 20 dp; used for the vertical live card.
     */
    private void moveVertralAdContainerLocation(View adContainer, AdInfoBean.AdPosItem adPosItem) {
        if (adContainer == null || adPosItem == null) {
            return;
        }
        adContainer.setTranslationY(Tools.dipToPixel(-20));
    }

    /**
     * A vertical image ad or a vertical video ad counts as vertical, and either one selects the
     * vertical sizing helpers in the renderers.
     */
    private boolean isVerticalAd(CachedNativeAd cachedNativeAd) {
        return cachedNativeAd.isNativeVerticalImgAd() || cachedNativeAd.isNativeVerticalVideoAd();
    }

    /**
     * Builds a new rounded-rectangle drawable on each call, with 6 dp corners and the theme
     * colour. Any exception, such as a theme index outside floatADBgColor, is swallowed, and the
     * view keeps its old background.
     */
    private void setLayoutBg(View view, int themeIndex) { //按主题设置广告容器的圆角背景
        try {
            adContainerDrawable = new GradientDrawable();
            adContainerDrawable.setColor(BookTheme.floatADBgColor[themeIndex]);
            adContainerDrawable.setCornerRadius(Tools.dipToPixel(6));
            if (view != null) {
                view.setBackgroundDrawable(adContainerDrawable);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes a visible page forward after 500 ms. Does nothing if the page was never inflated or
     * is already hidden.
     */
    public void hideFloatPageAd() { //隐藏实时元素广告的页面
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

    //音量键快捷键翻页
    public boolean volumeUpFlipPage() {
        // Consumes the key while an animation runs, so the page does not turn underneath.
        // Otherwise a visible page slides out with isBack true and the key is consumed. Returns
        // false only when no floating page is showing.
        if (mIsAnimPlaying) {
            return true;
        }
        // A page that is hidden or was never inflated leaves the key to the caller.
        if (mFloatAdPageContainer != null && mFloatAdPageContainer.getVisibility() == View.VISIBLE) {
            animOut(true);
            return true;
        }
        return false;
    }

    public boolean volumeDownFlipPage() {
        // Same as volumeUpFlipPage, but the page exits with isBack false.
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
     * Slides the page in over 100 ms: from the left edge (-width) for a backward insertion and
     * from the right edge (+width) for a forward one. With a 1080 px screen and mIsFlipNextPage
     * true, translationX animates from 1080 to 0. mIsAnimPlaying stays true until the configured
     * delay after the slide ends. Skipped while another animation runs.
     */
    private void animIn() { //广告页面进入动画
        if (mFloatAdPageContainer == null || mIsAnimPlaying) {
            return;
        }
        int width = Tools.getScreenWidth();
        // The start side depends on mIsFlipNextPage, which every renderer sets before calling this
        // method.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatAdPageContainer, "translationX", !mIsFlipNextPage ? -width : width, 0);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        mFloatAdPageContainer.setVisibility(View.VISIBLE);

        // The host is told the ad came in at the start of the slide.
        mListener.adIn();
        mIsAnimPlaying = true;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Until this configured delay has passed after arrival, animOut and the volume
                // keys ignore every request.
                int delayTime = AdvertisementStaticConfigManager.getInstance().getFloatPageDelay();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsAnimPlaying = false;
                    }
                }, delayTime);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Single exit path for every close, tap, swipe and timeout. It refuses while an animation runs
     * or when the page is hidden. Otherwise it clears mSplashShow, hides the mis-touch button,
     * cancels the countdown and notifies adOut and the page-flip callback. It then either hides
     * the page at once (mAnimDisappear) or slides it out over 200 ms, and finally destroys the ad.
     */
    private void animOut(boolean isBack) { //广告的动画出去
        if (mFloatAdPageContainer == null || mIsAnimPlaying) {
            Trace.d("animOut 页 不用执行翻页逻辑");
            return;
        }

        // A hidden page has nothing to close, so no flip callback fires either.
        if (mFloatAdPageContainer.getVisibility() == View.GONE) {
            Trace.d("animOut 页面不见，不用执行翻页逻辑");
            return;
        }
        // Cleared first, so a splash close arriving later does not trigger a second exit.
        mSplashShow = false;
        Trace.d("animOut  执行翻页逻辑");
        // Counterpart of displayFloatPage in showSingleAd.
        FloatBottomMisTouchLink.getInstance().hideFloatPage(); //隐藏底部浮层误点的按钮
        // Stops the splash auto-close so it cannot fire after this exit.
        onCancelTimeClose();

        // In HandMode every exit counts as forward.
        if (ToolsPreferences.getPreferences("HandMode", false)) {
            isBack = false;
        }

        mListener.adOut();

        if (mListener != null) {
            // Flip rule: inserted forward and leaving back fires flipBack; inserted backward and
            // leaving forward fires flipForward; the two mixed cases fire no flip. For example,
            // mIsFlipNextPage false with animOut(false) calls flipForward.
            if (mIsFlipNextPage && isBack) {
                mListener.flipBack();
            } else if (!mIsFlipNextPage && !isBack) {
                mListener.flipForward();
            }
        }

        if (mAnimDisappear) {
            // Immediate path, posted to the main looper: it empties the video frames, hides the
            // page, stops the reward bounce, destroys and clears the ad, unlocks animations and
            // resets mAnimDisappear.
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
                    Trace.d("广告销毁了");
                    releaseAnimation();
                    if (mNativeAd != null) {
                        mNativeAd.adDestroy();
                    }
                    // Cleared here as well, since this path never sets it.
                    mIsAnimPlaying = false;
                    mNativeAd = null;
                    mAnimDisappear = false;
                    adDestroy();
                }
            });

        } else {
            // A copy is needed because the posted Runnable can only capture an effectively final
            // value after the HandMode change.
            final boolean finalIsBack = isBack;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // With isBack true the page slides to the right edge (+width), otherwise to
                    // the left (-width), over 200 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatAdPageContainer, "translationX", 0, finalIsBack ? Tools.getScreenWidth() : -Tools.getScreenWidth());
                    animator.setDuration(200);
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.start();
                    // Blocks further animIn and animOut calls until this slide ends.
                    mIsAnimPlaying = true;
                    animator.addListener(new Animator.AnimatorListener() {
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
                                // The translation is reset to 0 after hiding, so the page is not
                                // left off-screen for the next display.
                                mFloatAdPageContainer.setTranslationX(0);
                            }
                            releaseAnimation();
                            if (mNativeAd != null) {
                                mNativeAd.adDestroy();
                                mNativeAd = null;
                            }
                            Trace.d("animOut  广告销毁了");

                            // Destroys mOldNativeAd and stops mJDVideoView after the slide, so the
                            // video is not stopped while still visible.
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
        // These lines run right away, before the posted hide or slide has finished.
        Trace.d("animOut  翻页了");
        // Counterpart of the true sent in showSinglePageAd.
        BookRewardVideoDialogHelper.getInstance().bookViewFloatAdVisible(false);
    }

    /**
     * Destroys and clears the last native ad, pauses and hides mJDVideoView if present, and hides
     * the BKBR wrapper and empties its video frame. Called before each display and at the end of
     * every exit.
     */
    private void adDestroy() {
        if (mOldNativeAd != null) {
            mOldNativeAd.adDestroy();
            mOldNativeAd = null;
        }

        // Only the latest JD card's video is reachable, because the field is reassigned on each
        // showJDNativeAd call.
        if (mJDVideoView != null) {
            if (mJDVideoView.isPlaying()) {
                mJDVideoView.pause();
            }
            mJDVideoView.setVisibility(View.GONE);
        }
        // The BKBR wrapper is hidden here even when the next ad is another BKBR ad; showBKBRAd
        // makes it visible again.
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
            FrameLayout adVideoLayout = mBKBRCommonAdWrapper.findViewById(R.id.adx_ad_video);
            if (adVideoLayout != null) {
                adVideoLayout.removeAllViews();
            }
        }
    }

    /**
     * The width is the screen width minus 70 dp, and the height 0.5625 of that. On a 1080 px
     * screen where 70 dp is 210 px, the width is 870 and the height (int) 489.375 = 489. The
     * layout params are changed in place.
     */
    private static void resizeView(View view) { //按照9:16的比例调整布局
        if (view != null) {
            int width = Tools.getScreenWidth() - Tools.dipToPixel(70f);
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = (int) (width * 0.5625F);
        }
    }

    /**
     * Tall frame with the same width as resizeView and a height of 1.77 times that width: a width
     * of 870 gives (int) 1539.9 = 1539. When isGdt is true, the params are replaced by centred
     * FrameLayout params, which assumes a FrameLayout parent.
     */
    private void resizeVerticalBigView(View view, boolean isGdt) {
        if (view == null) {
            return;
        }
        int width = Tools.getScreenWidth() - Tools.dipToPixel(70f);
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = (int)(width * 1.77);
        if (!isGdt) {
            return;
        }
        // Copying into new FrameLayout params keeps the computed size and adds centre gravity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the height of the 9:16 frame and narrows the width to 0.64044946 of that height. A
     * base width of 870 gives a height of 489 and a width of (int) 313.18 = 313. When isGdt is
     * true the view is centred in a FrameLayout parent.
     */
    private void resizeSingleVerticalView(View view, boolean isGdt) {
        if (view == null) {
            return;
        }
        int width = Tools.getScreenWidth() - Tools.dipToPixel(70f);
        int height = (int) (width * 0.5625F);
        // The width is recomputed from the height rather than the screen, so the image stays
        // within the 9:16 frame's height.
        width = (int) (height * 0.64044946F);
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        if (!isGdt) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Forwards resume to the current ad; nothing happens when none is shown.
     */
    public void floatPageResume() { //page的生命周期
        Trace.d("页面Resume");
        if (mNativeAd != null) {
            mNativeAd.adResume();
        }
    }

    public void rewardPageResume(){

    }

    /**
     * Destroys and forgets the current ad without touching any view.
     */
    public void rewardPageDestroy() {
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }
    }

    /**
     * Forwards pause to the current ad, which may be null between displays.
     */
    public void floatPagePause() { //page的生命周期
        Trace.d("页面消失了" + mNativeAd);
        if (mNativeAd != null) {
            mNativeAd.adPause();
        }
    }

    /**
     * False before the page is first inflated and after releaseFloatAd.
     */
    public boolean floatPageVisible() {
        if (mFloatAdPageContainer == null) {
            return false;
        }
        return mFloatAdPageContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Releases everything when the activity ends. It destroys the current ad, drops the activity,
     * page and listener references, then cancels and drops the countdown. Afterwards animOut,
     * animIn and initContainerView return early because the references they need are null.
     */
    public void releaseFloatAd() { //针对activity的生命周期释放广告
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
        }
        // Clearing the activity reference makes each later show path return or close early.
        mWeakReferenceActivity = null;
        mFloatAdPageContainer = null;
        mListener = null;

        // Cancelled through onCancelTimeClose before being dropped, so a running countdown cannot
        // fire after release.
        if (mCountDownTimer != null) {
            onCancelTimeClose();
            mCountDownTimer = null;
        }

    }

    /**
     * False for a null, finishing or destroyed activity; every Glide load in this class is skipped
     * in those cases.
     */
    private boolean activityRunning(Activity activity) {
        if (activity == null) {
            return false;
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Destroys and clears the current ad, with the same effect as rewardPageDestroy.
     */
    public void latestDisplayAdDestroy() {
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }
    }

    /**
     * Callers pass the mis-touch decision. true hides the reward container; false shows it only
     * when a SIM card is ready and the user is not limited, the same rule applied when the page is
     * built.
     */
    private void hideRewardButton(boolean isSimCardNotReady) {
        if (isSimCardNotReady) {
            if (mRewardAdContainer != null) {
                mRewardAdContainer.setVisibility(View.GONE);
            }
        } else {
            if (mRewardAdContainer != null) {
                // The same two checks as in initContainerView, so a page without mis-touch keeps
                // the entry shown at setup.
                if (Tools.simCardReady() && !LimitUserManager.getInstance().userLimit()) {
                    mRewardAdContainer.setVisibility(View.VISIBLE);
                } else {
                    mRewardAdContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Bounce loop for the reward button, active only when the config switch is on. One run moves
     * between -5 and +5 px vertically in 50 ms steps and reverses 5 times, about 6 × 50 = 300 ms
     * in all; at its end, animationRunnable is re-posted for 2000 ms later. The first run starts
     * 200 ms after this call.
     */
    private void showAnimation() {   //受配置开关控制的抖动动画
        if(!AdvertisementStaticConfigManager.getInstance().getNewFloatRewardVideoAnimationSwitch()){
            return;
        }

        // Any earlier bounce is cancelled before the animation is replaced, so only one runs.
        if (mAnimation != null) {
            mAnimation.cancel();
        }
        // The offsets are in pixels, from 5 px above to 5 px below the button's position.
        mAnimation = new TranslateAnimation(0,0,-5f, 5f);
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
                // Removing before re-posting keeps at most one pending restart.
                mHandler.removeCallbacks(animationRunnable);
                mHandler.postDelayed(animationRunnable,2000);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Clears a pending restart so that calling this method twice does not start two loops.
        mHandler.removeCallbacks(animationRunnable);
        mHandler.postDelayed(animationRunnable,200);
    }

    /**
     * Cancels and drops the bounce animation and removes any pending restart. With mAnimation
     * null, animationRunnable does nothing, which ends the loop.
     */
    private void releaseAnimation() {
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(animationRunnable);
        }
    }


}
