package com.welvodor.breader.commonlib.advertisement.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旧版广告位配置（按节点链表组织的代码位），旧的广告适配器、直客/API 广告和开屏按钮仍用它。
 */
public class AdConfigModel {

    public static class AdPosInfoWrapper {
        public int adPos;
        public List<AdPosInfo> adList;
    }

    public static class AdPosInfo {
        public int adGroupType;
        public List<AdPosItem> adChildList;

        public int getAdGroupType() {
            return adGroupType;
        }
    }

    public static class AdPosItem implements Cloneable {
        public String adCodeId;
        public int adPos;
        public int adPosLocal;
        public int advertiserId;
        public String appId;
        public int adCount;
        public int adApiType;
        public int adType;
        public String adCategory;
        public int adAlgMode;
        public Map<String, Object> reportInfo;
        public AdApiResult adApiResult;
        public OpAdInfo opAdInfo;
        public AdPosItem nextNodeLocal;
        public Map<String, String> statParams;
        public transient long fetchStartTimeLocal;
        public transient String traceId;

        public void resetTraceId() {
            traceId = java.util.UUID.randomUUID().toString();
        }

        public AdPosItem getNextNodeLocal() {
            return nextNodeLocal;
        }

        public void putStatParam(String key, String value) {
            if (statParams == null) {
                statParams = new HashMap<>();
            }
            statParams.put(key, value);
        }

        @Override
        public AdPosItem clone() {
            try {
                return (AdPosItem) super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }
    }
}
