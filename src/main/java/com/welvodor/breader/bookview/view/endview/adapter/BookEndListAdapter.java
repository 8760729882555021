package com.welvodor.breader.bookview.view.endview.adapter;

import android.app.Activity;

import com.welvodor.breader.bookview.model.BookEndItemModel;
import com.welvodor.breader.bookview.view.endview.adapter.delegates.BookEndHorizonitalAdapterDelegate;
import com.welvodor.breader.bookview.view.endview.adapter.delegates.BookEndVerticalAdapterDelegate;
import com.welvodor.breader.commonlib.view.adapterdelegates.ListDelegationAdapter;

import java.util.List;

/**
 * The lists of the book-end page: a row of covers (type 6) or a column of books (type 7), each
 * drawn by its delegate.
 */
public class BookEndListAdapter extends ListDelegationAdapter<BookEndItemModel> {

    /** "Another batch" of the list at position. */
    public interface Callback {
        void onRefresh(int position);
    }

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
}
