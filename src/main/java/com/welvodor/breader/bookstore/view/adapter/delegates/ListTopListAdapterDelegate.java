/*
 * Renders a leaderboard module in the bookstore list for rows whose model type is 12. Each row
 * gets a header with a title, subtitle, update text and an "all lists" link, above a nested
 * two-column grid that shows each book with its cover, 1-based rank and hotness text. The delegate
 * builds the outer holder once and creates a fresh inner adapter on every bind, and that adapter
 * reads the same row model's contentList. One shared click listener serves both the "all lists"
 * views and every book cell, telling them apart by view id; each book cell carries its cell model
 * as a view tag set during bind. moduleTitle is overwritten on each bind, so book clicks report
 * the title of the most recently bound module.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.widget.RecyclerViewItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 排行榜
 */
public class ListTopListAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Taken from the activity at construction and used for both the outer holder and the inner
     * grid cells.
     */
    private LayoutInflater mLayoutInflater;

    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * Held weakly so the delegate does not keep the activity alive; both bind methods return early
     * once it has been collected.
     */
    private WeakReference<Activity> mActivityRef;
    private String mUserPath;
    private ChannelEntity mChannelEntity;
    /**
     * Channel title, or "" when no channel entity was given; sent with both analytics click
     * events.
     */
    private String mChannelName;

    /**
     * Written on every bind and read by the book-cell click branch, so all modules of this type
     * share the last bound title.
     */
    private String moduleTitle;

    /**
     * 构造函数。
     *  @param context 上下文。
     * @param userPath 代表当前用户路径。
     */
    public ListTopListAdapterDelegate(Activity context, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mLayoutInflater = context.getLayoutInflater();
        mActivityRef = new WeakReference<>(context);
        this.mUserPath = userPath;
        this.mChannelEntity = channelEntity;
        this.mCallback = callback;
        this.mChannelName = (mChannelEntity == null ? "" : mChannelEntity.getTitle());
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        return items.get(position).type == 12;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TopListViewHolder holder = new TopListViewHolder(mLayoutInflater.inflate(R.layout.list_top_list_layout, parent, false));
        // Layout manager and decoration are set once per holder here rather than on bind, since
        // adding a decoration on every bind would stack them; the grid has 2 spans and uses 12dp
        // spacing converted to pixels.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        holder.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(Tools.dipToPixel(12.0F), Tools.dipToPixel(12.0F), 2));
        return holder;
    }


    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = mActivityRef.get();
        // With no activity the holder is left exactly as it was.
        if (activity == null) return;
        ListItemModel itemModel = items.get(position);
        // Binding stops when the model is null or has no books. The holder's texts and book list
        // are cleared first, so a recycled holder keeps nothing from the previous bind. A null
        // contentList is not guarded and throws here.
        if (itemModel == null || itemModel.contentList.isEmpty()) {
            TopListViewHolder emptyHolder = (TopListViewHolder) holder;
            emptyHolder.title.setText("");
            emptyHolder.subtitle.setText("");
            emptyHolder.updateDesc.setText("");
            emptyHolder.recyclerView.setAdapter(null);
            return;
        }
        // 模块标题和描述
        moduleTitle = itemModel.title;
        TopListViewHolder topListViewHolder = (TopListViewHolder) holder;
        // Both the "more" area and the "all lists" text go to the shared listener, which matches
        // them by id.
        topListViewHolder.more.setOnClickListener(mOnClickListener);
        // Empty or null titles become "", so a recycled holder never keeps an earlier module's
        // text.
        if (!TextUtils.isEmpty(itemModel.title)) {
            topListViewHolder.title.setText(itemModel.title);
        } else {
            topListViewHolder.title.setText("");
        }
        if (!TextUtils.isEmpty(itemModel.subtitle)) {
            topListViewHolder.subtitle.setText(itemModel.subtitle);
        } else {
            topListViewHolder.subtitle.setText("");
        }
        topListViewHolder.updateDesc.setText(itemModel.updateDesc);
        topListViewHolder.tvMoreInfo.setText("全部榜单 >");
        topListViewHolder.tvMoreInfo.setOnClickListener(mOnClickListener);
        // 装载到recyclerView
        TopListItemAdapter adapter = new TopListItemAdapter(itemModel);
        topListViewHolder.recyclerView.setAdapter(adapter);
    }

    /**
     * 排行榜书籍列表的adapter
     */
    private class TopListItemAdapter extends RecyclerView.Adapter<TopListItemViewHolder> {

        ListItemModel model;

        public TopListItemAdapter(ListItemModel model) {
            this.model = model;
        }


        @Override
        public TopListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new TopListItemViewHolder(mLayoutInflater.inflate(R.layout.top_list_item_layout, parent, false));
        }


        @Override
        public void onBindViewHolder(TopListItemViewHolder holder, int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) return;
            // The grid position indexes contentList directly, matching getItemCount, which uses
            // the same list's size.
            ListItemCellModel cellModel = model.contentList.get(position);
            if (cellModel == null) return;
            // The cover URL is converted by GlideUtils, then center-cropped and rounded with
            // radius 2; the vertical placeholder shows while loading and on error.
            Glide.with(activity)
                    .load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl))
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                    .into(holder.cover);

            // Ranks are 1-based: position 0 shows "1", position 4 shows "5".
            holder.num.setText(String.valueOf(position+1));
            holder.title.setText(cellModel.bookName);
            // Hotness text is parsed as HTML; when it is empty the view's text is left untouched.
            if (!TextUtils.isEmpty(cellModel.hot)) {
                holder.popularity.setText(Html.fromHtml(cellModel.hot));
            }

            // The tag lets the shared listener recover this cell's model on click.
            holder.itemView.setTag(R.id.tag_scheme, cellModel);
            holder.itemView.setOnClickListener(mOnClickListener);
            // Only positions 0 to 2 (ranks 1 to 3) show the floating rank badge; later positions
            // hide it, so a recycled cell drops the badge.
            if (position < 3) {
                holder.numFloat.setVisibility(View.VISIBLE);
                holder.numFloat.setText(String.valueOf(position+1));
            } else {
                holder.numFloat.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null model yields an empty grid.
            return (model == null ? 0 : model.contentList.size());
        }

    }

    // 排行榜每个item的视图
    private static class TopListItemViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView num;
        TextView numFloat;
        TextView title;
        TextView popularity;

        public TopListItemViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            num = itemView.findViewById(R.id.tv_num);
            numFloat = itemView.findViewById(R.id.iv_num_float);
            title = itemView.findViewById(R.id.tv_title);
            popularity = itemView.findViewById(R.id.tv_popularity);
        }
    }

    // 单个排行榜的holder
    private static class TopListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        View more;
        TextView title;
        TextView subtitle;
        TextView updateDesc;
        TextView tvMoreInfo;

        TopListViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.top_list_recycler_view);
            more = itemView.findViewById(R.id.more_layout);
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_subtitle);
            updateDesc = itemView.findViewById(R.id.tv_update_desc);
            tvMoreInfo = itemView.findViewById(R.id.tv_moreinfo);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // The "all lists" branch opens the classify rank screen with "quality" when the
            // channel has a non-empty classifyId, and otherwise opens the library with the user
            // path.
            if (viewId == R.id.more_layout || viewId == R.id.tv_moreinfo) {
                String leaderboardId = "";
                if (mChannelEntity != null) {
                    leaderboardId = mChannelEntity.classifyId;
                }
                if (!TextUtils.isEmpty(leaderboardId)) {
                    RouterHelper.startClassifyRankActivity(leaderboardId, "quality");
                } else {
                    RouterHelper.startLibraryActivity(mUserPath);
                }
                // 全部榜单点击埋点
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_OLD_RANK_ALL_CLICK",  "channelName",  mChannelName);
                // The same click is also tracked through the book store event helper.
                BookStoreItemClickEvent.trackOldRankAllClickEvent(mChannelName);
            } else if (viewId == R.id.top_list_item_layout) {
                // The cell model comes from the tag set in the inner onBindViewHolder.
                ListItemCellModel cellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);

                Map<String, Object> reportInfo = cellModel.reportInfo;
                String tmpJson = "";
                // Report info is serialized to a JSON string for the route; without it an empty
                // string is passed.
                if (reportInfo != null) {
                    JSONObject jsonObject = new JSONObject(reportInfo);
                    tmpJson = jsonObject.toString();
                }
                RouterHelper.navigationBreaderScheme(cellModel.scheme, mUserPath, tmpJson);
                // The log call passes -1 and "" in its second and third slots, the channel title
                // or "", the shared moduleTitle and type 12.
                mCallback.reportLog(cellModel, -1, "", mChannelEntity != null ? mChannelEntity.getTitle() : "",moduleTitle, 12);
                // Analytics failures are caught and ignored, so they cannot undo the navigation
                // that has already started.
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("channelName", mChannelName);
                    map.put("bookId", cellModel.bookId);
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_OLD_RANK_BOOK_CLICK", map);
                    BookStoreItemClickEvent.trackOldRankBookClickEvent(mChannelName, cellModel.bookId);
                } catch(Exception e) {
                }
            }
            // Runs for every click, whichever branch was taken.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
