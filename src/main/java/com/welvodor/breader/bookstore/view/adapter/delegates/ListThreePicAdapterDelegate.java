/*
 * Binds the bookstore list rows whose model type is 10, each showing a module title, a subtitle
 * and up to three landscape covers loaded through Glide. The adapter asks isForViewType which
 * positions this delegate owns, inflates the row in onCreateViewHolder and fills it in
 * onBindViewHolder from the item's contentList. Only the first cell supplies the author, tags,
 * popularity and click target. A flag set through isSetTheme decides whether day or night colours
 * are applied while binding. A click opens the first cell's scheme through RouterHelper and
 * reports it through the callback and the analytics helper.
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

import androidx.annotation.NonNull;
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
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 3个横版封面的Item。
 */
public class ListThreePicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Taken from the activity once in the constructor and reused for every row inflation.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Held weakly so the delegate does not keep the activity alive; once it is cleared, binding is
     * skipped.
     */
    private WeakReference<Activity> mActivityRef;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * Only its title is used, as a reporting argument on click; a null entity reports an empty
     * string instead.
     */
    private ChannelEntity channelEntity;
    private String moduleTitle;

    /**
     * Passed unchanged to the router on every click.
     */
    private String mUserPath;

    /**
     * Stays false until isSetTheme is called; while false, setTheme returns at once and the row
     * keeps its inflated colours.
     */
    private boolean mIsSetTheme;

    /**
     * The activity must be non-null here because its inflater is read immediately.
     */
    public ListThreePicAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, @NonNull BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mUserPath = userPath;
        mCallback = callback;
        this.channelEntity = channelEntity;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // The same type value 10 is also passed as the last argument of reportLog when a row is
        // clicked.
        return items.get(position).type == 10;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the returned view to the list
        // itself.
        return new ListThreePicViewHolder(mLayoutInflater.inflate(R.layout.list_three_pic_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // If the activity has been collected or the item is null, the holder keeps whatever a
        // previous bind left in it.
        Activity activity = mActivityRef.get();
        ListItemModel item = items.get(position);
        if (activity == null || item == null) {
            return;
        }
        moduleTitle = item.title;
        ListThreePicViewHolder threePicViewHolder = (ListThreePicViewHolder) holder;
        // The raw title is stored as the untagged view tag, and the click listener reads it back
        // as a String for reportLog.
        threePicViewHolder.itemView.setTag(item.title);
        // Empty text is set explicitly so a recycled holder does not keep another row's subtitle.
        if (!TextUtils.isEmpty(item.subtitle)){
            threePicViewHolder.subTitle.setText(item.subtitle);
        }else {
            threePicViewHolder.subTitle.setText("");
        }
        if (!TextUtils.isEmpty(item.title)){
            // The displayed title is passed through strReplaceRecommend, while the view tag keeps
            // the unmodified title.
            threePicViewHolder.title.setText(StringUtils.strReplaceRecommend(item.title));
        }else {
            threePicViewHolder.title.setText("");
        }
        // Shows at most three cells. For example, a contentList of two cells fills cover1 and
        // cover2 and leaves cover3 untouched. A null cell is skipped, so a null first cell leaves
        // the author, tags and click listener unset.
        for (int i = 0; i < 3 && i < item.contentList.size(); i++) {
            ListItemCellModel listItemCellModel = item.contentList.get(i);
            if (listItemCellModel == null) {
                continue;
            }
            // Called inside the loop, so it runs once per non-null cell. It does not run at all
            // when the list is empty or every cell is null.
            setTheme(threePicViewHolder);
            if (i == 0) {
                threePicViewHolder.author.setText(listItemCellModel.author);
                // An empty popularity string hides the view instead of showing an empty tag.
                threePicViewHolder.popularity.setVisibility(TextUtils.isEmpty(listItemCellModel.popularity) ? View.GONE : View.VISIBLE);
                threePicViewHolder.popularity.setText(listItemCellModel.popularity);
                // The picture URL is first rewritten by coverOssImageUrl. CenterCrop runs before
                // the rounded-corner transform with radius 2, so the corners are cut on the
                // cropped image. Placeholder and error share the landscape bitmap, and dontAnimate
                // turns off the load transition.
                Glide.with(activity).load(GlideUtils.coverOssImageUrl(listItemCellModel.picUrl))
                        .placeholder(R.mipmap.placeholder_bg_landscape)
                        .error(R.mipmap.placeholder_bg_landscape)
                        .transform(new CenterCrop(),new GlideRoundTransform(ApplicationData.globalContext,2)).dontAnimate().into(threePicViewHolder.cover1);
                // The first cell is stored under tag_scheme, and the shared listener reads it
                // back. Because of this, a tap anywhere on the row opens the first cell's scheme.
                threePicViewHolder.itemView.setTag(R.id.tag_scheme, listItemCellModel);
                threePicViewHolder.itemView.setOnClickListener(mOnClickListener);
                // The classify tag comes from the row item, while thirdClassify comes from the
                // first cell.
                threePicViewHolder.classify.setVisibility(TextUtils.isEmpty(item.classify) ? View.GONE : View.VISIBLE);
                threePicViewHolder.classify.setText(item.classify);
                threePicViewHolder.thirdClassify.setVisibility(TextUtils.isEmpty(listItemCellModel.tagName) ? View.GONE : View.VISIBLE);
                threePicViewHolder.thirdClassify.setText(listItemCellModel.tagName);
                //设置推荐关键字可见性
                boolean isShowRecommend = ToolsPreferences.getPreferences("KEY_SHOW_RECOMMEND_KEY", false);
                // Shown only when the preference is on and the cell has keys.
                threePicViewHolder.recommendKeys.setVisibility(isShowRecommend && !TextUtils.isEmpty(listItemCellModel.recommendKeys) ? View.VISIBLE : View.GONE);
                threePicViewHolder.recommendKeys.setText(listItemCellModel.recommendKeys);
            } else if (i == 1) {
                // The second and third cells add only their covers; the other text fields describe
                // the first cell.
                Glide.with(activity).load(GlideUtils.coverOssImageUrl(listItemCellModel.picUrl))
                        .placeholder(R.mipmap.placeholder_bg_landscape)
                        .error(R.mipmap.placeholder_bg_landscape)
                        .transform(new CenterCrop(),new GlideRoundTransform(ApplicationData.globalContext,2)).dontAnimate().into(threePicViewHolder.cover2);
            } else if (i == 2) {
                Glide.with(activity).load(GlideUtils.coverOssImageUrl(listItemCellModel.picUrl))
                        .placeholder(R.mipmap.placeholder_bg_landscape)
                        .error(R.mipmap.placeholder_bg_landscape)
                        .transform(new CenterCrop(),new GlideRoundTransform(ApplicationData.globalContext,2)).dontAnimate().into(threePicViewHolder.cover3);
            }
        }

    }

    /**
     * Must be called before rows are bound for the theme to take effect. Rows already on screen
     * keep their colours until they are rebound.
     */
    public void isSetTheme(boolean setTheme){
        mIsSetTheme = setTheme;
    }

    /**
     * In night mode, text and tag backgrounds switch to their night resources, the divider is
     * darkened and all three covers are dimmed to 30% opacity. In day mode, opacity is reset to
     * full so a recycled row does not stay dimmed.
     */
    private void setTheme(ListThreePicViewHolder threePicViewHolder){
        if (!mIsSetTheme){
            return;
        }
        if (threePicViewHolder == null){
            return;
        }
        if (ThemeManager.getInstance().isNight()){
            threePicViewHolder.title.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            threePicViewHolder.author.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            threePicViewHolder.classify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            threePicViewHolder.thirdClassify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            threePicViewHolder.popularity.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            threePicViewHolder.classify.setBackgroundResource(R.drawable.common_tag_bg_night);
            threePicViewHolder.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg_night);
            threePicViewHolder.popularity.setBackgroundResource(R.drawable.common_tag_bg_night);
            threePicViewHolder.authorIcon.setImageResource(R.mipmap.ic_author_night);
            threePicViewHolder.threePicDivide.setBackgroundColor(Color.parseColor("#333333"));
            //书籍遮罩设置
            threePicViewHolder.cover1.setAlpha(0.3f);
            threePicViewHolder.cover2.setAlpha(0.3f);
            threePicViewHolder.cover3.setAlpha(0.3f);
        }else {
            threePicViewHolder.title.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.common_text_color));
            threePicViewHolder.author.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            threePicViewHolder.classify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            threePicViewHolder.thirdClassify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            threePicViewHolder.popularity.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            threePicViewHolder.classify.setBackgroundResource(R.drawable.common_tag_bg);
            threePicViewHolder.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg);
            threePicViewHolder.popularity.setBackgroundResource(R.drawable.common_tag_bg);
            threePicViewHolder.authorIcon.setImageResource(R.mipmap.ic_author_night);
            threePicViewHolder.threePicDivide.setBackgroundColor(Color.parseColor("#b8b8b8"));
            //书籍遮罩设置
            threePicViewHolder.cover1.setAlpha(1f);
            threePicViewHolder.cover2.setAlpha(1f);
            threePicViewHolder.cover3.setAlpha(1f);
        }
    }

    /**
     * One listener instance is shared by every row. It relies on the tag_scheme tag set during the
     * first cell's bind.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ListItemCellModel listItemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
            // A non-null reportInfo map is serialised to a JSON string for the router; a null map
            // sends an empty string.
            Map<String, Object> hashMap = listItemCellModel.reportInfo;
            String reportInfo = "";
            if (hashMap != null) {
                JSONObject jsonObject = new JSONObject(hashMap);
                reportInfo = jsonObject.toString();
            }
            RouterHelper.navigationBreaderScheme(listItemCellModel.scheme, mUserPath, reportInfo);
            // Reports the clicked cell with the channel title and the row title read from the
            // untagged view tag.
            mCallback.reportLog(listItemCellModel, -1, "",channelEntity == null ? "" : channelEntity.getTitle(), (String) v.getTag(),10);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Looks up every child view once, in the constructor, so binding only sets values.
     */
    static class ListThreePicViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView authorIcon;
        public TextView author;
        public TextView classify;
        public TextView thirdClassify;
        public TextView title;
        public TextView popularity;
        public TextView subTitle;
        public TextView recommendKeys;
        public View threePicDivide;

        public ListThreePicViewHolder(@NonNull View itemView) {
            super(itemView);
            threePicDivide = itemView.findViewById(R.id.three_pic_divide);
            authorIcon = itemView.findViewById(R.id.iv_author_icon);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            author = itemView.findViewById(R.id.tv_author);
            popularity = itemView.findViewById(R.id.tv_popularity);
            classify = itemView.findViewById(R.id.tv_classify);
            thirdClassify = itemView.findViewById(R.id.tv_third_classify);
            recommendKeys = itemView.findViewById(R.id.tv_recommend_key);
        }
    }
}
