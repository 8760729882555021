/*
 * Measures how long book-list rows and operation items stay on screen in a RecyclerView page, and
 * reports exposures and clicks. Rows arrive through injectData, while operation items come in
 * through the two inject methods, which stamp their start time. exposureDataAction follows
 * per-position show/hide changes in exposeMap, restarting the clock when a row shows and reporting
 * when it hides. pagePause and onPause report rows currently more than half visible for at least
 * EXPOSURE_DELAY ms through FormatLogHelper; pageResume restarts those clocks. Operation items are
 * reported through BookListLogInfoHelper, but only while the top banner row is visible.
 */
package com.welvodor.breader.bookstore.log;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.RankingClassifyModel;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookListLogFactory extends BaseLogFactory {
    /**
     * ArrayList.addAll stores the caller's BookInfo references, not copies. The exposureTime and
     * scanTime written below therefore change those same objects.
     */
    private List<BookInfo> mBookInfoList = new ArrayList<>();
    private String mUserPath;
    private final BookListLogInfoHelper mListLogInfoHelper;
    private ArrayList<RankingClassifyModel.Operation> mOperationList;
    private ArrayList<ClassifyNewModel.Operation> mClassifyOperationList;
    private boolean isTopBannerList;
    private boolean isTopScreenList;
    private boolean isTopEditorRecommendedList;
    /**
     * The threshold is in milliseconds and is compared with elapsed time: 999 ms is dropped and
     * 1000 ms counts.
     */
    private static final long EXPOSURE_DELAY = 1000; // 曝光有效时长
    // 记录数据源中的 item 是否已经曝光.<Position , exposeState>
    private HashMap<Integer , Boolean> exposeMap = new HashMap<>();
    @Override
    public void setUserPath(String userPath) {
        mUserPath = userPath;
    }

    public BookListLogFactory(String userPath){
        mUserPath = userPath;
        mListLogInfoHelper = new BookListLogInfoHelper();
    }

    /**
     * When true, adapter position 0 is a banner row, and row j maps to mBookInfoList index j-1.
     * This flag is checked before the screen and editor flags.
     */
    public void setTopBannerList(boolean isTopBannerList){
        this.isTopBannerList = isTopBannerList;
    }

    /**
     * With this flag alone (and no banner), one header row is skipped. Together with the editor
     * flag, two header rows are skipped.
     */
    public void setTopScreenList(boolean isTopScreenList){
        this.isTopScreenList =isTopScreenList;
    }

    /**
     * Combined with isTopScreenList, positions 0 and 1 are treated as headers; on its own, only
     * position 0.
     */
    public void setTopEditorRecommendedList(boolean isTopEditorRecommendedList){
        this.isTopEditorRecommendedList = isTopEditorRecommendedList;
    }

    /**
     * 检查曝光，并发送
     * @param bookInfo
     */
    private void checkAdAction(BookInfo bookInfo){
        // bookInfo.scanTime must already hold the elapsed visible time. Anything under
        // EXPOSURE_DELAY is dropped without logging. This passes "1" where dataClick passes "2",
        // and reportInfo is sent unchecked even when empty.
        if (bookInfo.scanTime < EXPOSURE_DELAY) {
            return;
        }
        try {
            CommonLogBean logBean = new CommonLogBean();
            Map<String, Object> reportInfo = bookInfo.reportInfo;
            long stopTime = bookInfo.scanTime;
            logBean.scanTime = stopTime;
            // reportInfo is turned into JSON. Only JSONException is caught here, so
            // other failures reach the caller.
            JSONObject mJSONObject = new JSONObject(new JSONObject(reportInfo).toString());
            logBean.reportInfo = mJSONObject.toString();
            FormatLogHelper.getInstance().geneLog(logBean, null, "book_store", mUserPath, "1", "book_store", "", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 运营位点击上报
     * @param operation
     */
    public void operationItemClick(ClassifyNewModel.Operation operation){
        // A click counts only when at least EXPOSURE_DELAY ms have passed since the operation's
        // exposureTime, which is set by injectClassifyOperationList or pageResume. scanTime is
        // copied as stored; this class only ever sets it to 0, in pageResume.
        BookInfo bookInfo = new BookInfo();
        long myCurrentTimeMillis = System.currentTimeMillis();
        long stopTime = myCurrentTimeMillis - operation.exposureTime;
        if (stopTime < EXPOSURE_DELAY) {
            return;
        }
        bookInfo.scanTime = operation.scanTime;
        bookInfo.exposureTime = operation.exposureTime;
        bookInfo.bookId = operation.bookId;
        bookInfo.localScheme = operation.scheme;
        if(mListLogInfoHelper!=null){
            mListLogInfoHelper.geneBookInfoLog(bookInfo, mUserPath, "2");
        }
    }


    /**
     * This mirrors operationItemClick for RankingClassifyModel operations, with the same 1000 ms
     * gate and the same "2" argument.
     */
    public void classifyOperationItemClick(RankingClassifyModel.Operation operation){
        BookInfo bookInfo = new BookInfo();
        long myCurrentTimeMillis = System.currentTimeMillis();
        long stopTime = myCurrentTimeMillis - operation.exposureTime;
        if (stopTime < EXPOSURE_DELAY) {
            return;
        }
        bookInfo.scanTime = operation.scanTime;
        bookInfo.exposureTime = operation.exposureTime;
        bookInfo.bookId = operation.bookId;
        bookInfo.localScheme = operation.scheme;
        if(mListLogInfoHelper!=null){
            mListLogInfoHelper.geneBookInfoLog(bookInfo, mUserPath, "2");
        }
    }


    /**
     * 注入运营位数据
     * @param operationList
     */
    public void injectOperationList(ArrayList<RankingClassifyModel.Operation> operationList){
        // The stored list is always emptied first, so null or empty input leaves no operations.
        // Every incoming item gets the same exposureTime, and this changes the caller's objects
        // too.
        if(mOperationList ==null){
            mOperationList = new ArrayList<>();
        }
        mOperationList.clear();
        if(operationList!= null && operationList.size()>0){
            long myCurrentTimeMillis = System.currentTimeMillis();
            int arraySize = operationList.size();
            for(int k=0;k<arraySize;k++){
                operationList.get(k).exposureTime = myCurrentTimeMillis;
            }
        }
        if (operationList != null) {
            mOperationList.addAll(operationList);
        }
    }


    /**
     * 注入运营位数据
     * @param operationList
     */
    public void injectClassifyOperationList(ArrayList<ClassifyNewModel.Operation> operationList){
        // This mirrors injectOperationList for ClassifyNewModel operations held in
        // mClassifyOperationList.
        if(mClassifyOperationList ==null){
            mClassifyOperationList = new ArrayList<>();
        }
        mClassifyOperationList.clear();
        if(operationList!= null && operationList.size()>0){
            long myCurrentTimeMillis = System.currentTimeMillis();
            int arraySize = operationList.size();
            for(int k=0;k<arraySize;k++){
                operationList.get(k).exposureTime = myCurrentTimeMillis;
            }
        }
        if (operationList != null) {
            mClassifyOperationList.addAll(operationList);
        }
    }

    /**
     * 本页之前需要埋点的东西
     * @param linearLayoutManager
     */
    public void onPause(LinearLayoutManager linearLayoutManager) {
        // Operation items are reported only when exposureBanner returns true, which needs
        // isTopBannerList. Without a top banner, this method never reports them. Any exception in
        // the whole body is caught and printed, which stops the rest of the scan.
        try {
            boolean exposureBanner = exposureBanner(linearLayoutManager);
            if(mOperationList !=null && mOperationList.size()!=0 && exposureBanner) {
                //运营位
                RankingClassifyModel.Operation operation = null;
                int arraySize = mOperationList.size();
                // Each item is judged on its own. Items stamped less than 1000 ms ago are skipped
                // while the others are still logged with "1".
                for (int k = 0; k < arraySize; k++) {
                    operation = mOperationList.get(k);
                    BookInfo bookInfo = new BookInfo();
                    long myCurrentTimeMillis = System.currentTimeMillis();
                    long stopTime = myCurrentTimeMillis - operation.exposureTime;
                    if (stopTime < EXPOSURE_DELAY) {
                        continue;
                    }
                    bookInfo.scanTime = operation.scanTime;
                    bookInfo.exposureTime = operation.exposureTime;
                    bookInfo.bookId = operation.bookId;
                    bookInfo.localScheme = operation.scheme;
                    if(mListLogInfoHelper!=null){
                        mListLogInfoHelper.geneBookInfoLog(bookInfo, mUserPath, "1");
                    }
                }
            }

            if (mClassifyOperationList !=null && mClassifyOperationList.size()!=0 && exposureBanner) {
                //运营位
                ClassifyNewModel.Operation operation = null;
                int arraySize = mClassifyOperationList.size();
                for (int k = 0; k < arraySize; k++) {
                    operation = mClassifyOperationList.get(k);
                    BookInfo bookInfo = new BookInfo();
                    long myCurrentTimeMillis = System.currentTimeMillis();
                    long stopTime = myCurrentTimeMillis - operation.exposureTime;
                    if (stopTime < EXPOSURE_DELAY) {
                        continue;
                    }
                    bookInfo.scanTime = operation.scanTime;
                    bookInfo.exposureTime = operation.exposureTime;
                    bookInfo.bookId = operation.bookId;
                    bookInfo.localScheme = operation.scheme;
                    if(mListLogInfoHelper!=null){
                        mListLogInfoHelper.geneBookInfoLog(bookInfo, mUserPath, "1");
                    }
                }
            }
            if(linearLayoutManager == null){
                return;
            }
            if(mBookInfoList == null || mBookInfoList.size() == 0){
                return;
            }
            int firstCompletelyVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            // The scan covers every partly visible adapter position, including header rows.
            // Headers are skipped after the size check below.
            for(int j = firstCompletelyVisiblePosition; j <= lastCompletelyVisiblePosition; j++){
                final View child = linearLayoutManager.findViewByPosition(j);
                int orientation = linearLayoutManager.getOrientation();
                boolean hasPrement = false;
                boolean sizeEnough = false;
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    if (child.getGlobalVisibleRect(new Rect())) {
                        Rect childRect = new Rect();
                        hasPrement = child.getGlobalVisibleRect(childRect);
                        boolean heightIsEnough = false;
                        boolean widthIsEnough = false;
                        if (orientation == LinearLayoutManager.VERTICAL) {
                            int childHeight = child.getMeasuredHeight();
                            // The row counts only if strictly more than half its measured height
                            // is on screen. For a 300 px row, 151 px visible passes and 150 px
                            // fails. Horizontal lists test width the same way.
                            if (childRect.height() > childHeight / 2) {
                                heightIsEnough = true;
                            }
                        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                            int childWidth = child.getMeasuredWidth();
                            if (childRect.width() > childWidth / 2) {
                                widthIsEnough = true;
                            }
                        }
                        if (widthIsEnough || heightIsEnough) {
                            sizeEnough = true;
                        }
                        // This is a return, not a continue, so reaching position j equal to the
                        // list size ends the scan for all later rows.
                        if(mBookInfoList.size() == j){
                            return;
                        }
                        BookInfo bookInfo;
                        // Header rows are subtracted before indexing. For example, with the screen
                        // and editor flags both set, position 5 reads index 3. An index past the
                        // end throws, and the outer catch ends the scan.
                        if (isTopBannerList){
                            //有顶部banner,需要减一
                            if (j == 0){
                                continue;
                            }
                            bookInfo = mBookInfoList.get(j-1);
                        }else if (isTopScreenList && isTopEditorRecommendedList){
                            if (j == 0 || j == 1){
                                continue;
                            }
                            bookInfo = mBookInfoList.get(j-2);
                        }else if (isTopEditorRecommendedList || isTopScreenList){
                            if (j == 0){
                                continue;
                            }
                            bookInfo = mBookInfoList.get(j-1);
                        }else {
                            bookInfo  = mBookInfoList.get(j);
                        }
                        if (bookInfo != null) {
                            long myCurrentTimeMillis = System.currentTimeMillis();
                            long stopTime = myCurrentTimeMillis - bookInfo.exposureTime;
                            if (hasPrement && sizeEnough) {
                                // Elapsed time is measured from the last stamp. A row stamped 2500
                                // ms ago is reported, while one stamped 800 ms ago is dropped by
                                // checkAdAction.
                                bookInfo.scanTime = stopTime;
                                checkAdAction(bookInfo);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears rows, both operation lists and the per-position states, so later exposureDataAction
     * calls treat every position as new. It keeps the header flags and mUserPath.
     */
    public void releaseData(){
        if(mBookInfoList.size()>0){
            mBookInfoList.clear();
        }
        if(mClassifyOperationList !=null && mClassifyOperationList.size()>0){
            mClassifyOperationList.clear();
        }

        if(mOperationList !=null && mOperationList.size()>0){
            mOperationList.clear();
        }

        if (exposeMap != null && exposeMap.size() > 0){
            exposeMap.clear();
        }
    }
    /**
     * Follows onPause but differs in three ways. The cast and operation loops sit outside the try,
     * so a layoutManager that is not a LinearLayoutManager throws ClassCastException to the
     * caller. Only vertical orientation can pass the half-size test. The return value of
     * getGlobalVisibleRect is ignored.
     */
    @Override
    public void pagePause(Object layoutManager) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
        boolean exposureBanner = exposureBanner(linearLayoutManager);
        if(mOperationList !=null && mOperationList.size()!=0 && exposureBanner) {
            //运营位
            RankingClassifyModel.Operation operation = null;
            int arraySize = mOperationList.size();
            for (int k = 0; k < arraySize; k++) {
                operation = mOperationList.get(k);
                BookInfo bookInfo = new BookInfo();
                long myCurrentTimeMillis = System.currentTimeMillis();
                long stopTime = myCurrentTimeMillis - operation.exposureTime;
                if (stopTime < EXPOSURE_DELAY) {
                    continue;
                }
                bookInfo.scanTime = operation.scanTime;
                bookInfo.exposureTime = operation.exposureTime;
                bookInfo.bookId = operation.bookId;
                bookInfo.localScheme = operation.scheme;
                if(mListLogInfoHelper!=null){
                    mListLogInfoHelper.geneBookInfoLog(bookInfo, mUserPath, "1");
                }
            }
        }

        if (mClassifyOperationList !=null && mClassifyOperationList.size()!=0 && exposureBanner) {
            //运营位
            ClassifyNewModel.Operation operation = null;
            int arraySize = mClassifyOperationList.size();
            for (int k = 0; k < arraySize; k++) {
                operation = mClassifyOperationList.get(k);
                BookInfo bookInfo = new BookInfo();
                long myCurrentTimeMillis = System.currentTimeMillis();
                long stopTime = myCurrentTimeMillis - operation.exposureTime;
                if (stopTime < EXPOSURE_DELAY) {
                    continue;
                }
                bookInfo.scanTime = operation.scanTime;
                bookInfo.exposureTime = operation.exposureTime;
                bookInfo.bookId = operation.bookId;
                bookInfo.localScheme = operation.scheme;
                if(mListLogInfoHelper!=null){
                    mListLogInfoHelper.geneBookInfoLog(bookInfo, mUserPath, "1");
                }
            }
        }
        if(linearLayoutManager == null){
            return;
        }

        try {
            if(mBookInfoList == null || mBookInfoList.size() == 0){
                return;
            }
            int firstCompletelyVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            // There is no check here for a position equal to the list size. An index past the end
            // throws, and the empty catch below ends the scan silently.
            for(int j = firstCompletelyVisiblePosition; j <= lastCompletelyVisiblePosition; j++){
                final View child = linearLayoutManager.findViewByPosition(j);
                int orientation = linearLayoutManager.getOrientation();
                boolean sizeEnough = false;
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    Rect childRect = new Rect();
                    child.getGlobalVisibleRect(childRect);
                    boolean heightIsEnough = false;
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        int childHeight = child.getMeasuredHeight();
                        if (childRect.height() > childHeight / 2) {
                            heightIsEnough = true;
                        }
                    }
                    sizeEnough = heightIsEnough;
                    BookInfo bookInfo = null;
                    if (isTopBannerList){
                        //有顶部banner,需要减一
                        if (j == 0){
                            continue;
                        }
                        bookInfo = mBookInfoList.get(j-1);
                    }else if (isTopScreenList && isTopEditorRecommendedList){
                        if (j == 0 || j == 1){
                            continue;
                        }
                        bookInfo = mBookInfoList.get(j-2);
                    }else if (isTopEditorRecommendedList || isTopScreenList){
                        if (j == 0){
                            continue;
                        }
                        bookInfo = mBookInfoList.get(j-1);
                    }else {
                        bookInfo  = mBookInfoList.get(j);
                    }
                    if (bookInfo != null) {
                        long myCurrentTimeMillis = System.currentTimeMillis();
                        long stopTime = myCurrentTimeMillis - bookInfo.exposureTime;
                        if (sizeEnough) {
                            bookInfo.scanTime = stopTime;
                            checkAdAction(bookInfo);
                        }
                    }
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * 再次进入时间记录
     * @param layoutManager
     */
    @Override
    public void pageResume(Object layoutManager) {
        // Every stored operation item gets a new clock, whether or not it is on screen, so the
        // next pause measures from this resume. set(k, operation) stores the same object back at
        // its own index.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
        //运营位
        if(mOperationList !=null && mOperationList.size()!=0) {
            RankingClassifyModel.Operation operation = null;
            int arraySize = mOperationList.size();
            for (int k = 0; k < arraySize; k++) {
                operation = mOperationList.get(k);
                operation.scanTime = 0;
                long myCurrentTimeMillis = System.currentTimeMillis();
                operation.exposureTime = myCurrentTimeMillis;
                mOperationList.set(k, operation);
            }
        }

        if (mClassifyOperationList !=null && mClassifyOperationList.size()!=0) {
            //运营位
            ClassifyNewModel.Operation operation = null;
            int arraySize = mClassifyOperationList.size();
            for (int k = 0; k < arraySize; k++) {
                operation = mClassifyOperationList.get(k);
                operation.scanTime = 0;
                long myCurrentTimeMillis = System.currentTimeMillis();
                operation.exposureTime = myCurrentTimeMillis;
                mClassifyOperationList.set(k, operation);
            }
        }

        if(linearLayoutManager == null){
            return;
        }

        try {
            if(mBookInfoList == null || mBookInfoList.size() == 0){
                return;
            }
            int firstCompletelyVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            // Only rows more than half visible in a vertical list get a new start time and a
            // zeroed scanTime. Other rows keep their older exposureTime, so a later pause measures
            // from that earlier time.
            for(int j = firstCompletelyVisiblePosition; j <= lastCompletelyVisiblePosition; j++){
                final View child = linearLayoutManager.findViewByPosition(j);
                int orientation = linearLayoutManager.getOrientation();
                boolean sizeEnough = false;
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    Rect childRect = new Rect();
                    child.getGlobalVisibleRect(childRect);
                    boolean heightIsEnough = false;
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        int childHeight = child.getMeasuredHeight();
                        if (childRect.height() > childHeight / 2) {
                            heightIsEnough = true;
                        }
                    }
                    sizeEnough = heightIsEnough;
                    BookInfo bookInfo = null;
                    if (isTopBannerList){
                        //有顶部banner,需要减一
                        if (j == 0){
                            continue;
                        }
                        bookInfo = mBookInfoList.get(j-1);
                    }else if (isTopScreenList && isTopEditorRecommendedList){
                        if (j == 0 || j == 1){
                            continue;
                        }
                        bookInfo = mBookInfoList.get(j-2);
                    }else if (isTopEditorRecommendedList || isTopScreenList){
                        if (j == 0){
                            continue;
                        }
                        bookInfo = mBookInfoList.get(j-1);
                    }else {
                        bookInfo  = mBookInfoList.get(j);
                    }
                    if (bookInfo != null) {
                        if (sizeEnough) {
                            bookInfo.exposureTime = System.currentTimeMillis();
                            bookInfo.scanTime = 0;
                        }
                    }

                }
            }
        }catch (Exception e){
        }
    }
    /**
     * 单条点击
     * @param value
     */
    @Override
    public void dataClick(Object value) {
        // A click is logged only when reportInfo has at least one entry. It uses the current time
        // as clickTime and passes "2". A value that is not a BookInfo throws ClassCastException,
        // which this catch does not handle.
        try{
            BookInfo bookInfo = (BookInfo)value;
            long myCurrentTimeMillis = System.currentTimeMillis();
            CommonLogBean logBean = new CommonLogBean();
            logBean.clickTime = myCurrentTimeMillis;
            Map<String, Object> reportInfo = bookInfo.reportInfo;
            if(reportInfo == null || reportInfo.size() <= 0){
                return;
            }
            JSONObject mJSONObject = new JSONObject(new JSONObject(reportInfo).toString());
            logBean.reportInfo = mJSONObject.toString();
            FormatLogHelper.getInstance().geneLog(logBean, null, "book_store", mUserPath, "2", "book_store", "", 0);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 注入数据,重新写入时存储
     * @param value
     */
    @Override
    public void injectData(Object value) {
        // Null or empty input keeps the previous rows instead of clearing them. exposeMap is not
        // reset here either, so position states recorded for older rows carry over to the new
        // list.
        List<BookInfo> bookInfos = (List<BookInfo>)value;
        if (bookInfos == null || bookInfos.size() == 0){
            return;
        }
        try{
            mBookInfoList.clear();
            mBookInfoList.addAll(bookInfos);
        }catch (Exception e){
        }
    }

    /**
     * This has no effect. Row timing in this class is driven by exposureDataAction and the page
     * callbacks.
     */
    @Override
    public void dataExposure(Object value) {

    }

    /**
     * The first call for a position only records the state and stamps exposureTime, even when
     * expose is false. After that, a true to false change reports, a false to true change restarts
     * the clock, and a repeat of the same value is ignored. For example, true at 10000 ms and
     * false at 12500 ms gives scanTime 2500, which gets logged. Out-of-range positions throw and
     * are swallowed.
     */
    @Override
    public void exposureDataAction(boolean expose , int position) {
        try{
            if (mBookInfoList.size() == 0){
                return;
            }

            //记录页面上的位置以及是否开始曝光，但不记录时长
            if (!exposeMap.containsKey(position)){
                exposeMap.put(position,expose);
                BookInfo bookInfo = mBookInfoList.get(position);
                if (bookInfo == null){
                    return;
                }

                bookInfo.exposureTime = System.currentTimeMillis();
                mBookInfoList.set(position,bookInfo);
                return;
            }

            if (exposeMap.size() == 0 || mBookInfoList.size() == 0){
                return;
            }

            if (exposeMap.get(position) == expose){
                return;
            }

            if (exposeMap.get(position) != expose){
                if (mBookInfoList.size() == 0 ){
                    return;
                }
                BookInfo bookInfo = mBookInfoList.get(position);
                if (bookInfo == null){
                    return;
                }
                if (exposeMap.get(position) && !expose){
                    bookInfo.scanTime = System.currentTimeMillis() - bookInfo.exposureTime;
                    mBookInfoList.set(position,bookInfo);
                    checkAdAction(bookInfo);
                }else  if (!exposeMap.get(position) && expose){
                    bookInfo.exposureTime = System.currentTimeMillis();
                    bookInfo.scanTime = 0;
                    mBookInfoList.set(position,bookInfo);
                }

                //更新本次记录的数据
                exposeMap.put(position,expose);
            }
        }catch (Exception e){
        }
    }

    /**
     * Returns true only when isTopBannerList is set, adapter position 0 is the first visible row,
     * its view is VISIBLE, and more than half its height shows in a vertical list. Every other
     * case, including a null manager or a horizontal list, yields false.
     */
    private boolean exposureBanner(LinearLayoutManager linearLayoutManager){
        try{
            if (isTopBannerList){
                int firstCompletelyVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstCompletelyVisiblePosition != 0){
                    return false;
                }
                final View child = linearLayoutManager.findViewByPosition(firstCompletelyVisiblePosition);
                int orientation = linearLayoutManager.getOrientation();
                boolean hasPrement = false;
                boolean sizeEnough = false;
                if (child == null) {
                    return false;
                }
                if (child.getVisibility() != View.VISIBLE) {
                    return false;
                }
                Rect childRect = new Rect();
                hasPrement = child.getGlobalVisibleRect(childRect);
                boolean heightIsEnough = false;
                if (orientation == LinearLayoutManager.VERTICAL) {
                    int childHeight = child.getMeasuredHeight();
                    if (childRect.height() > childHeight / 2) {
                        heightIsEnough = true;
                    }
                }

                sizeEnough = heightIsEnough;

                if (hasPrement && sizeEnough){
                    return true;
                }
            }
        }catch (Exception e){
        }
        return false;
    }
}
