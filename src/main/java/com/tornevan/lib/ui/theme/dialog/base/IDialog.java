package com.tornevan.lib.ui.theme.dialog.base;

import android.view.View;

/**
 * Configuration hooks for the themed dialogs. setWidthRatio has the same signature as the one in
 * BKMinWidthDialog, where only ratios strictly between 0 and 1 take effect.
 */
public interface IDialog {

    /**
     * 对生成的Dialog进行一次包装，用以支持日夜间的动画效果等
     *
     * @param view 当前需要包裹的视图
     * @return 包装后的视图
     */
    View createDayNightView(View view);

    /**
     * 启用渐显动画
     */
    void enableFadeAnim();

    /**
     * 设置是否启用自动日夜间
     *
     * @param enable 是否启用
     */
    void setEnableAutoDayNight(boolean enable);

    void setDisableDim(boolean disableDim);

    /**
     * 设置是否适配电子书
     *
     * @param enable 是否适配
     */
    void setAutoFitReaderPage(boolean enable);

    /**
     * 设置透明状态栏
     */
    void setTranslucentStatusBar();

    /**
     * 设置导航栏样式
     */
    void setNavigationBarStyle(int style);

    /**
     * 设置透明导航栏
     */
    void setTranslucentNavigationBar();

    void setAutoFitStatusBar(boolean enable);

    void setAutoFitNavigationBar(boolean enable);

    void setShowStatusBar(boolean isShowStatusBar);

    /**
     * 设置是否全屏
     */
    void setFullscreenContext();

    void setEnableDayNightWarpView(boolean warped);

    /**
     * 设置对话框宽度比例
     *
     * @param ratio 比例值
     */
    void setWidthRatio(float ratio);

}
