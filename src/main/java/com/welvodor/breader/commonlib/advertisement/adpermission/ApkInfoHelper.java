package com.welvodor.breader.commonlib.advertisement.adpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * 下载类广告的应用隐私协议：链接在内置浏览器里打开，文本直接弹窗展示
 */
public class ApkInfoHelper {

    public static void showApkPrivacyDialog(Activity activity, String privacyAgreement) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(privacyAgreement)) {
            return;
        }
        if (privacyAgreement.startsWith("http://") || privacyAgreement.startsWith("https://")) {
            RouterHelper.startMainBrowser(privacyAgreement, "adPrivacy");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ads_apk_privacy_title)
                .setMessage(privacyAgreement)
                .setPositiveButton(R.string.ads_dialog_ok, null)
                .show();
    }
}
