package com.welvodor.breader.bookview.view.bookView.bookmark;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.BookTheme;

/**
 * Pull-down over the page to add or remove a bookmark. showView starts the pull with the page's
 * image; the page follows the finger down and uncovers a ribbon and a hint. Released past the
 * threshold it adds the mark (or deletes the one the page has); the page then slides back and
 * bookMarkEnd is reported.
 */
public class BookMarkView extends View {
    private BookMarkListener listener;
    private Bitmap pageBitmap;
    private boolean hasMark;
    private boolean isShow;
    private float startY;
    private float offsetY;
    private ValueAnimator backAnimator;
    private final int threshold = Tools.dipToPixel(60);
    private final int maxPull = Tools.dipToPixel(120);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BookMarkView(Context context) {
        this(context, null);
    }

    public BookMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(Tools.dipToPixel(14));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(BookMarkListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Starts a pull at the finger's y with the current page image.
     */
    public void showView(Bitmap page, boolean hasMark, float y) {
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        this.pageBitmap = page;
        this.hasMark = hasMark;
        this.startY = y;
        this.offsetY = 0;
        this.isShow = true;
        setVisibility(View.VISIBLE);
        invalidate();
    }

    public boolean mTouchEvent(MotionEvent event) {
        if (!isShow) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                offsetY = Math.max(0, Math.min(maxPull, event.getY() - startY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getAction() == MotionEvent.ACTION_UP && offsetY >= threshold && listener != null) {
                    if (hasMark) {
                        listener.deleteBookMark();
                    } else {
                        listener.addBookMark();
                    }
                }
                slideBack();
                return true;
            default:
                return true;
        }
    }

    private void slideBack() {
        backAnimator = ValueAnimator.ofFloat(offsetY, 0);
        backAnimator.setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        backAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide();
                if (listener != null) {
                    listener.bookMarkEnd();
                }
            }
        });
        backAnimator.start();
    }

    private void hide() {
        isShow = false;
        pageBitmap = null;
        offsetY = 0;
        setVisibility(View.GONE);
    }

    public void closeView() {
        if (backAnimator != null) {
            backAnimator.removeAllListeners();
            backAnimator.cancel();
            backAnimator = null;
        }
        hide();
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isShow) {
            return;
        }
        int bg = BookTheme.getBgColor();
        canvas.drawColor(bg);
        int fontColor = BookTheme.getFontColor();
        textPaint.setColor(fontColor);
        boolean release = offsetY >= threshold;
        int hint;
        if (hasMark) {
            hint = release ? R.string.reader_bookmark_release_delete : R.string.reader_bookmark_pull_delete;
        } else {
            hint = release ? R.string.reader_bookmark_release_add : R.string.reader_bookmark_pull_add;
        }
        canvas.drawText(getResources().getString(hint), getWidth() / 2f, offsetY / 2 + textPaint.getTextSize() / 2, textPaint);

        // the ribbon: red while the page keeps or gets a mark, grey while it loses it
        boolean marked = hasMark != release;
        markPaint.setColor(marked ? 0xFFE0523E : 0xFF9E9E9E);
        float right = getWidth() - Tools.dipToPixel(24);
        float left = right - Tools.dipToPixel(16);
        float bottom = Math.min(offsetY, Tools.dipToPixel(36));
        Path path = new Path();
        path.moveTo(left, 0);
        path.lineTo(right, 0);
        path.lineTo(right, bottom);
        path.lineTo((left + right) / 2, Math.max(0, bottom - Tools.dipToPixel(6)));
        path.lineTo(left, bottom);
        path.close();
        canvas.drawPath(path, markPaint);

        if (pageBitmap != null && !pageBitmap.isRecycled()) {
            canvas.drawBitmap(pageBitmap, 0, offsetY, null);
        }
    }
}
