/*
 * Performs the horizontal page turn in OpenGL by moving three BookPage quads (previous, current,
 * next). Their rects use view units where the screen spans y from -1 to 1 and x from -width/height
 * to width/height. Drag events set posX, and updateView repositions the current and incoming
 * quads. onUp starts the scroller toward the full page width, back to 0, or, for a tap, from 0 to
 * 100 as a cross-fade. autoFlipPage is stepped from onDraw(GL10) on each frame; when the scroller
 * ends, it rotates the three page references to match the outcome, rebuilds the rects and reports
 * through animationCallBack.
 */
package com.welvodor.breader.bookview.view.bookView.flipAnim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.welvodor.breader.bookview.view.bookView.pageView.BookPage;

import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL 水平平移翻页实现
 */

public class HorizontalFlipPage3D extends FlipPage {

    /**
     * Drag distance in pixels. onScroll keeps it between 0 and width minus the horizontal margins
     * in both directions, and the scroller later drives it toward that maximum or back to 0.
     */
    private int posX = 0;// 点击位置X
    private float startPosX = 0;
    private float flipPageMaxX = 0;// 翻页大于这个值前翻，小于则回弹

    private RectF mPagePreRect = new RectF();
    private RectF mPageCurrentRect = new RectF();
    private RectF mPageNextRect = new RectF();

    protected long mAnimationDurationTime = 600;

    private int alphaValue = 0;
    /**
     * True during a tap-triggered cross-fade; it switches autoFlipPage, onDraw and setFlipNextPage
     * to their fade branches, where alphaValue runs from 0 to 100.
     */
    private boolean gradientFlag = false;

    public HorizontalFlipPage3D(int width, int height, BookPage mPagePre, BookPage mPageCurl, BookPage mPageNext) {
        this.width = width;
        this.height = height;
        flipPageMaxX = width / 10;

        this.mPagePre = mPagePre;
        this.mPageCurl = mPageCurl;
        this.mPageNext = mPageNext;

        updatePageRects();
    }

    private void updatePageRects() {
        // Height maps to 2 units (top 1, bottom -1) and width to twice the aspect ratio, so a
        // 1080x1920 screen gives x from -0.5625 to 0.5625.
        float rx = (float) width / height;
        mViewRect.top = 1;
        mViewRect.bottom = -1;
        mViewRect.left = -rx;
        mViewRect.right = rx;

        // 前一页放在可视区域之外
        mPagePreRect.set(mViewRect);
        // A rect from y 2 to 4 lies wholly above the visible band from -1 to 1.
        mPagePreRect.top = 2 + 2;
        mPagePreRect.bottom = 2;

        mPageCurrentRect.set(mViewRect);
        mPageNextRect.set(mViewRect);

        mPagePre.setRect(mPagePreRect);
        mPagePre.setFlipTexture();
        mPagePre.reset();

        mPageNext.setRect(mViewRect);
        mPageNext.setFlipTexture();
        mPageNext.reset();

        mPageCurl.setRect(mViewRect);
        mPageCurl.setFlipTexture();
        mPageCurl.reset();
    }

    @Override
    public void setScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
        flipPageMaxX = width / 10;

        // Fade state on all three pages is cleared before the rects and textures are rebuilt, so a
        // resize mid-fade returns every page to alpha 100 with no fade.
        mPageCurl.alphaValue = 100;
        mPageNext.alphaValue = 100;
        mPagePre.alphaValue = 100;

        mPageCurl.gradientFlag = false;
        mPageNext.gradientFlag = false;
        mPagePre.gradientFlag = false;

        updatePageRects();

