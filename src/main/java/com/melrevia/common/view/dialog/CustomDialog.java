package com.melrevia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.melrevia.common.utils.ToolsPreferences;
import com.tornevan.lib.ui.R;

/**
 * 通用对话框: no title, transparent window around the content. setCoverNightView sets a layout as content
 * with a dark cover over it while the reader's night theme ("SettingThemeNight") is on.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog(savedInstanceState);
    }

    /**
     * Window set-up of every custom dialog: no title bar, transparent background, content-sized.
     */
    protected void setupDialog(Bundle savedInstanceState) {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setCoverNightView(int layoutRes) {
        setCoverNightView(layoutRes, R.color.comm_night_cover_color);
    }

    public void setCoverNightView(int layoutRes, int coverColorRes) {
        View content = LayoutInflater.from(getContext()).inflate(layoutRes, null, false);
        if (!ToolsPreferences.getPreferences("SettingThemeNight", false)) {
            setContentView(content);
            return;
        }
        FrameLayout root = new FrameLayout(getContext());
        root.addView(content);
        View cover = new View(getContext());
        cover.setBackgroundColor(ContextCompat.getColor(getContext(), coverColorRes));
        root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }
}
