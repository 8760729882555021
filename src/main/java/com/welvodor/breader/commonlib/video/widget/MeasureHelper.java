/*
 * Computes the width and height a video render view should take, from a pair of measure specs and
 * the stored video size, rotation and scale mode. Callers set these three through the setters,
 * then call doMeasure with the specs. The stored values persist between calls, so each measurement
 * uses whatever was set last. A rotation of 90 or 270 swaps the specs first. The scale mode then
 * picks one of six sizing rules, and any unlisted mode falls to an aspect-preserving fit.
 */
package com.welvodor.breader.commonlib.video.widget;

import android.view.View;

public class MeasureHelper {

    /**
     * Video pixel size. Both stay zero until setVideoSize is called, and then mode 5 and the
     * default branch keep the spec-derived size.
     */
    private int mVideoWidth, mVideoHeight;
    /**
     * Scale mode: 1 is 16:9, 2 is 4:3, 3 takes the specs as they are, 4 is the source size, 5
     * fills and crops, and any other value fits with the aspect kept.
     */
    private int mCurrentScreenScale;
    /**
     * Only exactly 90 or 270 swap the specs, so values such as -90 or 450 are measured as
     * unrotated.
     */
    private int mVideoRotationDegree;

    public MeasureHelper() {
    }

    public void setVideoRotation(int degree) {
        mVideoRotationDegree = degree;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    /**
     * No range check here; values other than 1 to 5 reach the default branch of doMeasure.
     */
    public void setScreenScale(int screenScale) {
        mCurrentScreenScale = screenScale;
    }


    /**
     * 自动适配宽高
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     * @return int[width, height]
     */
    public int[] doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //最终测量宽高
        int width;
        int height;
        //如果为垂直的
        if (mVideoRotationDegree == 90 || mVideoRotationDegree == 270) {
            // The swap measures a sideways video against the opposite axis; the stored video width
            // and height are not swapped.
            int temp = heightMeasureSpec;
            heightMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = temp;
        }
        //调用系统方法获取默认的宽高
        width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
        // getDefaultSize returns the video dimension for an UNSPECIFIED spec and the spec size for
        // AT_MOST or EXACTLY, giving every mode its starting bounds.
        height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);

        //根据缩放类型来判断
        switch (mCurrentScreenScale) {
            case 1: {
                //16:9适配
                int scaledHeight = width / 16 * 9;
                // Integer division truncates before multiplying: width 1080 gives 67*9 = 603, so a
                // taller height of 1920 is cut to 603; with width 1920 and height 800,
                // scaledHeight is 1080, so width becomes 800/9*16 = 1408.
                if (height <= scaledHeight) {
                    width = height / 9 * 16;
                } else {
                    height = scaledHeight;
                }
                break;
            }
            case 2: {
                //4:3适配
                int scaledHeight = width / 4 * 3;
                // Same rule at 4:3: width 1000 gives 750, so a height of 600 shrinks width to
                // 600/3*4 = 800.
                if (height <= scaledHeight) {
                    width = height / 3 * 4;
                } else {
                    height = scaledHeight;
                }
                break;
            }
            case 3:
                //直接使用测量规格
                width = widthMeasureSpec;
                height = heightMeasureSpec;
                break;
            case 4:
                //原始尺寸
                width = mVideoWidth;
                // Ignores the specs, so the result can exceed the parent, and it is zero before
                // setVideoSize.
                height = mVideoHeight;
                break;
            case 5:
                //按比例放大填满，超出部分裁剪
                if (mVideoWidth > 0 && mVideoHeight > 0) {
                    // Cross-multiplying compares aspect ratios without division. For video
                    // 1920x1080 in a 1080x1080 bound, 1920*1080 > 1080*1080, so width grows to
                    // 1920 while height stays 1080, overflowing the bound on the wider axis.
                    if (mVideoWidth * height > width * mVideoHeight) {
                        width = mVideoWidth * height / mVideoHeight;
                    } else {
                        height = mVideoHeight * width / mVideoWidth;
                    }
                }
                break;
            default:
                //默认按比例拉伸
                int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
                // Without a video size, the getDefaultSize results stand.
                if (mVideoWidth > 0 && mVideoHeight > 0) {

                    if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {

                        width = widthSpecSize;
                        height = heightSpecSize;

                        // Both axes exact: shrink whichever is too long. Video 1920x1080 in
                        // 1080x1920 gives 1920*1920 > 1080*1080, so height becomes 1080*1080/1920
                        // = 607 and width stays 1080.
                        if (mVideoWidth * height < width * mVideoHeight) {
                            width = height * mVideoWidth / mVideoHeight;
                        } else if (mVideoWidth * height > width * mVideoHeight) {
                            height = width * mVideoHeight / mVideoWidth;
                        }
                    } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                        width = widthSpecSize;
                        height = width * mVideoHeight / mVideoWidth;
                        // Clamping height under AT_MOST leaves width unchanged, so the aspect is
                        // not kept in that case.
                        if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                            height = heightSpecSize;
                        }
                    } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                        height = heightSpecSize;
                        width = height * mVideoWidth / mVideoHeight;
                        if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                            width = widthSpecSize;
                        }
                    } else {

                        // Neither axis exact: start from the video's own size and shrink to
                        // AT_MOST bounds, height first and then width, recomputing the other axis
                        // each time so the aspect holds.
                        width = mVideoWidth;
                        height = mVideoHeight;
                        if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                            height = heightSpecSize;
                            width = height * mVideoWidth / mVideoHeight;
                        }
                        if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                            width = widthSpecSize;
                            height = width * mVideoHeight / mVideoWidth;
                        }
                    }
                } else {

                    //默认宽高
                }
                break;
        }
        // A new array on each call, with width first.
        return new int[]{width, height};
    }
}
