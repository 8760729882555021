/*
 * Turns clicks on a splash ad screen into navigation to the home page. One view id sends the ad's
 * target link, and an optional deeplink, to home in a bundle; the other goes home with no extras.
 * Only the ad path reports through the callback. Both paths start the home intent, then stop the
 * countdown and finish the hosting activity.
 */
package com.welvodor.breader.view.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.view.base.BaseFragmentActivity;
import com.welvodor.breader.R;
import com.welvodor.breader.autoregister.AppMarketUtil;
import com.welvodor.breader.commonlib.advertisement.config.AdApiResult;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.config.OpAdInfo;
import com.welvodor.breader.commonlib.advertisement.splash.AdCounterButton;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AdViewManager implements View.OnClickListener {
    private static final int DEFAULT_COUNT_DOWN = 5;
    private View mRootView;
    private AdConfigModel.AdPosItem mAdPosItem;
    private ImageView mImageView;
    private AdCounterButton mAdSkip;
    private boolean mIsSkip = false;
    private Activity mActivity;
    private OnPointCallback mCallback;

    public AdViewManager(Activity activity, AdConfigModel.AdPosItem posItem, OnPointCallback callback) {
        this.mActivity = activity;
        this.mAdPosItem = posItem;
        this.mCallback = callback;
    }


    private void initImageView() {

    }


    /**
     * Returns true for any non-null item whose adApiType is not 2 (types 0, 1 and 3 all give
     * true). A null item or type 2 gives false, so a true result guarantees mAdPosItem is
     * non-null.
     */
    private boolean isZKSplashAd() {
        if (mAdPosItem == null) {
            return false;
        }

        if (mAdPosItem.adApiType == 2) {
            return false;
        } else if (mAdPosItem.adApiType != 1) {
            return true;
        }
        return true;
    }

    @Override
    public void onClick(View v) {

        // Id fy_ad_btn_skip opens the ad target, while fy_ad_skip goes straight home without
        // extras. Any other id only gets click tracking.
        switch (v.getId()) {
            case R.id.fy_ad_btn_skip:
                openAdActivity();
                break;
            case R.id.fy_ad_skip:
                initMainActivity(null);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openAdActivity() {
        if (mCallback != null) {
            mCallback.onAdClick(mAdPosItem);
        }
        Bundle bundle = new Bundle();
        // Items other than type 2 take the scheme from opAdInfo, and type 2 takes link and dpUrl
        // from adApiResult. An empty bundle is still passed on when no target is found.
        if (isZKSplashAd()) {
            OpAdInfo adInfo = mAdPosItem.opAdInfo;
            if (adInfo != null && !TextUtils.isEmpty(adInfo.scheme)) {
                bundle.putString("scheme", adInfo.scheme);
            }
        } else {
            AdApiResult adApiResult = mAdPosItem != null ? mAdPosItem.adApiResult : null;
            if (adApiResult != null && !TextUtils.isEmpty(adApiResult.link)) {
                bundle.putString("scheme", adApiResult.link);
                // The deeplink is checked only once link is non-empty. For example, link "a" with
                // dpUrl "b" gives scheme a, deeplink b and one statistics event, while an empty
                // link drops both.
                if (!TextUtils.isEmpty(adApiResult.dpUrl)) {
                    bundle.putString("deeplink", adApiResult.dpUrl);
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "AD_XY_DEEPLINK_AD_CLICK", "deeplinkUrl", adApiResult.dpUrl);
                }
            }
        }


        initMainActivity(bundle);
    }

    private void initMainActivity(Bundle extras) {
        // mActivity must be a BaseFragmentActivity, or the cast below throws. A null extras bundle
        // leaves the intent without the home bundle.
        Intent intent = AppMarketUtil.getHomePageIntent(mActivity);
        if (extras != null) {
            intent.putExtra("home_bundle_key", extras);
        }
        ((BaseFragmentActivity) mActivity).startActivity(intent, true, BaseFragmentActivity.AnimType.ANIM_LEFT_TO_RIGHT);
        destroyAd();
    }

    private void destroyAd() {
        this.mIsSkip = true;
        // The timer is stopped only when the skip button exists and is not clickable. mIsSkip
        // records that the ad has been left.
        if (this.mAdSkip != null && !this.mAdSkip.isClickable()) {
            this.mAdSkip.stopTimerTask();
        }
        this.mActivity.finish();
    }

    public interface OnPointCallback{
        void onAdClick(AdConfigModel.AdPosItem posItem);
        void onAdExposure(AdConfigModel.AdPosItem posItem);
    }
}
