package com.welvodor.breader.bookview.view.endview.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.bookview.view.endview.adapter.delegates.BookEndHorizonitalAdapterDelegate;
import com.welvodor.breader.bookview.view.endview.adapter.delegates.BookEndVerticalAdapterDelegate;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists of the book-end page: a row of covers (type 6) or a column of books (type 7), each
 * drawn by its delegate.
 */
public class BookEndListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** "Another batch" of the list at position. */
    public interface Callback {
        void onRefresh(int position);
    }

    private final AdapterDelegatesManager<List<BookEndItemModel>> delegates = new AdapterDelegatesManager<>();
    private final List<BookEndItemModel> items = new ArrayList<>();

    public BookEndListAdapter(Activity activity, String userPath, Callback callback) {
        delegates.addDelegate(new BookEndHorizonitalAdapterDelegate(activity, userPath, callback));
        delegates.addDelegate(new BookEndVerticalAdapterDelegate(activity, userPath, callback));
    }

    public void setItems(List<BookEndItemModel> list) {
        items.clear();
        if (list != null) {
            for (BookEndItemModel item : list) {
                // only the lists a delegate can draw
                if (item != null && (item.type == 6 || item.type == 7) && item.contentList != null) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<BookEndItemModel> getItems() {
        return items;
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
        delegates.onBindViewHolder(items, position, holder, new ArrayList<>());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
