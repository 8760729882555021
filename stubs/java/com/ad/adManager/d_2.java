package com.ad.adManager;

/** Stand-in for the LanRen ads SDK, not served: the device facts sent with requests. */
public class d_2 {
    String brand;
    String model;
    String deviceId;
    String osVersion;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
