package com.welvodor.breader.commonlib.advertisement.splash;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.splash.core.SplashAdFetch;

/**
 * 热启动开屏页：回到前台时盖在当前页面上，拉取并展示热启动开屏广告（广告位 48），广告关闭或没有广告时退出，
 * 回到原来的页面
 */
public class SplashADActivity extends AppCompatActivity {

    private static final int HOT_SPLASH_AD_POSITION = 48;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_activity_layout);
        ViewGroup adContainer = findViewById(R.id.splash_ad_container);
        View bottomView = findViewById(R.id.splash_ad_bottom_view);
        SplashAdFetch.getInstance().fetchSplashNativeAd(HOT_SPLASH_AD_POSITION, this, adContainer, bottomView,
                new SplashAdFetch.FetchAdResultCallback() {
                    @Override
                    public void onAdClose() {
                        finish();
                    }

                    @Override
                    public void fetchAdError(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SplashAdFetch.getInstance().release();
    }
}
