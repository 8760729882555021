package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.bookview.view.ad.FloatBottomMisTouchLink;
import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduNativeAd;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.BKAnimatorUtils;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the bottom ad strip of the reading page. Each show method hides every other ad container
 * first, so only one layout is visible at a time.
 */
public class BottomAdManager {

    private View mJDAdContainer;
    private View mBigAdContent;

    private View mGDTAdContainer;

    private View mUBIXAdContainer;

    private View mBigDmAdContent;

    private ViewGroup mBottomAdRootView;

    private View mGDTExpressAdContainer;

    private View mBigBwtAdContent;

    private LinearLayout mCommonLargeBwtAdContentWrapper;

    private View mBottomNightMask;

    private View mBottomBackgroundBg;

    private ImageView mIvAdImgBg;

    private View mVivoAdContainer;

    private View mLENOVOAdContainer;

    private View mBKBRAdContainer;

    private View mBKFLAdContainer;

    private View mBKLRAdContainer;

    private View mBKOWAdContainer;

    private View mXiaoMiAdContainer;

    private PageView mBookView;

    private WeakReference<Activity> mActivityWeakReference;

    private BookViewManagerListener mBookViewManagerListener;

    private boolean mCloseAd;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private int latestBottomMargin;

    /**
     * Runs 20 s after the user closes the ad. It clears the closed flag and shows the bottom ad
     * again, so a close only suppresses ads for that period.
     */
    private Runnable hideAfterCloseAdRunnable = new Runnable() {
        @Override
        public void run() {
            mCloseAd = false;
            showBottomNativeAd();
        }
    };

    /**
     * Shows the dm layout. It returns without doing anything once the activity reference is empty.
     */
    private void showDmLargeAd(CachedNativeAd ad) {
        if (isEmptyActivityWeakReference()) {
            return;
        }

        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
        }
        if (mLENOVOAdContainer != null) {
            mLENOVOAdContainer.setVisibility(View.GONE);
        }
        if (mGDTAdContainer != null) {
            mGDTAdContainer.setVisibility(View.GONE);
        }

        if (mJDAdContainer != null) {
            mJDAdContainer.setVisibility(View.GONE);
        }

        if (mBKBRAdContainer != null) {
            mBKBRAdContainer.setVisibility(View.GONE);
        }
        if (mBKFLAdContainer != null) {
            mBKFLAdContainer.setVisibility(View.GONE);
        }
        if (mBKLRAdContainer != null) {
            mBKLRAdContainer.setVisibility(View.GONE);
        }

        if (mBKOWAdContainer != null) {
            mBKOWAdContainer.setVisibility(View.GONE);
        }

        if (mUBIXAdContainer != null) {
            mUBIXAdContainer.setVisibility(View.GONE);
        }

        if (mGDTExpressAdContainer != null) {
            mGDTExpressAdContainer.setVisibility(View.GONE);
        }

        if (mXiaoMiAdContainer != null) {
            mXiaoMiAdContainer.setVisibility(View.GONE);
        }

