package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import com.welvodor.breader.commonlib.advertisement.adn.SdkVideoAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * vivo激励视频：拉取后缓存，show 时播放并把播放、奖励、关闭回调给调用方
 */
public class VIVORewardVideoAd extends SdkVideoAd {

    public VIVORewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super("vivoad", adPosItem);
    }
}
