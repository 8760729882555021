package com.welvodor.breader.commonlib.external;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: keeps the path the user came by (route parameter "userPath", filled by
 * TheRouter on create) for the logs of this screen. A screen that names its layout (getLayoutView, else
 * getLayoutId) gets it set as content on create and then initView, after its route fields are filled.
 */
public class BKBaseFragmentActivity extends AppCompatActivity {
    private static String sPendingAction;
    private static String sPendingFlag;

    String mOriginUserPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isInmmersiveWindows()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        View layoutView = getLayoutView();
        if (layoutView != null) {
            setContentView(layoutView);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            return;
        }
        initView();
    }

    /** The screen's content view, when it has one ready (e.g. inflated ahead); null to use getLayoutId. */
    protected View getLayoutView() {
        return null;
    }

    /** The screen's layout, 0 when the screen sets its content itself. */
    protected int getLayoutId() {
        return 0;
    }

    /** Called once the layout is set. */
    protected void initView() {
    }

    /** True to lay the content under a transparent status bar. */
    protected boolean isInmmersiveWindows() {
        return false;
    }

    /** The path the user came to this screen by, "" when none was given. */
    public String getUserPath() {
        return mOriginUserPath == null ? "" : mOriginUserPath;
    }

    /** An action for the next screen that comes up (e.g. RouterHelper.ACTION_LUCKY_PRIZE). */
    public static void setPendingAction(String action, String flag) {
        sPendingAction = action;
        sPendingFlag = flag;
    }
}
