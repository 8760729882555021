package com.welvodor.breader.bookstore.view.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A list row held with its view binding.
 */
public class BindingHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {
    public final B binding;

    public BindingHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
