/*
 * Measures how long each book in a store list stays visible and sends a log through
 * BookListAssistLogInfoHelper once the book has been seen for at least EXPOSURE_DELAY. Callers
 * inject the main list and the sub list, then report visibility per position: a first report
 * stamps exposureTime, a change from visible to hidden computes scanTime and may log, and a change
 * from hidden to visible restarts the timer. onPause logs operation entries and items still on
 * screen, and releaseData clears every list and map.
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
 *
 * 书城中单本书的长曝光逻辑
 *
 */
public class BookListAssistLogHelper {
    /**
     * Minimum viewing time in milliseconds; scanTime or elapsed time must reach it before a book
     * is logged.
     */
    private static final long EXPOSURE_DELAY = 1000;
    private List<BookInfoMore> mBookInfoList = new ArrayList<>();
    private List<BookInfoMore> mBookInfoSubList = new ArrayList<>();
    /**
     * Last reported visibility for each main-list position; a missing key means the position was
     * never reported, which selects the first-exposure branch.
     */
    private HashMap<Integer, Boolean> exposeMap = new HashMap<>();
    /**
     * Same bookkeeping for the sub list, keyed by sub-list index, which is the adapter position
     * minus one.
     */
    private HashMap<Integer, Boolean> exposeSubMap = new HashMap<>();
    private ArrayList<RankingClassifyModel.Operation> mOperationList;
    private ArrayList<ClassifyNewModel.Operation> mClassifyOperationList;
    /**
     * Builds and sends the log records; the user path from the constructor or updateUserPath is
     * stored in it.
     */
    private final BookListAssistLogInfoHelper mListLogInfoHelper = new BookListAssistLogInfoHelper();

    public BookListAssistLogHelper(String userPath) {
        mListLogInfoHelper.setUserPath(userPath);
    }

    public void updateUserPath(String userPath) {
        mListLogInfoHelper.setUserPath(userPath);
    }

