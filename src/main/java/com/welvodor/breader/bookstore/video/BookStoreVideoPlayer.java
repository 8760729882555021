package com.welvodor.breader.bookstore.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

import cn.jzvd.JzvdStd;

/**
 * The inline player of the store's hot-video row: it carries the video's ids for the play logs and
 * tells the row when playing starts, pauses, stops, is tapped or ends (to show the book card).
 */
public class BookStoreVideoPlayer extends JzvdStd {

    public interface ShowBookInfoCallback {
        void onStatePause();

        void onStatePlaying();

        void onStateNormal();

        void onVideoClick();

        void showPlayCompleteBookInfoView();
    }

    private String videoId;
    private Map<String, Object> reportInfo;
    private int videoType;
    private int pageType;
    private String source;
    private String failarmyId;
    private ShowBookInfoCallback showBookInfoCallback;

    public BookStoreVideoPlayer(Context context) {
        super(context);
    }

    public BookStoreVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setReportInfo(Map<String, Object> reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFailarmyId(String failarmyId) {
        this.failarmyId = failarmyId;
    }

    public void setShowBookInfoCallback(ShowBookInfoCallback callback) {
        this.showBookInfoCallback = callback;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (showBookInfoCallback != null) {
            showBookInfoCallback.onStatePlaying();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (showBookInfoCallback != null) {
            showBookInfoCallback.onStatePause();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (showBookInfoCallback != null) {
            showBookInfoCallback.onStateNormal();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (showBookInfoCallback != null) {
            showBookInfoCallback.showPlayCompleteBookInfoView();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == cn.jzvd.R.id.surface_container && showBookInfoCallback != null) {
            showBookInfoCallback.onVideoClick();
        }
    }
}
