package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import com.welvodor.breader.commonlib.advertisement.adn.SdkVideoAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 百度激励视频：拉取后缓存，show 时播放并把播放、奖励、关闭回调给调用方
 */
public class BaiduRewardVideoAd extends SdkVideoAd {

    public BaiduRewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super("baiduad", adPosItem);
    }
}
