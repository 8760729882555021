package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;

/**
 * Asks the user to allow notifications; "open" leads to the app's notification settings. Either
 * answer lets the home popup chain go on.
 */
public class NotificationPermissionDialog extends CustomDialog {
    public interface OnNotificationCallback {
        void onNotificationAction();
    }

    private final Activity mActivity;
    private OnNotificationCallback mCallback;

    public NotificationPermissionDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void setCallback(OnNotificationCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_notification_permission_layout);
        findViewById(R.id.tv_notification_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                openSettings();
                if (mCallback != null) {
                    mCallback.onNotificationAction();
                }
            }
        });
        findViewById(R.id.tv_notification_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onNotificationAction();
                }
            }
        });
    }

    private void openSettings() {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(android.net.Uri.fromParts("package", mActivity.getPackageName(), null));
            }
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
