package com.welvodor.breader.commonlib.log.sensordatalog;

import com.welvodor.breader.commonlib.external.BKUserManager;

/**
 * Analytics events are sent only once the user has accepted the privacy agreement.
 */
public class BKEventSwitcher {
    public static boolean enableEvent() {
        return BKUserManager.getInstance().hasUserAgreedLicense();
    }
}
