/*
 * Decides, per chapter, whether to show the end-of-chapter membership offer, using a start chapter
 * and an interval read from AdvertisementStaticConfigManager. In the first-read phase, each check
 * at or past the start chapter shows the offer and stores that chapter as the reference. The phase
 * ends through moveChapter or on the fourth such check. After that the offer shows only every
 * interval+1 chapters from the reference, and setFirstRead re-enters the phase.
 */
package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.util.Log;

import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;

import java.lang.ref.WeakReference;

/**
 * 章节尾部开通会员 管理类
 **/

public class ChapterEndOpenVipManager {
    private WeakReference<Activity> mActivityWeakReference;
    // 是否处于首次阅读阶段
    private boolean isFirstRead;
    // 参考章节号码
    private int referenceChapterNam;
    // 显示次数
    private int showFirstNum;

    public ChapterEndOpenVipManager(Activity activity) {
        mActivityWeakReference = new WeakReference<Activity>(activity);
        // 初始处于首次阅读阶段
        isFirstRead = true;
    }

    /**
     * 翻页,
     */
    public void moveChapter() {
        // 设置不是第一次
        isFirstRead = false;
    }

    /**
     * 设置 第一次可以显示
     */
    public void setFirstRead() {
        isFirstRead = true;
    }

    public boolean getIsFirstRead() {
        return isFirstRead;
    }

    /**
     * 是否显示 章节尾部开通会员
     **/
    public boolean isShowChapterEndOpenVip(int nowChapterNum) {
        try {
            int chapterEndOpenVipStartChapter = AdvertisementStaticConfigManager.getInstance().getChapterEndOpenVipStartChapter();
            int chapterEndOpenVipInterval = AdvertisementStaticConfigManager.getInstance().getChapterEndOpenVipInterval();
            if (isFirstRead) {
                // 第一次进入
                if (nowChapterNum >= chapterEndOpenVipStartChapter) {
                    // showFirstNum is never reset, so once it passes 3, any later first-read check
                    // at or past the start chapter ends the phase at once.
                    showFirstNum++;
                    if (showFirstNum > 3) {
                        // 显示次数超过三次后结束首次阅读阶段
                        isFirstRead = false;
                    }
                    // 设置 为第一次阅读的时候的章节数,以便于后面 根据章节来增加
                    referenceChapterNam = nowChapterNum;
                    Log.e("yyp", "true");
                    return true;
                } else {
                    // Below the start chapter, the reference becomes the start chapter itself, so
                    // later counting begins there.
                    referenceChapterNam = chapterEndOpenVipStartChapter;
                    return false;
                }
            } else {
                // 之后计算 参考章节号 与当前章节号
                if (nowChapterNum >= chapterEndOpenVipStartChapter) {
                    // Example: start 5, interval 2 and reference 5 show the offer at chapters 5, 8
                    // and 11. An interval of -1 makes the divisor 0, and the thrown exception is
                    // caught below, giving false.
                    if (Math.abs(nowChapterNum - referenceChapterNam) % (chapterEndOpenVipInterval + 1) == 0) {
                        Log.e("yyp", "true");
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
