/*
 * Shows one bookstore feed row: a header with a title, a subtitle, an update note and two "more"
 * links, above a two-column grid of book cells. onCreateViewHolder builds the grid once per
 * holder. onBindViewHolder copies the row's title and channelInfoId into fields, then installs a
 * fresh TopListItemAdapter over the row's content list. Each cell stores its model and that
 * channelInfoId as view tags, and one shared click listener reads them back to navigate and
 * report. The activity is held weakly, and both bind paths do nothing once it has been cleared.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * 首页tab列表新书&潜力榜
 */
public class ListNewTopAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Channel info id of the most recently bound row. It is copied into each cell's tag when the
     * cell is bound, so a click reports the id the cell was bound with.
     */
    private int mChannelInfoId;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * Both onBindViewHolder methods read this first and return early when the activity is gone.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * May be null. The "more" click then has no classifyId and falls back to the library screen.
     */
    private ChannelEntity mChannelEntity;
    /**
     * The channel string from the constructor, passed to every router call.
     */
    private String mUserPath;
    private LayoutInflater mLayoutInflater;
    /**
     * Title of the last bound row, passed to reportLog as the module title.
     */
    private String moduleTitle;
    /**
     * Written in the cell adapter's bind with each bound cell's title, so clickModule gets
     * whichever title was bound last before the click.
     */
    private String title;


    public ListNewTopAdapterDelegate(Activity activity, String channel, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mLayoutInflater = activity.getLayoutInflater();
        mActivityRef = new WeakReference<>(activity);
        this.mUserPath = channel;
        this.mChannelEntity = channelEntity;
        this.mCallback = callback;
    }


    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // Claims only rows whose type is 24.
        return items.get(position).type == 24;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        TopListViewHolder holder = new TopListViewHolder(mLayoutInflater.inflate(R.layout.list_new_top_layout, parent, false));
        // The grid has two columns, with 12dp spacing given to the decoration.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        // Added here, once per holder, rather than in bind, because each addItemDecoration call
        // adds another decoration to the same RecyclerView.
        holder.recyclerView.addItemDecoration(
                new RecyclerViewItemDecoration(Tools.dipToPixel(12.0f), Tools.dipToPixel(12.0f), 2));
        return holder;
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {

        Activity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        ListItemModel itemModel = items.get(position);
        // A null model or an empty contentList leaves the holder as it was, so a recycled holder
        // keeps its previous content.
        if (itemModel == null || itemModel.contentList.isEmpty()) {
            return;
        }
        //页面打点时使用
        moduleTitle = itemModel.title;
        mChannelInfoId = itemModel.channelInfoId;
        final TopListViewHolder viewHolder = (TopListViewHolder) holder;
        viewHolder.more.setOnClickListener(mOnClickListener);
        viewHolder.title.setText(itemModel.title);
        viewHolder.subtitle.setText(itemModel.subtitle);
        viewHolder.updateDesc.setText(itemModel.updateDesc);
        viewHolder.tvMoreInfo.setText("全部榜单 >");
        viewHolder.tvMoreInfo.setOnClickListener(mOnClickListener);
        // A new adapter on every bind makes the grid show only this row's cells.
        viewHolder.recyclerView.setAdapter(new TopListItemAdapter(itemModel));
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The header area and the text link both route the same way.
            if (id == R.id.more_layout || id == R.id.tv_moreinfo) {
                String classifyId = "";
                if (mChannelEntity != null) {
                    classifyId = mChannelEntity.classifyId;
                }
                // For example, a classifyId of "7" opens the rank screen with "newBookPotential".
                // A null entity or an empty id opens the library screen with mUserPath instead.
                if (!TextUtils.isEmpty(classifyId)) {
                    RouterHelper.startClassifyRankActivity(classifyId, "newBookPotential");
                } else {
                    RouterHelper.startLibraryActivity(mUserPath);
                }

                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_NEWBOOK_LIST_CLICK");
            } else if (id == R.id.top_list_item_layout) {
                // Both tags are written in TopListItemAdapter.onBindViewHolder. The Integer cast
                // unboxes, so the tag must have been set before a click.
                ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                int channelInfoId = (Integer)v.getTag(R.id.tag_click_scheme);
                String reportInfo = "";
                if(itemCellModel.reportInfo != null){
                    // The reportInfo map is serialised as a JSON string. A null map sends an empty
                    // string.
                    reportInfo = new JSONObject(itemCellModel.reportInfo).toString();
                }
                RouterHelper.navigationBreaderScheme(itemCellModel.scheme, mUserPath,reportInfo);
                //页面打点
                mCallback.reportLog(itemCellModel,channelInfoId,"",ListNewTopAdapterDelegate.this.mChannelEntity != null ? ListNewTopAdapterDelegate.this.mChannelEntity.getTitle() : "",moduleTitle,24);
                mCallback.clickModule(title);
            }
            // Runs for every click, whichever branch was taken.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Looks up the header views and the nested grid once, when the holder is created.
     */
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
            tvMoreInfo=itemView.findViewById(R.id.tv_moreinfo);
        }
    }

    /**
     * An inner, non-static class, so it reaches mLayoutInflater, mActivityRef, mChannelInfoId,
     * title and the shared click listener of the enclosing delegate.
     */
    private class TopListItemAdapter extends RecyclerView.Adapter<TopListItemViewHolder> {

        ListItemModel model;

        public TopListItemAdapter(ListItemModel itemModel) {
            this.model = itemModel;
        }

        @Override
        public TopListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TopListItemViewHolder holder = new TopListItemViewHolder(mLayoutInflater.inflate(R.layout.list_new_top_item_layout, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(TopListItemViewHolder holder, final int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            final ListItemCellModel cellModel = model.contentList.get(position);
            if (cellModel == null) {
                return;
            }
            // The load is tied to the activity, and the cover URL goes through GlideUtils. The
            // placeholder shows while loading and on error.
            Glide.with(activity).load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl)).placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical).into(holder.cover);

            title = cellModel.title;
            holder.title.setText(cellModel.bookName);
            String maxPotential = cellModel.potential;
            // For example, "潜力值88" becomes "88" and then "潜力值:88". An empty potential leaves the
            // author view's text as it was.
            if (!TextUtils.isEmpty(maxPotential)) {
                String value = maxPotential.replace("潜力值", "");
                holder.author.setText("潜力值:" + value);
            }
            holder.tag.setVisibility(TextUtils.isEmpty(cellModel.potential) ? View.GONE : View.GONE);
            holder.tag.setText(cellModel.potential);
            // These two tags are what the shared listener reads back. mChannelInfoId is captured
            // now, so a later bind of another row does not change this cell's id.
            holder.itemView.setTag(R.id.tag_scheme, cellModel);
            holder.itemView.setTag(R.id.tag_click_scheme,mChannelInfoId);
            holder.itemView.setOnClickListener(mOnClickListener);

            // The first three positions show rank badges 1 to 3. For example, position 0 shows
            // "1", and position 3 and later hide the badge.
            if (position < 3) {
                holder.numFloat.setVisibility(View.VISIBLE);
                holder.numFloat.setText(String.valueOf(position + 1));
            } else {
                holder.numFloat.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null model gives zero cells.
            return model == null ? 0 : model.contentList.size();
        }
    }

    /**
     * The author view shows the potential text rather than an author.
     */
    private static class TopListItemViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView title;
        TextView author;
        TextView tag;
        TextView numFloat;

        public TopListItemViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover1);
            title = itemView.findViewById(R.id.tv_title1);
            author = itemView.findViewById(R.id.tv_sub_title1);
            numFloat = itemView.findViewById(R.id.iv_num_float);
            tag = itemView.findViewById(R.id.tv_tag1);
        }
    }
}
