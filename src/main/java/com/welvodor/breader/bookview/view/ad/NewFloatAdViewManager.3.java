package com.welvodor.breader.bookview.view.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.bumptech.glide.Glide;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;
import com.ubixnow.adtype.nativead.api.UMNNativeAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the floating ad page in the book view, one lazily inflated wrapper per ad source. Each
 * show method hides the other wrappers before showing its own.
 */
public class NewFloatAdViewManager {
    /**
     * Held weakly so this manager does not keep the activity alive. Each show method returns early
     * once it has been collected.
     */
    private WeakReference<Activity> mWeakReferenceActivity;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private View mFloatAdPageContainer;
    // 记录浮层是否由翻到下一页切过来的
    private boolean mIsFlipNextPage;

    private View mSplashAdWrapper;
    private View mCommonAdWrapper;
    private View mCommonBwtAdWrapper;
    private View mBKBRCommonAdWrapper;
    private View mCsjExpressAdWrapper;
    private View mGDTAdWrapper;
    private View mFLAdWrapper;
    private View mLRAdWrapper;
    private View mOWAdWrapper;
    private View mCsjLiveAdWrapper;
    private View mJDAdWrapper;
    private View mVIVOAdWrapper;
    private View mXiaoMiAdWrapper;
    private View mUBIXAdWrapper;
    private View mLenovoAdWrapper;
    // UBIX广告视频模块
    private FrameLayout mUbixAdVideo;

