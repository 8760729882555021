/*
 * Renders one short-drama watch-history entry as a delegate inside a RecyclerView adapter.
 * isForViewType claims VideoHistoryBean items, and onCreateViewHolder inflates the row with the
 * inflater taken from the activity at construction. onBindViewHolder loads the cover, fills the
 * title and progress text, and sets a click that opens the video at the saved episode and logs a
 * tracking event.
 */
package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent
import com.welvodor.breader.commonlib.model.VideoHistoryBean
import com.welvodor.breader.commonlib.router.RouterHelper
import com.welvodor.breader.commonlib.utils.GlideUtils
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform
import java.lang.ref.WeakReference

/**
 * 短剧 - 观看历史
 */
class NewHomeVideoHistoryItemAdapter(activity: Activity?, private val mUserPath: String?, private val mChannelName: String?) : AdapterDelegate<List<Any>>() {

    /**
     * Held weakly so the adapter does not keep the activity alive; binding is skipped once the
     * activity has been collected.
     */
    private val mActivityRef: WeakReference<Activity> = WeakReference(activity)
    private val mLayoutInflater: LayoutInflater?
    private var cellModel: VideoHistoryBean? = null
    private var oldStrUrl: String? = null

    init {
        // Read once at construction, and onCreateViewHolder needs it to be non-null, so the
        // activity must exist when the adapter is built.
        mLayoutInflater = mActivityRef.get()?.layoutInflater
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is VideoHistoryBean
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mLayoutInflater!!.inflate(R.layout.item_home_video_history_layout, parent, false)
        return TopHistoryItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val activity = mActivityRef.get() ?: return
        val viewHolder = holder as TopHistoryItemViewHolder
        // getOrNull with a safe cast means an out-of-range position or a non-history item leaves
        // the row unbound instead of throwing.
        cellModel = items.getOrNull(position) as? VideoHistoryBean
        if (cellModel == null) return

        oldStrUrl = cellModel!!.url

        val options = RequestOptions().priority(Priority.IMMEDIATE)
        // A null url is passed on as an empty string, and both placeholder and error show the
        // default video image.
        Glide.with(activity!!)
                .load(GlideUtils.coverOssImageUrl(cellModel?.url ?: ""))
                .placeholder(R.mipmap.video_item_def)
                .error(R.mipmap.video_item_def)
                .apply(options)
                .transform(CenterCrop(), GlideRoundTransform(activity, 4))
                .into(viewHolder.cover)
        viewHolder.title.text = cellModel?.name
        // Copied to a local so each listener keeps its own row's bean, since the cellModel field
        // is overwritten by every later bind.
        val clicked = cellModel
        viewHolder.itemView.setOnClickListener {
            // A missing episode number opens episode 1, and videoId is placed into a string
            // template, so a null id becomes the text null.
            RouterHelper.startNewVideoActivity("${clicked?.videoId}", clicked?.num ?: 1, mUserPath)

            BookStoreItemClickEvent.trackItemVideoClickEvent("${clicked?.videoId}", clicked?.name, mUserPath, "短剧", "观看历史")
        }
        // Shows the episode reached; for example, num 5 gives 观看至第5集.
        viewHolder.tvItemViewerNum.text = "观看至第${cellModel?.num}集"
    }

    /**
     * Each lookup uses !!, so a layout lacking any of these ids fails when the holder is created.
     */
    private class TopHistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cover: ImageView = itemView.findViewById(R.id.iv_img)!!
        var title: TextView = itemView.findViewById(R.id.tv_title)!!
        var tvItemViewerNum: TextView = itemView.findViewById(R.id.tv_desc)!!//观看至x集
    }
}
