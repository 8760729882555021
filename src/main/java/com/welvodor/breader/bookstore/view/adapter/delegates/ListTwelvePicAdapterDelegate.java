/*
 * Renders a book-list grid module for rows of type 21. Each row shows a title, a two-column grid
 * of books with cover, title, author and popularity tag, a "more" link and a refresh button. The
 * delegate binds the outer holder and creates a fresh inner adapter over the row's contentList on
 * every bind. Each book cell stores its cell model as a tag for the shared click listener. A book
 * click finds its row model through the parent RecyclerView's adapter, so the order and title it
 * reports come from that row rather than from the delegate's fields. Refresh animates the refresh
 * icon and asks the callback to reload the row only when that animation ends. Detaching the holder
 * clears the animation.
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

import androidx.annotation.NonNull;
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
 * 书单宫格模块
 */
public class ListTwelvePicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private LayoutInflater mLayoutInflater;
    private WeakReference<Activity> mActivityRef;
    private String mUserPath;
    /**
     * Channel id, or "" when no channel entity was given; passed to the "more" route.
     */
    private String mChannelId;
    private ChannelEntity mChannelEntity;
    /**
     * 0-based order of the most recently bound row; the click handlers compute their own order
     * from the row model instead.
     */
    private int mBookOrder;
    private String moduleTitle;
    /**
     * channelInfoId of the most recently bound row; copied into a tag on each cell when that cell
     * is bound.
     */
    private int mChannelInfoId;

    /**
     * Rows with this subType show "more" only when the server marks hasMore as 1.
     */
    private static final int WEEK_CHOICE = 27;

    public ListTwelvePicAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPath;
        mChannelEntity = channelEntity;
        mChannelId = mChannelEntity == null ? "" : mChannelEntity.getId();
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        return items.get(position).type == 21;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ListSixVerticalViewHolder holder = new ListSixVerticalViewHolder(mLayoutInflater.inflate(R.layout.list_booklist_eight_layout, parent, false));
        // Set once per holder so decorations do not pile up across binds: a 2-span grid with 12dp
        // spacing converted to pixels.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        holder.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(Tools.dipToPixel(12.0F), Tools.dipToPixel(12.0F), 2));
        return holder;
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Clearing the refresh icon's animation on detach stops a running spin from carrying over
        // to a holder that is later rebound.
        super.onViewDetachedFromWindow(holder);
        ListSixVerticalViewHolder viewHolder = (ListSixVerticalViewHolder) holder;
        viewHolder.refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = mActivityRef.get();
        ListItemModel itemModel = items.get(position);
        // An empty contentList is not treated specially; it simply gives a grid with no cells
        // through getItemCount.
        if (activity == null || itemModel == null)
            return;

        // 标题和书籍列表
        moduleTitle = itemModel.title;
        ListSixVerticalViewHolder horizontalViewHolder = (ListSixVerticalViewHolder) holder;
        horizontalViewHolder.title.setText(itemModel.title);
        // A fresh adapter per bind ties the grid and the click listener's row lookup to this row's
        // model.
        TopListItemAdapter adapter = new TopListItemAdapter(itemModel);
        horizontalViewHolder.recyclerView.setAdapter(adapter);

        // 更多和刷新
        mBookOrder = itemModel.bookOrder - 1;
        mChannelInfoId = itemModel.channelInfoId;
        // WEEK_CHOICE rows hide "more" unless hasMore is 1; every other subType always shows it.
        if (itemModel.subType == WEEK_CHOICE) {
            horizontalViewHolder.more.setVisibility(itemModel.hasMore == 1? View.VISIBLE : View.GONE);
        } else {
            horizontalViewHolder.more.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's itemModel, so a click routes with this row's subType,
        // accordingToBookId and 0-based order, not with the shared fields.
        horizontalViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath, mChannelId, itemModel.bookOrder - 1);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_MORE_CLICK",  "title",  itemModel.title);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The refresh control shows only when the row model's isChange flag is set.
        horizontalViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        horizontalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback nothing animates, but the click is still tracked below.
                if (mCallback != null) {
                    // The helper animates refreshImg, the same view that onViewDetachedFromWindow
                    // clears.
                    AnimationHelper animationHelper = new AnimationHelper(activity, horizontalViewHolder.refreshImg);
                    animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            // The refresh request uses the position captured when this holder was
                            // bound, along with the value 12.
                            mCallback.onRefresh(position, 12);
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_CHANGE_CLICK",  "title",  itemModel.title);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }



    /**
     * 书单书籍列表的adapter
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
            if (activity == null) return;
            // The grid position indexes contentList directly, matching the size given by
            // getItemCount.
            ListItemCellModel cellModel = model.contentList.get(position);
            if (cellModel == null) return;
            Glide.with(activity)
                    .load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl))
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .into(holder.cover);
            holder.title.setText(cellModel.bookName);
            holder.subTitle.setText(cellModel.author);
            // The popularity tag is hidden when its text is empty and shown otherwise; its text is
            // set in both cases.
            holder.tag.setVisibility(TextUtils.isEmpty(cellModel.popularity) ? View.GONE : View.VISIBLE);
            holder.tag.setText(cellModel.popularity);

            // Two tags go on each cell: the cell model, read by the listener, and the row's
            // channelInfoId.
            holder.itemView.setTag(R.id.tag_scheme, cellModel);
            holder.itemView.setTag(R.id.tag_click_scheme, mChannelInfoId);
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        @Override
        public int getItemCount() {
            // A null model yields an empty grid.
            return (model == null ? 0 : model.contentList.size());
        }

    }

    // 书单每个item的视图
    private static class TopListItemViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView num;
        TextView numFloat;
        TextView title;
        TextView subTitle;
        TextView tag;

        public TopListItemViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover1);
            title = itemView.findViewById(R.id.tv_title1);
            subTitle = itemView.findViewById(R.id.tv_sub_title1);
            tag = itemView.findViewById(R.id.tv_tag1);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only book cells are handled; the tracking call at the end runs for every click.
            if (v.getId() == R.id.top_list_item_layout) {
                ListItemCellModel cellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // The row model is found by casting the cell's parent to RecyclerView and its
                // adapter to TopListItemAdapter, so a cell must sit directly in a grid using that
                // adapter.
                ListItemModel rowModel = ((TopListItemAdapter) ((RecyclerView) v.getParent()).getAdapter()).model;
                int bookOrder = rowModel.bookOrder - 1;
                // The path is built from the 0-based order. For example, userPath "store" with
                // order 2 gives "store/pkBookList/2".
                String zhuti = mUserPath + "/pkBookList/" + String.valueOf(bookOrder);
                Map<String, Object> reportInfo = cellModel.reportInfo;
                String tmpJson = "";
                // Report info is serialized to a JSON string for the route; without it an empty
                // string is passed.
                if (reportInfo != null) {
                    JSONObject jsonObject = new JSONObject(reportInfo);
                    tmpJson = jsonObject.toString();
                }
                RouterHelper.navigationBreaderScheme(cellModel.scheme, zhuti, tmpJson);

                // Reports the 0-based order, the channel title or "", the row's own title and type
                // 21.
                if (mCallback != null) mCallback.reportNewPkLog(cellModel, bookOrder, mChannelEntity != null ? mChannelEntity.getTitle() : "", rowModel.title, 21);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };




    /**
     * Holder for one module, inflated from the book-list layout; binding uses the grid, title,
     * more view and refresh views.
     */
    static class ListSixVerticalViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public View more;
        public TextView title;
        public ImageView refreshImg;
        public View refreshLayout;

        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public ImageView cover5;
        public ImageView cover6;
        public RelativeLayout rlView1;
        public RelativeLayout rlView2;
        public RelativeLayout rlView3;
        public RelativeLayout rlView4;
        public RelativeLayout rlView5;
        public RelativeLayout rlView6;
        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView title4;
        public TextView title5;
        public TextView title6;
        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;
        public TextView subTitle4;
        public TextView subTitle5;
        public TextView subTitle6;
        public TextView tag1;
        public TextView tag2;
        public TextView tag3;
        public TextView tag4;
        public TextView tag5;
        public TextView tag6;

        public ListSixVerticalViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.top_list_recycler_view);
            title = itemView.findViewById(R.id.tv_title);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);

            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            cover4 = itemView.findViewById(R.id.iv_cover4);
            cover5 = itemView.findViewById(R.id.iv_cover5);
            cover6 = itemView.findViewById(R.id.iv_cover6);
            rlView1 = itemView.findViewById(R.id.rl_cover1);
            rlView2 = itemView.findViewById(R.id.rl_cover2);
            rlView3 = itemView.findViewById(R.id.rl_cover3);
            rlView4 = itemView.findViewById(R.id.rl_cover4);
            rlView5 = itemView.findViewById(R.id.rl_cover5);
            rlView6 = itemView.findViewById(R.id.rl_cover6);
            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);
            title4 = itemView.findViewById(R.id.tv_title4);
            title5 = itemView.findViewById(R.id.tv_title5);
            title6 = itemView.findViewById(R.id.tv_title6);
            subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = itemView.findViewById(R.id.tv_sub_title3);
            subTitle4 = itemView.findViewById(R.id.tv_sub_title4);
            subTitle5 = itemView.findViewById(R.id.tv_sub_title5);
            subTitle6 = itemView.findViewById(R.id.tv_sub_title6);
            tag1 = itemView.findViewById(R.id.tv_tag1);
            tag2 = itemView.findViewById(R.id.tv_tag2);
            tag3 = itemView.findViewById(R.id.tv_tag3);
            tag4 = itemView.findViewById(R.id.tv_tag4);
            tag5 = itemView.findViewById(R.id.tv_tag5);
            tag6 = itemView.findViewById(R.id.tv_tag6);

            more = itemView.findViewById(R.id.more_layout);
        }
    }
}
