/*
 * Binds bookstore rows of type 28 into a card of four or eight book covers. The card also has a
 * heading, a subtitle and either a refresh control or a "more" link, and taps become navigation,
 * callback logging and analytics. onBindViewHolder fills the header, picks the controls from
 * jumpType or isChange, and hands each cell to inflateCell, which loads the cover, sets the name
 * and tags the cover with its cell model. One shared cover listener reads that tag along with
 * itemModel, moduleTitle and mBookOrder, which every bind overwrites, so at tap time they hold
 * whichever row was bound last. The refresh control plays an animation and asks the adapter
 * callback to refresh the row when it ends.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.helper.AnimationHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListHighScoreAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private LayoutInflater mLayoutInflater;

    /**
     * Held weakly, so once get() returns null onBindViewHolder binds nothing.
     */
    private WeakReference<Activity> mActivityRef;

    private String mChannelId;

    private String mChannelName;

    private BookstoreSubFragmentListAdapter.Callback mCallback;

    /**
     * Zero-based order of the most recently bound row, used by the cover listener for the route
     * path and the report.
     */
    private int mBookOrder;

    private String mUserPath;

    /**
     * Shared by every holder and replaced on each bind, even a bind that then returns early; the
     * cover listener reads swapExp from it at tap time.
     */
    private ListItemModel itemModel;

    /**
     * Title of the most recently bound row, passed to reportLog when a cover is tapped.
     */
    private String moduleTitle;

    public ListHighScoreAdapterDelegate(Activity activity, String mUserPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        this.mUserPath = mUserPath;
        // A null channelEntity leaves both the channel id and the channel name empty.
        mChannelId = channelEntity == null ? "" : channelEntity.getId();
        // Appending "" turns a null title into the four-letter text "null" rather than null.
        mChannelName = channelEntity != null ? channelEntity.getTitle() + "" : "";
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // Claims rows whose type is 28, the same code this delegate passes to reportLog and to
        // click tracking.
        return items.get(position).type == 28;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated with attachToRoot false because RecyclerView adds it to the parent
        // itself.
        return new ListHighScoreViewHolder(mLayoutInflater.inflate(R.layout.list_high_score_layout, parent, false));
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops any refresh animation still running on refreshImg once the row leaves the window.
        super.onViewDetachedFromWindow(holder);
        ((ListHighScoreViewHolder) holder).refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, final int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        ListItemModel listItemModel = items.get(position);
        // Stored before the null checks, so a bind that is skipped still replaces the shared
        // model.
        this.itemModel = listItemModel;
        if (activity == null || listItemModel == null) {
            return;
        }
        moduleTitle = listItemModel.title;
        // Only rows with exactly four or eight cells are bound; any other size returns with the
        // holder still showing its previous content.
        if (itemModel.contentList.size() == 4 || itemModel.contentList.size() == 8) {
            final ListHighScoreViewHolder horizontalViewHolder = (ListHighScoreViewHolder) viewHolder;
            if (!TextUtils.isEmpty(itemModel.title)) {
                horizontalViewHolder.title_main.setText(itemModel.title);
            } else {
                horizontalViewHolder.title_main.setText("");
            }
            if (!TextUtils.isEmpty(itemModel.subtitle)) {
                horizontalViewHolder.title_assistant.setText(itemModel.subtitle);
            } else {
                horizontalViewHolder.title_assistant.setText("");
            }
            // jumpType 1 shows refresh, 2 shows the more link, and any other value hides both.
            // When it is null, only refresh is set, from isChange, and more_info keeps its earlier
            // visibility.
            if (itemModel.jumpType != null) {
                if (itemModel.jumpType == 1) {
                    horizontalViewHolder.refreshLayout.setVisibility(View.VISIBLE);
                    horizontalViewHolder.more_info.setVisibility(View.GONE);
                } else if (itemModel.jumpType == 2) {
                    horizontalViewHolder.refreshLayout.setVisibility(View.GONE);
                    horizontalViewHolder.more_info.setVisibility(View.VISIBLE);
                } else {
                    horizontalViewHolder.refreshLayout.setVisibility(View.GONE);
                    horizontalViewHolder.more_info.setVisibility(View.GONE);
                }
            } else {
                horizontalViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
            }
            // With four cells btmLay is hidden and covers 5 to 8 are not rebound; eight cells show
            // it.
            if (itemModel.contentList.size() == 4) {
                horizontalViewHolder.btmLay.setVisibility(View.GONE);
            } else {
                horizontalViewHolder.btmLay.setVisibility(View.VISIBLE);
            }


            // Converts the 1-based order to 0-based, e.g. bookOrder 3 gives 2; the cover listener
            // reads this shared value.
            mBookOrder = itemModel.bookOrder - 1;
            // Index i fills cover and title i+1, so an eight-cell row fills slots 1 to 8.
            for (int i = 0; i < itemModel.contentList.size(); i++) {
                ListItemCellModel itemCellModel = itemModel.contentList.get(i);
                if (i == 0) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover1, horizontalViewHolder.title1);
                }
                if (i == 1) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover2, horizontalViewHolder.title2);
                }
                if (i == 2) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover3, horizontalViewHolder.title3);
                }
                if (i == 3) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover4, horizontalViewHolder.title4);
                }
                if (i == 4) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover5, horizontalViewHolder.title5);
                }
                if (i == 5) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover6, horizontalViewHolder.title6);
                }
                if (i == 6) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover7, horizontalViewHolder.title7);
                }
                if (i == 7) {
                    inflateCell(activity, itemCellModel, horizontalViewHolder.cover8, horizontalViewHolder.title8);
                }
            }

            // A new listener replaces the previous one on every bind. It routes to the full list,
            // then logs the tap to two analytics systems.
            horizontalViewHolder.more_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the model and book order this row was bound with; the other fields
                    // are read at click time.
                    RouterHelper.startAssistBookListActivityViaMore(listItemModel.subType, listItemModel.accordingToBookId, mUserPath, mChannelId, listItemModel.bookOrder - 1);
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_HIGH_ALL_CLICK");
                    BookStoreItemClickEvent.trackHighScoreAllClickEvent();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Without a callback, the click is only tracked. Otherwise the refresh request waits
            // until the animation on refreshImg has finished.
            horizontalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        new AnimationHelper(activity, horizontalViewHolder.refreshImg).setmCallback(new AnimationHelper.OnAnimCallback() {
                            @Override
                            public void onAnimEnd() {
                                // position is the index captured when this holder was bound, not
                                // read again at tap time.
                                mCallback.onRefresh(position, 4);
                                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_HIGH_SCORE_REFRESH_CLICK");
                                BookStoreItemClickEvent.trackHighScoreRefreshClickEvent();
                            }
                        });
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Returns "" when extraData is null or empty, and null when the map lacks "swapExp". A
     * non-String value also gives "", because the ClassCastException is caught and printed.
     */
    private String getSwapExp(ListItemModel listItemModel) {
        String arg = "";
        Map<String, Object> extraData = listItemModel.extraData;
        if (extraData != null && !extraData.isEmpty()) {
            try {
                arg = (String) extraData.get("swapExp");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arg;
    }

    /**
     * A null cellModel returns early, so this slot keeps whatever image and name an earlier bind
     * gave it.
     */
    private void inflateCell(Activity activity, ListItemCellModel cellModel, ImageView imageView, TextView textView) {
        if (cellModel == null) {
            return;
        }

        // Shows the vertical cover placeholder while loading and on failure, center-crops before
        // rounding the corners, and skips Glide's fade-in.
        Glide.with(activity).load(GlideUtils.coverOssImageUrl(cellModel.bookCoverUrl)).placeholder(R.mipmap.placeholder_book_cover_vertical).error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2)).dontAnimate().into(imageView);
        textView.setText(cellModel.bookName);

        // All covers share one listener, which finds its cell through the tag set on the next
        // line.
        imageView.setOnClickListener(mOnClickListener);
        imageView.setTag(R.id.tag_scheme, cellModel);
    }

    /**
     * Looks up the header, control, cover and title views once per inflated row so each bind can
     * reach them directly.
     */
    static class ListHighScoreViewHolder extends RecyclerView.ViewHolder {

        public TextView title_main;

        public TextView title_assistant;

        public TextView more_info;

        public ImageView refreshImg;

        public View refreshLayout;

        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public ImageView cover5;
        public ImageView cover6;
        public ImageView cover7;
        public ImageView cover8;

        public TextView title1;
        public TextView title2;
        public TextView title3;
        public TextView title4;
        public TextView title5;
        public TextView title6;
        public TextView title7;
        public TextView title8;

        public LinearLayout btmLay;


        public ListHighScoreViewHolder(View itemView) {
            super(itemView);

            btmLay = (LinearLayout) itemView.findViewById(R.id.btm_layouts);
            title_main = itemView.findViewById(R.id.tv_title_main);
            title_assistant = itemView.findViewById(R.id.tv_title_assistant);
            more_info = itemView.findViewById(R.id.tv_more_info);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);

            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            cover4 = itemView.findViewById(R.id.iv_cover4);
            cover5 = itemView.findViewById(R.id.iv_cover5);
            cover6 = itemView.findViewById(R.id.iv_cover6);
            cover7 = itemView.findViewById(R.id.iv_cover7);
            cover8 = itemView.findViewById(R.id.iv_cover8);


            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            title3 = itemView.findViewById(R.id.tv_title3);
            title4 = itemView.findViewById(R.id.tv_title4);
            title5 = itemView.findViewById(R.id.tv_title5);
            title6 = itemView.findViewById(R.id.tv_title6);
            title7 = itemView.findViewById(R.id.tv_title7);
            title8 = itemView.findViewById(R.id.tv_title8);
        }
    }

    /**
     * Acts only on the eight cover ids; any other view just gets click tracking. The book order,
     * swapExp and module title come from shared fields, so they describe the last bound row.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_cover1 || id == R.id.iv_cover2 || id == R.id.iv_cover3 || id == R.id.iv_cover4
                    || id == R.id.iv_cover5 || id == R.id.iv_cover6 || id == R.id.iv_cover7 || id == R.id.iv_cover8) {
                ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // For example, mUserPath "store" with mBookOrder 2 gives "store/pkBookList/2".
                String userPath = mUserPath + "/pkBookList/" + String.valueOf(mBookOrder);
                JSONObject jsonObject = null;
                // reportInfo is turned into JSON text for the route; without it an empty string is
                // passed.
                if (itemCellModel.reportInfo != null) {
                    jsonObject = new JSONObject(itemCellModel.reportInfo);
                }
                RouterHelper.navigationBreaderScheme(itemCellModel.scheme, userPath, jsonObject != null ? jsonObject.toString() : "");
                String swapExp = getSwapExp(ListHighScoreAdapterDelegate.this.itemModel);
                // Reports the tap under type code 28 together with the channel name and the shared
                // module title.
                mCallback.reportLog(itemCellModel, mBookOrder, swapExp, mChannelName, moduleTitle, 28);

                // bookId and channel name travel as attributes of the click event.
                HashMap<String,String> map=new HashMap<>();
                map.put("bookId", itemCellModel.bookId);
                map.put("channelName", mChannelName);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_STORE_HIGH_SCORE_BOOK_CLICK", map);
                BookStoreItemClickEvent.trackHighScoreBookClickEvent(28, itemCellModel.bookId,mChannelName,swapExp, itemCellModel.bookName);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
