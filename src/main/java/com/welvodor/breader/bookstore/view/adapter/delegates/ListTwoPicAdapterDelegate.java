/*
 * Renders list rows of type 17 as a titled block with up to two book covers, a "more" link and an
 * optional refresh control. onBindViewHolder copies the row's title, order and channelInfoId into
 * delegate fields, then fills each cover slot through inflateCell. inflateCell tags the slot with
 * the cell model and that channelInfoId, and attaches the shared mOnClickListener. On a cover tap
 * the listener reads the row and cell back from the view tags, routes to the cell's scheme with a
 * built path id, and reports the click through the adapter callback. The refresh control asks the
 * callback to reload the row only after its icon animation ends.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListTwoPicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * Held weakly so binding stops once the activity has been collected; binding then returns
     * early without touching the views.
     */
    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    private String mUserPath;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private String mChannelId;
    private ChannelEntity channelEntity;
    /**
     * subType value for which the "more" link depends on the row's hasMore flag instead of always
     * showing.
     */
    private static final int WEEK_CHOICE = 27;
    /**
     * Written on every bind, so this and the two fields beside it hold the values of the most
     * recently bound row, not of any particular holder.
     */
    private int mBookOrder;
    private int mChannelInfoId;
    private String moduleTitle;

    public ListTwoPicAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        this.mUserPath = userPath;
        this.channelEntity = channelEntity;
        // A null channel gives an empty channel id, which is still passed to the "more" route.
        mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> data, int position) {
        // Claims rows whose type is 17; the same number is passed as the row type when a cover
        // click is reported.
        return data.get(position).type == 17;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ListSixVerticalViewHolder(mLayoutInflater.inflate(R.layout.list_booklist_two_pic_layout, parent, false));
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops the refresh icon's animation when a row scrolls off, so a recycled holder does not
        // keep spinning.
        super.onViewDetachedFromWindow(holder);
        ((ListSixVerticalViewHolder) holder).refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> data, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Activity activity = mActivityRef.get();
        final ListItemModel itemModel = data.get(position);
        // Skips binding when the activity is gone or the row is null, leaving the holder's
        // previous content in place.
        if (activity == null || itemModel == null) return;
        moduleTitle = itemModel.title;
        final ListSixVerticalViewHolder horizontalViewHolder = (ListSixVerticalViewHolder) holder;
        horizontalViewHolder.title.setText(itemModel.title);
        // Converts the row's order to zero-based, for example bookOrder 3 becomes 2.
        mBookOrder = itemModel.bookOrder - 1;
        mChannelInfoId = itemModel.channelInfoId;
        // Both slots carry the row as their default tag so the shared click listener can recover
        // it with getTag().
        horizontalViewHolder.rlView1.setTag(itemModel);
        horizontalViewHolder.rlView2.setTag(itemModel);
        // INVISIBLE rather than GONE keeps each slot's space; with one cell, slot 1 shows and slot
        // 2 stays blank but sized.
        horizontalViewHolder.rlView1.setVisibility(itemModel.contentList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        horizontalViewHolder.rlView2.setVisibility(itemModel.contentList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        // Fills at most two slots; cells beyond the second are ignored, and a missing cell leaves
        // its slot hidden by the visibility step above.
        for (int i = 0; i < 2; i++) {
            if (i < itemModel.contentList.size()) {
                ListItemCellModel model = itemModel.contentList.get(i);
                if (i == 0) {
                    inflateCell(activity, model, horizontalViewHolder.cover1, horizontalViewHolder.title1, horizontalViewHolder.subTitle1, horizontalViewHolder.tag1, horizontalViewHolder.rlView1);
                }
                if (i == 1) {
                    inflateCell(activity, model, horizontalViewHolder.cover2, horizontalViewHolder.title2, horizontalViewHolder.subTitle2, horizontalViewHolder.tag2, horizontalViewHolder.rlView2);
                }
            }
        }
        // Only week-choice rows hide "more", and only when hasMore is not 1; every other subtype
        // always shows it.
        if (itemModel.subType == WEEK_CHOICE) {
            horizontalViewHolder.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            horizontalViewHolder.more.setVisibility(View.VISIBLE);
        }
        horizontalViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zero-based order is recomputed from the captured row rather than taken from
                // mBookOrder, which may belong to a later-bound row.
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath, mChannelId, itemModel.bookOrder - 1);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_MORE_CLICK",
                        "title", itemModel.title);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The refresh control appears only for rows marked isChange.
        horizontalViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        horizontalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The refresh request and its event fire only from onAnimEnd; with no
                    // callback, the click is tracked but nothing animates or refreshes.
                    AnimationHelper animationHelper = new AnimationHelper(activity, horizontalViewHolder.refreshImg);
                    animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            // Uses the position captured at bind time, so it can be stale if items
                            // shift before the animation ends.
                            mCallback.onRefresh(position, 2);
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_CHANGE_CLICK",
                                    "title", itemModel.title);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void inflateCell(Activity activity, ListItemCellModel model, ImageView cover, TextView title, TextView subTitle, TextView tag, View view) {
        // A null cell leaves the slot's previous cover and texts in place.
        if (model == null) {
            return;
        }
        Glide.with(activity)
                .load(GlideUtils.coverOssImageUrl(model.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .dontAnimate()
                .into(cover);
        title.setText(model.bookName);
        subTitle.setText(model.author);
        // The popularity tag is hidden when the text is null or empty.
        tag.setVisibility(TextUtils.isEmpty(model.popularity) ? View.GONE : View.VISIBLE);
        tag.setText(model.popularity);
        view.setOnClickListener(mOnClickListener);
        // The cell model goes under its own key because the view's default tag already holds the
        // row.
        view.setTag(R.id.tag_scheme, model);
        // Reads the field set earlier in the same bind, so it must run after mChannelInfoId is
        // assigned in onBindViewHolder.
        view.setTag(R.id.tag_click_scheme, mChannelInfoId);
    }

    /**
     * One listener shared by every cover slot; each click finds its data in the tags set by
     * inflateCell and onBindViewHolder.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the two cover slot ids are handled; any other view just gets the click tracked.
            if (id == R.id.rl_cover1 || id == R.id.rl_cover2) {
                ListItemCellModel model = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                ListItemModel rowModel = (ListItemModel) v.getTag();
                int bookOrder = rowModel.bookOrder - 1;
                // For example bookOrder 3 with user path "a" gives "a/pkBookList/2".
                String path_id = mUserPath + "/" + "pkBookList" + "/" + String.valueOf(bookOrder);
                String reportInfoStr = "";
                Map<String, Object> reportInfo = model.reportInfo;
                // Report info is passed on as a JSON string, or as an empty string when the cell
                // has none.
                if (reportInfo != null) {
                    reportInfoStr = new JSONObject(reportInfo).toString();
                }
                RouterHelper.navigationBreaderScheme(model.scheme, path_id, reportInfoStr);
                // Channel title falls back to empty when no channel was given; the callback must
                // be non-null here.
                mCallback.reportNewPkLog(model, bookOrder, channelEntity != null ? channelEntity.getTitle() : "", rowModel.title, 17);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Holds the row's title, refresh control, "more" link and two cover slots, each slot with a
     * cover, title, author line and popularity tag.
     */
    static class ListSixVerticalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView refreshImg;
        public View refreshLayout;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;

        public TextView title1;
        public TextView title2;

        public TextView subTitle1;
        public TextView subTitle2;

        public TextView tag1;
        public TextView tag2;
        public TextView tag3;

        public View more;
        public RelativeLayout rlView1;
        public RelativeLayout rlView2;

        public ListSixVerticalViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);

            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            rlView1 = itemView.findViewById(R.id.rl_cover1);
            rlView2 = itemView.findViewById(R.id.rl_cover2);

            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);

            subTitle1 = itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = itemView.findViewById(R.id.tv_sub_title2);

            tag1 = itemView.findViewById(R.id.tv_tag1);
            tag2 = itemView.findViewById(R.id.tv_tag2);

            more = itemView.findViewById(R.id.more_layout);
        }
    }
}
