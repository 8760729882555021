package com.welvodor.breader.bookview.view.bookView.flipAnim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.welvodor.breader.bookview.view.bookView.pageView.BookPage;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the page-turn animations. PageView feeds it the touch (onDown, onScroll, onUp) and draws
 * it: the 2-D kind on a Canvas, the OpenGL kinds on three BookPage meshes (previous, current,
 * next). The animation reports through its FlipPageCallBack.
 */
public abstract class FlipPage {
    // 视图宽高
    protected int width;
    protected int height;
    // 是否向后翻页
    protected boolean isFlipNextPage = true;
    // 手指在滑动
    protected boolean isScroll = false;
    // 自动翻页动画进行中
    protected boolean isAutoFlipPage = false;
    // 回弹(取消翻页)
    protected boolean isBack = false;
    // 动画最后一帧已画,待通知
    protected boolean animateEnd = false;
    // GL 动画进行中
    protected boolean mAnimate = false;
    // 翻页超过这个距离才算翻页
    protected float flipPageMaxX = 0;

    protected FlipPageCallBack animationCallBack;
    protected MyScroller scroller = new MyScroller();

    protected BookPage mPagePre;
    protected BookPage mPageCurl;
    protected BookPage mPageNext;
    // GL 坐标下的可视区域
    protected RectF mViewRect = new RectF();
    // 页面边距(像素)
    protected RectF mMargin = new RectF();

    public void setCallBack(FlipPageCallBack animationCallBack) {
        this.animationCallBack = animationCallBack;
    }

    /**
     * The page images for the OpenGL kinds, in the roles current, previous, next.
     */
    public abstract void setBitmap(Bitmap bitmapCurrent, Bitmap bitmapPre, Bitmap bitmapNext);

    public abstract void clean();

    public abstract void setScreenSize(int width, int height);

    public abstract void setFlipNextPage(boolean isFlipNextPage);

    public abstract void onDown(float x, float y);

    public abstract void onScroll(float x, float y);

    public abstract void onUp(float x, float y);

    public abstract void stopAnimation();

    public abstract void autoFlipPage();

    public abstract void onDraw(Canvas canvas, Bitmap bitmapPre, Bitmap bitmapCurrent, Bitmap bitmapNext);

    public abstract void onDraw(GL10 gl);
}
