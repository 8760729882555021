/*
 * Builds a JSON push-log string for a reading reward task. It copies the task's id, reward type
 * and amount plus the user id into a PushLogReadExcitationInfo and serializes it with a Gson
 * helper.
 */
package com.welvodor.breader.bookview.common;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.model.PushLogReadExcitationInfo;
import com.welvodor.breader.commonlib.model.readMotivation.ChapterTaskListModel;

public class PushUtils {
    private ChapterTaskListModel.TaskVOS taskVOS;
    private PushLogReadExcitationInfo pushLogReadExcitationInfo;
    private long userId;

    public PushUtils(ChapterTaskListModel.TaskVOS taskVOS, long userId) {
        this.taskVOS = taskVOS;
        this.userId = userId;
    }

    /**
     * A show value of 1 sets trigger to 1, and any other value sets 0; all other fields are the
     * same. A new info object is made per call. Any exception, such as one caused by a null
     * taskVOS, returns null.
     */
    public String getPushStr(int show) {
        pushLogReadExcitationInfo = new PushLogReadExcitationInfo();
        try {
            if (show == 1) {
                pushLogReadExcitationInfo.id = taskVOS.id;
                pushLogReadExcitationInfo.rewardType = taskVOS.rewardType;
                pushLogReadExcitationInfo.rewardNum = taskVOS.rewardNum;
                pushLogReadExcitationInfo.userId = userId;
                pushLogReadExcitationInfo.trigger = 1;
            } else {
                pushLogReadExcitationInfo.rewardType = taskVOS.rewardType;
                pushLogReadExcitationInfo.rewardNum = taskVOS.rewardNum;
                pushLogReadExcitationInfo.id = taskVOS.id;
                pushLogReadExcitationInfo.userId = userId;
                pushLogReadExcitationInfo.trigger = 0;
            }
            return ToolsGsonCommon.GsonString(pushLogReadExcitationInfo);
        } catch (Exception e) {
            return null;
        }
    }
}
