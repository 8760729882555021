package com.welvodor.breader.commonlib.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Small looping animations of ad icons.
 */
public class BKAnimatorUtils {

    /**
     * Shakes the view (a quick left-right rotation) over and over.
     */
    public static ObjectAnimator animator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -15f, 15f, -15f, 15f, 0f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(300);
        animator.start();
        return animator;
    }
}
