package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * A book's tipping page: the user's account, recharge address, the tip amounts and recent tippers.
 */
public class RewardInfo {
    private String account;
    private String rechargeUrl;
    private List<FYUserInfo> userInfos;
    private List<FYRewardPay> rewardPays;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public List<FYUserInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<FYUserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public List<FYRewardPay> getRewardPays() {
        return rewardPays;
    }

    public void setRewardPays(List<FYRewardPay> rewardPays) {
        this.rewardPays = rewardPays;
    }

    public static class FYRewardPay {
        private String rewardId;
        private String rewardMoney;

        public FYRewardPay() {
        }

        public String getRewardId() {
            return rewardId;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }
    }

    public static class FYUserInfo {
        private String avatarUrl;
        private String rewardMoney;
        private String username;

        public FYUserInfo() {
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
