/*
 * Image block for an ad button at a chapter end: it draws its bitmap stretched to the block's
 * bounds and keeps the chapter it was built for, which getChapterInfo hands back to outside code.
 * It also holds an int ad type and a finished-task flag that outside code sets and reads; nothing
 * here uses them. It never reports itself clickable or consumes touches, and cloneBlock returns
 * null.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

public class ChapterEndAdBtnBlock extends BaseBlock {
    private Bitmap mBitmap;
    private ChapterInfo mChapterInfo;
    public ChapterEndAdBtnBlock(Bitmap bitmap, ChapterInfo chapterInfo) {
        mBitmap = bitmap;
        mChapterInfo = chapterInfo;
    }

    @Override
    public int getType() {
        return BaseBlock.TYPE_IMAGE;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // A null bitmap skips drawing but keeps the block's size.
        if (mBitmap == null) {
            return;
        }
        Paint imgPaint = new Paint(paint);
        RectF rect = new RectF();
        rect.left = getX();
        rect.top = getY();
        rect.right = getX() + getWidth();
        rect.bottom = getY() + getHeight();
        // A null source rect scales the whole bitmap into the block rectangle.
        canvas.drawBitmap(mBitmap, null, rect, imgPaint);
    }

    @Override
    public boolean isClick() {
        return false;
    }

    @Override
    public void click() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void clean() {
    }

    @Override
    public BaseBlock cloneBlock() {
        return null;
    }

    public ChapterInfo getChapterInfo() {
        return mChapterInfo;
    }

    /**
     * An int here, unlike the boolean ad type on the author reward block.
     */
    private int mAdType;

    public void setAdType(int adType) {
        mAdType = adType;
    }
    public int getAdTypeState() {
        return mAdType;
    }

    private boolean mChapterEndTaskFinishState;

    public void setChapterEndTaskFinishState(boolean state) {
        mChapterEndTaskFinishState = state;
    }

    public boolean getChapterEndTaskFinishState() {
        return mChapterEndTaskFinishState;
    }
}
