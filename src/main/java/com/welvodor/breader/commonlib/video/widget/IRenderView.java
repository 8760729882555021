package com.welvodor.breader.commonlib.video.widget;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 播放器View接口
 */
public interface IRenderView {

    /**
     * The View that draws the video, for the caller to place in a layout.
     */
    View getView();

    void release();

    void setVideoSize(int videoWidth, int videoHeight);

    void setScaleType(int scaleType);

    void setVideoRotation(int degree);

    /**
     * 截图
     */
    Bitmap doScreenShot();
}
