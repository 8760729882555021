package com.welvodor.breader.commonlib.model;

/**
 * One short-video log line (play, action, show, page time), written as JSON by the video log
 * helper; fields left unset are not written.
 */
public class VideoLogInfo {
    private String videoId;
    private String playTime;
    private String totalTime;
    private String playType;
    private String progressBar;
    private String type;
    private String pageType;
    private String source;
    private String reportInfo;
    private String remain;
    private String videoSourcePage;
    private String isCancel;
    private String bookId;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setProgressBar(String progressBar) {
        this.progressBar = progressBar;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public void setVideoSourcePage(String videoSourcePage) {
        this.videoSourcePage = videoSourcePage;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
