/*
 * Draws a speech-bubble background behind a FrameLayout's children, with an arrow on one side.
 * Attributes are read in the constructor or set later through the chained setters, and are kept in
 * fields. The padding grows on the arrow's side and by the stroke width so children sit inside the
 * bubble. Each layout pass works out the arrow offset from the view's size and builds a new
 * Bubble, which dispatchDraw paints before the children. Setters that change padding inputs undo
 * the old padding with resetPadding before assigning and reapply it with initPadding after;
 * onRestoreInstanceState keeps the same order.
 */
package com.tornevan.lib.ui.widget.bubble;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.tornevan.lib.ui.R;

/**
 * 气泡样式 布局
 */
public class BubbleLayout extends FrameLayout {
    /**
     * Fallback when bl_strokeWidth is absent; being negative, it makes initPadding and
     * resetPadding skip the stroke inset.
     */
    public static float DEFAULT_STROKE_WIDTH = -1;
    
    private float mArrowWidth;
    private float mCornersRadius;
    private float mArrowHeight;
    /**
     * Offset of the arrow along its edge, in pixels. A negative value is replaced in onLayout by a
     * centred offset, and a valid percent replaces it there too; the result is stored back here.
     */
    private float mArrowPosition;
    /**
     * Fraction of the width used to place the arrow; onLayout applies it only when strictly
     * between 0 and 1, so the default 0.0 leaves mArrowPosition in force.
     */
    private float mArrowPositionPercent;
    private int mBubbleColor;
    private float mStrokeWidth;
    private int mStrokeColor;
    
    private ArrowDirection mArrowDirection;
    
    /**
     * Rebuilt on every layout pass from the current fields; null until the first layout, so
     * dispatchDraw draws nothing before then.
     */
    private Bubble mBubble;
    
    public BubbleLayout(Context context) {
        this(context, null);
    }
    
    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Defaults when attributes are missing: 8dp arrow width and height, 12dp arrow offset, square
     * corners, white fill, gray stroke colour, no stroke padding and a LEFT arrow.
     */
    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    
        // 获取属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BKBubbleLayout);
        // 箭头宽度
        mArrowWidth = ta.getDimension(R.styleable.BKBubbleLayout_bl_arrowWidth, convertDpToPixel(8, context));
        // 箭头高度
        mArrowHeight = ta.getDimension(R.styleable.BKBubbleLayout_bl_arrowHeight, convertDpToPixel(8, context));
        // 圆角大小
        mCornersRadius = ta.getDimension(R.styleable.BKBubbleLayout_bl_cornersRadius, 0);
        // 箭头位置,距离边线
        mArrowPosition = ta.getDimension(R.styleable.BKBubbleLayout_bl_arrowPosition, convertDpToPixel(12, context));
        // 箭头位置所在的比例，箭头所处的位置是边框比例*所处的边框
        mArrowPositionPercent = ta.getFloat(R.styleable.BKBubbleLayout_bl_arrowPositionPercent, 0.0f);
        // 气泡背景颜色
        mBubbleColor = ta.getColor(R.styleable.BKBubbleLayout_bl_bubbleColor, Color.WHITE);
        // 描边(边线宽度)
        mStrokeWidth = ta.getDimension(R.styleable.BKBubbleLayout_bl_strokeWidth, DEFAULT_STROKE_WIDTH);
        // 描边颜色
        mStrokeColor = ta.getColor(R.styleable.BKBubbleLayout_bl_strokeColor, Color.GRAY);
        // 箭头方向 默认左
        mArrowDirection = ArrowDirection.fromInt(
                ta.getInt(R.styleable.BKBubbleLayout_bl_arrowDirection, ArrowDirection.LEFT.getValue()));
        // The TypedArray is recycled only after every attribute has been read; initPadding below
        // reads only the fields.
        ta.recycle();
        
        // 设置padding
        initPadding();
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid out first. The bubble rectangle uses the final getWidth and getHeight,
        // which are only valid at this point.
        super.onLayout(changed, l, t, r, b);
        
