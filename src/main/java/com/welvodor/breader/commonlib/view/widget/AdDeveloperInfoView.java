package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welvodor.breader.commonlib.model.ApkInfo;

/**
 * The developer line of a download ad: app name, version and developer.
 */
public class AdDeveloperInfoView extends AppCompatTextView {

    public AdDeveloperInfoView(Context context) {
        super(context);
    }

    public AdDeveloperInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ApkInfo apkInfo) {
        if (apkInfo == null) {
            setText(null);
            return;
        }
        StringBuilder text = new StringBuilder();
        append(text, apkInfo.appName);
        append(text, apkInfo.versionName);
        append(text, apkInfo.developerName);
        setText(text);
    }

    private void append(StringBuilder text, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (text.length() > 0) {
            text.append(" | ");
        }
        text.append(part);
    }

    public void updateFontColor(int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
