/*
 * Adds window handling to AppCompatDialog. It can wrap the content in a day/night root view, dim
 * the background, set a width ratio and sync the status bar and navigation bar with the host
 * activity. Flags are set through the IDialog setters before the dialog is shown. onCreate applies
 * the translucency, animation and dim choices, and onStart applies the size and system bar rules
 * every time the dialog becomes visible. show() and dismiss() do nothing when the host activity is
 * not alive, and dismiss() restores the activity's navigation bar in full-screen mode.
 */
package com.tornevan.lib.ui.theme.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.UIModuleConfig;
import com.tornevan.lib.utils.BKActivityUtils;
import com.tornevan.lib.utils.BKScreenUtils;
import com.tornevan.lib.utils.BKThreadUtils;
import com.tornevan.lib.utils.StatusBarUtils;

public class BKDialog extends AppCompatDialog implements IDialog {

    /**
     * Selects which pair of day/night navigation bar color resources onStart applies.
     */
    public static final int NAV_BAR_STYLE_0 = 0;
    public static final int NAV_BAR_STYLE_1 = 1;

    /**
     * 是否要自动适配虚拟按键高度
     */
    protected boolean autoFitNavigationBar = false;

    /**
     * 是否要自动适配虚拟按键的颜色
     */
    private boolean autoFitNavigationBarColor = false;

    /**
     * 是否要自动适配状态栏高度
     */
    private boolean autoFitStatusBar = true;

    /**
     * 是否要自动处理日夜间模式
     */
    private boolean enableAutoDayNight = true;

    /**
     * 使能日夜模式 View 的包裹，方便适配一些异形布局
     */
    private boolean enableDayNightWarpView = true;

    /**
     * 是否需要根据阅读页面的 toolbar 的可见性来自动判断 statusbar 是否透明来进行适配
     */
    protected boolean autoFitReaderPage = true;

    /**
     * 设置statusbar为沉浸模式
     */
    protected boolean translucentStatusBar = false;

    /**
     * 设置navigtionbar为沉浸模式
     */
    protected boolean translucentNavigationBar = false;

    /**
     * 设置显示状态栏
     */
    private boolean isShowStatusBar = true;

    /**
     * 屏蔽背景 dim
     */
    private boolean isDisableDim = false;

    /**
     * 是否为全面屏模式
     */
    private boolean isFullScreenContext = false;

    /**
     * 使能淡入淡出动画
     */
    private boolean isFadeAnimEnable = false;

    /**
     * 导航栏的日夜间颜色样式
     */
    protected int navigationBarStyle = NAV_BAR_STYLE_0;

    /**
     * Optional content set through setDialogView. onCreate installs it, and it passes through the
     * day/night wrapper.
     */
    private View dialogView;

    protected Activity mActivity;

    private boolean isFullscreenModel = false;

    /**
     * A fraction of the screen width. Only values strictly between 0 and 1 take effect, so the
     * default of -1 keeps the theme's width.
     */
    protected float widthRatio = -1f;

    public BKDialog(Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only this constructor resolves mActivity, and the two-argument constructor chains here.
        mActivity = BKActivityUtils.INSTANCE.getActivityByContext(context);
    }

    public BKDialog(Context context) {
        this(context, R.style.BKWidget_BKBaseDialog);
    }

    /**
     * Returns the flag set by setFullscreenContext(). The context argument does not change the
     * result.
     */
    public boolean isFullscreenModel(Context context) {
        BKActivityUtils.INSTANCE.getActivityByContext(context);
        return isFullScreenContext;
    }

