/*
 * Shows a row of two buttons that pass taps to the list callback's selectionMan and
 * selectionWoman, the same for every position.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.BookstoreSubFragmentListAdapter;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 分部男女频切换
 */
public class ListSexAdapterDelegate extends AdapterDelegate<List<ListItemModel>> {


    /**
     * May be null. Taps are then only tracked.
     */
    private BookstoreSubFragmentListAdapter.Callback mCallback;
    private LayoutInflater mLayoutInflater;

    public ListSexAdapterDelegate(Activity activity, BookstoreSubFragmentListAdapter.Callback callback) {
        mLayoutInflater = activity.getLayoutInflater();
        mCallback = callback;
    }

    @Override
    protected boolean isForViewType(List<ListItemModel> items, int position) {
        // True only for rows whose type is 100.
        if (items.get(position).type == 100) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return  new SexViewHolder(mLayoutInflater.inflate(R.layout.sex_selection_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<ListItemModel> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SexViewHolder sexHolder = (SexViewHolder) holder;
        // Each bind replaces the previous listeners, so recycled holders do not pile them up. The
        // item at this position is not read.
        sexHolder.tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.selectionMan();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        sexHolder.tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.selectionWoman();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Looks up the two buttons once, when the holder is created.
     */
    static class SexViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_man;
        public TextView tv_woman;
        public SexViewHolder (View itemView) {
            super(itemView);
            tv_man = itemView.findViewById(R.id.tv_man);
            tv_woman = itemView.findViewById(R.id.tv_woman);
        }
    }
}