        if (mPagePre != null) {
            mPagePre.resetTexture();
        }
        if (mPageCurl != null) {
            mPageCurl.resetTexture();
        }
        if (mPageNext != null) {
            mPageNext.resetTexture();
        }
    }

    /**
     * 向后翻页
     */
    @Override
    public void setFlipNextPage(boolean isFlipNextPage) {
        this.isFlipNextPage = isFlipNextPage;
        // A forward flip keeps the page order and only resets each page to its base rect.
        if (isFlipNextPage) {
            this.mPagePre.setRect(mPagePreRect);
            this.mPagePre.setFlipTexture();
            this.mPagePre.reset();

            mPageNext.setRect(mPageNextRect);
            mPageNext.setFlipTexture();
            mPageNext.reset();

            mPageCurl.setRect(mPageCurrentRect);
            mPageCurl.setFlipTexture();
            mPageCurl.reset();
        } else {
            if (gradientFlag) { // 渐变时
                // These two rotations net out to swapping mPageCurl and mPageNext, while mPagePre
                // stays put.
                BookPage tempPage = this.mPagePre;
                this.mPagePre = this.mPageCurl;
                this.mPageCurl = this.mPageNext;
                this.mPageNext = tempPage;
                tempPage = this.mPagePre;
                this.mPagePre = this.mPageNext;
                this.mPageNext = tempPage;
            } else {
                // Rotates so that mPageCurl takes the old previous page, which updateView slides
                // in from the left, and mPageNext takes the old current page.
                BookPage tempPage = this.mPagePre;
                this.mPagePre = this.mPageNext;
                this.mPageNext = this.mPageCurl;
                this.mPageCurl = tempPage;
            }

            mPageNext.setRect(mPageNextRect);
            mPageNext.setFlipTexture();
            mPageNext.reset();

            mPageCurl.setRect(mPageCurrentRect);
            mPageCurl.setFlipTexture();
            mPageCurl.reset();

            this.mPagePre.setRect(mPagePreRect);
            this.mPagePre.setFlipTexture();
            this.mPagePre.reset();
        }
    }

    /**
     * 手指按下
     */
    @Override
    public void onDown(float x, float y) {
        isScroll = false;
        isAutoFlipPage = false;
        posX = 0;
        startPosX = x;
        gradientFlag = false;
        alphaValue = 0;

        mAnimate = false;

        mPageCurl.alphaValue = 100;
        mPageNext.alphaValue = 100;
        mPagePre.alphaValue = 100;

        mPageCurl.gradientFlag = false;
        mPageNext.gradientFlag = false;
        mPagePre.gradientFlag = false;
    }

    /**
     * 滚屏
     */
    @Override
    public void onScroll(float x, float y) {
        isScroll = true;
        // posX becomes a positive distance in either direction: a forward drag of -300 px becomes
        // 300, a backward drag is kept as is, and movement the wrong way clamps to 0.
        posX = (int) (x - startPosX);
        if (isFlipNextPage) {
            if (posX > 0) {
                posX = 0;
            }
            posX = -posX;
        } else {
            if (posX < 0) {
                posX = 0;
            }
        }

        // Example: width 1080 with 20 px margins on each side caps posX at 1040.
        if (posX > width - mMargin.left - mMargin.right) {
            posX = (int) (width - mMargin.left - mMargin.right);
        }
        updateView();
    }

    /**
     * 抬起
     */
    @Override
    public void onUp(float x, float y) {
        //posX>0，滑动翻页
        if (isScroll) {
            // Releasing at or beyond flipPageMaxX (width/10 in integer division) scrolls to the
            // full page width and tells the callback a turn started. Below it, the scroller
            // returns to 0 with isBack set and no startAutoAnim.
            if (posX > 0) {
                isScroll = false;
                isAutoFlipPage = true;
                mAnimate = true;
                scroller.abortAnimation();
                if (posX >= flipPageMaxX) {
                    scroller.startScrollX(posX, width - (int) (mMargin.left + mMargin.right), (int) mAnimationDurationTime);
                    isBack = false;

                    animationCallBack.startAutoAnim(isFlipNextPage);
                } else {
                    scroller.startScrollX(posX, 0, (int) mAnimationDurationTime);
                    isBack = true;
                }
            } else {
                // 不能滚动就还原
                isScroll = false;
                mAnimate = false;
                isAutoFlipPage = false;
                alphaValue = 100;
                scroller.abortAnimation();
                gradientFlag = false;
                animateEnd = false;

                // For a backward flip, this rotation undoes the non-fade rotation that
                // setFlipNextPage(false) makes, restoring previous, current and next before the
                // rects are rebuilt.
                if (!isFlipNextPage) {
                    BookPage tempPage = this.mPagePre;
                    this.mPagePre = this.mPageCurl;
                    this.mPageCurl = this.mPageNext;
                    this.mPageNext = tempPage;
                }
                mPageCurl.alphaValue = 100;
                mPageNext.alphaValue = 100;
                mPagePre.alphaValue = 100;

                mPageCurl.gradientFlag = false;
                mPageNext.gradientFlag = false;
                mPagePre.gradientFlag = false;

                updatePageRects();

                animationCallBack.animationDrawEnd();
            }
        } else {
            //未滑动时（单击）产生渐变翻页动画
            isAutoFlipPage = true;
            mAnimate = true;
            gradientFlag = true;

            // setFlipNextPage runs after gradientFlag is set, so a backward tap takes its fade
            // rotation. The incoming page then starts at alpha 0 while the scroller moves
            // alphaValue from 0 to 100.
            setFlipNextPage(isFlipNextPage);

            mPageCurl.alphaValue = 100;
            mPageNext.alphaValue = 0;
            mPagePre.alphaValue = 100;

            mPageCurl.gradientFlag = true;
            mPageNext.gradientFlag = true;
            mPagePre.gradientFlag = true;

            scroller.abortAnimation();
            scroller.startScrollX(0, 100, (int) mAnimationDurationTime);

            animationCallBack.startAutoAnim(isFlipNextPage);
        }
        animationCallBack.callBackRepaint();
    }

    /**
     * 计算翻页页面参数
     */
    private void updateView() {
        // Converts pixels to GL units with the height as 2 units: height 1920, posX 480 and right
        // margin 0 give x = 0.5.
        float x = (posX + mMargin.right) * 2 / height;

        if (isFlipNextPage) {
            // Forward: the current page shifts left by x, and the next page, one view width wide,
            // sits flush against its right edge.
            mPageCurrentRect.left = mViewRect.left - x;
            mPageCurrentRect.right = mViewRect.right - x;

            mPageCurl.setRect(mPageCurrentRect);
            mPageCurl.setFlipTexture();
            mPageCurl.reset();

            mPageNextRect.left = mPageCurrentRect.right;
            mPageNextRect.right = mViewRect.right * 3 - x;

            mPageNext.setRect(mPageNextRect);
            mPageNext.setFlipTexture();
            mPageNext.reset();
        } else {
            // Backward: mPageCurl, which holds the incoming page after setFlipNextPage's rotation,
            // spans one view width left of the screen and slides right by x. mPageNext moves right
            // by the same amount.
            mPageCurrentRect.left = mViewRect.left * 3 + x;
            mPageCurrentRect.right = mViewRect.left + x;

            mPageCurl.setRect(mPageCurrentRect);
            mPageCurl.setFlipTexture();
            mPageCurl.reset();

            mPageNextRect.left = mViewRect.left + x;
            mPageNextRect.right = mViewRect.right + x;

            mPageNext.setRect(mPageNextRect);
            mPageNext.setFlipTexture();
            mPageNext.reset();
        }
        animationCallBack.callBackRepaint();
    }

    @Override
    public void stopAnimation() {
        isAutoFlipPage = false;
    }

    @Override
    public void autoFlipPage() {
        // Stepped once per GL frame from onDraw; it does nothing unless onUp started an animation
        // by setting mAnimate.
        if (mAnimate) {
            if (gradientFlag) {
                if (isAutoFlipPage) {
                    animateEnd = false;
                    if (scroller.computeScrollOffset()) {
                        // Example: alphaValue 30 gives the current page alpha 70 and the incoming
                        // page 30.
                        alphaValue = (int) scroller.getCurrX();

                        mPageCurl.alphaValue = 100 - alphaValue;
                        mPageNext.alphaValue = alphaValue;

                        mPageCurl.reset();
                        mPageNext.reset();

                        animationCallBack.callBackRepaint();
                    } else {
                        isAutoFlipPage = false;
                    }
                }
                // Also reached when stopAnimation clears isAutoFlipPage, which completes the fade
                // at once; finish reports true in this branch either way.
                if (!isAutoFlipPage) {
                    alphaValue = 100;
                    scroller.abortAnimation();
                    isScroll = false;
                    mAnimate = false;
                    gradientFlag = false;

                    if (isFlipNextPage) {
                        BookPage tempPage = this.mPagePre;
                        this.mPagePre = this.mPageCurl;
                        this.mPageCurl = this.mPageNext;
                        this.mPageNext = tempPage;
                    } else {
                        BookPage tempPage = this.mPageCurl;
                        this.mPageCurl = this.mPageNext;
                        this.mPageNext = tempPage;
                    }

                    mPageCurl.alphaValue = 100;
                    mPageNext.alphaValue = 100;
                    mPagePre.alphaValue = 100;

                    mPageCurl.gradientFlag = false;
                    mPageNext.gradientFlag = false;
                    mPagePre.gradientFlag = false;

                    updatePageRects();

                    animationCallBack.callBackRepaint();
                    animationCallBack.finish(true, isFlipNextPage);
                    // animateEnd defers animationDrawEnd until onDraw has drawn this frame with
                    // the rotated pages.
                    animateEnd = true;
                }
            } else {
                if (isAutoFlipPage) {
                    animateEnd = false;
                    if (scroller.computeScrollOffset()) {
                        posX = (int) scroller.getCurrX();
                        updateView();
                    } else {
                        isAutoFlipPage = false;
                    }
                }

                if (!isAutoFlipPage) {
                    scroller.abortAnimation();
                    isScroll = false;
                    mAnimate = false;
                    // Only two cases rotate: a cancelled backward drag restores the order that
                    // setFlipNextPage(false) changed, and a completed forward drag advances one
                    // page. The other two cases already hold the right order.
                    if (isBack && !isFlipNextPage) {
                        BookPage tempPage = this.mPagePre;
                        this.mPagePre = this.mPageCurl;
                        this.mPageCurl = this.mPageNext;
                        this.mPageNext = tempPage;
                    } else if (!isBack && isFlipNextPage) {
                        BookPage tempPage = this.mPagePre;
                        this.mPagePre = this.mPageCurl;
                        this.mPageCurl = this.mPageNext;
                        this.mPageNext = tempPage;
                    }
                    updatePageRects();

                    // finish reports !isBack, so true means the page turned; animationDrawEnd is
                    // sent directly here rather than through animateEnd.
                    animationCallBack.finish(!isBack, isFlipNextPage);
                    animationCallBack.animationDrawEnd();
                    animateEnd = false;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, Bitmap bitmapPre, Bitmap bitmapCurrent, Bitmap bitmapNext) {
    }

    /**
     * 画
     */
    @Override
    public void onDraw(GL10 gl) {
        if (gl == null) {
            return;
        }
        try {
            autoFlipPage();

            // During a fade only the next and current pages draw, next first, so the current page
            // blends over it.
            if (gradientFlag) {
                gl.glDisable(GL10.GL_DEPTH_TEST);
                gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

                gl.glEnable(GL10.GL_BLEND);
                gl.glEnable(GL10.GL_TEXTURE_2D);

                gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

                if (mPageNext != null) {
                    mPageNext.onDrawFrame(gl);
                }
                if (mPageCurl != null) {
                    mPageCurl.onDrawFrame(gl);
                }

                gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glDisable(GL10.GL_BLEND);
                gl.glDisable(GL10.GL_TEXTURE_2D);

                gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
            } else {
                // Otherwise all three pages draw, previous first and mPageCurl last on top.
                if (mPagePre != null) {
                    mPagePre.onDrawFrame(gl);
                }

                if (mPageNext != null) {
                    mPageNext.onDrawFrame(gl);
                }

                if (mPageCurl != null) {
                    mPageCurl.onDrawFrame(gl);
                }
            }

            if (animateEnd) {
                animateEnd = false;
                animationCallBack.animationDrawEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void clean() {
        mPageCurrentRect = null;
        mPageNextRect = null;
    }

    @Override
    public void setBitmap(Bitmap bitmapCurl, Bitmap bitmapPre, Bitmap bitmapNext) {
        if (mPageCurl != null && bitmapCurl != null) {
            mPageCurl.setTexture(bitmapCurl);
            mPageCurl.setMargin(null);
        }

        if (mPagePre != null && bitmapPre != null) {
            mPagePre.setTexture(bitmapPre);
            mPagePre.setMargin(null);
        }

        if (mPageNext != null && bitmapNext != null) {
            mPageNext.setTexture(bitmapNext);
            mPageNext.setMargin(null);
        }
    }
}
