/*
 * Renders home feed entries of type 3 as a titled section holding a three-column grid of video
 * covers. The outer delegate creates the section view and, on each bind, attaches a fresh
 * MoreVideoItemAdapter built from that entry's videoResourceList. The inner adapter binds each
 * cover and title and sends taps to the video screen with the user path given at construction.
 * Both levels read the activity through a weak reference and skip binding once it is gone.
 */
package com.welvodor.breader.bookstore.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.bean.VideoHomeModel;
import com.welvodor.breader.commonlib.log.sensorDataEvent.VideoEvent;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.widget.RecyclerViewItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class MoreVideoAdapter extends AdapterDelegate<List<VideoHomeModel>> {

    private LayoutInflater mLayoutInflater;
    /**
     * Held weakly so the adapter does not keep the activity reachable; every bind checks it before
     * use.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Forwarded unchanged to RouterHelper.startVideoActivity on every cover tap.
     */
    private String mUserPath;

    public MoreVideoAdapter(Activity context,String userPath) {
        mActivityRef = new WeakReference<>(context);
        mLayoutInflater=context.getLayoutInflater();
        this.mUserPath=userPath;
    }

    @Override
    protected boolean isForViewType(List<VideoHomeModel> items, int position) {
        // Claims only positions whose entry has type 3; the six-slot and three-slot delegates take
        // types 1 and 2.
        return items.get(position).type==3;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        MoreVideoViewHolder holder = new MoreVideoViewHolder(
                mLayoutInflater.inflate(R.layout.more_video_layout, parent, false));
        // Three columns; the decoration gets 10dp and 15dp spacings and the same column count of
        // 3, so it matches the grid.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
        holder.recyclerView.addItemDecoration(
                new RecyclerViewItemDecoration(Tools.dipToPixel(10), Tools.dipToPixel(15), 3));
        return holder;
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void onBindViewHolder(List<VideoHomeModel> items, int position,
                                    RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        Activity activity = mActivityRef.get();
        final VideoHomeModel model = items.get(position);
        if (activity == null || model == null) {
            return;
        }
        MoreVideoViewHolder topListViewHolder = (MoreVideoViewHolder) holder;
        topListViewHolder.title.setText(model.title);
        // A new inner adapter on each bind, so a recycled holder shows the current entry's videos
        // and not a previous entry's.
        MoreVideoItemAdapter moreVideoItemAdapter = new MoreVideoItemAdapter(model);
        topListViewHolder.recyclerView.setAdapter(moreVideoItemAdapter);
    }

    private class MoreVideoItemAdapter extends RecyclerView.Adapter<TopListItemViewHolder> {

        VideoHomeModel model;

        public MoreVideoItemAdapter(VideoHomeModel model) {
            this.model = model;
        }

        @Override
        public TopListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopListItemViewHolder(mLayoutInflater.inflate(R.layout.more_video_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(TopListItemViewHolder holder, int position) {
            final Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            // The position indexes videoResourceList directly; getItemCount bounds it, so every
            // position is in range.
            final VideoHomeModel.VideoResourceList cellModel = model.videoResourceList.get(position);
            if (cellModel == null) {
                return;
            }

            // Loads the cover, showing the vertical book placeholder while loading or on failure,
            // through a rounded-corner transform given 4dp.
            Glide.with(activity)
                    .load(cellModel.coverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new RoundedCornersTransformation(activity, Tools.dipToPixel(4), 0))
                    .into(holder.cover);
            holder.title.setText(cellModel.dramaName);

            // The listener captures this cell's model, so rebinding a recycled holder replaces it
            // with one for the new video.
            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is turned into a string by concatenation. The click is also logged
                    // with this module's label and then reported to Sensors auto-tracking.
                    RouterHelper.startVideoActivity("" + cellModel.id, mUserPath);
                    VideoEvent.trackPageElementClickEvent(cellModel.id + "","首页-优选好剧模块点击");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null model yields zero cells.
            return model == null ? 0 : model.videoResourceList.size();
        }
    }


    private static class TopListItemViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView title;

        public TopListItemViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

/**
 * Outer section holder: the section title and the nested grid that receives the inner adapter.
 */
static class MoreVideoViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public TextView title;

    public MoreVideoViewHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        title = (TextView) itemView.findViewById(R.id.tv_title);
    }
}


}
