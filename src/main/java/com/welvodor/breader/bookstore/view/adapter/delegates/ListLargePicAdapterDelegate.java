/*
 * Binds the bookstore list row whose item type is 9 as a single large picture card built from the
 * first entry of the item's contentList. Each bind loads a center-cropped, rounded cover and sizes
 * it to a fixed ratio of the screen width. It fills the text views, hiding each tag whose text is
 * empty, and applies day or night colors only after isSetTheme(true) has been called. The cell
 * model and channel info id reach the shared click listener through view tags. That listener
 * reports the click to the host callback, then navigates by the cell's scheme with the cell's
 * report info serialized as JSON.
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
import com.melrevia.common.utils.Tools;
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

public class ListLargePicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    private LayoutInflater mLayoutInflater;
    /**
     * Weak, so the delegate does not keep a finished activity alive; a bind with no activity does
     * nothing.
     */
    private WeakReference<Activity> mActivityRef;
    private String mUserPath;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * False until isSetTheme(true); while false, setTheme leaves the colors defined in the layout.
     */
    private boolean mIsSetTheme;
    /**
     * May be null; the click report then passes an empty channel title.
     */
    private ChannelEntity channelEntity;
    /**
     * Overwritten on every bind and read by the click listener when a click happens.
     */
    private String moduleTitle;
    /**
     * Also written to each row's tag_click_scheme tag, and the listener reads the value from that
     * tag.
     */
    private int mChannelInfoId;

    public ListLargePicAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        super();
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mUserPath = userPath;
        mCallback = callback;
        this.channelEntity = channelEntity;
    }

    /**
     * Claims a position only when the item there has type 9.
     */
    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        ListItemModel item = items.get(position);
        return item.type == 9;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.list_large_pic_layout, parent, false);
        return new ListLargePicViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        ListItemModel item = items.get(position);
        // Returns before touching the holder when the activity is gone, the item is null or it has
        // no cells.
        if (activity == null || item == null || item.contentList.isEmpty()) {
            return;
        }
        moduleTitle = item.title;
        mChannelInfoId = item.channelInfoId;
        ListLargePicViewHolder viewHolderLargePic = (ListLargePicViewHolder) viewHolder;
        ListItemCellModel itemCellModel = item.contentList.get(0);
        if (itemCellModel == null) {
            return;
        }
        // Runs before the image load, so the night alpha is already on the cover when the picture
        // arrives.
        setTheme(viewHolderLargePic);
        // Glide.with(activity) ties the request to the activity's lifecycle. CenterCrop runs
        // before the rounding transform, so the corners are cut from the cropped image, and
        // dontAnimate shows the result without a fade.
        Glide.with(activity)
                .load(GlideUtils.coverOssImageUrl(itemCellModel.picUrl))
                .placeholder(R.mipmap.placeholder_bg_landscape)
                .error(R.mipmap.placeholder_bg_landscape)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                .dontAnimate()
                .into(viewHolderLargePic.cover);
        // Height is (screenWidth - 30dp) / 345dp * 195dp; the float cast makes the division
        // fractional. For example, with values 1080, 90, 1035 and 585 it gives 990 / 1035 * 585 ≈
        // 559.6, truncated to 559.
        resizeCover(viewHolderLargePic.cover);

        if (!TextUtils.isEmpty(itemCellModel.title)) {
            viewHolderLargePic.title.setText(itemCellModel.title);
        } else {
            viewHolderLargePic.title.setText("");
        }
        if (!TextUtils.isEmpty(itemCellModel.subtitle)) {
            viewHolderLargePic.subTitle.setText(itemCellModel.subtitle);
        } else {
            viewHolderLargePic.subTitle.setText("");
        }
        viewHolderLargePic.author.setText(itemCellModel.author);
        // Visibility and text are both set on every bind, so a recycled holder never keeps a
        // previous row's tag.
        viewHolderLargePic.classify.setVisibility(TextUtils.isEmpty(item.classify) ? View.GONE : View.VISIBLE);
        viewHolderLargePic.classify.setText(item.classify);

        viewHolderLargePic.thirdClassify.setVisibility(TextUtils.isEmpty(itemCellModel.tagName) ? View.GONE : View.VISIBLE);
        viewHolderLargePic.thirdClassify.setText(itemCellModel.tagName);

        viewHolderLargePic.populrity.setVisibility(TextUtils.isEmpty(itemCellModel.popularity) ? View.GONE : View.VISIBLE);
        viewHolderLargePic.populrity.setText(itemCellModel.popularity);

        // The preference defaults to false, so recommend keys appear only when it is turned on and
        // the cell has keys.
        boolean showRecommend = ToolsPreferences.getPreferences("KEY_SHOW_RECOMMEND_KEY", false);
        viewHolderLargePic.recommendKeys.setVisibility(showRecommend && !TextUtils.isEmpty(itemCellModel.recommendKeys) ? View.VISIBLE : View.GONE);
        viewHolderLargePic.recommendKeys.setText(itemCellModel.recommendKeys);
        viewHolderLargePic.itemView.setOnClickListener(mOnClickListener);
        // Tags carry this bind's data to the one shared listener; the channel id is stored boxed
        // as an Integer.
        viewHolderLargePic.itemView.setTag(R.id.tag_scheme, itemCellModel);
        viewHolderLargePic.itemView.setTag(R.id.tag_click_scheme, mChannelInfoId);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every view given this listener was bound with both tags, so the casts match what
            // onBindViewHolder stored.
            ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
            int mChannelInfoId = (int) v.getTag(R.id.tag_click_scheme);
            // The trailing 9 matches the item type this delegate claims.
            mCallback.reportLog(itemCellModel, mChannelInfoId, "",
                    null == channelEntity ? "" : channelEntity.getTitle(), moduleTitle, 9);

            // With no report info an empty string is passed; otherwise the map is serialized as a
            // JSON object through org.json.
            Map<String, Object> reportInfo = itemCellModel.reportInfo;
            String reportInfoString = "";
            if (null != reportInfo) {
                JSONObject jsonObject = new JSONObject(reportInfo);
                reportInfoString = jsonObject.toString();
            }
            RouterHelper.navigationBreaderScheme(itemCellModel.scheme, mUserPath, reportInfoString);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The width left after 30dp of side space keeps the 345:195 ratio, so the cover scales with
     * the screen.
     */
    private void resizeCover(View coverView) {
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        layoutParams.height = (int) ((float) (Tools.getScreenWidth() - Tools.dipToPixel(30f)) / Tools.dipToPixel(345f) * Tools.dipToPixel(195f));
        coverView.setLayoutParams(layoutParams);
    }

    /**
     * Takes effect on the next bind, since setTheme is called only from onBindViewHolder.
     */
    public void isSetTheme(boolean isSetTheme) {
        mIsSetTheme = isSetTheme;
    }

    /**
     * Both branches set every themed property, so switching modes fully overwrites a recycled
     * holder. Night mode also dims the cover to alpha 0.3, and day mode restores it to 1.
     */
    private void setTheme(ListLargePicViewHolder viewHolderLargePic) {
        if (!mIsSetTheme || viewHolderLargePic == null) {
            return;
        }
        if(ThemeManager.getInstance().isNight()) {
            viewHolderLargePic.title.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            viewHolderLargePic.author.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            viewHolderLargePic.classify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            viewHolderLargePic.thirdClassify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            viewHolderLargePic.populrity.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.bk_text_color_night));
            viewHolderLargePic.classify.setBackgroundResource(R.drawable.common_tag_bg_night);
            viewHolderLargePic.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg_night);
            viewHolderLargePic.populrity.setBackgroundResource(R.drawable.common_tag_bg_night);
            viewHolderLargePic.largeAuthorIcon.setImageResource(R.mipmap.ic_author_night);
            viewHolderLargePic.largeDivide.setBackgroundColor(Color.parseColor("#333333"));
            viewHolderLargePic.cover.setAlpha(0.3f);
        }else{
            viewHolderLargePic.title.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.common_text_color));
            viewHolderLargePic.author.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            viewHolderLargePic.classify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            viewHolderLargePic.thirdClassify.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            viewHolderLargePic.populrity.setTextColor(ApplicationData.globalContext.getResources().getColor(R.color.home_discription_textcolor));
            viewHolderLargePic.classify.setBackgroundResource(R.drawable.common_tag_bg);
            viewHolderLargePic.thirdClassify.setBackgroundResource(R.drawable.common_tag_bg);
            viewHolderLargePic.populrity.setBackgroundResource(R.drawable.common_tag_bg);
            viewHolderLargePic.largeAuthorIcon.setImageResource(R.mipmap.ic_author_night);
            viewHolderLargePic.largeDivide.setBackgroundColor(Color.parseColor("#b8b8b8"));
            viewHolderLargePic.cover.setAlpha(1f);
        }
    }

    /**
     * Looks up each child view of list_large_pic_layout once per inflation.
     */
    static class ListLargePicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView cover;
        public TextView author;
        public TextView classify;
        public TextView populrity;
        public TextView recommendKeys;
        public View largeDivide;
        public ImageView largeAuthorIcon;
        public TextView thirdClassify;

        public ListLargePicViewHolder(View itemView) {
            super(itemView);

            largeDivide = itemView.findViewById(R.id.large_pic_divide);
            largeAuthorIcon = itemView.findViewById(R.id.iv_large_author_icon);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            author = itemView.findViewById(R.id.tv_author);
            classify = itemView.findViewById(R.id.tv_classify);
            thirdClassify = itemView.findViewById(R.id.tv_third_classify);
            recommendKeys = itemView.findViewById(R.id.tv_recommend_key);
            populrity = itemView.findViewById(R.id.tv_popularity);
        }
    }
}
