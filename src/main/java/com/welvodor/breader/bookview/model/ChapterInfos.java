package com.welvodor.breader.bookview.model;

/**
 * One chapter of a batch download (cachedCptInfo): its number, name and file addresses.
 */
public class ChapterInfos {
    private Integer chapterNum;
    private String chapterName;
    private String chapterUrl;
    private String backupChapterUrl;
    private String is_ad;

    public Integer getChapterNum() {
        return chapterNum;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public String getBackupChapterUrl() {
        return backupChapterUrl;
    }

    public String is_ad() {
        return is_ad;
    }
}
