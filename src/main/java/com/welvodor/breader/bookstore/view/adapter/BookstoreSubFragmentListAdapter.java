package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.ChannelInfoRank;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListAdAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListEditorRecommendAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListEightPicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListEndBookAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListFivePicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListFourPicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListGroupGridAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListGroupHorizontalAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListGroupVerticalAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListHighScoreAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListHighScoreSelectedAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListHighScoreSexAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListHotTopicBannerAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListHotVideoAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListLargePicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListLeftPicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListNewBookStockAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListNewFivePicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListNewRecommentAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListNewTopAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListOnSaleAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListRankingAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListSexAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListSingleAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListSixHorizontalAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListSixVerticalAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListSixVideoAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListSixteenPicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListTenPicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListThreePicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListTodayRecommendAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListTopListAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListTwelvePicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListTwoPicAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListViewFlipperAdapterDelegate;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.view.adapterdelegates.ListDelegationAdapter;

import java.util.List;

/**
 * The module list of one book-store channel: each row (a ListItemModel) is drawn by the delegate
 * that claims it (see AdapterDelegatesManager). Rows no delegate claims are not shown.
 */
public class BookstoreSubFragmentListAdapter extends ListDelegationAdapter<ListItemModel> {

    /** What the rows ask of the page that hosts the list. */
    public interface Callback {
        /** "Change batch" (or a tab switch) of the row at position; n is the assist page size. */
        void onRefresh(int position, int n);

        void reportLog(ListItemCellModel cellModel, int position, String swapExp, String channelName, String moduleName, int type);

        void reportNewPkLog(ListItemCellModel cellModel, int position, String channelName, String moduleName, int type);

        void reportPKLog(ListItemCellModel cellModel, int position, String bookId, int channelInfoId);

        void clickModule(String moduleTitle);

        /** Next page of the new-book stock row; tab 0 is the left list, 1 the right. */
        void onRealNewbookLoadMore(int position, int pageSize, int tab, int sort);

        /** Books of a ranking tab's category; the result goes to listener. */
        void onRankRefresh(int position, int categoryPosition, String categoryId, OnRankRefreshListener listener);

        void setRankingSelect(int select);

        void selectionMan();

        void selectionWoman();
    }

    public interface OnRankRefreshListener {
        void onRankRefresh(ChannelInfoRank channelInfoRank);
    }

    public BookstoreSubFragmentListAdapter(Activity activity, String userPath, ChannelEntity channelEntity, Callback callback) {
        delegates.addDelegate(new ListAdAdapterDelegate(activity, callback));
        delegates.addDelegate(new ListTodayRecommendAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListOnSaleAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListEditorRecommendAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListGroupGridAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListGroupHorizontalAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListGroupVerticalAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListLeftPicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListLargePicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListThreePicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListViewFlipperAdapterDelegate(activity, userPath));
        delegates.addDelegate(new ListTopListAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListSixHorizontalAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListSixVerticalAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListFourPicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListSingleAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListTwoPicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListFivePicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListEightPicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListTenPicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListTwelvePicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListSixteenPicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListHotTopicBannerAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListNewTopAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListNewBookStockAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListHotVideoAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListRankingAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListHighScoreAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListHighScoreSexAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListHighScoreSelectedAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListNewFivePicAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListEndBookAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListSixVideoAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListNewRecommentAdapterDelegate(activity, userPath, channelEntity, callback));
        delegates.addDelegate(new ListSexAdapterDelegate(activity, callback));
    }

    /** Shows these rows, dropping those no delegate draws. */
    public void setData(List<ListItemModel> data) {
        items.clear();
        appendRows(data);
        notifyDataSetChanged();
    }

    /** Adds a further page of rows. */
    public void addData(List<ListItemModel> data) {
        int start = items.size();
        appendRows(data);
        notifyItemRangeInserted(start, items.size() - start);
    }

    private void appendRows(List<ListItemModel> data) {
        if (data == null) {
            return;
        }
        for (ListItemModel row : data) {
            if (row == null) {
                continue;
            }
            items.add(row);
            if (delegates.getItemViewType(items, items.size() - 1) < 0) {
                items.remove(items.size() - 1);
            }
        }
    }

    public List<ListItemModel> getItems() {
        return items;
    }

    public ListItemModel getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