	// 显示UBiX广告
    private void showUBIXAd(boolean flipPage, CachedNativeAd cacheNativeAd, boolean firstTime) {
        // Nothing is shown without a live activity and a cached ad, and no state changes in that
        // case.
        if (null == mWeakReferenceActivity || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (null == cacheNativeAd) {
            return;
        }
        // Recorded on every call, not only the first, so a repeated show updates the flip
        // direction. animIn runs only when firstTime is set.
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
        if (null == mUBIXAdWrapper) {
            // A ViewStub inflates only once and then leaves the hierarchy, so the inflated wrapper
            // is kept in the field. Looking up the stub id again would return null.
            ViewStub viewStub = (ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_ubix_ad_stub);
            mUBIXAdWrapper = viewStub.inflate();
        }
        mUBIXAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout ubixAdContainer = (FrameLayout) mUBIXAdWrapper.findViewById(R.id.bv_ubix_ad_container);

        // 加载广告布局
        ViewGroup ubixWrapper = (ViewGroup) LayoutInflater.from(mWeakReferenceActivity.get())
                .inflate(R.layout.new_book_view_float_ubix_child_ad_layout, null);
		// The child layout is inflated without a parent. Both it and ubixAdContainer are handed to
		// bindViewWithUBIX below.
		final TextView btnSinglePage = (TextView) ubixWrapper.findViewById(R.id.btn_single_page);
        final LinearLayout ubixAdContainerLL = (LinearLayout) ubixWrapper.findViewById(R.id.bv_ubix_child_ad_linear);
        final LinearLayout ubixForceAdContainerLL = (LinearLayout) ubixWrapper.findViewById(R.id.bv_ubix_child_force_ad_container);
        final CardView ubixAdCard = (CardView) ubixWrapper.findViewById(R.id.bv_ubix_ad_card);

        AdDeveloperInfoView adAuthorInfoView = (AdDeveloperInfoView) ubixAdCard.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = (AdDeveloperPrivacyView) ubixAdCard.findViewById(R.id.float_ad_privacy_view);
        // 先隐藏开发者信息和隐私视图，有APK信息时再显示
        adAuthorInfoView.setVisibility(View.GONE);
        adPrivacyView.setVisibility(View.GONE);
        // Developer and privacy views appear only when the ad carries APK info. They are hidden
        // first so a reused card does not keep them.
        if (cacheNativeAd.mApkInfo != null) {
            adAuthorInfoView.setVisibility(View.VISIBLE);
            adPrivacyView.setVisibility(View.VISIBLE);
            adAuthorInfoView.updateFontColor(R.color.white);
            adAuthorInfoView.setData(cacheNativeAd.mApkInfo);
            adPrivacyView.setData(mWeakReferenceActivity, cacheNativeAd.mApkInfo);
        }

        // themeIndex defaults to 1 and indexes BookTheme.floatADTxtColor, so a stored value must
        // stay within that array.
        final int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        setLayoutBg(ubixAdCard, themeIndex);
        View closeView = ubixAdCard.findViewById(R.id.float_ubix_ad_close);
        closeView.setOnClickListener(mOnClickListener);

        // 设置广告按钮文案
        btnSinglePage.setText(cacheNativeAd.getBtnDesc());

        // 设置广告标识
        final ImageView advertiserLabelIV = (ImageView) ubixWrapper.findViewById(R.id.advertiser_logo);
        final View adLabelView = ubixWrapper.findViewById(R.id.ad_logo);
        final View adLabelTextView = ubixWrapper.findViewById(R.id.ad_view);
        final View mAdvertiserLogo = ubixWrapper.findViewById(R.id.m_advertiser_logo);
        // This logo view may be absent from the layout. When present it is forced to a 15 dp
        // square.
        if(mAdvertiserLogo != null){
            ViewGroup.LayoutParams layoutParams = mAdvertiserLogo.getLayoutParams();
            layoutParams.width = Tools.dipToPixel(15);
            layoutParams.height = Tools.dipToPixel(15);
            mAdvertiserLogo.setLayoutParams(layoutParams);
        }
        advertiserLabelIV.setVisibility(View.VISIBLE);
        adLabelView.setVisibility(View.VISIBLE);
        adLabelTextView.setVisibility(View.VISIBLE);

        advertiserLabelIV.setImageResource(cacheNativeAd.getAdvertiserLogo());
        // 加载广告图标
        ImageView appLogoIV = (ImageView) ubixWrapper.findViewById(R.id.app_logo);
        // The content image is the fallback when there is no icon. If both are empty the logo
        // view's visibility is left untouched.
        String iconUrl = cacheNativeAd.mIconUrl;
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = cacheNativeAd.mContentImg;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            appLogoIV.setVisibility(View.VISIBLE);
            // Glide.with throws on a destroyed activity, so loading is skipped unless the activity
            // is running. The logo then keeps whatever image it already had.
            if (activityRunning(mWeakReferenceActivity.get())) {
                Glide.with(mWeakReferenceActivity.get())
                        .load(iconUrl)
                        .transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0))
                        .into(appLogoIV);
            }
        }
    	// 广告标题
        TextView adTitleTV = (TextView) ubixWrapper.findViewById(R.id.ad_title);
        adTitleTV.setText(cacheNativeAd.mDesc);
        // 广告描述
        TextView adDescTV = (TextView) ubixWrapper.findViewById(R.id.ad_desc);
        // 设置字体颜色
        adTitleTV.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        adDescTV.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        // 文案控制一下长度，不要超过ICON前的长度
        adDescTV.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        // 加载广告描述
        if (TextUtils.isEmpty(cacheNativeAd.getTitle())) {
            // Falls back to a fixed string resource when the ad has no title.
            adDescTV.setText(R.string.book_view_ad_desc);
        } else {
            adDescTV.setText(cacheNativeAd.getTitle());
        }

        ImageView mAdImgView = (ImageView) ubixWrapper.findViewById(R.id.ubix_ad_img);
        // The field is replaced on every call with the video frame of the newly inflated child
        // layout.
        mUbixAdVideo = (FrameLayout) ubixWrapper.findViewById(R.id.ubix_ad_video);
        View videoView = cacheNativeAd.getVideoView(mUbixAdVideo);
        if (cacheNativeAd.isNativeVideoAd() && videoView != null) {
        	// 设置视频广告播放器
        	mUbixAdVideo.setVisibility(View.VISIBLE);
        	mAdImgView.setVisibility(View.GONE);
            // If getVideoView returns a view still attached elsewhere, for example to a frame from
            // an earlier call, addView would throw IllegalStateException, so the view is detached
            // from its old parent first.
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            mUbixAdVideo.addView(videoView);
        }  else {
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

		// In mistouch mode the full-screen force container becomes clickable and joins the click
		// views, so a tap anywhere on it counts as an ad click. The listener then records the
		// mistouch and closes the float.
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
            cacheNativeAd.bindViewWithUBIX(mWeakReferenceActivity.get(), ubixClickViews,
                    ubixAdContainer, ubixWrapper, cacheNativeAd.adPosItem.getAdPos());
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
		    // Outside mistouch mode the force container is not clickable and is left out of the
		    // click views. It is still stretched to the screen height below.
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
            if (ubixAdView != null) {
                // 点击广告外区域时按左右半屏决定关闭方向
                ubixAdView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Returning true for every event, including ACTION_DOWN, is what lets
                        // ACTION_UP reach this listener. Only the release decides how the float
                        // closes.
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            // Integer half of the screen width. On a 1080 px wide screen, x below
                            // 540 calls animOut(true), and x of 540 or more calls animOut(false).
                            if (motionEvent.getX() < Tools.getScreenWidth() / 2) {
                                animOut(true);
                            } else {
                                animOut(false);
                            }
                        }
                        return true;
                    }
                });
            } else {
                // When binding yields no ad view, no touch handling can be attached, so the float
                // closes at once.
                animOut(false);
            }
		}
    }

	// 显示小米广告
    private void showXiaoMiNativeAd(boolean flipPage, CachedNativeAd cacheNativeAd, boolean firstTime) {
        // Same preconditions as the UBIX path: a live activity and a non-null cached ad.
        if (null == mWeakReferenceActivity || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (null == cacheNativeAd) {
            return;
        }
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
            ViewStub viewStub = (ViewStub) mFloatAdPageContainer.findViewById(R.id.new_bv_float_xiaomi_ad_stub);
            mXiaoMiAdWrapper = viewStub.inflate();
        }
        mXiaoMiAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout adContainer = (FrameLayout) mXiaoMiAdWrapper.findViewById(R.id.bv_xiaomi_ad_container);
		// The UBIX path inflates a fresh child layout on each call. These views instead live in
		// the cached wrapper and keep state from the last ad shown.
		final TextView btnSinglePage = (TextView) mXiaoMiAdWrapper.findViewById(R.id.btn_single_page);

        // 移动广告控件位置
        final LinearLayout adContainerLL = (LinearLayout) mXiaoMiAdWrapper.findViewById(R.id.bv_xiaomi_ad_linear);
        // The container position depends on the ad position item.
        moveAdContainerLocation(adContainerLL, cacheNativeAd.adPosItem);

        final CardView adCard = (CardView) mXiaoMiAdWrapper.findViewById(R.id.bv_xiaomi_ad_card);
        final TextView friendlyDescTV = (TextView) mXiaoMiAdWrapper.findViewById(R.id.float_ad_friendly_desc);
        // Night mode overrides only the friendly description colour, using index 0. Title and
        // description still follow themeIndex.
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

        advertiserLabelIV.setImageResource(cacheNativeAd.getAdvertiserLogo());
        // 加载广告图标
        ImageView appLogoIV = (ImageView) mXiaoMiAdWrapper.findViewById(R.id.app_logo);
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
        // Views in the XiaoMi wrapper are reused across calls, so the previous ad picture is
        // cleared before the new one loads.
        mAdImgView.setImageResource(0);
        mAdImgView.setVisibility(View.VISIBLE);
        // 按广告图片方向调整尺寸
        if (isVerticalAd(cacheNativeAd)) {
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
		if(mistouch){
	        // In mistouch mode the whole adContainer is bound and clickable. Otherwise only
	        // adContainerLL is bound, and no click listener is set, so a click does not close the
	        // float here.
	        adContainer.setClickable(true);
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
	        adContainer.setClickable(false);
            // 绑定广告
            cacheNativeAd.bindViewWithXiaoMi(mWeakReferenceActivity.get(), adContainerLL, cacheNativeAd.adPosItem.getAdPos());
		}
    }

}
