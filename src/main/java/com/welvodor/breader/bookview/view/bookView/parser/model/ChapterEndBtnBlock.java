/*
 * Image block for a chapter end button: it draws its bitmap stretched to the block's bounds and
 * keeps the chapter it was built for, returned by getChapterInfo. Unlike the sibling button blocks
 * it skips recycled bitmaps and catches drawing errors. It never reports itself clickable or
 * consumes touches, and cloneBlock returns null.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

public class ChapterEndBtnBlock extends BaseBlock {
    private Bitmap mBitmap;
    private ChapterInfo mChapterInfo;

    public ChapterEndBtnBlock(Bitmap mBitmap, ChapterInfo chapterInfo) {
        this.mBitmap = mBitmap;
        this.mChapterInfo = chapterInfo;
    }

    @Override
    public int getType() {
        return BaseBlock.TYPE_IMAGE;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Drawing a recycled bitmap throws, so such a bitmap is skipped as if absent.
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        // Any exception while drawing is printed and swallowed, so the rest of the page still
        // draws.
        try {
            Paint imgPaint = new Paint(paint);
            RectF rect = new RectF();
            rect.left = getX();
            rect.top = getY();
            rect.right = getX() + getWidth();
            rect.bottom = getY() + getHeight();
            canvas.drawBitmap(mBitmap, null, rect, imgPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
