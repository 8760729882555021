package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * The ad page over the book: a horizontal swipe across it takes the touch from its children and,
 * when long enough, tells the listener which way the page was turned (right = back, as in the reader).
 */
public class MoveInterceptRelativeLayout extends RelativeLayout {

    private final int mTouchSlop;
    private float mDownX;
    private TouchListener mTouchListener;

    public MoveInterceptRelativeLayout(Context context) {
        this(context, null);
    }

    public MoveInterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            return false;
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && mTouchListener != null) {
                    mTouchListener.onOut(dx > 0);
                }
                return true;
            default:
                return true;
        }
    }

    public interface TouchListener {
        void onOut(boolean isBack);
    }
}
