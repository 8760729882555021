/*
 * Animates a horizontal page turn on a Canvas from three page bitmaps, driven by touch events.
 * onDown records where the finger went down and onScroll keeps the drag offset posX. onUp then
 * chooses between snapping back and completing the slide, or, for a tap without a drag,
 * cross-fading via alphaValue. autoFlipPage moves posX or alphaValue with the scroller on a
 * background thread, while onDraw reads the same fields on the drawing side. stopAnimation ends
 * that loop by clearing isAutoFlipPage.
 */
package com.welvodor.breader.bookview.view.bookView.flipAnim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.melrevia.common.thread.ThreadPoolUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * 2D翻页实现
 **/

public class HorizontalFlipPage2D extends FlipPage {
    private float posX = 0;// 点击位置X
    private float startPosX = 0;
    /**
     * Snap-back threshold: onUp cancels the turn when |posX| is below it. It is width/10 in
     * integer division, so width 1085 gives 108.
     */
    private float flipPageMaxX = 0;// 翻页大于这个值前翻，小于则回弹
    private int scrollerTime = 600;
    private int alphaValue = 0;
    private Paint alphaPaint = new Paint();
    /**
     * Set only for a tap; it selects the cross-fade branch in both autoFlipPage and onDraw instead
     * of sliding.
     */
    private boolean alphaFlag = false;// 渐变过程

    public HorizontalFlipPage2D(int width, int height) {
        this.width = width;
        this.height = height;
        flipPageMaxX = width / 10;
    }

    @Override
    public void setBitmap(Bitmap bitmapPre, Bitmap bitmapCurrent, Bitmap bitmapNext) {
    }

    @Override
    public void clean() {
    }

