/*
 * Maps the cached native ad at a list position to a row type, chosen by the ad's position id. Null
 * or empty lists, positions past the end, null entries and ids in none of the case groups all give
 * -1. Ids in the large group give the video or image type, depending on whether the ad is a native
 * video.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.List;

public class NewLuckyPrizeItemType {
    //无效类型id
    private static final int INVAILD_TYPE = -1;
    //抽屉横幅广告
    public static final int TYPE_ZK_BANNER = 5;
    //上下隔栏小图
    public static final int TYPE_SMALL = 1;
    //上下隔栏三图
    public static final int TYPE_THREE = 2;
    //大图广告
    public static final int TYPE_LARGE_IMG = 3;
    //大视频广告
    public static final int TYPE_LARGE_VIDEO = 4;

    public int getItemType(List<CachedNativeAd> adList, int position) {
        // Starts invalid, so an id matching no case falls through the switch and -1 is returned.
        int itemType = INVAILD_TYPE; // 无效值
        if (adList == null || adList.isEmpty()){
            return INVAILD_TYPE;
        }
        // Only the upper bound is checked; callers must pass a non-negative position.
        if (position >= adList.size()) { // 防止越界
            return INVAILD_TYPE;
        }
        CachedNativeAd nativeAd = adList.get(position);
        if (nativeAd == null) {
            return INVAILD_TYPE;
        }
        // Each case group ends in a break. Ids 376 and 379 give the banner type; for example, an
        // ad at 28 gives TYPE_SMALL and one at 30 gives TYPE_THREE.
        int adPos = nativeAd.adPosItem.getAdPos();
        switch (adPos) {
            case 376:
            case 379:
                itemType = TYPE_ZK_BANNER;
                break;
            case 9999:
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
            case 308:
            case 353:
            case 354: {
                itemType = TYPE_SMALL;
            }
            break;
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
            case 309:
            case 355:
            case 356: {
                itemType = TYPE_THREE;
            }
            break;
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
            case 304:
            case 305:
            case 306:
            case 307:
            case 345:
            case 346:
            case 347:
            case 348:
            case 349:
            case 350:
            case 351:
            case 352: {
                // The same id can give two types: an ad at 27 is TYPE_LARGE_VIDEO when it is a
                // native video and TYPE_LARGE_IMG otherwise.
                itemType = nativeAd.isNativeVideoAd() ? TYPE_LARGE_VIDEO : TYPE_LARGE_IMG;
            }
            break;
        }

        return itemType;
    }

}
