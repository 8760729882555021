package com.didiglobal.booster.instrument;

import android.widget.Toast;

/**
 * Stand-in for booster's toast instrument (build-time tool, not served). The build put this call in place of
 * {@code toast.show()}, so it shows the toast.
 */
public final class ShadowToast {
    private ShadowToast() {
    }

    public static void show(Toast toast) {
        if (toast != null) {
            toast.show();
        }
    }
}
