package com.melrevia.common.view.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.tornevan.lib.base.R;

/**
 * Base screen of the startup flow: starts the next screen with a transition and may close itself.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    public enum AnimType {
        ANIM_NONE,
        ANIM_LEFT_TO_RIGHT
    }

    /**
     * Starts the screen, then finishes this one when isFinish; ANIM_LEFT_TO_RIGHT slides the new screen
     * in from the right.
     */
    public void startActivity(Intent intent, boolean isFinish, AnimType animType) {
        startActivity(intent);
        if (animType == AnimType.ANIM_LEFT_TO_RIGHT) {
            overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_left_out);
        }
        if (isFinish) {
            finish();
        }
    }
}
