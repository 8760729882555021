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

/**
 * 正文单屏广告
 */
public class NewFloatAdViewManager {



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
     * In milliseconds: 5000 ms.
     */
    private static final int TIME_CLOSE = 5 * 1000;

    GradientDrawable adContainerDrawable;
    private boolean mAnimDisappear;
    private TranslateAnimation mAnimation;
    private boolean mIsAnimPlaying;
    private LinearLayout mRewardAdBtn;
    private TextView mRewardAdBtnDesc;
    private ImageView mRewardAdIcon;
    private LinearLayout mRewardAdBtnLay;
    private View mRewardAdContainer;
    private View mFloatAdPageContainer;
    private WeakReference<Activity> mWeakReferenceActivity;
    private BaAdSdkData mAdSdkData;
    private CachedNativeAd mOldNativeAd;
    private CachedAd mNativeAd;
    private LinearLayout mVipLay;
    private LinearLayout mVipLayClick;
    private TextView mVipTip;
    private TextView mVipTitle;
    private boolean mIsFlipNextPage;
    private AdInfoBean.AdPosItem mAdPosItem;
    private boolean mCancelled = false;
    private RelativeLayout mOpenVipRal;
    private RelativeLayout mOpenVipRalBg;
    private TextView mOpenVipTvContent;
    private TextView mOpenVipTvTip;

    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private View mCsjExpressAdWrapper;
    private View mGDTAdWrapper;
    private View mJDAdWrapper;
    private VideoView mJDVideoView;
    private View mCsjLiveAdWrapper;
    private View mLenovoAdWrapper;
    private View mXiaoMiAdWrapper;
    private View mOWAdWrapper;
    private FrameLayout mUbixAdVideo;
    private ViewGroup mCsjLiveAdVideoContainer;
    private View mSplashAdWrapper;
    private boolean mSplashShow = false;
    private View mUBIXAdWrapper;
    private View mLRAdWrapper;
    private ViewGroup mCommonAdVideoContainer;
    private View mCommonAdWrapper;
    private View mBKBRCommonAdWrapper;
    private View mCommonBwtAdWrapper;
    private View mVIVOAdWrapper;
    private View mFLAdWrapper;
    private FloatAdListener mListener;

