/*
 * Callback that receives the ad position info when a CommonCountdownTimer finishes.
 */
package com.welvodor.breader.bookview.common;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

public interface CommonCountdownListener {
    public void onFinish(AdConfigModel.AdPosInfo result);
}
