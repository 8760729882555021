/*
 * Renders bookstore rows of type 19 as a titled card that holds a two-column grid of book cells, a
 * "more" entry and an optional refresh control. The host adapter uses isForViewType to send rows
 * here. It calls onCreateViewHolder once to build the card and its grid, then onBindViewHolder for
 * each row, which installs a new TopListItemAdapter wrapping that row's model. Every cell click
 * goes to one shared listener, which gets the cell back from a view tag and the row from the
 * grid's adapter, then navigates by the cell's scheme and reports through the callback. The
 * refresh control plays an animation on its icon and only afterwards asks the callback to reload
 * the row.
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

public class ListEightPicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * subType value for which the "more" entry follows the row's hasMore flag instead of always
     * being shown.
     */
    private static final int WEEK_CHOICE = 27;

    private LayoutInflater mLayoutInflater;
    /**
     * Held weakly so the delegate does not keep the activity alive; binds return early once the
     * activity has been collected.
     */
    private WeakReference<Activity> mActivityRef;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /** 频道ID */
    private String mChannelId;
    /** 频道信息 */
    private ChannelEntity channelEntity;
    /** 用户所在的路径 */
    private String mUserPath;
    /** 书籍位置 */
    private int mBookOrder;
    /**
     * channelInfoId of the most recently bound row; each cell bind copies the value it has at that
     * moment into the cell view's tag_click_scheme tag.
     */
    private int mChannelInfoId;
    /**
     * 模块title
     */
    private String moduleTitle;

    /**
     * One listener is shared by every cell in every grid of this delegate. Per-cell data comes
     * from view tags, and row data comes from the adapter of the grid holding the clicked cell.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the cell root id leads to navigation and reporting; a click on any other view
            // still reaches the click tracking below.
            int id = v.getId();
            if (id == R.id.top_list_item_layout) {
                ListItemCellModel cellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // The cast holds because this listener is attached only in
                // TopListItemAdapter.onBindViewHolder, so the clicked view's parent is the nested
                // grid and its adapter wraps the clicked row.
                ListItemModel rowModel = ((TopListItemAdapter) ((RecyclerView) v.getParent()).getAdapter()).model;
                // One less than the row's bookOrder, e.g. bookOrder 3 gives 2; the same value goes
                // into the page path and the pk log.
                int bookOrder = rowModel.bookOrder - 1;
                // The path is built when the click happens, from the clicked row's order. For
                // example, mUserPath "store" and order 2 give "store/pkBookList/2".
                String pagePath = mUserPath + "/" + "pkBookList" + "/" + String.valueOf(bookOrder);
                Map<String, Object> reportInfo = cellModel.reportInfo;
                // A null reportInfo becomes an empty string; otherwise the map is serialised as
                // JSON object text.
                String permissionReportJson = reportInfo != null ? new JSONObject(reportInfo).toString() : "";

                RouterHelper.navigationBreaderScheme(cellModel.scheme, pagePath, permissionReportJson);

                // An empty channel title is sent when no ChannelEntity was given; 19 is the same
                // row type this delegate claims in isForViewType.
                mCallback.reportNewPkLog(cellModel, bookOrder, (channelEntity != null) ? channelEntity.getTitle() : "", rowModel.title, 19);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The inflater is taken from the activity right away, so activity must be non-null here even
     * though later uses go through the weak reference. With no channelEntity the channel id is an
     * empty string.
     */
    public ListEightPicAdapterDelegate(Activity activity, String pagePath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = pagePath;
        this.channelEntity = channelEntity;
        mChannelId = (channelEntity == null) ? "" : channelEntity.getId();
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> data, int position) {
        // Claims a position when its row's type is 19; expects a non-null row at that position.
        return data.get(position).type == 19;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ListSixVerticalViewHolder viewHolder = new ListSixVerticalViewHolder(mLayoutInflater.inflate(
                R.layout.list_booklist_eight_layout, parent, false));

        // The layout manager and decoration are attached once per holder here, not in
        // onBindViewHolder, so rebinding a recycled holder does not stack extra spacing; two 12dp
        // spacing values and a span count of 2.
        viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        viewHolder.recyclerView.addItemDecoration(
                new RecyclerViewItemDecoration(Tools.dipToPixel(12), Tools.dipToPixel(12), 2));
        return viewHolder;
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ListSixVerticalViewHolder verticalViewHolder = (ListSixVerticalViewHolder)holder;
        // Stops any refresh-icon animation started by a refresh click when the row leaves the
        // window, so a recycled holder does not come back still animating.
        verticalViewHolder.refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> data, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        final ListItemModel itemModel = data.get(position);
        // With the activity gone or the row null, nothing is rebound and a recycled holder keeps
        // its previous row's content.
        if (activity == null || itemModel == null) {
            return;
        }
        // These fields are shared by all rows of this type. Click handlers read row data from the
        // row itself instead.
        moduleTitle = itemModel.title;
        final ListSixVerticalViewHolder horizontalViewHolder = (ListSixVerticalViewHolder) holder;

        horizontalViewHolder.title.setText(itemModel.title);
        // A new adapter on each bind wraps this row's model; the shared cell listener reads the
        // row back from it through the grid's getAdapter().
        TopListItemAdapter adapter = new TopListItemAdapter(itemModel);
        horizontalViewHolder.recyclerView.setAdapter(adapter);
        mBookOrder = itemModel.bookOrder - 1;
        mChannelInfoId = itemModel.channelInfoId;
        if (itemModel.subType == WEEK_CHOICE) {
            // For subType 27 the entry shows only when hasMore is 1, e.g. hasMore 0 hides it;
            // every other subType always shows it.
            horizontalViewHolder.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            horizontalViewHolder.more.setVisibility(View.VISIBLE);
        }

        // The listener captures this bind's itemModel, so it routes with that row's own subType,
        // accordingToBookId and bookOrder minus one, together with the delegate-wide path and
        // channel id.
        horizontalViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType,
                        itemModel.accordingToBookId, mUserPath, mChannelId, itemModel.bookOrder - 1);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_MORE_CLICK", "title", itemModel.title);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Shown only for rows flagged isChange; the listener below is attached even when the
        // control is hidden.
        horizontalViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        horizontalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback nothing animates or refreshes, but the click is still
                // tracked.
                if (mCallback != null) {
                    AnimationHelper animationHelper = new AnimationHelper(activity, horizontalViewHolder.refreshImg);
                    animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            // The refresh request goes out only after the animation ends, with the
                            // position captured at bind time and the fixed value 8.
                            mCallback.onRefresh(position, 8);
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_CHANGE_CLICK",
                                    "title", itemModel.title);
                        }
                    });
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Holds the card's title, nested grid, refresh icon and layout, and the "more" entry; the ids
     * are looked up once here so binds only set content.
     */
    static class ListSixVerticalViewHolder extends RecyclerView.ViewHolder  {
        public RecyclerView recyclerView;
        public TextView title;
        public ImageView refreshImg;
        public View refreshLayout;
        public View more;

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

        public ListSixVerticalViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.top_list_recycler_view);
            title = view.findViewById(R.id.tv_title);

            refreshImg = view.findViewById(R.id.iv_refresh);
            refreshLayout = view.findViewById(R.id.refresh_layout);

            cover1 = view.findViewById(R.id.iv_cover1);
            cover2 = view.findViewById(R.id.iv_cover2);
            cover3 = view.findViewById(R.id.iv_cover3);
            cover4 = view.findViewById(R.id.iv_cover4);
            cover5 = view.findViewById(R.id.iv_cover5);
            cover6 = view.findViewById(R.id.iv_cover6);
            rlView1 = view.findViewById(R.id.rl_cover1);
            rlView2 = view.findViewById(R.id.rl_cover2);
            rlView3 = view.findViewById(R.id.rl_cover3);
            rlView4 = view.findViewById(R.id.rl_cover4);
            rlView5 = view.findViewById(R.id.rl_cover5);
            rlView6 = view.findViewById(R.id.rl_cover6);
            title1 = view.findViewById(R.id.tv_title1);
            title2 = view.findViewById(R.id.tv_title2);
            title3 = view.findViewById(R.id.tv_title3);
            title4 = view.findViewById(R.id.tv_title4);
            title5 = view.findViewById(R.id.tv_title5);
            title6 = view.findViewById(R.id.tv_title6);
            subTitle1 = view.findViewById(R.id.tv_sub_title1);
            subTitle2 = view.findViewById(R.id.tv_sub_title2);
            subTitle3 = view.findViewById(R.id.tv_sub_title3);
            subTitle4 = view.findViewById(R.id.tv_sub_title4);
            subTitle5 = view.findViewById(R.id.tv_sub_title5);
            subTitle6 = view.findViewById(R.id.tv_sub_title6);

            tag1 = view.findViewById(R.id.tv_tag1);
            tag2 = view.findViewById(R.id.tv_tag2);
            tag3 = view.findViewById(R.id.tv_tag3);
            tag4 = view.findViewById(R.id.tv_tag4);
            tag5 = view.findViewById(R.id.tv_tag5);
            tag6 = view.findViewById(R.id.tv_tag6);

            more = view.findViewById(R.id.more_layout);
        }

    }

    /**
     * Feeds one row's contentList into the nested grid; model is also how mOnClickListener finds
     * the row a clicked cell belongs to.
     */
    private class TopListItemAdapter extends RecyclerView.Adapter<TopListItemViewHolder> {

        ListItemModel model;

        public TopListItemAdapter(ListItemModel model) {
            this.model = model;
        }

        @NonNull
        @Override
        public TopListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopListItemViewHolder(mLayoutInflater.inflate(R.layout.booklist_eight_item_layout,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TopListItemViewHolder holder, int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            // Cells are taken from the row's contentList by position; a null cell leaves the
            // holder unbound.
            ListItemCellModel cellModel = model.contentList.get(position);
            if (cellModel == null) {
                return;
            }
            //加载图片
            Glide.with(activity)
                    .load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl)).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical).into(holder.cover);
            holder.title.setText(cellModel.bookName);
            holder.subTitle.setText(cellModel.author);
            //设置人气标签
            holder.tag.setVisibility(TextUtils.isEmpty(cellModel.popularity) ? View.GONE : View.VISIBLE);
            // The text is set even when the tag is hidden, so a recycled tag never keeps an older
            // cell's label.
            holder.tag.setText(cellModel.popularity);
            // The cell model stored under tag_scheme is what mOnClickListener reads back for its
            // scheme and reportInfo.
            holder.itemView.setTag(R.id.tag_scheme, cellModel);
            // Stores the mChannelInfoId value current when this cell binds, which comes from the
            // latest row bind.
            holder.itemView.setTag(R.id.tag_click_scheme, mChannelInfoId);
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        @Override
        public int getItemCount() {
            // Zero when there is no row model; otherwise one cell per contentList entry.
            return (model == null) ? 0 : model.contentList.size();
        }
    }

    /**
     * Looks up the cover, title, subtitle and popularity tag in the cell layout once per holder.
     */
    private static class TopListItemViewHolder extends RecyclerView.ViewHolder {
        TextView subTitle;
        ImageView cover;
        TextView title;
        TextView numFloat;
        TextView num;
        TextView tag;

        public TopListItemViewHolder(@NonNull View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.iv_cover1);
            title = itemView.findViewById(R.id.tv_title1);
            subTitle = itemView.findViewById(R.id.tv_sub_title1);
            tag = itemView.findViewById(R.id.tv_tag1);
        }

    }
}
