package com.tornevan.lib.ui.widget.bubble;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 气泡背景: a rounded rectangle with an arrow on one side, filled with the bubble colour and, for a
 * stroke width above 0, outlined in the stroke colour. The arrow starts arrowPosition along its side
 * (x for top/bottom arrows, y for left/right ones); left/right arrows stick out arrowWidth and span
 * arrowHeight, top/bottom arrows stick out arrowHeight and span arrowWidth.
 */
public class Bubble extends Drawable {

    private final Path mPath = new Path();
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mStrokeWidth;

    public Bubble(RectF rect, float arrowWidth, float cornersRadius, float arrowHeight, float arrowPosition,
                  float strokeWidth, int strokeColor, int bubbleColor, ArrowDirection arrowDirection) {
        mStrokeWidth = strokeWidth;
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(bubbleColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(strokeColor);
        if (strokeWidth > 0) {
            mStrokePaint.setStrokeWidth(strokeWidth);
        }
        float inset = strokeWidth > 0 ? strokeWidth / 2f : 0f;
        RectF body = new RectF(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
        switch (arrowDirection) {
            case LEFT:
            case LEFT_CENTER:
                body.left += arrowWidth;
                break;
            case RIGHT:
            case RIGHT_CENTER:
                body.right -= arrowWidth;
                break;
            case TOP:
            case TOP_CENTER:
            case TOP_RIGHT:
                body.top += arrowHeight;
                break;
            default:
                body.bottom -= arrowHeight;
                break;
        }
        mPath.addRoundRect(body, cornersRadius, cornersRadius, Path.Direction.CW);
        Path arrow = new Path();
        switch (arrowDirection) {
            case LEFT:
            case LEFT_CENTER:
                arrow.moveTo(body.left, rect.top + arrowPosition);
                arrow.lineTo(body.left - arrowWidth, rect.top + arrowPosition + arrowHeight / 2f);
                arrow.lineTo(body.left, rect.top + arrowPosition + arrowHeight);
                break;
            case RIGHT:
            case RIGHT_CENTER:
                arrow.moveTo(body.right, rect.top + arrowPosition);
                arrow.lineTo(body.right + arrowWidth, rect.top + arrowPosition + arrowHeight / 2f);
                arrow.lineTo(body.right, rect.top + arrowPosition + arrowHeight);
                break;
            case TOP:
            case TOP_CENTER:
            case TOP_RIGHT:
                arrow.moveTo(rect.left + arrowPosition, body.top);
                arrow.lineTo(rect.left + arrowPosition + arrowWidth / 2f, body.top - arrowHeight);
                arrow.lineTo(rect.left + arrowPosition + arrowWidth, body.top);
                break;
            default:
                arrow.moveTo(rect.left + arrowPosition, body.bottom);
                arrow.lineTo(rect.left + arrowPosition + arrowWidth / 2f, body.bottom + arrowHeight);
                arrow.lineTo(rect.left + arrowPosition + arrowWidth, body.bottom);
                break;
        }
        arrow.close();
        mPath.op(arrow, Path.Op.UNION);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mFillPaint);
        if (mStrokeWidth > 0) {
            canvas.drawPath(mPath, mStrokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mFillPaint.setAlpha(alpha);
        mStrokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mFillPaint.setColorFilter(colorFilter);
        mStrokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
