package com.welvodor.breader.commonlib.advertisement.adn.utils;

import com.melrevia.common.utils.Tools;

/**
 * 阅读页里以开屏样式展示广告时卡片的尺寸：左右各留 10dp，宽高比 9:16，高度超出屏幕时按屏幕高度缩小，上下居中
 */
public class AdSplashUtils {

    public static final AdSplashUtils INSTANCE = new AdSplashUtils();

    private static final int SIDE_MARGIN_DP = 10;

    private AdSplashUtils() {
    }

    public int getViewWidth() {
        int width = Tools.getScreenWidth() - 2 * Tools.dipToPixel(SIDE_MARGIN_DP);
        int maxHeight = Tools.getScreenHeight() - 2 * Tools.dipToPixel(SIDE_MARGIN_DP);
        if (width * 16 / 9 > maxHeight) {
            width = maxHeight * 9 / 16;
        }
        return Math.max(width, 0);
    }

    public int getViewHeight() {
        return getViewWidth() * 16 / 9;
    }

    public int getTop() {
        return Math.max((Tools.getScreenHeight() - getViewHeight()) / 2, 0);
    }

    public int getBottom() {
        return getTop();
    }
}
