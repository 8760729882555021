/*
 * Tracks how long each book in a list stays visible and decides when a view is worth logging, then
 * passes the records to BookListMoreLogInfoHelper. Visibility changes arrive through
 * bookListExposure, keyed by the item's index in the list given to injectBookList. exposeMap keeps
 * the last visibility seen for each index. The shared mBookInfoList keeps each book's exposure
 * start and scan time. A book is logged when it leaves view after at least EXPOSURE_DELAY ms.
 * onPause logs whatever is still on screen, and also logs the stored operation entries. Clicks go
 * straight through bookPKClick. releaseData empties every list and map.
 */
package com.welvodor.breader.bookstore.log;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvodor.breader.bookstore.model.BookInfoMore;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.RankingClassifyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every record from this class uses the event id "book_pk". Exposures are sent with READ_TYPE and
 * clicks with CLICK_TYPE.
 */
public class BookListMoreLogHelper {
    /**
     * Indexes in this list are the same keys used in exposeMap, so the list order must match the
     * positions the caller reports.
     */
    private List<BookInfoMore> mBookInfoList = new ArrayList<>();
    //曝光埋点， 曝光时长running for at least 1000 ms
    private static final long EXPOSURE_DELAY = 1000;
    /**
     * Both operation lists are read only by onPause and emptied by releaseData.
     */
    private ArrayList<RankingClassifyModel.Operation> mOperationList;
    private ArrayList<ClassifyNewModel.Operation> mClassifyOperationList;

    /**
     * Holds the last visibility seen for each index. An index with no entry has never been
     * reported, and its first report follows a separate path in bookListExposure.
     */
    private HashMap<Integer, Boolean> exposeMap = new HashMap();

    private final BookListMoreLogInfoHelper mListLogInfoHelper = new BookListMoreLogInfoHelper();

    /**
     * The path is kept on the info helper and can be replaced later through updateUserPath.
     */
    public BookListMoreLogHelper(final String path) {
        mListLogInfoHelper.setUserPath(path);
    }

    public void updateUserPath(String userPath){
        mListLogInfoHelper.setUserPath(userPath);
    }

