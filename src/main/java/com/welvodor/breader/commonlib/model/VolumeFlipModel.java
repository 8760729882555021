package com.welvodor.breader.commonlib.model;

/**
 * The volume-key page-flip reward of the user.
 */
public class VolumeFlipModel {
    private UserRewardInfo userRewardInfo;

    public UserRewardInfo getUserRewardInfo() {
        return userRewardInfo;
    }

    /** status of the reward and when it ends. */
    public static class UserRewardInfo {
        private int status;
        private long endTime;

        public int getStatus() {
            return status;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
