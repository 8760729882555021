/*
 * Receives the Bitmap once an ad image download has finished.
 */
package com.welvodor.breader.commonlib.advertisement.callback;

import android.graphics.Bitmap;

public interface OnADImgDownloadListener {
    void onDownloadFinish(Bitmap bitmap);
}
