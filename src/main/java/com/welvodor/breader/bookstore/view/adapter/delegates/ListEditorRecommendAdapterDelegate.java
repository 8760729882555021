/*
 * Binds list rows whose model type is 4 to an editor-recommendation card and routes taps on it.
 * onBindViewHolder renders only the first cell of the item's content list. That covers the editor
 * avatar with a blurred copy behind it, the book cover, title, intro, tags and author, and the
 * recommendation text led by a quote icon. One click listener serves both the card and its "more"
 * view. It reads the bound cell back from the view's tag, navigates by the cell's scheme and
 * reports the click through the adapter callback, using moduleTitle, which each bind overwrites.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONObject;

public class ListEditorRecommendAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    /**
     * Passed unchanged to every router call made by the click listener.
     */
    private String mUserPath;
    private ChannelEntity channelEntity;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * Overwritten on every bind, so a click reports the title of the item bound most recently.
     */
    private String moduleTitle;

    public ListEditorRecommendAdapterDelegate(Activity activity, String userPath, ChannelEntity entity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mUserPath = userPath;
        mCallback = callback;
        channelEntity = entity;
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> listItemModels, int position) {
        // 4 marks an editor recommendation item
        return listItemModels.get(position).type == 4;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EditorRecommendViewHolder(mLayoutInflater.inflate(R.layout.list_editor_recommend_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> listItemModels, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // Without a live activity nothing is bound, since the Glide and resource calls below need
        // it.
        Activity activity = mActivityRef.get();
        if (activity == null){
            return;
        }

        ListItemModel itemModel = listItemModels.get(position);
        EditorRecommendViewHolder viewHolder = (EditorRecommendViewHolder) holder;
        // Rows with no content cells bind no views; only the cell at index 0 is shown even when
        // the list holds more.
        if (itemModel != null && itemModel.contentList.size() > 0) {
            ListItemCellModel model = itemModel.contentList.get(0);
            if (model == null){
                return;
            }

            Glide.with(activity)
                    .load(GlideUtils.coverOssImageUrl(model.picUrl))
                    .transform(new GlideCircleTransform())
                    .placeholder(R.mipmap.default_avater)
                    .dontAnimate()
                    .into(viewHolder.avatar);

            // The same avatar picture is blurred with radius 25 after downsampling by 3 to form a
            // soft background; gray shows until it loads.
            Glide.with(activity).load(GlideUtils.coverOssImageUrl(model.picUrl))
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                    .placeholder(R.color.gray)
                    .into(viewHolder.avatarLayout);
            viewHolder.title.setText(model.title);
            viewHolder.subTitle.setText(model.subtitle);
            // This text is replaced at once by one of the two branches below, so the preference
            // flag alone decides the header.
            viewHolder.tvEditorRecommendTitle.setText(model.subtitle);
            // The flag defaults to true when never stored, which selects the string resource;
            // false selects a fixed literal title.
            if (BKPreference.getPreferences("PRIVACY_RECOMMEND_STATED", true)){
                viewHolder.tvEditorRecommendTitle.setText(R.string.editor_recommend_title);
            }else {
                viewHolder.tvEditorRecommendTitle.setText("编辑精选");
            }
            viewHolder.bookTitle.setText(model.bookName);
            // Strips every carriage return and line feed so the intro reads as one paragraph;
            // intro must be non-null.
            viewHolder.bookIntro.setText(model.intro.replaceAll("\r|\n", ""));
            Glide.with(activity).load(GlideUtils.coverOssImageUrl(model.bookCoverUrl))
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                    .dontAnimate()
                    .into(viewHolder.bookCover);
            // Each tag is hidden when its text is null or empty, so a missing classify or
            // popularity leaves no empty chip; tag3 is always hidden.
            viewHolder.tag1.setVisibility(TextUtils.isEmpty(model.classify)?View.GONE:View.VISIBLE);
            viewHolder.tag1.setText(model.classify);
            viewHolder.tag2.setVisibility(TextUtils.isEmpty(model.popularity)?View.GONE:View.VISIBLE);
            viewHolder.tag2.setText(model.popularity);
            viewHolder.tag3.setVisibility(View.GONE);
            viewHolder.author.setText(model.author);

            viewHolder.more.setOnClickListener(mOnClickListener);

            // The leading space is replaced by the quote icon
            SpannableString ss = new SpannableString(" \t" + model.recommend);
            // The drawable needs explicit bounds for ImageSpan to size it, here 14 by 14 dp. The
            // tab after the replaced space separates the icon from the text.
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.ic_editor_recommend_quot);
            drawable.setBounds(0, 0, Tools.dipToPixel(14f), Tools.dipToPixel(14f));
            ImageSpan span = new ImageSpan(drawable);
            // The range 0 to 1 covers only the first character.
            ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.editorRecommend.setText(ss);
            // The cell stored under tag_scheme is what the click listener reads back to navigate
            // and report.
            viewHolder.itemView.setOnClickListener(mOnClickListener);
            viewHolder.itemView.setTag(R.id.tag_scheme, model);
        }

        // Runs even when no cell was bound, and requires itemModel to be non-null.
        this.moduleTitle = itemModel.title;
    }

    /**
     * Created once per delegate and shared by every holder, so per-row data comes from the clicked
     * view's tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.more_layout){
                RouterHelper.startEditorRecommendActivity("", mUserPath);
            }
            // The card's root view is expected to carry this id; its tag holds the cell bound at
            // that position.
            if (v.getId() == R.id.editor_recommend_item_layout){
                ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                Map<String, Object> reportInfo = itemCellModel.reportInfo;
                String dataStr = "";
                // reportInfo is serialized to a JSON object string; when it is absent, an empty
                // string is passed instead.
                if (reportInfo != null){
                    dataStr = new JSONObject(reportInfo).toString();
                }

                RouterHelper.navigationBreaderScheme(itemCellModel.scheme, mUserPath, dataStr);
                // Reports with position -1, an empty string, the channel title, the module title
                // and type 4, the same value this delegate matches; the channel title is empty
                // when no channel was given.
                mCallback.reportLog(itemCellModel, -1, "",
                        channelEntity != null ? channelEntity.getTitle() : "", moduleTitle, 4);
            }
            // Every click, on either view, is passed to the analytics tracker after it is handled.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Looks up the card's views once per holder; avatarLayout is the image behind the avatar that
     * receives the blurred copy.
     */
    static class EditorRecommendViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar,avatarLayout;
        public TextView title, subTitle, bookTitle, bookIntro, tvEditorRecommendTitle, tag1, tag2, tag3, author, editorRecommend;
        public ImageView bookCover;
        public View more;

        public EditorRecommendViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_editor_avatar);
            avatarLayout = itemView.findViewById(R.id.editor_info_bg);
            title = itemView.findViewById(R.id.tv_editor_info_title);
            subTitle = itemView.findViewById(R.id.tv_editor_info_subtitle);
            bookTitle = itemView.findViewById(R.id.tv_title);
            bookIntro = itemView.findViewById(R.id.tv_intro);
            bookCover = itemView.findViewById(R.id.iv_cover);
            tvEditorRecommendTitle = itemView.findViewById(R.id.tv_editor_recomment_title);
            tag1 = itemView.findViewById(R.id.tv_tag1);
            tag2 = itemView.findViewById(R.id.tv_tag2);
            tag3 = itemView.findViewById(R.id.tv_tag3);
            author = itemView.findViewById(R.id.tv_author);
            more = itemView.findViewById(R.id.more_layout);
            editorRecommend = itemView.findViewById(R.id.tv_editor_recommend);
        }
    }
}
