package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ba.read.sdk.BaAdSdk;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTExpressAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Drives the bottom ad strip of the reading page. It picks a layout per ad network and type,
 * inflates each ViewStub on first use and hides the others, and keeps the page's bottom margin in
 * step with the strip height.
 */
public class BottomAdManager {

    private PageView mBookView;
    private WeakReference<Activity> mActivityWeakReference;

    /**
     * Set when the express ad is closed, cleared by hideAfterCloseAdRunnable.
     */
    private boolean mCloseAd = false;
    /**
     * The last bottom margin applied to the page view, used to skip redundant updates.
     */
    private int latestBottomMargin;
    /**
     * Bound to the main looper, so the posted runnables touch views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ViewGroup mBottomAdRootView;
    private ViewGroup mBottomAdContent; //底部广告内容

    private CachedNativeAd mLatestCacheNativeAd;


    //底部广告背景
    private ImageView mIvAdImgBg;
    private View mBottomBackgroundBg;


    //ViewStub
    //三图
    private View mMIThreeAdContainer;

    private View mGDTThreeAdContainer;
    private View mJDThreeAdContainer;
    private View mLenovoThreeAdContainer;
    private View mVivoThreeAdContainer;
    private View mOWThreeAdContainer;

    private View mUBIXAdContainer;
    private View mBKBRAdContainer;
    private View mBKFLAdContainer;
    private View mBKLRAdContainer;
    private View mBKOWAdContainer;
    private View mJDAdContainer;
    private View mLENOVOAdContainer;
    private View mVivoAdContainer;
    private View mGDTAdContainer;
    private View mGDTExpressAdContainer;
    private View mXiaoMiAdContainer;


    //三图广告
    private View mThreeAdContent;
    private LinearLayout mXiaoMiThreeAdContentWrapper;


    private View mBigDmAdContent;
    private View mBigBwtAdContent;
    private View mBigAdContent;



    /**
     * Periodic refresh. It does nothing while the root view is GONE, so a pending post cannot
     * bring back a hidden strip. With a null root view it still calls showBottomAd().
     */
    private Runnable mBottomRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBottomAdRootView != null && mBottomAdRootView.getVisibility() == View.GONE) return;
            showBottomAd();
        }
    };

    /**
     * Shows one cached native ad in the bottom strip. If the content area is not visible, it
     * cancels the pending refresh, shows the background image instead and returns without logging
     * an exposure.
     */
    private void showBottomNativeAdInternal(final CachedNativeAd nativeAd) {


        final AdInfoBean.AdPosItem mAdPosItem = nativeAd.adPosItem;
        try {

            if (mBottomAdContent.getVisibility() != View.VISIBLE) {
                mHandler.removeCallbacks(mBottomRefreshRunnable);
                mIvAdImgBg.setVisibility(View.VISIBLE);
                mBottomBackgroundBg.setVisibility(View.VISIBLE);
                return;
            }

            if (TextUtils.isEmpty(nativeAd.mTitle)) {
                // This fills in a default title on the cached ad object itself, so later reuse
                // sees it too.
                nativeAd.mTitle = "广告是为了更好的支持作者创作";
            }

            Trace.d("隐藏展示数据，重置广告");
            // The reset runs before mLatestCacheNativeAd is replaced, so anything it reads from
            // that field still refers to the previous ad.
            onDestroy();
            Trace.d("重置广告");
            mLatestCacheNativeAd = nativeAd;
            //三图
            if (nativeAd.isNativeThreeImgAd()) {
                if (null != mVivoAdContainer) {
                    mVivoAdContainer.setVisibility(View.GONE);
                }
                if (null != mLENOVOAdContainer) {
                    mLENOVOAdContainer.setVisibility(View.GONE);
                }
                if (null != mGDTAdContainer) {
                    mGDTAdContainer.setVisibility(View.GONE);
                }
                if (null != mBigAdContent) {
                    mBigAdContent.setVisibility(View.GONE);
                }
                if (mBigBwtAdContent != null) {
                    mBigBwtAdContent.setVisibility(View.GONE);
                }
                if (mBigDmAdContent != null) {
                    mBigDmAdContent.setVisibility(View.GONE);
                }

                if (mJDAdContainer != null) {
                    mJDAdContainer.setVisibility(View.GONE);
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

                if (mBKBRAdContainer != null) {
                    mBKBRAdContainer.setVisibility(View.GONE);
                }

                if (mUBIXAdContainer != null) {
                    mUBIXAdContainer.setVisibility(View.GONE);
                }

                if (null != mGDTExpressAdContainer) {
                    mGDTExpressAdContainer.setVisibility(View.GONE);
                }

                if (null != mXiaoMiAdContainer) {
                    mXiaoMiAdContainer.setVisibility(View.GONE);
                }


                // The first matching network wins. Any ad that matches none of them falls through
                // to the generic three-image layout.
                if (nativeAd.isVIVOAd()) {
                    showVivoThreeAd(nativeAd);
                } else if (nativeAd.isGDTNativeAd()) {
                    showGDTThreeAd(nativeAd);
                } else if (nativeAd.isLenovoAd()) {
                    showLenovoThreeAd(nativeAd);
                } else if (nativeAd.isJDAd()) {
                    showJDThreeAd(nativeAd);
                } else if (nativeAd.isBKOWAd()) {
                    showOWThreeAd(nativeAd);
                } else if (nativeAd.isMIAd()) {
                    showMIThreeAd(nativeAd);
                } else {
                    showThreeAd(nativeAd);
                }

            } else {

                if (null != mThreeAdContent) {
                    mThreeAdContent.setVisibility(View.GONE);
                }
                if (null != mLenovoThreeAdContainer) {
                    mLenovoThreeAdContainer.setVisibility(View.GONE);
                }
                if (null != mVivoThreeAdContainer) {
                    mVivoThreeAdContainer.setVisibility(View.GONE);
                }
                if (mOWThreeAdContainer != null) {
                    mOWThreeAdContainer.setVisibility(View.GONE);
                }
                if (mGDTThreeAdContainer != null) {
                    mGDTThreeAdContainer.setVisibility(View.GONE);
                }
                if (mJDThreeAdContainer != null) {
                    mJDThreeAdContainer.setVisibility(View.GONE);
                }
                if (mMIThreeAdContainer != null) {
                    mMIThreeAdContainer.setVisibility(View.GONE);
                }

                if (nativeAd.isVIVOAd()) {
                    showVivoLargeAd(nativeAd);
                } else if (nativeAd.isLenovoAd()) {
                    showLargeLenovoAd(nativeAd);
                } else if (nativeAd.isGDTNativeAd()) {
                    // Only adType 3 takes the express path. That path casts the ad to
                    // GDTExpressAd.
                    if (mAdPosItem.getAdType() == 3) {
                        showLargeGDTExpressAd(nativeAd);
                    } else {
                        showLargeGDTAd(nativeAd);
                    }
                } else if (nativeAd.isJDAd()) {
                    showJDLargeAd(nativeAd);
                } else if (nativeAd.isUBIXAd()) {
                    showUBIXAd(nativeAd);
                } else if (nativeAd.isBKBRAd()) {
                    showBKBRLargeAd(nativeAd);
                } else if (nativeAd.isBKFlAd()) {
                    // An FL ad that is neither video nor big image matches neither call, so no
                    // large layout is bound for it. The exposure event below is still sent.
                    if (nativeAd.isNativeVideoAd()) {
                        showFlVideoAd(nativeAd);
                    } else if (nativeAd.isNativeBigImgAd()) {
                        showFlLargeAd(nativeAd);
                    }
                } else if (nativeAd.isBKLrAd()) {
                    showLargeLrAd(nativeAd);
                } else if (nativeAd.isBKOWAd()) {
                    showLargeOwAd(nativeAd);
                } else if (nativeAd.isMIAd()) {
                    showMiLargeAd(nativeAd);
                } else if (nativeAd.isDmAd()) {
                    showDmLargeAd(nativeAd);
                } else if (nativeAd.isBwtAd()) {
                    showBwtLargeAd(nativeAd);
                } else {
                    showLargeAd(nativeAd);
                }
            }

            // This is reached only when the chosen show method returned without throwing.
            HashMap<String, String> params1 = new HashMap<String, String>();
            params1.put("adCodeId", mAdPosItem.getAdnCodeId());
            params1.put("advertiserId", String.valueOf(mAdPosItem.getAdvertiserId()));
            params1.put("adPos", String.valueOf(mAdPosItem.getAdPos()));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKVIEW_BOTTOM_AD_EXPOSURE", params1);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            BaAdSdk.resetData();
        }
    }

    private void showLargeGDTExpressAd(final CachedNativeAd nativeAd) {
        if (mBigAdContent != null) {
            mBigAdContent.setVisibility(View.GONE);
        }

        if (mBigBwtAdContent != null) {
            mBigBwtAdContent.setVisibility(View.GONE);
        }

        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }

        if (mVivoAdContainer != null) {
            mVivoAdContainer.setVisibility(View.GONE);
        }

        if (null != mLENOVOAdContainer) {
            mLENOVOAdContainer.setVisibility(View.GONE);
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

        if (null != mGDTAdContainer) {
            mGDTAdContainer.setVisibility(View.GONE);
        }

        if (null != mXiaoMiAdContainer) {
            mXiaoMiAdContainer.setVisibility(View.GONE);
        }

        // A ViewStub can be inflated only once, and after that it is no longer in the hierarchy,
        // so the inflated view is kept in the field and this lookup runs only on first use.
        if (null == mGDTExpressAdContainer) {
            ViewStub viewStub = mBottomAdRootView.findViewById(R.id.book_view_bottom_gdt_express_ad_big);
            mGDTExpressAdContainer = viewStub.inflate();
        }

        mGDTExpressAdContainer.setVisibility(View.VISIBLE);


        FrameLayout mGDTAdContent = mGDTExpressAdContainer.findViewById(R.id.gdt_express_ad_content);
        final FrameLayout mGDTAdContentContainer = mGDTExpressAdContainer.findViewById(R.id.gdt_express_ad_content_wrapper);

        final AdInfoBean.AdPosItem mAdPosItem = nativeAd.adPosItem;
        int adHeight = mAdPosItem.getAdHeight();
        // The strip height comes from the dimen resource, not from the ad. getDimension returns
        // pixels as a float and the cast truncates. adHeight is only saved to preferences.
        int height = (int) (ApplicationData.globalContext.getResources().getDimension(R.dimen.book_view_bottom_ad_height));

        // The page's bottom margin is reset only when the height differs from the last value
        // applied.
        if (latestBottomMargin != height) {
            mBookView.setBookPaintMarginBottom(height);
        }
        latestBottomMargin = height;

        BKPreference.setPreferences("KEY_CURRENT_BOTTOM_AD_HEIGHT", adHeight);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGDTAdContentContainer.getLayoutParams();
        layoutParams.height = height;
        mGDTAdContentContainer.setLayoutParams(layoutParams);

        // mActivityWeakReference.get() returns null once the activity has been collected, and that
        // null is passed on as is.
        GDTExpressAd ad = (GDTExpressAd) nativeAd;
        ((GDTExpressAd) nativeAd).bindView(mActivityWeakReference.get(),
                mGDTAdContentContainer,
                mAdPosItem.getAdPos());


        ad.setExpressCallback(new GDTExpressAd.NativeExpressAdCallback() {
            @Override
            public void renderFail() {
                Trace.d("ad_ad", "showLargeGDTExpressAd renderFail");
                // A failed render does not leave the strip empty. It schedules the next ad after
                // the configured refresh interval.
                refreshBottomAdDelay(getBottomAdRefreshInterval(nativeAd.adPosItem));

            }

            @Override
            public void renderSuccess() {
                Trace.d("ad_ad", "showLargeGDTExpressAd renderSuccess adCode:" + mAdPosItem.getAdnCodeId());
            }

            @Override
            public void onADClosed() {
                Trace.d("ad_ad", "showLargeGDTExpressAd onADClosed");
                // After a close, the strip stays hidden for 20000 ms (20 s). Then
                // hideAfterCloseAdRunnable clears mCloseAd and shows an ad again.
                mCloseAd = true;
                hideBottomAd(false);
                if (mHandler != null) {
                    mHandler.postDelayed(hideAfterCloseAdRunnable, 20000);
                }

            }

            @Override
            public void onADExposure() {
                Trace.d("ad_ad", "showLargeGDTExpressAd onADExposure ");
            }

            @Override
            public void onADClicked() {
                Trace.d("ad_ad", "showLargeGDTExpressAd  onADClicked");

            }
        });

    }

    private void showMIThreeAd(final CachedNativeAd ad) {
        if (mVivoThreeAdContainer != null) {
            mVivoThreeAdContainer.setVisibility(View.GONE);
        }

        if (mOWThreeAdContainer != null) {
            mOWThreeAdContainer.setVisibility(View.GONE);
        }

        if (mLenovoThreeAdContainer != null) {
            mLenovoThreeAdContainer.setVisibility(View.GONE);
        }

        if (mGDTThreeAdContainer != null) {
            mGDTThreeAdContainer.setVisibility(View.GONE);
        }

        if (mJDThreeAdContainer != null) {
            mJDThreeAdContainer.setVisibility(View.GONE);
        }

        if (mThreeAdContent != null) {
            mThreeAdContent.setVisibility(View.GONE);
        }

        if (mMIThreeAdContainer == null) {
            ViewStub viewStub = mBottomAdRootView.findViewById(R.id.vs_book_view_mi_bottom_ad_three);
            mMIThreeAdContainer = viewStub.inflate();
        }

        mMIThreeAdContainer.setVisibility(View.VISIBLE);
        // layout is passed to the network bind call, and the wrapper carries the theme and the
        // close control.
        FrameLayout layout = (FrameLayout) mMIThreeAdContainer.findViewById(R.id.common_three_ad_container);
        mXiaoMiThreeAdContentWrapper = (LinearLayout) mMIThreeAdContainer.findViewById(R.id.common_three_ad_container_wrapper);
        FrameLayout mShakeAdContainer = (FrameLayout) mMIThreeAdContainer.findViewById(R.id.bottom_three_common_shake_ad_container);

        handleShakeAdView(mShakeAdContainer, ad);

        setBottomAdTheme(mXiaoMiThreeAdContentWrapper);
        setAdContentArea(layout, mXiaoMiThreeAdContentWrapper, ad);
        final AdInfoBean.AdPosItem adPosItem = ad.adPosItem;
        ImageView mOWAdImgContainer1 = (ImageView) mMIThreeAdContainer.findViewById(R.id.iv_img_1);
        ImageView mOWAdImgContainer2 = (ImageView) mMIThreeAdContainer.findViewById(R.id.iv_img_2);
        ImageView mOWAdImgContainer3 = (ImageView) mMIThreeAdContainer.findViewById(R.id.iv_img_3);

        ImageView mOWAdLogo = (ImageView) mMIThreeAdContainer.findViewById(R.id.ad_logo_img);
        View mOWUBIXAdLogoText = (View) mMIThreeAdContainer.findViewById(R.id.m_three_ad_logo);

        mOWAdLogo.setVisibility(View.VISIBLE);
        mOWUBIXAdLogoText.setVisibility(View.GONE);

        initThreeBottomAdClose(mXiaoMiThreeAdContentWrapper);

        TextView mAdBtn = (TextView) mMIThreeAdContainer.findViewById(R.id.tv_btn);
        // App ads get the download label, and all other ads get the details label.
        mAdBtn.setText(ad.isAppAd() ? "立即下载" : "查看详情");

        LinearLayout mAdLogo = (LinearLayout) mMIThreeAdContainer.findViewById(R.id.ad_logo_content);
        View mAdMaskBottom = (View) mMIThreeAdContainer.findViewById(R.id.mBottomShadowView);
        View mAdMaskTop = (View) mMIThreeAdContainer.findViewById(R.id.mTopShadowView);
        final AdDeveloperInfoView mFloatAdAuthorView = mMIThreeAdContainer.findViewById(R.id.float_ad_author_view);
        final AdDeveloperPrivacyView mFloatAdPrivacyView = mMIThreeAdContainer.findViewById(R.id.float_ad_privacy_view);

        // The inflated container is reused across ads, so the developer and privacy views start
        // hidden. They are shown only when mApkInfo is present.
        mFloatAdAuthorView.setVisibility(View.GONE);
        mFloatAdPrivacyView.setVisibility(View.GONE);

        if (ad.mApkInfo != null) {
            mFloatAdAuthorView.setVisibility(View.VISIBLE);
            mFloatAdAuthorView.updateFontColor(R.color.white);
            mFloatAdAuthorView.setData(ad.mApkInfo);

            mFloatAdPrivacyView.setVisibility(View.VISIBLE);
            mFloatAdPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);

            mAdMaskBottom.setVisibility(View.VISIBLE);
            mAdMaskTop.setVisibility(View.VISIBLE);
        }
        mOWAdLogo.setImageResource(ad.getAdvertiserLogo());

        ad.bindViewWithXiaoMi(mActivityWeakReference.get(),
                layout,
                adPosItem.getAdPos());

        List<String> imgUrls = ad.mMultiImg;
        //最多展示三张图
        if (imgUrls != null && imgUrls.size() != 0) {
            int size = imgUrls.size();
            for (int i = 0; i < size; i++) {
                ImageView imageView = null;
                // There are only three ImageViews, so any index from 3 up is ignored.
                if (i == 3) {
                    break;
                }

                if (i == 0) {
                    imageView = mOWAdImgContainer1;
                }

                if (i == 1) {
                    imageView = mOWAdImgContainer2;
                }

                if (i == 2) {
                    imageView = mOWAdImgContainer3;
                }

                GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mMultiImg.get(i), imageView);
            }

            if (mAdLogo != null) {
                mAdLogo.setVisibility(View.VISIBLE);
            }

        } else {
            adImgException(ad);
        }
    }

    /**
     * Runs 20 s after the express ad is closed. The flag is cleared before showBottomNativeAd() is
     * called.
     */
    private Runnable hideAfterCloseAdRunnable = new Runnable() {
        @Override
        public void run() {
            mCloseAd = false;
            showBottomNativeAd();
        }
    };


}
