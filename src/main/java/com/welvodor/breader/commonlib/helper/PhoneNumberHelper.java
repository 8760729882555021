package com.welvodor.breader.commonlib.helper;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * One-tap login with the SIM's phone number. The carrier's number-authentication service is not
 * part of this build, so its environment is never available and the app uses the phone login
 * page with an SMS code instead.
 */
public class PhoneNumberHelper {
    private static final PhoneNumberHelper INSTANCE = new PhoneNumberHelper();

    public static PhoneNumberHelper getInstance() {
        return INSTANCE;
    }

    /** Whether one-tap login can run: it needs a ready SIM and the carrier service. */
    public boolean checkEnvAvailable() {
        return false;
    }

    /** Asks for a one-tap login token; without the service this opens the login page. */
    public void getLoginToken(String source) {
        if (!Tools.simCardReady() || !checkEnvAvailable()) {
            RouterHelper.onlyStartLoginActivity(source);
        }
    }
}
