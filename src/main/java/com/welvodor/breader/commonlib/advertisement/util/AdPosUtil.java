/*
 * Sorts integer ad position ids into groups by matching them against literal ids, inclusive ranges
 * and AdConstant.Position constants; every method is a pure static check with no shared state.
 * Several groups nest. The ids given a cache count of 2 are exactly the ones getLuckyPrizeType
 * maps to 1, 2 or 3, and all of them pass isLuckyPrizeAdPos. isLuckyPrizeOptAd and
 * isPosLuckyPrizeLargeAd return true only for ids that isLuckyPrizeAdPos also accepts. Changing an
 * id in one method usually means checking the others too.
 */
package com.welvodor.breader.commonlib.advertisement.util;

import com.welvodor.breader.commonlib.advertisement.AdConstant;

public class AdPosUtil {
    /**
     * 获取对应广告位的缓存数量
     */
    public static int getCacheCountByPriceAd(int adPosition) {
        // The first matching branch wins. The four ids 5, 50, 51 and 52, the same set
        // isBookViewAdPos accepts, give 3. The three lucky-prize ranges give 2. Any other id,
        // including a negative one, falls through to 1. For example, 30 lies in 27..41 and yields
        // 2, while 100 yields 1.
        if (adPosition == 5
                || adPosition == 50
                || adPosition == 51
                || adPosition == 52
        ) {
            return 3;
        } else if ((adPosition >= 27 && adPosition <= 41)
                || (adPosition >= 62 && adPosition <= 68)
                || (adPosition >= 263 && adPosition <= 273)
        ) {
            return 2;
        }
        return 1;
    }

    /**
     * 根据广告位ID获取抽奖类型
     *
     * @param adPositionId
     * @return 抽奖类型，未知广告位返回-1
     */
    public static int getLuckyPrizeType(int adPositionId) {
        // Every id in 27..41, 62..68 and 263..273 gets a type, so an id with a cache count of 2
        // never returns -1. Ids outside those ranges, such as 388 or 300, return -1 even though
        // isLuckyPrizeAdPos accepts them. Every id mapped to 1 is also accepted by
        // isPosLuckyPrizeLargeAd.
        if (adPositionId == 27
                || adPositionId == 31
                || adPositionId == 35
                || adPositionId == 39) {
            return 1;
        } else if (adPositionId == 28
                || adPositionId == 29
                || adPositionId == 32
                || adPositionId == 33
                || adPositionId == 36
                || adPositionId == 37
                || adPositionId == 40
                || adPositionId == 41) {
            return 2;
        } else if (adPositionId == 30
                || adPositionId == 34
                || adPositionId == 38) {
            return 3;
        } else if (adPositionId >= 62 && adPositionId <= 67) {
            return 1;
        } else if (adPositionId == 68) {
            return 2;
        } else if (adPositionId == 263
                || adPositionId == 264
                || (adPositionId >= 269 && adPositionId <= 273)) {
            return 1;
        } else if (adPositionId == 265 || adPositionId == 267) {
            return 2;
        } else if (adPositionId == 266 || adPositionId == 268) {
            return 3;
        }
        return -1;
    }

    /**
     * Ranges are inclusive. The set covers everything getLuckyPrizeType maps, plus 138..141,
     * 298..309, 345..356 and the single ids 388 and 389.
     */
    public static boolean isLuckyPrizeAdPos(int adPosition) {
        if ((adPosition == 388)
                || (adPosition == 389)
                || (adPosition >= 27 && adPosition <= 41)
                || (adPosition >= 62 && adPosition <= 68)
                || (adPosition >= 138 && adPosition <= 141)
                || (adPosition >= 263 && adPosition <= 273)
                || (adPosition >= 298 && adPosition <= 309)
                || (adPosition >= 345 && adPosition <= 356)
        ) {
            return true;
        }
        return false;
    }

    /**
     * Accepts a subset of what isLuckyPrizeAdPos accepts: 388, 389, 304..309 and 345..356.
     */
    public static boolean isLuckyPrizeOptAd(int position) {
        if ((position == 388)
                || (position == 389)
                || (position >= 304 && position <= 309)
                || (position >= 345 && position <= 356)
        ) {
            return true;
        }
        return false;
    }

