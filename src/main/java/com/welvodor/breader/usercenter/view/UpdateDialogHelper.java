package com.welvodor.breader.usercenter.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.UpdateInfo;

/**
 * 版本更新弹窗：服务端版本高于当前版本时提示，强制更新不能关闭
 */
public class UpdateDialogHelper {

    /**
     * @return 是否显示了更新弹窗
     */
    public static boolean showIfNewer(Activity activity, Object data) {
        if (!(data instanceof UpdateInfo) || activity == null || activity.isFinishing()) {
            return false;
        }
        UpdateInfo info = (UpdateInfo) data;
        if (TextUtils.isEmpty(info.getVersion()) || compareVersion(info.getVersion(), Tools.getVersionName()) <= 0) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(info.getTitle()) ? activity.getString(R.string.uc_update_title) : info.getTitle())
                .setMessage(info.getContent())
                .setCancelable(!info.isForce())
                .setPositiveButton(R.string.uc_update_now, (dialog, which) -> Tools.openSystemBrowser(activity, info.getUrl()));
        if (!info.isForce()) {
            builder.setNegativeButton(R.string.uc_cancel, null);
        }
        AlertDialog shown = builder.show();
        if (info.isForce()) {
            // 强制更新：点击按钮后不关闭弹窗
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> Tools.openSystemBrowser(activity, info.getUrl()));
        }
        return true;
    }

    /**
     * 按点分的数字逐段比较，"1.10.0" 大于 "1.9"
     */
    static int compareVersion(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
