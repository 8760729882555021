/*
 * Renders home feed entries of type 2 as a titled block of three fixed cover slots.
 * onBindViewHolder sets the block title, then passes slots 0 to 2 to inflateCell with the matching
 * video, or null when the list runs short. Taps on a filled cover open the video screen with the
 * user path given at construction and log the click. Unlike the six-slot delegate, an empty slot
 * here is left blank instead of showing a placeholder.
 */
package com.welvodor.breader.bookstore.video.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.bean.VideoHomeModel;
import com.welvodor.breader.commonlib.log.sensorDataEvent.VideoEvent;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class ThreeHorizontalVideoAdapter extends AdapterDelegate<List<VideoHomeModel>> {

    private LayoutInflater mLayoutInflater;
    /**
     * Weak so the delegate does not keep the activity reachable; binds stop once the activity is
     * gone.
     */
    private WeakReference<Activity> mActivityRef;
    private String mUserPath;

    public ThreeHorizontalVideoAdapter(Activity context, String userPath) {
        mActivityRef = new WeakReference<>(context);
        mLayoutInflater=context.getLayoutInflater();
        this.mUserPath=userPath;
    }

    @Override
    protected boolean isForViewType(List<VideoHomeModel> items, int position) {
        // Claims positions whose entry has type 2.
        return items.get(position).type==2;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates the three-slot layout into a holder with three cover and title pairs.
        ListSixHorizontalViewHolder holder =new ListSixHorizontalViewHolder(mLayoutInflater.inflate(R.layout.video_three_horizontal_layout, parent, false));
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
        // Read once per bind; the activity is also needed to start the Glide loads in inflateCell.
        Activity activity = mActivityRef.get();
        final VideoHomeModel model = items.get(position);
        if (activity == null || model == null) {
            return;
        }
        ListSixHorizontalViewHolder topListViewHolder = (ListSixHorizontalViewHolder) holder;
        // An explicit empty text clears a title left on a recycled holder.
        if(!TextUtils.isEmpty(model.title)) {
            topListViewHolder.title.setText(model.title);
        }else {
            topListViewHolder.title.setText("");
        }

        // At most three slots are filled. Later entries are ignored, and a shorter list fills only
        // the first slots and empties the rest.
        int maxArticleSize = 3;

        for (int i = 0; i < maxArticleSize; i++) {
            // Example: with one video, slot 1 gets it, and slots 2 and 3 get null and are emptied;
            // with five videos, the last two are ignored.
            final VideoHomeModel.VideoResourceList cellModel = i < model.videoResourceList.size() ? model.videoResourceList.get(i) : null;
            if (i == 0) {
                inflateCell(activity, cellModel, topListViewHolder.cover1, topListViewHolder.title1);
            }
            if (i == 1) {
                inflateCell(activity, cellModel, topListViewHolder.cover2, topListViewHolder.title2);
            }
            if (i == 2) {
                inflateCell(activity, cellModel, topListViewHolder.cover3, topListViewHolder.title3);
            }

        }
    }

    /**
     * Binds one slot: cover image with 4dp corners and no transition, drama name and click target.
     * A null entry empties the slot: no cover, no name and no click target.
     */
    private void inflateCell(final Activity activity, final VideoHomeModel.VideoResourceList cellModel, ImageView imgCover, TextView title) {
        if (cellModel == null) {
            // Cancels any load still pending for this view, so an older cover cannot arrive in the
            // slot after it is emptied.
            Glide.with(activity).clear(imgCover);
            // Then removes whatever drawable is still shown, leaving the slot blank.
            imgCover.setImageDrawable(null);
            title.setText("");
            // Without this, a recycled empty slot would still open the video it showed before.
            imgCover.setOnClickListener(null);
            return;
        }
        Glide.with(activity)
                .load(cellModel.coverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new RoundedCornersTransformation(activity, Tools.dipToPixel(4), 0))
                .dontAnimate()
                .into(imgCover);
        title.setText(cellModel.dramaName);

        // Captures this slot's cellModel; rebinding replaces the listener.
        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.startVideoActivity(cellModel.id + "", mUserPath);
                // Logged under this module's own label, then reported to Sensors auto-tracking.
                VideoEvent.trackPageElementClickEvent(cellModel.id + "","首页-热播排行模块点击");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Holds the block title and three numbered cover and title views, looked up once by id when
     * the holder is created.
     */
    static class ListSixHorizontalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public TextView title1;
        public TextView title2;
        public TextView title3;

        public ListSixHorizontalViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            cover1 = (ImageView) itemView.findViewById(R.id.iv_cover1);
            cover2 = (ImageView) itemView.findViewById(R.id.iv_cover2);
            cover3 = (ImageView) itemView.findViewById(R.id.iv_cover3);
            title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            title2 = (TextView) itemView.findViewById(R.id.tv_title2);
            title3 = (TextView) itemView.findViewById(R.id.tv_title3);
        }
    }
}
