/*
 * Defines integer view-type codes for the rows of the prize overlay list and maps an ad to one of
 * three ad layouts by its slot number. getAdViewType takes the ad at the given index and reads its
 * adPosItem slot. It returns ITEM_TYPE_AD_ITEM, ITEM_TYPE_AD_VIDEO or ITEM_TYPE_AD_THREE_IMG
 * according to fixed slot lists, and -1 for anything else. The header, banner, load-more, large
 * and small image, and strong-operation codes are never returned by this method.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.common;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.List;

/***
 * 领奖浮层列表项类型
 */

public class LuckyPrizeType {
    public final static int ITEM_TYPE_AD_ITEM = 0; // 广告项 默认广告
    public final static int ITEM_TYPE_AD_VIDEO = 2; // 视频广告
    public final static int ITEM_TYPE_AD_THREE_IMG = 3; // 三图广告
    public final static int ITEM_TYPE_AD_LARGE_IMAGE_ZK = 4; // 大图广告
    public final static int ITEM_TYPE_AD_SMALL_IMAGE_ZK = 5; // 小图广告
    public final static int ITEM_TYPE_LOAD_MORE = 6;
    public final static int ITEM_TYPE_HEADER = 7; // 头部
    public final static int ITEM_TYPE_BANNER = 8; //横旗
    public final static int ITEM_TYPE_STRONG_OPERATION_AD_LARGE = 9; // 强运营素材大图广告
    public final static int ITEM_TYPE_STRONG_OPERATION_AD_THREE = 10; // 强运营三图广告
    public final static int ITEM_TYPE_STRONG_OPERATION_AD_SMALL = 11; // 强运营小图广告

    /***
     * 获取广告类型
     * @param position
     * @return
     */
    public static int getAdViewType(List<CachedNativeAd> mAdList, int position){
        // -1 is the result when the list is null or empty, when the index is past the end, or when
        // the slot is not listed.
        int viewType = -1;
        if (mAdList != null && mAdList.size() > 0) {
            // Only the upper bound is checked: a list of 3 accepts positions 0 to 2, and position
            // 3 gives -1.
            if (position <= mAdList.size() - 1) {
                // The ad's slot number alone picks the layout; the ad's content is not examined.
                int adPos = mAdList.get(position).adPosItem.getAdPos();

                //判断广告位置，给出对应的广告类型
                switch (adPos) {
                    // Slots in this group use the default ad row; for example slot 28 gives 0.
                    case 28:
                    case 29:
                    case 32:
                    case 33:
                    case 36:
                    case 37:
                    case 40:
                    case 41:
                    case 68:
                    case 109:
                    case 110:
                    case 111:
                    case 112:
                    case 113:
                    case 138:
                    case 140:
                    case 233:
                    case 265:
                    case 267:
                    case 302:
                        viewType = ITEM_TYPE_AD_ITEM;//默认广告
                        break;
                    // Slots in this group use the video row; for example slot 27 gives 2.
                    case 27:
                    case 31:
                    case 35:
                    case 39:
                    case 62:
                    case 63:
                    case 64:
                    case 65:
                    case 66:
                    case 67:
                    case 104:
                    case 105:
                    case 106:
                    case 107:
                    case 108:
                    case 119:
                    case 139:
                    case 141:
                    case 234:
                    case 263:
                    case 264:
                    case 269:
                    case 270:
                    case 271:
                    case 272:
                    case 273:
                    case 298:
                    case 299:
                    case 300:
                    case 301:
                        viewType = ITEM_TYPE_AD_VIDEO;
                        break;
                    // Slots in this group use the three-image row; for example slot 30 gives 3.
                    case 30:
                    case 34:
                    case 38:
                    case 114:
                    case 115:
                    case 116:
                    case 117:
                    case 118:
                    case 235:
                    case 266:
                    case 268:
                    case 303:
                        viewType = ITEM_TYPE_AD_THREE_IMG;//三图广告
                        break;
                }
            }
        }
        // A caller must handle -1 before using the result as a layout type.
        return viewType;
    }
}
