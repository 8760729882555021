package com.welvodor.breader.commonlib.log.sensordatalog;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 最近一次被点击的广告，之后的转化（下载、打开应用、领奖）事件归到它名下
 */
public class BKAdClickContext {

    private static final BKAdClickContext INSTANCE = new BKAdClickContext();

    private AdInfoBean.AdPosItem mAdPosItem;
    private long mClickTime;

    public static BKAdClickContext getInstance() {
        return INSTANCE;
    }

    private BKAdClickContext() {
    }

    public void setup(AdInfoBean.AdPosItem adPosItem) {
        mAdPosItem = adPosItem;
        mClickTime = System.currentTimeMillis();
    }

    public void clear() {
        mAdPosItem = null;
        mClickTime = 0;
    }

    public AdInfoBean.AdPosItem getAdPosItem() {
        return mAdPosItem;
    }
}
