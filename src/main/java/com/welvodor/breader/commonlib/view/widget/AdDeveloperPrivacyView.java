package com.welvodor.breader.commonlib.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welvodor.breader.commonlib.advertisement.adpermission.ApkInfoHelper;
import com.welvodor.breader.commonlib.model.ApkInfo;

import java.lang.ref.WeakReference;

/**
 * The privacy line of a download ad; a tap opens the app's privacy policy.
 */
public class AdDeveloperPrivacyView extends AppCompatTextView {

    public AdDeveloperPrivacyView(Context context) {
        super(context);
    }

    public AdDeveloperPrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(final WeakReference<Activity> activityRef, final ApkInfo apkInfo) {
        if (apkInfo == null || TextUtils.isEmpty(apkInfo.privacyUrl)) {
            setText(null);
            setOnClickListener(null);
            return;
        }
        setText("隐私协议");
        setOnClickListener(v -> ApkInfoHelper.showApkPrivacyDialog(
                activityRef == null ? null : activityRef.get(), apkInfo.privacyUrl));
    }
}
