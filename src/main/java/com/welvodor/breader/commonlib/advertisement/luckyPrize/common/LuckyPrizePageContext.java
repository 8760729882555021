/*
 * Process-wide singleton that tracks the current prize overlay session: trace id, book and
 * chapter, open source, overlay type, clicked popup button, experiment id, and a weak reference to
 * the last clicked native ad. Callers first call one of the setup overloads, which clear the
 * session and issue a fresh trace id. They then call showLuckyPrizeDialog or openSingleLuckyPrize
 * to record the source and type. For reading-page sources the session is written to BKPreference
 * together with an elapsedRealtime timestamp, so the "last…" getters and pass-time methods read it
 * back later. Other sources drop the book context and persist nothing. First-time tracking of the
 * normal overlay combines a CommonDataCenter flag with a stored preference.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.common;

import android.os.SystemClock;
import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.lang.ref.WeakReference;

/***
 * 上下文
 */

public class LuckyPrizePageContext {

    // 悬浮领奖界面 实验id
    private String mExperimentId;

    private LuckyPrizePageContext(){

    }
    /**
     * volatile is required by the double-checked locking below, so other threads never see a
     * partly built instance.
     */
    private static volatile LuckyPrizePageContext context;
    public static LuckyPrizePageContext getInstance(){
        if (context == null){
            synchronized (LuckyPrizePageContext.class){
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (context == null){
                    context = new LuckyPrizePageContext();
                }
            }
        }
        return context;
    }
    //本次领奖浮层的traceId
    private  String traceId;
    //本次领奖浮层的bookId
    private  String bookId;
    //本次领奖浮层的chapterNum
    private  int chapterNum;
    //本次领奖浮层的来源
    private  String mOpenSource;
    //本次领奖浮层类型
    private String luckyPrizeType;
    //本次领奖浮层点击的按钮
    private String clickedPopButton;
    // 最后点击的是哪个广告
    private WeakReference<CachedNativeAd> mCachedNativeAd;

    //清空旧的traceId等值
    private void clear(){
        // bookId, chapterNum and luckyPrizeType are not reset here; the setup overloads assign the
        // book fields afterwards.
        mOpenSource = "";
        mExperimentId = "";
        // Each setup starts a new session with a new trace id.
        traceId = Tools.getUuid();
        clickedPopButton = "";
    }

    public void setClickedNativeAd(CachedNativeAd cached){
        if (cached != null){
            // Held weakly, so getLastClickedNativeAd can return null even after a non-null ad was
            // set, once the ad is collected.
            mCachedNativeAd = new WeakReference<>(cached);
        }else {
            mCachedNativeAd = null;
        }
    }

    public CachedNativeAd getLastClickedNativeAd(){
        if (mCachedNativeAd == null){
            return null;
        }
        return  mCachedNativeAd.get();
    }

    /**
     * 设置配置,书籍上下文信息
     * @param chapterInfo
     */
    public void setup(final ChapterInfo chapterInfo){
        clear();
        // With a null ChapterInfo this returns right after clear(), so bookId and chapterNum keep
        // their earlier values, unlike the BookInfo overload, which resets them.
        if (chapterInfo == null) {
            return;
        }
        bookId = chapterInfo.getBookID();
        chapterNum = chapterInfo.getChapterNum();
    }

    /**
     * 设置配置,书籍上下文信息
     * @param bookInfo
     */
    public void setup(final BookInfo bookInfo){
        clear();
        if (bookInfo == null) {
            bookId = null;
            chapterNum = 0;
            return;
        }
        bookId = bookInfo.getBookId();
        chapterNum = bookInfo.getChapterNum();
    }

    public void setClickedPopButton(String clicked){
        this.clickedPopButton = clicked;
        // Also stored in preferences, so getLastLuckPrizeClickedButton still returns it after
        // clear() empties the field.
        BKPreference.setPreferences("KEY_ENTER_AD_LIST_POP_CLICKED_BTN", clickedPopButton);
    }

