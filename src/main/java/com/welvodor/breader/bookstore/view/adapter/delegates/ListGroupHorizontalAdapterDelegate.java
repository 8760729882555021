/*
 * Binds list rows of type 6 into a header with a title and subtitle, three book covers each with a
 * name and author, a "more" link and a refresh button. onBindViewHolder fills the header and tags
 * the row view with its ListItemModel. It then hands up to three cell models to inflateCell, which
 * sizes each cover, loads it with Glide and tags it with the cell model and the row's channel info
 * id. All covers share one click listener that reads those tags, climbs to the tagged row view
 * with findRowModel, navigates via the cell's scheme and reports the click through the adapter
 * callback. A refresh click plays an animation and asks the callback to reload the row once it
 * ends.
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

/**
 * 三列排列Adapter，3*（cover+bookname+author）
 */

public class ListGroupHorizontalAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Receives refresh requests, click logs and module clicks; the refresh path checks it for
     * null, but cover clicks call it directly.
     */
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * Held weakly so the delegate does not keep the activity alive; binding does nothing once it
     * has been cleared.
     */
    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;

    /**
     * Supplies the channel title reported on cover clicks; when it is null an empty title is sent
     * instead.
     */
    private ChannelEntity channelEntity;
    private int mBookOrder;
    private int mChannelInfoId;
    private String mUserPath;
    /**
     * Channel id passed to the "more" screen, empty when no channel entity was given.
     */
    private String mChannelId;
    private String title;
    /**
     * Subtype for which the "more" link follows the row's hasMore flag instead of always being
     * shown.
     */
    private static final int WEEK_CHOICE = 27;

    public ListGroupHorizontalAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPath;
        this.channelEntity = channelEntity;
        mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // Claims rows whose type is 6; the same number is passed to reportLog for clicks in these
        // rows.
        return items.get(position).type == 6;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ListGroupHorizontalViewHolder(mLayoutInflater.inflate(R.layout.list_group_horizontal_layout, parent, false));
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Stops any refresh rotation still running on the icon when the row leaves the window, so
        // a recycled holder does not carry it into its next row.
        super.onViewDetachedFromWindow(holder);
        ListGroupHorizontalViewHolder vh = (ListGroupHorizontalViewHolder) holder;
        vh.refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItemModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = mActivityRef.get();
        final ListItemModel itemModel = items.get(position);
        if (activity == null || itemModel == null) {
            return;
        }
        // title, mBookOrder and mChannelInfoId are shared by every row this delegate binds, so they
        // hold the values of the most recent bind.
        title = itemModel.title;
        final int pos = position;
        final ListGroupHorizontalViewHolder holderRef = (ListGroupHorizontalViewHolder) holder;
        // Storing the row model on the item view lets findRowModel recover the clicked row later,
        // when the shared fields may already hold another row's values.
        holderRef.itemView.setTag(R.id.tag_scheme, itemModel);
        if (!TextUtils.isEmpty(itemModel.title)) {
            holderRef.title.setText(StringUtils.strReplaceRecommend(itemModel.title));
        } else {
            holderRef.title.setText("");
        }

        if (!TextUtils.isEmpty(itemModel.subtitle)) {
            holderRef.subTitle.setText(itemModel.subtitle);
        } else {
            holderRef.subTitle.setText("");
        }
        mBookOrder = itemModel.bookOrder - 1;
        // Must be set before the loop, because inflateCell copies it into each cover's tag.
        mChannelInfoId = itemModel.channelInfoId;
        // At most three cells are bound; if contentList has fewer items, the remaining cover slots
        // keep whatever they showed before.
        for (int i = 0; i < 3 && i < itemModel.contentList.size(); ++i) {
            ListItemCellModel cellModel = itemModel.contentList.get(i);

            if (i == 0) {
                inflateCell(activity, cellModel, holderRef.cover1,
                        holderRef.title1,
                        holderRef.subTitle1);
            }

            if (i == 1) {
                inflateCell(activity, cellModel, holderRef.cover2,
                        holderRef.title2,
                        holderRef.subTitle2);
            }

            if (i == 2) {
                inflateCell(activity, cellModel, holderRef.cover3,
                        holderRef.title3,
                        holderRef.subTitle3);
            }
        }

        holderRef.more.setVisibility(itemModel.nextPage ? View.VISIBLE : View.GONE);
        // This branch replaces the visibility just set: for WEEK_CHOICE rows the link shows only
        // when hasMore is 1, and for every other subtype it is always visible.
        if (itemModel.subType == WEEK_CHOICE) {
            holderRef.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            holderRef.more.setVisibility(View.VISIBLE);
        }
        holderRef.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The book order comes from this row's item.
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath, mChannelId, itemModel.bookOrder - 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holderRef.refreshLayout.setVisibility(itemModel.nextPage ? View.VISIBLE : View.GONE);
        // The callback is asked to refresh only after the rotation finishes, with the position
        // captured at bind time and 3 as the second argument.
        holderRef.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    new AnimationHelper(activity, holderRef.refreshImg).setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            mCallback.onRefresh(pos, 3);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    /**
     * Fills one cover slot and makes it clickable; a null cell model leaves the slot unchanged.
     */
    private void inflateCell(final Activity activity, ListItemCellModel listItemCellModel,
                             ImageView imageView,
                             TextView textView,
                             TextView text2) {
        if (listItemCellModel == null)
            return;

        // Three equal columns share the screen width minus 80 dp; for example, on a 1080-pixel
        // screen where 80 dp is 240 pixels, each cover is (1080 - 240) / 3 = 280 pixels wide and
        // (int) (280 * 1.3265306) = 371 pixels tall.
        int cellWidth = (Tools.getScreenWidth() - Tools.dipToPixel(80.0F)) / 3;
        final float ratio = 1.3265306F;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = cellWidth;
        lp.height = (int) (cellWidth * ratio);
        imageView.setLayoutParams(lp);
        // The placeholder also serves as the error image, and center-crop runs before the
        // rounded-corner transform, so the rounding is applied to the cropped frame.
        Glide.with(activity)
                .load(GlideUtils.coverOssImageUrl(listItemCellModel.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                .dontAnimate()
                .into(imageView);

        textView.setText(listItemCellModel.bookName);
        text2.setText(listItemCellModel.author);

        // One listener instance serves every cover, so everything a click needs is stored in the
        // view's tags.
        imageView.setOnClickListener(mOnClickListener);
        imageView.setTag(R.id.tag_scheme, listItemCellModel);
        imageView.setTag(R.id.tag_click_scheme, mChannelInfoId);
    }

    /**
     * Only the three cover ids are handled; any other view just gets the analytics click tracking.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id  = v.getId();
            if ( id == R.id.iv_cover1 || id == R.id.iv_cover2 || id == R.id.iv_cover3) {
                ListItemCellModel listItemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                int clickScheme = (int) v.getTag(R.id.tag_click_scheme);
                // Book order and title come from the row found above the clicked cover, not from
                // the fields last written in onBindViewHolder.
                ListItemModel rowModel = findRowModel(v);
                int bookOrder = rowModel.bookOrder - 1;
                String rowTitle = rowModel.title;
                // For example, userPath "home" with bookOrder 2 gives "home/pkBookList/2".
                String path = mUserPath + "/pkBookList/" + String.valueOf(bookOrder);
                String source = "";
                // Without reportInfo the source stays empty; otherwise it is turned into a JSON
                // string that is passed along with the navigation.
                if (listItemCellModel.reportInfo != null) {
                    JSONObject json = new JSONObject(listItemCellModel.reportInfo);
                    source = json.toString();
                }
                RouterHelper.navigationBreaderScheme(listItemCellModel.scheme, path, source);
                // Reports the click with the row's book order, the channel title (or an empty
                // string without a channel), the row title and view type 6.
                mCallback.reportLog(listItemCellModel,
                        bookOrder, "",
                        channelEntity != null ? channelEntity.getTitle() : "",
                        rowTitle, 6);
                mCallback.clickModule(rowTitle);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Walks up from v and returns the ListItemModel tag of the first ancestor that has one, or
     * null once the chain reaches a parent that is not a View.
     */
    private static ListItemModel findRowModel(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            Object tag = ((View) p).getTag(R.id.tag_scheme);
            if (tag instanceof ListItemModel) {
                return (ListItemModel) tag;
            }
        }
        return null;
    }

    /**
     * Looks up every child view once when the holder is created, so each bind only sets content on
     * them.
     */
    static class ListGroupHorizontalViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover1, cover2, cover3;
        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView subTitle1;
        public TextView subTitle2;
        public TextView subTitle3;
        public TextView subTitle;
        public TextView title;
        public View more;
        public ImageView refreshImg;
        public View refreshLayout;

        public ListGroupHorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            subTitle = itemView.findViewById(R.id.tv_title_assistant);
            title = itemView.findViewById(R.id.tv_title);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);
            subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = itemView.findViewById(R.id.tv_sub_title3);
            more = itemView.findViewById(R.id.more_layout);
        }
    }
}
