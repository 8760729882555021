package com.welvodor.breader.commonlib.advertisement.adn.jdad;

import android.content.Context;

import com.welvodor.breader.commonlib.advertisement.IBKAd;
import com.welvodor.breader.commonlib.advertisement.IBKAdHelper;

/**
 * 京东广告平台的适配器。该平台的 SDK 不在工程里，启动只登记平台，各种广告形式按 IBKAd 的默认实现回调失败，
 * 由缓存和实时拉取转向下一个代码位。
 */
public class BKJDADImpl extends IBKAdHelper implements IBKAd {

    @Override
    public boolean init(Context context, String appId) {
        return true;
    }
}
