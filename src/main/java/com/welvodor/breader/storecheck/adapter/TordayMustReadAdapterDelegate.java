/*
 * Renders a type-12 row as a titled ranking block whose holder contains a nested vertical
 * RecyclerView. Each bind hands that list a new TopListItemAdapter over the row's cells, and the
 * adapter numbers the cells from 1 and shows each name and popularity. One listener field serves
 * both the "more" area, which opens the rank list for the channel's classify id, and each ranked
 * item, which navigates by its scheme and reports the click. moduleTitle and mChannelInfoId are
 * written on every bind and read later by the inner adapter and the listener, so they hold the
 * values of the row bound last.
 */
package com.welvodor.breader.storecheck.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.storecheck.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class TordayMustReadAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private LayoutInflater mLayoutInflater;
    private WeakReference<Activity> mActivityRef;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private String mUserPath;
    private ChannelEntity mChannelEntity;
    private String moduleTitle;
    private int mChannelInfoId;

    /**
     * channelEntity may be null; the listener checks it before reading classifyId or the title.
     */
    public TordayMustReadAdapterDelegate(Activity context, String userPath, ChannelEntity channelEntity, BookstoreSubFragmentListAdapter.Callback callback) {
        mLayoutInflater = context.getLayoutInflater();
        mActivityRef = new WeakReference<>(context);
        mUserPath = userPath;
        mChannelEntity = channelEntity;
        mCallback = callback;
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> listItemModels, int position) {
        // Claims only rows whose type is 12.
        return listItemModels.get(position).type == 12;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TopListViewHolder topListViewHolder =  new TopListViewHolder(mLayoutInflater.inflate(R.layout.sc_list_top_layout, parent, false));
        // The layout manager is set once per holder here, so rebinding only swaps the adapter.
        topListViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(),RecyclerView.VERTICAL,false));
        return topListViewHolder;
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> listItemModels, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Activity context = mActivityRef.get();
        if (context == null) {
            return;
        }
        ListItemModel listItemModel = listItemModels.get(position);
        // A null row or an empty cell list returns before touching the holder, so it keeps what it
        // last showed.
        if (listItemModel == null || listItemModel.contentList.isEmpty()) {
            return;
        }
        // Stored as fields because the inner adapter and the click listener read them after
        // binding; with two such rows bound, both read the values of the one bound last.
        moduleTitle = listItemModel.title;
        mChannelInfoId = listItemModel.channelInfoId;
        TopListViewHolder topListViewHolder = (TopListViewHolder) holder;
        topListViewHolder.title.setText(listItemModel.title);
        topListViewHolder.more.setOnClickListener(mOnClickListener);
        // A new adapter per bind replaces the previous one together with its cell list.
        topListViewHolder.recyclerView.setAdapter(new TopListItemAdapter(listItemModel));
    }

    private static class TopListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        View more;
        TextView title;
        TextView subtitle;
        TextView updateDesc;
        TextView tvMoreInfo;

        TopListViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.top_list_recycler_view);
            more = itemView.findViewById(R.id.more_layout);
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_subtitle);
            updateDesc = itemView.findViewById(R.id.tv_update_desc);
            tvMoreInfo = itemView.findViewById(R.id.tv_moreinfo);
        }
    }

    /**
     * An inner class, so it can use the outer inflater, Activity reference, channel-info id and
     * listener; each instance holds one row's model.
     */
    private class TopListItemAdapter extends RecyclerView.Adapter<TopListItemViewHolder> {

        ListItemModel model;

        public TopListItemAdapter(ListItemModel model) {
            this.model = model;
        }

        @Override
        public TopListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopListItemViewHolder(
                    mLayoutInflater.inflate(R.layout.sc_list_item_layout,parent, false));
        }

        @Override
        public void onBindViewHolder(TopListItemViewHolder holder, int position) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                return;
            }
            // position indexes contentList directly, which stays in range because getItemCount
            // returns that list's size.
            ListItemCellModel cellModel = model.contentList.get(position);
            if (cellModel == null) {
                return;
            }
            // Ranks are one-based: position 0 shows "1", position 4 shows "5".
            holder.num.setText(String.valueOf(position + 1));
            holder.title.setText(cellModel.bookName);
            // Popularity is set only when hot is non-empty, and it is parsed as HTML so markup in
            // it is rendered.
            if (!TextUtils.isEmpty(cellModel.hot)) {
                holder.popularity.setText(Html.fromHtml(cellModel.hot));
            }
            // The listener handles this view only if the inflated item root has the id
            // top_list_item_layout; the tags give it the cell and the channel-info id.
            holder.itemView.setTag(R.id.tag_scheme, cellModel);
            holder.itemView.setTag(R.id.tag_click_scheme, mChannelInfoId);
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        @Override
        public int getItemCount() {
            // A null model gives zero items, so onBindViewHolder is never called for it.
            return model == null ? 0 : model.contentList.size();
        }
    }

    private static class TopListItemViewHolder extends RecyclerView.ViewHolder {
        TextView num;
        TextView title;
        TextView popularity;

        public TopListItemViewHolder(View view) {
            super(view);
            num = view.findViewById(R.id.tv_num);
            title = view.findViewById(R.id.tv_title);
            popularity = view.findViewById(R.id.tv_popularity);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.more_layout || i==R.id.tv_moreinfo) {
                // With no channel the rank list opens with an empty classify id; null is passed as
                // the third argument.
                String topType = mChannelEntity != null ? mChannelEntity.classifyId : "";
                RouterHelper.startRankListActivity(mUserPath, topType, null);
            } else if (i == R.id.top_list_item_layout) {
                ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                int channelInfoId = (int) v.getTag(R.id.tag_click_scheme);
                RouterHelper.navigationBreaderScheme(itemCellModel.scheme, mUserPath);
                // moduleTitle is the title of the row bound last, and the final argument, 12,
                // equals this delegate's row type.
                mCallback.reportLog(itemCellModel, channelInfoId, "", mChannelEntity != null ? mChannelEntity.getTitle() : "", moduleTitle, 12);
            }
            // Runs for every click that reaches this listener, including the "more" area.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
