package com.welvodor.breader.commonlib.advertisement.splash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizeCommonUtils;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeSwitcher;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;

/**
 * 幸运奖励链接（RouterHelper.ACTION_LUCKY_PRIZE）在应用已打开时的落地页：透明地盖在当前页面上打开幸运奖励，
 * 奖励弹窗关闭后退出
 */
public class SplashADTargetActivity extends BKBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                finish();
            }
        }, false);
        LuckyPrizeSwitcher.getInstance().showTaskCenterLuckyPrize(LuckyPrizeCommonUtils.SOURCE_TASK_CENTER, this);
    }
}
