/*
 * Tracks how long bookshelf banner items are on screen, and reports bookshelf clicks and book
 * lists through FormatLogHelper. injectData copies the banner items into mRecommendList.
 * exposureDataAction, pageResume and pagePause then index that list by adapter position: they
 * stamp exposureTime when an item comes into view and log it through checkBookExposure when it
 * leaves, or when the page pauses after at least a second. exposeMap remembers the last visibility
 * seen for each position, so only changes are acted on; errors are swallowed throughout.
 */
package com.welvodor.breader.bookshelf.log;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookshelf.model.BannerRecommendModel;
import com.welvodor.breader.bookshelf.model.RecommendBannerInfo;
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

public class BookShelfLogFactory extends BaseLogFactory {
    /**
     * Maps each position to its last reported visibility; entries are never removed, so a position
     * seen once stays known for the life of the factory.
     */
    private HashMap<Integer, Boolean> exposeMap = new HashMap<>();
    private List<RecommendBannerInfo> mRecommendList;
    /**
     * Minimum milliseconds an item must have been exposed before pagePause reports it.
     */
    private static final long EXPOSURE_DELAY = 1000l;

    @Override
    public void dataClick(Object val) {
        try {
            // val must be a book id String; anything else throws inside the try, and nothing is
            // logged.
            String bookId = (String) val;
            CommonLogBean commonLogBean = new CommonLogBean();
            commonLogBean.currentExposureTime = Tools.getCurrentDateTime();
            commonLogBean.bookId = bookId;
            // Click events pass "2" in the slot where the exposure reports pass "1".
            FormatLogHelper.getInstance().geneLog(commonLogBean, null, "book_shelf_book", "bookShelf", "2", "bookShelf", "",0);
        }catch (Exception e) {

        }
    }

    @Override
    public void setUserPath(String userPath) {

    }

    @Override
    public void injectData(Object val) {
        try {
            if(mRecommendList == null) {
                mRecommendList = new ArrayList<>();
            }
            BannerRecommendModel.RecommendListItem recommendListItem = (BannerRecommendModel.RecommendListItem) val;
            List<RecommendBannerInfo> list = recommendListItem.bookInfoList;
            if (list == null || list.size() == 0) {
                return;
            }
            mRecommendList.clear();
            mRecommendList.addAll(list);
        }catch (Exception e) {

        }
    }

    @Override
    public void dataExposure(Object val) {
    }

    @Override
    public void exposureDataAction(boolean isExposure, int position) {
        try {
            // Before any injectData the list is null, so this line throws and the catch ends the
            // call; a position beyond the list does the same at get.
            if(mRecommendList.size() == 0) {
                return;
            }
            if (!exposeMap.containsKey(position)) {
                // The first sighting of a position records its state and stamps exposureTime, even
                // when isExposure is false. The stored state then equals isExposure, so the change
                // branch below is skipped.
                exposeMap.put(position, isExposure);
                RecommendBannerInfo recommendBannerInfo = mRecommendList.get(position);
                if (recommendBannerInfo == null) {
                    return;
                }
                recommendBannerInfo.exposureTime = System.currentTimeMillis();
                mRecommendList.set(position, recommendBannerInfo);
            } else if(exposeMap.size() == 0 || mRecommendList.size() == 0){
                return;
            }else if(exposeMap.get(position) == isExposure) {
                return;
            }
            if(exposeMap.get(position) != isExposure) {
                if (mRecommendList.size() == 0) {
                    return;
                }
                RecommendBannerInfo recommendBannerInfo = mRecommendList.get(position);
                if (recommendBannerInfo == null) {
                    return;
                }
                // Visible to hidden: scanTime is the time since exposureTime, and the item is
                // logged; shown at 10000 ms and hidden at 13500 ms gives 3500. Hidden to visible
                // only restamps exposureTime.
                if(exposeMap.get(position) && !isExposure) {
                    recommendBannerInfo.scanTime = System.currentTimeMillis() - recommendBannerInfo.exposureTime;
                    mRecommendList.set(position, recommendBannerInfo);
                    checkBookExposure(recommendBannerInfo, position);
                } else if(!exposeMap.get(position) && isExposure){
                    recommendBannerInfo.exposureTime = System.currentTimeMillis();
                    mRecommendList.set(position, recommendBannerInfo);
                }
                // Stores the new state, so the next call with the same value returns early.
                exposeMap.put(position, isExposure);
            }
        }catch (Exception e) {

        }
    }

