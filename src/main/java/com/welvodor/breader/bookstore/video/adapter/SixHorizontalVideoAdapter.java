/*
 * Renders home feed entries of type 1 as a titled block of six fixed cover slots instead of a
 * nested list. Each bind sets the block title, then walks slots 0 to 5 and hands each slot's
 * ImageView and TextView to inflateCell. It passes the matching video, or null when the list is
 * shorter. Taps on a filled cover open the video screen with the user path passed at construction
 * and log the click. The activity is read through a weak reference, and binding stops once it is
 * gone.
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

public class SixHorizontalVideoAdapter extends AdapterDelegate<List<VideoHomeModel>> {

    private LayoutInflater mLayoutInflater;
    /**
     * Weak so this delegate does not keep the activity reachable; binding returns early once the
     * activity has been collected.
     */
    private WeakReference<Activity> mActivityRef;
    private String mUserPath;

    public SixHorizontalVideoAdapter(Activity context, String userPath) {
        mActivityRef = new WeakReference<>(context);
        mLayoutInflater=context.getLayoutInflater();
        this.mUserPath=userPath;
    }

    @Override
    protected boolean isForViewType(List<VideoHomeModel> items, int position) {
        // Claims positions whose entry has type 1.
        return items.get(position).type==1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Only inflates here; all content is set in onBindViewHolder because holders are reused.
        ListSixHorizontalViewHolder holder =new ListSixHorizontalViewHolder(mLayoutInflater.inflate(R.layout.video_six_horizontal_layout, parent, false));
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
        // A missing activity or entry leaves the holder as it was.
        if (activity == null || model == null) {
            return;
        }
        ListSixHorizontalViewHolder topListViewHolder = (ListSixHorizontalViewHolder) holder;
        // Sets an empty string explicitly so a recycled holder never keeps the previous block's
        // title when this one has none.
        if(!TextUtils.isEmpty(model.title)) {
            topListViewHolder.title.setText(model.title);
        }else {
            topListViewHolder.title.setText("");
        }

        // At most six slots are filled. Entries past the sixth are ignored, and a shorter list
        // fills the first slots and clears the rest.
        int maxArticleSize = 6;

        for (int i = 0; i < maxArticleSize; i++) {
            // Example: with four videos, i from 0 to 3 get entries and i 4 and 5 get null, so
            // slots 5 and 6 are reset by inflateCell.
            final VideoHomeModel.VideoResourceList cellModel = i < model.videoResourceList.size() ? model.videoResourceList.get(i) : null;
            // Each index goes to its own slot because the views are separate holder fields, not an
            // indexed list.
            if (i == 0) {
                inflateCell(activity, cellModel, topListViewHolder.cover1, topListViewHolder.title1);
            }
            if (i == 1) {
                inflateCell(activity, cellModel, topListViewHolder.cover2, topListViewHolder.title2);
            }
            if (i == 2) {
                inflateCell(activity, cellModel, topListViewHolder.cover3, topListViewHolder.title3);
            }
            if (i == 3) {
                inflateCell(activity, cellModel, topListViewHolder.cover4, topListViewHolder.title4);
            }
            if (i == 4) {
                inflateCell(activity, cellModel, topListViewHolder.cover5, topListViewHolder.title5);
            }
            if (i == 5) {
                inflateCell(activity, cellModel, topListViewHolder.cover6, topListViewHolder.title6);
            }
        }
    }

    /**
     * Binds one slot: cover image, drama name and click target. A null entry resets the slot to
     * the placeholder, an empty name and no click target.
     */
    private void inflateCell(final Activity activity, final VideoHomeModel.VideoResourceList cellModel, ImageView imgCover, TextView title) {
        if (cellModel == null) {
            // The placeholder is loaded without the rounded-corner transform used for real covers.
            Glide.with(activity).load(R.mipmap.placeholder_book_cover_vertical).into(imgCover);
            title.setText("");
            // Clearing the listener stops a recycled empty slot from opening the video it showed
            // before.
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

        // Captures this slot's cellModel; the next bind of the slot replaces the listener.
        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged with this module's own label, which differs from the other
                // delegates' labels, and is then reported to Sensors auto-tracking.
                RouterHelper.startVideoActivity(cellModel.id + "", mUserPath);
                VideoEvent.trackPageElementClickEvent(cellModel.id + "","首页-本周强推模块点击");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Holds the block title and six numbered cover and title views, found once by id when the
     * holder is created.
     */
    static class ListSixHorizontalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public ImageView cover5;
        public ImageView cover6;
        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView title4;
        public TextView title5;
        public TextView title6;

        public ListSixHorizontalViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            cover1 = (ImageView) itemView.findViewById(R.id.iv_cover1);
            cover2 = (ImageView) itemView.findViewById(R.id.iv_cover2);
            cover3 = (ImageView) itemView.findViewById(R.id.iv_cover3);
            cover4 = (ImageView) itemView.findViewById(R.id.iv_cover4);
            cover5 = (ImageView) itemView.findViewById(R.id.iv_cover5);
            cover6 = (ImageView) itemView.findViewById(R.id.iv_cover6);
            title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            title2 = (TextView) itemView.findViewById(R.id.tv_title2);
            title3 = (TextView) itemView.findViewById(R.id.tv_title3);
            title4 = (TextView) itemView.findViewById(R.id.tv_title4);
            title5 = (TextView) itemView.findViewById(R.id.tv_title5);
            title6 = (TextView) itemView.findViewById(R.id.tv_title6);
        }
    }
}
