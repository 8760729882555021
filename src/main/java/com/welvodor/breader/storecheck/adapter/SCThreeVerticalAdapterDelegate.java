/*
 * Binds rows whose type is 6 to a VerticalRecommendBookListViewHolder and adds click handling to
 * its first three book-info layouts. The holder shows the row's books through its own setData. The
 * bind loop then gives each non-null cell's layout the shared listener, plus the cell and the
 * row's channel-info id as tags. On click the listener navigates by the cell's scheme with the
 * unchanged user path and calls reportLog with the channel title. The Activity is held weakly, and
 * binding stops when it is gone.
 */
package com.welvodor.breader.storecheck.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.bookstore.view.adapter.viewholder.VerticalRecommendBookListViewHolder;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class SCThreeVerticalAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {

    private String mUserPath;
    private LayoutInflater mLayoutInflater;
    private WeakReference<Activity> mActivityRef;
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private String mChannelId;
    private int mChannelInfoId;
    private ChannelEntity channelEntity;

    /**
     * The whole channel is kept so the listener can read its title at click time; a null channel
     * gives an empty id and an empty title in reports.
     */
    public SCThreeVerticalAdapterDelegate(Activity context, String userPath, ChannelEntity channelInfo,
                                          BookstoreSubFragmentListAdapter.Callback callback){
        mActivityRef = new WeakReference<Activity>(context);
        mLayoutInflater = context.getLayoutInflater();
        this.mCallback = callback;
        mUserPath = userPath;
        channelEntity = channelInfo;
        mChannelId = channelInfo == null ? "" : channelInfo.getId();
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> listItemModels, int position) {
        // onBindViewHolder casts to VerticalRecommendBookListViewHolder, which is what
        // onCreateViewHolder builds for this type.
        return listItemModels.get(position).type == 6;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The holder class builds its own item view from the inflater and parent.
        return VerticalRecommendBookListViewHolder.newInstance(mLayoutInflater, parent);
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> listItemModels, int position,
                                    RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        Activity context = mActivityRef.get();
        ListItemModel listItemModel = listItemModels.get(position);
        // A cleared Activity or a null row returns before setData, so the holder keeps its
        // previous content and listeners.
        if (context == null || listItemModel == null) {
            return;
        }
        // Read once before the loop, so every layout tagged in this bind carries the same row id.
        mChannelInfoId = listItemModel.channelInfoId;
        VerticalRecommendBookListViewHolder holder = (VerticalRecommendBookListViewHolder) viewHolder;
        // setData gets the whole contentList, while the loop below only wires clicks for the first
        // three cells.
        holder.setData(context, listItemModel.contentList);
        for (int i = 0; i < 3 && i < listItemModel.contentList.size(); i++) {
            ListItemCellModel itemCellModel = listItemModel.contentList.get(i);
            // A null cell leaves that layout's previous listener and tags in place.
            if (itemCellModel == null) {
                continue;
            }
            if (i == 0) {
                holder.bookinfoLayout1.setOnClickListener(mOnClickListener);
                holder.bookinfoLayout1.setTag(R.id.tag_scheme, itemCellModel);
                holder.bookinfoLayout1.setTag(R.id.tag_click_scheme, mChannelInfoId);
            }
            if (i == 1) {
                holder.bookinfoLayout2.setOnClickListener(mOnClickListener);
                holder.bookinfoLayout2.setTag(R.id.tag_scheme, itemCellModel);
                holder.bookinfoLayout2.setTag(R.id.tag_click_scheme, mChannelInfoId);
            }
            if (i ==2) {
                holder.bookinfoLayout3.setOnClickListener(mOnClickListener);
                holder.bookinfoLayout3.setTag(R.id.tag_scheme, itemCellModel);
                holder.bookinfoLayout3.setTag(R.id.tag_click_scheme, mChannelInfoId);
            }
        }
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Only the three book-info layouts navigate and report, and mUserPath is passed as is,
            // with no order appended.
            if (i == R.id.bookinfo_layout1 || i == R.id.bookinfo_layout2 || i == R.id.bookinfo_layout3) {
                ListItemCellModel itemCellModel = (ListItemCellModel) v.getTag(R.id.tag_scheme);
                int channelInfoId = (int) v.getTag(R.id.tag_click_scheme);
                RouterHelper.navigationBreaderScheme(itemCellModel.scheme, mUserPath);
                // Empty strings fill the third and fifth arguments, and the last argument, 6,
                // equals the row type this delegate claims.
                mCallback.reportLog(itemCellModel, channelInfoId, "", channelEntity == null ? "" : channelEntity.getTitle(),
                        "", 6);
            }
            // Runs for every click that reaches this listener, whether or not the id matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
