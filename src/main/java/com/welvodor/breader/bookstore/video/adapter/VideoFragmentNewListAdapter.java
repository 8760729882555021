package com.welvodor.breader.bookstore.video.adapter;

import android.app.Activity;

import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.adapterdelegates.ListDelegationAdapter;

import java.util.List;

/**
 * The drama theatre's list: watch history, modules, the ranking and all dramas, each row drawn by
 * the delegate of its bean (NewHomeVideo*Adapter); a module's "change batch" goes to the Callback.
 */
public class VideoFragmentNewListAdapter extends ListDelegationAdapter<Object> {

    public interface Callback {
        void onRefresh(int position);
    }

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
}
