/*
 * Binds list rows of type 23: a title and one or two side-by-side items, each showing an image, a
 * book name and popularity text. onBindViewHolder sizes the images from the screen width, fills up
 * to two cells through inflateContent and tags each item layout with its cell and the row's
 * channelInfoId. The shared click listener reads those tags to route by scheme and report through
 * the callback, using the title field written by the latest bind. Each bind also hides the refresh
 * control and sets a listener that asks the callback to refresh the row after an animation.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListHotTopicBannerAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    /**
     * Title of the most recently bound row; the click listener reports it, so it is not tied to
     * the clicked row.
     */
    private String title;
    private String mUserPath;
    /**
     * Overwritten on every bind; the per-row value is copied into each item's tag so clicks report
     * their own row's id.
     */
    private int mChannelInfoId;
    private BookstoreSubFragmentListAdapter.Callback mCallback;

    /**
     * May be null, in which case clicks report an empty channel title.
     */
    private ChannelEntity channelEntity;

    public ListHotTopicBannerAdapterDelegate(Activity activity, String userPathName, ChannelEntity channelEntity,
                                             BookstoreSubFragmentListAdapter.Callback callback){
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mUserPath = userPathName;
        mCallback = callback;
        this.channelEntity = channelEntity;
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // Picks this delegate for rows whose type is 23.
        return 23 == items.get(position).type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = mLayoutInflater.inflate(R.layout.list_hot_topic_banner_layout, parent, false);
        return new TodayRecommendViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, final int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        final ListItemModel item = items.get(position);
        final Activity activity = mActivityRef.get();
        if (item == null || activity == null) {
            return;
        }
        mChannelInfoId = item.channelInfoId;
        final TodayRecommendViewHolder todayRecommendViewHolder = (TodayRecommendViewHolder) viewHolder;
        // Half the screen width left after subtracting Tools.dipToPixel(40F). If the screen is
        // 1080 wide and that call returns 120, widthPixels is 480.
        int widthPixels = (Tools.getScreenWidth() - Tools.dipToPixel(40F)) / 2;
        // An empty row returns before the title or any cell is set, leaving the holder's earlier
        // content.
        if (item.contentList.size() == 0) return;
        // One cell takes both halves: with widthPixels 480 the image is 960 wide and (int)(960 *
        // 0.41509435) = 398 high, and the second slot and spacer are hidden.
        if (item.contentList.size() == 1){
            ViewGroup.LayoutParams layoutParams = todayRecommendViewHolder.cover4.getLayoutParams();
            layoutParams.width = widthPixels * 2;
            layoutParams.height = (int)(layoutParams.width * 0.41509435f);
            todayRecommendViewHolder.cover4.setLayoutParams(layoutParams);
            todayRecommendViewHolder.rightLayout.setVisibility(View.GONE);
            todayRecommendViewHolder.ll_space.setVisibility(View.GONE);
        }else {
            // With two or more cells each image is 480 wide and 199 high; the second slot and
            // spacer are made visible again because a recycled holder may have hidden them.
            int height = (int)(widthPixels * 0.41509435f);
            ViewGroup.LayoutParams layoutParams1 = todayRecommendViewHolder.cover4.getLayoutParams();
            layoutParams1.width = widthPixels;
            layoutParams1.height = height;
            todayRecommendViewHolder.cover4.setLayoutParams(layoutParams1);
            ViewGroup.LayoutParams layoutParams2 = todayRecommendViewHolder.cover5.getLayoutParams();
            layoutParams2.width = widthPixels;
            layoutParams2.height = height;
            todayRecommendViewHolder.cover5.setLayoutParams(layoutParams2);

            todayRecommendViewHolder.rightLayout.setVisibility(View.VISIBLE);
            todayRecommendViewHolder.ll_space.setVisibility(View.VISIBLE);
        }

        title = item.title;
        todayRecommendViewHolder.title0.setText(item.title);
        // Only the first two cells are shown; later cells are ignored and a null cell leaves its
        // slot untouched.
        for(int i = 0, scrollTimes = 2; i < scrollTimes; i++) {
            if (i >= item.contentList.size()) {
                continue;
            }
            final ListItemCellModel itemCellModel = item.contentList.get(i);
            if (itemCellModel == null) {
                continue;
            }
            if (i == 0){
                inflateContent(todayRecommendViewHolder.cover4,todayRecommendViewHolder.title4,todayRecommendViewHolder.subTitle4,itemCellModel,
                        todayRecommendViewHolder.popular1,true);
                todayRecommendViewHolder.itemLayout4.setOnClickListener(mOnClickListener);
                todayRecommendViewHolder.itemLayout4.setTag(R.id.tag_scheme, itemCellModel);
                // The id is stored boxed as an Integer and unboxed by the cast in the click
                // listener.
                todayRecommendViewHolder.itemLayout4.setTag(R.id.tag_click_scheme, mChannelInfoId);
            }
            if (i == 1){
                inflateContent(todayRecommendViewHolder.cover5,todayRecommendViewHolder.title5,todayRecommendViewHolder.subTitle5,itemCellModel,
                        todayRecommendViewHolder.popular2,true);
                todayRecommendViewHolder.itemLayout5.setOnClickListener(mOnClickListener);
                todayRecommendViewHolder.itemLayout5.setTag(R.id.tag_scheme, itemCellModel);
                todayRecommendViewHolder.itemLayout5.setTag(R.id.tag_click_scheme, mChannelInfoId);
            }
        }

        // The refresh control is hidden on every bind, though its listener is still installed.
        todayRecommendViewHolder.refreshLayout.setVisibility(View.GONE);
        todayRecommendViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // The animation runs on refreshImg; when it ends the callback refreshes using
                    // the position captured at this bind.
                    AnimationHelper animationHelper = new AnimationHelper(activity,todayRecommendViewHolder.refreshImg);
                    animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            mCallback.onRefresh(position,0);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the cell and channelInfoId tags written in onBindViewHolder.
            ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
            int channelInfoId = (int)v.getTag(R.id.tag_click_scheme);
            Map<String, Object> reportInfo = itemCellModel.reportInfo;
            String sensorReportStr = "";
            if (reportInfo != null) {
                JSONObject bookStoreReport= new JSONObject(reportInfo);
                sensorReportStr = bookStoreReport.toString();
            }
            // The user path is passed unchanged, and the report map is serialized to JSON or left
            // as an empty string.
            RouterHelper.navigationBreaderScheme(itemCellModel.scheme,mUserPath,sensorReportStr);
            // Reports the clicked row's channelInfoId in the second argument, an empty experiment
            // string and the module type 23.
            mCallback.reportLog(itemCellModel,channelInfoId,"",channelEntity!=null?channelEntity.getTitle():"",
                    title,23);
            mCallback.clickModule(title);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    };

    /**
     * Loads the item's image and sets its name and popularity; does nothing once the activity has
     * been collected.
     */
    private void inflateContent(ImageView coverImage, TextView titleTv, TextView subTitleTv, ListItemCellModel item,
                                TextView popular, boolean isTransform) {
        final Activity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }

        // Both calls in this class pass true, so the landscape placeholder is used for loading and
        // error.
        int placeHolderId = isTransform ? R.mipmap.placeholder_bg_landscape : R.mipmap.placeholder_book_cover_vertical;

        // A non-empty coverGif is loaded as an animated GIF without rounding, and only the decoded
        // resource is cached on disk.
        if(!TextUtils.isEmpty(item.coverGif)){
            RequestOptions requestOptions;
            requestOptions = new RequestOptions()
                    .placeholder(placeHolderId)
                    .error(placeHolderId);
            Glide.with(activity).asGif().load(item.coverGif)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(requestOptions)
                    .into(coverImage);
        }else {
            // Otherwise picUrl goes through coverOssImageUrl and gets RoundedCornersTransformation
            // with Tools.dipToPixel(8F) and 0, without a fade-in.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(placeHolderId)
                    .error(placeHolderId)
                    .transform(new RoundedCornersTransformation(activity, Tools.dipToPixel(8F), 0)).dontAnimate();
            Glide.with(activity).load(GlideUtils.coverOssImageUrl(item.picUrl))
                    .apply(requestOptions)
                    .into(coverImage);
        }

        titleTv.setText(item.bookName);
        // The popularity view is optional; null skips it.
        if (popular != null){
            popular.setText(item.popularity);
        }
    }


    /**
     * Caches the title, both items' image, title, subtitle, popularity and layout views, and the
     * refresh, right-side and spacer views.
     */
    static class TodayRecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView title0;

        public ImageView cover4;
        public ImageView cover5;
        public TextView title4;
        public TextView title5;
        public TextView subTitle4;
        public TextView subTitle5;
        public TextView popular1;
        public TextView popular2;
        public View itemLayout4;
        public View itemLayout5;
        public TextView kindTag;
        public ImageView refreshImg;
        public View rightLayout;
        public View refreshLayout;
        public Space ll_space;

        public TodayRecommendViewHolder(View rootView) {
            super(rootView);

            cover4 = rootView.findViewById(R.id.iv_cover4);
            cover5 = rootView.findViewById(R.id.iv_cover5);
            title4 = rootView.findViewById(R.id.tv_title4);
            title5 = rootView.findViewById(R.id.tv_title5);
            title0 = rootView.findViewById(R.id.title0);
            subTitle4 = rootView.findViewById(R.id.tv_sub_title4);
            subTitle5 = rootView.findViewById(R.id.tv_sub_title5);
            itemLayout4 = rootView.findViewById(R.id.ll_item_layout4);
            itemLayout5 = rootView.findViewById(R.id.ll_item_layout5);
            popular1 = rootView.findViewById(R.id.tv_popular_tag1);
            popular2 = rootView.findViewById(R.id.tv_popular_tag2);
            kindTag = rootView.findViewById(R.id.tv_kind_tag);
            rightLayout = rootView.findViewById(R.id.ll_second_pic);
            ll_space = rootView.findViewById(R.id.ll_space);
            refreshLayout = rootView.findViewById(R.id.refresh_layout);
            refreshImg = rootView.findViewById(R.id.iv_refresh);
        }
    }

}
