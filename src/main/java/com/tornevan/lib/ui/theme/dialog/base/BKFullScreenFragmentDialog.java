/*
 * Shows the fragment inside the activity's content view with a fade transition, not in a separate
 * dialog window. Each show adds it under a back stack entry named by the current uptime. dismiss()
 * pops that entry, which runs the fade-out, and the exit animation calls dismissContent(), so
 * subclasses can close their own content. Day/night wrapping is turned off for these screens.
 */
package com.tornevan.lib.ui.theme.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tornevan.lib.ui.R;

public abstract class BKFullScreenFragmentDialog extends BKFragmentDialog {

    public static final long DURATION = 400L;
    private String name = "";

    @Override
    public void show(Context context) {
        // The uptime in milliseconds names the back stack entry that dismiss() pops.
        name = String.valueOf(SystemClock.uptimeMillis());
        // The context must be a FragmentActivity, otherwise this cast throws.
        FragmentActivity activity = (FragmentActivity) context;
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //设置淡入淡出动画
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved.
        ft.add(android.R.id.content, this)
                .setReorderingAllowed(true)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setSupportDayNight(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dialog_fade_in);
            anim.setDuration(DURATION);
            return anim;
        } else {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dialog_fade_out);
            anim.setDuration(DURATION);
            // dismissContent() is called when the exit animation is created, and the fragment
            // keeps fading out for 400 ms.
            dismissContent();
            return anim;
        }
    }

    @Override
    public void dismiss() {
        try {
            // POP_BACK_STACK_INCLUSIVE removes the named entry as well as anything above it.
            // Failures, for example when the fragment is detached, are ignored before
            // super.dismiss().
            getParentFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
        }
        super.dismiss();
    }

    public abstract void dismissContent();

}
