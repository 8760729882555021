/*
 * Renders each HotRankBean in a delegating list as a card with two horizontal lists, one of ranked
 * videos and one of classification tags, plus a link that opens the full ranking screen.
 * isForViewType claims an item by its runtime type, and onCreateViewHolder inflates the card and
 * gives both inner lists a horizontal layout manager. onBindViewHolder then attaches new child
 * adapters whose click listeners start screens and send tracking events. The host activity is held
 * only weakly and is looked up again on every bind and click.
 */
package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.bookstore.video.view.VideoClassifyActivity
import com.welvodor.breader.bookstore.video.view.VideoRankListActivity
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent
import com.welvodor.breader.commonlib.model.HotRankBean
import com.welvodor.breader.commonlib.router.RouterHelper
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.Serializable
import java.lang.ref.WeakReference

class NewHomeVideoRankAdapter(activity: Activity?, private val mUserPath: String?, private val mChannelName: String?) : AdapterDelegate<List<*>>() {
    /**
     * A weak reference lets the host activity be collected while this delegate still exists, so
     * each later use calls get() and may receive null.
     */
    private val mActivityRef: WeakReference<Activity?> = WeakReference(activity)
    /**
     * The inflater is resolved once, at construction. If the activity is already null here, the !!
     * in onCreateViewHolder throws.
     */
    private val mLayoutInflater: LayoutInflater? = mActivityRef.get()?.getLayoutInflater()

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // The position must be a valid index into items, or this throws.
        return items[position] is HotRankBean
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mLayoutInflater!!.inflate(R.layout.item_home_video_rank_layout, parent, false)
        val holder = TopListItemViewHolder(view)
        // Layout managers are set once per holder here rather than in bind, because recycled
        // holders keep theirs.
        holder.rankingRecyclerView.setLayoutManager(LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false))
        holder.classifyRecyclerView.setLayoutManager(LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false))
        return holder
    }

    override fun onBindViewHolder(items: List<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {
        // Once the activity has been collected, binding stops and the recycled views keep whatever
        // adapters and listeners they had before.
        if (mActivityRef.get() == null) {
            return
        }
        val holder1 = holder as TopListItemViewHolder
        //排行榜
        val hotRank = (items[position] as HotRankBean).hotRank
        //分类，点击可跳转到分类页面
        val tagList = (items[position] as HotRankBean).tagList
        // A new adapter replaces the previous one on every bind, and its listener captures this
        // item's tagList.
        holder1.classifyRecyclerView.setAdapter(VideoClassifyTagItemAdapter(mActivityRef.get(), tagList,object: VideoClassifyTagItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val intent = Intent(mActivityRef.get(), VideoClassifyActivity::class.java)
                // getOrNull turns a null list or an out-of-range position into a null extra
                // instead of an exception.
                intent.putExtra("classifyId", tagList?.getOrNull(position)?.id as Serializable?)
                mActivityRef.get()?.startActivity(intent)
                // On a null id, Kotlin's nullable toString() sends the text "null" to tracking.
                BookStoreItemClickEvent.trackItemVideoClickEvent(tagList?.getOrNull(position)?.id.toString(), tagList?.getOrNull(position)?.name,mUserPath,"短剧","短剧分类")
            }

            override fun onPageExposure(position: Int) {}

        }))

        holder1.rankingRecyclerView.setAdapter(VideoRankItemAdapter(mActivityRef.get(), hotRank,object: VideoRankItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // A null list or a missing entry produces the id string "null", which is passed to
                // the router.
                RouterHelper.startNewVideoActivity(hotRank?.getOrNull(position)?.id.toString(),"排行榜")
                BookStoreItemClickEvent.trackItemVideoClickEvent(hotRank?.getOrNull(position)?.id.toString(), hotRank?.getOrNull(position)?.dramaName,mUserPath,"短剧","短剧-排行榜")
            }

            override fun onPageExposure(position: Int) {}

        }))

        holder1.rankingTvAll.setOnClickListener(View.OnClickListener { v ->
            val intent = Intent(mActivityRef.get(), VideoRankListActivity::class.java)
            mActivityRef.get()?.startActivity(intent)
            BookStoreItemClickEvent.trackVideoRankClickEvent("短剧")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
    }

    /**
     * The !! makes a layout that lacks any of these ids fail when the holder is created.
     */
    private class TopListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rankingRecyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.ranking_recycler_view)!!
        var rankingTvAll: TextView = itemView.findViewById<TextView>(R.id.ranking_tv_all)!!
        var classifyRecyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.classify_recycler_view)!!
    }
}
