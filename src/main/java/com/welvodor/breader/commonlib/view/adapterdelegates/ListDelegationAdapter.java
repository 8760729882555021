package com.welvodor.breader.commonlib.view.adapterdelegates;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over one list of items, each row drawn by the delegate that claims it.
 */
public class ListDelegationAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final AdapterDelegatesManager<List<T>> delegates;
    protected final List<T> items;

    public ListDelegationAdapter() {
        this(new AdapterDelegatesManager<>(), new ArrayList<>());
    }

    public ListDelegationAdapter(AdapterDelegatesManager<List<T>> delegates, List<T> items) {
        this.delegates = delegates;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        delegates.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.onViewDetachedFromWindow(holder);
    }
}
