/*
 * Renders bookstore list rows of type 20 as a titled card that holds a two-column grid of books,
 * with optional "more" and "change" controls. onCreateViewHolder inflates the card and sets up its
 * grid. onBindViewHolder sets the title, installs a new TopListItemAdapter over the row's
 * contentList, and wires the more and change clicks. Every book cell uses one shared click
 * listener, which reads the book from the cell's tag and the row from the grid's adapter, then
 * opens the book's scheme and reports a log through the callback. The Activity is held only
 * weakly, and both bind methods return without changes once it has been collected.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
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
import com.welvodor.breader.commonlib.view.widget.RecyclerViewItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ListTenPicAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {
    /**
     * A weak reference lets the delegate avoid keeping the Activity alive. get() can return null
     * after collection, so every bind checks it first.
     */
    private WeakReference<Activity> mActivityRef;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    /**
     * Taken once from the Activity and reused to inflate both the card layout and the cell layout.
     */
    private LayoutInflater mLayoutInflater;
    private String mUserPath;
    /**
     * Holds bookOrder minus one for whichever row bound last. The click handlers recompute this
     * offset from their own row model rather than reading this field.
     */
    private int mBookOrder;
    /**
     * Also reflects the last bound row. Each cell copies it into a view tag at the moment that
     * cell binds, which can be later than its own row's bind.
     */
    private int mChannelInfoId;
    private String mChannelId;
    private String moduleTitle;
    private ChannelEntity channelEntity;

    private static final int WEEK_CHOICE = 27;

    public ListTenPicAdapterDelegate(Activity activity, String userPath, ChannelEntity channelEntity
            , BookstoreSubFragmentListAdapter.Callback callback) {
        super();
        this.mActivityRef = new WeakReference<>(activity);
        this.mLayoutInflater = activity.getLayoutInflater();
        this.mCallback = callback;
        this.mUserPath = userPath;
        this.channelEntity = channelEntity;
        // A null channel entity gives an empty channel id, and it also makes the reported channel
        // title empty at click time.
        this.mChannelId = channelEntity == null ? "" : channelEntity.getId();
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // The value 20 tested here is the same type value passed as the last argument of
        // reportNewPkLog when a cell is clicked.
        return items.get(position).type == 20;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ListSixVerticalViewHolder viewHolder = new ListSixVerticalViewHolder(mLayoutInflater.inflate(R.layout.list_booklist_eight_layout, parent, false));
        // Two spans, so the row's books fill the grid two per line.
        viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        // The decoration gets 12dp twice and a span count of 2, which matches the two-column grid.
        viewHolder.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(Tools.dipToPixel(12), Tools.dipToPixel(12), 2));
        return viewHolder;
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ListSixVerticalViewHolder viewHolder = (ListSixVerticalViewHolder) holder;
        // Stops any animation left on the refresh icon, the view handed to AnimationHelper on a
        // change click, once the card leaves the window.
        viewHolder.refreshImg.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(final List<ListItemModel> items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final Activity activity = mActivityRef.get();
        final ListItemModel itemModel = items.get(position);
        // Returning early leaves the recycled holder showing its previous title, grid and
        // listeners.
        if (activity == null || itemModel == null)
            return;
        // These fields belong to the delegate, not the row, so they hold the values of the row
        // bound most recently.
        moduleTitle = itemModel.title;
        final ListSixVerticalViewHolder horizontalViewHolder = (ListSixVerticalViewHolder) holder;
        horizontalViewHolder.title.setText(itemModel.title);
        // A new adapter per bind makes the grid show exactly this row's contentList, with its size
        // as the item count.
        horizontalViewHolder.recyclerView.setAdapter(new TopListItemAdapter(itemModel));
        // For example, a bookOrder of 3 stores 2 here, the same offset the more and cell clicks
        // derive from their own model.
        mBookOrder = itemModel.bookOrder - 1;
        mChannelInfoId = itemModel.channelInfoId;
        // For subtype 27 the more control appears only when hasMore is 1. Every other subtype
        // always shows it.
        if (itemModel.subType == WEEK_CHOICE) {
            horizontalViewHolder.more.setVisibility(itemModel.hasMore == 1 ? View.VISIBLE : View.GONE);
        } else {
            horizontalViewHolder.more.setVisibility(View.VISIBLE);
        }

        horizontalViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the itemModel captured at bind time, so the click targets this card's row
                // even after other rows overwrite the shared fields.
                RouterHelper.startAssistBookListActivityViaMore(itemModel.subType, itemModel.accordingToBookId, mUserPath, mChannelId, itemModel.bookOrder - 1);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_MORE_CLICK", "title", itemModel.title);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The change control is shown only for rows whose isChange flag is true.
        horizontalViewHolder.refreshLayout.setVisibility(itemModel.isChange?View.VISIBLE:View.GONE);
        horizontalViewHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // onRefresh runs only after the icon animation ends. With no callback there is
                    // no animation and no refresh, but the click is still tracked below.
                    new AnimationHelper(activity, horizontalViewHolder.refreshImg).setmCallback(new AnimationHelper.OnAnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            // Passes the position captured when this card was bound, with a second
                            // argument of 10.
                            mCallback.onRefresh(position, 10);
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKSTORE_PKLIST_CHANGE_CLICK", "title", itemModel.title);

                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Holds one book cell. Only the cover, title, author and popularity tag views are looked up
     * from the cell layout.
     */
    private static class TopListItemViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView subTitle;
        TextView tag;
        TextView num;
        TextView numFloat;

        public TopListItemViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover1);
            title = itemView.findViewById(R.id.tv_title1);
            subTitle = itemView.findViewById(R.id.tv_sub_title1);
            tag = itemView.findViewById(R.id.tv_tag1);
        }
    }

    /**
     * Adapter for the inner grid of one card. The shared cell listener later reads its model to
     * learn which row a clicked cell belongs to.
     */
    private class TopListItemAdapter extends RecyclerView.Adapter<TopListItemViewHolder> {
        ListItemModel model;

        public TopListItemAdapter(ListItemModel model) {
            this.model = model;
        }

        @Override
        public TopListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopListItemViewHolder(mLayoutInflater.inflate(R.layout.booklist_eight_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(TopListItemViewHolder holder, final int position) {
            final Activity activity = mActivityRef.get();
            if (activity == null)
                return;
            // A null entry returns early, so the recycled cell keeps showing whatever book it held
            // before.
            ListItemCellModel info = model.contentList.get(position);
            if (info == null)
                return;
            // The cover URL passes through GlideUtils first, and the same vertical placeholder is
            // used both while loading and on error.
            Glide.with(activity).load(GlideUtils.coverOssImageUrl(info.bookCoverUrl)).placeholder(R.mipmap.placeholder_book_cover_vertical).error(R.mipmap.placeholder_book_cover_vertical).into(holder.cover);
            holder.title.setText(info.bookName);
            holder.subTitle.setText(info.author);
            // TextUtils.isEmpty treats null as empty, so a missing popularity hides the tag.
            holder.tag.setVisibility(TextUtils.isEmpty(info.popularity) ? View.GONE : View.VISIBLE);
            holder.tag.setText(info.popularity);
            // These two tags carry the book and the channel info id to the shared listener, which
            // cannot reach the adapter's position.
            holder.itemView.setTag(R.id.tag_scheme, info);
            holder.itemView.setTag(R.id.tag_click_scheme, mChannelInfoId);
            holder.itemView.setOnClickListener(mOnClickListener);
        }


        @Override
        public int getItemCount() {
            // A null model yields no cells. A non-null model is expected to have a non-null
            // contentList.
            return model == null ? 0 : model.contentList.size();
        }
    }

    static class ListSixVerticalViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public ImageView cover4;
        public ImageView cover5;
        public ImageView cover6;
        public TextView title;
        public ImageView refreshImg;
        public View refreshLayout;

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

        public ListSixVerticalViewHolder(View itemView) {
            super(itemView);
            // The inner grid whose layout manager and spacing onCreateViewHolder sets once per
            // holder.
            recyclerView = itemView.findViewById(R.id.top_list_recycler_view);
            title = itemView.findViewById(R.id.tv_title);
            refreshImg = itemView.findViewById(R.id.iv_refresh);
            refreshLayout = itemView.findViewById(R.id.refresh_layout);
            cover1 = itemView.findViewById(R.id.iv_cover1);
            cover2 = itemView.findViewById(R.id.iv_cover2);
            cover3 = itemView.findViewById(R.id.iv_cover3);
            cover4 = itemView.findViewById(R.id.iv_cover4);
            cover5 = itemView.findViewById(R.id.iv_cover5);
            cover6 = itemView.findViewById(R.id.iv_cover6);

            rlView1 = itemView.findViewById(R.id.rl_cover1);
            rlView2 = itemView.findViewById(R.id.rl_cover2);
            rlView3 = itemView.findViewById(R.id.rl_cover3);
            rlView4 = itemView.findViewById(R.id.rl_cover4);
            rlView5 = itemView.findViewById(R.id.rl_cover5);
            rlView6 = itemView.findViewById(R.id.rl_cover6);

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

            tag1 = itemView.findViewById(R.id.tv_tag1);
            tag2 = itemView.findViewById(R.id.tv_tag2);
            tag3 = itemView.findViewById(R.id.tv_tag3);
            tag4 = itemView.findViewById(R.id.tv_tag4);
            tag5 = itemView.findViewById(R.id.tv_tag5);
            tag6 = itemView.findViewById(R.id.tv_tag6);

            // The control whose visibility and click target onBindViewHolder sets on every bind.
            more = itemView.findViewById(R.id.more_layout);
        }
    }


    /**
     * One listener instance shared by every cell of every card. It acts only on clicks from views
     * with the top_list_item_layout id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.top_list_item_layout) {
                ListItemCellModel info = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                // Finds the row through the cell's parent grid and its adapter instead of the
                // delegate's fields, so the values come from the clicked card even when other rows
                // bound later.
                ListItemModel rowModel = ((TopListItemAdapter) ((RecyclerView) v.getParent()).getAdapter()).model;
                int rowBookOrder = rowModel.bookOrder - 1;
                // For example, a user path of "store" with a bookOrder of 3 builds
                // "store/pkBookList/2".
                String userPath = mUserPath + "/" + "pkBookList" + "/" + rowBookOrder;
                Map<String, Object> schemeReportInfo = info.reportInfo;
                // The report map is serialized to a JSON string, and a missing map becomes an
                // empty string.
                String schemeReportJsonStr = (schemeReportInfo == null ? "" : new JSONObject(schemeReportInfo).toString());
                RouterHelper.navigationBreaderScheme(info.scheme, userPath, schemeReportJsonStr);
                // Reports the book with its row offset, the channel title (empty without a
                // channel), the row title and the type value 20.
                mCallback.reportNewPkLog(info, rowBookOrder, channelEntity != null ? channelEntity.getTitle() : "", rowModel.title, 20);
            }
            // Tracking runs for every click that reaches this listener, whatever the view id.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
