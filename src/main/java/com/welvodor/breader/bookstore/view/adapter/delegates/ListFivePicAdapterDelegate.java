/*
 * Binds one bookstore list row into a RecyclerView: a header title, five book covers, a "more"
 * link and an optional refresh control. onBindViewHolder copies the row's title, zero-based order
 * and channel info id into fields, then calls inflateCell once per cover slot. inflateCell loads
 * the cover with Glide, sets the texts and stores the cell and row data as tags on the slot's
 * container. One shared listener reads those tags on click to open the cell's scheme and report it
 * through the adapter callback. The refresh control plays an animation and only then asks the
 * callback to refresh the row.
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

import org.json.JSONObject;

/**
 * Claims rows whose model type is 18 and holds the activity weakly, so a bound row does not keep a
 * finished activity reachable.
 */
public class ListFivePicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * When the referent is cleared, onBindViewHolder returns without touching the holder.
     */
    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private String mUserPath;
    private ChannelEntity channelEntity;
    /**
     * Only for this subType does the "more" link follow the row's hasMore flag; every other
     * subType shows it.
     */
    private static final int WEEK_CHOICE = 27;
    /**
     * Zero-based copy of the last bound row's bookOrder, e.g. bookOrder 3 is stored as 2.
     */
    private int mBookOrder;
    private int mChannelInfoId;
    private String mChannelId;
    private String moduleTitle;

    public ListFivePicAdapterDelegate(final Activity activity,
                                      String userPath, ChannelEntity channelEntity,
                                      BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        // The constructor dereferences the activity here, so it must be non-null even though it is
        // later held only weakly.
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPath;
        this.channelEntity = channelEntity;
        // Falls back to an empty string so the "more" route never receives a null channel id.
        mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItemModel> items, int position) {
        // The same type code is passed to reportNewPkLog when a cover is clicked.
        return items.get(position).type == 18;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ListSixVerticalViewHolder(mLayoutInflater.inflate(R.layout.list_booklist_five_pic_layout,
                parent, false));
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ListSixVerticalViewHolder viewHolder = ((ListSixVerticalViewHolder) holder);
        // Stops any animation left on the refresh icon, so a recycled holder does not come back
        // still spinning.
        viewHolder.refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(
            @NonNull final List<ListItemModel> items, final int position,
            @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        final Activity activity = mActivityRef.get();
        final ListItemModel itemModel = items.get(position);
        // On this early return a recycled holder keeps whatever it showed for its previous row.
        if (activity == null || itemModel == null) {
            return;
        }
        // These three fields are shared by every row this delegate binds. inflateCell copies order
        // and title into each cover's tag, so a cover click sees the values of its own row.
        moduleTitle = itemModel.title;
        final ListSixVerticalViewHolder horizontalViewHolder = (ListSixVerticalViewHolder) holder;
        horizontalViewHolder.title.setText(itemModel.title);
        // bookOrder 1 becomes 0; inflateCell copies this value into each cover's tag.
        mBookOrder = itemModel.bookOrder - 1;
        mChannelInfoId = itemModel.channelInfoId;

        //5个cover
        for (int i = 0; i < 5; i++) {
            // Slots past the end of contentList get null and are cleared, e.g. three cells leave
            // slots four and five empty.
            ListItemCellModel cellModel = i < itemModel.contentList.size() ? itemModel.contentList.get(i) : null;
            // Only the first two slots are given a popularity tag view; slots three to five pass
            // null.
            if (i == 0) {
                inflateCell(
                        activity,
                        cellModel,
                        horizontalViewHolder.cover1,
                        horizontalViewHolder.title1,
                        horizontalViewHolder.subTitle1,
                        horizontalViewHolder.tag1,
                        horizontalViewHolder.rlView1
                );
            }

            if (i == 1) {
                inflateCell(
                        activity,
                        cellModel,
                        horizontalViewHolder.cover2,
                        horizontalViewHolder.title2,
                        horizontalViewHolder.subTitle2,
                        horizontalViewHolder.tag2,
                        horizontalViewHolder.rlView2
                );
            }

            if (i == 2) {
                inflateCell(
                        activity,
                        cellModel,
                        horizontalViewHolder.cover3,
                        horizontalViewHolder.title3,
                        horizontalViewHolder.subTitle3,
                        null,
                        horizontalViewHolder.rlView3
                );
            }

            if (i == 3) {
                inflateCell(
                        activity,
                        cellModel,
                        horizontalViewHolder.cover4,
                        horizontalViewHolder.title4,
                        horizontalViewHolder.subTitle4,
                        null,
                        horizontalViewHolder.rlView4
                );
            }

            if (i == 4) {
                inflateCell(
                        activity,
                        cellModel,
                        horizontalViewHolder.cover5,
                        horizontalViewHolder.title5,
                        horizontalViewHolder.subTitle5,
                        null,
                        horizontalViewHolder.rlView5
                );
            }
        }

        //查看更多
        if (itemModel.subType == WEEK_CHOICE) {
            // With subType 27, hasMore 1 shows the link and any other value hides it.
            horizontalViewHolder.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            horizontalViewHolder.more.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, so it always holds the itemModel of the row last
        // bound to this holder.
        horizontalViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is taken from this row's model when the click happens.
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType,
                        itemModel.accordingToBookId,
                        mUserPath,
                        mChannelId,
                        itemModel.bookOrder - 1);


                // Logs the click with the row's title as the event value.
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_MORE_CLICK", "title", itemModel.title);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //换一批
        horizontalViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        // Like the "more" listener, this is replaced on every bind and captures that bind's
        // position and model.
        horizontalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // The refresh request is deferred to onAnimEnd, so the row is only refreshed
                    // after the icon animation finishes; with no callback, only the click tracking
                    // runs.
                    new AnimationHelper(activity, horizontalViewHolder.refreshImg).setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            // position is the adapter position captured when this row was bound,
                            // and 5 is the number of covers requested.
                            int realBookOrder = position;
                            mCallback.onRefresh(realBookOrder, 5);
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_CHANGE_CLICK", "title", itemModel.title);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Fills one cover slot and tags its container with the data the shared click listener needs. A
     * null cell clears the slot's views and click.
     */
    private void inflateCell(Activity activity, ListItemCellModel cellModel,
                             ImageView cover,
                             TextView title,
                             TextView subtTitle,
                             TextView tag, View rlView) {

        if (cellModel == null) {
            // Loading a null model with a placeholder replaces any cover left from a previously
            // bound row.
            Glide.with(activity).load((String) null).placeholder(R.mipmap.placeholder_book_cover_vertical).into(cover);
            title.setText("");
            subtTitle.setText("");
            if (tag != null) {
                tag.setVisibility(View.GONE);
            }
            // Removing the listener and the cell tag keeps an empty slot from opening a stale
            // book.
            rlView.setOnClickListener(null);
            rlView.setTag(R.id.tag_scheme, null);
            return;
        }

        // Both loading and failure show the same vertical placeholder, and dontAnimate skips the
        // fade when a recycled slot is reloaded.
        Glide.with(activity)
                .load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .dontAnimate()
                .into(cover);

        title.setText(cellModel.bookName);
        subtTitle.setText(cellModel.author);

        if (tag != null) {
            // The tag is hidden when popularity is null or empty.
            tag.setVisibility(TextUtils.isEmpty(cellModel.popularity) ? View.GONE : View.VISIBLE);
            tag.setText(cellModel.popularity);
        }

        // Every slot shares the one listener; what it acts on comes only from the tags below.
        rlView.setOnClickListener(mOnClickListener);
        // The listener casts this tag back to ListItemCellModel to get the scheme and report info.
        rlView.setTag(R.id.tag_scheme, cellModel);
        rlView.setTag(R.id.tag_click_scheme, mChannelInfoId);
        // The listener reads this untagged array as row[0], an Integer order, and row[1], the
        // module title String.
        rlView.setTag(new Object[]{mBookOrder, moduleTitle});
    }

    /**
     * One listener serves all five cover containers. The cell, order and title come from the view
     * tags set when that row was bound.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Only the five cover containers navigate; any other view only reaches the tracking
            // call below.
            if (viewId == R.id.rl_cover1
                    || viewId == R.id.rl_cover2
                    || viewId == R.id.rl_cover3
                    || viewId == R.id.rl_cover4
                    || viewId == R.id.rl_cover5) {
                ListItemCellModel listItemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                Object[] row = (Object[]) v.getTag();
                int bookOrder = (Integer) row[0];
                // A user path "store" and order 2 give the page "store/pkBookList/2".
                String page = mUserPath + "/pkBookList/" + String.valueOf(bookOrder);
                String values = "";
                // reportInfo is turned into JSON text for the router, and values stays empty when
                // it is absent.
                if (listItemCellModel.reportInfo != null) {
                    values = new JSONObject(listItemCellModel.reportInfo).toString();
                }
                RouterHelper.navigationBreaderScheme(listItemCellModel.scheme, page, values);
                // The channel title is empty when the delegate was built without a channel, and 18
                // matches the view type this delegate claims.
                mCallback.reportNewPkLog(listItemCellModel, bookOrder, channelEntity != null ? channelEntity.getTitle() : "",
                        (String) row[1],
                        18);
            }
            // Runs for every click, whether or not the view was a cover container.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Caches the row's views so each bind avoids repeated findViewById lookups.
     */
    static class ListSixVerticalViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public ImageView cover5;
        public ImageView cover6;

        public View rlView1;
        public View rlView2;
        public View rlView3;
        public View rlView4;
        public View rlView5;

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

        public TextView title;

        public TextView tag1;
        public TextView tag2;
        public TextView tag3;
        public TextView tag4;
        public TextView tag5;
        public TextView tag6;

        public View more;

        public ImageView refreshImg;
        public View refreshLayout;

        /**
         * Only five covers, containers, titles and subtitles and the first two tag views are
         * looked up; the remaining fields stay null.
         */
        public ListSixVerticalViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);

            refreshImg = view.findViewById(R.id.iv_refresh);
            refreshLayout = view.findViewById(R.id.refresh_layout);

            cover1 = (ImageView) view.findViewById(R.id.iv_cover1);
            cover2 = (ImageView) view.findViewById(R.id.iv_cover2);
            cover3 = (ImageView) view.findViewById(R.id.iv_cover3);
            cover4 = (ImageView) view.findViewById(R.id.iv_cover4);
            cover5 = (ImageView) view.findViewById(R.id.iv_cover5);

            rlView1 = view.findViewById(R.id.rl_cover1);
            rlView2 = view.findViewById(R.id.rl_cover2);
            rlView3 = view.findViewById(R.id.rl_cover3);
            rlView4 = view.findViewById(R.id.rl_cover4);
            rlView5 = view.findViewById(R.id.rl_cover5);

            title1 = view.findViewById(R.id.tv_title1);
            title2 = view.findViewById(R.id.tv_title2);
            title3 = view.findViewById(R.id.tv_title3);
            title4 = view.findViewById(R.id.tv_title4);
            title5 = view.findViewById(R.id.tv_title5);

            subTitle1 = view.findViewById(R.id.tv_sub_title1);
            subTitle2 = view.findViewById(R.id.tv_sub_title2);
            subTitle3 = view.findViewById(R.id.tv_sub_title3);
            subTitle4 = view.findViewById(R.id.tv_sub_title4);
            subTitle5 = view.findViewById(R.id.tv_sub_title5);

            tag1 = view.findViewById(R.id.tv_tag1);
            tag2 = view.findViewById(R.id.tv_tag2);

            // The "more" container that onBindViewHolder shows or hides and wires to the more-list
            // route.
            more = view.findViewById(R.id.more_layout);
        }
    }

}
