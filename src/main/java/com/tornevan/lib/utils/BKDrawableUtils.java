/*
 * Drawable tinting helpers. tintDrawable wraps a drawable with DrawableCompat, mutates it so the
 * tint stays off other drawables sharing its state, applies the colour and returns the wrapper.
 * The TextView helpers use it to tint one compound drawable chosen by position.
 * tintSeekBarDrawable tints the thumb, three progress layers and the ripple background. It expects
 * a fixed layer layout, and any cast or index failure stops the remaining steps but keeps those
 * already applied.
 */
package com.tornevan.lib.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public class BKDrawableUtils {

    /**
     * Indexes into the array from TextView.getCompoundDrawables(), whose order is left, top,
     * right, bottom.
     */
    private static final int DRAWABLE_LEFT = 0;
    private static final int DRAWABLE_TOP = 1;
    private static final int DRAWABLE_RIGHT = 2;
    private static final int DRAWABLE_BOTTOM = 3;

    /**
     * 给drawable设置tint，默认<code>PorterDuff.Mode.SRC_IN</code>
     */
    public static Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        // mutate() gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        Drawable mutateDrawable = wrappedDrawable.mutate();
        DrawableCompat.setTint(mutateDrawable, color);

        return wrappedDrawable;
    }

    /**
     * 给textView的leftDrawable设置tint色
     */
    public static void tintTextViewLeftDrawable(TextView textView, @ColorInt int color) {
        tintTextViewCompoundDrawable(textView, color, DRAWABLE_LEFT);
    }

    /**
     * 给textView的topDrawable设置tint色
     */
    public static void tintTextViewTopDrawable(TextView textView, @ColorInt int color) {
        tintTextViewCompoundDrawable(textView, color, DRAWABLE_TOP);
    }

    /**
     * 给textView的rightDrawable设置tint色
     */
    public static void tintTextViewRightDrawable(TextView textView, @ColorInt int color) {
        tintTextViewCompoundDrawable(textView, color, DRAWABLE_RIGHT);
    }

    /**
     * 给textView的bottomDrawable设置tint色
     */
    public static void tintTextViewBottomDrawable(TextView textView, @ColorInt int color) {
        tintTextViewCompoundDrawable(textView, color, DRAWABLE_BOTTOM);
    }

    public static void tintTextViewCompoundDrawable(TextView textView, @ColorInt int color,
        int position) {
        // position must be 0 to 3. An empty slot is skipped, and the drawable tintDrawable returns
        // is discarded here.
        Drawable drawable = textView.getCompoundDrawables()[position];
        if (drawable != null) {
            tintDrawable(drawable, color);
        }
    }

    public static void tintSeekBarDrawable(SeekBar seekBar, int tintColor, Drawable srcIcon) {
        try {
            Drawable drawable = BKImageUtils.tintDrawable(srcIcon, tintColor);
            seekBar.setThumb(drawable);

            // Expects layer 0 to be a GradientDrawable, layer 1 a ClipDrawable for progress and
            // layer 2 a ClipDrawable for secondary progress. Any other layout throws into the
            // catch below.
            LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
            GradientDrawable background = (GradientDrawable) layerDrawable.getDrawable(0);
            // The background and primary progress get the same reduced alpha. The secondary
            // progress keeps its own alpha and only gets the colour filter.
            background.setAlpha(0x23);
            background.setColor(tintColor);

            ClipDrawable progressRead = (ClipDrawable) layerDrawable.getDrawable(1);
            progressRead.setAlpha(0x23);
            progressRead.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);

            ClipDrawable secProgress = (ClipDrawable) layerDrawable.getDrawable(2);
            secProgress.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);

            Drawable bg = seekBar.getBackground();
            // Throws ClassCastException into the catch when the background is not a
            // RippleDrawable, after the thumb and progress layers are already tinted.
            RippleDrawable rippleDrawable = (RippleDrawable) bg;
            int alpha = BKColorUtils.setColorAlpha(tintColor, 0.15f);

            int[] colorArray = {alpha, alpha};
            // The empty state set matches every state, and both entries use the same colour, so
            // the ripple colour is the same in every state.
            int[][] states = {{android.R.attr.state_checked, android.R.attr.state_enabled}, {}};
            ColorStateList colorStateList = new ColorStateList(states, colorArray);
            rippleDrawable.setColor(colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
