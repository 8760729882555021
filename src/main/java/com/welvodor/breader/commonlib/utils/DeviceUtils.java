package com.welvodor.breader.commonlib.utils;

import com.tornevan.lib.utils.BKDeviceUtils;

/**
 * Device checks of the push channels.
 */
public class DeviceUtils {

    /**
     * True on Huawei / Honor devices, where the Huawei push channel is used.
     */
    public static boolean checkDevice() {
        return BKDeviceUtils.isHuawei();
    }
}
