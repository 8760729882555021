package com.welvodor.breader.commonlib.helper;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welvodor.breader.commonlib.R;

/**
 * Spins a view once ("change batch" icons) as soon as it is made, and tells the callback when the
 * spin is over.
 */
public class AnimationHelper {

    public interface OnAnimCallback {
        void onAnimEnd();
    }

    private OnAnimCallback mCallback;

    public AnimationHelper(Activity activity, View view) {
        Animation spin = AnimationUtils.loadAnimation(activity, R.anim.refresh_rotate_anim);
        spin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mCallback != null) {
                    mCallback.onAnimEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(spin);
    }

    public void setmCallback(OnAnimCallback callback) {
        mCallback = callback;
    }
}
