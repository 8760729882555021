/*
 * Renders a bookstore list row of type 22 as a titled block with a two-column grid of book cells,
 * a "more" link and an optional refresh control. The outer RecyclerView calls isForViewType to
 * route rows here, onCreateViewHolder to build the block and its nested grid, and onBindViewHolder
 * to fill it. Binding attaches a new TopListItemAdapter, which binds one cell for each entry of
 * the row's contentList. All cells share one click listener that finds its row model through the
 * nested grid's adapter, opens the cell's scheme and reports the click through the callback. The
 * activity is held weakly, and both bind methods return early once it is gone.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.widget.RecyclerViewItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles only rows whose type is 22; the same number is passed to reportNewPkLog when a cell is
 * clicked.
 */
public class ListSixteenPicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Compared with a row's subType: rows with subType 27 show the "more" link only when hasMore
     * is 1, and every other subType always shows it.
     */
    private static final int WEEK_CHOICE = 27;

    private LayoutInflater mLayoutInflater;

    /**
     * Held weakly so the delegate does not keep the activity alive; every bind reads it again and
     * skips the work if it has been collected.
     */
    private WeakReference<Activity> mActivityRef;

    private BookstoreSubFragmentListAdapter.Callback mCallback;

    private String mChannelId;
    private String mUserPath;
    private int mBookOrder;
    private int mChannelInfoId;
    private ChannelEntity channelEntity;
    private String moduleTitle;

    public ListSixteenPicAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPath;
        this.channelEntity = channelEntity;
        // A null channel entity gives an empty channel id, so the "more" navigation never receives
        // null for it.
        mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // Throws if position is outside items; a null model at that position would throw here
        // before onBindViewHolder's null check is reached.
        return items.get(position).type == 22;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ListSixVerticalViewHolder holder = new ListSixVerticalViewHolder(mLayoutInflater.inflate(R.layout.list_booklist_eight_layout, parent, false));
        // The layout manager and the 12 dp spacing decoration are set once per holder, so a
        // recycled holder does not stack another decoration on each bind.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        holder.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(Tools.dipToPixel(12), Tools.dipToPixel(12), 2));
        return holder;
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((ListSixVerticalViewHolder) holder).refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // If the activity has been collected or the row model is null, the holder keeps whatever
        // it showed before.
        Activity activity = mActivityRef.get();
        ListItemModel itemModel = items.get(position);
        if (activity == null || itemModel == null) {
            return;
        }
        moduleTitle = itemModel.title;
        final ListSixVerticalViewHolder horizontalViewHolder = (ListSixVerticalViewHolder) holder;
        horizontalViewHolder.title.setText(itemModel.title);
        // A new inner adapter is set on every bind, so a recycled block drops the cells of the row
        // it showed before.
        horizontalViewHolder.recyclerView.setAdapter(new TopListItemAdapter(itemModel));
        // mBookOrder, mChannelInfoId and moduleTitle are shared by every row this delegate binds,
        // so they hold the values of the most recently bound row; the click handlers take the
        // order and title from the clicked row instead. The order is stored zero-based: bookOrder
        // 3 becomes 2.
        mBookOrder = itemModel.bookOrder - 1;
        mChannelInfoId = itemModel.channelInfoId;
        if (itemModel.subType == WEEK_CHOICE) {
            // For subType 27, hasMore 1 shows the link and any other value hides it; the else
            // branch always shows it, so a recycled holder never stays hidden.
            horizontalViewHolder.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            horizontalViewHolder.more.setVisibility(View.VISIBLE);
        }
        horizontalViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is taken from the clicked row's model, not from mBookOrder, so it
                // matches this row even after other rows were bound: bookOrder 4 is sent as 3.
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath, mChannelId, itemModel.bookOrder - 1);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_MORE_CLICK", "title", itemModel.title);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The refresh control is shown only for rows marked isChange; its listener is still
        // attached when hidden.
        horizontalViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        horizontalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The refresh is requested only after the icon animation ends, and only when a
                    // callback exists; without one, the click is tracked and nothing else happens.
                    new AnimationHelper(activity, horizontalViewHolder.refreshImg).setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            // Reports the row's adapter position as captured at bind time,
                            // together with the fixed value 16.
                            mCallback.onRefresh(position, 16);
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_CHANGE_CLICK", "title", itemModel.title);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Binds the nested grid from one row model; each cell takes its data from the matching index
     * of model.contentList.
     */
    private class TopListItemAdapter extends RecyclerView.Adapter<TopListItemViewHolder> {

        ListItemModel model;

        public TopListItemAdapter(ListItemModel model) {
            this.model = model;
        }

        @Override
        public TopListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopListItemViewHolder(mLayoutInflater.inflate(R.layout.booklist_eight_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(TopListItemViewHolder holder, int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            // A null entry leaves the recycled cell showing its previous book.
            ListItemCellModel listItemCellModel = model.contentList.get(position);
            if (listItemCellModel == null) {
                return;
            }
            // The cover URL is passed through GlideUtils first; the same placeholder image is
            // shown while loading and when loading fails.
            Glide.with(activity)
                    .load(GlideUtils.coverOssImageUrl(listItemCellModel.bookCoverUrl))
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .into(holder.cover);
            holder.title.setText(listItemCellModel.bookName);
            holder.subTitle.setText(listItemCellModel.author);
            // The tag is hidden when popularity is null or empty and shown with its text
            // otherwise.
            holder.tag.setVisibility(TextUtils.isEmpty(listItemCellModel.popularity) ? View.GONE : View.VISIBLE);
            holder.tag.setText(listItemCellModel.popularity);
            // The cell model is stored on the view so the shared click listener can read it back
            // without knowing the position.
            holder.itemView.setTag(R.id.tag_scheme, listItemCellModel);
            // Stores the delegate-wide channel info id as it is when this cell binds, not a value
            // read from this row's model.
            holder.itemView.setTag(R.id.tag_click_scheme, mChannelInfoId);
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        @Override
        public int getItemCount() {
            // An absent model gives an empty grid; contentList itself must not be null when a
            // model is present.
            return model == null ? 0 : model.contentList.size();
        }
    }


    /**
     * One listener instance serves every cell in every row; it acts only on views with id
     * top_list_item_layout, though every click is still passed to the tracker.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.top_list_item_layout) {
                ListItemCellModel listItemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // The clicked cell's parent is the nested grid, whose adapter holds the row model,
                // so the order and title come from the clicked row. For bookOrder 3 the path
                // becomes mUserPath + "/pkBookList/2".
                ListItemModel rowModel = ((TopListItemAdapter) ((RecyclerView) v.getParent()).getAdapter()).model;
                int bookOrder = rowModel.bookOrder - 1;
                String userPath = mUserPath + "/pkBookList/" + String.valueOf(bookOrder);
                Map<String, Object> reportJObj = listItemCellModel.reportInfo;
                String reportInfo = "";
                // A missing reportInfo map is sent as an empty string; otherwise the map is
                // serialized to a JSON object string.
                if (reportJObj != null) {
                    reportInfo = new JSONObject(reportJObj).toString();
                }
                RouterHelper.navigationBreaderScheme(listItemCellModel.scheme, userPath, reportInfo);
                if (mCallback != null) {
                    // An empty string stands in for the channel title when no channel entity was
                    // given.
                    mCallback.reportNewPkLog(listItemCellModel, bookOrder, channelEntity != null ? channelEntity.getTitle() : "", rowModel.title, 22);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Holds the views of one grid cell, looked up once in the cell layout
     * booklist_eight_item_layout.
     */
    private static class TopListItemViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView num, numFloat, title, subTitle, tag;

        public TopListItemViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_cover1);
            title = (TextView) itemView.findViewById(R.id.tv_title1);
            subTitle = (TextView) itemView.findViewById(R.id.tv_sub_title1);
            tag = (TextView) itemView.findViewById(R.id.tv_tag1);
        }
    }

    /**
     * Holds the views of one block, looked up once in list_booklist_eight_layout; binding uses
     * recyclerView, title, refreshImg, refreshLayout and more.
     */
    static class ListSixVerticalViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public ImageView cover1, cover2, cover3, cover4, cover5, cover6, refreshImg;
        public RelativeLayout rlView1, rlView2, rlView3, rlView4, rlView5, rlView6;
        public TextView title, title1, title2, title3, title4, title5, title6,
                subTitle1, subTitle2, subTitle3, subTitle4, subTitle5, subTitle6,
                tag1, tag2, tag3, tag4, tag5, tag6;
        public View more;
        public View refreshLayout;

        public ListSixVerticalViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.top_list_recycler_view);
            title = (TextView) view.findViewById(R.id.tv_title);
            refreshImg = (ImageView) view.findViewById(R.id.iv_refresh);
            refreshLayout = view.findViewById(R.id.refresh_layout);
            cover1 = (ImageView) view.findViewById(R.id.iv_cover1);
            cover2 = (ImageView) view.findViewById(R.id.iv_cover2);
            cover3 = (ImageView) view.findViewById(R.id.iv_cover3);
            cover4 = (ImageView) view.findViewById(R.id.iv_cover4);
            cover5 = (ImageView) view.findViewById(R.id.iv_cover5);
            cover6 = (ImageView) view.findViewById(R.id.iv_cover6);
            rlView1 = (RelativeLayout) view.findViewById(R.id.rl_cover1);
            rlView2 = (RelativeLayout) view.findViewById(R.id.rl_cover2);
            rlView3 = (RelativeLayout) view.findViewById(R.id.rl_cover3);
            rlView4 = (RelativeLayout) view.findViewById(R.id.rl_cover4);
            rlView5 = (RelativeLayout) view.findViewById(R.id.rl_cover5);
            rlView6 = (RelativeLayout) view.findViewById(R.id.rl_cover6);
            title1 = (TextView) view.findViewById(R.id.tv_title1);
            title2 = (TextView) view.findViewById(R.id.tv_title2);
            title3 = (TextView) view.findViewById(R.id.tv_title3);
            title4 = (TextView) view.findViewById(R.id.tv_title4);
            title5 = (TextView) view.findViewById(R.id.tv_title5);
            title6 = (TextView) view.findViewById(R.id.tv_title6);
            subTitle1 = (TextView) view.findViewById(R.id.tv_sub_title1);
            subTitle2 = (TextView) view.findViewById(R.id.tv_sub_title2);
            subTitle3 = (TextView) view.findViewById(R.id.tv_sub_title3);
            subTitle4 = (TextView) view.findViewById(R.id.tv_sub_title4);
            subTitle5 = (TextView) view.findViewById(R.id.tv_sub_title5);
            subTitle6 = (TextView) view.findViewById(R.id.tv_sub_title6);
            tag1 = (TextView) view.findViewById(R.id.tv_tag1);
            tag2 = (TextView) view.findViewById(R.id.tv_tag2);
            tag3 = (TextView) view.findViewById(R.id.tv_tag3);
            tag4 = (TextView) view.findViewById(R.id.tv_tag4);
            tag5 = (TextView) view.findViewById(R.id.tv_tag5);
            tag6 = (TextView) view.findViewById(R.id.tv_tag6);
            more = view.findViewById(R.id.more_layout);
        }
    }
}
