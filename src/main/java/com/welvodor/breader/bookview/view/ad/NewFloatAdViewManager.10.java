package com.welvodor.breader.bookview.view.ad;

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

import androidx.cardview.widget.CardView;
import com.bumptech.glide.Glide;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one floating native ad over the reading page. Each ad kind has its own lazily inflated
 * wrapper, and every show method hides all other wrappers, so at most one is visible at a time.
 */
public class NewFloatAdViewManager {

    private View mFloatAdPageContainer;
    /**
     * Held weakly so this manager does not keep a finished activity alive. Every use checks get()
     * again.
     */
    private WeakReference<Activity> mWeakReferenceActivity;
    private View mBKBRCommonAdWrapper;
    private View mSplashAdWrapper;
    private View mLenovoAdWrapper;
    private View mGDTAdWrapper;
    private View mCommonAdWrapper;
    private View mJDAdWrapper;
    private View mFLAdWrapper;
    private View mVIVOAdWrapper;
    private View mLRAdWrapper;
    private View mOWAdWrapper;
    private View mUBIXAdWrapper;
    private View mCsjExpressAdWrapper;
    private View mXiaoMiAdWrapper;
    private View mCsjLiveAdWrapper;
    private View mCommonBwtAdWrapper;
    /**
     * Bound to the main looper so the delayed animOut calls run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mCommonAdVideoContainer;
    private boolean mIsFlipNextPage;

    /**
     * Fills the reusable common wrapper with this ad. Every view that an earlier ad may have
     * changed is reset here, because the same inflated views are reused for each ad.
     */
    private void showCommonNativeAd(boolean isFlipNextPage, final CachedNativeAd ad, boolean isAnim) {
        // Returns before any state changes. A null ad or a missing activity leaves the current
        // float page as it is.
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

        // A ViewStub can be inflated only once and then leaves the hierarchy. The inflated wrapper
        // is kept in the field, and the stub is looked up only while that field is null.
        if (mCommonAdWrapper == null) {
            ViewStub commonAdStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_common_ad_stub);
            mCommonAdWrapper = commonAdStub.inflate();
        }
        mCommonAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout commonAdParentLayout = mCommonAdWrapper.findViewById(R.id.bv_common_ad_container);
        TextView singlePageBtn = mCommonAdWrapper.findViewById(R.id.btn_single_page);
        View live_ad_status = mCommonAdWrapper.findViewById(R.id.live_ad_status);
        FrameLayout live_ad_icon_bg = mCommonAdWrapper.findViewById(R.id.live_ad_icon_bg);
        LinearLayout live_ad_icon_text = mCommonAdWrapper.findViewById(R.id.live_ad_icon_text);
        LinearLayout linearLayout = mCommonAdWrapper.findViewById(R.id.bv_common_ad_linear);
        moveAdContainerLocation(linearLayout, ad.adPosItem);
        CardView cardView = mCommonAdWrapper.findViewById(R.id.bv_common_ad_card);

