/*
 * Renders a HomeVideoListBean as one row that holds a nested three-column grid of videos.
 * onCreateViewHolder inflates the row and sets up the grid layout and spacing once per holder.
 * onBindViewHolder only installs a new VideoItemAdapter built from the bean's list, the activity
 * and the user path.
 */
package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrevia.common.utils.Tools
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.commonlib.model.HomeVideoListBean
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate
import com.welvodor.breader.commonlib.view.widget.GridSpacingItemDecoration
import java.lang.ref.WeakReference

/**
 * 短剧 - small短剧
 */
class NewHomeVideoListAdapter(activity: Activity?, private val mUserPath: String?, private val mChannelName: String?) : AdapterDelegate<List<Any>>() {

    /**
     * Weak so the adapter does not keep the activity alive; binds are skipped after it is gone.
     */
    private val mActivityRef: WeakReference<Activity> = WeakReference(activity)
    private val mLayoutInflater: LayoutInflater?

    init {
        mLayoutInflater = mActivityRef.get()?.layoutInflater

    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is HomeVideoListBean
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mLayoutInflater!!.inflate(R.layout.item_home_new_video_list_layout, parent, false)
        val viewHolder = TopListItemViewHolder(view)
        // Layout and decoration are set at creation rather than at bind because addItemDecoration
        // stacks, so adding it on each rebind of a recycled holder would widen the spacing every
        // time.
        viewHolder.recyclerView.layoutManager = GridLayoutManager(parent.getContext(), 3)
        // Three columns with a spacing of 12 converted by Tools.dipToPixel.
        viewHolder.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, Tools.dipToPixel(12f), false))

        return viewHolder
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val activity = mActivityRef.get() ?: return
        val viewHolder = holder as TopListItemViewHolder
        // This cast relies on isForViewType having matched HomeVideoListBean at this same
        // position.
        val videoList = (items[position] as HomeVideoListBean).list
        // A fresh adapter on each bind replaces the one left by the item this recycled holder
        // showed before.
        viewHolder.recyclerView.adapter = VideoItemAdapter(activity, videoList, mUserPath)
    }

    private class TopListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)!!
    }
}