    public BKDialog(Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cached first because isTranslucentStatusBar reads it, and dismiss() needs it later.
        isFullscreenModel = isFullscreenModel(mActivity);
        // Translucency and window animations are applied before super.onCreate so they are in
        // place when the window is built.
        if (isTranslucentStatusBar(getWindow())) {
            StatusBarUtils.translucent(getWindow());
        }
        if (isFadeAnimEnable) {
            getWindow().setWindowAnimations(R.style.dialog_fade_anim);
        }
        super.onCreate(savedInstanceState);
        // The dim amount is set after super.onCreate: 0 when dimming is disabled, otherwise 0.8.
        if (isDisableDim) disableDim();
        else defaultDim();
        if (dialogView != null) setContentView(dialogView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Activity activity = BKActivityUtils.INSTANCE.getActivityByContext(getContext());
        Window window = getWindow();
        // Example: a ratio of 0.8 on a 1080 px wide screen gives a width of 864 px, and the height
        // wraps the content.
        if (window != null && widthRatio > 0f && widthRatio < 1f) {
            window.setLayout( (int) (BKScreenUtils.getScreenWidth() * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The system bar steps below read the activity's bars, so they are skipped when the
        // activity is gone.
        if (window == null || !BKActivityUtils.INSTANCE.isActivityAlive(activity)) return;
        // && binds tighter than ||, so the status bar is hidden either when auto-fit is on and the
        // activity's status bar is hidden, or whenever isShowStatusBar is false.
        if (autoFitStatusBar && !StatusBarUtils.isStatusBarVisible(activity) || !isShowStatusBar) {
            StatusBarUtils.setStatusBarVisibility(getWindow(), false);
        }
        if (autoFitNavigationBar && !StatusBarUtils.isNavBarVisible(activity)) {
            StatusBarUtils.setNavBarVisibility(getWindow(), false);
        }
        // A translucent navigation bar skips both color steps. A style other than 0 or 1 applies
        // no colors.
        if (enableAutoDayNight && !isTranslucentNavigationBar()) {
            if (navigationBarStyle == NAV_BAR_STYLE_0) {
                StatusBarUtils.setNavigationBarDayNight(getContext(), getWindow(), !UIModuleConfig.INSTANCE.isNightMode(), R.color.comm_navigation_bar_day_color, R.color.comm_navigation_bar_night_color);
            } else if (navigationBarStyle == NAV_BAR_STYLE_1) {
                StatusBarUtils.setNavigationBarDayNight(getContext(), getWindow(), !UIModuleConfig.INSTANCE.isNightMode(), R.color.comm_card_navigation_bar_day_color, R.color.comm_card_navigation_bar_night_color);
            }
        }
        if (autoFitNavigationBarColor && !isTranslucentNavigationBar()) {
            // Copies the activity's current navigation bar color so the two match.
            StatusBarUtils.setNavBarColor(getWindow(), StatusBarUtils.getNavBarColor(activity));
        }
        if (this.isTranslucentNavigationBar()) {
            StatusBarUtils.translucentNavigationBar(getWindow());
        }
    }

    public void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, then routed through setContentView(View) so that layout ids
        // are wrapped too.
        View v = View.inflate(getContext(), layoutResID, null);
        setContentView(v);
    }

    @Override
    public void setContentView(View view) {
        view = createDayNightView(view);
        super.setContentView(view);
    }

    @Override
    public void setAutoFitNavigationBar(boolean autoFitNavigationBar) {
        this.autoFitNavigationBar = autoFitNavigationBar;
    }

    @Override
    public void setNavigationBarStyle(int style) {
        navigationBarStyle = style;
    }

    public void setAutoFitNavigationBarColor(boolean autoFitNavigationBarColor) {
        this.autoFitNavigationBarColor = autoFitNavigationBarColor;
    }

    @Override
    public void setEnableAutoDayNight(boolean enableAutoDayNight) {
        this.enableAutoDayNight = enableAutoDayNight;
    }

    @Override
    public void setEnableDayNightWarpView(boolean enableDayNightWarpView) {
        this.enableDayNightWarpView = enableDayNightWarpView;
    }

    @Override
    public View createDayNightView(@NonNull View view) {
        try {
            // Wrapping needs both flags. The content goes in at index 0, below any other children
            // of the wrapper. If inflating or casting fails, the bare view is returned.
            if (enableAutoDayNight && enableDayNightWarpView) {
                View dayNightView = View.inflate(getContext(), R.layout.dialog_root_view, null);
                ((ViewGroup) dayNightView).addView(view, 0);
                return dayNightView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void setAutoFitReaderPage(boolean enable) {
        autoFitReaderPage = enable;
    }

    @Override
    public void setShowStatusBar(boolean showStatusBar) {
        isShowStatusBar = showStatusBar;
    }

    @Override
    public void setAutoFitStatusBar(boolean enable) {
        autoFitStatusBar = enable;
    }

    @Override
    public void setTranslucentStatusBar() {
        translucentStatusBar = true;
    }

    @Override
    public void setTranslucentNavigationBar() {
        translucentNavigationBar = true;
    }

    @Override
    public void setFullscreenContext() {
        isFullScreenContext = true;
    }

    @Override
    public void setDisableDim(boolean disableDim) {
        isDisableDim = disableDim;
    }

    @Override
    public void setWidthRatio(float ratio) {
        widthRatio = ratio;
    }

    @Override
    public void enableFadeAnim() {
        isFadeAnimEnable = true;
    }

    private void disableDim() {
        Window window = getWindow();
        if (window != null) window.setDimAmount(0f);
    }

    private void defaultDim() {
        Window window = getWindow();
        if (window != null) window.setDimAmount(0.8f);
    }

    public boolean isTranslucentStatusBar(Window window) {
        // A null window is never translucent. Otherwise the status bar is translucent when set
        // explicitly, or in full-screen mode when reader-page fitting is on and the module config
        // hides the status bar.
        return window != null && (translucentStatusBar || isFullscreenModel && autoFitReaderPage && !UIModuleConfig.INSTANCE.isShowStatusBar());
    }

    public boolean isTranslucentNavigationBar() {
        return translucentNavigationBar;
    }

    @Override
    public void show() {
        Activity activity = BKActivityUtils.INSTANCE.getActivityByContext(getContext());
        if (!BKActivityUtils.INSTANCE.isActivityAlive(activity)) return;
        // super.show() runs between setNotFocusable and clearNotFocusable, so the clear must come
        // after show returns.
        StatusBarUtils.setNotFocusable(getWindow());
        super.show();
        StatusBarUtils.clearNotFocusable(getWindow());
    }

    @Override
    public void dismiss() {
        Activity activity = BKActivityUtils.INSTANCE.getActivityByContext(getContext());
        if (!BKActivityUtils.INSTANCE.isActivityAlive(activity)) return;
        super.dismiss();
        // The navigation bar visibility follows the config's status-bar flag. It is only changed
        // on the main thread.
        if (isFullscreenModel && BKThreadUtils.INSTANCE.inMainThread()) {
            StatusBarUtils.setNavBarVisibility(activity, UIModuleConfig.INSTANCE.isShowStatusBar());
        }
    }

}
