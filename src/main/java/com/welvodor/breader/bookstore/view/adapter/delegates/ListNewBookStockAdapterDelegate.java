/*
 * Binds one bookstore list row that holds two tabbed vertical lists of new books, a left list fed
 * from contentList and a right list fed from rightList. The outer bind builds fresh inner
 * adapters, restores the selected tab from the shared flag BKAppConstant.newBookStockTag, and
 * wires the tab buttons and the two "more" links. Tab clicks rewrite that flag and toggle which
 * list container is visible. More clicks tag the model with accordingToBookId and ask the callback
 * to load more, showing a spinner that only the next bind hides. Item clicks route through
 * RouterHelper and report to the callback using the shared fields title and mChannelInfoId.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class ListNewBookStockAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * The two constants are written into model.accordingToBookId before a load-more request: "1"
     * for the left list and "2" for the right list.
     */
    private static final String mLeftAccordingToBookId = "1";
    private static final String mRightAccordingToBookId = "2";
    /**
     * Held weakly so the delegate does not keep the Activity alive; every bind checks it and does
     * nothing once it has been cleared.
     */
    private WeakReference<Activity> mActivityRef;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private LayoutInflater mLayoutInflater;
    private String mUserPath;
    private ChannelEntity mChannelEntity;
    /**
     * Overwritten from the model on each outer bind and read later by item clicks, so a click
     * reports the id of the row bound most recently.
     */
    private int mChannelInfoId;
    /**
     * Shared by both inner adapters; each click handler assigns its own label to it right before
     * using it.
     */
    private String title;

    /**
     * The inflater is taken from the activity once here and reused for the outer row and for every
     * inner item.
     */
    public ListNewBookStockAdapterDelegate(Activity activity, String path, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mLayoutInflater = activity.getLayoutInflater();
        mActivityRef = new WeakReference<Activity>(activity);
        mUserPath = path;
        mChannelEntity = channelEntity;
        mCallback = callback;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int pos) {
        // Only rows whose model type is 25 are handled here; the same number is passed back to
        // reportLog on item clicks.
        return items.get(pos).type == 25;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        TopListViewHolder viewHolder = new TopListViewHolder(mLayoutInflater.inflate(R.layout.list_newbook_stock_layout, parent, false));
        // Both inner lists scroll vertically and have no reverse layout; their adapters are set
        // later, in each bind.
        viewHolder.leftRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        viewHolder.rightRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int pos, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> uiData) {
        // If the Activity has been collected, the holder is left as it was.
        Activity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        final ListItemModel model = items.get(pos);
        // A null model or an empty contentList skips the whole bind, even when rightList has
        // entries.
        if (model != null && !model.contentList.isEmpty()) {
            final TopListViewHolder viewHolder = (TopListViewHolder) holder;
            // Both spinners are hidden on every bind, so a spinner shown by a load-more click
            // stays visible until the row is bound again.
            viewHolder.mLeftProgress.setVisibility(View.GONE);
            viewHolder.mRightProgress.setVisibility(View.GONE);

            // New inner adapters are created on each bind, so the inner lists always show the
            // model passed to this bind.
            LeftItemAdapter leftAdapter = new LeftItemAdapter(model);
            viewHolder.leftRecyclerView.setAdapter(leftAdapter);
            viewHolder.leftRecyclerView.setFocusable(false);

            RightItemAdapter rightAdapter = new RightItemAdapter(model);
            viewHolder.rightRecyclerView.setAdapter(rightAdapter);
            viewHolder.rightRecyclerView.setFocusable(false);

            mChannelInfoId = model.channelInfoId;
            // false selects the left tab and shows only llLeft; true selects the right tab and
            // shows only llRight. The flag is read on every bind, so rebinding restores the tab
            // last clicked.
            if (!BKAppConstant.newBookStockTag) {
                viewHolder.rlBtnLeft.setSelected(true);
                viewHolder.rlBtnRight.setSelected(false);
                viewHolder.llLeft.setVisibility(View.VISIBLE);
                viewHolder.llRight.setVisibility(View.GONE);
            } else {
                viewHolder.rlBtnLeft.setSelected(false);
                viewHolder.rlBtnRight.setSelected(true);
                viewHolder.llLeft.setVisibility(View.GONE);
                viewHolder.llRight.setVisibility(View.VISIBLE);
            }

            // Each "more" link is shown or hidden by its own global switch, independent of which
            // tab is selected.
            if (BKAppConstant.hideNewBookContractMore) {
                viewHolder.rightMore.setVisibility(View.GONE);
            } else {
                viewHolder.rightMore.setVisibility(View.VISIBLE);
            }

            if (BKAppConstant.hideNewBookWarehousingMore) {
                viewHolder.leftMore.setVisibility(View.GONE);
            } else {
                viewHolder.leftMore.setVisibility(View.VISIBLE);
            }

            viewHolder.leftMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        // The model is tagged before the request so the side that asked for more
                        // can be told apart when results arrive.
                        model.accordingToBookId = mLeftAccordingToBookId;  // 区分实时书库左右来源
                        // The left side passes 0 as the third argument; the right side passes 1.
                        mCallback.onRealNewbookLoadMore(pos, 10, 0, -1);
                        // Shown only when a callback exists; the next bind hides it again.
                        viewHolder.mLeftProgress.setVisibility(View.VISIBLE);
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_NEWBOOK_STOCK_MORE_CLICK", "title", "新书入库");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            viewHolder.rightMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        model.accordingToBookId = mRightAccordingToBookId;  // 区分实时书库左右来源
                        mCallback.onRealNewbookLoadMore(pos, 10, 1, -1);
                        viewHolder.mRightProgress.setVisibility(View.VISIBLE);
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_NEWBOOK_STOCK_MORE_CLICK", "title", "新书签约");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            viewHolder.rlBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updating the shared flag keeps this tab selected after the row is recycled
                    // or rebound.
                    BKAppConstant.newBookStockTag = false;
                    viewHolder.rlBtnLeft.setSelected(true);
                    viewHolder.rlBtnRight.setSelected(false);
                    viewHolder.llLeft.setVisibility(View.VISIBLE);
                    viewHolder.llRight.setVisibility(View.GONE);

                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_NEWBOOK_STOCK_CLICK", "title", "新书入库");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            viewHolder.rlBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting the right tab also updates the shared flag, so later binds open on
                    // the right list.
                    BKAppConstant.newBookStockTag = true;
                    viewHolder.rlBtnLeft.setSelected(false);
                    viewHolder.rlBtnRight.setSelected(true);
                    viewHolder.llLeft.setVisibility(View.GONE);
                    viewHolder.llRight.setVisibility(View.VISIBLE);

                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_NEWBOOK_STOCK_CLICK", "title", "新书签约");
                    // Opening the right tab with an empty rightList triggers the same request as
                    // the right "more" link. With zero entries the model is tagged "2", the
                    // callback gets a third argument of 1, and the right spinner appears. A
                    // non-empty list only switches the view.
                    if (model.rightList.size() == 0){
                        if (mCallback != null) {
                            model.accordingToBookId = mRightAccordingToBookId;
                            mCallback.onRealNewbookLoadMore(pos, 10, 1, -1);
                            viewHolder.mRightProgress.setVisibility(View.VISIBLE);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Item holder used by both inner adapters; both inflate the same item layout.
     */
    private static class LeftItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;

        public LeftItemViewHolder(@NonNull View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.time = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Shows model.contentList; its item count falls to 0 when the model is null.
     */
    private class LeftItemAdapter extends RecyclerView.Adapter<LeftItemViewHolder> {
        ListItemModel model;
        public LeftItemAdapter(ListItemModel model) {
            this.model = model;
        }

        @Override
        public LeftItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LeftItemViewHolder(mLayoutInflater
                    .inflate(R.layout.newbook_left_item_layout, parent,
                            false));
        }

        @Override
        public void onBindViewHolder(LeftItemViewHolder holder, int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }

            // Position indexes contentList directly, so the list must not change size without the
            // adapter being notified.
            final ListItemCellModel cellModel = model.contentList.get(position);
            if (cellModel == null) {
                return;
            }
            title = "新书入库";
            // The title line is the classify value in brackets followed by the book name.
            holder.title.setText("【" + cellModel.classify + "】" + cellModel.bookName);
            // A non-positive createDate leaves the time text as it was. Otherwise the shorter
            // getNewBookDate format is used when the book's year equals the current year, and
            // getDate is used for any other year or when the current year is empty.
            if (cellModel.createDate > 0) {
                if (!TextUtils.isEmpty(Tools.getCurrentYear()) && Tools.getCurrentYear().equals(Tools.getNewBookYear(cellModel.createDate))) {
                    holder.time.setText(Tools.getNewBookDate(cellModel.createDate)); //今年
                } else {
                    holder.time.setText(Tools.getDate(cellModel.createDate));       //非今年
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // reportInfo falls back to an empty string when the cell has none, so the
                    // router always receives a string.
                    String reportInfo = "";
                    if (cellModel.reportInfo != null) {
                        reportInfo = new JSONObject(cellModel.reportInfo).toString();
                    }
                    // The label is reassigned here because the right adapter writes a different
                    // value to the same field during its binds.
                    title = "新书入库";
                    RouterHelper.navigationBreaderScheme(cellModel.scheme, mUserPath, reportInfo);
                    // The channel title is sent as an empty string when no ChannelEntity was
                    // supplied; the channel info id comes from the most recent outer bind.
                    mCallback.reportLog(cellModel, mChannelInfoId, "",
                            mChannelEntity != null ? mChannelEntity.getTitle() : "", title,
                            25);
                    mCallback.clickModule(title);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return model == null ? 0 : model.contentList.size();
        }
    }

    /**
     * Mirrors LeftItemAdapter, but reads model.rightList and labels clicks with the right tab's
     * title.
     */
    private class RightItemAdapter extends RecyclerView.Adapter<LeftItemViewHolder> {
        ListItemModel model;
        public RightItemAdapter(ListItemModel model) {
            this.model = model;
        }

        @Override
        public LeftItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LeftItemViewHolder(mLayoutInflater
                    .inflate(R.layout.newbook_left_item_layout, parent,
                            false));
        }

        @Override
        public void onBindViewHolder(LeftItemViewHolder holder, int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }

            // Position indexes rightList; this list may start empty and is filled by the load-more
            // requests issued from the right tab.
            final ListItemCellModel cellModel = model.rightList.get(position);
            if (cellModel == null) {
                return;
            }
            title = "新书签约";
            holder.title.setText("【" + cellModel.classify + "】" + cellModel.bookName);
            if (cellModel.createDate > 0) {
                if (!TextUtils.isEmpty(Tools.getCurrentYear()) && Tools.getCurrentYear().equals(Tools.getNewBookYear(cellModel.createDate))) {
                    holder.time.setText(Tools.getNewBookDate(cellModel.createDate)); //今年
                } else {
                    holder.time.setText(Tools.getDate(cellModel.createDate));       //非今年
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String reportInfo = "";
                    if (cellModel.reportInfo != null) {
                        reportInfo = new JSONObject(cellModel.reportInfo).toString();
                    }
                    // The right label is reassigned on click so reportLog and clickModule receive
                    // this list's name, whichever adapter last wrote the field.
                    title = "新书签约";
                    RouterHelper.navigationBreaderScheme(cellModel.scheme, mUserPath, reportInfo);
                    mCallback.reportLog(cellModel, mChannelInfoId, "",
                            mChannelEntity != null ? mChannelEntity.getTitle() : "", title,
                            25);
                    mCallback.clickModule(title);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts rightList, so the right list stays empty until its entries arrive and the row
            // is bound again.
            return model == null ? 0 : model.rightList.size();
        }
    }

    /**
     * Holds the outer row's views: two inner lists, their containers, the tab buttons, the "more"
     * links and one spinner per side.
     */
    private static class TopListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView leftRecyclerView;
        RecyclerView rightRecyclerView;
        TextView leftMore;
        TextView rightMore;
        LinearLayout llLeft;
        LinearLayout llRight;
        RelativeLayout rlBtnLeft;
        RelativeLayout rlBtnRight;
        TextView tvTest;
        ProgressBar mLeftProgress;
        ProgressBar mRightProgress;

        TopListViewHolder(View v) {
            super(v);
            this.leftRecyclerView = (RecyclerView) v.findViewById(R.id.newbook_left_recycler_view);
            this.rightRecyclerView = (RecyclerView) v.findViewById(R.id.newbook_right_recycler_view);
            this.leftMore = (TextView) v.findViewById(R.id.tv_newbook_left_more);
            this.rightMore = (TextView) v.findViewById(R.id.tv_newbook_right_more);
            this.llLeft = (LinearLayout) v.findViewById(R.id.ll_newbook_left_view);
            this.llRight = (LinearLayout) v.findViewById(R.id.ll_newbook_right_view);
            this.rlBtnLeft = (RelativeLayout) v.findViewById(R.id.rl_newbook_left);
            this.rlBtnRight = (RelativeLayout) v.findViewById(R.id.rl_newbook_right);
            this.tvTest = (TextView) v.findViewById(R.id.tv_newBook_first_title);
            // Each spinner belongs to one side; the load-more handlers make them visible and the
            // outer bind hides them.
            this.mLeftProgress = (ProgressBar) v.findViewById(R.id.pull_to_refresh_progress_left);
            this.mRightProgress = (ProgressBar) v.findViewById(R.id.pull_to_refresh_progress_right);
        }
    }
}