        AdDeveloperInfoView adDeveloperInfoView = cardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = cardView.findViewById(R.id.float_ad_privacy_view);
        // Hidden first and shown again only when mApkInfo is present. Otherwise the developer info
        // from an earlier ad would stay visible.
        adDeveloperInfoView.setVisibility(View.GONE);
        adPrivacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adDeveloperInfoView.setVisibility(View.VISIBLE);
            adPrivacyView.setVisibility(View.VISIBLE);
            adDeveloperInfoView.updateFontColor(R.color.white);
            adDeveloperInfoView.setData(ad.mApkInfo);
            adPrivacyView.setData(mWeakReferenceActivity, ad.mApkInfo);
        }

        // The index goes straight into BookTheme.floatADTxtColor, so a stored value must lie
        // inside that array. It defaults to 1 when nothing is stored.
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);

        setLayoutBg(cardView, themeIndex);

        View closeBtn = cardView.findViewById(R.id.float_ad_close);
        closeBtn.setOnClickListener(mOnClickListener);

        singlePageBtn.setText(ad.getBtnDesc());
        ImageView advertiserLogo = mCommonAdWrapper.findViewById(R.id.advertiser_logo);
        View adLogo = mCommonAdWrapper.findViewById(R.id.ad_logo);
        View adView = mCommonAdWrapper.findViewById(R.id.ad_view);
        View adMLogo = mCommonAdWrapper.findViewById(R.id.m_advertiser_logo);
        // This logo may be absent from the layout. When present, it is forced to a 15dp square.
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
        // The live-ad decorations are switched on first and cleared in the else branch. A non-live
        // ad shown after a live one therefore loses the badge and the background.
        if (!TextUtils.isEmpty(imgUrl)) {
            appIcon.setVisibility(View.VISIBLE);
            live_ad_status.setVisibility(View.VISIBLE);
            live_ad_icon_bg.setBackgroundResource(R.drawable.live_ad_icon_bg);
            live_ad_icon_text.setVisibility(View.VISIBLE);
            if (ad.isCSJNativeAd() && ad.isLiveAd()) {
                // Glide.with on a destroyed activity throws, so every image load is guarded. The
                // view is still filled, just without the image.
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(imgUrl).transform(new GlideCircleTransform()).into(appIcon);
                }
            } else {
                live_ad_status.setVisibility(View.GONE);
                live_ad_icon_bg.setBackgroundResource(0);
                live_ad_icon_text.setVisibility(View.GONE);
                if (activityRunning(mWeakReferenceActivity.get())) {
                    Glide.with(mWeakReferenceActivity.get()).load(imgUrl).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), Tools.dipToPixel(5), 0)).into(appIcon);
                }
            }
        }

        TextView adTitle = mCommonAdWrapper.findViewById(R.id.ad_title);
        // The title view shows mDesc. The description view shows getTitle(), or a fixed string
        // when that is empty.
        adTitle.setText(ad.mDesc);

        TextView adDesc = mCommonAdWrapper.findViewById(R.id.ad_desc);
        adTitle.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        adDesc.setTextColor(BookTheme.floatADTxtColor[themeIndex]);
        // The width is the screen minus 110dp. For example, on a 1080px screen at density 3, the
        // limit is 1080 - 330 = 750px.
        adDesc.setMaxWidth(Tools.getScreenWidth() - Tools.dipToPixel(110));
        if (TextUtils.isEmpty(ad.getTitle())) {
            adDesc.setText(R.string.book_view_ad_desc);
        } else {
            adDesc.setText(ad.getTitle());
        }
        mCommonAdVideoContainer = commonAdParentLayout.findViewById(R.id.ad_video);
        // Clears any video and image left from the previous ad before the new content is bound.
        mCommonAdVideoContainer.removeAllViews();
        ImageView adImg = commonAdParentLayout.findViewById(R.id.ad_img);
        adImg.setImageResource(0);

        // With mis-touch allowed, the whole parent layout becomes clickable and is bound.
        // Otherwise, only the inner linear layout and its children are bound.
        commonAdParentLayout.setClickable(false);
        boolean isMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);
        hideRewardButton(isMisAdTouch);
        if (isMisAdTouch) {
            commonAdParentLayout.setClickable(true);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(singlePageBtn);
            clickViews.add(mCommonAdVideoContainer);
            clickViews.add(adImg);
            clickViews.add(commonAdParentLayout);
            clickViews.add(linearLayout);
            // The click list is tagged on the same view that bindView receives, and it is set
            // before the call, so it is already present when bindView runs.
            commonAdParentLayout.setTag(R.id.id_csj_btn_list, clickViews);
            ad.bindView(mWeakReferenceActivity.get(), commonAdParentLayout, ad.adPosItem.getAdPos());
            // A click records the time and the mis-touch for this position. It then closes the
            // float page 100 ms later on the main looper, after this callback has returned.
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
            linearLayout.setTag(R.id.id_csj_btn_list, clickViews);
            ad.bindView(mWeakReferenceActivity.get(), linearLayout, ad.adPosItem.getAdPos());
        }

        // The video view is looked up by the id given to it below. Removing it stops repeated
        // shows from stacking video views in the GDT container.
        FrameLayout gdtAdContainer = commonAdParentLayout.findViewById(R.id.id_gdt_ad_container);
        if (gdtAdContainer != null) {
            View gdtVideoView = gdtAdContainer.findViewById(R.id.id_gdt_float_page_video_ad);
            if (gdtVideoView != null) {
                gdtAdContainer.removeView(gdtVideoView);
            }
        }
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
                // This id is what the removal step above searches for on the next show.
                videoView.setId(R.id.id_gdt_float_page_video_ad);
                if (gdtAdContainer != null) {
                    gdtAdContainer.addView(videoView);
                } else {
                    // Used only when the layout has no GDT container. In that case, removeAllViews
                    // above already cleared the old video.
                    mCommonAdVideoContainer.addView(videoView);
                }
            }
        } else {
            // Non-video ads hide the video container and show the image, which is reset for each
            // ad.
            mCommonAdVideoContainer.setVisibility(View.GONE);
            adImg.setVisibility(View.VISIBLE);
            if (isVerticalAd(ad)) {
                resizeSingleVerticalView(adImg, true);
            } else {
                resizeView(adImg);
            }
            if (activityRunning(mWeakReferenceActivity.get())) {
                // Only the top corners are rounded, unlike the app icon, which is rounded on all
                // corners.
                Glide.with(mWeakReferenceActivity.get()).load(ad.mContentImg).transform(new RoundedCornersTransformation(mWeakReferenceActivity.get().getApplicationContext(), 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(adImg);
            }
        }
    }

    /**
     * The same flow as the common ad, but in its own wrapper. It never shows developer info or
     * video, and it hides the common wrapper too.
     */
    private void showBwtNativeAd(boolean isFlipNextPage, final CachedNativeAd ad, boolean isAnim) {
        // Returns before any state changes when the ad or the activity is missing.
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

        // Inflated once, as with the common wrapper. The stub cannot be inflated a second time.
        if (mCommonBwtAdWrapper == null) {
            ViewStub commonBwtAdStub = mFloatAdPageContainer.findViewById(R.id.new_bv_float_bwt_ad_stub);
            mCommonBwtAdWrapper = commonBwtAdStub.inflate();
        }
        mCommonBwtAdWrapper.setVisibility(View.VISIBLE);

        FrameLayout bwtAdParentLayout = mCommonBwtAdWrapper.findViewById(R.id.bv_bwt_ad_container);
        TextView singlePageBtn = mCommonBwtAdWrapper.findViewById(R.id.btn_single_page);
        FrameLayout bwt_ad_linear = mCommonBwtAdWrapper.findViewById(R.id.bv_bwt_ad_linear);
        moveAdContainerLocation(bwt_ad_linear, ad.adPosItem);
        CardView cardView = mCommonBwtAdWrapper.findViewById(R.id.bv_bwt_ad_card);

        AdDeveloperInfoView adDeveloperInfoView = cardView.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = cardView.findViewById(R.id.float_ad_privacy_view);
        // Always hidden on this path. mApkInfo is not consulted.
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

        bwtAdParentLayout.setClickable(false);
        boolean isMisAdTouch = AdMisTouchDB.getInstance().couldMisAdTouch(ad.adPosItem);
        hideRewardButton(isMisAdTouch);
        // The click area is chosen the same way as for the common ad. With mis-touch allowed, the
        // parent layout is bound.
        if (isMisAdTouch) {
            bwtAdParentLayout.setClickable(true);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(singlePageBtn);
            clickViews.add(adImg);
            clickViews.add(bwtAdParentLayout);
            clickViews.add(bwt_ad_linear);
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
            // Only the inner layout and its listed children take clicks here. No click listener is
            // installed on this branch.
            bwtAdParentLayout.setClickable(false);
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(singlePageBtn);
            clickViews.add(adImg);
            clickViews.add(bwt_ad_linear);
            bwt_ad_linear.setTag(R.id.id_csj_btn_list, clickViews);
            ad.bindView(mWeakReferenceActivity.get(), bwt_ad_linear, ad.adPosItem.getAdPos());
        }

        // This path always shows the static image. There is no video branch.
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
