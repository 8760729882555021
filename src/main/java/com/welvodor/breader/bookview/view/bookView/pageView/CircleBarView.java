package com.welvodor.breader.bookview.view.bookView.pageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;

/**
 * The reading-task coin ring: the arc shows how far the current chapter has been read (0..100).
 * Disabled (the task gives no coins for this chapter) it is drawn grey and keeps no progress.
 */
public class CircleBarView extends View {
    private float progress = 0;
    private boolean disable = false;
    private int trackColor;
    private int progressColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Tools.dipToPixel(3));
        setThemeChanged(false, 1);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public float getProgress() {
        return progress;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
        invalidate();
    }

    /**
     * Night uses the night colours, day the colours of the theme (1..7).
     */
    public void setThemeChanged(boolean isNight, int themeIndex) {
        Context context = getContext();
        if (isNight) {
            trackColor = ContextCompat.getColor(context, R.color.fillColorNight);
            progressColor = ContextCompat.getColor(context, R.color.fillProgressColorNight);
        } else {
            int[] fill = {R.color.theme1FillColorDay, R.color.theme2FillColorDay, R.color.theme3FillColorDay,
                    R.color.theme4FillColorDay, R.color.theme5FillColorDay, R.color.theme6FillColorDay, R.color.theme7FillColorDay};
            int[] fillProgress = {R.color.theme1FillProgressColorDay, R.color.theme2FillProgressColorDay,
                    R.color.theme3FillProgressColorDay, R.color.theme4FillProgressColorDay, R.color.theme5FillProgressColorDay,
                    R.color.theme6FillProgressColorDay, R.color.theme7FillProgressColorDay};
            int index = themeIndex >= 1 && themeIndex <= 7 ? themeIndex - 1 : 0;
            trackColor = ContextCompat.getColor(context, fill[index]);
            progressColor = ContextCompat.getColor(context, fillProgress[index]);
        }
        invalidate();
    }

    public void closeView() {
        progress = 0;
        setOnClickListener(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(disable ? 0xFFBDBDBD : trackColor);
        canvas.drawArc(arcRect, 0, 360, false, paint);
        if (!disable && progress > 0) {
            paint.setColor(progressColor);
            canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, paint);
        }
    }
}
