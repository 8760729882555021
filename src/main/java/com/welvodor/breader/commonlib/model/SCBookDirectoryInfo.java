package com.welvodor.breader.commonlib.model;

/**
 * A chapter of the store-check directory.
 */
public class SCBookDirectoryInfo {
    public int chapterNum;
    public String chapterName;
}
