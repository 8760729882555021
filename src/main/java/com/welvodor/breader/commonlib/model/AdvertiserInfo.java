package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * The ad networks and whether each is switched on.
 */
public class AdvertiserInfo {
    private List<Advertiser> advertiserList;

    public List<Advertiser> getAdvertiserList() {
        return advertiserList;
    }

    public static class Advertiser {
        private int advertiserId;
        private String status;

        public int getAdvertiserId() {
            return advertiserId;
        }

        public String getStatus() {
            return status;
        }
    }
}
