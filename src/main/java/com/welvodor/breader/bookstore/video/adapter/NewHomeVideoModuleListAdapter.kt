/*
 * Binds a channel module that shows a block of short-video entries inside a home-page list built
 * from adapter delegates. It claims every ChannelStyleConfigBean item, inflates one layout holding
 * a title, an optional top card, a three-column grid and a change button, then fills it from the
 * bean's videoResourceVOList. When the bean's style is 1, the first entry goes to the top card and
 * the rest to the grid; any other style sends the whole list to the grid. Clicks open the video
 * page or ask the callback to refresh the module, and both also send a click tracking event.
 */
package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melrevia.common.ApplicationData
import com.melrevia.common.utils.Tools
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent
import com.welvodor.breader.commonlib.model.ChannelStyleConfigBean
import com.welvodor.breader.commonlib.model.HomePage
import com.welvodor.breader.commonlib.router.RouterHelper
import com.welvodor.breader.commonlib.utils.GlideUtils
import com.welvodor.breader.commonlib.utils.StringUtil
import com.welvodor.breader.commonlib.view.BKFlexboxLayoutManager
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform
import com.welvodor.breader.commonlib.view.widget.GridSpacingItemDecoration
import java.lang.ref.WeakReference

/**
 * The activity is held only weakly. The user path and channel name are kept for tracking, and the
 * callback receives refresh requests from the change button.
 */
