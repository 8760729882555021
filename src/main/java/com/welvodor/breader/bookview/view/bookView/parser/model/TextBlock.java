/*
 * A block holding a run of text with its own bold, underline, size change and link state. draw
 * renders it from a copy of the shared paint, with the baseline at the block's y plus height, and
 * adds a selection background and underline just below that baseline. getChar and isEnd let
 * callers test the block's first character against a fixed list of end characters.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.melrevia.common.utils.Tools;

public class TextBlock extends BaseBlock {

    // 文本块
    private String str = "";

    // 是否黑体
    private boolean isBold = false;

    // 是否下划线
    private boolean isUnderline = false;

    // 字体缩放参数
    private float fontSizeChange = 0;

    // 是否为空白字符
    private boolean isBlankSpace = false;

    // 可点击文本的颜色
    private int clickTextColor = 0xff9e9898;
    //标志结束字符
    private char[] endStr = new char[]{'"', '”', ';', '；', '.', '。', '?', '？', '!', '！', '…'};

    public TextBlock() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public BaseBlock cloneBlock() {
        // Copies text, style, link, invert flag, height and gap, but not x, y or width.
        TextBlock newBlock = new TextBlock();
        newBlock.setString(str);
        newBlock.setFontSizeChange(fontSizeChange);
        newBlock.setGravityLine(getGravityLine());
        newBlock.setIsBold(isBold);
        newBlock.setIsUnderline(isUnderline);
        newBlock.setSelectInvert(isSelectInvert);
        newBlock.setIsBlankSpace(isBlankSpace);
        newBlock.setHeight(getHeight());
        newBlock.setUrl(getUrl());
        newBlock.setBlockSpace(getBlockSpace());
        return newBlock;
    }

    public boolean isClick() {
        // Any non-empty url makes the block clickable, and it is then drawn in clickTextColor.
        String url = getUrl();
        return (null != url && url.length() > 0);
    }

    @Override
    public void click() {

    }

    @Override
    public void draw(Canvas canvas, Paint textPaint) {
        Paint p = new Paint(textPaint);
        // 改变字体大小
        if (0 != fontSizeChange) {
            p.setTextSize(p.getTextSize() + fontSizeChange);
        }

        if (isBold) {
            Typeface font = Typeface.create(Typeface.SANS_SERIF,
                    Typeface.BOLD);
            p.setTypeface(font);
        }

        if (isSelectInvert) {
            int preColor = p.getColor();
            p.setColor(selectInvertBgColor);
            // 字体背景色
            canvas.drawRect(getX(), getY(), getX() + getWidth() + blockSpace, getY() + getHeight() + p.getTextSize() / 5, p);
            // The text color is restored so the glyphs are not drawn in the background color.
            p.setColor(preColor);
        }


        if (isUnderline) {// 下划线
            // The underline sits at the same offset below the baseline as the selection
            // background.
            float lineY = getY() + getHeight() + p.getTextSize() / 5;
            p.setStrokeWidth(Tools.dipToPixel(1.5f));
            canvas.drawLine(getX(), lineY, getX() + getWidth() + blockSpace, lineY, p);
        }

        if (isClick()) {// 可点击文本变颜色
            p.setColor(clickTextColor);
        }
        if (null != str && str.length() > 0) {
            String temp = str;
            canvas.drawText(temp, getX(), getY() + getHeight(), p);
        }

    }

    @Override
    public void clean() {
        // After clean, getChar throws and draw skips the text.
        str = null;
        setUrl(null);
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Scans endStr in order and stops at the first entry equal to donstChar, so it returns true
     * only when the first character appears in the list before donstChar. With '.' passed, ';'
     * gives true but '?' gives false, because the scan reaches '.' first.
     */
    public boolean isEnd(char donstChar) {
        for (int i = 0; i < endStr.length; i++) {
            if (donstChar != endStr[i]) {
                if (getChar() == endStr[i]) {
                    return true;
                } else {
                    continue;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否黑体
     **/
    public void setIsBold(boolean isBold) {
        this.isBold = isBold;
    }

    public boolean getIsBold() {
        return isBold;
    }

    /**
     * 是否下划线
     **/
    public void setIsUnderline(boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    public boolean getIsUnderline() {
        return isUnderline;
    }

    /**
     * 改变字符大小
     **/
    public void setFontSizeChange(float change) {
        this.fontSizeChange = change;
    }

    public float getFontSizeChange() {
        return fontSizeChange;
    }

    public char getChar() {
        // Requires a non-empty string; an empty one throws.
        return str.toCharArray()[0];
    }

    public void setChar(char c) {
        str = String.valueOf(c);
    }

    public String getString() {
        return str;
    }

    public void setString(String str) {
        this.str = str;
    }

    public boolean isSelectInvert() {
        return isSelectInvert;
    }

    public void setSelectInvert(boolean invert) {
        this.isSelectInvert = invert;
    }

    public void setIsBlankSpace(boolean isBlankSpace) {
        this.isBlankSpace = isBlankSpace;
    }

    public boolean getIsBlankSpace() {
        return isBlankSpace;
    }

}