    /**
     * Without reportInfo, the log carries bookId, position and the current time. With it, the map
     * goes through Gson to a JSONObject and back to a string, sent together with the current
     * exposureTime, scanTime and position.
     */
    private void checkBookExposure(RecommendBannerInfo recommendBannerInfo, int position) {
        CommonLogBean commonLogBean = new CommonLogBean();
        Map<String, Object> reportInfo = recommendBannerInfo.reportInfo;
        if(reportInfo == null || reportInfo.size() == 0) {
            commonLogBean.bookId = recommendBannerInfo.bookId;
            commonLogBean.position = position;
            commonLogBean.currentExposureTime = Tools.getCurrentTime();
            FormatLogHelper.getInstance().geneLog(commonLogBean, reportInfo, "book_shelf_banner", "bookShelf", "1", "bookShelf", "",0);
        }else {
            try {
                // If the Gson output is not valid JSON, a JSONException is thrown and printed, and
                // nothing is logged.
                JSONObject jsonObject = new JSONObject(ToolsGsonCommon.GsonString(reportInfo));
                commonLogBean.exposureTime = System.currentTimeMillis();
                commonLogBean.scanTime = recommendBannerInfo.scanTime;
                commonLogBean.reportInfo = jsonObject.toString();
                commonLogBean.position = position;
                FormatLogHelper.getInstance().geneLog(commonLogBean, reportInfo, "book_shelf_banner", "bookShelf", "1", "bookShelf", "",0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 页面重新显示检测书籍是否完全展示
     */
    @Override
    public void pageResume(Object val) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) val;
        if (linearLayoutManager == null) {
            return;
        }
        try {
            if(mRecommendList == null || mRecommendList.size() == 0) {
                return;
            }
            // Adapter positions are used directly as indices into mRecommendList, so the list
            // order must match the item order in the layout.
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            View itemView;
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                itemView = linearLayoutManager.findViewByPosition(i);
                int orientation = linearLayoutManager.getOrientation();
                boolean complete;
                if (itemView == null || itemView.getVisibility() != View.VISIBLE) {
                    continue;
                }
                Rect rect = new Rect();
                itemView.getLocalVisibleRect(rect);
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // An item counts as shown when more than half of its measured height is
                    // visible: 160 of 300 px passes, since 160 > 150. Horizontal layouts never
                    // qualify.
                    complete = rect.height() > (itemView.getMeasuredHeight()/2);
                } else {
                    complete = false;
                }
                RecommendBannerInfo recommendBannerInfo = mRecommendList.get(i);
                if(recommendBannerInfo == null) {
                    continue;
                }
                if (complete) {
                    // Restamps the start time, so the delay checked in pagePause is measured from
                    // this resume.
                    recommendBannerInfo.exposureTime = System.currentTimeMillis();
                }
            }
        }catch (Exception e) {

        }
    }

    /**
     * 页面暂停时记录数据
     * @param val
     */
    @Override
    public void pagePause(Object val) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) val;
        if (linearLayoutManager == null) {
            return;
        }
        try {
            if(mRecommendList == null || mRecommendList.size() == 0) {
                return;
            }
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            View itemView;
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                itemView = linearLayoutManager.findViewByPosition(i);
                int orientation = linearLayoutManager.getOrientation();
                boolean complete;
                if (itemView == null || itemView.getVisibility() != View.VISIBLE) {
                    continue;
                }
                // When the first visible position is 0, every item in the loop is skipped, so
                // nothing is reported.
                if(firstVisiblePosition == 0) {
                    continue;
                }
                Rect rect = new Rect();
                itemView.getLocalVisibleRect(rect);
                if (orientation == LinearLayoutManager.VERTICAL) {
                    complete = rect.height() > (itemView.getMeasuredHeight()/2);
                } else {
                    complete = false;
                }
                RecommendBannerInfo recommendBannerInfo = mRecommendList.get(i);
                if(recommendBannerInfo == null) {
                    continue;
                }
                long delay = System.currentTimeMillis() - recommendBannerInfo.exposureTime;
                // An item is reported only if more than half of it is visible and it has been
                // exposed for at least EXPOSURE_DELAY: 1500 ms qualifies, 800 ms does not.
                if (complete && delay >= EXPOSURE_DELAY) {
                    checkBookExposure(recommendBannerInfo, i);
                }
            }
        }catch (Exception e) {

        }
    }

    /**
     * Logs one "book_shelf_book" event whose reportInfo holds the ids in list order, with
     * duplicates kept, serialized by Gson as {"bookIds":[...]}. A null or empty list logs nothing,
     * and a null element throws, which the catch prints.
     */
    public void bookShelfBooksReport(List<BookInfo> bookInfoList){
        try {
            if(bookInfoList != null && !bookInfoList.isEmpty()){
                int size = bookInfoList.size();
                List<String> bookIds = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    BookInfo bookInfo = bookInfoList.get(i);
                    bookIds.add(bookInfo.bookId);
                }

                BookIdWrapper bookIdWrapper = new BookIdWrapper();
                bookIdWrapper.setBookIds(bookIds);
                String reportInfo = ToolsGsonCommon.GsonString(bookIdWrapper);

                CommonLogBean commonLogBean = new CommonLogBean();
                commonLogBean.currentExposureTime = Tools.getCurrentDateTime();
                commonLogBean.reportInfo = reportInfo;
                FormatLogHelper.getInstance().geneLog(commonLogBean, null, "book_shelf_book", "bookShelf", "1", "bookShelf", "",0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 书架书籍上报
     */
    public static class BookIdWrapper {
        /**
         * Gson serializes this private field under its own name, which gives the bookIds key.
         */
        private List<String> bookIds;

        public void setBookIds(List<String> bookIds) {
            this.bookIds = bookIds;
        }
    }

}