    /**曝光埋点*/
    public void bookListExposure(final int index, final boolean visibleToUser, final int position) {
        try {
            if (mBookInfoList == null || mBookInfoList.size() == 0) {
                return;
            }
            // The map entry is stored before the list lookup. An index that is out of range still
            // counts as seen: the lookup throws, and the catch at the end swallows the exception.
            if(!exposeMap.containsKey(index)){
                exposeMap.put(index,visibleToUser);
                BookInfoMore bookInfo = mBookInfoList.get(index);
                if (bookInfo == null) {
                    return;
                }
                bookInfo.exposureTime = System.currentTimeMillis();
                bookInfo.position = position;
                mBookInfoList.set(index, bookInfo);
                return;
            }else {
               if(exposeMap == null || mBookInfoList == null || exposeMap.size() == 0 || mBookInfoList.size() == 0){
                   return;
               }
                if(exposeMap.get(index) == visibleToUser){
                    return;
                }
            }

            // This repeats the equality check in the else branch above. Control only reaches here
            // after a first-seen index has already returned, so the visibility has changed.
            if (exposeMap.get(index) == visibleToUser) {
                return;
            } else {
                if (mBookInfoList == null || mBookInfoList.size() == 0) {
                    return;
                }
                BookInfoMore bookInfo = mBookInfoList.get(index);
                if (bookInfo == null) {
                    return;
                }
                // The Boolean from the map is unboxed here. The guards above ensure the index has
                // an entry.
                if (exposeMap.get(index) && visibleToUser == false) {
                    //离开
                    bookInfo.scanTime = System.currentTimeMillis() - bookInfo.exposureTime;
                    mBookInfoList.set(index, bookInfo);
                    // Position is passed through so the logged record shows where the book was
                    // when it left view.
                    checkAdAction(bookInfo, position);
                } else if (exposeMap.get(index) == false && visibleToUser) {
                    //进入
                    bookInfo.exposureTime = System.currentTimeMillis();
                    // Resetting scanTime means a book that comes back starts its timing from zero.
                    // Only the latest stretch of visibility is measured.
                    bookInfo.scanTime = 0;
                    mBookInfoList.set(index, bookInfo);
                }
                // Recording the new state is what lets the next call detect the opposite change.
                exposeMap.put(index, visibleToUser);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 检测阅读时长
     */
    private void checkAdAction(final BookInfoMore bookInfo, int position) {
        // EXPOSURE_DELAY is inclusive: a scan of exactly 1000 ms is logged.
        if (bookInfo.scanTime >= EXPOSURE_DELAY) {
            bookInfo.position = position;
            if (mListLogInfoHelper != null) {
                mListLogInfoHelper.geneBookInfoLog(bookInfo, "book_pk", BookListMoreLogInfoHelper.READ_TYPE);
            }
        }
    }

    /**
     * Clicks are logged at once, with no visibility or duration check. Position, type and assist
     * come from the arguments, not from the stored book.
     */
    public void bookPKClick(final BookInfoMore bookInfo, int position , String type , int assistType) {
        mListLogInfoHelper.geneBookInfoPKLog(bookInfo, position , type , assistType, "book_pk", BookListMoreLogInfoHelper.CLICK_TYPE);
    }

    /**
     * 注入了多少数据
     */
    public void injectBookList(List<BookInfoMore> data) {
        try {
            // A null or empty list is ignored and the previous books stay. Any other list replaces
            // the contents, but exposeMap keeps its entries for the old indexes.
            if (data == null || data.size() == 0) {
                return;
            }
            mBookInfoList.clear();
            mBookInfoList.addAll(data);
        } catch (Exception e) {
        }
    }

    /**前后台切换*/
    public void onPause(LinearLayoutManager layoutManager, int position) {
        if (mOperationList != null && mOperationList.size() != 0) {
            int size = mOperationList.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = mOperationList.get(i);
                BookInfoMore bookInfo = new BookInfoMore();
                // The threshold uses the time since the exposure started, but the logged scanTime
                // is the value already stored on the operation.
                long time = System.currentTimeMillis() - operation.exposureTime;
                if (time >= EXPOSURE_DELAY) {
                    bookInfo.scanTime = operation.scanTime;
                    bookInfo.exposureTime = operation.exposureTime;
                    bookInfo.bookId = operation.bookId;
                    bookInfo.localScheme = operation.scheme;
                    if (mListLogInfoHelper != null) {
                        mListLogInfoHelper.geneBookInfoLog(bookInfo, "book_pk", BookListMoreLogInfoHelper.READ_TYPE);

                    }
                }
            }
        }

        if (mClassifyOperationList != null && mClassifyOperationList.size() != 0) {
            int size = mClassifyOperationList.size();
            for (int i = 0; i < size; i++) {
                ClassifyNewModel.Operation operation = mClassifyOperationList.get(i);
                BookInfoMore bookInfo = new BookInfoMore();
                long time = System.currentTimeMillis() - operation.exposureTime;
                if (time >= EXPOSURE_DELAY) {
                    bookInfo.scanTime = operation.scanTime;
                    bookInfo.exposureTime = operation.exposureTime;
                    bookInfo.bookId = operation.bookId;
                    bookInfo.localScheme = operation.scheme;
                    if (mListLogInfoHelper != null) {
                        mListLogInfoHelper.geneBookInfoLog(bookInfo, "book_pk", BookListMoreLogInfoHelper.READ_TYPE);

                    }
                }


            }
        }

        // Without a layout manager the on-screen rows cannot be found, so only the operation
        // entries above are logged.
        if (layoutManager == null) {
            return;
        }
        try {
            if (mBookInfoList != null && mBookInfoList.size() != 0) {
                int startIndex = layoutManager.findFirstVisibleItemPosition();
                int lastIndex = layoutManager.findLastVisibleItemPosition();
                for (int i = startIndex; i <= lastIndex; i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    int orientation = layoutManager.getOrientation();
                    if (itemView == null || itemView.getVisibility() != View.VISIBLE) {
                        continue;
                    }

                    // This first call only checks whether any part of the view is on screen. The
                    // second call fills rect so its size can be compared with the measured size.
                    if (itemView.getGlobalVisibleRect(new Rect())) {
                        Rect rect = new Rect();
                        boolean flagVisible = itemView.getGlobalVisibleRect(rect);
                        boolean switchVisible = false;
                        boolean verticalVisible = false;
                        // A row counts only if more than half of it is on screen along the scroll
                        // axis: a row 300 px tall needs at least 151 px visible.
                        if (orientation == LinearLayoutManager.VERTICAL) {
                            if (rect.height() > itemView.getMeasuredHeight() / 2) {
                                verticalVisible = true;
                            }
                        }
                        boolean horizontalVisible = false;
                        if (orientation == LinearLayoutManager.HORIZONTAL) {
                            if (rect.width() > itemView.getMeasuredWidth() / 2) {
                                horizontalVisible = true;
                            }
                        }
                        switchVisible = verticalVisible || horizontalVisible;
                        // Stops the loop once the visible range runs past the data. Example: rows
                        // 3 to 7 are visible but the list holds 5 books, so the loop returns at
                        // i=5 and rows 5 to 7 are not logged.
                        if (mBookInfoList.size() == i) {
                            return;
                        }
                        BookInfoMore bookInfo = mBookInfoList.get(i);
                        if (bookInfo == null) {
                            continue;
                        }
                        long time = System.currentTimeMillis() - bookInfo.exposureTime;
                        if (flagVisible && switchVisible && time >= EXPOSURE_DELAY) {
                            if (mListLogInfoHelper != null) {
                                // Unlike the exit path, the scan time here is measured up to now,
                                // because the row is still visible when the screen pauses.
                                bookInfo.scanTime = time;
                                bookInfo.position = position;
                                mListLogInfoHelper.geneBookInfoLog(bookInfo, "book_pk", BookListMoreLogInfoHelper.READ_TYPE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Clears the books, both operation lists and the visibility map. The next exposure of any
     * index is then treated as first seen. The user path on the info helper is left as it is.
     */
    public void releaseData(){
        if(mBookInfoList.size() > 0){
            mBookInfoList.clear();
        }
        if(mClassifyOperationList != null && mClassifyOperationList.size() > 0){
            mClassifyOperationList.clear();
        }

        if(mOperationList != null && mOperationList.size() > 0){
            mOperationList.clear();
        }

        if(exposeMap != null && exposeMap.size() > 0){
            exposeMap.clear();
        }
    }

}
