/*
 * Turns book-store list visibility and taps into log records. A host stores the row models with
 * injectData, calls pageResume and pagePause with the list's layout manager, calls
 * exposureDataAction as rows come into view, and calls the click methods on taps. Each exposure or
 * click takes a cell's reportInfo map, adds traceId, swapExp and sometimes a category, and passes
 * it to FormatLogHelper and BookStoreItemClickEvent under a path built from the current channel.
 * Rows of some ranking types are also handed to a BookStoreLogCallback.
 */
package com.welvodor.breader.bookstore.log;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookstore.model.BookCategoryModel;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.ChineseToFirstCharUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookStoreLogFactory extends BaseLogFactory {
    private static final long EXPOSURE_DELAY = 1000L;
    /**
     * Root segment of every log path; getBookStorePath uses the same literal.
     */
    public static final String TOP_PATH = "bookStore";
    /**
     * Receives ranking rows after their first exposure; it may stay null, and then nothing is
     * forwarded.
     */
    private BookStoreLogCallback callback;
    /**
     * Chooses the path segment in getChannel and supplies the channel title in events; null gives
     * the bare root path.
     */
    private ChannelEntity mChannelEntity;
    /**
     * Row models in adapter order, filled by injectData and patched by replaceItemData; it stays
     * null until injectData runs, and pageResume, pagePause and exposureDataAction return early
     * when it is null or empty.
     */
    private List<ListItemModel> mListItemModelList;
    /**
     * Added to every report as traceId when it is not empty.
     */
    private String mTraceId;
    /**
     * Index into a row's channelInfoRankVOList, used for exposures of rows whose contentList is
     * empty.
     */
    private int selectRankPosition;

    public void setBookChannel(ChannelEntity channelEntity) {
        this.mChannelEntity = channelEntity;
    }

    public void setTraceId(String traceId) {
        this.mTraceId = traceId;
    }

    public void setRankPosition(int position) {
        this.selectRankPosition = position;
    }

    public void setBookStoreLogCallback(BookStoreLogCallback callback2) {
        this.callback = callback2;
    }

    /**
     * Gives "bookStore" without a channel and "bookStore/" plus getChannel otherwise; for an
     * unlisted id such as "6" that is "bookStore/" with an empty segment.
     */
    private String getBookStorePath() {
        if (this.mChannelEntity == null) {
            return "bookStore";
        }
        return "bookStore/" + getChannel();
    }

    /**
     * Maps the channel id to a fixed segment with a string switch: the hashCode switch picks a
     * candidate case, equals confirms it, and the second switch returns the text. For id "3",
     * hashCode is 51, c becomes 2 and "nanpin" is returned. A null channel gives null, and ids
     * other than 1 to 5, 7 and 8 give the empty string.
     */
    public String getChannel() {
        ChannelEntity channelEntity = this.mChannelEntity;
        if (channelEntity == null) {
            return null;
        }
        String path = "";
        String channelId = channelEntity.channelId;
        // 65535 is char's largest value and matches no case, so the second switch falls to default
        // unless an id matched.
        char c = 65535;
        switch (channelId.hashCode()) {
            case 49:
                if (channelId.equals("1")) {
                    c = 0;
                    break;
                }
                break;
            case 50:
                if (channelId.equals("2")) {
                    c = 1;
                    break;
                }
                break;
            case 51:
                if (channelId.equals("3")) {
                    c = 2;
                    break;
                }
                break;
            case 52:
                if (channelId.equals("4")) {
                    c = 3;
                    break;
                }
                break;
            case 53:
                if (channelId.equals("5")) {
                    c = 4;
                    break;
                }
                break;
            case 55:
                if (channelId.equals("7")) {
                    c = 5;
                    break;
                }
                break;
            case 56:
                if (channelId.equals("8")) {
                    c = 6;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return "tuijian";
            case 1:
                return "jingxuan";
            case 2:
                return "nanpin";
            case 3:
                return "nvpin";
            case 4:
                return "chuban";
            case 5:
                return "yuanchuangnan";
            case 6:
                return "yuanchuangnv";
            default:
                return path;
        }
    }

    /**
     * Logs an exposure for each book of one row. The books come from contentList, or, when that is
     * empty, from the rank at selectRankPosition, whose selected category supplies a classify
     * value. Each cell's own reportInfo map gets swapExp, traceId, classify and pos added in
     * place, so these keys stay on the model afterwards. listPosition is the row's index and goes
     * into each bean.
     */
    private void checkBookExposure(ListItemModel listItemModel, int listPosition) {
        List<ListItemCellModel> list = listItemModel.contentList;
        String title = "";
        int bookCount = list.size();
        if (bookCount == 0) {
            // No direct content: use the books of the selected ranking and its selected category
            if (listItemModel.channelInfoRankVOList != null && listItemModel.channelInfoRankVOList.size() > this.selectRankPosition && listItemModel.channelInfoRankVOList.get(this.selectRankPosition) != null && listItemModel.channelInfoRankVOList.get(this.selectRankPosition).bookInfoVOList != null && listItemModel.channelInfoRankVOList.get(this.selectRankPosition).bookInfoVOList.size() > 0) {
                list = listItemModel.channelInfoRankVOList.get(this.selectRankPosition).bookInfoVOList;
                try {
                    if (listItemModel.channelInfoRankVOList.get(this.selectRankPosition).bookCategoryList != null) {
                        if (listItemModel.channelInfoRankVOList.get(this.selectRankPosition).bookCategoryList.size() > 0) {
                            Iterator<BookCategoryModel> it = listItemModel.channelInfoRankVOList.get(this.selectRankPosition).bookCategoryList.iterator();
                            // Stops at the first category whose isLocalSelect is "1"; if none
                            // matches, title stays empty and no classify key is added.
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                BookCategoryModel bookCategoryModel = it.next();
                                if (TextUtils.equals(bookCategoryModel.isLocalSelect, "1")) {
                                    title = ChineseToFirstCharUtil.convertAndClearAll(bookCategoryModel.name);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // bookCount has to follow the switch to the rank's list, or the loop would still
                // use the empty contentList's size of zero.
                bookCount = list.size();
            } else {
                return;
            }
        } else if (listItemModel.type == 31) {
            ListItemCellModel listItemCellModel = list.get(0);
            BookStoreItemClickEvent.trackItemExposureEvent(listItemCellModel.bookId, listItemCellModel.bookName, listItemModel.type, listItemModel.title, getBookStorePath(), "", this.mChannelEntity == null ? "" : "" + this.mChannelEntity.getTitle(), 1, "");
        }
        String trackSwapExp = getSwapExp(listItemModel);
        for (int i = 0; i < bookCount; i++) {
            CommonLogBean bean = new CommonLogBean();
            ListItemCellModel cellModel = list.get(i);
            // Type 34 rows send only the click-event exposure, with the new bean's reportInfo, and
            // skip geneLog and the counter event.
            if (listItemModel.type == 34) {
                BookStoreItemClickEvent.trackItemExposureEvent(cellModel.bookId, cellModel.title, listItemModel.type, listItemModel.title, getBookStorePath(), bean.reportInfo, this.mChannelEntity.getTitle(), 0, title);
            } else {
                Map<String, Object> reportParams = cellModel.reportInfo;
                // A null or empty reportInfo returns from the whole method, so cells after it in
                // the row are not logged.
                if (reportParams != null) {
                    if (reportParams.size() != 0) {
                        try {
                            if (!TextUtils.isEmpty(trackSwapExp)) {
                                reportParams.put("swapExp", trackSwapExp);
                            }
                            if (!TextUtils.isEmpty(this.mTraceId)) {
                                reportParams.put("traceId", this.mTraceId);
                            }
                            if (!TextUtils.isEmpty(title)) {
                                reportParams.put("classify", title);
                            }
                            // Serialises the map to a JSON string; bean.reportInfo is taken before
                            // "pos" is added, so pos reaches geneLog through reportParams only.
                            JSONObject jsonObject = new JSONObject(new JSONObject(reportParams).toString());
                            bean.exposureTime = System.currentTimeMillis();
                            bean.scanTime = listItemModel.scanTime;
                            bean.reportInfo = jsonObject.toString();
                            bean.position = listPosition;
                            reportParams.put("pos", i);
                            // subType 29 rows log under "book_pk" and the rest under "book_store";
                            // "1" marks an exposure, where the click methods pass "2".
                            if (listItemModel.subType == 29) {
                                FormatLogHelper.getInstance().geneLog(bean, reportParams, "book_pk", getBookStorePath(), "1", getChannel(), listItemModel.title, listItemModel.type);
                            } else {
                                FormatLogHelper.getInstance().geneLog(bean, reportParams, "book_store", getBookStorePath(), "1", getChannel(), listItemModel.title, listItemModel.type);
                            }
                            String channelTitle = this.mChannelEntity == null ? "" : "" + this.mChannelEntity.getTitle();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("bookId", cellModel.bookId);
                            map.put("channelName", channelTitle);
                            // Counter event carrying the book id and the channel title.
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_ITEM_EXPOSURE", map);
                            BookStoreItemClickEvent.trackItemExposureEvent(cellModel.bookId, cellModel.bookName, listItemModel.type, listItemModel.title, getBookStorePath(), bean.reportInfo, channelTitle, 0, title);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Click counterpart of checkBookExposure for one cell: it adds swapExp and traceId to the
     * cell's reportInfo in place, stamps clickTime and logs under "book_store" with action "2". A
     * null or empty reportInfo logs nothing. storePath goes only to the click event, while geneLog
     * gets getBookStorePath.
     */
    public void checkBookClick(ListItemCellModel cellModel, int position, String trackSwapExp, String storePath, String resourceName, int resourceType) {
        Map<String, Object> reportParams = cellModel.reportInfo;
        if (reportParams == null || reportParams.size() == 0) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(trackSwapExp)) {
                reportParams.put("swapExp", trackSwapExp);
            }
            if (!TextUtils.isEmpty(this.mTraceId)) {
                reportParams.put("traceId", this.mTraceId);
            }
            CommonLogBean bean = new CommonLogBean();
            JSONObject jsonObject = new JSONObject(new JSONObject(reportParams).toString());
            bean.clickTime = System.currentTimeMillis();
            bean.reportInfo = jsonObject.toString();
            bean.position = position;
            FormatLogHelper.getInstance().geneLog(bean, reportParams, "book_store", getBookStorePath(), "2", getChannel(), resourceName, resourceType);
            BookStoreItemClickEvent.trackItemClickEvent(cellModel.bookId, cellModel.bookName, getBookStorePath(), bean.reportInfo, storePath, resourceType, resourceName, position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the row's extraData "swapExp" entry. A null or empty map gives "" and a missing key
     * gives null. A non-String value makes the cast throw, which is caught and gives "". Callers
     * test the result with TextUtils.isEmpty, which treats null and "" alike.
     */
    private String getSwapExp(ListItemModel listItemModel) {
        Map<String, Object> map = listItemModel.extraData;
        if (map == null || map.isEmpty()) {
            return "";
        }
        try {
            return (String) map.get("swapExp");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Click logging for a pk cell: like checkBookClick but without swapExp, under "book_pk", and
     * with an added BOOK_STORE_ITEM_CLICK counter event. dataChannelName goes only to the click
     * event.
     */
    public void checkNewPkBookClick(ListItemCellModel cellModel, int position, String dataChannelName, String resourceName, int resourceType) {
        Map<String, Object> reportParams = cellModel.reportInfo;
        if (reportParams == null || reportParams.size() == 0) {
            return;
        }
        try {
            CommonLogBean bean = new CommonLogBean();
            if (!TextUtils.isEmpty(this.mTraceId)) {
                reportParams.put("traceId", this.mTraceId);
            }
            JSONObject jsonObject = new JSONObject(new JSONObject(reportParams).toString());
            bean.clickTime = System.currentTimeMillis();
            bean.reportInfo = jsonObject.toString();
            bean.position = position;
            FormatLogHelper.getInstance().geneLog(bean, reportParams, "book_pk", getBookStorePath(), "2", getChannel(), resourceName, resourceType);
            HashMap<String, String> map = new HashMap<>();
            map.put("bookId", cellModel.bookId);
            map.put("channelName", this.mChannelEntity.title);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_ITEM_CLICK", map);
            BookStoreItemClickEvent.trackItemClickEvent(cellModel.bookId, cellModel.bookName, getBookStorePath(), bean.reportInfo, dataChannelName, resourceType, resourceName, position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps in a new model when index is within 0 to size − 1; null models and out-of-range
     * indexes are ignored. It expects injectData to have run, since it reads the list's size
     * directly.
     */
    public void replaceItemData(int index, ListItemModel listItemModel) {
        if (listItemModel == null) {
            return;
        }
        if (this.mListItemModelList.size() != 0 && index >= 0 && index <= this.mListItemModelList.size() - 1) {
            this.mListItemModelList.set(index, listItemModel);
        }
    }

    @Override // com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory
    public void pageResume(Object layoutManager) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager == null) {
            return;
        }
        try {
            if (this.mListItemModelList == null) {
                return;
            }
            if (this.mListItemModelList.size() == 0) {
                return;
            }
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                View view = linearLayoutManager.findViewByPosition(i);
                int screenOrientation = linearLayoutManager.getOrientation();
                boolean isVisible = false;
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    // Orientation 1 is LinearLayoutManager.VERTICAL. A row with measured height
                    // 400 and visible height 250 counts, since 250 > 200, while visible height 200
                    // does not. Horizontal layouts never count.
                    if (screenOrientation == 1 && rect.height() > view.getMeasuredHeight() / 2) {
                        isVisible = true;
                    }
                    ListItemModel itemModel = this.mListItemModelList.get(i);
                    if (itemModel != null && isVisible) {
                        itemModel.exposureTime = System.currentTimeMillis();
                        itemModel.scanTime = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory
    public void pagePause(Object layoutManager) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager == null) {
            return;
        }
        try {
            if (this.mListItemModelList == null) {
                return;
            }
            if (this.mListItemModelList.size() == 0) {
                return;
            }
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                View view = linearLayoutManager.findViewByPosition(i);
                int screenOrientation = linearLayoutManager.getOrientation();
                boolean isVisible = false;
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    ListItemModel itemModel = this.mListItemModelList.get(i);
                    // While the list shows position 0, rows of type 0 are skipped; otherwise every
                    // visible row is checked.
                    if (itemModel != null && (firstVisibleItem != 0 || itemModel.type != 0)) {
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        if (screenOrientation == 1 && rect.height() > view.getMeasuredHeight() / 2) {
                            isVisible = true;
                        }
                        if (System.currentTimeMillis() - itemModel.exposureTime >= 1000 && isVisible) {
                            checkBookExposure(itemModel, i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory
    public void injectData(Object injectData) {
        try {
            List<ListItemModel> dataList = (List) injectData;
            if (this.mListItemModelList == null) {
                this.mListItemModelList = new ArrayList();
            }
            this.mListItemModelList.clear();
            this.mListItemModelList.addAll(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory
    public void exposureDataAction(boolean isVisible, int position) {
        if (!isVisible) {
            return;
        }
        try {
            if (this.mListItemModelList == null) {
                return;
            }
            if (this.mListItemModelList.size() == 0) {
                return;
            }
            // When the first model has type 0, the position is shifted by one before indexing, so
            // position 2 reads model 3.
            if (this.mListItemModelList.get(0).type == 0) {
                position++;
            }
            ListItemModel itemModel = this.mListItemModelList.get(position);
            if (itemModel == null) {
                return;
            }
            if (!TextUtils.equals(itemModel.localLogExposure, "1")) {
                itemModel.localLogExposure = "1";
                checkBookExposure(itemModel, position);
                BookStoreItemExposure(itemModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands rows of types 27, 12, 28, 2, 29 and 30 to the callback; other types stop here.
     */
    private void BookStoreItemExposure(ListItemModel listItemModel) {
        if (listItemModel.type == 27 || listItemModel.type == 12 || listItemModel.type == 28 || listItemModel.type == 2 || listItemModel.type == 29 || listItemModel.type == 30) {
            subExposureTime(listItemModel);
        }
    }

    private void subExposureTime(ListItemModel listItemModel) {
        BookStoreLogCallback bookStoreLogCallback = this.callback;
        if (bookStoreLogCallback != null) {
            bookStoreLogCallback.rankingExposure(listItemModel);
        }
    }

    /**
     * setUserPath, dataExposure and dataClick are base-class hooks that do nothing here.
     */
    @Override // com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory
    public void setUserPath(String userPath) {
    }

    @Override // com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory
    public void dataExposure(Object exposureData) {
    }

    @Override // com.welvodor.breader.commonlib.log.bookstorelog.BaseLogFactory
    public void dataClick(Object injectData) {
    }

    /**
     * Implemented by the host to receive the qualifying row models from BookStoreItemExposure.
     */
    public interface BookStoreLogCallback {
        void rankingExposure(ListItemModel listItemModel);
    }
}
