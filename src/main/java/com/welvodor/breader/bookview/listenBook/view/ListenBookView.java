package com.welvodor.breader.bookview.listenBook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.welvodor.breader.bookview.view.bookView.pageView.BookPaint;
import com.welvodor.breader.bookview.view.bookView.parser.model.BaseBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.LineInfo;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.bookview.view.menuView.BookTheme;

/**
 * The page being read aloud, over the reader: its lines, with the line the voice is at marked.
 */
public class ListenBookView extends View {
    private final BookPaint bookPaint;
    private ScreenInfo screenInfo;
    private int listenChar = -1;

    public ListenBookView(Context context) {
        this(context, null);
    }

    public ListenBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bookPaint = new BookPaint(context);
    }

    public void renderListenContent(ScreenInfo screenInfo) {
        this.screenInfo = screenInfo;
        this.listenChar = -1;
        invalidate();
    }

    public void updateListenPosition(int maxChar, int listenChar) {
        this.listenChar = maxChar > 0 ? listenChar : -1;
        invalidate();
    }

    /**
     * isListening: the voice runs, so the line being spoken is marked.
     */
    public void setFontLine(float fontScale, float lineScale, boolean isListening) {
        bookPaint.setFontLine(fontScale, lineScale);
        if (!isListening) {
            listenChar = -1;
        }
        invalidate();
    }

    /**
     * The reader's theme: progress (battery) colour, font colour, background colour and image, and
     * the theme's index.
     */
    public void setTheme(int batteryColor, int fontColor, int bgColor, int bgId, int themeIndex) {
        bookPaint.setTheme(batteryColor, fontColor, bgColor, bgId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (screenInfo == null) {
            return;
        }
        int mark = BookTheme.selectColor[BookTheme.isNightMode() ? 0 : 1];
        int passed = 0;
        for (int i = 0; i < screenInfo.size(); i++) {
            LineInfo line = screenInfo.getContent(i);
            if (line == null) {
                continue;
            }
            int length = line.toString().length();
            boolean spoken = listenChar >= passed && listenChar < passed + length;
            if (spoken) {
                for (int j = 0; j < line.size(); j++) {
                    BaseBlock block = line.getBlock(j);
                    block.setSelectInvertBgColor(mark);
                }
            }
            line.draw(canvas, bookPaint.bodyPaint, spoken);
            passed += length;
        }
    }
}
