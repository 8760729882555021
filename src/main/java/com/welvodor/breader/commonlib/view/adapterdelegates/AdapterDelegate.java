package com.welvodor.breader.commonlib.view.adapterdelegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One kind of row of a RecyclerView list: the host adapter asks each of its delegates whether it
 * handles the item at a position, and hands creation, binding and attach/detach of that row to the
 * delegate that does.
 *
 * @param <T> the data source of the whole list (e.g. List&lt;ListItemModel&gt;)
 */
public abstract class AdapterDelegate<T> {

    /** True when this delegate renders the item at position of items. */
    protected abstract boolean isForViewType(T items, int position);

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);

    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }
}
