/*
 * Renders a bookstore module row that shows one featured book. The delegate takes items whose type
 * is 16, inflates list_booklist_single_layout, and binds the module header, the first entry of
 * contentList, a "more" link and an optional refresh button. Each bind stores the module title and
 * a zero-based book order in fields. The shared cell click listener reads those fields later, so a
 * click uses the values from the most recent bind. A cell tap routes to the cell's scheme through
 * RouterHelper and reports through the adapter callback. A refresh tap animates the refresh icon
 * and asks the callback to reload once the animation ends.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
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
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class ListSingleAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Held weakly so the delegate does not keep the Activity alive; onBindViewHolder skips binding
     * once it has been cleared.
     */
    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private String mUserPath;

    /**
     * Zero-based module order, overwritten on every bind and read at click time by both the "more"
     * listener and the cell listener.
     */
    private int mBookOrder;
    private ChannelEntity channelEntity;
 /**
  * Empty string when no channel entity was given; only forwarded to the "more" route.
  */
 private String mChannelId;
    /**
     * Raw title of the last bound item, sent as the module title in the click report.
     */
    private String moduleTitle;

    public ListSingleAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity,
                                     BookstoreSubFragmentListAdapter.Callback callback) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mLayoutInflater = activity.getLayoutInflater();
        this.mCallback = callback;
        this.mUserPath = userPath;
        this.channelEntity = channelEntity;
     this.mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }

    /**
     * subType for which the "more" link depends on hasMore; for every other subType the link is
     * always shown.
     */
    private static final int WEEK_CHOICE = 27;

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims only items of type 16; rows of other types are left to other delegates.
        return items.get(position).type == 16;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ListSingleViewHolder(mLayoutInflater.inflate(R.layout.list_booklist_single_layout, parent, false));
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops any animation left on the refresh icon when the row leaves the window, so it does
        // not keep running on a view that is off screen or recycled.
        super.onViewDetachedFromWindow(holder);
        ListSingleViewHolder viewHolder = (ListSingleViewHolder) holder;
        viewHolder.refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = mActivityRef.get();
        final ListItemModel itemModel = items.get(position);
        // With no Activity or no item, the holder keeps whatever a previous bind put into it.
        if (activity == null || itemModel == null) {
            return;
        }
        moduleTitle = itemModel.title;
        final ListSingleViewHolder viewHolder = (ListSingleViewHolder) holder;
        // A null or empty title clears the text so a recycled holder does not show the previous
        // row's header; strReplaceRecommend changes only the displayed text, not moduleTitle.
        if (!TextUtils.isEmpty(itemModel.title)) {
            viewHolder.title.setText(StringUtils.strReplaceRecommend(itemModel.title));
        } else {
            viewHolder.title.setText("");
        }
        if (!TextUtils.isEmpty(itemModel.subtitle)) {
            viewHolder.subTitle.setText(itemModel.subtitle);
        } else {
            viewHolder.subTitle.setText("");
        }
        // For example, bookOrder 3 gives 2, which appears in the click path as
        // "<userPath>/pkBookList/2".
        mBookOrder = itemModel.bookOrder - 1;
        // This layout shows only the first content entry.
        ListItemCellModel cellModel = itemModel.contentList.get(0);
        inflateCell(activity, cellModel, 0, viewHolder.cover4, viewHolder.title4, viewHolder.author4, viewHolder.intro4, viewHolder.tag1_1, viewHolder.tag1_2, viewHolder.tag1_3, viewHolder.rlView);


        // For WEEK_CHOICE, "more" is visible only when hasMore is 1; any other value hides it.
        if (itemModel.subType == WEEK_CHOICE) { // 周刊精选
            viewHolder.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.more.setVisibility(View.VISIBLE);
        }
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemModel is captured at bind time, but mUserPath, mChannelId and mBookOrder are
                // read when the click happens.
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath,mChannelId,mBookOrder);

             SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // isChange alone decides whether the refresh button is shown.
        viewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback the click is only tracked and no animation helper is created.
                if (mCallback != null) {
                    AnimationHelper animationHelper = new AnimationHelper(activity, viewHolder.refreshImg);
                    animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            // The reload request is sent only from the animation-end callback,
                            // with the position captured at bind time and 1 as the second
                            // argument.
                            mCallback.onRefresh(position, 1);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Fills the single book cell: it sizes the cover, loads the image, sets the text and tags, and
     * wires the click listener, which takes its model from the view tag.
     */
    private void inflateCell(Activity activity, ListItemCellModel cellModel, int cell, ImageView cover, TextView title, TextView author, TextView intro,
                             TextView tag1, TextView tag2, TextView tag3, View rlView) {
        if (cellModel == null) {
            return;
        }
        // The cover width is one third of the screen width minus 80dp. For a 1080px screen at
        // density 3, that is (1080 - 240) / 3 = 280px, and the height is (int)(280 * 1.3265306) =
        // 371px.
        int width = (Tools.getScreenWidth() - Tools.dipToPixel(80)) / 3;
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 1.3265306f);
        cover.setLayoutParams(layoutParams);
        // The placeholder covers both loading and failure; the image is center-cropped and then
        // rounded with radius 2, and dontAnimate shows it without a transition.
        Glide.with(activity).load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                .dontAnimate()
                .into(cover);
        title.setText(cellModel.bookName);
        author.setText(cellModel.author);
        // Removes carriage returns and newlines so the intro text has no line breaks.
        intro.setText(cellModel.intro.replaceAll("\r|\n", ""));
        // Each tag is hidden when its text is null or empty and shown otherwise.
        tag1.setVisibility(TextUtils.isEmpty(cellModel.classify) ? View.GONE : View.VISIBLE);
        tag1.setText(cellModel.classify);
        tag2.setVisibility(TextUtils.isEmpty(cellModel.popularity) ? View.GONE : View.VISIBLE);
        tag2.setText(cellModel.popularity);
        tag3.setVisibility(TextUtils.isEmpty(cellModel.retention) ? View.GONE : View.VISIBLE);
        tag3.setText(cellModel.retention);
        // Every cell shares one listener; the cell model travels in the tag under R.id.tag_scheme.
        rlView.setOnClickListener(mOnClickListener);
        rlView.setTag(R.id.tag_scheme, cellModel);
    }

    /**
     * One listener instance for all bound rows; it tells cells apart only by view id and tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            final int id = view.getId();
            // Only the rl_view cell is handled; other ids fall through to tracking.
            if (id == R.id.rl_view) {

                ListItemCellModel cellModel = (ListItemCellModel) view.getTag(R.id.tag_scheme);
                // For example, userPath "store" with mBookOrder 2 gives "store/pkBookList/2".
                String basePath = mUserPath + "/pkBookList/" + String.valueOf(mBookOrder);
                String reportJson = "";
                // reportInfo is serialised to JSON text through JSONObject; when it is null, an
                // empty string is passed instead.
                if (cellModel.reportInfo != null) {
                    JSONObject jsonObject = new JSONObject(cellModel.reportInfo);
                    reportJson = jsonObject.toString();
                }
                RouterHelper.navigationBreaderScheme(cellModel.scheme,basePath,reportJson);
					// Reports with the channel title (empty when there is no channel), the last
					// bound module title and 16, the same number this delegate matches as its
					// type.
					mCallback.reportNewPkLog(cellModel,mBookOrder,channelEntity != null ? channelEntity.getTitle(): "",moduleTitle,16);
            }

         // Tracking runs for every click, matched or not.
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Looks up each child view once per inflated row so binds can reuse them.
     */
    static class ListSingleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView refreshImg;
        public View refreshLayout;
        public ImageView cover4;
        public TextView title4;
        private TextView author4;
        private TextView intro4;
        private TextView tag1_1;
        private TextView tag1_2;
        private TextView tag1_3;
        public View rlView;
        public View more;

        public ListSingleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            cover4 = itemView.findViewById(R.id.iv_cover4);
            title4 = itemView.findViewById(R.id.tv_title4);
            author4 = itemView.findViewById(R.id.tv_author4);
            intro4 = itemView.findViewById(R.id.tv_intro4);
            tag1_1 = itemView.findViewById(R.id.tv_tag1);
            tag1_2 = itemView.findViewById(R.id.tv_tag2);
            tag1_3 = itemView.findViewById(R.id.tv_tag3);
            rlView = itemView.findViewById(R.id.rl_view);
            more = itemView.findViewById(R.id.more_layout);
        }
    }
}
