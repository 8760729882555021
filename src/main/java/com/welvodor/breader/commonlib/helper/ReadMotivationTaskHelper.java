package com.welvodor.breader.commonlib.helper;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.model.readMotivation.TodayReadModel;

/**
 * Today's reading as the reading-motivation task counts it (kept on the device with the reading
 * task's state).
 */
public class ReadMotivationTaskHelper {
    /** Coins a counted chapter earns, as last configured. */
    public static final String KEY_CHAPTER_COIN_RATE = "KEY_READ_MOTIVATION_CHAPTER_COIN";
    private static final ReadMotivationTaskHelper INSTANCE = new ReadMotivationTaskHelper();

    public static ReadMotivationTaskHelper getInstance() {
        return INSTANCE;
    }

    public TodayReadModel getTodayReadModel() {
        ReadRewardHelper.getInstance().initReadTaskList();
        TodayReadModel model = new TodayReadModel();
        model.todayTotalReadChapterNum = BKPreference.getPreferences(BKAppConstant.todayEffectiveReadChapter, 0);
        model.effectiveReadChapter = BKPreference.getPreferences(BKAppConstant.effectiveReadChapter, 0);
        model.coinQuantity = BKPreference.getPreferences(KEY_CHAPTER_COIN_RATE, 0);
        return model;
    }
}