    /**
     * Example: the first report (3, true) stamps exposureTime. A later (3, false) 1500 ms
     * afterwards sets scanTime to 1500 and logs it. A (3, false) after 400 ms sets scanTime to 400
     * and logs nothing. Repeating the same state changes nothing.
     */
    public void bookListExposure(int position, boolean isVisibility, int classifyPosition) {
        try {
            if (mBookInfoList.size() == 0) {
                return;
            }
            // The entry and the timestamp are recorded whatever isVisibility is, so a first report
            // of hidden also starts a clock, which the next visible report restarts.
            if (!exposeMap.containsKey(position)) {
                exposeMap.put(position, isVisibility);
                // If position is past the list end, get throws and the catch swallows it, and the
                // map entry put above stays recorded.
                BookInfoMore temp = mBookInfoList.get(position);
                if (temp == null) {
                    return;
                }
                temp.exposureTime = System.currentTimeMillis();
                temp.position = classifyPosition;
                mBookInfoList.set(position, temp);
            } else {
                if (exposeMap.size() == 0 || mBookInfoList.size() == 0) {
                    return;
                }
                // The Boolean from the map is unboxed for this comparison, so a repeated state
                // returns without touching any times.
                if (exposeMap.get(position) == isVisibility) {
                    return;
                }
                if (exposeMap.get(position) != isVisibility) {
                    if (mBookInfoList.size() == 0) {
                        return;
                    }
                    BookInfoMore temp = mBookInfoList.get(position);
                    if (temp == null) {
                        return;
                    }
                    // Visible to hidden ends a viewing span; scanTime is the milliseconds elapsed
                    // since exposureTime.
                    if (exposeMap.get(position) && !isVisibility) {
                        temp.scanTime = System.currentTimeMillis() - temp.exposureTime;
                        mBookInfoList.set(position, temp);
                        checkAdAction(temp, position);
                    } else if (!exposeMap.get(position) && isVisibility) {
                        temp.exposureTime = System.currentTimeMillis();
                        temp.scanTime = 0;
                        mBookInfoList.set(position, temp);
                    }
                    // Stores the new state so the next report is compared against it.
                    exposeMap.put(position, isVisibility);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 辅助列表的曝光，position 比辅助列表中的下标大 1
     */
    public void bookListAssistExposure(int position, boolean isVisibility, int classifyPosition) {
        // Adapter positions below 1 belong to the main list, so they are ignored here; for
        // example, position 4 maps to sub-list index 3.
        if (position < 1) {
            return;
        }
        int positionOnSub = position - 1;
        try {
            if (mBookInfoSubList.size() == 0) {
                return;
            }
            if (!exposeSubMap.containsKey(positionOnSub)) {
                exposeSubMap.put(positionOnSub, isVisibility);
                BookInfoMore temp = mBookInfoSubList.get(positionOnSub);
                if (temp == null) {
                    return;
                }
                temp.exposureTime = System.currentTimeMillis();
                temp.position = classifyPosition;
                mBookInfoSubList.set(positionOnSub, temp);
            } else {
                if (exposeSubMap.size() == 0 || mBookInfoSubList.size() == 0) {
                    return;
                }
                if (exposeSubMap.get(positionOnSub) == isVisibility) {
                    return;
                }
                if (exposeSubMap.get(positionOnSub) != isVisibility) {
                    if (mBookInfoSubList.size() == 0) {
                        return;
                    }
                    BookInfoMore temp = mBookInfoSubList.get(positionOnSub);
                    if (temp == null) {
                        return;
                    }
                    if (exposeSubMap.get(positionOnSub) && !isVisibility) {
                        temp.scanTime = System.currentTimeMillis() - temp.exposureTime;
                        mBookInfoSubList.set(positionOnSub, temp);
                        // checkAdAction writes the sub-list index into model.position, replacing
                        // the classifyPosition stored at first exposure.
                        checkAdAction(temp, positionOnSub);
                    } else if (!exposeSubMap.get(positionOnSub) && isVisibility) {
                        temp.exposureTime = System.currentTimeMillis();
                        temp.scanTime = 0;
                        mBookInfoSubList.set(positionOnSub, temp);
                    }
                    exposeSubMap.put(positionOnSub, isVisibility);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Logs a finished span only when scanTime reaches EXPOSURE_DELAY: a scanTime of 999 returns
     * and 1000 logs. The model's position is overwritten with the list index first, even when
     * nothing is logged.
     */
    private void checkAdAction(BookInfoMore model, int position) {
        long exposureTime = model.scanTime;
        model.position = position;
        if (exposureTime < EXPOSURE_DELAY) {
            return;
        }
        if (mListLogInfoHelper != null) {
            mListLogInfoHelper.geneBookInfoLog(model, "book_pk", "1");
        }
    }

    /**
     * Forwards a click to the info helper with the same tag string as the exposure logs and "2" as
     * its final argument.
     */
    public void bookPKClick(BookInfoMore bookInfo, int clickPos, String clickType, int gloryType) {
        mListLogInfoHelper.geneBookInfoPKLog(bookInfo, clickPos, clickType, gloryType, "book_pk", "2");
    }

    /**
     * Replaces the main list; null or empty input keeps the current list. exposeMap is not reset,
     * so positions reported before keep their last state.
     */
    public void injectBookList(List<BookInfoMore> bookInfoList) {
        try {
            if (bookInfoList == null || bookInfoList.size() == 0) {
                return;
            }
            mBookInfoList.clear();
            mBookInfoList.addAll(bookInfoList);
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the sub list with the same rules; exposeSubMap keeps its entries.
     */
    public void injectBookSubList(List<BookInfoMore> bookInfoList) {
        try {
            if (bookInfoList == null || bookInfoList.size() == 0) {
                return;
            }
            mBookInfoSubList.clear();
            mBookInfoSubList.addAll(bookInfoList);
        } catch (Exception e) {

        }
    }

    /**
     * Flushes pending exposures. Each operation entry whose exposureTime lies at least
     * EXPOSURE_DELAY in the past is copied into a new BookInfoMore and logged with its stored
     * scanTime. Each item in the manager's visible range that is more than half shown and has been
     * exposed at least that long is then logged with pos as its position.
     */
    public void onPause(LinearLayoutManager manager, int pos) {
        if (mOperationList != null && mOperationList.size() != 0) {
            int size = mOperationList.size();
            for (int i = 0; i < size; i++) {
                RankingClassifyModel.Operation operation = mOperationList.get(i);
                long exposureTime = operation.exposureTime;
                long offer = System.currentTimeMillis() - exposureTime;
                BookInfoMore info = new BookInfoMore();
                if (offer >= EXPOSURE_DELAY) {
                    info.scanTime = operation.scanTime;
                    info.exposureTime = exposureTime;
                    info.bookId = operation.bookId;
                    info.localScheme = operation.scheme;
                    if (mListLogInfoHelper != null) {
                        mListLogInfoHelper.geneBookInfoLog(info, "book_pk", "1");
                    }
                }
            }
        }
        if (mClassifyOperationList != null && mClassifyOperationList.size() != 0) {
            int size = mClassifyOperationList.size();
            for (int i = 0; i < size; i++) {
                ClassifyNewModel.Operation operation = mClassifyOperationList.get(i);
                long exposureTime = operation.exposureTime;
                long offer = System.currentTimeMillis() - exposureTime;
                BookInfoMore info = new BookInfoMore();
                if (offer >= EXPOSURE_DELAY) {
                    info.scanTime = operation.scanTime;
                    info.exposureTime = exposureTime;
                    info.bookId = operation.bookId;
                    info.localScheme = operation.scheme;
                    if (mListLogInfoHelper != null) {
                        mListLogInfoHelper.geneBookInfoLog(info, "book_pk", "1");
                    }
                }
            }
        }
        if (manager == null) {
            return;
        }
        try {
            int start = manager.findFirstVisibleItemPosition();
            int end = manager.findLastVisibleItemPosition();
            // Judge the width and height
            for (int index = start; index <= end; index++) {
                View view = manager.findViewByPosition(index);
                int orientation = manager.getOrientation();
                if (view == null) {
                    continue;
                }
                if (view.getVisibility() != View.VISIBLE) {
                    continue;
                }
                // This first call only filters out views with no on-screen part; the second call
                // fills rect with the visible area.
                if (!view.getGlobalVisibleRect(new Rect())) {
                    continue;
                }
                Rect rect = new Rect();
                boolean itemVisible = view.getGlobalVisibleRect(rect);

                // Only the axis matching the manager's orientation counts: a 300 px tall item in a
                // vertical list passes with 151 px showing and fails with 150 px, because 150 >
                // 150 is false.
                boolean heightVisible = (orientation == LinearLayoutManager.VERTICAL) && (rect.height() > view.getMeasuredHeight() / 2);
                boolean widthVisible = (orientation == LinearLayoutManager.HORIZONTAL) && (rect.width() > view.getMeasuredWidth() / 2);
                boolean visible = false;
                if (heightVisible || widthVisible) {
                    visible = true;
                }

                BookInfoMore temp;
                long time;
                // Index 0 reads the main list's first entry and higher indexes read the sub list
                // at index minus one, the same mapping bookListAssistExposure uses.
                if (index == 0) {
                    if (mBookInfoList == null || mBookInfoList.size() == 0) {
                        // An empty list ends the whole pass with return rather than continue, so
                        // later visible items are skipped as well.
                        return;
                    }
                    if (mBookInfoList.size() == index) {
                        return;
                    }
                    temp = mBookInfoList.get(index);
                    if (temp == null) {
                        continue;
                    }
                    // The item is still on screen, so the span is measured up to now instead of
                    // using a stored scanTime.
                    time = System.currentTimeMillis() - temp.exposureTime;
                    if (itemVisible && visible && (time >= EXPOSURE_DELAY)) {
                        if (mListLogInfoHelper != null) {
                            temp.scanTime = time;
                            temp.position = pos;
                            mListLogInfoHelper.geneBookInfoLog(temp, "book_pk", "1");
                        }
                    }
                } else if (index >= 1) {
                    if (mBookInfoSubList == null || mBookInfoSubList.size() == 0) {
                        return;
                    }
                    // An index past the sub list makes get throw, and the catch ends the rest of
                    // the pass.
                    temp = mBookInfoSubList.get(index - 1);
                    if (temp == null) {
                        continue;
                    }
                    time = System.currentTimeMillis() - temp.exposureTime;
                    if (itemVisible && visible && (time >= EXPOSURE_DELAY)) {
                        if (mListLogInfoHelper != null) {
                            temp.scanTime = time;
                            temp.position = pos;
                            mListLogInfoHelper.geneBookInfoLog(temp, "book_pk", "1");
                        }
                    }

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * After clearing, exposure reports return early until new lists are injected. The emptied maps
     * make the next report for every position take the first-exposure branch.
     */
    public void releaseData() {
        if (mBookInfoList.size() > 0) {
            mBookInfoList.clear();
        }
        if (mBookInfoSubList.size() > 0) {
            mBookInfoSubList.clear();
        }
        if (mClassifyOperationList != null && mClassifyOperationList.size() > 0) {
            mClassifyOperationList.clear();
        }
        if (mOperationList != null && mOperationList.size() > 0) {
            mOperationList.clear();
        }
        if (exposeMap != null && exposeMap.size() > 0) {
            exposeMap.clear();
        }
        if (exposeSubMap != null && exposeSubMap.size() > 0) {
            exposeSubMap.clear();
        }
    }
}