    /**
     * Fires once after TIME_CLOSE with 1000 ms ticks, so about five ticks, all ignored; on finish
     * the page is dismissed with animOut(false), as the close buttons do.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(TIME_CLOSE, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            Trace.d("任务完成");
            animOut(false);
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.float_reward_video_btn) {
                RewardVideoManager.getInstance().clearExposureNum(false);
                // The exposure count is cleared before this check, so it is reset even when the
                // activity is gone. The early return must report the click itself because it skips
                // the shared tracking call at the end.
                if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RewardVideoEvent.trackRewardVideoClickEvent("正文单屏底部");
                RewardVideoManager.getInstance().loadVideo(493, mWeakReferenceActivity.get(),
                        new RewardVideoManager.VideoCallback() {
                    @Override
                    public void isSuccess() {
                        // Set before animOut, in the same order as closeFloatAd, and dismissed in
                        // the stored flip direction rather than a fixed one.
                        mAnimDisappear = true;
                        animOut(mIsFlipNextPage);
                        if (mListener != null) {
                            mListener.taskFinish();
                        }
                    }
                });
            }else if (id == R.id.float_open_vip_tv_tip || id == R.id.float_open_vip_tv_content) {
                RewardVideoManager.getInstance().clearExposureNum(true);
                BookViewOpenVipEvent.trackFloatOpenVipClick();
                if (mListener != null) {
                    mListener.openVipDialog();
                }
            }else if (id == R.id.tv_vip_free_ad) {
                // With no listener this branch does nothing at all, including the task check and
                // the event.
                if (mListener != null) {
                    RewardVideoTask.getInstance().checkTask(46);
                    mListener.closeAd("floatAdClose");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_CLOSE_AD");
                }
            }else if (id == R.id.tv_close_ad) {
                animOut(false);
            }else if (id == R.id.ad_user_privacy_click) {
                // The cast is only reached after isNativeFeedAd, and the dialog is only shown when
                // the privacy text is non-empty.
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
                // Every close button shares one event tagged with this type and dismisses without
                // flipping.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "正文单屏");
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_DIALOG_EXCEPTION", hashMap);
                animOut(false);
            }
            // Reached by every branch, including ids that match none, except the early return
            // above, which reports on its own.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    // 显示激励视频按钮并播放入场动画
    Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted through mHandler, so it may run after the button or the animation was
            // dropped. initFloatRewardAdBtn removes it when the open-VIP layout takes over.
            if (mRewardAdBtn != null && mAnimation != null) {
                mRewardAdBtn.setVisibility(View.VISIBLE);
                mRewardAdBtn.startAnimation(mAnimation);
            }
        }
    };

    public NewFloatAdViewManager(WeakReference<Activity> weakReferenceActivity, FloatAdListener listener) {
        this.mWeakReferenceActivity = weakReferenceActivity;
        this.mListener = listener;
    }

    /**
     * The ViewStub can be inflated only once, so the view lookups and listeners are set up only
     * while mFloatAdPageContainer is null. Later calls only re-apply theme colors, reward
     * visibility and background. The method returns early with nothing changed when the activity
     * is gone.
     */
    private void initContainerView() {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (mFloatAdPageContainer == null) {
            mFloatAdPageContainer = ((ViewStub) mWeakReferenceActivity.get().findViewById(R.id.new_book_view_float_ad_viewstub)).inflate();
            final ViewStub rewardAdContainerViewStub = mFloatAdPageContainer.findViewById(R.id.float_reward_video_ad_container_style_base);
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
            // The reward-video container is shown only with a ready SIM card and a user who is not
            // limited. This check is repeated on every later call.
            if (Tools.simCardReady() && !LimitUserManager.getInstance().userLimit()) {
                mRewardAdContainer.setVisibility(View.VISIBLE);
            } else {
                mRewardAdContainer.setVisibility(View.GONE);
            }

            // Night mode always uses index 0 of the theme arrays; otherwise the saved theme index,
            // default 1, is used. That index must stay within floatADTxtColor and floatADIcon.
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

            MoveInterceptRelativeLayout floatLayout = mFloatAdPageContainer.findViewById(R.id.rv_content);
            setFloatAdPageParams(floatLayout);
            // A swipe that leaves the layout dismisses the page in the direction the layout
            // reports.
            floatLayout.setTouchListener(new MoveInterceptRelativeLayout.TouchListener() {
                @Override
                public void onOut(boolean isFilpNext) {
                    animOut(isFilpNext);
                }
            });
        }else {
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
        // Runs on both the first and later calls and needs mRewardAdContainer, which exists only
        // after the first inflate.
        initFloatRewardAdBtn();
        int bgId = BookTheme.getBgId();
        // A bgId of -1 means there is no background resource, so a plain color is used instead.
        if (bgId != -1) {
            mFloatAdPageContainer.setBackgroundResource(bgId);
        } else {
            mFloatAdPageContainer.setBackgroundColor(BookTheme.getBgColor());
        }
        // The mask and VIP colors follow the "SettingThemeNight" preference, not
        // ThemeManager.isNight() as used above.
        boolean aBoolean = ToolsPreferences.getPreferences("SettingThemeNight", false);
        mFloatAdPageContainer.findViewById(R.id.night_mask).setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        if (aBoolean) {
            mVipTip.setBackgroundResource(R.drawable.new_book_view_float_vip_tv_bg_night);
            mVipTip.setTextColor(Color.parseColor("#B3FF5204"));
            mVipTitle.setTextColor(Color.parseColor("#B3E39B68"));
        } else {
            // Theme 7 has its own VIP tip background and colors; every other day theme shares one
            // set.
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

    private void setFloatAdPageParams(MoveInterceptRelativeLayout floatLayout) {
        if (floatLayout == null) {
            return;
        }
        // The bottom margin is never below 55 dp. For example, a stored banner height of 80 gives
        // 80 dp, and 40 gives 55 dp.
        int realHeight = 55;
        int bannerHeight =  BKPreference.getPreferences("KEY_CURRENT_BOTTOM_AD_HEIGHT", 55);
        if (bannerHeight > realHeight) {
            realHeight = bannerHeight;
        }
        // This cast requires the layout's parent to be a FrameLayout.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatLayout.getLayoutParams();
        layoutParams.bottomMargin = Tools.dipToPixel(realHeight);
        floatLayout.setLayoutParams(layoutParams);
    }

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
        // Marks the disappearance before animating out in the last stored flip direction.
        mAnimDisappear = true;
        animOut(mIsFlipNextPage);
    }

    public void refreshFloatRewardAd() {
        initFloatRewardAdBtn();
    }

    /**
     * The force check and the ad switch both hide the whole container. When the entrance is not to
     * be shown, the method returns and leaves the current views as they are.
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
        if (!RewardVideoManager.getInstance().isShowEntrance()) {
            return;
        }
        if (RewardVideoManager.getInstance().isShowOpenVipLayout()) {
            // Stops a pending or running button entrance so the reward button cannot reappear over
            // the open-VIP layout.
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
            // Joining with " >" turns the Spanned into a plain String, so the HTML tags are
            // removed and their styling is not kept. The same applies to the reward button text
            // below.
            mOpenVipTvContent.setText(Html.fromHtml(text) + " >");
            mOpenVipTvTip.setText(floatAdOpenVipTip);
        } else {
            mOpenVipRal.setVisibility(View.GONE);
            mRewardAdBtnLay.setVisibility(View.VISIBLE);
            String name = AdvertisementStaticConfigManager.getInstance().getNewFloatAdRewardVideoName();
            mRewardAdBtnDesc.setText(Html.fromHtml(name) + " >");
            showAnimation();
        }
    }


}
