/*
 * Reports whether a splash ad loaded for a position id, passing along the adapter that tried to
 * load it.
 */
package com.welvodor.breader.bookview.common;

import com.welvodor.breader.bookview.common.adapter.AbsSplashAdapter;

public interface OnAdLoadListener {
    void onAdLoadSuccess(String posId, AbsSplashAdapter mSplashAdapter);

    void onAdLoadFail(String posId, AbsSplashAdapter mSplashAdapter);

}
