package com.welvodor.breader.commonlib.model;

/**
 * 下载类广告的应用信息：下载后的文件名，以及应用名、版本、开发者和隐私、权限说明地址
 */
public class ApkInfo {
    public String fileName;
    public String appName;
    public String versionName;
    public String developerName;
    public String privacyUrl;
    public String permissionsUrl;

    public ApkInfo(String fileName) {
        this.fileName = fileName;
    }
}
