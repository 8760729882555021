/*
 * Mutable holder for connection status that starts as connected, not mobile, with an empty proxy
 * name. Its plain getters and setters read and write the three fields without any checks.
 */
package com.melrevia.common.http;

public class NetworkInfo {
    // 是否连接上网络
    private boolean isConnectToNetwork = true;
    // 是否是移动上网
    private boolean isMobileNetwork = false;
    // 代理名称
    private String proxyName = "";

    public boolean isConnectToNetwork() {
        return isConnectToNetwork;
    }

    public void setConnectToNetwork(boolean connectToNetwork) {
        isConnectToNetwork = connectToNetwork;
    }

    public boolean isMobileNetwork() {
        return isMobileNetwork;
    }

    public void setMobileNetwork(boolean mobileNetwork) {
        isMobileNetwork = mobileNetwork;
    }

    public String getProxyName() {
        return proxyName;
    }

    public void setProxyName(String proxyName) {
        this.proxyName = proxyName;
    }
}
