package com.welvodor.breader.commonlib.helper;

import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.model.readMotivation.TodayReadTaskModel;

/**
 * The reading-reward task state kept on the device: today's effective chapters, whether today's
 * task was triggered or finished, and the books a single-book task was started for. It belongs to
 * one account: a login as another user clears it.
 */
public class ReadRewardHelper {
    private static final String KEY_TASK_DAY = "KEY_READ_TASK_DAY";
    private static final String KEY_CHIP_NUM = "KEY_READ_TASK_CHIP_NUM";
    private static final String KEY_NEXT_NEED = "KEY_READ_TASK_NEXT_NEED";
    private static final ReadRewardHelper INSTANCE = new ReadRewardHelper();

    public static ReadRewardHelper getInstance() {
        return INSTANCE;
    }

    /** Forgets every task state of the previous account. */
    public void cleanReadTask() {
        String[] keys = {BKAppConstant.todayEffectiveReadChapter, BKAppConstant.todayIsFinishedTask,
                BKAppConstant.todayIsTriggeredTask, BKAppConstant.lastReadTaskFinish,
                BKAppConstant.triggeredSingleBookList, BKAppConstant.singleBookEffectiveReadChapter,
                BKAppConstant.singleBookIsFinishedTask, BKAppConstant.singleBookIsTriggeredTask,
                BKAppConstant.effectiveReadChapter, BKAppConstant.isFinishedTask, BKAppConstant.isTriggeredTask,
                KEY_TASK_DAY, KEY_CHIP_NUM, KEY_NEXT_NEED};
        for (String key : keys) {
            BKPreference.removeByKey(key);
        }
    }

    /** Starts today's task list: a new day begins with no chapters read and nothing finished. */
    public void initReadTaskList() {
        String today = Tools.getCurrentDate();
        if (!today.equals(BKPreference.getPreferences(KEY_TASK_DAY, ""))) {
            BKPreference.setPreferences(KEY_TASK_DAY, today);
            BKPreference.setPreferences(BKAppConstant.todayEffectiveReadChapter, 0);
            BKPreference.setPreferences(BKAppConstant.todayIsFinishedTask, false);
            BKPreference.setPreferences(BKAppConstant.todayIsTriggeredTask, false);
        }
    }

    /** Remembers that the single-book reading task was started for this book. */
    public void saveSingleTaskPreferences(long bookId) {
        String books = BKPreference.getPreferences(BKAppConstant.triggeredSingleBookList, "");
        String id = String.valueOf(bookId);
        if (!TextUtils.isEmpty(books)) {
            for (String book : books.split(",")) {
                if (book.equals(id)) {
                    return;
                }
            }
            books = books + "," + id;
        } else {
            books = id;
        }
        BKPreference.setPreferences(BKAppConstant.triggeredSingleBookList, books);
        BKPreference.setPreferences(BKAppConstant.singleBookIsTriggeredTask, true);
    }

    public TodayReadTaskModel getTodayReadTaskData() {
        initReadTaskList();
        TodayReadTaskModel model = new TodayReadTaskModel();
        model.todayTotalReadChapterNum = BKPreference.getPreferences(BKAppConstant.todayEffectiveReadChapter, 0);
        model.nextTaskNeedNum = BKPreference.getPreferences(KEY_NEXT_NEED, 0);
        model.chipNum = BKPreference.getPreferences(KEY_CHIP_NUM, 0);
        return model;
    }
}
