/*
 * Holds one screen page of a book: its laid-out lines, the chapter it belongs to and how many
 * characters of that chapter it covers. The chapter offset plus screenOffsetLen gives the page's
 * end, which drives the chapter-end test; the reading percentage comes from the chapter offset
 * alone. Touch events on the page are matched against the first block of each line and turned into
 * callbacks for ad, chapter-end, reward and VIP blocks. releaseMemory and close empty the page,
 * and close must be the last call because content becomes null.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.view.bookView.BookViewManager;
import com.welvodor.breader.commonlib.advertisement.model.ADClickEvent;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScreenInfo {
    private String bookID;
    // 章节
    private ChapterInfo chapterInfo = null;
    // 数据
    private ArrayList<LineInfo> content;
    public boolean isShowCoverImg;
    //本屏偏移长度
    private int screenOffsetLen = 0;

    /**
     * Formats the percentage with two decimals.
     */
    private DecimalFormat mFormat;
    private String bookName;

    //是否有书签
    private boolean isHaveBookMarker = false;

    //内饰广告
    private boolean showAd;
    private CachedAd cachedAd;

    public void setIsHaveBookMarker(boolean isHaveBookMarker) {
        this.isHaveBookMarker = isHaveBookMarker;
    }

    public boolean getIsHaveBookMarker() {
        return isHaveBookMarker;
    }

    public ScreenInfo(String bookID, String bookName) {
        this.bookID = bookID;
        this.bookName = bookName;
        mFormat = new DecimalFormat("0.00");
        content = new ArrayList<LineInfo>();
    }

    public String getBookName() {
        return bookName;
    }

    public void setChapterInfo(ChapterInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public ChapterInfo getChapter() {
        return this.chapterInfo;
    }

    public void setScreenLen(int len) {
        this.screenOffsetLen = len;
    }

    public int getScreenLen() {
        return screenOffsetLen;
    }

    /**
     * The page ends the chapter when its start offset plus its length reaches the chapter size;
     * offset 900, length 100 and size 1000 give true. chapterInfo must be set.
     */
    public boolean isChapterEnd() {
        int len = chapterInfo.getSize();
        int beginOffset = chapterInfo.getChapterOffset();
        if ((beginOffset + screenOffsetLen) >= len) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The page is at the chapter start only when it begins at offset 0.
     */
    public boolean isChapterStart() {
        int beginOffset = chapterInfo.getChapterOffset();
        return 0 == beginOffset;
    }


    /**
     * 行数，不计末尾的空行
     **/
    public int size() {
        // Trailing null lines are not counted, so lines [a, b, null] give 2; a null line in the
        // middle still counts.
        int sum = 0;
        for (int i = content.size() - 1; i >= 0; i--) {
            LineInfo tmpLine = content.get(i);
            if (tmpLine != null) {
                sum = i + 1;
                break;
            }
        }
        return sum;
    }

    /**
     * 修改某一行
     **/
    public void changeContent(int index, LineInfo lineInfo) {
        // Replaces a line in place; the index must be inside the list, including any trailing null
        // lines.
        content.set(index, lineInfo);
    }

    /**
     * 往末尾添加一行
     **/
    public void addContent(LineInfo line) {
        content.add(line);
    }

    public LineInfo getContent(int index) {
        // Indexes past the last non-null line return null, as do negative ones, instead of
        // throwing.
        if (index >= size() || index < 0) {
            return null;
        } else {
            return content.get(index);
        }
    }

    public int getStartOffset() {
        return chapterInfo.getChapterOffset();
    }

    /**
     * End offset is the chapter offset plus this page's length.
     */
    public int getEndOffset() {
        return chapterInfo.getChapterOffset() + screenOffsetLen;
    }

    public void releaseMemory() {
        // Each line's blocks are cleaned before the list is emptied.
        for (int i = 0; i < content.size(); i++) {
            LineInfo line = content.get(i);
            line.clean();
        }
        content.clear();
    }

    public String getPercent() {
        try {
            int size = chapterInfo.getSize();
            int chapterOffset = chapterInfo.getChapterOffset();
            // Percentage of chapter offset over chapter size, 0 for a size of 0, clamped to 0–100;
            // offset 250 of 1000 gives "25.00%".
            float temp = size > 0 ? (float) (chapterOffset * 100) / size : 0;
            if (temp > 100f) {
                temp = 100f;
            } else if (temp < 0) {
                temp = 0f;
            }
            return mFormat.format(Double.valueOf(temp)) + "%";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public int getPercentInt() {
        int percent = 0;
        try {
            int size = chapterInfo.getSize();
            int chapterOffset = chapterInfo.getChapterOffset();
            float temp = size > 0 ? (float) (chapterOffset * 100) / size : 0;
            if (temp > 100f) {
                percent = 100;
            } else if (temp < 0) {
                percent = 0;
            } else {
                // Truncates, so 25.99 becomes 25; on failure the result stays 0.
                percent = (int) temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    public String toString() {
        // Debug listing with each line prefixed by its index, followed by the total block count of
        // all lines.
        StringBuffer sBuff = new StringBuffer();
        int sum = 0;
        for (int i = 0; i < content.size(); i++) {
            LineInfo line = content.get(i);
            sBuff.append(i + "行----");
            // A null line is caught here, so its row stays empty and adds nothing to the count.
            try {
                sum += line.size();
                sBuff.append(line.toString());
            } catch (Exception e) {

            }

            sBuff.append("----\n");
        }
        sBuff.append("总字数=" + sum);
        return sBuff.toString();
    }


    /**
     * After this, content is null and most methods throw.
     */
    public void close() {
        mFormat = null;
        if (content != null) {
            content.clear();
            content = null;
        }
    }

    public boolean isShowAd() {
        // Needs the flag, a chapter and a chapter offset above 0, so a page at the chapter start
        // never reports an ad.
        return showAd && getChapter() != null && getChapter().getChapterOffset() > 0;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public boolean onBaseBlockTouchEvent(MotionEvent event, ViewGroup chapterBottomLayout, BookViewManager.CloseAdCallback closeAdCallback) {
        // The last touch y is recorded for the ad code before any filtering, so every action
        // updates it, including moves.
        CachedNativeAd.setLastTouchPositionY(event.getY());
        float x = event.getX();
        float y = event.getY();
        boolean res = false;
        ADClickEvent adClickEvent = new ADClickEvent();

        // Only down and up go on to the block scan. For up, the start point is also set to the up
        // position, since each call makes a new event object.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                adClickEvent.startX = event.getX();
                adClickEvent.startY = event.getY();
                break;
            }

            case MotionEvent.ACTION_UP: {
                adClickEvent.endX = event.getX();
                adClickEvent.endY = event.getY();

                adClickEvent.startX = event.getX();
                adClickEvent.startY = event.getY();
                break;
            }

            default:
                return false;
        }


        // The scan runs for both down and up. Only the first block of each non-empty line is
        // hit-tested, and the loop continues after a hit, so res is true if any handled block was
        // hit.
        for (LineInfo curLineInfo : content) {
            if (curLineInfo == null || curLineInfo.getList().size() <= 0)
                continue;

            BaseBlock block = curLineInfo.getList().get(0);
            if (block != null && block.isInRegion(x, y)) {
                if (block instanceof ImgADBlock) {
                    ImgADBlock imgBlock = (ImgADBlock) block;
                    // A hit on the ad's close area closes the ad only once the app config check is
                    // done. Elsewhere, the click event is stored on the layout under tag key -1
                    // before the ad handles the click.
                    if (closeAdCallback != null && imgBlock.isInCloseRegion(x, y)) {
                        if (BKAppConfigManager.getInstance().isCheckCompleted()) {
                            closeAdCallback.closeAd();
                        }
                    } else {
                        chapterBottomLayout.setTag(-1, adClickEvent);
                        imgBlock.onAdClick(chapterBottomLayout, x, y);
                    }
                    res = true;
                }
                if (block instanceof BookDetailsBlock) {
                    BookDetailsBlock detailsBlock = (BookDetailsBlock) block;
                    // A details block decides the result itself and ends the scan.
                    return detailsBlock.onClick(x, y);
                }
                if (block instanceof ChapterEndBtnBlock) {
                    // Without a callback the hit is still consumed but nothing happens. With one,
                    // the next chapter number is requested and a click statistic is sent with the
                    // button's version label.
                    if (closeAdCallback != null) {
                        ChapterEndBtnBlock chapterEndBtnBlock = (ChapterEndBtnBlock) block;
                        closeAdCallback.chapterEndBtnClick(chapterEndBtnBlock.getChapterInfo().getChapterNum() + 1);
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "旧版");
                        BKMobclickAgent.onEvent(ApplicationData.globalContext,
                                "BOOK_VIEW_FREE_AD_BTN_CLICK", map);
                    }
                    res = true;
                }

                if (block instanceof NewChapterEndBtnBlock) {
                    if (closeAdCallback != null) {
                        NewChapterEndBtnBlock newChapterEndBtnBlock = (NewChapterEndBtnBlock) block;
                        closeAdCallback.chapterEndBtnClick(newChapterEndBtnBlock.getChapterInfo().getChapterNum() + 1);
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "新版");
                        BKMobclickAgent.onEvent(ApplicationData.globalContext,
                                "BOOK_VIEW_FREE_AD_BTN_CLICK", map);
                    }
                    res = true;
                }

                if (block instanceof AuthorRewardBtnBlock) {
                    if (closeAdCallback != null) {
                        // A finished reward task only shows a toast; otherwise the ad type state
                        // chooses between the inset ad and the reward ad.
                        if (((AuthorRewardBtnBlock) block).getChapterEndTaskFinishState()) {
                            Tools.showToast("您已领取奖励，请勿重复点击");
                        } else {
                            if (((AuthorRewardBtnBlock) block).getAdTypeState()) {
                                closeAdCallback.showAuthorInsetAd();
                            } else {
                                closeAdCallback.showAuthorRewardAd();
                            }
                        }
                    }
                    res = true;
                }
                if (block instanceof ChapterEndOpenVipBtnBlock) {
                    if (closeAdCallback != null) {
                        closeAdCallback.showChapterEndOpenVip();
                    }
                    res = true;
                }
            }
        }
        return res;
    }

}
