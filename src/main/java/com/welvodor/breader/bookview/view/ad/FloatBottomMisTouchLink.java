/*
 * Process-wide singleton holding one boolean that records whether the floating page is visible;
 * displayFloatPage and hideFloatPage set it, and floatPageVisible reads it.
 */
package com.welvodor.breader.bookview.view.ad;

public class FloatBottomMisTouchLink {
    private static FloatBottomMisTouchLink sInstance;
    private boolean mVisible;

    private FloatBottomMisTouchLink() {

    }

    public static FloatBottomMisTouchLink getInstance() {
        if (sInstance == null) {
            synchronized (FloatBottomMisTouchLink.class) {
                if (sInstance == null) {
                    sInstance = new FloatBottomMisTouchLink();
                }
            }
        }
        return sInstance;
    }

    public void displayFloatPage() {
        mVisible = true;
    }

    public void hideFloatPage() {
        mVisible = false;
    }

    public boolean floatPageVisible() {
        return mVisible;
    }

    /**
     * Has the same effect as hideFloatPage; the singleton itself stays alive.
     */
    public void floatPageVisibleRelease() {
        mVisible = false;

    }
}
