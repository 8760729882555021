package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import com.welvodor.breader.commonlib.advertisement.adn.SdkVideoAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 联想激励视频：拉取后缓存，show 时播放并把播放、奖励、关闭回调给调用方
 */
public class LenovoRewardVideoAd extends SdkVideoAd {

    public LenovoRewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super("lxad", adPosItem);
    }
}
