/*
 * Renders list items of type 8 as a row with a cover image on the left and text fields on the
 * right. isForViewType picks the rows and onCreateViewHolder inflates the layout. onBindViewHolder
 * fills the row from the first cell of the item's contentList and stores that cell as the row
 * view's tag. One shared click listener reads the tag back, navigates by the cell's scheme and
 * reports the click through the callback. Theme colors are applied during binding only after
 * isSetTheme(true) has been called.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListLeftPicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Held weakly so the delegate does not keep the activity alive; binding does nothing once it
     * has been cleared.
     */
    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    private String mUserPath;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private ChannelEntity channelEntity;
    /**
     * Overwritten with the bound item's title on every bind, so a click reports the title of the
     * last bound item, not necessarily the clicked row's.
     */
    private String moduleTitle;
    /**
     * While false, setTheme returns at once and rows keep their layout colors.
     */
    private boolean mIsSetTheme = false;

    public ListLeftPicAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        // Taken once here, so onCreateViewHolder can inflate without going through the weak
        // reference.
        mLayoutInflater = activity.getLayoutInflater();
        mUserPath = userPath;
        mCallback = callback;
        this.channelEntity = channelEntity;
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // The same type number 8 is passed to reportLog on click.
        return items.get(position).type == 8;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ListLeftPicViewHolder(mLayoutInflater.inflate(R.layout.list_left_pic_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        Activity activity = mActivityRef.get();
        ListItemModel item = items.get(position);
        // When the activity is gone, the item is null or contentList is empty, nothing is rebound
        // and the holder keeps whatever it showed before.
        if (activity != null && item != null && !item.contentList.isEmpty()) {
            moduleTitle = item.title;
            // Only the first cell of the item is shown; any further cells are ignored.
            ListItemCellModel cellModel = item.contentList.get(0);
            if (cellModel == null) return;
            ListLeftPicViewHolder viewHolderLeftPic = (ListLeftPicViewHolder) viewHolder;
            // Theme colors are set before the content; the text and visibility steps below do not
            // depend on them.
            setTheme(viewHolderLeftPic);
            // CenterCrop runs first and then the corners are rounded with radius 2. The same
            // placeholder shows while loading and on failure.
            Glide.with(activity).load(GlideUtils.coverOssImageUrl(cellModel.picUrl)).placeholder(R.mipmap.placeholder_bg_landscape)
                    .error(R.mipmap.placeholder_bg_landscape)
                    .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext,2))
                    .dontAnimate()
                    .into(viewHolderLeftPic.cover);
            // Every carriage return and line feed is removed, so "A\r\nB" is shown as "AB".
            viewHolderLeftPic.intro.setText(cellModel.title.replaceAll("\r|\n", ""));
            viewHolderLeftPic.author.setText(cellModel.author);
            // Visibility is set on every bind because holders are recycled; an empty or null value
            // hides the view.
            viewHolderLeftPic.popularity.setVisibility(TextUtils.isEmpty(cellModel.popularity) ? View.GONE : View.VISIBLE);
            viewHolderLeftPic.popularity.setText(cellModel.popularity);
            viewHolderLeftPic.classify.setVisibility(TextUtils.isEmpty(item.classify) ? View.GONE : View.VISIBLE);
            viewHolderLeftPic.classify.setText(item.classify);
            // The click listener reads this tag to know which cell was tapped.
            viewHolderLeftPic.itemView.setTag(R.id.tag_scheme, cellModel);
            viewHolderLeftPic.itemView.setOnClickListener(mOnClickListener);
            viewHolderLeftPic.thirdClassify.setVisibility(TextUtils.isEmpty(cellModel.tagName) ? View.GONE : View.VISIBLE);
            viewHolderLeftPic.thirdClassify.setText(cellModel.tagName);
            // Read on every bind with default false, so recommend keys appear only when the
            // preference is on and the cell has keys.
            boolean showRecommendKey = ToolsPreferences.getPreferences("KEY_SHOW_RECOMMEND_KEY", false);
            viewHolderLeftPic.recommendKeys.setVisibility((showRecommendKey && !TextUtils.isEmpty(cellModel.recommendKeys)) ? View.VISIBLE : View.GONE);
            viewHolderLeftPic.recommendKeys.setText(cellModel.recommendKeys);
        }
    }
    /**
     * Takes effect on the next bind only, so it must be set before rows are bound to theme them.
     */
    public void isSetTheme(boolean isSetTheme) {
        mIsSetTheme = isSetTheme;
    }

    private void setTheme(ListLeftPicViewHolder holder) {
        if (!mIsSetTheme || holder == null) {
            return;
        }
        // Both branches set the same views and properties, so a recycled holder is fully switched
        // between night and day values. The recommend keys view is not themed in either branch.
        if (ThemeManager.getInstance().isNight()) {
            holder.intro.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.author.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.classify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.thirdClassify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.popularity.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            holder.classify.setBackgroundResource(R.drawable.common_tag_bg_night);
            holder.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg_night);
            holder.popularity.setBackgroundResource(R.drawable.common_tag_bg_night);
            holder.leftIcon.setImageResource(R.mipmap.ic_author_night);
            holder.leftPicDivide.setBackgroundColor(Color.parseColor("#333333"));
            // The cover is dimmed to 30% opacity at night; the day branch restores full opacity.
            holder.cover.setAlpha(0.3f);
        } else {
            holder.intro.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.common_text_color));
            holder.author.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.classify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.thirdClassify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.popularity.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            holder.classify.setBackgroundResource(R.drawable.common_tag_bg);
            holder.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg);
            holder.popularity.setBackgroundResource(R.drawable.common_tag_bg);
            holder.leftIcon.setImageResource(R.mipmap.ic_author_night);
            holder.leftPicDivide.setBackgroundColor(Color.parseColor("#b8b8b8"));
            holder.cover.setAlpha(1f);
        }
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    static class ListLeftPicViewHolder extends RecyclerView.ViewHolder {
        public ImageView leftIcon;
        public View leftPicDivide;
        public ImageView cover;
        public TextView intro;
        public TextView author;
        public TextView popularity;
        public TextView classify;
        public TextView thirdClassify;
        public TextView recommendKeys;

        public ListLeftPicViewHolder(View view) {
            super(view);
            leftIcon = view.findViewById(R.id.iv_left_icon);
            leftPicDivide = view.findViewById(R.id.left_pic_divide);
            cover = view.findViewById(R.id.iv_cover);
            intro = view.findViewById(R.id.tv_intro);
            author = view.findViewById(R.id.tv_author);
            popularity = view.findViewById(R.id.tv_popularity);
            classify = view.findViewById(R.id.tv_classify);
            thirdClassify = view.findViewById(R.id.tv_third_classify);
            recommendKeys = view.findViewById(R.id.tv_recommend_key);
        }
    }

    /**
     * One listener instance serves every row and tells the rows apart by the tag set in
     * onBindViewHolder.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ListItemCellModel model = (ListItemCellModel) v.getTag(R.id.tag_scheme);

            // A null reportInfo is sent as an empty string; otherwise the map is serialized to a
            // JSON object string.
            Map<String, Object> tempReportInfo = model.reportInfo;
            String reportInfoStr = "";
            if (tempReportInfo != null) {
                reportInfoStr = new JSONObject(tempReportInfo).toString();
            }
            RouterHelper.navigationBreaderScheme(model.scheme, mUserPath, reportInfoStr);
            // Reports with position -1 and an empty third argument. An absent channel gives an
            // empty title, and moduleTitle is the last bound item's title.
            mCallback.reportLog(model, -1, "", channelEntity != null ? channelEntity.getTitle() : "", moduleTitle, 8);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
