package com.welvodor.breader.bookview.view.coinDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar under the coin text: the fill colour as track, the progress colour up to the
 * progress (0..100).
 */
public class RoundRectProgressBar extends View {
    private int progress = 0;
    private int fillColor = 0xFFE1D5BC;
    private int fillProgressColor = 0xFFE1B38C;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundRectProgressBar(Context context) {
        this(context, null);
    }

    public RoundRectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setFillProgressColor(int color) {
        this.fillProgressColor = color;
    }

    public void setPostInvalidate() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            rect.right = getWidth() * progress / 100f;
            paint.setColor(fillProgressColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
