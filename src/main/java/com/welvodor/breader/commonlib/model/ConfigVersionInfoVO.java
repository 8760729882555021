package com.welvodor.breader.commonlib.model;

/**
 * One module's static config: its name, platform, current version and file address.
 */
public class ConfigVersionInfoVO {
    public String module;
    public int platformId;
    public String url;
    public int version;
}
