/*
 * Image block for the author reward button: it draws a ready-made bitmap stretched to the block's
 * bounds, and carries two flags that outside code sets and reads. It never reports itself
 * clickable or consumes touches, and cloneBlock returns null.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class AuthorRewardBtnBlock extends BaseBlock {
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean mAdType;
    private Bitmap mBitmap;
    public AuthorRewardBtnBlock(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public int getType() {
        return BaseBlock.TYPE_IMAGE;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // With no bitmap the block draws nothing, though it still keeps its size.
        if (mBitmap == null) {
            return;
        }
        // Draws with a copy of the caller's paint.
        Paint imgPaint = new Paint(paint);
        RectF rect = new RectF();
        rect.left = getX();
        rect.top = getY();
        rect.right = getX() + getWidth();
        rect.bottom = getY() + getHeight();
        // A null source rect scales the whole bitmap into the block rectangle from (x, y) to (x +
        // width, y + height).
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

    public void setAdType(boolean adType) {
        mAdType = adType;
    }
    public boolean getAdTypeState() {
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
