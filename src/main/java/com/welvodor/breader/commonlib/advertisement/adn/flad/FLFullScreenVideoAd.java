package com.welvodor.breader.commonlib.advertisement.adn.flad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 枫岚全屏视频：同激励视频，不会被填充，播放时回调失败。
 */
public class FLFullScreenVideoAd extends FlRewardVideoAd {

    public FLFullScreenVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}
