/*
 * Block of image type for a native ad. The constructor keeps nothing from the ad it receives, draw
 * paints nothing, and the touch, click, exposure and ad-click handlers do nothing. Both region
 * checks return false, so no point ever counts as inside the block, yet isClick reports it
 * clickable. cloneBlock returns null.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public class ImgADBlock extends BaseBlock {

    public ImgADBlock(CachedNativeAd cachedNativeAd) {

    }

    private static void initCloseBitmap() {

    }

    @Override
    public int getType() {
        return BaseBlock.TYPE_IMAGE;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean isInRegion(float x, float y) {
        return false;
    }

    public boolean isInCloseRegion(float x, float y) {
        return false;
    }

    @Override
    public boolean isClick() {
        // The only block in this package that reports itself clickable.
        return true;
    }

    @Override
    public void click() {
    }

    public void onAdExposure(ViewGroup adView) {

    }

    public void onAdClick(ViewGroup adView, float clickX, float clickY) {
    }

    private static String trimContent(String source, float width, Paint paint) {
        return "";
    }
    @Override
    public void clean() {

    }
    @Override
    public BaseBlock cloneBlock() {
        return null;
    }

    private void addADMask(Canvas canvas, Paint paint) {

    }
}
