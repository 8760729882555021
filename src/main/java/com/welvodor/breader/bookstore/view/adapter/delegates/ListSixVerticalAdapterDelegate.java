/*
 * Renders a bookstore list row of type 14 as a header (title, subtitle, a "more" link and an
 * optional refresh control) above six book-cover cells filled from the row's contentList.
 * onBindViewHolder fills the header, copies the zero-based book order and module title onto the
 * holder, and calls inflateCell once per slot. inflateCell loads the cover through Glide, sets the
 * texts, and attaches the shared mOnClickListener, storing the cell model under the tag_scheme
 * view tag. On a cell click that listener reads the model back, uses findHolder to get the row's
 * saved order and title, opens the cell's scheme and reports the click through the callback.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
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
import java.util.Map;

import org.json.JSONObject;

public class ListSixVerticalAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    /**
     * Held weakly so the delegate does not keep the activity reachable; binds return early once
     * get() yields null.
     */
    private WeakReference<Activity> mActivityRef;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives refresh requests from the refresh control and click reports from mOnClickListener.
     */
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * Prefix for routing; cell clicks extend it to "<userPath>/pkBookList/<order>".
     */
    private String mUserPath;
    /**
     * Resolved once in the constructor; "" when no channel was given.
     */
    private String mChannelId;
    /**
     * Zero-based order from the most recent bind of any row. It is shared by every row this
     * delegate binds, so the click listener uses it only when findHolder returns null.
     */
    private int mBookOrder;
    private ChannelEntity channelEntity;
    /**
     * Title from the most recent bind, shared like mBookOrder and used only as the same fallback.
     */
    private String moduleTitle;

    /**
     * The inflater is taken from the activity once and reused for every view holder this delegate
     * creates.
     */
    public ListSixVerticalAdapterDelegate(@NonNull Activity activity, String userPath,  ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mActivityRef = new WeakReference<>(activity);
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
        mUserPath = userPath;
        this.channelEntity = channelEntity;
        this.mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // Type 14 selects this delegate; the item at position must be non-null because its type
        // field is read directly.
        return items.get(position).type == 14;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ListSixVerticalViewHolder viewHolder = new ListSixVerticalViewHolder(mLayoutInflater.inflate(R.layout.list_booklist_six_vertical_layout, parent, false));
        return viewHolder;

    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ListSixVerticalViewHolder viewHolder = (ListSixVerticalViewHolder) holder;
        // Clears any animation still attached to the refresh icon when the row leaves the window.
        viewHolder.refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(final @NonNull List<ListItemModel> items, final int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        final ListItemModel itemModel = items.get(position);
        // When either is missing the bind is skipped and the recycled views keep their previous
        // contents.
        if (activity == null || itemModel == null) {
            return;
        }
        moduleTitle = itemModel.title;
        final ListSixVerticalViewHolder horizontalViewHolder = (ListSixVerticalViewHolder) viewHolder;
        // Empty text is set explicitly because holders are recycled; without it a previous row's
        // title would remain. TextUtils.isEmpty treats both null and "" as empty.
        if (!TextUtils.isEmpty(itemModel.title)) {
            horizontalViewHolder.title.setText(itemModel.title);
        } else {
            horizontalViewHolder.title.setText("");
        }
        if (!TextUtils.isEmpty(itemModel.subtitle)) {
            horizontalViewHolder.subTitle.setText(itemModel.subtitle);
        } else {
            horizontalViewHolder.subTitle.setText("");
        }
        // The model's order is one-based: bookOrder 3 becomes 2. It goes on the holder so the cell
        // listener can read this row's value rather than the last bound one.
        mBookOrder = itemModel.bookOrder - 1;
        horizontalViewHolder.bookOrder = mBookOrder;
        horizontalViewHolder.moduleTitle = moduleTitle;
        // At most six cells are bound and contentList must be non-null; slots past the list size
        // are cleared.
        for (int i = 0; i < 6; i++) {
            // With a contentList of 4 entries, slots 4 and 5 get null, and inflateCell clears
            // them.
            ListItemCellModel itemCellModel = i < itemModel.contentList.size() ? itemModel.contentList.get(i) : null;
            if (i == 0) {
                inflateCell(activity, itemCellModel, horizontalViewHolder.cover1, horizontalViewHolder.title1, horizontalViewHolder.subTitle1, horizontalViewHolder.tag1, horizontalViewHolder.rlView1);
            }
            if (i == 1) {
                inflateCell(activity, itemCellModel, horizontalViewHolder.cover2, horizontalViewHolder.title2, horizontalViewHolder.subTitle2, horizontalViewHolder.tag2, horizontalViewHolder.rlView2);
            }
            if (i == 2) {
                inflateCell(activity, itemCellModel, horizontalViewHolder.cover3, horizontalViewHolder.title3, horizontalViewHolder.subTitle3, horizontalViewHolder.tag3, horizontalViewHolder.rlView3);
            }
            if (i == 3) {
                inflateCell(activity, itemCellModel, horizontalViewHolder.cover4, horizontalViewHolder.title4, horizontalViewHolder.subTitle4, horizontalViewHolder.tag4, horizontalViewHolder.rlView4);
            }
            if (i == 4) {
                inflateCell(activity, itemCellModel, horizontalViewHolder.cover5, horizontalViewHolder.title5, horizontalViewHolder.subTitle5, horizontalViewHolder.tag5, horizontalViewHolder.rlView5);
            }
            if (i == 5) {
                inflateCell(activity, itemCellModel, horizontalViewHolder.cover6, horizontalViewHolder.title6, horizontalViewHolder.subTitle6, horizontalViewHolder.tag6, horizontalViewHolder.rlView6);
            }
        }
        // For subType 27 the "more" link shows only when hasMore is 1; for every other subtype it
        // is always shown.
        if (itemModel.subType == WEEK_CHOICE) {
            horizontalViewHolder.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            horizontalViewHolder.more.setVisibility(View.VISIBLE);
        }

        // The listener captures this bind's itemModel and takes the book order from it.
        horizontalViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The router receives the subtype, the source book id, the user path, the channel
                // id and the same zero-based order stored on the holder.
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath, mChannelId, itemModel.bookOrder - 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The refresh control is visible only when the model sets isChange.
        horizontalViewHolder.refreshLayout.setVisibility(itemModel.isChange ? View.VISIBLE : View.GONE);
        horizontalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a callback the click is only tracked. With one, onRefresh(position, 6)
                // runs from onAnimEnd, so the request is sent only after AnimationHelper reports
                // the end of its animation; position is the adapter position captured at this
                // bind.
                if (mCallback != null) {
                    AnimationHelper animationHelper = new AnimationHelper(activity, horizontalViewHolder.refreshImg);
                    animationHelper.setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            mCallback.onRefresh(position,6);
                        }
                    });
                }
                // Passes the click to the Sensors auto-track helper after the handling above.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Binds one cell slot; a null cell clears the slot. Clicks go to the shared
     * listener, which reads the model back from the tag.
     */
    private void inflateCell(Activity activity, ListItemCellModel itemCellModel, ImageView imageView, TextView title, TextView subTitle, TextView tag, View bRl) {
        if (itemCellModel == null) {
            // Cancels any pending Glide load so a late result cannot fill a slot that is now
            // empty.
            Glide.with(activity).clear(imageView);
            imageView.setImageDrawable(null);
            title.setText("");
            subTitle.setText("");
            tag.setVisibility(View.GONE);
            bRl.setOnClickListener(null);
            // Dropping the model together with the listener means a cleared slot keeps no stale
            // model.
            bRl.setTag(R.id.tag_scheme, null);
            return;
        }
        // The cover URL goes through GlideUtils.coverOssImageUrl. The placeholder is shown while
        // loading and on error, and the image is center-cropped before rounding with radius
        // argument 2. dontAnimate skips the crossfade, so a recycled cell shows no transition.
        Glide.with(activity)
                .load(GlideUtils.coverOssImageUrl(itemCellModel.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 2))
                .dontAnimate()
                .into(imageView);
        title.setText(itemCellModel.bookName);
        subTitle.setText(itemCellModel.author);
        // The tag is visible only for a non-empty popularity; its text is set in both cases.
        tag.setVisibility(TextUtils.isEmpty(itemCellModel.popularity) ? View.GONE : View.VISIBLE);
        tag.setText(itemCellModel.popularity);
        bRl.setOnClickListener(mOnClickListener);
        // The listener reads the model from this tag on click, so both are set together here and
        // cleared together above.
        bRl.setTag(R.id.tag_scheme, itemCellModel);
    }

    /**
     * Caches the header views and the six sets of cell views, looked up once per inflated row.
     * bookOrder and moduleTitle are copied in at bind time so a click can use its own row's
     * values.
     */
    static class ListSixVerticalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView refreshImg;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public ImageView cover5;
        public ImageView cover6;
        public RelativeLayout rlView1;
        public RelativeLayout rlView2;
        public RelativeLayout rlView3;
        public RelativeLayout rlView4;
        public RelativeLayout rlView5;
        public RelativeLayout rlView6;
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
        public TextView tag1;
        public TextView tag2;
        public TextView tag3;
        public TextView tag4;
        public TextView tag5;
        public TextView tag6;
        public View more;
        public View refreshLayout;
        public int bookOrder;
        public String moduleTitle;

        public ListSixVerticalViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            subTitle = (TextView) itemView.findViewById(R.id.tv_title_assistant);
            refreshImg = (ImageView) itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            cover1 = (ImageView) itemView.findViewById(R.id.iv_cover1);
            cover2 = (ImageView) itemView.findViewById(R.id.iv_cover2);
            cover3 = (ImageView) itemView.findViewById(R.id.iv_cover3);
            cover4 = (ImageView) itemView.findViewById(R.id.iv_cover4);
            cover5 = (ImageView) itemView.findViewById(R.id.iv_cover5);
            cover6 = (ImageView) itemView.findViewById(R.id.iv_cover6);
            rlView1 = (RelativeLayout) itemView.findViewById(R.id.rl_cover1);
            rlView2 = (RelativeLayout) itemView.findViewById(R.id.rl_cover2);
            rlView3 = (RelativeLayout) itemView.findViewById(R.id.rl_cover3);
            rlView4 = (RelativeLayout) itemView.findViewById(R.id.rl_cover4);
            rlView5 = (RelativeLayout) itemView.findViewById(R.id.rl_cover5);
            rlView6 = (RelativeLayout) itemView.findViewById(R.id.rl_cover6);
            title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            title2 = (TextView) itemView.findViewById(R.id.tv_title2);
            title3 = (TextView) itemView.findViewById(R.id.tv_title3);
            title4 = (TextView) itemView.findViewById(R.id.tv_title4);
            title5 = (TextView) itemView.findViewById(R.id.tv_title5);
            title6 = (TextView) itemView.findViewById(R.id.tv_title6);
            subTitle1 = (TextView) itemView.findViewById(R.id.tv_sub_title1);
            subTitle2 = (TextView) itemView.findViewById(R.id.tv_sub_title2);
            subTitle3 = (TextView) itemView.findViewById(R.id.tv_sub_title3);
            subTitle4 = (TextView) itemView.findViewById(R.id.tv_sub_title4);
            subTitle5 = (TextView) itemView.findViewById(R.id.tv_sub_title5);
            subTitle6 = (TextView) itemView.findViewById(R.id.tv_sub_title6);
            tag1 = (TextView) itemView.findViewById(R.id.tv_tag1);
            tag2 = (TextView) itemView.findViewById(R.id.tv_tag2);
            tag3 = (TextView) itemView.findViewById(R.id.tv_tag3);
            tag4 = (TextView) itemView.findViewById(R.id.tv_tag4);
            tag5 = (TextView) itemView.findViewById(R.id.tv_tag5);
            tag6 = (TextView) itemView.findViewById(R.id.tv_tag6);
            more = itemView.findViewById(R.id.more_layout);
        }
    }

    /**
     * A single listener is shared by every cell container of every row. Only the six rl_cover ids
     * open a book; any other view that gets this listener is only tracked.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_cover1 || id == R.id.rl_cover2 || id == R.id.rl_cover3 || id == R.id.rl_cover4 || id == R.id.rl_cover5 || id == R.id.rl_cover6) {
                // Non-null here, because inflateCell sets the tag whenever it attaches this
                // listener and removes it whenever it removes the listener.
                ListItemCellModel bookListItemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // Per-row values come from the holder. The shared fields from the latest bind are
                // used only when the view is not inside a RecyclerView or belongs to another kind
                // of holder.
                ListSixVerticalViewHolder holder = findHolder(v);
                int bookOrder = holder != null ? holder.bookOrder : mBookOrder;
                String title = holder != null ? holder.moduleTitle : moduleTitle;
                // E.g. userPath "store" with book order 2 gives "store/pkBookList/2".
                String fullUserPath = mUserPath + "/pkBookList/" + String.valueOf(bookOrder);
                Map<String, Object> reportInfo = bookListItemCellModel.reportInfo;
                // reportInfo is serialized to a JSON object string, or "" when the cell has none.
                String log = reportInfo != null ? new JSONObject(reportInfo).toString() : "";
                RouterHelper.navigationBreaderScheme(bookListItemCellModel.scheme, fullUserPath, log);

                // Reports the click with module type 14, the channel title ("" without a channel)
                // and the row's module title.
                mCallback.reportNewPkLog(bookListItemCellModel,
                        bookOrder,
                        channelEntity == null ? "" : channelEntity.getTitle(),
                        title,
                        14);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Climbs from the clicked view until the next parent is a RecyclerView; child is then the
     * row's item view. Returns null if no RecyclerView is found before the parents stop being
     * views, or if the row's holder is of another type.
     */
    private static ListSixVerticalViewHolder findHolder(View v) {
        View child = v;
        ViewParent parent = v.getParent();
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        if (!(parent instanceof RecyclerView)) {
            return null;
        }
        RecyclerView.ViewHolder holder = ((RecyclerView) parent).getChildViewHolder(child);
        return holder instanceof ListSixVerticalViewHolder ? (ListSixVerticalViewHolder) holder : null;
    }

    /**
     * subType for which the "more" link depends on the model's hasMore flag.
     */
    private static final int WEEK_CHOICE = 27;
}
