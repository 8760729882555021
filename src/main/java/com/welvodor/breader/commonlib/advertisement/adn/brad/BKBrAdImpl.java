package com.welvodor.breader.commonlib.advertisement.adn.brad;

import android.content.Context;

import com.welvodor.breader.commonlib.advertisement.IBKAd;
import com.welvodor.breader.commonlib.advertisement.IBKAdHelper;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.BRAdSDK;

/**
 * 自有广告 SDK（BR）的适配器：启动自有 SDK；它的启动成功之后 AdWrapper 才请求广告位配置
 */
public class BKBrAdImpl extends IBKAdHelper implements IBKAd {

    @Override
    public boolean init(Context context, String appId) {
        return BRAdSDK.getInstance().init(context, appId);
    }
}
