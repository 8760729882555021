/*
 * Groups the blocks of one paragraph for drawing and text extraction, with no layout of its own.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class ParagraphInfo {
    private ArrayList<BaseBlock> list = new ArrayList<BaseBlock>();

    public ParagraphInfo() {
    }

    public ArrayList<BaseBlock> getList() {
        return list;
    }

    public void addList(BaseBlock block) {
        this.list.add(block);
    }

    /**
     * The invert flag and background color are set on every block before it is drawn, so both stay
     * on the blocks afterwards.
     */
    public void draw(Canvas canvas, Paint textPain, boolean isSelectInvert, int selectInvertBgColor) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            BaseBlock tmpBlock = list.get(i);
            tmpBlock.setSelectInvert(isSelectInvert);
            tmpBlock.setSelectInvertBgColor(selectInvertBgColor);
            tmpBlock.draw(canvas, textPain);
        }
    }

    /**
     * Non-text blocks are skipped, but a null block ends the text at that point.
     */
    public String toString() {
        String line = "";
        for (int i = 0; i < list.size(); i++) {
            BaseBlock block = list.get(i);
            if (block != null) {
                if (block instanceof TextBlock) {
                    TextBlock textBlock = (TextBlock) block;
                    line += textBlock.getString();
                }
            } else {
                break;
            }
        }
        return line;
    }

}