        // 如果箭头位置未设置
        if (mArrowPosition < 0) {
            // Centres the arrow along the width: width 200 and arrow width 20 give 100 - 10 = 90.
            mArrowPosition = (getWidth() / 2f) - (mArrowWidth / 2);
        }
        // 如果控件的箭头位置设置了比例
        if (mArrowPositionPercent > 0 && mArrowPositionPercent < 1) {
            // Scales the usable span so the arrow stays inside the edge: width 200, arrow width 20
            // and percent 0.5 give 100 - 10 = 90; percent 0.9 gives 180 - 18 = 162, ending at 182.
            mArrowPosition = (getWidth() * mArrowPositionPercent) - mArrowWidth * mArrowPositionPercent;
        }
        
        // 初始化
        initDrawable(0, getWidth(), 0, getHeight());
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 如果不为空，则绘制气泡
        if (mBubble != null) {
            // Drawn before super.dispatchDraw so the children paint over the bubble.
            mBubble.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }
    
    /**
     * 初始化控件方法
     *
     * @param left   左边
     * @param right  右边
     * @param top    顶边
     * @param bottom 底边
     */
    private void initDrawable(int left, int right, int top, int bottom) {
        // An inverted rectangle returns early and keeps the previous mBubble.
        if (right < left || bottom < top) {
            return;
        }
        // 获取控件矩形区域
        RectF bubbleRectF = new RectF(left, top, right, bottom);
        // LEFT, RIGHT, TOP and BOTTOM fall to the default branch and use this stored offset
        // unchanged.
        float arrowStart = mArrowPosition;
        
        // 根据箭头方向，获取箭头位置
        switch (mArrowDirection) {
            case LEFT_CENTER:
            case RIGHT_CENTER:
                // Centres the arrow vertically, along the arrow height: height 100 and arrow
                // height 16 give 50 - 8 = 42.
                arrowStart = ((bottom - top) / 2f) - (mArrowHeight / 2);
                break;
            case TOP_CENTER:
            case BOTTOM_CENTER:
                // Centres the arrow horizontally: width 200 and arrow width 16 give 100 - 8 = 92.
                arrowStart = ((right - left) / 2f) - (mArrowWidth / 2);
                break;
            case BOTTOM_RIGHT:
            case TOP_RIGHT:
                // Measures the offset from the right edge instead: right 200, offset 12 and arrow
                // width 16 give 188 - 8 = 180.
                arrowStart = (right - mArrowPosition) - (mArrowWidth / 2);
                break;
            default:
                break;
        }
        
        // 生成Bubble
        mBubble = new Bubble(bubbleRectF, mArrowWidth, mCornersRadius, mArrowHeight, arrowStart, mStrokeWidth,
                mStrokeColor, mBubbleColor, mArrowDirection);
    }
    
