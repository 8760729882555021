/*
 * Callbacks for page pause and video play, pause and resume events.
 */
package com.welvodor.breader.commonlib.advertisement;

public interface  KsVideoListener {
    void onPagePause();
    void onVideoPlay();
    void onVideoPlayPaused();
    void onVideoPlayResume();
}