    @Override
    public void setScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
        flipPageMaxX = width / 10;
    }

    /**
     * 向后翻页
     */
    @Override
    public void setFlipNextPage(boolean isFlipNextPage) {
        this.isFlipNextPage = isFlipNextPage;
    }

    /**
     * 手指按下
     */
    @Override
    public void onDown(float x, float y) {
        isScroll = false;
        // Clearing isAutoFlipPage here also makes a running animation loop exit without calling
        // finish.
        isAutoFlipPage = false;
        alphaFlag = false;
        posX = 0;
        startPosX = x;
        animationCallBack.callBackRepaint();
    }

    /**
     * 滚屏
     */
    @Override
    public void onScroll(float x, float y) {
        isScroll = true;
        // posX is the drag offset from the touch-down point, clamped to the flip direction. A
        // forward flip keeps it at or below 0, so dragging right leaves the page still.
        posX = x - startPosX;
        if (isFlipNextPage) {
            if (posX > 0) {
                posX = 0;
            }
        } else {
            if (posX < 0) {
                posX = 0;
            }
        }
        animationCallBack.callBackRepaint();
    }

    /**
     * 抬起
     */
    @Override
    public void onUp(float x, float y) {
        isAutoFlipPage = true;
        if (isScroll) {
            alphaFlag = false;
            // Example: width 1080 gives threshold 108; releasing at posX -80 snaps back, and at
            // -200 completes the turn.
            if (Math.abs(posX) < flipPageMaxX) {
                isBack = true;
            } else {
                isBack = false;
            }
            isScroll = false;
            autoFlipPage();
        } else {
            // 未滑动时（单击）使用渐变效果翻页
            isBack = false;
            alphaFlag = true;
            alphaValue = 0;
            alphaPaint.setAlpha(255 - alphaValue);
            autoFlipPage();
        }
    }

    @Override
    public void stopAnimation() {
        isAutoFlipPage = false;
    }

    @Override
    public void autoFlipPage() {
        // The loop runs on an IO pool thread. It updates posX or alphaValue and requests a repaint
        // roughly every millisecond until the scroller ends or isAutoFlipPage is cleared.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    if (alphaFlag) {// 渐变过程
                        scroller.abortAnimation();
                        // The scroller's x runs from 0 to 255 and becomes alphaValue directly.
                        scroller.startScrollX(0, 255, scrollerTime);
                        while (isAutoFlipPage && scroller.computeScrollOffset()) {
                            alphaValue = (int) scroller.getCurrX();
                            animationCallBack.callBackRepaint();
                            Thread.sleep(1);
                        }
                        scroller.abortAnimation();
                        // finish is sent only when the animation was not stopped; clearing the
                        // flag first returns onDraw to drawing just the current page.
                        if (isAutoFlipPage) {
                            isAutoFlipPage = false;
                            animationCallBack.finish(true, isFlipNextPage);
                        }
                    } else {// 手指移动动画
                        if (isBack) {//取消翻页
                            scroller.abortAnimation();
                            scroller.startScrollX((int) posX, 0, scrollerTime);
                            while (isAutoFlipPage && scroller.computeScrollOffset()) {
                                scroller.computeScrollOffset();
                                posX = (float) scroller.getCurrX();
                                animationCallBack.callBackRepaint();
                                Thread.sleep(1);
                            }
                            scroller.abortAnimation();
                            if (isAutoFlipPage) {
                                isAutoFlipPage = false;
                                animationCallBack.finish(false, isFlipNextPage);
                            }
                        } else {//完成翻页
                            // The target is a full width to the left for a forward flip or to the
                            // right for a backward one, which puts the incoming page at x 0 in
                            // onDraw.
                            int posXMax = 0;
                            if (isFlipNextPage) {
                                posXMax = -width;
                            } else {
                                posXMax = width;
                            }
                            scroller.abortAnimation();
                            scroller.startScrollX((int) posX, posXMax, scrollerTime);
                            while (isAutoFlipPage && scroller.computeScrollOffset()) {
                                posX = (float) scroller.getCurrX();
                                animationCallBack.callBackRepaint();
                                Thread.sleep(1);
                            }
                            scroller.abortAnimation();
                            if (isAutoFlipPage) {
                                isAutoFlipPage = false;
                                animationCallBack.finish(true, isFlipNextPage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ThreadPoolUtils.getInstance().getIOExecuter().execute(run);
    }

    /**
     * 画
     */
    @Override
    public void onDraw(Canvas canvas, Bitmap bitmapPre, Bitmap bitmapCurrent, Bitmap bitmapNext) {
        // When neither dragging nor animating, only the current page is drawn and the other
        // bitmaps are not read.
        if (!(isAutoFlipPage || isScroll)) {// 静止时只画当前页
            canvas.drawBitmap(bitmapCurrent, 0, 0, null);
        } else if (alphaFlag) {// 渐变过程
            // Cross-fade: at alphaValue 100 the current page draws at alpha 155 and the incoming
            // page at 100.
            if (isFlipNextPage) {
                alphaPaint.setAlpha(255 - alphaValue);
                canvas.drawBitmap(bitmapCurrent, 0, 0, alphaPaint);
                alphaPaint.setAlpha(alphaValue);
                canvas.drawBitmap(bitmapNext, 0, 0, alphaPaint);
            } else {
                alphaPaint.setAlpha(255 - alphaValue);
                canvas.drawBitmap(bitmapCurrent, 0, 0, alphaPaint);
                alphaPaint.setAlpha(alphaValue);
                canvas.drawBitmap(bitmapPre, 0, 0, alphaPaint);
            }
        } else {//手指移动动画
            // 根据滑动距离对当前页和前一页（后一页）进行平移，两页并排相接
            float x = posX;
            // Example: width 1080 and posX -300 draw the current page at x -300 and the next page
            // at 780.
            if (isFlipNextPage) {
                canvas.drawBitmap(bitmapCurrent, x, 0, null);
                canvas.drawBitmap(bitmapNext, x + width, 0, null);
            } else {
                canvas.drawBitmap(bitmapCurrent, x, 0, null);
                canvas.drawBitmap(bitmapPre, x - width, 0, null);
            }
        }
    }

    @Override
    public void onDraw(GL10 gl) {
    }
}