    /**
     * 初始化边距
     */
    private void initPadding() {
        
        // 获取边线距离
        int paddingLeft = getPaddingLeft();
        // The current padding, including any padding set in XML, is the base the arrow and stroke
        // insets are added to.
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
    
        // 根据箭头方向调整边距
        switch (mArrowDirection) {
            case LEFT_CENTER:
            case LEFT:
                // Horizontal arrows use the width as their inset and vertical arrows the height.
                // The compound assignment narrows the float sum back to int.
                paddingLeft += mArrowWidth;
                break;
            case RIGHT:
            case RIGHT_CENTER:
                paddingRight += mArrowWidth;
                break;
            case TOP_CENTER:
            case TOP_RIGHT:
            case TOP:
                paddingTop += mArrowHeight;
                break;
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
            case BOTTOM:
                paddingBottom += mArrowHeight;
                break;
            default:
                break;
        }
    
        // 如果描边宽度大于0，边线距离加上边线宽度
        if (mStrokeWidth > 0) {
            // The stroke is inset on all four sides, not only the arrow side.
            paddingLeft += mStrokeWidth;
            paddingRight += mStrokeWidth;
            paddingTop += mStrokeWidth;
            paddingBottom += mStrokeWidth;
        }
        
        // 设置边距
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
    
    /**
     * 重置padding，设置方法
     */
    private void resetPadding() {
        // 获取控件的边距
        int paddingLeft = getPaddingLeft();
        // Mirrors initPadding step by step. It must run while the fields still hold the values
        // initPadding last used, so it removes exactly the inset that was added.
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
    
        // 根据当前的箭头方向，从相应位置减去箭头宽度高度
        switch (mArrowDirection) {
            case LEFT_CENTER:
            case LEFT:
                paddingLeft -= mArrowWidth;
                break;
            case RIGHT:
            case RIGHT_CENTER:
                paddingRight -= mArrowWidth;
                break;
            case TOP_CENTER:
            case TOP_RIGHT:
            case TOP:
                paddingTop -= mArrowHeight;
                break;
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
            case BOTTOM:
                paddingBottom -= mArrowHeight;
                break;
            default:
                break;
        }
    
        // 如果描边宽度大于0，减去描边宽度
        if (mStrokeWidth > 0) {
            paddingLeft -= mStrokeWidth;
            paddingRight -= mStrokeWidth;
            paddingTop -= mStrokeWidth;
            paddingBottom -= mStrokeWidth;
        }
    
        // 把计算的边距设置回控件中
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
    
    /**
     * 将dp转换成Pixel
     *
     * @param dp      传入的Dp值
     * @param context 上下文信息
     * @return 返回的Pixel值
     */
    static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Android's baseline density is 160 dpi: 8dp on a 480 dpi screen gives 8 × 3 = 24 px.
        return dp * (metrics.densityDpi / 160f);
    }
    
    // -------------- 设置相关属性 --------------
    
    /**
     * 设置箭头的方向
     *
     * @param arrowDirection 方向枚举
     * @return 气泡view 本身
     */
    public BubbleLayout setArrowDirection(ArrowDirection arrowDirection) {
        // 重置当前控件的边距
        resetPadding();
    
        // 更新控件箭头方向
        mArrowDirection = arrowDirection;
    
        // 初始化控件的边距
        initPadding();
        // The new padding needs a layout pass, and that pass also rebuilds mBubble in onLayout.
        requestLayout();
    
        return this;
    }
    
    /**
     * 设置箭头的宽度
     *
     * @param arrowWidth 箭头的宽度
     * @return 气泡view 本身
     */
    public BubbleLayout setArrowWidth(float arrowWidth) {
        // 重置边距
        resetPadding();
    
        // 设置箭头宽度
        mArrowWidth = arrowWidth;
    
        // 初始化边
        initPadding();
        requestLayout();
    
        return this;
    }
    
    /**
     * 设置圆角大小
     *
     * @param cornersRadius 圆角大小
     * @return 气泡 view 本身
     */
    public BubbleLayout setCornersRadius(float cornersRadius) {
        // The corner radius does not affect padding, so only a new layout pass is needed to
        // rebuild mBubble.
        mCornersRadius = cornersRadius;
        // 重新请求 布局 刷新界面
        requestLayout();
        return this;
    }
    
    /**
     * 设置箭头的高度
     *
     * @param arrowHeight 箭头的高度
     * @return 气泡 view 本身
     */
    public BubbleLayout setArrowHeight(float arrowHeight) {
        // 重置边距
        resetPadding();
    
        // 设置箭头高度
        mArrowHeight = arrowHeight;
    
        // 初始化控件的边距
        initPadding();
        requestLayout();
    
        return this;
    }
    
    /**
     * 设置箭头的位置
     *
     * @param arrowPosition 箭头的位置
     * @return 气泡 view 本身
     */
    public BubbleLayout setArrowPosition(float arrowPosition) {
        // 重置边距
        resetPadding();
        // 设置箭头位置
        mArrowPosition = arrowPosition;
        // 初始化控件的边距
        initPadding();
        // A negative value makes onLayout centre the arrow. A percent between 0 and 1 still
        // overrides this offset.
        requestLayout();
    
        return this;
    }
    
    /**
     * 设置箭头的位置（百分比）
     *
     * @param arrowPositionPercent 百分比位置
     * @return 气泡 view 本身
     */
    public BubbleLayout setArrowPositionPercent(float arrowPositionPercent) {
        // 重置边距
        resetPadding();
        // Takes effect only in onLayout and only for values strictly between 0 and 1.
        mArrowPositionPercent = arrowPositionPercent;
        // 初始化控件的边距
        initPadding();
        requestLayout();
    
        return this;
    }
    
    /**
     * 布局颜色
     *
     * @param color
     * @return 气泡 view 本身
     */
    public BubbleLayout setBubbleColor(int color) {
        mBubbleColor = color;
        // The colour is passed to the Bubble created in onLayout, so a layout pass is requested
        // rather than a redraw.
        requestLayout();
        return this;
    }
    
    /**
     * 布局线宽
     *
     * @param strokeWidth
     * @return 气泡 view 本身
     */
    public BubbleLayout setStrokeWidth(float strokeWidth) {
        // 重置边距
        resetPadding();
    
        // 重新设置线宽
        mStrokeWidth = strokeWidth;
        // 初始化控件边距
        initPadding();
        requestLayout();
    
        return this;
    }
    
    /**
     * 布局线颜色
     *
     * @param color
     * @return 气泡 view 本身
     */
    public BubbleLayout setStrokeColor(int color) {
        mStrokeColor = color;
        // 重新请求布局 刷新界面
        requestLayout();
        return this;
    }
    
    // -------------- 获取属性 --------------
    /**
     * 获取箭头的方向
     *
     * @return
     */
    public ArrowDirection getArrowDirection() {
        return mArrowDirection;
    }
    
    /**
     * 获取箭头宽度
     *
     * @return
     */
    public float getArrowWidth() {
        return mArrowWidth;
    }
    
    /**
     * 获取圆角大小
     *
     * @return
     */
    public float getCornersRadius() {
        return mCornersRadius;
    }
    
    /**
     * 获取箭头高度
     *
     * @return
     */
    public float getArrowHeight() {
        return mArrowHeight;
    }
    
    /**
     * 获取箭头位置
     *
     * @return
     */
    public float getArrowPosition() {
        return mArrowPosition;
    }
    
    /**
     * 获取颜色
     *
     * @return
     */
    public int getBubbleColor() {
        return mBubbleColor;
    }
    
    /**
     * 获取线宽
     *
     * @return
     */
    public float getStrokeWidth() {
        return mStrokeWidth;
    }
    
    /**
     * 获取线颜色
     *
     * @return
     */
    public int getStrokeColor() {
        return mStrokeColor;
    }
    
    /**
     * 实现了对控件进行状态保存的操作
     *
     * @return
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // 生成Bundle对象
        Bundle bundle = new Bundle();
        // 父类的状态信息
        Parcelable instanceState = super.onSaveInstanceState();
        // The parent state is nested under its own key so onRestoreInstanceState can hand it back
        // to super.
        bundle.putParcelable("instanceState", instanceState);
        
        // 保存控件需要的属性
        bundle.putFloat("mArrowWidth", mArrowWidth);
        bundle.putFloat("mCornersRadius", mCornersRadius);
        bundle.putFloat("mArrowHeight", mArrowHeight);
        bundle.putFloat("mArrowPosition", mArrowPosition);
        bundle.putFloat("mArrowPositionPercent", mArrowPositionPercent);
        
        bundle.putInt("mBubbleColor", mBubbleColor);
        bundle.putFloat("mStrokeWidth", mStrokeWidth);
        bundle.putInt("mStrokeColor", mStrokeColor);
        // The direction is stored as its int value and turned back into the enum with
        // ArrowDirection.fromInt.
        bundle.putInt("mArrowDirection", mArrowDirection.getValue());
        
        return bundle;
    }
    
    /**
     * 从state中恢复界面的属性状态
     *
     * @param state 保存状态的信息
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        
        // 如果传入的是 Bundle实例, 则进行恢复
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The old padding inset is removed before the fields are overwritten, then reapplied
            // by initPadding with the restored values.
            resetPadding();
            // Bundle.getFloat and getInt return 0 for a missing key; only the direction falls back
            // to its current value.
            mArrowWidth = bundle.getFloat("mArrowWidth");
            mCornersRadius = bundle.getFloat("mCornersRadius");
            mArrowHeight = bundle.getFloat("mArrowHeight");
            mArrowPosition = bundle.getFloat("mArrowPosition");
            mArrowPositionPercent = bundle.getFloat("mArrowPositionPercent");
            
            mBubbleColor = bundle.getInt("mBubbleColor");
            mStrokeWidth = bundle.getFloat("mStrokeWidth");
            mStrokeColor = bundle.getInt("mStrokeColor");
            mArrowDirection = ArrowDirection.fromInt(
                    bundle.getInt("mArrowDirection", mArrowDirection.getValue()));
            initPadding();
            
            // 取出父类的状态信息
            Parcelable instanceState = bundle.getParcelable("instanceState");
            // 恢复父类状态
            super.onRestoreInstanceState(instanceState);
            return;
        }
        // Any state that is not a Bundle goes to super unchanged.
        super.onRestoreInstanceState(state);
    }
}
