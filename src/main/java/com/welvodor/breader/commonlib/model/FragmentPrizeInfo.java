package com.welvodor.breader.commonlib.model;

/**
 * A chip (fragment) reward a web task page hands over.
 */
public class FragmentPrizeInfo {
    public String name;
    public String icon;
    public int num;
}
