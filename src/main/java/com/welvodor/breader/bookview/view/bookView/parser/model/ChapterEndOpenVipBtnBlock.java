/*
 * Image block for the chapter end button that opens membership: it draws its bitmap stretched to
 * the block's bounds and keeps the chapter it was built for, returned by getChapterInfo. It never
 * reports itself clickable or consumes touches, and cloneBlock returns null.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

public class ChapterEndOpenVipBtnBlock extends BaseBlock {
    private Bitmap mBitmap;
    private ChapterInfo mChapterInfo;

    public ChapterEndOpenVipBtnBlock(Bitmap bitmap, ChapterInfo chapterInfo) {
        mBitmap = bitmap;
        mChapterInfo = chapterInfo;
    }

    @Override
    public int getType() {
        return BaseBlock.TYPE_IMAGE;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // A null bitmap skips drawing; a recycled one is not checked here.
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
}