class NewHomeVideoModuleListAdapter(
    activity: Activity?,
    private val mUserPath: String?,
    private val mChannelName: String?,
    private val callback: VideoFragmentNewListAdapter.Callback?,
) : AdapterDelegate<MutableList<out Any>>() {
    /**
     * A weak reference lets the activity be collected while this delegate is still alive; every
     * use reads it again through get().
     */
    private val mActivityRef = WeakReference<Activity?>(activity)
    /**
     * The inflater is resolved once, at construction, so onCreateViewHolder needs an activity that
     * was present when this delegate was built.
     */
    private val mLayoutInflater: LayoutInflater? = mActivityRef.get()?.getLayoutInflater()

    override fun isForViewType(
        items: MutableList<out Any>,
        position: Int
    ): Boolean {
        // The claim is decided by type alone, so this delegate must be the only one that handles
        // ChannelStyleConfigBean.
        return items[position] is ChannelStyleConfigBean
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mLayoutInflater!!.inflate(
            R.layout.item_home_new_video_module_list_layout,
            parent,
            false
        )
        val holder = TopListItemViewHolder(view)
        // The span count of 3 here has to match the column count passed to the spacing decoration
        // below, or the gaps would be worked out for the wrong number of columns.
        holder.recyclerView.layoutManager = GridLayoutManager(parent.context, 3)
        // The decoration is added once, when the holder is created, so rebinding a recycled holder
        // does not stack up spacing.
        holder.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                Tools.dipToPixel(12f), false
            )
        )
        return holder
    }

    override fun onBindViewHolder(
        items: MutableList<out Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Once the activity is gone, binding stops, and the holder keeps whatever it showed
        // before.
        val activity = mActivityRef.get()
        if (activity == null) {
            return
        }
        val viewHolder = holder as TopListItemViewHolder
        val bean = items.getOrNull(position) as ChannelStyleConfigBean
        val list = bean.videoResourceVOList
        // Used both for the top card and for the change button's tracking event, so a null here
        // only blanks fields and never skips the bind.
        val firstDrama: HomePage? = bean.videoResourceVOList?.getOrNull(0)
        // Style 1 is the only value that uses the top card; every other value, null included,
        // falls to the grid-only branch.
        when (bean.style) {
            1 -> {
                viewHolder.rlTopItem?.visibility = View.VISIBLE
                val tag = firstDrama?.recommendTagType
                // Each visible state is set in both branches because the holder is recycled, and a
                // tag left over from another module would otherwise show.
                if (!tag.isNullOrEmpty()) {
                    viewHolder.tvTagIcon?.visibility = View.VISIBLE
                    viewHolder.tvTagIcon?.text = tag
                    viewHolder.tvTagIcon?.setBackgroundResource(StringUtil.getVideoTagBg(tag))

                } else {
                    viewHolder.tvTagIcon?.visibility = View.GONE
                }
                // The application context is used instead of the activity, so the image request
                // does not depend on the activity's lifecycle. An empty URL falls back to the
                // placeholder or error image.
                viewHolder.cover?.let { cover ->
                    Glide.with(ApplicationData.globalContext)
                        .load(GlideUtils.coverOssImageUrl(firstDrama?.coverUrl ?: ""))
                        .placeholder(R.mipmap.video_item_def)
                        .error(R.mipmap.video_item_def)
                        .transform(
                            CenterCrop(),
                            GlideRoundTransform(
                                ApplicationData.globalContext, 6
                            )
                        ).into(cover)
                }
                viewHolder.tvVideoName?.text = firstDrama?.dramaName
                viewHolder.clView?.let { StringUtil.resize(it, 0.28f) }
                if (!TextUtils.isEmpty(firstDrama?.describe)) {
                    viewHolder.tvDetails?.text = firstDrama?.describe
                    viewHolder.tvDetails?.visibility = View.VISIBLE
                } else {
                    viewHolder.tvDetails?.visibility = View.GONE
                }
                // The listener captures this bind's firstDrama, so it is replaced each time the
                // holder is bound again.
                viewHolder.rlTopItem?.setOnClickListener {
                    RouterHelper.startNewVideoActivity("${firstDrama?.id}", "ranklist")
                    BookStoreItemClickEvent.trackItemVideoClickEvent(
                        "${firstDrama?.id}",
                        firstDrama?.dramaName,
                        mUserPath,
                        "短剧",
                        bean.title
                    )
                }
                // The tag list is optional in the layout; when the view is missing, this whole
                // step is skipped.
                if (viewHolder.recyclerTagView != null) {
                    if (firstDrama?.tagList.isNullOrEmpty().not()) {
                        viewHolder.recyclerTagView?.layoutManager =
                            BKFlexboxLayoutManager(ApplicationData.globalContext)
                        viewHolder.recyclerTagView?.adapter = RankVideoTagAdapter(
                            mActivityRef.get(),
                            firstDrama?.tagList,
                            true,
                            "",
                            firstDrama?.id,
                            firstDrama?.dramaName,
                            "排行榜"
                        )
                        viewHolder.recyclerTagView?.visibility = View.VISIBLE
                    } else {
                        viewHolder.recyclerTagView?.visibility = View.GONE
                    }
                }

                // endState 1 selects the finished label built from maxNum, and any other value
                // selects the still-updating label.
                if (firstDrama?.endState == 1) {
                    viewHolder.tvItemViewerNum?.text = "${firstDrama.maxNum}集全"
                } else {
                    viewHolder.tvItemViewerNum?.text = "更新至${firstDrama?.maxNum}集"
                }
                if (firstDrama?.popularity != null && !TextUtils.isEmpty(firstDrama.popularity)) {
                    // Only a value that ends in one of the two unit characters gets a span.
                    // Otherwise the text is shown as it is.
                    if (!firstDrama.popularity!!.endsWith("万") && !firstDrama.popularity!!.endsWith("亿")) {
                        viewHolder.tvRankHot?.text = firstDrama.popularity
                    } else {
                        val s = SpannableString(firstDrama.popularity)
                        // The span covers only the last character. For example, a five-character
                        // value gets the span over index 4 to 5, so the unit is drawn at 10dp
                        // beside the larger number.
                        s.setSpan(
                            AbsoluteSizeSpan(10, true),
                            firstDrama.popularity!!.length - 1,
                            firstDrama.popularity!!.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        ) //设置字体大小属性
                        viewHolder.tvRankHot?.text = s
                    }
                } else {
                    // The text is cleared instead of hidden, so the view keeps its space but shows
                    // nothing from an earlier bind.
                    viewHolder.tvRankHot?.text = ""
                }
                // The first item is shown in the top card, the rest go to the grid
                val realDatas = if (list.isNullOrEmpty()) list else list.subList(1, list.size)
                // subList is a view over the bean's list, not a copy. For a list of 7 entries, the
                // grid gets 6, which is two rows of three.
                viewHolder.recyclerView.adapter = VideoModuleItemAdapter(
                    mActivityRef.get(),
                    realDatas,
                    mUserPath,
                    bean.title
                )
            }

            else -> {
                // The top card is hidden here because a recycled holder may have shown it for a
                // style-1 module.
                viewHolder.rlTopItem?.visibility = View.GONE

                viewHolder.recyclerView.adapter = VideoModuleItemAdapter(
                    mActivityRef.get(),
                    list,
                    mUserPath,
                    bean.title
                )
            }
        }

        // Only an explicit true shows the button; false and null both hide it.
        if (bean.nextPage == true) {
            viewHolder.tvChange?.visibility = View.VISIBLE
        } else {
            viewHolder.tvChange?.visibility = View.GONE
        }
        // The position captured at bind time is what the callback receives.
        viewHolder.tvChange?.setOnClickListener {
            callback?.onRefresh(position)
            BookStoreItemClickEvent.trackItemVideoClickEvent(
                "${firstDrama?.id}",
                firstDrama?.dramaName,
                mUserPath,
                "短剧",
                bean.title
            )
        }
        // The title is set last and always, in both style branches.
        viewHolder.tvTitle.text = bean.title
    }


    private class TopListItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The grid list and the title are required in the layout, so a missing id fails when the
         * holder is created. Every other view is nullable and is used through safe calls.
         */
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)!!
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)!!
        var cover: ImageView? = itemView.findViewById(R.id.img)
        var tvVideoName: TextView? = itemView.findViewById(R.id.tv_video_name)
        var recyclerTagView: RecyclerView? = itemView.findViewById(R.id.rv_tags)
        var tvTagIcon: TextView? = itemView.findViewById(R.id.tv_tag_icon)
        var tvItemViewerNum: TextView? = itemView.findViewById(R.id.tv_item_viewer_num)
        var tvDetails: TextView? = itemView.findViewById(R.id.tv_details)
        var ivCollectIcon: ImageView? = itemView.findViewById(R.id.iv_collect_icon)
        var tvRankHot: TextView? = itemView.findViewById(R.id.tv_rank_hot)
        var tvRankNum: TextView? = itemView.findViewById(R.id.tv_rank_num)
        var rlTopItem: RelativeLayout? = itemView.findViewById(R.id.rl_top_item)
        var tvChange: TextView? = itemView.findViewById(R.id.tv_change)
        var clView: ConstraintLayout? = itemView.findViewById(R.id.cl_view)
    }
}
