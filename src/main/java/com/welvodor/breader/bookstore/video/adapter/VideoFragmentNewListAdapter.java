package com.welvodor.breader.bookstore.video.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The drama theatre's list: watch history, modules, the ranking and all dramas, each row drawn by
 * the delegate of its bean (NewHomeVideo*Adapter); a module's "change batch" goes to the Callback.
 */
public class VideoFragmentNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Callback {
        void onRefresh(int position);
    }

    private final AdapterDelegatesManager<List<Object>> delegates = new AdapterDelegatesManager<>();
    private final List<Object> items = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public VideoFragmentNewListAdapter(Activity activity, String userPath, String channelName, Callback callback) {
        // The row delegates are declared over different list types (List<Any>, List<*>,
        // MutableList<out Any>); all of them are handed this one list of beans.
        delegates.addDelegate((AdapterDelegate) new NewHomeVideoHistoryItemAdapter(activity, userPath, channelName));
        delegates.addDelegate((AdapterDelegate) new NewHomeVideoModuleListAdapter(activity, userPath, channelName, callback));
        delegates.addDelegate((AdapterDelegate) new NewHomeVideoRankAdapter(activity, userPath, channelName));
        delegates.addDelegate((AdapterDelegate) new NewHomeVideoListAdapter(activity, userPath, channelName));
    }

    public void setData(List<?> rows) {
        items.clear();
        if (rows != null) {
            items.addAll(rows);
        }
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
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
        delegates.onBindViewHolder(items, position, holder, new ArrayList<>());
    }
}
