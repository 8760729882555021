package com.welvodor.breader.commonlib.model;

/**
 * The state of one task for the user.
 */
public class TaskStatusModel {
    private UserTaskStatus userTaskStatus;

    public UserTaskStatus getUserTaskStatus() {
        return userTaskStatus;
    }

    /** How often the task was done, its cap, and what one completion gives. */
    public static class UserTaskStatus {
        private int finishTimes;
        private int maxLimit;
        private int rewardNum;
        private int rewardNoAdTime;
        private String description;

        public int getFinishTimes() {
            return finishTimes;
        }

        public int getMaxLimit() {
            return maxLimit;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public int getRewardNoAdTime() {
            return rewardNoAdTime;
        }

        public String getDescription() {
            return description;
        }
    }
}
