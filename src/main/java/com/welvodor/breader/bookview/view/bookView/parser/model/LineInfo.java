/*
 * Holds one laid-out row of blocks and positions them. Layout code fills the line with blocks and
 * sets its width, content width, margin, start point, gap, alignment and paragraph flags. It then
 * calls lineComposing, which picks the gap between blocks from the alignment and writes x, y,
 * height and gap into each block. resetY later moves every block to a new line y without redoing
 * the horizontal layout. The draw methods hand the canvas to each block in list order.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class LineInfo {
    /**
     * Alignment codes read by lineComposing; the line starts as ALIGN_FULL, and any other value
     * leaves the gap at its default and x unchanged.
     */
    public static final int ALIGN_FULL = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_CENT = 3;
    // 是否为空行
    private boolean isBlankSpaceLine = false;
    // 是否为段落的第一行
    private boolean isFirstLine = false;
    // 是否为段落的最后一行
    private boolean isEndLine = false;
    // 整行的左边距
    private float marginLeft = 0;
    // 整行的高度
    private float lineHeight = 0;
    // 整行的宽度
    private float lineWidth = 0;
    // 文本块的宽度
    private float conWidth = 0;
    // 文本块的高度
    private float conHeight = 0;
    // 起始位置的x坐标
    private float x = 0;
    // 起始位置的y坐标
    private float y = 0;
    /**
     * Gap placed after each block; lineComposing resets it from defaultBlockSpace on every call
     * and then may shrink or widen it.
     */
    private float blockSpace = 0;
    /**
     * Preferred gap from setLineSpace; under full alignment it also caps the gap on the last line
     * of a paragraph.
     */
    private float defaultBlockSpace = 0;
    // 偏移位置
    private int offsetLen = 0;
    // 对齐方式
    private int alignType = ALIGN_FULL;
    // 数据
    private ArrayList<BaseBlock> list = new ArrayList<BaseBlock>();

    public LineInfo() {
    }

    public void setOffsetLen(int len) {
        offsetLen = len;
    }

    public int getOffsetLen() {
        return offsetLen;
    }

    public void setIsBlankSpaceLine(boolean isBlankSpace) {
        isBlankSpaceLine = isBlankSpace;
    }

    public boolean getIsBlankSpaceLine() {
        return isBlankSpaceLine;
    }

    public void setIsFirstLine(boolean isFstLine) {
        isFirstLine = isFstLine;
    }

    public boolean getIsFirstLine() {
        return isFirstLine;
    }

    public void setIsEndLine(boolean isEndLine) {
        this.isEndLine = isEndLine;
    }

    public boolean getIsEndLine() {
        return isEndLine;
    }

    public void setAlign(int type) {
        alignType = type;
    }

    public int getAlign() {
        return alignType;
    }

    public void setLineSpace(float space) {
        blockSpace = space;
        defaultBlockSpace = blockSpace;
    }

    public float getLinSpace() {
        return blockSpace;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setConWidth(float width) {
        conWidth = width;
    }

    public float getConWidth() {
        return conWidth;
    }

    public float getConHeight() {
        return conHeight;
    }

    public void setConHeight(float heigth) {
        conHeight = heigth;
    }

    public void setStartX(float x) {
        this.x = x;
    }

    public float getStartX() {
        return x;
    }

    public void setStartY(float y) {
        this.y = y;
    }

    public float getStartY() {
        return y;
    }

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public void addList(BaseBlock block) {
        list.add(block);
    }

    /**
     * 删除
     **/
    public void removeList(int index) {
        // Indexes at or past the end are ignored rather than thrown.
        if (list != null && index < list.size()) {
            list.remove(index);
        }
    }

    public ArrayList<BaseBlock> getList() {
        return list;
    }

    public BaseBlock getBlock(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    /**
     * 每行元素紧凑
     **/
    public void lineComposing() {
        // Blank lines are left as they are. x is shifted in place, so the start x must be set
        // again before each call or the line moves by the alignment offset a second time.
        if (!isBlankSpaceLine) {
            float sumWidth = conWidth + marginLeft;
            int num = this.size();
            // Starting from the preferred gap keeps a gap squeezed by an earlier call from
            // carrying over.
            blockSpace = defaultBlockSpace;
            switch (alignType) {
                case ALIGN_LEFT:
                    // Left: if content plus margin already fill the line, the blocks touch.
                    // Otherwise the default gap is kept unless it would overflow, and then the
                    // free width is split. For example, width 300, content 280, 5 blocks and
                    // default 6 give 304 > 300, so the gap becomes 20/4 = 5.
                    if (sumWidth >= lineWidth) {
                        blockSpace = 0;
                    } else if (num - 1 > 0) {
                        if (defaultBlockSpace * (num - 1) + sumWidth > lineWidth) {
                            blockSpace = (lineWidth - sumWidth) / (num - 1);
                        }
                    }
                    x += marginLeft;
                    break;
                case ALIGN_RIGHT:
                    if (num - 1 > 0) {
                        if (defaultBlockSpace * (num - 1) + sumWidth > lineWidth) {
                            blockSpace = (lineWidth - sumWidth) / (num - 1);
                        }
                    }
                    // Right and centre shrink the gap the same way, with marginLeft counting only
                    // toward the overflow test. Right places the run so it ends at x + lineWidth:
                    // x 0, width 300, content 200, 3 blocks with gap 5 gives x = 300 - 210 = 90.
                    x = x + lineWidth - (conWidth + blockSpace * (num - 1));
                    break;
                case ALIGN_CENT:
                    if (num - 1 > 0) {
                        if (defaultBlockSpace * (num - 1) + sumWidth > lineWidth) {
                            blockSpace = (lineWidth - sumWidth) / (num - 1);
                        }
                    }
                    // Centre moves x by half the free width; with the same numbers x = 45.
                    x = x + (lineWidth - (conWidth + blockSpace * (num - 1))) / 2;
                    break;
                case ALIGN_FULL:
                    // Full spreads all free width over the num-1 gaps: width 300, content 270 and
                    // 4 blocks give a gap of 10. On a paragraph's last line the gap is capped at
                    // the default, so a short final line is not stretched.
                    if (sumWidth >= lineWidth) {
                        blockSpace = 0;
                    } else if (num - 1 > 0) {
                        blockSpace = (lineWidth - sumWidth) / (num - 1);
                        if (isEndLine && blockSpace > defaultBlockSpace) {
                            blockSpace = defaultBlockSpace;
                        }
                    }
                    x += marginLeft;
                    break;
                default:
                    break;
            }

            float tmpX = x;
            // Blocks are placed left to right, each taking the line's y and content height; the
            // next x is the current x plus this block's width plus the gap.
            for (int i = 0; i < num; i++) {
                LineInfo tmpLine = this;
                tmpLine.getBlock(i).setHeight(conHeight);
                BaseBlock tmpBlock = tmpLine.getBlock(i);
                tmpBlock.setY(y);
                tmpBlock.setX(tmpX);
                tmpBlock.setBlockSpace(blockSpace);
                tmpX += tmpBlock.getWidth() + blockSpace;
                tmpLine.list.set(i, tmpBlock);
            }
        }
    }

    /**
     * Copies the line's current y into every block and leaves x untouched, for a line moved
     * vertically after composing.
     */
    public void resetY() {
        int size = size();
        for (int i = 0; i < size; i++) {
            BaseBlock tmpBlock = this.getBlock(i);
            tmpBlock.setY(y);
            list.set(i, tmpBlock);
        }
    }

    /**
     * 画行
     **/
    public void draw(Canvas canvas, Paint textPain) {
        int size = this.size();
        for (int i = 0; i < size; i++) {
            BaseBlock tmpBlock = this.getBlock(i);
            tmpBlock.draw(canvas, textPain);
        }
    }

    /**
     * 反色画行
     **/
    public void draw(Canvas canvas, Paint textPain, boolean isSelectInvert) {
        // The invert flag is written into each block before drawing, so it stays on the blocks and
        // also applies to later plain draw calls.
        int size = this.size();
        for (int i = 0; i < size; i++) {
            BaseBlock tmpBlock = this.getBlock(i);
            tmpBlock.setSelectInvert(isSelectInvert);
            tmpBlock.draw(canvas, textPain);
        }
    }

    /**
     * Joins the text of the leading TextBlocks and stops at the first null or non-text block, so
     * text after an image or button is not included.
     */
    public String toString() {
        String line = "";
        int size = this.size();
        for (int i = 0; i < size; i++) {
            BaseBlock tmpBlock = this.getBlock(i);
            if (tmpBlock != null) {
                if (tmpBlock instanceof TextBlock) {
                    TextBlock textBlock = (TextBlock) tmpBlock;
                    line = line + textBlock.getString();
                } else {
                    break;
                }
            } else {
                break;
            }

        }
        return line;
    }

    /**
     * Releases each block's data through its own clean; the blocks stay in the list.
     */
    public void clean() {
        int size = this.size();
        for (int i = 0; i < size; i++) {
            BaseBlock tmpBlock = this.getBlock(i);
            tmpBlock.clean();
        }
    }

}
