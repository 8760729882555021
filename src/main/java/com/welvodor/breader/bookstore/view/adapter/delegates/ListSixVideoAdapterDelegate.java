/*
 * Renders bookstore list rows of type 34 as a nested RecyclerView in a three-column grid, with one
 * video cell per entry in the row's contentList. Each bind gives the inner list a new
 * MoreVideoItemAdapter over that row's model. The adapter loads each cover with Glide, sets the
 * title and first tag, and on a cover click opens the video screen for the cell's bookId and
 * records a click event with the channel title.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.StringUtil;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 书城短剧模块，以三列网格展示视频
 */
public class ListSixVideoAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Held weakly; the outer and inner binds both return early once the activity is gone.
     */
    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private String mUserPath;
    /**
     * Supplies the channel title for click events; "" is sent when it is null.
     */
    private ChannelEntity channelEntity;
    private String moduleTitle;

    public ListSixVideoAdapterDelegate(@NonNull Activity activity, String userPath, ChannelEntity channelEntity,BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPath;
        this.channelEntity = channelEntity;
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // Type 34 selects this delegate; the item at position must be non-null because its type
        // field is read directly.
        return items.get(position).type == 34;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        ListSixVideoAdapterDelegate.MoreVideoViewHolder viewHolder = new ListSixVideoAdapterDelegate.MoreVideoViewHolder(mLayoutInflater.inflate(R.layout.list_video_six_pic_layout, parent, false));
        // The grid layout manager is set once per holder; later binds only swap the adapter.
        viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(),3));
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(final @NonNull List<ListItemModel> items, final int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        final ListItemModel itemModel = items.get(position);
        if (activity == null || itemModel == null) {
            return;
        }
        moduleTitle = itemModel.title;
        ListSixVideoAdapterDelegate.MoreVideoViewHolder moreTopListViewHolder = (ListSixVideoAdapterDelegate.MoreVideoViewHolder) viewHolder;
        // A new adapter per bind replaces a recycled holder's previous row completely, so the
        // inner list is rebuilt rather than diffed.
        moreTopListViewHolder.recyclerView.setAdapter(new ListSixVideoAdapterDelegate.MoreVideoItemAdapter(itemModel));
    }

    static class MoreVideoViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public MoreVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_video_list);
        }
    }

    private class MoreVideoItemAdapter extends RecyclerView.Adapter<TopListItemViewHolder> {

        /**
         * Captured at bind time; a null model yields an empty grid through getItemCount.
         */
        ListItemModel model;
        public MoreVideoItemAdapter( ListItemModel model) {
            this.model = model;
        }

        @NonNull
        @Override
        public TopListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopListItemViewHolder(mLayoutInflater.inflate(R.layout.list_video_six_pic_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TopListItemViewHolder holder, int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            // position runs from 0 to contentList.size() - 1, as set by getItemCount. A null entry
            // is skipped, so that cell keeps whatever a recycled holder showed before.
            ListItemCellModel itemCellModel = model.contentList.get(position);
            if(itemCellModel== null){
                return;
            }
            StringUtil.Companion.resize( holder.clView,0.28f);

            // The URL is loaded as given, with rounding radius argument 4 after a center crop; the
            // placeholder covers both loading and error.
            Glide.with(activity)
                    .load(itemCellModel.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 4))
                    .into(holder.cover);
            holder.title.setText(itemCellModel.title);
            // The description line shows the cell's tag1.
            holder.tvDesc.setText(itemCellModel.tag1);

            // The listener is replaced on every bind and captures this cell's model, so a recycled
            // cell opens the video it currently shows. The event uses a fixed module label.
            holder.cover.setOnClickListener(v -> {
                RouterHelper.startNewVideoActivity(itemCellModel.bookId, mUserPath);
                BookStoreItemClickEvent.trackItemVideoClickEvent(itemCellModel.bookId, itemCellModel.title,
                        mUserPath, channelEntity == null ? "" : channelEntity.getTitle(), "精品短剧");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null model; otherwise contentList must be non-null.
            return model == null?0 :model.contentList.size();
        }
    }

    /**
     * Caches the cell's views once per inflated cell.
     */
    private static class TopListItemViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clView;
        ImageView cover;
        TextView title;
        TextView tvDesc;

        public TopListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            clView = itemView.findViewById(R.id.cl_view);
        }
    }
}
