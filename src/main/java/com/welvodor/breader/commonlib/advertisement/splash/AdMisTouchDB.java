package com.welvodor.breader.commonlib.advertisement.splash;

import android.os.SystemClock;
import android.text.TextUtils;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.LimitUserManager;
import com.welvodor.breader.commonlib.advertisement.MisTouchManager;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.room.AppDatabaseManager;
import com.welvodor.breader.commonlib.room.BottomAdCodeStatusEntity;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AdMisTouchDB {
    private static final int CLICK_MIS_NO_TYPE = 2;
    private static final int CLICK_MIS_TYPE = 1;
    private final ConcurrentHashMap<String, BottomAdCodeStatusEntity> map = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private long mLatestCurrentTime;
    private long mVideoBottomAdClickTime;
    private static AdMisTouchDB sInstance;

    public static AdMisTouchDB getInstance() {
        if (sInstance == null) {
            synchronized (AdMisTouchDB.class) {
                if (sInstance == null) {
                    sInstance = new AdMisTouchDB();
                }
            }
        }
        return sInstance;
    }


    public void initMisTouchDB() {
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                List<BottomAdCodeStatusEntity> list = AppDatabaseManager
                        .getInstance().getAppDatabase().bottomAdCodeDao().queryAll();
                if (list == null || list.isEmpty()) {
                    return;
                }
                map.clear();
                for (BottomAdCodeStatusEntity bottomAdCodeStatus : list) {
                    String adCodeId = bottomAdCodeStatus.adCodeId;
                    if (TextUtils.isEmpty(adCodeId)) {
                        continue;
                    }
                    map.put(adCodeId, bottomAdCodeStatus);
                }
                long end = SystemClock.elapsedRealtime();
                long diff = end - start;


            }
        });
    }

    public boolean couldMisTouch(final AdInfoBean.AdPosItem adPosModel) {

        if (adPosModel == null) {
            return false;
        }
        final String codeId = adPosModel.getAdnCodeId();
        if (TextUtils.isEmpty(codeId)) {
            return false;
        }
        if (adPosModel.getMisTouch() == 0) {
            return false;
        }
        int misTouchInterval = adPosModel.getMisTouchInterval();
        if (misTouchInterval == 0) {
            return false;
        }
        boolean b = !map.containsKey(codeId);
        if (b) {
            return true;
        } else {
            BottomAdCodeStatusEntity bottomAdCodeStatus = map.get(codeId);
            if (bottomAdCodeStatus == null) {
                return true;
            }
            long clickTime = bottomAdCodeStatus.clickTime;
            long cha = System.currentTimeMillis() - clickTime;
            if (cha < 0) {
                insertMisTouchAd(codeId);
                return true;
            }
            return cha > misTouchInterval * 60 * 1000;
        }

    }

    public void insertMisTouchAd(final String codeId) {
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                long clickTime = System.currentTimeMillis();
                BottomAdCodeStatusEntity bottomAdCodeStatus = new BottomAdCodeStatusEntity();
                bottomAdCodeStatus.adCodeId = codeId;
                bottomAdCodeStatus.clickTime = clickTime;
                AppDatabaseManager.getInstance()
                        .getAppDatabase().bottomAdCodeDao().insert(bottomAdCodeStatus);
                map.put(codeId, bottomAdCodeStatus);
                long end = SystemClock.elapsedRealtime();
                long diff = end - start;
            }
        });


    }



    public boolean couldMisAdTouch(AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            Trace.d("adMis : 误触日志  广告代码位数据为空，不满足误触");
            return false;
        }
        Trace.d("adMis : 误触条件判断" + " 广告位 ："
                + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());
        boolean b = LimitUserManager.getInstance().userLimit();
        if (b) {
            Trace.d("adMis : 误触日志 限制组用户 不触发误触" +
                    " 广告位 ："
                    + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());
            return false;
        }
        boolean isMisTouch = MisTouchManager.getInstance().adMisTouchInBookView();
        if (!isMisTouch) {
            Trace.d("adMis : 误触日志 章节数 冷启都满足的相关判断，不满足误触"
                    + " 广告位 ："
                    + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());
            return false;
        }
        if (TextUtils.isEmpty(adPosItem.getAdnCodeId())) {
            Trace.d("adMis : 误触日志  广告代码源位数据为空，不满足误触"
                    + " 广告位 ："
                    + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());
            return false;
        }
        if (adPosItem.getRate() == 1) {
            Trace.d("adMis : rate 为默认值 1 ，不走相关逻辑"
                    + " 广告位 ："
                    + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());

            return adCouldMisTouch(adPosItem);
        } else {
            boolean missService = getMisService(adPosItem);
            Trace.d("adMis : rate :" + adPosItem.getRate() +
                    " 服务器返回可否误触处理 ：" + missService
                    + " 广告位 ："
                    + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());
            if (missService) {
                if (adPosItem.getRate() > 1) {
                    Trace.d("adMis : Rate > 1 && 服务返回可误触"
                            + " 广告位 ："
                            + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());
                    return getTimeMis(adPosItem);


                } else {
                    int random = getRandom(0, 1000);
                    double ran = 1 - adPosItem.getRate();
                    if (random >= ran * 1000) {
                        Trace.d("adMis : 产生随机数大于条件判断，误触间隔处理 random : " + random
                                + " 广告位 ："
                                + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());
                        return getTimeMis(adPosItem);

                    }
                    if (getTimeMis(adPosItem)) {
                        adPosItem.setExtraClickType(CLICK_MIS_NO_TYPE);
                    }
                    Trace.d("adMis : 产生随机数小于条件判断，误触间隔处理 random : " + random
                            + " 广告位 ："
                            + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());
                }
            } else {
                if (adPosItem.getRate() > 1) {
                    int random = getRandom(0, 1000);
                    double ran = adPosItem.getRate() - 1;
                    if (random > ran * 1000) {

                        Trace.d("adMis : 产生随机数大于条件判断，误触间隔处理 random : " + random
                                + " 广告位 ："
                                + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());
                        boolean timeMis = getTimeMis(adPosItem);
                        // 符合逻辑 并且时间也满足期望
                        if (timeMis) {
                            adPosItem.setExtraClickType(CLICK_MIS_TYPE);
                        }
                        return timeMis;
                    }

                    // rate 大于 1
                    Trace.d("adMis : 产生随机数小于条件判断，误触间隔处理 random : " + random
                            + " 广告位 ："
                            + adPosItem.getAdPos() + " 广告源: " + adPosItem.getAdnCodeId());

                }
            }


        }
        return false;
    }


    private int getRandom(int min, int max) {
        int random = this.random.nextInt(max);
        return random % (max - min + 1) + min;
    }

    public  boolean getIsBookViewPos(int adPosition) {
        return adPosition == 5 ||
                adPosition == 50
                || adPosition == 51
                || adPosition == 52;
    }

    public boolean getMisService(AdInfoBean.AdPosItem adPosModel) {
        int bannerAdPos = adPosModel.getAdPos();
        boolean isMisService = true;

        int misTouch = adPosModel.getMisTouch();
        boolean bookView = getIsBookViewPos(bannerAdPos);
        if (bookView) {
            misTouch = adPosModel.getMisTouchNew();
        }
        if (misTouch == 0) {
            isMisService = false;
        }
        return isMisService;
    }


    public boolean getTimeMis(AdInfoBean.AdPosItem adPosModel) {
        long disTime = adPosModel.getMisTouchInterval();
        int adPosition = adPosModel.getAdPos();
        String adCodeId = adPosModel.getAdnCodeId();
        boolean isBookViewPos = getIsBookViewPos(adPosition);
        if (isBookViewPos) {
            AdInfoBean.AdPosItem adPosItemData = BKAdDataManager.getInstance().getAdPosItemData(19);
            if (adPosItemData != null) {
                disTime = adPosItemData.getMisTouchInterval();
            }
        }
        long newDisTime = disTime * 60 * 1000;
        long currentTime = System.currentTimeMillis();
        if (mLatestCurrentTime <= 0) {
            mLatestCurrentTime = BKPreference.getPreferences("KEY_LATEST_CLICK_TIME", 0L);
        }
        long cha = currentTime - mLatestCurrentTime;
        boolean isMisTouch = false;
        if (cha < 0) {
            Trace.d("ad_ad", "adMis : 误触日志 广告位: " + adPosition + "当前代码位:" + adCodeId +
                    "  时间间隔异常：当前点击的时间：" + currentTime + "最后一次点击的时间 " + mLatestCurrentTime);
            updateClickTime();
            return false;
        }
        if (cha > newDisTime) {
            isMisTouch = true;

        }
        int sCha = (int) (cha / 1000);
        if (isMisTouch) {
            LogInfoHelper.getInstance().addMisTouchLog(adPosModel, sCha);
        }
        Trace.d("ad_ad", "adMis : 误触日志 广告位: " + adPosition + "当前代码位:" + adCodeId + " 是否误触：" + isMisTouch + "  ，误触间隔：" + sCha + "秒");
        return isMisTouch;
    }

    public boolean adCouldMisTouch(AdInfoBean.AdPosItem adPosModel) {
        String adCodeId = adPosModel.getAdnCodeId();
        if (TextUtils.isEmpty(adCodeId)) {
            return false;
        }
        int adPosition = adPosModel.getAdPos();
        int disTime = 5;
        int isMisTouch;

        if (adPosition == 5 ||
                adPosition == 50
                || adPosition == 51
                || adPosition == 52) {
            isMisTouch = adPosModel.getMisTouchNew();
            AdInfoBean.AdPosItem adPosItemData = BKAdDataManager.getInstance().getAdPosItemData(19);
            if (adPosItemData != null) {
                disTime = adPosItemData.getMisTouchInterval();
            }
        } else {
            isMisTouch = adPosModel.getMisTouch();
            disTime = adPosModel.getMisTouchInterval();
        }
        if (isMisTouch == 0) {
            return false;
        }
        long newDisTime = disTime * 60 * 1000;
        long currentTime = System.currentTimeMillis();
        if (mLatestCurrentTime > 0) {
            long cha = currentTime - mLatestCurrentTime;
            if (cha < 0) {
                updateClickTime();
                return false;
            }
            boolean isAdMisTouch = false;
            if (cha > newDisTime) {
                isAdMisTouch = true;
            }
            if (isAdMisTouch) {
                int sCha = (int) (cha / 1000);
                LogInfoHelper.getInstance().addMisTouchLog(adPosModel, sCha);
            }
            return isAdMisTouch;
        }
        long latestTime = BKPreference.getPreferences("KEY_LATEST_CLICK_TIME", 0L);
        long cha = currentTime - latestTime;
        if (cha < 0) {
            updateClickTime();
            return false;
        }
        boolean isAdMisTouch = false;
        if (cha > newDisTime) {
            isAdMisTouch = true;
        }
        if (isAdMisTouch) {
            int sCha = (int) (cha / 1000);
            LogInfoHelper.getInstance().addMisTouchLog(adPosModel, sCha);
        }
        return isAdMisTouch;
    }

    /**
     * 更新点击时间
     */
    public void updateClickTime() {
        mLatestCurrentTime = System.currentTimeMillis();
        BKPreference.setPreferences("KEY_LATEST_CLICK_TIME", mLatestCurrentTime);
    }


    public boolean rewardVideoAdCouldMisTouch(AdInfoBean.AdPosItem adPosModel) {
        boolean b = LimitUserManager.getInstance().userLimit();
        if (b) {
            return false;
        }
        if (adPosModel == null) {
            return false;
        }
        String codeId = adPosModel.getAdnCodeId();
        if (TextUtils.isEmpty(codeId)) {
            return false;
        }
        if (adPosModel.getMisTouch() == 0) {
            return false;
        }
        int misTouchInterval = adPosModel.getMisTouchInterval();
        if (misTouchInterval == 0) {
            return false;
        }
        long latestClickTime = BKPreference.getPreferences("KEY_REWARD_VIDEO_CLICK_TIME", 0L);
        long currentTime = System.currentTimeMillis();
        Trace.d("bottom_ad latestClickTime 当前代码位:" + codeId + "可以进行误触 latestClickTime ：" + latestClickTime);
        long cha = currentTime - latestClickTime;
        Trace.d("bottom_ad latestClickTime 当前代码位:" + codeId + "可以进行误触 cha ：" + cha);

        if (cha < 0) {
            BKPreference.setPreferences("KEY_REWARD_VIDEO_CLICK_TIME", currentTime);
            return true;
        }
        long newMisTouchInterval = misTouchInterval * 60L * 1000L;

        boolean isMisTouch = false;

        if (cha > newMisTouchInterval) {
            isMisTouch = true;
        }

        if (isMisTouch) {
            Trace.d("bottom_ad 误触日志 当前代码位:" + codeId + "可以进行误触");
        } else {
            Trace.d("bottom_ad 误触日志 当前代码位:" + codeId + "在误触间隔内，所以不可以进行误触，误触间隔：" + cha);
        }
        return isMisTouch;
    }


    public boolean videoBottomAdCouldMisTouch(AdInfoBean.AdPosItem adPosModel) {
        if (adPosModel == null) {
            return false;
        }
        String codeId = adPosModel.getAdnCodeId();
        if (TextUtils.isEmpty(codeId)) {
            return false;
        }
        if (adPosModel.getMisTouch() == 0) {
            Trace.d("bottom_ad 误触日志 当前代码位误触开关关闭 当前代码位:" + codeId + "不可以进行误触");
            return false;
        }
        int misTouchInterval = adPosModel.getMisTouchInterval();
        if (misTouchInterval == 0) {
            Trace.d("bottom_ad 误触日志 当前代码位误触间隔为0 当前代码位:" + codeId + "不可以进行误触");
            return false;
        }
        if (mVideoBottomAdClickTime == 0) {
            mVideoBottomAdClickTime = BKPreference.getPreferences("KEY_VIDEO_BOTTOM_AD_CLICK_TIME", 0L);
        }
        long currentTime = System.currentTimeMillis();
        Trace.d("bottom_ad latestClickTime 当前代码位:" + codeId + "可以进行误触 latestClickTime ：" + mVideoBottomAdClickTime);
        long cha = currentTime - mVideoBottomAdClickTime;
        Trace.d("bottom_ad latestClickTime 当前代码位:" + codeId + "可以进行误触 cha ：" + cha);

        if (cha < 0) {
            BKPreference.setPreferences("KEY_VIDEO_BOTTOM_AD_CLICK_TIME", currentTime);
            return true;
        }
        long newMisTouchInterval = misTouchInterval * 60L * 1000L;

        boolean isMisTouch = false;

        if (cha > newMisTouchInterval) {
            isMisTouch = true;
        }
        if (isMisTouch) {
            Trace.d("bottom_ad 误触日志 当前代码位:" + codeId + "可以进行误触");
        } else {
            Trace.d("bottom_ad 误触日志 当前代码位:" + codeId + "在误触间隔内，所以不可以进行误触，误触间隔：" + cha);
        }
        return isMisTouch;
    }


    /**
     * 更新点击时间
     */
    public void updateVideoBottomClickTime() {
        mVideoBottomAdClickTime = System.currentTimeMillis();
        BKPreference.setPreferences("KEY_VIDEO_BOTTOM_AD_CLICK_TIME", mVideoBottomAdClickTime);
    }

}
