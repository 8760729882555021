/*
 * Renders a bookstore module row of up to six books laid out as covers with title and author. The
 * delegate takes items whose type is 13, inflates list_booklist_six_horizontal_layout, and binds
 * the module header plus the first six entries of contentList into fixed cover slots. Each bind
 * stores the module title and a zero-based book order in fields, and the shared cover click
 * listener reads them at click time. A cover tap routes to the cell's scheme, then reports the
 * click and the module to the adapter callback. The refresh button animates its icon and asks the
 * callback to reload the row when the animation ends.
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
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class ListSixHorizontalAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Held weakly so the delegate does not keep the Activity alive; binding is skipped once it has
     * been cleared.
     */
    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private String mUserPath;

    /**
     * Zero-based module order, overwritten on every bind and read when "more" or a cover is
     * clicked.
     */
    private int mBookOrder;
    private ChannelEntity channelEntity;
 /**
  * Empty string when no channel entity was given; passed only to the "more" route.
  */
 private String mChannelId;

    /**
     * Title of the last bound item, used by the cover listener for both the click report and
     * clickModule.
     */
    private String title;

    public ListSixHorizontalAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity,
                                            BookstoreSubFragmentListAdapter.Callback callback) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mLayoutInflater = activity.getLayoutInflater();
        this.mCallback = callback;
        this.mUserPath = userPath;
        this.channelEntity = channelEntity;
     this.mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }

    /**
     * subType whose "more" link depends on hasMore; for all other subTypes the link is shown.
     */
    private static final int WEEK_CHOICE = 27;

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims only items of type 13.
        return items.get(position).type == 13;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ListSixHorizontalViewHolder(mLayoutInflater.inflate(R.layout.list_booklist_six_horizontal_layout, parent, false));
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ListSixHorizontalViewHolder viewHolder = (ListSixHorizontalViewHolder) holder;
        // Clears any animation left on the refresh icon when the row is detached from the window.
        viewHolder.refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = mActivityRef.get();
        final ListItemModel itemModel = items.get(position);
        // If the Activity is gone or the item is null, nothing is rebound and the holder keeps its
        // previous content.
        if (activity == null || itemModel == null) {
            return;
        }
        final ListSixHorizontalViewHolder viewHolder = (ListSixHorizontalViewHolder) holder;
        // The raw title is stored before the empty check, so a null title is also stored as null.
        title = itemModel.title;
        if (!TextUtils.isEmpty(itemModel.title)) {
            viewHolder.title.setText(itemModel.title);
        } else {
            viewHolder.title.setText("");
        }
        if (!TextUtils.isEmpty(itemModel.subtitle)) {
            viewHolder.subTitle.setText(itemModel.subtitle);
        } else {
            viewHolder.subTitle.setText("");
        }
        // For example, bookOrder 1 gives 0, so click paths end in "/pkBookList/0".
        mBookOrder = itemModel.bookOrder - 1;

        // The six slots are fixed in the layout; entries past index 5 are never shown.
        for (int i = 0; i < 6; i++) {
            // Slots at or beyond contentList.size() are not touched. With four entries, slots 5
            // and 6 keep whatever they held before.
            if (i < itemModel.contentList.size()) {
                ListItemCellModel cellModel = itemModel.contentList.get(i);
                if (i == 0) {
                    inflateCell(activity, cellModel, viewHolder.cover1, viewHolder.title1, viewHolder.subTitle1);
                }
                if (i == 1) {
                    inflateCell(activity, cellModel, viewHolder.cover2, viewHolder.title2, viewHolder.subTitle2);
                }
                if (i == 2) {
                    inflateCell(activity, cellModel, viewHolder.cover3, viewHolder.title3, viewHolder.subTitle3);
                }
                if (i == 3) {
                    inflateCell(activity, cellModel, viewHolder.cover4, viewHolder.title4, viewHolder.subTitle4);
                }
                if (i == 4) {
                    inflateCell(activity, cellModel, viewHolder.cover5, viewHolder.title5, viewHolder.subTitle5);
                }
                if (i == 5) {
                    inflateCell(activity, cellModel, viewHolder.cover6, viewHolder.title6, viewHolder.subTitle6);
                }

            }
        }

        // For WEEK_CHOICE, "more" is shown only when hasMore is 1.
        if (itemModel.subType == WEEK_CHOICE) { // 周刊精选
            viewHolder.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.more.setVisibility(View.VISIBLE);
        }
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemModel is fixed at bind time, while mChannelId and mBookOrder are read at
                // click time.
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath,mChannelId,mBookOrder);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The refresh button appears only when isChange is true.
        viewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        viewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback the click is only tracked.
                if (mCallback != null) {
                    AnimationHelper animationHelper = new AnimationHelper(activity, viewHolder.refreshImg);
                    animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {

                            // The reload request goes out only when the icon animation ends, with
                            // the bind-time position and 6 as the second argument.
                            mCallback.onRefresh(position, 6);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Sizes and loads one cover, sets the title to the book name and the subtitle to the author,
     * and puts the cell model in the cover's tag for the shared listener.
     */
    private void inflateCell(Activity activity, ListItemCellModel cellModel, ImageView cover, TextView title, TextView subTitle) {
        if (cellModel == null) {
            return;
        }
        // A third of the screen width after 80dp is removed. On a 1080px screen at density 3 that
        // is 280px wide and (int)(280 * 1.3265306) = 371px high.
        int width = (Tools.getScreenWidth() - Tools.dipToPixel(80)) / 3;
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 1.3265306f);
        cover.setLayoutParams(layoutParams);
        // The placeholder is used while loading and on error; the image is center-cropped, then
        // rounded with radius 2, and shown without animation.
        Glide.with(activity).load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                .dontAnimate()
                .into(cover);
        title.setText(cellModel.bookName);
        subTitle.setText(cellModel.author);
        // The cover itself is the click target here, and its id decides the match in
        // mOnClickListener.
        cover.setOnClickListener(mOnClickListener);
        cover.setTag(R.id.tag_scheme, cellModel);
    }

    /**
     * One listener instance serves every cover in every row bound by this delegate.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            // Only the six cover ids are handled; any other view is just tracked.
            if (id == R.id.iv_cover1 || id == R.id.iv_cover2 || id == R.id.iv_cover3
                    || id == R.id.iv_cover4 || id == R.id.iv_cover5 || id == R.id.iv_cover6) {
                ListItemCellModel cellModel = (ListItemCellModel) view.getTag(R.id.tag_scheme);
                // For example, userPath "store" with mBookOrder 0 gives "store/pkBookList/0".
                String path = mUserPath + "/pkBookList/" + String.valueOf(mBookOrder);
                String reportJson = "";
                // A null reportInfo leaves reportJson as an empty string; otherwise it is turned
                // into JSON text through JSONObject.
                if (cellModel.reportInfo != null) {
                    JSONObject jsonObject = new JSONObject(cellModel.reportInfo);
                    reportJson = jsonObject.toString();
                }
                RouterHelper.navigationBreaderScheme(cellModel.scheme,path,reportJson);
					// Reports with the channel title (empty when there is no channel), the last
					// bound module title and 13, the same number this delegate matches as its
					// type.
					mCallback.reportNewPkLog(cellModel,mBookOrder,channelEntity != null ? channelEntity.getTitle(): "",title,13);
                // Also reports the module title on its own after the per-book report.
                mCallback.clickModule(title);

            }
            // Tracking runs for every click, including ids that were not matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Looks up the header, refresh, "more" and the six cover, title and subtitle views once when
     * the row is inflated.
     */
    static class ListSixHorizontalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView refreshImg;
        public View refreshLayout;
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
        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;
        public TextView subTitle4;
        public TextView subTitle5;
        public TextView subTitle6;

        public View more;

        public ListSixHorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            cover4 = itemView.findViewById(R.id.iv_cover4);
            cover5 = itemView.findViewById(R.id.iv_cover5);
            cover6 = itemView.findViewById(R.id.iv_cover6);
            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);
            title4 = itemView.findViewById(R.id.tv_title4);
            title5 = itemView.findViewById(R.id.tv_title5);
            title6 = itemView.findViewById(R.id.tv_title6);
            subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = itemView.findViewById(R.id.tv_sub_title3);
            subTitle4 = itemView.findViewById(R.id.tv_sub_title4);
            subTitle5 = itemView.findViewById(R.id.tv_sub_title5);
            subTitle6 = itemView.findViewById(R.id.tv_sub_title6);
            more = itemView.findViewById(R.id.more_layout);
        }
    }
}
