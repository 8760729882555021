/*
 * Callbacks a flip animation uses to ask for repaints, to report that an auto turn or drawing
 * started or ended, and to report whether the flip completed.
 */
package com.welvodor.breader.bookview.view.bookView.flipAnim;

public interface FlipPageCallBack {
    // 回调
    void callBackRepaint();

    void finish(boolean isFinish, boolean isFlipNextPage);

    void startAutoAnim(boolean isFlipNextPage);

    // 动画绘制结束
    void animationDrawEnd();

    void animationDrawStart();
}
