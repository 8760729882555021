package com.welvodor.breader.bookview.view.ad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.VideoView;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.LimitUserManager;
import com.welvodor.breader.commonlib.advertisement.adhelper.BookRewardVideoDialogHelper;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NewFloatAdViewManager {  //实时落地广告和激励广告的管理类

    GradientDrawable adContainerDrawable;

    private WeakReference<Activity> mWeakReferenceActivity;
    private boolean mIsFlipNextPage; //是否往前翻页
    private boolean mAnimDisappear; //是否销毁页面
    /**
     * Bound to the main looper, so every posted runnable here runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsAnimPlaying;

    private View mFloatAdPageContainer;
    private View mRewardAdContainer;
    private View mBKBRCommonAdWrapper;
    private VideoView mJDVideoView;
    private FrameLayout mUbixAdVideo;

    //获取广告的Bean
    private CachedAd mNativeAd;
    private ViewGroup mCommonAdVideoContainer;

    //监听
    private FloatAdListener mListener;

    private boolean mSplashShow = false;
    private CachedNativeAd mOldNativeAd;

    //倒计时结束后自动翻出广告页面
    private CountDownTimer mCountDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            Trace.d("任务完成");
            animOut(false);
        }
    };

    private void recordBottomAdMisTouch(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        // A failure in the statistics or log call is caught here so it cannot break page flipping.
        try {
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

    private void moveAdContainerLocation(View adContainer, AdInfoBean.AdPosItem adPosItem) { //调整广告的位置
        if (adContainer == null || adPosItem == null) {
            return;
        }
        // Shifts the container up by 40 dp. adPosItem serves only as a null guard.
        adContainer.setTranslationY(Tools.dipToPixel(-40));
    }

    private void moveVertralAdContainerLocation(View adContainer, AdInfoBean.AdPosItem adPosItem) {
        if (adContainer == null || adPosItem == null) {
            return;
        }
        adContainer.setTranslationY(Tools.dipToPixel(-20));
    }

    private boolean isVerticalAd(CachedNativeAd cachedNativeAd) {
        // Throws NullPointerException if cachedNativeAd is null.
        return cachedNativeAd.isNativeVerticalImgAd() || cachedNativeAd.isNativeVerticalVideoAd();
    }

    private void setLayoutBg(View view, int themeIndex) { //按主题设置广告容器的圆角背景
        try {
            adContainerDrawable = new GradientDrawable();
            // An out-of-range themeIndex throws here, the exception is swallowed, and the old
            // background stays in place. The drawable field is replaced even when view is null.
            adContainerDrawable.setColor(BookTheme.floatADBgColor[themeIndex]);
            adContainerDrawable.setCornerRadius(Tools.dipToPixel(6));
            if (view != null) {
                view.setBackgroundDrawable(adContainerDrawable);
            }
        } catch (Exception e) {
        }
    }

    public void hideFloatPageAd() { //隐藏实时元素广告的页面
        if (mFloatAdPageContainer == null) {
            return;
        }
        if (mFloatAdPageContainer.getVisibility() == View.VISIBLE) {
            // Runs after 500 ms. animOut checks visibility and mIsAnimPlaying again when it
            // actually runs.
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
        // While an animation or the post-entry delay is running, the key is consumed (returns
        // true) but ignored.
        if (mIsAnimPlaying) {
            return true;
        }
        // Returns false only when no ad page is showing, so the reader can handle the key as a
        // normal page turn.
        if (mFloatAdPageContainer != null && mFloatAdPageContainer.getVisibility() == View.VISIBLE) {
            animOut(true);
            return true;
        }
        return false;
    }

    public boolean volumeDownFlipPage() {
        if (mIsAnimPlaying) {
            return true;
        }
        if (mFloatAdPageContainer != null && mFloatAdPageContainer.getVisibility() == View.VISIBLE) {
            animOut(false);
            return true;
        }
        return false;
    }

    private void animIn() { //广告页面进入动画
        if (mFloatAdPageContainer == null || mIsAnimPlaying) {
            return;
        }
        int width = Tools.getScreenWidth();
        // Enters from the left edge (-width) when not flipping to the next page and from the right
        // edge (+width) otherwise. On a 1080 px screen that is -1080 or 1080 down to 0 in 100 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatAdPageContainer, "translationX", !mIsFlipNextPage ? -width : width, 0);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        mFloatAdPageContainer.setVisibility(View.VISIBLE);

        // The listener is used here with no null check, so animIn must not run after
        // releaseFloatAd has cleared it.
        mListener.adIn();
        mIsAnimPlaying = true;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // mIsAnimPlaying stays true for getFloatPageDelay ms after the slide ends. During that
            // window animOut and both volume keys are ignored, so the ad cannot be flipped away at
            // once.
            @Override
            public void onAnimationEnd(Animator animator) {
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

    private void animOut(boolean isBack) { //广告的动画出去
        if (mFloatAdPageContainer == null || mIsAnimPlaying) {
            Trace.d("animOut 页 不用执行翻页逻辑");
            return;
        }

        if (mFloatAdPageContainer.getVisibility() == View.GONE) {
            Trace.d("animOut 页面不见，不用执行翻页逻辑");
            return;
        }
        mSplashShow = false;
        Trace.d("animOut  执行翻页逻辑");
        FloatBottomMisTouchLink.getInstance().hideFloatPage(); //隐藏底部浮层误点的按钮
        onCancelTimeClose();

        // With HandMode on, every exit is treated as a forward flip, whatever key or gesture asked
        // for a back flip.
        if (ToolsPreferences.getPreferences("HandMode", false)) {
            isBack = false;
        }

        mListener.adOut();

        if (mListener != null) {
            // The page is flipped only when the exit direction matches how the ad was entered. A
            // back exit after a forward entry, or the reverse, only removes the ad.
            if (mIsFlipNextPage && isBack) {
                mListener.flipBack();
            } else if (!mIsFlipNextPage && !isBack) {
                mListener.flipForward();
            }
        }

        // mAnimDisappear is a one-shot flag. The ad is torn down without the slide-out, and the
        // flag is reset to false inside the posted runnable.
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
                    Trace.d("广告销毁了");
                    releaseAnimation();
                    if (mNativeAd != null) {
                        mNativeAd.adDestroy();
                    }
                    mIsAnimPlaying = false;
                    mNativeAd = null;
                    mAnimDisappear = false;
                    adDestroy();
                }
            });

        } else {
            final boolean finalIsBack = isBack;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Slides out to +screenWidth on a back exit and to -screenWidth otherwise. It
                    // is posted to the main-looper handler, so the animator always starts on the
                    // UI thread.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatAdPageContainer, "translationX", 0, finalIsBack ? Tools.getScreenWidth() : -Tools.getScreenWidth());
                    animator.setDuration(200);
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.start();
                    mIsAnimPlaying = true;
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Cleanup happens only when the slide ends. translationX is reset to 0
                            // so the next animIn starts from a known offset.
                            if (mCommonAdVideoContainer != null) {
                                mCommonAdVideoContainer.removeAllViews();
                            }
                            if (mFloatAdPageContainer != null) {
                                mFloatAdPageContainer.setVisibility(View.GONE);
                                mFloatAdPageContainer.setTranslationX(0);
                            }
                            releaseAnimation();
                            if (mNativeAd != null) {
                                mNativeAd.adDestroy();
                                mNativeAd = null;
                            }
                            Trace.d("animOut  广告销毁了");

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
        // This reports the float ad as hidden right away, before the posted slide-out or teardown
        // has run.
        Trace.d("animOut  翻页了");
        BookRewardVideoDialogHelper.getInstance().bookViewFloatAdVisible(false);
    }

    private void adDestroy() {
        if (mOldNativeAd != null) {
            mOldNativeAd.adDestroy();
            mOldNativeAd = null;
        }

        if (mJDVideoView != null) {
            // The video is paused before it is hidden, so it does not keep playing while out of
            // sight.
            if (mJDVideoView.isPlaying()) {
                mJDVideoView.pause();
            }
            mJDVideoView.setVisibility(View.GONE);
        }
        if (mBKBRCommonAdWrapper != null) {
            mBKBRCommonAdWrapper.setVisibility(View.GONE);
            FrameLayout adVideoLayout = mBKBRCommonAdWrapper.findViewById(R.id.adx_ad_video);
            if (adVideoLayout != null) {
                adVideoLayout.removeAllViews();
            }
        }
    }

    private static void resizeView(View view) { //按照9:16的比例调整布局
        if (view != null) {
            // The width is the screen minus 70 dp and the height is 9/16 of it. Example: a 1080 px
            // screen at density 3 gives 1080 - 210 = 870 wide and (int)(870 × 0.5625) = 489 high.
            int width = Tools.getScreenWidth() - Tools.dipToPixel(70f);
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = (int) (width * 0.5625F);
        }
    }

    private void resizeVerticalBigView(View view, boolean isGdt) {
        if (view == null) {
            return;
        }
        int width = Tools.getScreenWidth() - Tools.dipToPixel(70f);
        view.getLayoutParams().width = width;
        // Portrait ratio: 870 px wide gives (int)(870 × 1.77) = 1539 high.
        view.getLayoutParams().height = (int)(width * 1.77);
        if (!isGdt) {
            return;
        }
        // For GDT the params are replaced with centred FrameLayout params, so the view's parent
        // has to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
    }

    private void resizeSingleVerticalView(View view, boolean isGdt) {
        if (view == null) {
            return;
        }
        int width = Tools.getScreenWidth() - Tools.dipToPixel(70f);
        // The height uses the same 9/16 rule as resizeView, and the width is then taken from the
        // height. Example: 870 → height 489 → width (int)(489 × 0.64044946) = 313.
        int height = (int) (width * 0.5625F);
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

    public void floatPageResume() { //page的生命周期
        Trace.d("页面Resume");
        if (mNativeAd != null) {
            mNativeAd.adResume();
        }
    }

    public void rewardPageResume(){

    }

    public void rewardPageDestroy() {
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }
    }

    public void floatPagePause() { //page的生命周期
        Trace.d("页面消失了" + mNativeAd);
        if (mNativeAd != null) {
            mNativeAd.adPause();
        }
    }

    public boolean floatPageVisible() {
        if (mFloatAdPageContainer == null) {
            return false;
        }
        return mFloatAdPageContainer.getVisibility() == View.VISIBLE;
    }

    public void releaseFloatAd() { //针对activity的生命周期释放广告
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
        }
        // Once this field and mFloatAdPageContainer are null, animIn, animOut and floatPageVisible
        // all become no-ops.
        mWeakReferenceActivity = null;
        mFloatAdPageContainer = null;
        mListener = null;

        // The timer is cancelled before the field is nulled, so a pending onFinish cannot call
        // animOut later.
        if (mCountDownTimer != null) {
            onCancelTimeClose();
            mCountDownTimer = null;
        }

    }

    private boolean activityRunning(Activity activity) {
        if (activity == null) {
            return false;
        }
        // isDestroyed needs API 17 or later.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public void latestDisplayAdDestroy() {
        if (mNativeAd != null) {
            mNativeAd.adDestroy();
            mNativeAd = null;
        }
    }

    private void hideRewardButton(boolean isSimCardNotReady) {
        // true always hides the button. false shows it only when a SIM card is ready and the user
        // is not limited.
        if (isSimCardNotReady) {
            if (mRewardAdContainer != null) {
                mRewardAdContainer.setVisibility(View.GONE);
            }
        } else {
            if (mRewardAdContainer != null) {
                if (Tools.simCardReady() && !LimitUserManager.getInstance().userLimit()) {
                    mRewardAdContainer.setVisibility(View.VISIBLE);
                } else {
                    mRewardAdContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    private TranslateAnimation mAnimation;

    private void showAnimation() {   //受配置开关控制的抖动动画
        if(!AdvertisementStaticConfigManager.getInstance().getNewFloatRewardVideoAnimationSwitch()){
            return;
        }

        if (mAnimation != null) {
            mAnimation.cancel();
        }
        // Vertical shake of ±5 px. At 50 ms per pass with REVERSE and 5 repeats, that is 6 passes,
        // or 300 ms.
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
                // After each shake, animationRunnable is re-queued 2 s later. Removing it first
                // keeps at most one copy pending.
                mHandler.removeCallbacks(animationRunnable);
                mHandler.postDelayed(animationRunnable,2000);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mHandler.removeCallbacks(animationRunnable);
        mHandler.postDelayed(animationRunnable,200);
    }

    private void releaseAnimation() {
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
        if (mHandler != null) {
            // Removes the pending animationRunnable so nothing fires after the ad has been torn
            // down.
            mHandler.removeCallbacks(animationRunnable);
        }
    }

    public interface FloatAdListener {
        void closeAd(String reason);

        void adIn();

        void adOut();

        void flipForward();

        void flipBack();

        void taskFinish();

        void videoComplete(int bookId, int chapterId);

        void openVipDialog();
    }
}
