package com.welvodor.breader.commonlib.log.sensordatalog;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.request.other.InitCommonLogDataRequest;

/**
 * The account facts logs and ad decisions read (from /api/other/initData), kept in memory and in
 * preferences so a restart has them before the next fetch.
 */
public class CommonDataCenter {
    private static final String KEY_COMMON_LOG_DATA = "KEY_COMMON_LOG_DATA";
    private static volatile CommonDataCenter sInstance;
    private CommonLogData mCommonData;

    public static CommonDataCenter getInstance() {
        if (sInstance == null) {
            synchronized (CommonDataCenter.class) {
                if (sInstance == null) {
                    sInstance = new CommonDataCenter();
                }
            }
        }
        return sInstance;
    }

    public CommonLogData getCommonData() {
        if (mCommonData == null) {
            String saved = BKPreference.getPreferences(KEY_COMMON_LOG_DATA, "");
            if (!TextUtils.isEmpty(saved)) {
                mCommonData = ToolsGsonCommon.GsonToBean(saved, CommonLogData.class);
            }
        }
        return mCommonData;
    }

    public void fetchCommonData() {
        new InitCommonLogDataRequest(null, new RequestListener() {
            @Override
            public void success(Object object) {
                if (object instanceof CommonLogData) {
                    mCommonData = (CommonLogData) object;
                    BKPreference.setPreferences(KEY_COMMON_LOG_DATA, ToolsGsonCommon.GsonString(mCommonData));
                    BKUserManager.getInstance().updateLogUserId();
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    /** True when every ad is switched off for this user. */
    public boolean getAdTotalSwitch() {
        CommonLogData data = getCommonData();
        return data != null && data.adTotalSwitch == 1;
    }

    public boolean isUserRisk() {
        CommonLogData data = getCommonData();
        return data != null && data.userRisk == 1;
    }

    public boolean hasUserDisplayedNormalPrize() {
        CommonLogData data = getCommonData();
        return data != null && data.displayedNormalPrize == 1;
    }
}
