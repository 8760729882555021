/*
 * Lays out book text into screen pages and keeps a three-page window (previous, current and next)
 * around the reading position held in chapterInfo. flushScreen rebuilds all three pages, while
 * composePre and composeNext shift the window by one page and compose only the new neighbour.
 * Pages come from composeForward, which fills downward from an offset, or composePre(ChapterInfo),
 * which finds the page ending at an offset. Both pull lines from getNextLine, which walks the
 * shared Buffer cursor. Cover and chapter-end rows are views rendered into bitmaps, and every
 * composition writes title size and start Y back into BookPaint.
 */
package com.welvodor.breader.bookview.view.bookView.parser.compose;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.bookview.view.adapter.BookViewCoverTagItemAdapter;
import com.welvodor.breader.bookview.view.bookView.pageView.BookPaint;
import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.bookview.view.bookView.parser.buffer.Buffer;
import com.welvodor.breader.bookview.view.bookView.parser.exception.ComposeException;
import com.welvodor.breader.bookview.view.bookView.parser.model.AuthorRewardBtnBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.BaseBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.BookDetailsBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.ChapterEndAdBtnBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.ChapterEndBtnBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.ChapterEndOpenVipBtnBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.ChapterInfoBuffer;
import com.welvodor.breader.bookview.view.bookView.parser.model.ImgADBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.LineInfo;
import com.welvodor.breader.bookview.view.bookView.parser.model.NewChapterEndBtnBlock;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.bookview.view.bookView.parser.model.TextBlock;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.bookview.view.menuView.MenuViewManager;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookViewOpenVipEvent;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.view.BKFlexboxLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Compose {

    /**
     * The three composed pages of the window. composeNext moves cur into pre and next into cur,
     * composePre moves them the other way, and flushScreen replaces all three. pre and next stay
     * null when there is no neighbouring chapter in the buffer or when composing them failed.
     */
    private ScreenInfo curScreenInfo;
    private ScreenInfo preScreenInfo;
    private ScreenInfo nextScreenInfo;

    /**
     * Source of text blocks for every chapter. Its single cursor (the vernier) is set by
     * setVernier before each page is composed and advanced by getNextLine. Composition calls
     * therefore must not interleave, and the composing methods all run under this object's lock.
     */
    private Buffer buffer;
    /**
     * Layout metrics: start X/Y, paint width and height, line and paragraph spacing, font sizes.
     * Composition writes topFontSize and the current start Y back into it, so after a flush it
     * holds the values of whichever page was composed last.
     */
    private BookPaint bookpaint;

    private String bookID;
    private String bookName = "";
    /**
     * Current reading position. The setters write into this instance. flushScreen, composePre and
     * composeNext replace it with a clone of the current page's chapter info, so it follows the
     * first character actually shown.
     */
    private ChapterInfo chapterInfo = null;

    //禁止作为行的第一个标点
    private char lineStartProChar[] = {'、','，','。','.','；',';','：',':','？','?','！','!','）',')','”','"','-','】',']','}','’'};
    //禁止做为行的最后一个标点符号
    private char lineEndProChar[] = {'(','（','“','"','【','[','{','‘'};

    /**
     * Character codes compared against TextBlock chars in getNextLine. Carriage returns and tabs
     * are dropped everywhere, the two spaces only at the start of a line. The line feed ends a
     * paragraph, and the hyphen is inserted when an English word is split across lines.
     */
    private char ch_SpaceC = 0x3000;// 中文空格
    private char ch_Space_E = 0x20;// 英文空格
    private char ch_Enter = 0x0a;// 换行符
    private char ch_Table = 0x09;// 制表符
    private char ch_NewLine = 0x0D; //回车符
    private char ch_Link = 0x2D; //连接两个英文字母的横线
    /**
     * Host callbacks that supply the book-detail data and cover, the VIP state and the per-chapter
     * open-VIP flag. flushScreen also passes the bottom-ad visibility decision back through it.
     */
    private ComposeCallback composeCallback;
    /**
     * Held weakly. Every bitmap-rendering helper checks it first and returns null once the
     * activity is gone. Its application context is used to inflate the offscreen layouts.
     */
    private WeakReference<Activity> mActivityWeakReference;
    /**
     * Last rendered author-reward or book-detail bitmap and last chapter-end ad bitmap. They are
     * kept in fields so that recycledBitMap can free them.
     */
    private Bitmap mAuthorRewardBitmap;
    private Bitmap mChapterEndBitmap;

    /**
     * Set to true once composeForward has emitted the book-detail cover for chapter 1 offset 0, so
     * later compositions of that offset produce text instead. compsePreScreen clears it so the
     * cover can appear again as the page before the first text page.
     */
    public boolean isShowComposeForward = false;

    /**
     * Starts with an empty ChapterInfo so the chapter setters can be called before any flush. The
     * buffer and the BookPaint must be set through their setters before flushScreen or any paging
     * call, because composition reads both without checking them.
     */
    public Compose(ComposeCallback composeCallback, WeakReference<Activity> activityWeakReference){
        this.chapterInfo = new ChapterInfo();
        this.mActivityWeakReference =  activityWeakReference;
        this.composeCallback = composeCallback;
    }

    public void setBookInfo(String bookID, String bookName){
        this.bookID = bookID;
        this.bookName = bookName;
    }

    public void setBookID(String bookID){
        this.bookID = bookID;
    }

    public String getBookID(){
        return this.bookID;
    }


    public void setBookName(String bookName){
        this.bookName = bookName;
    }


    public String getBookName(){
        return this.bookName;
    }

    /**
     * Sets all three position fields on the current chapterInfo. They take effect on the next
     * flushScreen.
     */
    public void setChapterInfo(String chapterId, int chapterNum, int chapterOffset){
        setChapterID(chapterId);
        setChapterNum(chapterNum);
        setChapterOffset(chapterOffset);
    }

    /**
     * Replaces the position with a fresh, empty ChapterInfo. Pages that are already composed are
     * left as they are.
     */
    public void resetChapterInfo()
    {
        this.chapterInfo = null;
        this.chapterInfo =  new ChapterInfo();
    }

    public ChapterInfo getChapterInfo(){
        return this.chapterInfo;
    }

    public void setChapterID(String chapterId){
        this.chapterInfo.setChapterId(chapterId);
    }

    public String getChapterID(){
        return this.chapterInfo.getChapterId();
    }

    public void setChapterNum(int chapterNum){
        this.chapterInfo.setChapterNum(chapterNum);
    }

    public int getChapterNum(){
        return this.chapterInfo.getChapterNum();
    }

    public int getChapterOffset(){
        return this.chapterInfo.getChapterOffset();
    }

    public void setChapterOffset(int chapterOffset){
        this.chapterInfo.setChapterOffset(chapterOffset);
    }

    public void setBuffer(Buffer buffer){
        this.buffer = buffer;
    }

    public Buffer getBuffer(){
        return this.buffer;
    }


    public void setBookPaint(BookPaint bookPaint){
        this.bookpaint = bookPaint;
    }

    public BookPaint getBookPaint(){
        return this.bookpaint;
    }

    /**
     * The window getters take the same lock as composition, so a caller on another thread never
     * sees the window halfway through a shift.
     */
    public synchronized ScreenInfo getCurScreen(){
        return this.curScreenInfo;
    }

    public synchronized ScreenInfo getPreScreen(){
        return this.preScreenInfo;
    }

    public synchronized ScreenInfo getNextScreen(){
        return this.nextScreenInfo;
    }

    /**
     * 刷新当前屏及前后两屏
     */
    public synchronized void flushScreen(boolean isPre) throws Exception{
        // Rebuilds the whole window at the stored position. With isPre, the current page is the
        // last page of the chapter, composed backward from its final character. Otherwise the page
        // starts at the stored offset. Returns quietly when there is no buffer or no position.
        try{
            if(this.buffer == null || this.chapterInfo == null){
                return;
            }
            // A missing chapter buffer is a hard error. The clamp that follows keeps the offset
            // inside the chapter: size 3000 with offset 3500 becomes 2999.
            ChapterInfoBuffer chapterInfoBuffer = this.buffer.getChapterInfoFromChapterNum(this.chapterInfo.getChapterNum());
            if(chapterInfoBuffer == null){
                throw new ComposeException("get chapterInfo null");
            }
            if(this.chapterInfo.getChapterOffset() > (chapterInfoBuffer.getSize() - 1)){
                this.chapterInfo.setChapterOffset((chapterInfoBuffer.getSize() - 1));
            }
            if((this.chapterInfo.getChapterOffset() < chapterInfoBuffer.getChapterOffset()) && (this.chapterInfo.getChapterOffset() > (chapterInfoBuffer.getChapterOffset() + chapterInfoBuffer.getBufferLen()))){
                throw new ComposeException("chapter offset is illegal");
            }
            // The old current page is released before it is replaced. The position is then taken
            // from the newly composed page.
            if(isPre){
                chapterInfoBuffer.setChapterOffset(chapterInfoBuffer.getSize() - 1);
                if(this.curScreenInfo != null){
                    this.curScreenInfo.releaseMemory();
                }
                this.curScreenInfo = this.composePre(chapterInfoBuffer);
            }else{
                chapterInfoBuffer.setChapterOffset(this.chapterInfo.getChapterOffset());
                if(this.curScreenInfo != null){
                    this.curScreenInfo.releaseMemory();
                }
                this.curScreenInfo = this.composeForward(chapterInfoBuffer, true);
                // On the first page of chapter 1, with isSchemeSwitch on, the bottom ad is shown
                // only when that page is the book-detail cover and the menu is hidden. A text
                // first page hides it.
                if((chapterInfoBuffer.getChapterNum() == 1) && ((chapterInfoBuffer.getChapterOffset() == 0))){
                    boolean isCanShowBookDetails = CommonStaticConfigManager.getInstance().isSchemeSwitch();
                    if(isCanShowBookDetails){
                        if(this.curScreenInfo.isShowCoverImg){
                            composeCallback.setShowOrHideBottomAd(MenuViewManager.isShowMenu ? false : true);
                        }else{
                            composeCallback.setShowOrHideBottomAd(false);
                        }
                    }
                }
            }
            // Take the position from the page actually composed, since composePre may begin the
            // page earlier than the stored offset.
            this.chapterInfo =  this.curScreenInfo.getChapter().cloneChapterinfo();
            // Each neighbour is composed in its own try block, so a failure leaves pre or next
            // null without failing the flush. isFull is false here, so no cover page is inserted
            // as pre during a flush.
            try{
                if(this.preScreenInfo != null){
                    this.preScreenInfo.releaseMemory();
                }
                this.preScreenInfo = null;
                this.preScreenInfo = this.compsePreScreen(this.curScreenInfo, false);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                if(this.nextScreenInfo != null){
                    this.nextScreenInfo.releaseMemory();
                }
                this.nextScreenInfo = null;
                this.nextScreenInfo = this.compseNextScreen(this.curScreenInfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            // An existing ComposeException is rethrown as it is. Any other exception is wrapped in
            // a ComposeException with its message appended, so callers see only that type.
            e.printStackTrace();
            if(!(e instanceof ComposeException)){
                throw new ComposeException("compse exception" + e.getMessage());
            }else{
                throw e;
            }
        }
    }

    /**
     * 向前翻页，复用已排版的上一屏
     */
    public synchronized boolean composePre(){
        // Moves the window back one page: the composed pre page becomes current and only a new pre
        // is composed. Needs a non-null pre screen. The fields are reassigned before the new pre
        // is composed, so an exception there returns false after the shift has already happened.
        // isFull is true, which lets the cover page appear before chapter 1.
        try{
            if(this.nextScreenInfo != null){
                this.nextScreenInfo.releaseMemory();
            }
            this.nextScreenInfo = this.curScreenInfo;
            this.curScreenInfo = this.preScreenInfo;
            this.preScreenInfo = null;
            this.chapterInfo =  this.curScreenInfo.getChapter().cloneChapterinfo();
            this.preScreenInfo = this.compsePreScreen(this.curScreenInfo, true);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 向后翻页，复用已排版的下一屏
     */
    public synchronized boolean composeNext(){
        // Moves the window forward one page: the composed next page becomes current and only a new
        // next is composed. As with composePre, the fields are reassigned first, so a failure
        // returns false with the window already shifted.
        try{
            if(this.preScreenInfo != null){
                this.preScreenInfo.releaseMemory();
            }
            this.preScreenInfo = this.curScreenInfo;
            this.curScreenInfo = this.nextScreenInfo;
            this.nextScreenInfo = null;
            this.chapterInfo =  this.curScreenInfo.getChapter().cloneChapterinfo();
            this.nextScreenInfo = this.compseNextScreen(this.curScreenInfo);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 计算pre屏
     * @throws Exception
     */
    private synchronized ScreenInfo compsePreScreen(ScreenInfo curScreenInfo, boolean isFull) throws Exception{
        // Returns the page just before curScreenInfo, or null at the start of the book.
        // Mid-chapter, it is the page ending one character before the current start: a page
        // starting at 1650 gives a page ending at 1649. At a chapter start, it is the last page of
        // the previous chapter.
        ScreenInfo preScreenInfo = null;
        ChapterInfo cloneChapterInfo = null;
        cloneChapterInfo = curScreenInfo.getChapter().cloneChapterinfo();
        if(cloneChapterInfo.getChapterOffset() == 0){
            ChapterInfoBuffer chapterInfoBuffer = null;
            chapterInfoBuffer = this.buffer.getChapterInfoFromChapterNum(cloneChapterInfo.getChapterNum() - 1);
            // Offset size - 1 makes composePre build the page that ends at that chapter's last
            // character.
            if(chapterInfoBuffer != null){
                chapterInfoBuffer.setChapterOffset(chapterInfoBuffer.getSize() - 1);
                preScreenInfo = this.composePre(chapterInfoBuffer);
            }else{
                // 当前显示为第一个章节的起始位置
                if ((cloneChapterInfo.getChapterNum() == 1) && (cloneChapterInfo.getChapterOffset() == 0)
                        && isFull && !curScreenInfo.isShowCoverImg
                        && (composeCallback.getBookCoverDetails() != null)
                        && CommonStaticConfigManager.getInstance().isSchemeSwitch()
                        && !MenuViewManager.isShowMenu) {
                    // With no previous chapter, the cover becomes the pre page only when all these
                    // hold: paging (isFull), the current page is not already the cover, detail
                    // data exists, isSchemeSwitch is on and the menu is hidden. Clearing the flag
                    // first lets composeForward emit the cover instead of text.
                    isShowComposeForward = false;
                    ChapterInfoBuffer endChapterInfo = new ChapterInfoBuffer();
                    endChapterInfo.setChapterNum(cloneChapterInfo.getChapterNum());
                    endChapterInfo.setChapterOffset(0);
                    preScreenInfo = this.composeForward(endChapterInfo, true);
                }
            }
        }else{
            cloneChapterInfo.setChapterOffset(cloneChapterInfo.getChapterOffset() - 1);
            preScreenInfo = this.composePre(cloneChapterInfo);
        }
        return preScreenInfo;
    }

    /**
     * 计算next屏
     * @throws Exception
     */
    private synchronized ScreenInfo compseNextScreen(ScreenInfo curScreenInfo) throws Exception{
        // Returns the page after curScreenInfo, or null when the chapter ends and no next chapter
        // is buffered. Offset 1200 with screen length 450 in a 2000-character chapter gives 1650.
        // Offset 1700 plus 450 reaches 2150, which is at least 2000, so chapter + 1 starts at 0. A
        // cover page has screen length 0, so the page after it starts at the same offset 0.
        ScreenInfo nextScreenInfo = null;
        ChapterInfo cloneChapterInfo = null;
        cloneChapterInfo = curScreenInfo.getChapter().cloneChapterinfo();
        if((cloneChapterInfo.getChapterOffset() + curScreenInfo.getScreenLen()) >= cloneChapterInfo.getSize()){
            ChapterInfoBuffer chapterInfoBuffer = this.buffer.getChapterInfoFromChapterNum(cloneChapterInfo.getChapterNum() + 1);
            if(chapterInfoBuffer != null)
            {
                chapterInfoBuffer.setChapterOffset(0);
                nextScreenInfo = this.composeForward(chapterInfoBuffer, true);
            }
        }else{
            cloneChapterInfo.setChapterOffset(cloneChapterInfo.getChapterOffset() + curScreenInfo.getScreenLen());
            nextScreenInfo = this.composeForward(cloneChapterInfo, true);
        }
        return nextScreenInfo;
    }

    /**
     * 排版一页
     * @throws Exception
     */
    private synchronized ScreenInfo composeForward(ChapterInfo chapterInfo, boolean isFull) throws Exception
    {
        // Fills one page downward from chapterInfo's offset and returns it with its screen length
        // set to the number of characters consumed. The page carries a clone of the buffered
        // chapter info with the requested offset and the book ID. isFull allows the book-detail
        // cover on chapter 1 offset 0.
        ScreenInfo screenInfo = new ScreenInfo(this.bookID, this.bookName);
        boolean isChapterHead = false;
        float startXpon = this.bookpaint.startX;
        float startYpon = this.bookpaint.startY;
        ChapterInfoBuffer chapterInfoBuffer = this.buffer.getChapterInfoFromChapterNum(chapterInfo.getChapterNum());
        ChapterInfo cloneChapterInfo = chapterInfoBuffer.cloneChapterinfo();
        cloneChapterInfo.setChapterOffset(chapterInfo.getChapterOffset());
        screenInfo.setScreenLen(0);
        cloneChapterInfo.setBookID(this.bookID);
        screenInfo.setChapterInfo(cloneChapterInfo);
        int offset = 0;
        // bufferEnd is the buffer position at which getNextLine stops reading and flags the line
        // as the chapter's end line.
        int bufferEnd = chapterInfoBuffer.getBufferEnd();
        BaseBlock block = null;

        if(cloneChapterInfo.getChapterOffset() == 0){//一章的第一页
            isChapterHead = true;
        }
        //章首页标题上方的额外间距
        int titleSpace;
        // The chapter title is large on a chapter's first page and fixed at 12dp elsewhere. Its
        // wrapped height plus titleSpace goes to setCurrentStartY: lineSpace 20 gives titleSpace
        // 36, and with a 90px title 126 is passed. startYpon is then reread from bookpaint.startY.
        if (chapterInfo.getChapterOffset() == 0) {
            bookpaint.topFontSize = (int) (bookpaint.fontSize * bookpaint.topFontMultiple);
            bookpaint.topPaint.setTextSize(bookpaint.topFontSize);
            titleSpace = (int)(bookpaint.lineSpace * 1.8f);
        }else {
            bookpaint.topFontSize = Tools.dipToPixel(12);
            bookpaint.topPaint.setTextSize(bookpaint.topFontSize);
            titleSpace = 0;
        }
        String chapterName = PageView.getRuleChapterName(screenInfo.getChapter().getChapterName());
        StaticLayout topLayout = new StaticLayout(chapterName, bookpaint.topPaint, (bookpaint.srcWidth - Tools.dipToPixel(60)),
                Layout.Alignment.ALIGN_NORMAL, 1.3F, 0.0F, true);
        bookpaint.setCurrentStartY(titleSpace + topLayout.getHeight());

        startYpon = bookpaint.startY;
        // Point the shared buffer cursor at the page's first character; getNextLine reads from
        // there.
        buffer.setVernier(cloneChapterInfo);
        boolean isCompleted = true;
        //当前行
        LineInfo lineInfo = null;
        while(isCompleted){
            //判断如果是第一章显示书籍详情
            if((chapterInfo.getChapterNum() == 1) && (chapterInfo.getChapterOffset() == 0) && isFull
                    && !isShowComposeForward && (composeCallback.getBookCoverDetails() != null)
                    && CommonStaticConfigManager.getInstance().isSchemeSwitch()
                    && !MenuViewManager.isShowMenu){
                isShowComposeForward = true;
                lineInfo = getBookDetailsLine(startXpon, composeCallback.getBookCoverUrl());
                if(lineInfo != null){
                    screenInfo.isShowCoverImg = true;
                    startYpon += this.bookpaint.paintHeight;
                    screenInfo.addContent(lineInfo);
                    isCompleted = false;
                    break;
                }else{
                    lineInfo = getNextLine(startXpon, startYpon, isChapterHead, bufferEnd, cloneChapterInfo, true);
                }
            }else{
                lineInfo = getNextLine(startXpon, startYpon, isChapterHead, bufferEnd, cloneChapterInfo, true);
            }
            isChapterHead = false;
            boolean isAddLineSpace = false;
            // Paragraph spacing (lineSpace * lineSpaceB) goes above a paragraph's first line,
            // except at the top of the page and for blank lines. isAddLineSpace remembers it so
            // the full-page branch can subtract it.
            if((lineInfo.getIsFirstLine()) && (startYpon > this.bookpaint.startY) && !lineInfo.getIsBlankSpaceLine()){ //段首
                startYpon += this.bookpaint.lineSpace * this.bookpaint.lineSpaceB;
                isAddLineSpace = true;
            }
            startYpon += lineInfo.getConHeight();
            // The line that overflows is neither added nor counted, so the next page, which starts
            // at offset + screen length, reads it again. Unless that line ends the chapter, the
            // leftover gap is spread over the page: gap = bottom minus the y before this line and
            // its spacing, and line i moves down by i * gap / (lines - 1). A 30px gap over four
            // lines shifts them 0, 10, 20 and 30px.
            if(startYpon > (this.bookpaint.startY + this.bookpaint.paintHeight)){//屏满
                float marginBottom = 0.0f;
                boolean isEndLine = lineInfo.getIsEndLine();
                if(isAddLineSpace){
                    marginBottom = this.bookpaint.lineSpace * this.bookpaint.lineSpaceB;
                }
                if(!isEndLine){
                    float lineHeight1 = marginBottom + lineInfo.getConHeight();
                    float marginSpace = ((this.bookpaint.startY + this.bookpaint.paintHeight) - (startYpon - lineHeight1));
                    //把剩余空间平均分配到各行
                    if((screenInfo.size() > 1) && (marginSpace > 0)){
                        float average = marginSpace / (screenInfo.size() - 1);
                        for(int i = 1; i < screenInfo.size(); i++){
                            lineInfo = screenInfo.getContent(i);
                            for(int j = 0; j < lineInfo.size(); j++){
                                block = (BaseBlock) lineInfo.getList().get(j);
                                if(block instanceof TextBlock){
                                    block.setY(block.getY()  + i * average);
                                }
                            }
                        }
                    }
                }
                isCompleted = false;
                break;
            }
            // An exact fit keeps the line and ends the page. Otherwise the line's characters
            // always count toward offset. Blank lines add their height but are not stored.
            if(startYpon == (this.bookpaint.startY + this.bookpaint.paintHeight)){//临界
                offset += lineInfo.getOffsetLen();
                screenInfo.addContent(lineInfo);
                lineInfo.getIsBlankSpaceLine();
                isCompleted = false;
                break;
            }else{
                offset += lineInfo.getOffsetLen();
                if(!lineInfo.getIsBlankSpaceLine()){ //排除空白行
                    screenInfo.addContent(lineInfo);
                }
            }
            lineInfo.getIsBlankSpaceLine();
            if(isCompleted){
                // At the chapter's last line the page always ends. A non-VIP reader of a flagged
                // chapter gets the open-VIP button when all of these hold: the y is at most bottom
                // − 62dp − lineSpace − 10dp, neither config check flag is set, and the page
                // already holds a line. The button row starts lineSpace − 4dp below the text.
                if(lineInfo.getIsEndLine() && composeCallback != null){
                    boolean isVip = composeCallback.isVip();
                    //判断是否显示开通会员 如果显示开通会员且不是会员
                    if(composeCallback.getShowChapterEndOpenVip(cloneChapterInfo.getChapterNum()) && !isVip){
                        //判断是否显示到屏幕上
                        float openVipHeight = this.bookpaint.startY + this.bookpaint.paintHeight - getChapterEndOpenVipBtnHeight() - this.bookpaint.lineSpace - Tools.dipToPixel(10);
                        if(startYpon <= openVipHeight){
                            if (!CommonStaticConfigManager.getInstance().isForceCheck() && !CommonStaticConfigManager.getInstance().isListenBookVersionCheck()) {
                                if(screenInfo.size() > 0){
                                    //上报开通会员
                                    BookViewOpenVipEvent.trackChapterEndOpenVipExposure();

                                    startYpon += this.bookpaint.lineSpace - Tools.dipToPixel(4);
                                    screenInfo.addContent(getChapterEndOpenVipLine(startXpon, startYpon, chapterInfo));
                                }
                            }
                        }
                    }
                    isCompleted = false;
                    break;
                }
                // The gap between lines is added after each stored line; blank lines get no gap.
                if(!lineInfo.getIsBlankSpaceLine()) { //排除空白行
                    //越行间距
                    startYpon += this.bookpaint.lineSpace;
                }
            }
        }

        // The screen length counts every consumed character, including dropped returns, tabs and
        // leading spaces; compseNextScreen uses it to find where the next page starts.
        screenInfo.setScreenLen(offset);
        return screenInfo;
    }

    /**
     * 排版pre
     * @throws Exception
     */
    private synchronized ScreenInfo composePre(ChapterInfo chapterInfo) throws Exception
    {
        // Builds the page whose last character is chapterInfo's offset. It first finds a start
        // point, lays out every line from there up to that character, then keeps only as many
        // trailing lines as fill the page. When the text from the start point is shorter than a
        // page, it composes forward from the start point instead.
        ScreenInfo screenInfo = new ScreenInfo(this.bookID, this.bookName);
        boolean isChapterHead = false;
        ChapterInfoBuffer chapterInfoBuffer = this.buffer.getChapterInfoFromChapterNum(chapterInfo.getChapterNum());
        ChapterInfo cloneChapterInfo = chapterInfoBuffer.cloneChapterinfo();
        int offset = 0;
        //计算起始的位置
        screenInfo.setScreenLen(0);
        // The buffer position of the target character becomes the stop marker for getNextLine, so
        // reading ends at the target.
        int bufferStartOffset = buffer.getBufferposFromChapterOffset(chapterInfo.getChapterOffset(), cloneChapterInfo);
        //计算尽可能的后退buffer
        int readBufferLen = chapterInfo.getChapterOffset() - chapterInfoBuffer.getChapterOffset() + 1;
        cloneChapterInfo.setBookID(this.bookID);
        screenInfo.setChapterInfo(cloneChapterInfo);
        // Large spans are not laid out from the buffer start. Layout begins showMaxWord characters
        // before the target, then steps back at most total characters to a line feed or a blank
        // block, so the page starts at a paragraph boundary. total is 2 * showMaxWord, or
        // readBufferLen - showMaxWord when less than three times showMaxWord is buffered. With
        // showMaxWord 500 and readBufferLen 1200, total is 700, so the start never goes past the
        // buffer start.
        if(readBufferLen > this.bookpaint.showMaxWord){
            int total = this.bookpaint.showMaxWord * 2;
            if (readBufferLen < (this.bookpaint.showMaxWord * 3)) {
                total = readBufferLen - this.bookpaint.showMaxWord;
            }
            cloneChapterInfo.setChapterOffset(chapterInfo.getChapterOffset() - this.bookpaint.showMaxWord);
            buffer.setVernier(cloneChapterInfo);
            boolean isBack = true;
            //向前回退到段落开头
            int backNum = 0;
            for(int i = 0; i < total; i++){
                if(isBack){
                    backNum++;
                    BaseBlock block = buffer.readCur();
                    if(block != null){
                        if((block instanceof TextBlock) && ((ch_Enter == ((TextBlock) block).getChar()) || (((TextBlock) block).getIsBlankSpace()))){
                            isBack = false;
                        }else{
                            buffer.pre();
                        }
                    }else{
                        isBack = false;
                    }
                }else{
                    break;
                }
            }
            // backNum counts every read, including the one that found the break or hit null, so
            // one is taken off. After k non-breaking characters and a line feed, the start moves
            // back k and lands on the line feed. getNextLine reads that as an empty line, then the
            // paragraph's first line.
            backNum--;
            cloneChapterInfo.setChapterOffset(cloneChapterInfo.getChapterOffset() - backNum);
        }else{
            // Short spans start at the chapter buffer's own offset.
            cloneChapterInfo.setChapterOffset(chapterInfoBuffer.getChapterOffset());
        }
        List<LineInfo> lineList = new ArrayList<LineInfo>();
        if(cloneChapterInfo.getChapterOffset() == 0){//如果是一个章的第一页
            isChapterHead = true;
        }

        float startXpon = this.bookpaint.startX;
        float startYpon = this.bookpaint.startY;
        float lineHeight = 0.0f;
        //章首页标题上方的额外间距
        int titleSpace;
        // Same title sizing as composeForward, chosen from the computed start rather than the
        // target. It is corrected below when the page turns out not to begin at the chapter start.
        if (cloneChapterInfo.getChapterOffset() == 0) {
            bookpaint.topFontSize = (int) (bookpaint.fontSize * bookpaint.topFontMultiple);
            bookpaint.topPaint.setTextSize(bookpaint.topFontSize);
            titleSpace = (int)(bookpaint.lineSpace * 1.8f);
        }else {
            bookpaint.topFontSize = Tools.dipToPixel(12);
            bookpaint.topPaint.setTextSize(bookpaint.topFontSize);
            titleSpace = 0;
        }
        String chapterName = PageView.getRuleChapterName(screenInfo.getChapter().getChapterName());

        StaticLayout topLayout = new StaticLayout(chapterName, bookpaint.topPaint, (bookpaint.srcWidth - Tools.dipToPixel(60)),
                Layout.Alignment.ALIGN_NORMAL, 1.3F, 0.0F, true);
        bookpaint.setCurrentStartY(titleSpace + topLayout.getHeight());
        startYpon = bookpaint.startY;
        buffer.setVernier(cloneChapterInfo);
        boolean isCompleted = true;
        //当前行
        LineInfo lineInfo = null;
        // Collect every line from the start point to the target. The end line is the one whose
        // reading reaches bufferStartOffset. lineHeight sums content heights plus one lineSpace
        // gap after each non-blank line except the end line.
        while(isCompleted){
            lineInfo = getNextLine(startXpon, startYpon, isChapterHead, bufferStartOffset, cloneChapterInfo, false);
            isChapterHead = false;
            lineHeight += lineInfo.getConHeight();
            lineList.add(lineInfo); //向后填充lineInfo
            if(lineInfo.getIsEndLine()){//到达结束位置
                isCompleted = false;
            }else{
                if(!lineInfo.getIsBlankSpaceLine()) { //排除回车
                    //越行间距
                    lineHeight += this.bookpaint.lineSpace;
                }
            }
        }
        // Walking back from the last line, heights and gaps are summed until they reach the page
        // height. Paragraph spacing sits above a paragraph's first line, so it is added only when
        // a further line above is counted. If the sum overshoots, i++ drops the line that crossed
        // the limit; if it equals the page height exactly, that line is kept.
        if(lineHeight >= this.bookpaint.paintHeight){
            //从最后一行向前累计高度，确定本屏的起始行
            float marginSpace = 0.0f;
            boolean isAddLineSpace = false;
            int i = lineList.size() - 1;
            for(; i >= 0; i--){
                lineInfo = lineList.get(i);
                if(!lineInfo.getIsBlankSpaceLine()){
                    marginSpace += lineInfo.getConHeight();
                    if(isAddLineSpace){
                        marginSpace += this.bookpaint.lineSpace * this.bookpaint.lineSpaceB;
                        isAddLineSpace = false;
                    }
                    if(lineInfo.getIsFirstLine() && (i<lineList.size())){
                        isAddLineSpace = true;
                    }
                    if(marginSpace >= this.bookpaint.paintHeight){
                        //本屏不是章首页，标题改为小字号
                        if((titleSpace > 0) && (i > 0)) {
                            bookpaint.topFontSize = Tools.dipToPixel(12);
                            bookpaint.topPaint.setTextSize(bookpaint.topFontSize);
                            StaticLayout tmptopLayout = new StaticLayout(
                                    PageView.getRuleChapterName(screenInfo.getChapter().getChapterName()),
                                    bookpaint.topPaint, (bookpaint.srcWidth - Tools.dipToPixel(60)),
                                    Layout.Alignment.ALIGN_NORMAL, 1.3F, 0.0F, true);
                            bookpaint.setCurrentStartY(tmptopLayout.getHeight());
                            startYpon = bookpaint.startY;
                            titleSpace = 0;
                        }
                        if(marginSpace > this.bookpaint.paintHeight){
                            i++;
                        }
                        break;
                    }else{
                        //越行间距
                        marginSpace = marginSpace + this.bookpaint.lineSpace;
                    }
                }
            }
            // A walk that runs past the front leaves i at -1; in that case the page starts at the
            // first line.
            if(i < 0){
                i = 0;
            }
            boolean isAddReset = false;
            // Place the kept lines top to bottom: paragraph spacing before each paragraph's first
            // line except the first placed line, then content height and lineSpace. Every line's
            // characters count toward offset, but blank lines are not stored.
            for(; i < lineList.size(); i++){
                if(i < lineList.size()){
                    lineInfo = lineList.get(i);
                }else{
                    break;
                }
                offset += lineInfo.getOffsetLen();
                if(!lineInfo.getIsBlankSpaceLine()){ //排除回车
                    if(lineInfo.getIsFirstLine() && isAddReset){ //段首
                        startYpon += this.bookpaint.lineSpace * this.bookpaint.lineSpaceB;
                    }
                    lineInfo.setStartY(startYpon);
                    lineInfo.resetY();
                    startYpon += lineInfo.getConHeight();

                    //越行间距
                    startYpon += this.bookpaint.lineSpace;
                    screenInfo.addContent(lineInfo);
                    isAddReset = true;
                }
            }
            // The page starts offset - 1 characters before the target: target 1999 with 450
            // characters consumed gives a first offset of 1550.
            cloneChapterInfo.setChapterOffset(chapterInfo.getChapterOffset() - offset + 1);
            screenInfo.setScreenLen(offset);
            return screenInfo;
        }else{
            // Less than a page of text: compose forward from the start point instead. isFull is
            // false, so the cover is never inserted here.
            return this.composeForward(cloneChapterInfo, false);
        }
    }

    /**
     * Wraps a native ad in a one-block line at (x, y) spanning the paint width. Its height comes
     * from getAdImgHeight, which is zero. Returns null for a null ad.
     */
    private LineInfo getAdLine(float x, float y, CachedNativeAd nativeAd){
        LineInfo lineInfo = null;
        if(nativeAd == null){
            return lineInfo;
        }
        ImgADBlock imgADBlock = new ImgADBlock(nativeAd);
        int imgHeight = getAdImgHeight();
        int imgWidth = getAdImgWidth();
        imgADBlock.setHeight(imgHeight);
        imgADBlock.setWidth(imgWidth);
        imgADBlock.setX(x);
        imgADBlock.setY(y);
        lineInfo = new LineInfo();
        lineInfo.setStartX(x);
        lineInfo.setStartY(y);
        lineInfo.setLineWidth(bookpaint.paintWidth);
        lineInfo.setLineHeight(imgHeight);
        lineInfo.setConHeight(imgHeight);
        lineInfo.setConWidth(bookpaint.paintWidth);
        lineInfo.addList(imgADBlock);
        return lineInfo;
    }

    /**
     * Builds the older remove-ad button row. It reports an exposure event, picks the night or day
     * image, and centres the block horizontally 22dp below y. Its height is 40dp only after the
     * channel check completes, zero before.
     */
    private LineInfo getChapterEndBtnLine(float x, float y, ChapterInfo chapterInfo){
        LineInfo lineInfo = null;
        Bitmap bitmap = null;

        Map<String,String> map = new HashMap<>();
        map.put("type","旧版");
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_VIEW_FREE_AD_BTN_EXPOSURE",map);

        if(ThemeManager.getInstance().isNight()){
            bitmap = BitmapFactory.decodeResource(ApplicationData.globalContext.getResources(), R.mipmap.bk_chapter_end_remove_ad_night);
        }else{
            bitmap = BitmapFactory.decodeResource(ApplicationData.globalContext.getResources(), R.mipmap.bk_chapter_end_remove_ad_w);
        }
        ChapterEndBtnBlock chapterEndBtnBlock = new ChapterEndBtnBlock(bitmap, chapterInfo);
        int imgHeight = getChapterEndBtnHeight();
        int imgWidth = getChapterEndBtnWidth();
        chapterEndBtnBlock.setHeight(imgHeight);
        chapterEndBtnBlock.setWidth(imgWidth);
        chapterEndBtnBlock.setX((Tools.getScreenWidth() - imgWidth)/2);
        chapterEndBtnBlock.setY(Tools.dipToPixel(22) + y);
        lineInfo = new LineInfo();
        lineInfo.setStartX(x);
        lineInfo.setStartY(y + Tools.dipToPixel(22));
        lineInfo.setLineWidth(bookpaint.paintWidth);
        lineInfo.setLineHeight(imgHeight);
        lineInfo.setConHeight(imgHeight);
        lineInfo.setConWidth(bookpaint.paintWidth);
        lineInfo.addList(chapterEndBtnBlock);
        return lineInfo;
    }

    /**
     * 获取章末广告位行
     */
    private LineInfo getChapterEndAdBtnLine(float x, float y, ChapterInfo chapterInfo, int adType, boolean isChapterTaskFinished, int rewardCoin){
        // Renders the chapter-end reward-ad layout offscreen into a bitmap of screen width by 84dp
        // and wraps it in a line. The coin text reads like "50金币". The finished-state overlay
        // shows when the task is done, and the dark background only at night. Returns null when
        // the activity is gone or there is no bitmap. An OutOfMemoryError while rendering is
        // swallowed.
        LineInfo lineInfo = null;
        if((mActivityWeakReference != null) && (mActivityWeakReference.get() != null)){
            View contentAdView = LayoutInflater.from(mActivityWeakReference.get().getApplicationContext()).inflate(R.layout.layout_chapter_end_ad_content, null, false);
            View chapterEndAdContentBg = contentAdView.findViewById(R.id.chapter_end_bg);
            View chapterEndAdStateBg = contentAdView.findViewById(R.id.chapter_end_state_bg);
            TextView textView = contentAdView.findViewById(R.id.chapter_end_content_tv);
            textView.setText(rewardCoin + "金币");
            if(isChapterTaskFinished){
                chapterEndAdStateBg.setVisibility(View.VISIBLE);
            }else{
                chapterEndAdStateBg.setVisibility(View.GONE);
            }
            if(ThemeManager.getInstance().isNight()){
                chapterEndAdContentBg.setVisibility(View.VISIBLE);
            }else{
                chapterEndAdContentBg.setVisibility(View.GONE);
            }
            int imgHeight = getChapterEndAdBtnHeight();
            int imgWidth = getChapterEndAdBtnWidth();
            try{
                mChapterEndBitmap = createBitmap(contentAdView, imgWidth, imgHeight);
            }catch (OutOfMemoryError error){}
            if(mChapterEndBitmap == null){
                return lineInfo;
            }
            ChapterEndAdBtnBlock chapterEndBtnBlock = new ChapterEndAdBtnBlock(mChapterEndBitmap, chapterInfo);
            chapterEndBtnBlock.setHeight(imgHeight);
            chapterEndBtnBlock.setWidth(imgWidth);
            chapterEndBtnBlock.setX((Tools.getScreenWidth() - imgWidth)/2);
            chapterEndBtnBlock.setY(Tools.dipToPixel(22) + y);
            chapterEndBtnBlock.setAdType(adType);
            chapterEndBtnBlock.setChapterEndTaskFinishState(isChapterTaskFinished);
            lineInfo = new LineInfo();
            lineInfo.setStartX(x);
            lineInfo.setStartY(y + Tools.dipToPixel(22));
            lineInfo.setLineWidth(bookpaint.paintWidth);
            lineInfo.setLineHeight(imgHeight);
            lineInfo.setConHeight(imgHeight);
            lineInfo.setConWidth(bookpaint.paintWidth);
            lineInfo.addList(chapterEndBtnBlock);
        }

        return lineInfo;
    }

    /**
     * 新版点章末广告条
     */
    private LineInfo getNewChapterEndBtnLine(float x, float y, ChapterInfo chapterInfo){
        // Renders the newer chapter-end ad strip at 89 by 22dp. Text colour and tip icon come from
        // BookTheme arrays: entry 0 at night, otherwise the saved KeyThemeIndex (default 1). The
        // exposure event is reported only after the bitmap exists, so a missing activity or bitmap
        // reports nothing.
        LineInfo lineInfo = null;
        Bitmap bitmap = null;

        if((mActivityWeakReference != null) && (mActivityWeakReference.get() != null)) {
            View contentAdView = LayoutInflater.from(mActivityWeakReference.get().getApplicationContext()).inflate(R.layout.layout_chapter_end_btn_content, null, false);
            TextView textView = contentAdView.findViewById(R.id.chapter_end_btn_tv);
            ImageView imageView = contentAdView.findViewById(R.id.chapter_end_btn_img);
            if (ThemeManager.getInstance().isNight()) {
                textView.setTextColor(BookTheme.floatADTxtColor[0]);
                imageView.setImageResource(BookTheme.chapterADTips[0]);
            } else {
                int index = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
                textView.setTextColor(BookTheme.floatADTxtColor[index]);
                imageView.setImageResource(BookTheme.chapterADTips[index]);
            }
            int imgHeight = getNewChapterEndBtnHeight();
            int imgWidth = getNewChapterEndBtnWidth();
            bitmap = createBitmap(contentAdView, imgWidth, imgHeight);
            if(bitmap == null){
               return lineInfo;
            }

            Map<String,String> map = new HashMap<>();
            map.put("type","新版");
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_VIEW_FREE_AD_BTN_EXPOSURE",map);

            NewChapterEndBtnBlock chapterEndBtnBlock = new NewChapterEndBtnBlock(bitmap, chapterInfo);
            chapterEndBtnBlock.setHeight(imgHeight);
            chapterEndBtnBlock.setWidth(imgWidth);
            chapterEndBtnBlock.setX((Tools.getScreenWidth() - imgWidth) / 2);
            chapterEndBtnBlock.setY(Tools.dipToPixel(22) + y);
            lineInfo = new LineInfo();
            lineInfo.setStartX(x);
            lineInfo.setStartY(y + Tools.dipToPixel(22));
            lineInfo.setLineWidth(bookpaint.paintWidth);
            lineInfo.setLineHeight(imgHeight);
            lineInfo.setConHeight(imgHeight);
            lineInfo.setConWidth(bookpaint.paintWidth);
            lineInfo.addList(chapterEndBtnBlock);
        }
        return lineInfo;
    }

    /**
     * 获取章末开通会员按钮行
     */
    private LineInfo getChapterEndOpenVipLine(float x, float y, ChapterInfo chapterInfo) {
        // Renders the open-VIP button at 285 by 62dp from the configured tip and HTML content,
        // with day or night backgrounds. Concatenating " >" turns the parsed HTML into plain text.
        // The block is centred horizontally 22dp below y, and its height matches the space
        // composeForward checks before adding it.
        LineInfo lineInfo = null;
        Bitmap bitmap = null;

        if((mActivityWeakReference != null) && (mActivityWeakReference.get() != null)){
            View contentAdView = LayoutInflater.from(mActivityWeakReference.get().getApplicationContext()).inflate(R.layout.layout_chapter_end_open_vip_content, null, false);
            TextView contentText = (TextView) contentAdView.findViewById(R.id.chapter_end_open_vip_content);
            TextView tipText = (TextView) contentAdView.findViewById(R.id.chapter_end_open_vip_tip);
            RelativeLayout relContent = (RelativeLayout) contentAdView.findViewById(R.id.chapter_end_open_vip_ral);
            ImageView leftImageView = (ImageView) contentAdView.findViewById(R.id.chapter_end_open_vip_left);
            RelativeLayout tipRal = (RelativeLayout) contentAdView.findViewById(R.id.open_vip_ral);
            String tipString = AdvertisementStaticConfigManager.getInstance().getChapterEndOpenVipTip();
            contentText.setText(Html.fromHtml(AdvertisementStaticConfigManager.getInstance().getChapterEndOpenVipContent()) + " >");
            tipText.setText(tipString);
            if (ThemeManager.getInstance().isNight()) {
                tipRal.setBackgroundResource(R.mipmap.float_open_vip_tip_night);
                relContent.setBackgroundResource(R.mipmap.chapter_end_open_vip_bg_night);
                leftImageView.setBackgroundResource(R.mipmap.chapter_end_open_vip_night_c);
                tipText.setTextColor(Color.parseColor("#939397"));
            } else {
                tipRal.setBackgroundResource(R.mipmap.float_open_vip_tip);
                relContent.setBackgroundResource(R.mipmap.chapter_end_open_vip_bg);
                leftImageView.setBackgroundResource(R.mipmap.chapter_end_open_vip_left_day_c);
                tipText.setTextColor(Color.parseColor("#FFFFFF"));
            }
            int imgHeight = getChapterEndOpenVipBtnHeight();
            int imgWidth = getChapterEndOpenVipBtnWidth();
            bitmap = createBitmap(contentAdView, imgWidth, imgHeight);
            if (bitmap == null) {
                return lineInfo;
            }
            ChapterEndOpenVipBtnBlock chapterEndBtnBlock = new ChapterEndOpenVipBtnBlock(bitmap, chapterInfo);
            chapterEndBtnBlock.setHeight(imgHeight);
            chapterEndBtnBlock.setWidth(imgWidth);
            chapterEndBtnBlock.setX((Tools.getScreenWidth() - imgWidth) / 2);
            chapterEndBtnBlock.setY(Tools.dipToPixel(22) + y);
            lineInfo = new LineInfo();
            lineInfo.setStartX(x);
            lineInfo.setStartY(y + Tools.dipToPixel(22));
            lineInfo.setLineWidth(bookpaint.paintWidth);
            lineInfo.setLineHeight(imgHeight);
            lineInfo.setConHeight(imgHeight);
            lineInfo.setConWidth(bookpaint.paintWidth);
            lineInfo.addList(chapterEndBtnBlock);
        }
        return lineInfo;
    }

    /**
     * Renders the author-reward row at screen width by 84dp with the given cover, or a placeholder
     * when it is null. At night both backgrounds show, with a different row background once the
     * task is finished. By day the row background shows only for a finished task. The bitmap is
     * stored in mAuthorRewardBitmap, which the book-detail cover also writes.
     */
    private LineInfo getAuthorRewardBtnLine(float x, float y, Drawable coverImg, boolean adType, boolean isChapterTaskFinished){
        LineInfo lineInfo = null;
        if((mActivityWeakReference != null) && (mActivityWeakReference.get() != null)) {
            View contentAdView = LayoutInflater.from(mActivityWeakReference.get().getApplicationContext()).inflate(R.layout.layout_author_reward_content, null, false);
            View contentAdBg = contentAdView.findViewById(R.id.author_reward_bg);
            View contentAdImgBg = contentAdView.findViewById(R.id.author_reward_img_bg);
            ImageView coverBitImg = contentAdView.findViewById(R.id.author_reward_img);
            setBackGround(coverBitImg,coverImg);
            if (ThemeManager.getInstance().isNight()) {
                contentAdImgBg.setVisibility(View.VISIBLE);
                contentAdBg.setVisibility(View.VISIBLE);
                if (isChapterTaskFinished) {
                    contentAdBg.setBackgroundResource(R.mipmap.author_reward_no_click_night_bg);
                } else {
                    contentAdBg.setBackgroundResource(R.mipmap.author_reward_night_bg);
                }
            } else {
                contentAdImgBg.setVisibility(View.GONE);
                if (isChapterTaskFinished) {
                    contentAdBg.setVisibility(View.VISIBLE);
                    contentAdBg.setBackgroundResource(R.mipmap.author_reward_no_click_day_bg);
                } else {
                    contentAdBg.setVisibility(View.GONE);
                }
            }
            int imgHeight = getChapterEndAdBtnHeight();
            int imgWidth = getChapterEndAdBtnWidth();
            try{
                mAuthorRewardBitmap = createBitmap(contentAdView, imgWidth, imgHeight);
            }catch (OutOfMemoryError e){}
            if (mAuthorRewardBitmap == null) {
                return lineInfo;
            }
            AuthorRewardBtnBlock chapterEndBtnBlock = new AuthorRewardBtnBlock(mAuthorRewardBitmap);
            chapterEndBtnBlock.setHeight(imgHeight);
            chapterEndBtnBlock.setWidth(imgWidth);
            chapterEndBtnBlock.setX((Tools.getScreenWidth() - imgWidth) / 2);
            chapterEndBtnBlock.setY(Tools.dipToPixel(22) + y);
            chapterEndBtnBlock.setAdType(adType);
            chapterEndBtnBlock.setChapterEndTaskFinishState(isChapterTaskFinished);
            lineInfo = new LineInfo();
            lineInfo.setStartX(x);
            lineInfo.setStartY(y + Tools.dipToPixel(22));
            lineInfo.setLineWidth(bookpaint.paintWidth);
            lineInfo.setLineHeight(imgHeight);
            lineInfo.setConHeight(imgHeight);
            lineInfo.setConWidth(bookpaint.paintWidth);
            lineInfo.addList(chapterEndBtnBlock);
        }
        return lineInfo;
    }

    /**
     * Renders the book-detail cover page as a single bitmap line from
     * composeCallback.getBookCoverDetails(). Returns null when the activity, details or bitmap is
     * missing or when any exception occurs; composeForward then falls back to text.
     */
    private LineInfo getBookDetailsLine(float x, Drawable coverImg) {
        LineInfo lineInfo = null;
        // index stays 0, so night mode always uses the first entry of each BookTheme array, while
        // day mode uses the saved theme index.
        int index = 0;
        try{
            if ((mActivityWeakReference != null) && (mActivityWeakReference.get() != null)) {
                BookDetailModel details = composeCallback.getBookCoverDetails();
                if (details == null) {
                    return lineInfo;
                }
                View contentView = LayoutInflater.from(mActivityWeakReference.get()
                        .getApplicationContext())
                        .inflate(R.layout.layout_book_details_content, null, false);
                ImageView coverImgView = (ImageView) contentView.findViewById(R.id.author_reward_img);
                TextView bookNameTv = (TextView) contentView.findViewById(R.id.tv_book_name);
                int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
                boolean isNightMode = BookTheme.isNightMode();
                RelativeLayout rankRl = (RelativeLayout) contentView.findViewById(R.id.lay_rank);
                View lineView = contentView.findViewById(R.id.line);
                TextView tagTv = (TextView) contentView.findViewById(R.id.tv_tag);
                View nightBg = contentView.findViewById(R.id.night_bg);
                View coverBg = contentView.findViewById(R.id.view_cover_bg);

                TextView bookAuthor = (TextView) contentView.findViewById(R.id.tv_book_author);
                TextView bookRate = (TextView) contentView.findViewById(R.id.tv_book_rate);
                TextView detailsTv = (TextView) contentView.findViewById(R.id.expandable_text);
                TextView wordsTv = (TextView) contentView.findViewById(R.id.tv_book_total_Words);
                TextView endTv = (TextView) contentView.findViewById(R.id.tv_book_end);
                TextView hotTv = (TextView) contentView.findViewById(R.id.tv_book_hot);
                TextView userCountTv = (TextView) contentView.findViewById(R.id.tv_book_user_count);
                TextView readBtn = (TextView) contentView.findViewById(R.id.tv_right_read_btn);
                TextView hotTvName = (TextView) contentView.findViewById(R.id.tv_book_hot1);
                TextView userTvName = (TextView) contentView.findViewById(R.id.tv_book_user_count1);
                TextView rateTvName = (TextView) contentView.findViewById(R.id.tv_book_rate1);
                TextView tvRankDesc = (TextView) contentView.findViewById(R.id.tv_book_desc);
                ImageView arrowIv = (ImageView) contentView.findViewById(R.id.iv_arrow_right_icon);
                String endDes;
                if (!details.bookInfo.isSerial) {
                    endDes = "  ·  完结  ·  ";
                } else {
                    endDes = "  ·  连载  ·  ";
                }
                wordsTv.setText(details.bookInfo.totalWords);
                endTv.setText(endDes);
                // The last character of the quality and popularity strings is drawn at 12dp. Empty
                // values are skipped and leave the layout's own text. For popularity, a failure
                // falls back to the unstyled string.
                if (!TextUtils.isEmpty(details.bookInfo.quality)) {
                    int index1 = details.bookInfo.quality.length();
                    SpannableString spannableString = new SpannableString(details.bookInfo.quality);
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), index1 - 1, index1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    hotTv.setText(spannableString);
                }
                if (!TextUtils.isEmpty(details.bookInfo.popularity)) {
                    try {
                        int index1 = details.bookInfo.popularity.length();
                        SpannableString spannableString = new SpannableString(details.bookInfo.popularity);
                        spannableString.setSpan(new AbsoluteSizeSpan(12, true), index1  - 1, index1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        userCountTv.setText(spannableString);
                    } catch (Exception e) {
                        userCountTv.setText(details.bookInfo.popularity);
                    }

                }

                // Tags appear in a flexbox-laid-out list only when there are any; a null or empty
                // array hides the list.
                RecyclerView tags = (RecyclerView) contentView.findViewById(R.id.header_list_tag);
                String[] bookTags = details.bookInfo.labelList;
                if (bookTags != null && bookTags.length > 0) {
                    tags.setVisibility(View.VISIBLE);
                    tags.setLayoutManager(new BKFlexboxLayoutManager(ApplicationData.globalContext));
                    BookViewCoverTagItemAdapter tagItemAdapter =
                            new BookViewCoverTagItemAdapter
                                    (mActivityWeakReference.get(), bookTags, themeIndex, isNightMode);
                    tags.setAdapter(tagItemAdapter);

                } else {
                    tags.setVisibility(View.GONE);
                }
                detailsTv.setText(details.bookInfo.intro);
                bookNameTv.setText(details.bookInfo.bookName);
                bookAuthor.setText(details.bookInfo.author);
                // The grade is formatted with one decimal in the default locale, then the trailing
                // 分 is shrunk to 12dp: 8.56 gives "8.6分".
                String rate = String.format(Locale.getDefault(), "%.1f", details.bookInfo.grade) + "分";
                SpannableString spannableString = new SpannableString(rate);
                if (rate.contains("分")) {
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), rate.indexOf("分"), rate.indexOf("分") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                bookRate.setText(spannableString);
                setBackGround(coverImgView, coverImg);

                // The cover frame, rank row and read button backgrounds must be GradientDrawables
                // to take the stroke colours. Any other type throws, and the catch returns null.
                GradientDrawable grad = (GradientDrawable) coverBg.getBackground();
                GradientDrawable grad1 = (GradientDrawable) rankRl.getBackground();
                GradientDrawable grad2 = (GradientDrawable) readBtn.getBackground();
                int border = Tools.dipToPixel(1);
                // Night and day branches set the same text colours, arrow, read-button drawable
                // and strokes. They differ only in the BookTheme index and in the night overlay's
                // visibility.
                if (isNightMode) {
                    bookNameTv.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    hotTv.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    userCountTv.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    bookRate.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    tagTv.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    arrowIv.setImageResource(BookTheme.bookCoverRankArrowId[index]);
                    bookAuthor.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    bookRate.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    detailsTv.setTextColor(BookTheme.bookCoverDesTxtColor85[index]);
                    wordsTv.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    endTv.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    readBtn.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    Drawable readDrawable = ContextCompat.getDrawable(ApplicationData.globalContext, BookTheme.bookCoverArrowBgId[index]);
                    if (readDrawable != null) {
                        readDrawable.setBounds(0, Tools.dipToPixel(0.5f), readDrawable.getIntrinsicWidth(), readDrawable.getIntrinsicHeight());
                        readBtn.setCompoundDrawables(readDrawable, null, null, null);
                    }
                    grad.setStroke(border, BookTheme.bookCoverDesBgColor[index]);
                    grad1.setStroke(border, BookTheme.bookCoverDesBgColor[index]);
                    grad2.setStroke(border, BookTheme.bookCoverDesBgColor[index]);
                    lineView.setBackgroundColor(BookTheme.bookCoverDesBgColor[index]);
                    tvRankDesc.setTextColor(BookTheme.bookCoverDesTxtColor[index]);
                    hotTvName.setTextColor(BookTheme.bookCoverDesTxtColor1[index]);
                    userTvName.setTextColor(BookTheme.bookCoverDesTxtColor1[index]);
                    rateTvName.setTextColor(BookTheme.bookCoverDesTxtColor1[index]);
                    nightBg.setVisibility(View.VISIBLE);
                } else {
                    bookNameTv.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    userCountTv.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    hotTv.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    bookRate.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    tagTv.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    bookAuthor.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    bookRate.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    detailsTv.setTextColor(BookTheme.bookCoverDesTxtColor85[themeIndex]);
                    wordsTv.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    endTv.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    readBtn.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    Drawable readDrawable = ContextCompat.getDrawable(ApplicationData.globalContext, BookTheme.bookCoverArrowBgId[themeIndex]);
                    if (readDrawable != null) {
                        readDrawable.setBounds(0, Tools.dipToPixel(0.5f), readDrawable.getIntrinsicWidth(), readDrawable.getIntrinsicHeight());
                        readBtn.setCompoundDrawables(readDrawable, null, null, null);
                    }
                    arrowIv.setImageResource(BookTheme.bookCoverRankArrowId[themeIndex]);
                    grad.setStroke(border, BookTheme.bookCoverDesBgColor[themeIndex]);
                    grad1.setStroke(border, BookTheme.bookCoverDesBgColor[themeIndex]);
                    grad2.setStroke(border, BookTheme.bookCoverDesBgColor[themeIndex]);
                    lineView.setBackgroundColor(BookTheme.bookCoverDesBgColor[themeIndex]);
                    tvRankDesc.setTextColor(BookTheme.bookCoverDesTxtColor[themeIndex]);
                    hotTvName.setTextColor(BookTheme.bookCoverDesTxtColor1[themeIndex]);
                    userTvName.setTextColor(BookTheme.bookCoverDesTxtColor1[themeIndex]);
                    rateTvName.setTextColor(BookTheme.bookCoverDesTxtColor1[themeIndex]);
                    nightBg.setVisibility(View.GONE);
                }
                // Rank links are used only when there are one or two. A type-1 entry recolours the
                // author. Other entries show the rank row when both the title and tag2 are
                // present. The row starts hidden on every call.
                List<BookDetailModel.DeeplinkVOList> rankList = details.deeplinkVOList;
                rankRl.setVisibility(View.GONE);
                if (rankList != null && rankList.size() > 0 && rankList.size() <= 2) {
                    for (int i = 0; i < rankList.size(); i++) {
                        BookDetailModel.DeeplinkVOList rank = rankList.get(i);
                        if (rank == null) {
                            continue;
                        }
                        if (rank.type == 1) {
                            bookAuthor.setTextColor(Color.parseColor("#4D79A6"));
                        } else {
                            String designTag = rank.countTitle;
                            if (!TextUtils.isEmpty(designTag) && !TextUtils.isEmpty(rank.tag2)) {
                                rankRl.setVisibility(View.VISIBLE);
                                tagTv.setText(designTag + "突围好书,当前排第" + rank.tag2 + "名");
                            }
                        }
                    }
                }
                // The cover takes the full screen width and the source height minus 52dp and half
                // the bottom margin. srcHeight 2000, with 52dp = 156px at density 3 and a 60px
                // margin, gives 1814px. It is placed 22dp below the status bar.
                int height = bookpaint.srcHeight - Tools.dipToPixel(52) - bookpaint.getMarginBottom() / 2;
                int width = Tools.getScreenWidth();

                // The four-argument createBitmap also trims the intro text to four lines before
                // drawing.
                try{
                    mAuthorRewardBitmap = createBitmap(contentView, detailsTv, width, height);
                }catch (OutOfMemoryError e){}

                if (mAuthorRewardBitmap == null) {
                    return lineInfo;
                }
                BookDetailsBlock chapterEndBtnBlock = new BookDetailsBlock(mAuthorRewardBitmap, contentView, details);
                chapterEndBtnBlock.setHeight(height);
                chapterEndBtnBlock.setWidth(width);
                chapterEndBtnBlock.setY(bookpaint.topStatusBarHeight + Tools.dipToPixel(22));
                lineInfo = new LineInfo();
                lineInfo.setStartX(x);
                lineInfo.setStartY(bookpaint.topStatusBarHeight + Tools.dipToPixel(22));
                lineInfo.setLineWidth(bookpaint.paintWidth);
                lineInfo.setLineHeight(height);
                lineInfo.setConHeight(height);
                lineInfo.setConWidth(bookpaint.paintWidth);
                lineInfo.addList(chapterEndBtnBlock);
            }
        }catch (Exception e){
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("gBDL", "" + e.getMessage());
            return lineInfo;
        }

        return lineInfo;
    }

    /**
     * Recycles and clears the two cached bitmaps. Each is checked for null and for already being
     * recycled, so the method can be called repeatedly.
     */
    public void recycledBitMap(){
        if (mAuthorRewardBitmap != null) {
            if (!mAuthorRewardBitmap.isRecycled()) {
                mAuthorRewardBitmap.recycle();
            }
            mAuthorRewardBitmap = null;
        }
        if (mChapterEndBitmap != null) {
            if (!mChapterEndBitmap.isRecycled()) {
                mChapterEndBitmap.recycle();
            }
            mChapterEndBitmap = null;
        }
    }

    /**
     * Shows the cover drawable, or the placeholder when it is null. Does nothing for a null view
     * or when the activity is gone, finishing or destroyed.
     */
    public void setBackGround(ImageView view, Drawable background) {
        if (view == null) {
            return;
        }
        if ((mActivityWeakReference == null) || (mActivityWeakReference.get() == null) || mActivityWeakReference.get().isFinishing() || mActivityWeakReference.get().isDestroyed()) {
            return;
        }
        if (background != null) {
            view.setImageDrawable(background);
        } else {
            view.setImageResource(R.mipmap.placeholder_book_cover_vertical);
        }
    }

    /**
     * Measures and lays out the detached view at exactly the given size, then draws it into a new
     * ARGB_8888 bitmap. At 4 bytes per pixel, 1080 by 252 takes 1,088,640 bytes. Returns null
     * without an activity; allocation errors reach the caller.
     */
    public Bitmap createBitmap(View view, int with, int height)
    {
        if((mActivityWeakReference == null) || (mActivityWeakReference.get() == null)){
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(with,
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Same rendering as the three-argument version, with one change to the intro TextView after
     * layout. If its fourth line is ellipsized, the text is cut and ends in "...". If it has fewer
     * than four lines, the "more" label is hidden. Exceptions are reported and give null.
     */
    public Bitmap createBitmap(View view, TextView textView, int with, int height)
    {
        if((mActivityWeakReference == null) || (mActivityWeakReference.get() == null)){
            return null;
        }
        if (view == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            view.measure(View.MeasureSpec.makeMeasureSpec(with,
                    View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height,
                            View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(),
                    view.getMeasuredHeight());
            Layout layout = textView.getLayout();
            if (layout.getLineCount() >= 4) {
                int endEllipsisLine = 4;
                int end = layout.getLineEnd(endEllipsisLine - 1);
                boolean isEllipsized = layout.getEllipsisCount(endEllipsisLine - 1) > 0;
                if (isEllipsized) {
                    end = end - layout.getEllipsisCount(endEllipsisLine - 1);
                    //末行可见文字不足两个时回退到上一行
                    while ((end - layout.getLineStart(endEllipsisLine - 1)) < 2 && --endEllipsisLine != 0) {
                        end = layout.getLineEnd(endEllipsisLine - 1);
                    }
                    if (endEllipsisLine > 0) {
                        String subText = "...";
                        textView.setText(textView.getText().subSequence(0, end - 4) + subText);
                    }
                }
            } else {
                TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
                if (tvMore != null) {
                    tvMore.setVisibility(View.GONE);
                }
            }
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("BVcreateBitmap", "" + e.getMessage());
        }

        return bitmap;
    }

    private int getAdImgWidth(){
        return (int) this.bookpaint.paintWidth;
    }

    private int getChapterEndBtnWidth(){
        int width = 0;
        width = Tools.dipToPixel(124);
        return width;
    }

    /**
     * Zero until the channel check completes, so the older button takes no height before then.
     */
    private int getChapterEndBtnHeight(){
        int height = 0;
        boolean isChannelCheckCompleted = BKAppConfigManager.getInstance().isCheckCompleted();
        if(isChannelCheckCompleted){
            height = Tools.dipToPixel(40);
        }
        return height;
    }

    /**
     * Always zero, so ad lines from getAdLine take no height.
     */
    private int getAdImgHeight(){
        return 0;
    }

    public static int getRewardBtnHeight(){
        return 0;
    }

    private int getAuthorRewardBtnTopHeight(){
        return Tools.dipToPixel(60);
    }

    private int getAuthorRewardBtnHeight(){
        return Tools.dipToPixel(85);
    }

    /**
     * Width of payMoney at 16dp plus 20dp padding, never less than 150dp. A 200px label at density
     * 3 gives 260px, which is raised to 450px.
     */
    private int getRewardBtnWidth(String payMoney){
        Paint paint = new Paint();
        paint.setTextSize(Tools.dipToPixel(16));
        float yuanWidth = paint.measureText(payMoney);
        int width = (int)yuanWidth + Tools.dipToPixel(20);
        if(width <= Tools.dipToPixel(150)){
            width = Tools.dipToPixel(150);
        }
        return width;
    }

    private int getChapterEndAdBtnHeight(){
        return Tools.dipToPixel(84);
    }

    private int getChapterEndAdBtnTopHeight(){
        return Tools.dipToPixel(34);
    }

    private int getChapterEndBtnTopHeight(){
        return Tools.dipToPixel(30);
    }


    /**
     * 章末广告条宽度
     *
     * @return 章末广告条宽度
     */
    private int getChapterEndAdBtnWidth() {
        // Chapter-end ad and author-reward rows span the full screen width, so their centring
        // formula puts them at x 0.
        return Tools.getScreenWidth();
    }

    /**
     * 新版章末广告条高度
     *
     * @return 章末广告条高度
     */
    private int getNewChapterEndBtnHeight() {
        return Tools.dipToPixel(22);
    }

    /**
     * 章末开通会员按钮高度
     *
     * @return 章末开通会员按钮高度
     */
    private int getChapterEndOpenVipBtnHeight() {
        return Tools.dipToPixel(62);
    }

    /**
     * 章末开通会员按钮宽度
     *
     * @return 章末开通会员按钮宽度
     */
    private int getChapterEndOpenVipBtnWidth() {
        return Tools.dipToPixel(285);
    }

    /**
     * 新版章末广告条宽度
     *
     * @return 章末广告条宽度
     */
    private int getNewChapterEndBtnWidth() {
        return Tools.dipToPixel(89);
    }

    /**
     * Reads one display line from the buffer cursor and leaves the cursor at the next line's first
     * character. isFirst marks a chapter head. chapterEndBufferPos is where the line must stop and
     * be flagged as the end line. isNextDir means downward layout, where paragraph spacing shifts
     * the line's start Y. The returned offset length counts the characters consumed.
     */
    private synchronized LineInfo getNextLine(float startX, float startY, boolean isFirst, int chapterEndBufferPos, ChapterInfo chapterInfo, boolean isNextDir) throws Exception
    {
        float consHeight = 0.0f; //行累计高度
        float consWidth = 0.0f; //行累计宽度
        float charWidth = 0.0f; //字符宽度
        LineInfo lineInfo = new LineInfo();
        StringBuilder letterCompose = new StringBuilder();
        String lastLetterUrl = "";
        lineInfo.setStartX(startX);
        lineInfo.setStartY(startY);
        lineInfo.setLineWidth(bookpaint.paintWidth);
        lineInfo.setLineSpace(bookpaint.blockSpace);
        BaseBlock block = null;
        boolean isBold = false;
        boolean isUnderline = false;
        float lastLetterFontSize = 0.0f;
        // Outside a chapter head, a line is a paragraph's first line when the character before it
        // is a line feed.
        if(!isFirst){//如果不是第一个判断上一个字符是否为回车
            block = buffer.readPre();
            if(block != null && block instanceof TextBlock && ch_Enter == ((TextBlock)block).getChar())
            {
                isFirst = true;
            }
        }
        // A paragraph's first line is indented by two full-width spaces plus their block spacing.
        // The indent is counted in consWidth and stored as the left margin, so it can be removed
        // for lines with gravity 0 or 1.
        if(isFirst){
            lineInfo.setIsFirstLine(true);
            float headWidth = (getCharWidth(ch_SpaceC, 0.0f) + this.bookpaint.blockSpace) * 2;//首行缩进两个中文空格
            consWidth += headWidth;
            // In downward layout below the page top, the line moves down by paragraph spacing, the
            // same amount composeForward adds to its running y.
            if((bookpaint.startY < startY) && isNextDir){
                startY += this.bookpaint.lineSpace * this.bookpaint.lineSpaceB;
                lineInfo.setStartY(startY);
            }
            lineInfo.setMarginLeft(headWidth);
        }else{
            // When the previous and current characters are both ASCII letters, the last break
            // split a word, so this line starts with the hyphen.
            BaseBlock block1 = buffer.readPre();
            if(block1 != null && block1 instanceof TextBlock && isLetter(((TextBlock) block1).getChar())){
                BaseBlock block2 = buffer.readCur();
                if(block2 != null && block2 instanceof TextBlock && isLetter(((TextBlock) block2).getChar())){
                    letterCompose.append(ch_Link);
                    consWidth += getCharWidth(ch_Link, ((TextBlock) block2).getFontSizeChange());
                }
            }
        }
        boolean isHaveEnter = true;//是否继续读取
        int totalCharNum = 0; //记录行内所有字符数
        while(isHaveEnter){
            //循环读取buffer
            block = buffer.readCur();
            if(block == null){
                //文件异常 直接退出
                throw new ComposeException("block is null");
            }
            // Every character read is counted, including ones dropped below, so summed offsets
            // stay in step with the buffer.
            totalCharNum++;
            if(block instanceof TextBlock){
                //如果是空白字符
                if(((TextBlock) block).getIsBlankSpace()){
                    lineInfo.setIsBlankSpaceLine(true);
                    consHeight = ((TextBlock) block).getHeight();
                    isHaveEnter = false;
                }else{
                    TextBlock textBlock = (TextBlock)block;
                    if(ch_Enter != textBlock.getChar()){
                        //非英文
                        if(!isLetter(textBlock.getChar()) && letterCompose.length() > 0){ //英文类型
                            TextBlock letterBlock = new TextBlock();
                            letterBlock.setString(letterCompose.toString());
                            letterBlock.setUrl(lastLetterUrl);
                            letterBlock.setFontSizeChange(lastLetterFontSize);
                            letterBlock.setIsBold(isBold);
                            letterBlock.setIsUnderline(isUnderline);
                            float letterWidth = this.getStringWidth(letterBlock.getString(), lastLetterFontSize);
                            letterBlock.setWidth(letterWidth);
                            letterCompose.setLength(0);
                            lastLetterUrl = "";
                            lineInfo.addList(letterBlock);
                            lastLetterFontSize = 0.0f;
                            isBold = false;
                            isUnderline = false;
                        }
                        //过滤\r、制表符及行首空格
                        if((ch_NewLine != textBlock.getChar())
                                && (ch_Table != textBlock.getChar())
                                && (((ch_SpaceC != textBlock.getChar()) && (ch_Space_E != textBlock.getChar())) || (lineInfo.size() != 0))){
                            // Gravity 0 and 1 set alignment 1 and 3 and remove the paragraph
                            // indent; gravity 2 sets alignment 2 and keeps the indent.
                            int textGravityLine = block.getGravityLine();
                            if(textGravityLine == 0){
                                lineInfo.setAlign(1);
                                if(lineInfo.getIsFirstLine() && consWidth > 0.0f){
                                    lineInfo.setIsFirstLine(false);
                                    consWidth -= (getCharWidth(ch_SpaceC, 0.0f) + this.bookpaint.blockSpace) * 2;
                                    lineInfo.setMarginLeft(0.0f);
                                }
                            }else if(textGravityLine == 1){
                                lineInfo.setAlign(3);
                                if(lineInfo.getIsFirstLine() && consWidth > 0.0f){
                                    lineInfo.setIsFirstLine(false);
                                    consWidth -= (getCharWidth(ch_SpaceC, 0.0f) + this.bookpaint.blockSpace) * 2;
                                    lineInfo.setMarginLeft(0.0f);
                                }
                            }else if(textGravityLine == 2){
                                lineInfo.setAlign(2);
                            }
                            charWidth = getCharWidth(textBlock.getChar(), textBlock.getFontSizeChange());
                            block.setWidth(charWidth);
                            consWidth += charWidth;
                            // The character does not fit, so its width and count are taken back
                            // and the line ends. letterNoNeedBreak picks the kind of break. 0:
                            // normal break before this character. 1: the character may not start a
                            // line, so it is kept here even past the width. 2: it may not start a
                            // line and neither may the next one. 3: the previous character may not
                            // end a line.
                            if(consWidth > this.bookpaint.maxTextWidth){ //行满
                                consWidth -= charWidth;
                                totalCharNum--;
                                isHaveEnter = false; //非语义回车 换行
                                int letterNoNeedBreak = 0;
                                for (int i = 0; i < lineStartProChar.length && 0 == letterNoNeedBreak; i++) {
                                    if (textBlock.getChar() == lineStartProChar[i]) {// 标点符号,必须把标点放入当前行
                                        BaseBlock nextBlock = buffer.readNext();// 读取下一个字符
                                        letterNoNeedBreak = 1;
                                        if (nextBlock != null && nextBlock instanceof TextBlock) {
                                            char nextCharacter = ((TextBlock) nextBlock).getChar();
                                            for (int j = 0; j < lineStartProChar.length && 1 == letterNoNeedBreak; j++) { // 判断下一个字符是否也为禁止符
                                                if (nextCharacter == lineStartProChar[j]) {
                                                    letterNoNeedBreak = 2;
                                                }
                                            }
                                        }
                                    }
                                }
                                if(0 == letterNoNeedBreak){
                                    BaseBlock preBlock = buffer.readPre();
                                    if(preBlock != null && preBlock instanceof TextBlock){
                                        char lastCharacter = ((TextBlock) preBlock).getChar();
                                        for(int j = 0; j < lineEndProChar.length && 0 == letterNoNeedBreak; j++){
                                            if((lastCharacter == lineEndProChar[j])){
                                                letterNoNeedBreak = 3;
                                            }
                                        }
                                    }
                                }
                                // Stepping the cursor back before the trailing buffer.next() makes
                                // the next line begin with this character. Case 1 makes no step
                                // back, so reading continues after the punctuation. Cases 2 and 3
                                // step back twice and uncount the previous character, taken from
                                // the buffered word or the line's last block.
                                if(0 == letterNoNeedBreak){
                                    //正常读取前一字符
                                    buffer.pre();
                                }else if(1 == letterNoNeedBreak){
                                    // The squeezed-in punctuation is narrowed to its half-width
                                    // form, so a full-width comma becomes ','. It is then
                                    // re-measured and added past the width limit.
                                    char charNow = textBlock.getChar();
                                    charNow = ToDBC(charNow);
                                    textBlock.setChar(charNow);
                                    charWidth = getCharWidth(charNow, textBlock.getFontSizeChange());
                                    block.setWidth(charWidth);
                                    consWidth += charWidth;
                                    totalCharNum++;
                                    lineInfo.addList(block);
                                }else{
                                    if(letterNoNeedBreak == 2 || letterNoNeedBreak == 3){
                                        //把上一个字符移到下一行
                                        if(letterCompose.length() > 0){
                                            char lastChar = letterCompose.charAt(letterCompose.length() - 1);
                                            letterCompose.deleteCharAt(letterCompose.length() - 1);
                                            consWidth -= getCharWidth(lastChar, lastLetterFontSize);
                                        }else{
                                            consWidth -= lineInfo.getBlock(lineInfo.size() - 1).getWidth();
                                            lineInfo.removeList(lineInfo.size() - 1);
                                        }
                                        totalCharNum--;
                                        buffer.pre();
                                    }
                                    buffer.pre();
                                }
                                // If the character that will open the next line is a letter and a
                                // word is still buffered here, the word is split and gets a
                                // trailing hyphen.
                                BaseBlock nextBlock = buffer.readNext();
                                if(nextBlock != null && (nextBlock instanceof TextBlock) && isLetter(((TextBlock) nextBlock).getChar())){
                                    if(letterCompose.length() > 0){
                                        consWidth += getCharWidth(ch_Link, lastLetterFontSize);
                                        letterCompose.append(ch_Link);
                                    }
                                }
                            }else{
                                // Line height is the largest font-size-based height seen. Letters
                                // go into the current word instead of being added one by one.
                                float curHeight = getStringHeight(((TextBlock) block).getFontSizeChange());
                                if(curHeight > consHeight){
                                    consHeight = curHeight;
                                }
                                if(isLetter(textBlock.getChar())){
                                    letterCompose.append(textBlock.getChar());
                                    lastLetterFontSize = textBlock.getFontSizeChange();
                                    isBold = textBlock.getIsBold();
                                    isUnderline = textBlock.getIsUnderline();
                                    lastLetterUrl = block.getUrl();
                                }else{
                                    lineInfo.addList(block);
                                }
                            }
                        }
                    }else{
                        //回车 结束本行
                        if(lineInfo.getAlign() == 0){
                            lineInfo.setAlign(1);
                        }
                        isHaveEnter = false;
                    }
                }
            }
            // Reaching the stop position marks the end line, which is blank if it holds nothing.
            // The cursor advances after every read, so it finishes just past the last consumed
            // character.
            if(buffer.getVernier() == chapterEndBufferPos){
                lineInfo.setIsEndLine(true);
                if(lineInfo.size() == 0){
                    lineInfo.setIsBlankSpaceLine(true);
                }
                isHaveEnter = false;
            }
            buffer.next();
        }
        // Flush a word still being built when the line ended, such as one cut off by the stop
        // position or a width break.
        if(letterCompose.length() > 0){
            TextBlock letterBlock = new TextBlock();
            letterBlock.setString(letterCompose.toString());
            letterBlock.setUrl(lastLetterUrl);
            letterBlock.setFontSizeChange(lastLetterFontSize);
            letterBlock.setIsBold(isBold);
            letterBlock.setIsUnderline(isUnderline);
            float letterWidth = this.getStringWidth(letterBlock.getString(), lastLetterFontSize);
            letterBlock.setWidth(letterWidth);
            letterCompose.setLength(0);
            lineInfo.addList(letterBlock);
        }
        if(lineInfo.size() == 0){
            lineInfo.setIsBlankSpaceLine(true);
        }
        // Content width excludes the indent. The offset length is the number of consumed
        // characters, which the callers add up into the page's screen length.
        lineInfo.setConHeight(consHeight);
        lineInfo.setConWidth(consWidth - lineInfo.getMarginLeft());
        lineInfo.lineComposing();
        lineInfo.setOffsetLen(totalCharNum);
        return lineInfo;
    }

    /**
     * 计算一屏排版字数
     * @return
     */
    public int getScrCharNum(){
        // Estimates how many characters fit on a page. n rows need n heights and n−1 gaps, so rows
        // = (paintHeight + lineSpace) / (height + lineSpace). paintHeight 1600, lineSpace 20 and
        // font size 48 give 1620 / 68 = 23 rows. A 1000px width with a 48px-wide sample character
        // gives 20 per row, 460 in total.
        int charNum = 0;
        int rowNum = 0;
        //根据宽度计算
        float charWeidth = getCharWidth('\u5b34', 0.0f);
        float charHeight = getStringHeight(0.0f);
        rowNum = (int)((bookpaint.paintHeight + this.bookpaint.lineSpace) / (charHeight + this.bookpaint.lineSpace));
        charNum = (int)(bookpaint.paintWidth/charWeidth);
        return rowNum * charNum;
    }

    /**
     * 计算字符的宽度
     */
    public float getCharWidth(char aChar, float changeSize){
        // Measures one character with a copy of the body paint enlarged by changeSize, so
        // bookpaint.bodyPaint itself is unchanged. A new Paint is made on every call.
        char[] temp = {aChar};
        Paint newPaint = new Paint(bookpaint.bodyPaint);
        newPaint.setTextSize(newPaint.getTextSize() + changeSize);
        float charWeidth = newPaint.measureText(temp, 0, temp.length);
        return charWeidth;
    }

    /**
     * 计算字符串高度
     */
    public float getStringHeight(float changeSize){
        // Height is taken as the font size plus the size change, not measured from font metrics.
        float result = 0.0f;
        result = this.bookpaint.fontSize + changeSize;
        return result;
    }

    /**
     * 计算字符串宽度
     */
    public float getStringWidth(String str,float changeSize){
        // Measures a whole string, used for buffered English words, with the same enlarged paint
        // copy as getCharWidth.
        Paint newPaint = new Paint(bookpaint.bodyPaint);
        newPaint.setTextSize(newPaint.getTextSize() + changeSize);
        float result = newPaint.measureText(str);
        return result;
    }

    /**
     * Closes and clears all three pages of the window. The buffer, the position and the cached
     * bitmaps are not touched.
     */
    public void close(){
        if (curScreenInfo != null) {
            curScreenInfo.close();
        }
        this.curScreenInfo = null;
        if (preScreenInfo != null) {
            preScreenInfo.close();
        }
        this.preScreenInfo = null;
        if (nextScreenInfo != null) {
            nextScreenInfo.close();
        }
        this.nextScreenInfo = null;
    }

    /**
     * 英文字母判断
     */
    private boolean isLetter(char c) {
        // Only ASCII A–Z (65–90) and a–z (97–122) count as letters; accented and other-script
        // letters do not, so words in them are never hyphenated.
        boolean isLetter = false;
        if(((c >= (char) 65) && (c <= (char) 90))
                || ((c >= (char) 97) && (c <= (char) 122))) {
            isLetter = true;
        }
        return isLetter;
    }

    /**
     * 全角字符转半角
     */
    private char ToDBC(char input) {
        // Maps the ideographic space to an ASCII space, and the full-width forms U+FF01–U+FF5E to
        // ASCII by subtracting 65248 (0xFEE0): U+FF0C (65292) becomes 44, the comma. Other
        // characters pass through unchanged.
        char c = input;
        if (c == '\u3000') {
            c = ' ';
        } else if (c > '\uFF00' && c < '\uFF5F') {
            c = (char) (c - 65248);
        }
        return (c);
    }

}
