package com.tornevan.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tornevan.lib.theme.ThemeConfig;
import com.tornevan.lib.ui.R;

/**
 * 状态栏/导航栏：visibility, colours, translucency and day/night icon styles of a window.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Transparent status bar with dark icons by day and light icons at night.
     */
    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightStatusBars(!ThemeConfig.INSTANCE.isNightMode());
    }

    /**
     * The activity's navigation bar in the day or night colour.
     */
    public static void setNavigationBarDayNight(Activity activity, Boolean isDay) {
        boolean day = isDay == null ? !ThemeConfig.INSTANCE.isNightMode() : isDay;
        setNavigationBarDayNight(activity, activity.getWindow(), day, R.color.comm_navigation_bar_day_color,
                R.color.comm_navigation_bar_night_color);
    }

    public static void setNavigationBarDayNight(Context context, Window window, boolean isDay,
            @ColorRes int dayColor, @ColorRes int nightColor) {
        if (window == null) return;
        setNavBarColor(window, ContextCompat.getColor(context, isDay ? dayColor : nightColor));
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(isDay);
    }

    public static void translucent(Window window) {
        if (window == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void translucentNavigationBar(Window window) {
        if (window == null) return;
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public static boolean isStatusBarVisible(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public static void setStatusBarVisibility(Window window, boolean isVisible) {
        if (window == null) return;
        if (isVisible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowCompat.getInsetsController(window, window.getDecorView()).show(WindowInsetsCompat.Type.statusBars());
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowCompat.getInsetsController(window, window.getDecorView()).hide(WindowInsetsCompat.Type.statusBars());
        }
    }

    public static boolean isNavBarVisible(Activity activity) {
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }

    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        if (activity == null) return;
        setNavBarVisibility(activity.getWindow(), isVisible);
    }

    public static void setNavBarVisibility(Window window, boolean isVisible) {
        if (window == null) return;
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (isVisible) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
        }
    }

    public static void setNavBarColor(Window window, int color) {
        if (window == null) return;
        window.setNavigationBarColor(color);
    }

    public static int getNavBarColor(Activity activity) {
        return activity.getWindow().getNavigationBarColor();
    }

    public static void setNotFocusable(Window window) {
        if (window == null) return;
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public static void clearNotFocusable(Window window) {
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
