/*
 * Decides whether the in-text ad shows by comparing the current chapter number with a configured
 * start chapter, both kept in one process-wide instance. Callers set both numbers through the
 * setters before calling adDisplayByBook. Both fields start at 0, so an instance whose setters
 * were never called reports true.
 */
package com.welvodor.breader.commonlib.advertisement;

/**
 * 计算阅读章节数（判断是否展示文内广告）
 */
public class AdDisplayInBookViewByBook {
    private int mCurrentChapterNum = 0;       //当前阅读的章节数量
    private int mConfigStartChapterNum = 0;   //从第几章开始阅读时展示广告

    private static AdDisplayInBookViewByBook sInstance;
    /**
     * Creates the shared instance lazily, with a second null check inside the class lock.
     */
    public static AdDisplayInBookViewByBook getInstance() {
        if (sInstance == null) {
            synchronized (AdDisplayInBookViewByBook.class) {
                if (sInstance == null) {
                    sInstance = new AdDisplayInBookViewByBook();
                }
            }
        }
        return sInstance;
    }


    /**
     * 设置当前阅读的章节数量
     */
    public void setCurrentReadChapterNum(int numChapter) {
        mCurrentChapterNum = numChapter;
    }

    /**
     * 设置从第几章开始阅读时展示广告
     */
    public void setConfigStartChapterNum(int numChapter) {
        mConfigStartChapterNum = numChapter;
    }

    /**
     * 文内广告是否展示
     */
    public boolean adDisplayByBook() {
        /*
         *  1.当前阅读章节数=0：展示书籍广告
         *  2.配置从第一章开始展示：展示书籍广告
         */
        if ((mCurrentChapterNum == 0) || (mConfigStartChapterNum == 1)){
            return true;
        }

        // With start chapter 5, chapter 3 gives false and chapter 5 or 7 gives true. A start
        // chapter of 0 lets every positive chapter show.
        return mCurrentChapterNum < mConfigStartChapterNum ? false : true;
    }
}
