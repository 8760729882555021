/*
 * A line block that draws one bitmap stretched to the block's position and size. The chapter it
 * carries is read by the screen's touch handling, which responds to a hit on this block by asking
 * for the next chapter number.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

public class NewChapterEndBtnBlock extends BaseBlock {

    private ChapterInfo mChapterInfo;
    private Bitmap mBitmap;

    public NewChapterEndBtnBlock(Bitmap bitmap, ChapterInfo chapterInfo) {
        this.mBitmap = bitmap;
        this.mChapterInfo = chapterInfo;
    }

    public ChapterInfo getChapterInfo() {
        return mChapterInfo;
    }

    @Override
    public void draw(Canvas canvas, Paint textPaint) {
        if (mBitmap == null) {
            return;
        }

        // Drawing uses a copy of the paint, so the caller's paint is not changed; a null source
        // rect draws the whole bitmap.
        Paint p = new Paint(textPaint);

        RectF rectf = new RectF();
        rectf.left = getX();
        rectf.top = getY();
        rectf.right = getX() + getWidth();
        rectf.bottom = getY() + getHeight();
        canvas.drawBitmap(mBitmap, null, rectf, p);
    }

    @Override
    public BaseBlock cloneBlock() {
        // No copy is made; callers receive null.
        return null;
    }

    @Override
    public boolean isClick() {
        return false;
    }

    @Override
    public void click() {

    }

    @Override
    public void clean() {

    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