    /**
     * 是否是大尺寸幸运奖励广告
     *
     * @param pos 广告位Id
     */
    public static boolean isPosLuckyPrizeLargeAd(int pos) {
        // Includes every id that getLuckyPrizeType maps to 1, plus 388, 389 and parts of 298..309
        // and 345..356. The ids 302, 303, 308, 309 and 353..356 are left out.
        if ((pos == 27)
                || (pos == 31)
                || (pos == 35)
                || (pos == 39)
                || (pos == 263)
                || (pos == 264)
                || (pos == 388)
                || (pos == 389)
                || (pos >= 62 && pos <= 67)
                || (pos >= 269 && pos <= 273)
                || (pos >= 298 && pos <= 301)
                || (pos >= 304 && pos <= 307)
                || (pos >= 345 && pos <= 352)
        ) {
            return true;
        }
        return false;
    }

    /**
     * 255 and 256 count as double and 257 as single. Of these, only 256 passes
     * isNewLuckyPrizeThreeAdPos, while 255 and 257 pass isNewLuckyPrizeLargeAdPos.
     */
    public static boolean isNewDoubleLuckyPrizeAdPos(int adPosition) {
        return (adPosition == 255 || adPosition == 256);
    }

    public static boolean isNewSingleLuckyPrizeAdPos(int adPosition) {
        return (adPosition == 257);
    }

    public static boolean isNewLuckyPrizeThreeAdPos(int adPosition) {
        return (adPosition == 256);
    }

    public static boolean isNewLuckyPrizeLargeAdPos(int adPosition) {
        return (adPosition == 255 || adPosition == 257);
    }

    /**
     * 签到成功后的广告
     */
    public static boolean isSignSuccessAdPos(int adPosition) {
        return adPosition == AdConstant.Position.SIGN_SUCCESS_FEED_AD;
    }

    //书架 广告
    public static boolean isBookShelfAdPos(int adPosition) {
        return (adPosition == AdConstant.Position.BOOKSHELF || adPosition == AdConstant.Position.BOOKSHELF_MIDDLE);
    }


    /**
     * 是否是个人中心广告
     */
    public static boolean isUserCenterAdPos(int adPosition) {
        return adPosition == AdConstant.Position.MY_TAB_AD;
    }

    /**
     * 是否是菜单广告
     */
    public static boolean isPosMenuAd(int adPos) {
        boolean isMenuAd = false;
        // Cases 181 to 183 fall through to the same assignment; any other id leaves the flag
        // false.
        switch (adPos) {
            case 181:
            case 182:
            case 183:
                isMenuAd = true;
                break;
        }

        return isMenuAd;
    }


    /**
     * 是否开屏广告
     */
    public static boolean isSplashAdPos(int adPosition) {
        return adPosition == 1
                || adPosition == 46
                || adPosition == 47
                || adPosition == 48
                || adPosition == 49;
    }

    public static boolean isBookViewBottomAdPos(int adPosition) {
        // The literal 701 is checked alongside the two constants, so it counts as a bottom
        // position whatever their values are.
        return adPosition == AdConstant.Position.BOOKVIEW_BOTTOM
                || adPosition == AdConstant.Position.BOOKVIEW_BOTTOM_PARALLEL
                || adPosition == 701;
    }

    public static boolean isBookViewExitAdPos(int adPosition) {
        return adPosition == AdConstant.Position.BOOK_VIEW_EXIT_FEED_AD;
    }

    public static boolean isBookViewFeedAdPos(int adPosition) {
        return adPosition == 375;
    }


    /**
     * @param adPositionId 广告位ID
     */
    public static boolean isLuckyBoxAdPos(int adPositionId) {
        return adPositionId == 45;
    }

    public static boolean isBookViewAdPos(int adPositionId) {
        return adPositionId == 5
                || adPositionId == 50
                || adPositionId == 51
                || adPositionId == 52;
    }

    /**
     * 是否是需要 打印的广告
     *
     * @param adPositionId 广告位ID
     */
    public static boolean isLogLuckyPrizeAdPos(int adPositionId) {
        // Accepts every id isLuckyPrizeAdPos accepts, plus the range 104..119. Splitting the true
        // result across two branches does not change the outcome.
        if ((adPositionId == 388)
                || (adPositionId == 389)
                || (adPositionId >= 27 && adPositionId <= 41)
                || (adPositionId >= 62 && adPositionId <= 68)
                || (adPositionId >= 104 && adPositionId <= 119)
                || (adPositionId >= 138 && adPositionId <= 141)
                || (adPositionId >= 263 && adPositionId <= 273)
        ) {
            return true;
        } else if ((adPositionId >= 298 && adPositionId <= 309)
                || (adPositionId >= 345 && adPositionId <= 356)
        ) {
            return true;
        } else {
            return false;
        }
    }
}