        if (null != mBigAdContent) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (null != mBigBwtAdContent) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }
        // A ViewStub can be inflated only once, and afterwards it is no longer found in the tree.
        // The inflated view is cached so later calls reuse it instead of inflating again.
        if (mBigDmAdContent == null) {
            ViewStub dmStub = mBottomAdRootView.findViewById(R.id.vs_book_view_bottom_dm_ad_big);
            mBigDmAdContent = dmStub.inflate();
        }
        mBigDmAdContent.setVisibility(View.VISIBLE);
        ViewGroup dmAdContentArea =  mBigDmAdContent.findViewById(R.id.frame_big_dm_ad_content);
        ViewGroup commonAdContainerInner =  mBigDmAdContent.findViewById(R.id.frame_big_dm_ad_content_inner);
        final ImageView dmFeedAdClose = mBigDmAdContent.findViewById(R.id.frame_cus_dm_ads_feed_close);
        setBottomAdTheme(dmAdContentArea);
        dmFeedAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before hiding and is cleared only by hideAfterCloseAdRunnable,
                // 20 * 1000 ms = 20 s later.
                mCloseAd = true;
                // The ad views are removed so a closed ad cannot be clicked while hidden.
                commonAdContainerInner.removeAllViews();
                mHandler.postDelayed(hideAfterCloseAdRunnable,20 * 1000);
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "底部banner");
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_CLICK", map);
                hideBottomAd(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ad.setClickListener(new INativeAdClickListener() {
            @Override
            public void onExposure(CachedNativeAd ad) {
                Trace.d("广告曝光了");
            }

            @Override
            public void onClick(CachedNativeAd ad) {
                Trace.d("点击了广告");
                // Two seconds after a click the bottom ad is shown again, so the strip is
                // refreshed after the user returns.
                if (mHandler != null) {
                    mHandler.postDelayed(() -> showBottomAd(), 2000);
                }
            }
        });
        ad.bindView(commonAdContainerInner, ad.adPosItem.getAdPos());
    }

    /**
     * Shows the bwt layout, which has its own title, description, image and button. It returns
     * without doing anything once the activity reference is empty.
     */
    private void showBwtLargeAd(CachedNativeAd ad) {
        if (isEmptyActivityWeakReference()) {
            return;
        }
        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
        }
        if (mLENOVOAdContainer != null) {
            mLENOVOAdContainer.setVisibility(View.GONE);
        }
        if (mGDTAdContainer != null) {
            mGDTAdContainer.setVisibility(View.GONE);
        }
        if (mJDAdContainer != null) {
            mJDAdContainer.setVisibility(View.GONE);
        }

        if (mBKBRAdContainer != null) {
            mBKBRAdContainer.setVisibility(View.GONE);
        }
        if (mBKFLAdContainer != null) {
            mBKFLAdContainer.setVisibility(View.GONE);
        }
        if (mBKLRAdContainer != null) {
            mBKLRAdContainer.setVisibility(View.GONE);
        }
        if (mBKOWAdContainer != null) {
            mBKOWAdContainer.setVisibility(View.GONE);
        }

        if (mUBIXAdContainer != null) {
            mUBIXAdContainer.setVisibility(View.GONE);
        }

        if (mGDTExpressAdContainer != null) {
            mGDTExpressAdContainer.setVisibility(View.GONE);
        }

        if (mXiaoMiAdContainer != null) {
            mXiaoMiAdContainer.setVisibility(View.GONE);
        }

        if (null != mBigAdContent) {
            mBigAdContent.setVisibility(View.GONE);
        }
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }

        if (null == mBigBwtAdContent) {
            ViewStub bwtStub = mBottomAdRootView.findViewById(R.id.vs_book_view_bottom_bwt_ad_big);
            mBigBwtAdContent = bwtStub.inflate();
        }
        ViewGroup bwtAdContentArea =  mBigBwtAdContent.findViewById(R.id.frame_bwt_bwt_ad_content);
        mBigBwtAdContent.setVisibility(View.VISIBLE);
        mCommonLargeBwtAdContentWrapper = mBigBwtAdContent.findViewById(R.id.ad_content_container);
        handleShakeAdView(mBigBwtAdContent.findViewById(R.id.bottom_common_shake_ad_container), ad);
        // The close button, theme and height are applied on every show, because the cached
        // inflated view keeps the state of the previous ad.
        initLargeBottomAdClose(mCommonLargeBwtAdContentWrapper);
        setBottomAdTheme(mCommonLargeBwtAdContentWrapper);
        setAdContentArea(bwtAdContentArea, mCommonLargeBwtAdContentWrapper, ad);
        TextView mTitle = mBigBwtAdContent.findViewById(R.id.tv_title);
        TextView mDes = mBigBwtAdContent.findViewById(R.id.tv_desc);
        TextView mBtn = mBigBwtAdContent.findViewById(R.id.tv_btn);
        final AdDeveloperInfoView authorView = mBigBwtAdContent.findViewById(R.id.float_ad_author_view);
        final AdDeveloperPrivacyView privacyView = mBigBwtAdContent.findViewById(R.id.float_ad_privacy_view);
        authorView.setVisibility(View.GONE);
        privacyView.setVisibility(View.GONE);
        mDes.setVisibility(View.VISIBLE);
        ImageView adImg = mBigBwtAdContent.findViewById(R.id.bwt_ad_img);
        // Clears the previous ad's image before the new one loads, so the reused view never shows
        // a stale picture.
        adImg.setImageResource(0);
        Trace.d("ad.mContentImg :" + ad.mContentImg);
        adImg.setVisibility(View.VISIBLE);
        Trace.d("ad.mContentImg :" + ad.mContentImg);
        GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mContentImg, adImg);
        // An empty image URL is still passed to Glide, but it is also reported as an image
        // exception event.
        if (TextUtils.isEmpty(ad.mContentImg)) {
            adImgException(ad);
        }
        mBtn.setText(ad.isAppAd() ? "立即下载" : "查看详情");
        if (!TextUtils.isEmpty(ad.mTitle) && null != mTitle) {
            mTitle.setText(ad.mTitle);
            mTitle.setTextColor(BookTheme.getFontColor());
        }
        if (!TextUtils.isEmpty(ad.mDesc) && null != mDes) {
            mDes.setText(ad.mDesc);
            mDes.setTextColor(BookTheme.getFontBottomAdTransparentDesColor());
        }
        // These views are stored as a tag on the content area before bindView, so the list is
        // already attached when the area is bound.
        List<View> clickList = new ArrayList<>();
        clickList.add(bwtAdContentArea);
        clickList.add(mTitle);
        clickList.add(mDes);
        clickList.add(adImg);
        bwtAdContentArea.setTag(R.id.id_common_click_btn_list, clickList);
        ad.bindView(bwtAdContentArea, ad.adPosItem.getAdPos());
    }

    /**
     * Adds the shake prompt only when the ad position enables it. Otherwise the container is
     * hidden.
     */
    private void handleShakeAdView(FrameLayout shakeAdContainer, CachedNativeAd ad) {
        // Cleared first so repeated shows do not stack shake views.
        shakeAdContainer.removeAllViews();
        if (ad.adPosItem.shakeAdCode()) {
            shakeAdContainer.setVisibility(View.VISIBLE);
            // A Baidu ad supplies its own shake view. When it has none, the container is hidden
            // rather than left empty.
            if (ad instanceof BaiduNativeAd) {
                View shakeAdView = ((BaiduNativeAd) ad).getShakeView();
                if (shakeAdView != null) {
                    shakeAdContainer.addView(shakeAdView);
                } else {
                    shakeAdContainer.setVisibility(View.GONE);
                }
            } else {
                // Other ads get the generic shake layout with both title lines hidden and only the
                // animated icon shown.
                View shakeView = LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.shake_ad_layout, null);
                ImageView iconShake = shakeView.findViewById(R.id.common_ad_shake_icon);
                shakeView.findViewById(R.id.common_ad_shake_title_1).setVisibility(View.GONE);
                shakeView.findViewById(R.id.common_ad_shake_title_2).setVisibility(View.GONE);
                shakeAdContainer.setVisibility(View.VISIBLE);
                BKAnimatorUtils.animator(iconShake);
                shakeAdContainer.addView(shakeView);
            }
        } else {
            shakeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 底部广告的背景色设置
     *
     * @param adContentArea 底部广告的区域
     */
    private void setBottomAdTheme(View adContentArea) {
        // The theme index defaults to 1 and must stay within the bounds of
        // BookTheme.bottomADBgColor. Night mode always uses entry 0.
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        if (!ThemeManager.getInstance().isNight()) {
            adContentArea.setBackgroundColor(BookTheme.bottomADBgColor[themeIndex]);
        } else {
            adContentArea.setBackgroundColor(BookTheme.bottomADBgColor[0]);
        }
    }

    /**
     * Sizes the ad, its wrapper, the root view and all background and mask layers to one shared
     * height. It also moves the page text's bottom margin to match.
     */
    private void setAdContentArea(ViewGroup adContentAreaWrapper, View adContentArea, CachedNativeAd ad) {
        final AdInfoBean.AdPosItem adPosItem = ad.adPosItem;
        int bottomAdHeight = adPosItem.getAdHeight();
        // The ad height is configured in dp, for example 60 dp at density 3 gives 180 px. A value
        // of 0 or less falls back to the book_view_bottom_ad_height dimension.
        final int margin = bottomAdHeight > 0 ? Tools.dipToPixel(bottomAdHeight) : (int) (ApplicationData.globalContext.getResources().getDimension(R.dimen.book_view_bottom_ad_height));
        // The text margin is reset only when the height changes, which avoids re-laying out the
        // page on every ad. The field starts at 0, so the first ad always applies its margin.
        if (latestBottomMargin != margin) {
            mBookView.setBookPaintMarginBottom(margin);
        }
        latestBottomMargin = margin;
        // This stores the raw configured dp value, which is 0 when the dimension fallback was
        // used, not the pixel margin.
        BKPreference.setPreferences("KEY_CURRENT_BOTTOM_AD_HEIGHT", bottomAdHeight);
        ViewGroup.LayoutParams layoutParams = adContentArea.getLayoutParams();
        layoutParams.height = margin;
        adContentArea.setLayoutParams(layoutParams);
        // Fully transparent, so the background and mask layers sized above show through.
        adContentAreaWrapper.setBackgroundColor(Color.parseColor("#00000000"));
        mBottomAdRootView.setBackgroundColor(Color.parseColor("#00000000"));
        ViewGroup.LayoutParams maskLayoutParams = mIvAdImgBg.getLayoutParams();
        maskLayoutParams.height = margin;
        mIvAdImgBg.setLayoutParams(maskLayoutParams);
        ViewGroup.LayoutParams adBackgroundLayoutParams = mBottomBackgroundBg.getLayoutParams();
        adBackgroundLayoutParams.height = margin;
        mBottomBackgroundBg.setLayoutParams(adBackgroundLayoutParams);
        ViewGroup.LayoutParams backgroundLayoutParams = mBottomNightMask.getLayoutParams();
        backgroundLayoutParams.height = margin;
        mBottomNightMask.setLayoutParams(backgroundLayoutParams);

        final ViewGroup.LayoutParams layoutParams1 = mBottomAdRootView.getLayoutParams();
        final ViewGroup.LayoutParams layoutParams2 = adContentAreaWrapper.getLayoutParams();
        layoutParams2.height = margin;
        adContentAreaWrapper.setLayoutParams(layoutParams2);
        layoutParams1.height = margin;
        mBottomAdRootView.setLayoutParams(layoutParams1);
        // The mis-touch mode applies only while the float page is hidden and the mis-touch check
        // allows this position.
        if (!FloatBottomMisTouchLink.getInstance().floatPageVisible()
                && AdMisTouchDB.getInstance().couldMisAdTouch(adPosItem)) {
            // The wrapper and root expand to the full screen height, so the next tap anywhere
            // lands on the ad.
            layoutParams2.height = Tools.getScreenHeight();
            adContentAreaWrapper.setLayoutParams(layoutParams2);
            layoutParams1.height = Tools.getScreenHeight();
            mBottomAdRootView.setLayoutParams(layoutParams1);
            // Replaces any click listener set earlier for this ad.
            ad.setClickListener(new INativeAdClickListener() {
                @Override
                public void onClick(CachedNativeAd ad) {
                    // The first click shrinks the views back to the ad height, records the click
                    // time for later mis-touch checks, and logs the event.
                    layoutParams2.height = margin;
                    adContentAreaWrapper.setLayoutParams(layoutParams2);
                    layoutParams1.height = margin;
                    mBottomAdRootView.setLayoutParams(layoutParams1);
                    AdMisTouchDB.getInstance().updateClickTime();
                    recordBottomAdMisTouch(adPosItem);
                }
            });
        } else {
            layoutParams2.height = margin;
            adContentAreaWrapper.setLayoutParams(layoutParams2);
            layoutParams1.height = margin;
            mBottomAdRootView.setLayoutParams(layoutParams1);
            // Here the listener only forwards a reward to the manager listener. Clicks need no
            // extra handling.
            ad.setClickListener(new INativeAdClickListener() {

                @Override
                public void onClick(CachedNativeAd ad) {

                }

                @Override
                public void onAdRewardSuceess() {
                    if (mBookViewManagerListener != null) {
                        mBookViewManagerListener.taskFinishNoAd();
                    }
                }
            });
        }
    }

    /**
     * Sends the mis-touch event to both analytics channels. A null position is ignored.
     */
    private void recordBottomAdMisTouch(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        // Any Throwable is caught so a logging failure cannot break the click that triggered it.
        try {
            Map<String, String> adMisTouchParas = new HashMap<>();
            adMisTouchParas.put("adCodeId", adPosItem.getAdnCodeId());
            adMisTouchParas.put("adVer", "" + adPosItem.getAdvertiserId());
            adMisTouchParas.put("adPos", "" + adPosItem.getAdPos());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_AD_MISTOUCH_STEP_IN", adMisTouchParas);
            LogInfoHelper.getInstance().geneLog(adPosItem, "ad_mis_touch_click", "2");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Reports an ad whose image URL is empty. A null ad is ignored, and exceptions while building
     * the event are swallowed.
     */
    private void adImgException(CachedNativeAd ad) {
        if (ad != null) {
            try {
                AdInfoBean.AdPosItem item = ad.adPosItem;
                Map<String, String> map = new HashMap<>();
                map.put("adPos", String.valueOf(item.getAdPos()));
                map.put("realCodeId", ad.getRealCodeId() + "");
                map.put("adCodeId", String.valueOf(item.getAdnCodeId()));
                map.put("advertiserId", String.valueOf(item.getAdvertiserId()));
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BANNER_AD_IMG_EXCEPTION", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Connects the close button inside the given view. Nothing happens when the view or the button
     * is missing.
     */
    private void initLargeBottomAdClose(View view) {
        if (view == null) {
            return;
        }
        ImageView adClose = view.findViewById(R.id.book_view_bottom_close);
        if (adClose != null) {
            adClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCloseAd = true;
                    // The close has the same effect as the dm close button: ads stay hidden for 20
                    // s and then hideAfterCloseAdRunnable shows them again.
                    mHandler.postDelayed(hideAfterCloseAdRunnable, 20 * 1000);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "底部banner");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_AD_CLICK", map);
                    hideBottomAd(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
