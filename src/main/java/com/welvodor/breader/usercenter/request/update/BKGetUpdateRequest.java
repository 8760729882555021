/*
 * Asks the server for app update information and, when the reply carries an updateInfo object,
 * builds an UpdateInfo with optional nested pages for the update prompt and the post-update
 * reward. Parsing also stores the force flag, content, url and version in preferences under
 * lastUpdate keys. onHandleCode clears those keys when the server reports no update. Results reach
 * the RequestListener through success or fail.
 */
package com.welvodor.breader.usercenter.request.update;

import android.app.Activity;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.UpdateAfterInfoBean;
import com.welvodor.breader.usercenter.model.UpdateInfo;
import com.welvodor.breader.usercenter.model.UpdateInnerInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取版本更新信息
 *
 */
public class BKGetUpdateRequest extends BKRequestBase {

    public BKGetUpdateRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/update";
        Map<String, String> map = new HashMap<String, String>();
        onStartTaskPost(url, map, "");
    }

    /**
     * This is the same request, but the given source is passed as the third argument to
     * onStartTaskPost; concatenating with an empty string turns a null source into the text null.
     */
    public BKGetUpdateRequest(Activity activity, String source, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/update";
        Map<String, String> map = new HashMap<String, String>();
        onStartTaskPost(url, map, "" + source);
    }

    @Override
    public Object onParserData(JSONObject jsonObj) throws JSONException {
        try {
            UpdateInfo result = new UpdateInfo();
            // Without an updateInfo object the result is null rather than an empty UpdateInfo.
            JSONObject object = jsonObj.optJSONObject("updateInfo");
            if (object == null) {
                return null;
            }
            // optBoolean gives false and optString an empty string for missing keys, so absent
            // fields become non-forced and blank.
            result.setForce(object.optBoolean("isForce"));
            result.setUrl(object.optString("url"));
            result.setContent(object.optString("content"));
            result.setTitle(object.optString("title"));
            result.setVersion("" + object.optString("version"));

            //内容更新页
            JSONObject subObject = object.optJSONObject("softwareUpdateVO");
            // Each nested page is attached only when its object is present; otherwise its setter
            // is never called.
            if (subObject != null) {
                UpdateInnerInfoBean innerInfoBean = new UpdateInnerInfoBean();
                innerInfoBean.setBtnText(subObject.optString("btnText"));
                innerInfoBean.setChildTitle(subObject.optString("childTitle"));
                innerInfoBean.setContentDesc(subObject.optString("contentDesc"));
                innerInfoBean.setDownloadUrl(subObject.optString("downloadUrl"));
                innerInfoBean.setForce(subObject.optBoolean("force"));
                innerInfoBean.setDisplay(subObject.optBoolean("display"));
                innerInfoBean.setSubtitle(subObject.optString("subtitle"));
                innerInfoBean.setSubtitleTwo(subObject.optString("subtitleTwo"));
                innerInfoBean.setTitle(subObject.optString("title"));
                innerInfoBean.setIcon(subObject.optString("icon"));
                result.setSoftwareUpdateVO(innerInfoBean);
            }

            //更新后奖励页
            JSONObject rewardObject = object.optJSONObject("softwareUpdateRewardVO");
            if (rewardObject != null) {
                UpdateAfterInfoBean afterInfoBean = new UpdateAfterInfoBean();
                afterInfoBean.setContentDesc(rewardObject.optString("contentDesc"));
                afterInfoBean.setBtnObj(rewardObject.optString("btnObj"));
                afterInfoBean.setTitle(rewardObject.optString("title"));
                result.setSoftwareUpdateRewardVO(afterInfoBean);

            }
            // These preferences mirror the parsed values, and the version is read back from result
            // so it matches what UpdateInfo holds.
            ToolsPreferences.setPreferences("lastUpdateIsForce", object.optBoolean("isForce"));
            ToolsPreferences.setPreferences("lastUpdateInfo", object.optString("content"));
            ToolsPreferences.setPreferences("lastUpdateUrl", object.optString("url"));
            ToolsPreferences.setPreferences("lastUpdateVersion", "" + result.getVersion());
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean onHandleCode(int code, String tip, Object value) {
        // On code 100, a tip equal to the fy_update_after_setting_first string resource clears the
        // stored version, and returning false leaves the code unclaimed here.
        if (code == 100) {
            String update = ApplicationData.globalContext.getResources().getString(R.string.fy_update_after_setting_first);
            if (update.equals(tip)) {
                ToolsPreferences.setPreferences("lastUpdateVersion", "");
            }
            return false;
        }
        // The no-update code clears the stored content, url and version but leaves
        // lastUpdateIsForce as it was, then reports fail with the tip.
        if (code == NO_UPDATE) {
            ToolsPreferences.setPreferences("lastUpdateInfo", "");
            ToolsPreferences.setPreferences("lastUpdateUrl", "");
            ToolsPreferences.setPreferences("lastUpdateVersion", "");
            if (listener != null)
                listener.fail(tip);
        }
        // Every code other than 100 returns true, whether or not the listener was told.
        return true;
    }

    @Override
    public boolean onRequestFailed(String tip) {
        if (listener != null)
            listener.fail(tip);
        return true;
    }

    @Override
    public void onRequestSuccess(Object value) {
        if (listener != null)
            listener.success(value);
    }

    @Override
    public void onRequestCancel() {

    }
}