    public String getClickedPopButton() {
        return clickedPopButton;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public String getOpenSource() {
        return mOpenSource;
    }

    /**
     * 显示领奖浮层
     * @param openSource 打开领奖浮层来源
     * @param adListOpenType 浮层类型
     */
    public void showLuckyPrizeDialog(String openSource, String adListOpenType){
        mOpenSource = openSource;
        luckyPrizeType = adListOpenType;
        // Reading-page sources are the top banner (with or without an ad), page flip and special
        // prize; only these persist the session and its start time.
        if (isFromBookView()) {
            setLuckyPrizePageDisplayed();
        } else {
            // For any other source the book context is dropped and a new trace id is issued.
            // Nothing is persisted, so the stored "last" values still describe the previous
            // reading-page overlay.
            bookId = null;
            chapterNum = 0;
            clickedPopButton = null;
            traceId = Tools.getUuid();
        }
    }

    /**
     * 翻页打开单一奖励浮层
     */
    public void openSingleLuckyPrize(){
        // Goes through the same persistence path as a page-flip source. Because the stored type is
        // "single_lucky_prize", isLastTimeInNormalPrize will not count this overlay as a normal
        // one.
        mOpenSource = LuckyPrizeCommonUtils.SOURCE_FLAP_CHAPTER;
        luckyPrizeType = "single_lucky_prize";
        setLuckyPrizePageDisplayed();
    }

    /***
     * 获取弹出浮层的打开类型
     * @return
     */
    public String getLastLuckyPrizeType(){
        // Read from preferences, so this is the type of the last persisted overlay, which may
        // differ from getCurrentLuckyPrizeType.
        return BKPreference.getPreferences("KEY_FLAP_ENTER_LUCKY_PRIZE_TYPE","");
    }

    public String getCurrentLuckyPrizeType() {
        return luckyPrizeType;
    }

    /**
     * 设置领奖主页面已经显示的标识，用于计时
     */
    private void setLuckyPrizePageDisplayed(){
        // elapsedRealtime counts milliseconds since boot, including sleep;
        // calculateLuckyPrizePassSecond must read the same clock for the difference to be
        // meaningful.
        long uptimeMillis = SystemClock.elapsedRealtime();
        try {
            // Starting a new timed overlay clears the previous ad click context.
            BKAdClickContext.getInstance().clear();
            BKPreference.setPreferences("KEY_ENTER_AD_LISE_SOURCE", mOpenSource);
            // 记录打开时间
            BKPreference.setPreferences("KEY_ENTER_AD_LIST_PAGE", uptimeMillis);
            // The same timestamp is stored under a second key so it can be cleared on its own:
            // clearAdListTerminateFlag removes only this key, while clearLuckPrizePageFlag removes
            // both.
            BKPreference.setPreferences("KEY_ENTER_AD_LIST_PAGE_FOR_TERMINATE", uptimeMillis);
            BKPreference.setPreferences("KEY_ENTER_AD_LIST_TRACE_ID", traceId);
            BKPreference.setPreferences("KEY_ENTER_AD_LIST_BOOK_ID", bookId);
            BKPreference.setPreferences("KEY_FLAP_ENTER_LUCKY_PRIZE_TYPE", luckyPrizeType);
            BKPreference.setPreferences("KEY_ENTER_AD_LIST_CHAPTER_NUM", chapterNum);
        }catch (Throwable e){
            e.printStackTrace();
            BKSensorDataApi.sendException(e, "LuckyPrizePageContext.setLuckyPrizePageDisplayed");
        }
    }

    /**
     * 清除领奖页面的计时标识
     */
    public void clearLuckPrizePageFlag(){
        BKPreference.removeByKey("KEY_ENTER_AD_LIST_PAGE");
        clearAdListTerminateFlag();
    }

    /**
     * 获取最后一次领奖的traceId
     * @return
     */
    public String getLastLuckyPrizeTraceId(){
        return BKPreference.getPreferences("KEY_ENTER_AD_LIST_TRACE_ID", "");
    }

    public void clearAdListTerminateFlag(){
        BKPreference.removeByKey("KEY_ENTER_AD_LIST_PAGE_FOR_TERMINATE");
    }

    /**
     * 获取领奖浮层最后点击弹窗
     * @return
     */
    public String getLastLuckPrizeClickedButton(){
        return BKPreference.getPreferences("KEY_ENTER_AD_LIST_POP_CLICKED_BTN", null);
    }

    /**
     * 返回上次打开领奖界面至今经过的秒数
     */
    public long luckPrizePagePassTime(){
        // With no stored start time the default 0 makes the result 0 seconds.
        long lastStartTimeAt = BKPreference.getPreferences("KEY_ENTER_AD_LIST_PAGE", 0L);
        return calculateLuckyPrizePassSecond(lastStartTimeAt);
    }

    public long luckyPrizeTerminatePassTime() {
        long lastStartTimeAt = BKPreference.getPreferences("KEY_ENTER_AD_LIST_PAGE_FOR_TERMINATE", 0L);
        return calculateLuckyPrizePassSecond(lastStartTimeAt);
    }

    /**
     * 上次打开领奖浮层的来源
     * @return
     */
    public String luckPrizeLastOpenSource(){
        return BKPreference.getPreferences("KEY_ENTER_AD_LISE_SOURCE", "");
    }

    /**
     * 是不是首次进来普通广告浮层,判断逻辑条件是
     * 1.没有展示过任何普通浮层
     * 2.是不是首次进入浮层
     * @return
     */
    private boolean isFirstTimeEnterNormalAdList(){
        // Once CommonDataCenter reports a normal prize was displayed, the answer is false whatever
        // the stored flag says.
        if (CommonDataCenter.getInstance().hasUserDisplayedNormalPrize()) {
            return false;
        }
        int firstTime = BKPreference.getPreferences("KEY_FIRST_TIME_ENTER_NORMAL_AD_LIST", 0);
        return firstTime == 0;
    }

    /**
     * 获取是否显示过普通浮层的标识
     * @return 0代表没有显示过，1代表显示过
     */
    public int haveDisplayedNormalPrizeFlag(){
        // Gives 0 only when neither CommonDataCenter nor the stored flag shows an earlier normal
        // overlay; otherwise 1.
        if (isFirstTimeEnterNormalAdList()){
            return 0;
        }
        //非首次进入普通浮层，上报1
        return 1;
    }

    /**
     * 标记首次进入结束
     */
    public void markFirstTimeEnterFinished(){
        // The flag is set only when the last persisted overlay was opened by page flip as
        // "ad_list" or "ad_list_pop"; other overlays leave first-time status unchanged.
        if (isLastTimeInNormalPrize()){
            BKPreference.setPreferences("KEY_FIRST_TIME_ENTER_NORMAL_AD_LIST", 1);
        }
    }

    /**
     * 获取最近一次打开领奖弹窗的bookId
     * @return
     */
    public String getLastLuckyPrizeBookId(){
        return BKPreference.getPreferences("KEY_ENTER_AD_LIST_BOOK_ID", null);
    }

    public Integer getLastLuckyPrizeChapterNum() {
        // The int from preferences is boxed; 0 when no chapter was stored.
        return BKPreference.getPreferences("KEY_ENTER_AD_LIST_CHAPTER_NUM", 0);
    }

    /**
     * 计算从记录时间至今经过的秒数
     * @param passTime
     * @return
     */
    private long calculateLuckyPrizePassSecond(long passTime){
        // Zero or negative means no start time was recorded, so no elapsed time is reported.
        if (passTime <= 0){
            return 0;
        }
        long passSeconds = 0L;
        try {
            long uptimeMillis = SystemClock.elapsedRealtime();
            // For example, a stored value of 120000 and a current value of 125500 give 5500 ms;
            // integer division turns that into 5 seconds, dropping the fraction.
            long passMilliSecond = uptimeMillis - passTime;
            passSeconds = passMilliSecond / 1000;
        }catch (Throwable e){
            e.printStackTrace();
            BKSensorDataApi.sendException(e, "calculateLuckyPrizePassSecond");
        }
        return passSeconds;
    }

    /**
     * 是否是来自阅读页（阅读页顶部banner，翻页，专属奖励）
     * @return
     */
    private boolean isFromBookView(){
        return LuckyPrizeCommonUtils.isFromBookViewTop(mOpenSource)
                || LuckyPrizeCommonUtils.SOURCE_FLAP_CHAPTER.equals(mOpenSource)
                || LuckyPrizeCommonUtils.SOURCE_SPECAIL_LUCKY_PRIZE.equals(mOpenSource);
    }

    /**
     * 获取打开领奖主页方所在页面
     * @return book_view, shelf, task_page
     */
    public String getLuckyPrizeOpenPage(){
        // null before any source is set, and after clear() empties it.
        if (TextUtils.isEmpty(mOpenSource)){
            return null;
        }

        if (isFromBookView()){
            return "book_view";
        }
        if (LuckyPrizeCommonUtils.SOURCE_TASK_CENTER.equals(mOpenSource)){
            return "task_page";
        }
        if (LuckyPrizeCommonUtils.SOURCE_BOOK_SHELF.equals(mOpenSource)){
            return "shelf";
        }
        // Sources outside the reading page, task center and shelf, such as SOURCE_EXIT_APP, have
        // no page name.
        return null;
    }

    /**
     * 是否是上次正常展示过普通浮层
     * @return
     */
    private boolean isLastTimeInNormalPrize(){
        // Uses the persisted source and type, not the in-memory fields, so it describes the last
        // overlay that reached setLuckyPrizePageDisplayed.
        String lastType = getLastLuckyPrizeType();
        return LuckyPrizeCommonUtils.SOURCE_FLAP_CHAPTER.equals(luckPrizeLastOpenSource())
                && ("ad_list".equals(lastType)
                || "ad_list_pop".equals(lastType));
    }

    public String getExpId() {
        return mExperimentId;
    }
}
