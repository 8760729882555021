/*
 * Adapter that lists only header views, each with its own view type, so onCreateViewHolder can
 * return the stored view directly. Headers live in a SparseArrayCompat keyed by an increasing ID,
 * so key order matches insertion order and each adapter position equals its index. hide moves all
 * headers into a saved copy and show puts them back, notifying the range changes and keeping a top
 * scroll position. Under a GridLayoutManager each header spans the full row.
 */
package com.tornevan.lib.ui.widget.recyclerview.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornevan.lib.utils.BKConvertUtils

/**
 * description: 用于包装展示header的adapter
 */
class HeaderAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only grows; each header key is this value plus TYPE_HEADER, so keys are never reused after a
     * removal.
     */
    private var autoIncrementID = 0
    private var recyclerView: RecyclerView? = null
    private var mHeaderViews: SparseArrayCompat<View> = SparseArrayCompat()
    /**
     * Non-null exactly while headers are hidden; holds the headers that hide took away.
     */
    private var tempHeaders: SparseArrayCompat<View>? = null

    companion object {
        private const val TYPE_HEADER = 1000001
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val headerView = mHeaderViews.get(viewType)
        return if (headerView != null) {
            HeaderAndFooterViewHolder(headerView)
        } else {
            //todo 这里后面要处理，现在这里viewType非header，则返回的textView会有问题
            HeaderAndFooterViewHolder(TextView(activity))
        }
    }

    /**
     * Nothing to bind, because each holder wraps an already built header view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int = mHeaderViews.size()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isHeaderView(position)) manager.spanCount else 1
                }
            }
        }
    }

    /**
     * 判断要加载的View是否为head部分
     */
    fun isHeaderView(position: Int): Boolean = position < getHeaderViewCount()

    /**
     * The key equals the header's unique view type, which onCreateViewHolder looks up again.
     */
    override fun getItemViewType(position: Int): Int = mHeaderViews.keyAt(position)

    /**
     * 获取头部数量
     */
    fun getHeaderViewCount() = mHeaderViews.size()

    /**
     * 添加头部视图
     */
    fun addHeaderView(view: View) {
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        // Example: the first header gets ID 1, so its tag and key are both 1000002; removeHeader
        // reads the tag back to find it.
        view.tag = ++autoIncrementID + TYPE_HEADER
        mHeaderViews.append(autoIncrementID + TYPE_HEADER, view)
        val itemPosition = getHeaderViewCount() - 1
        notifyItemInserted(itemPosition)
        // Scroll to the top when the first header is added so that it becomes visible.
        if (itemPosition == 0) {
            recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * 是否有该header
     */
    fun hasHeader(header: View) = mHeaderViews.containsValue(header)

    /**
     * 删除头部视图
     */
    fun removeHeader(view: View) {
        val tag = BKConvertUtils.stringSafeToInt(view.tag.toString())
        // Views without a matching key are ignored.
        if (mHeaderViews.containsKey(tag)) {
            // The position is read before removal because the index shifts afterward.
            val startPosition = mHeaderViews.indexOfKey(tag)
            mHeaderViews.remove(tag)
            notifyItemRemoved(startPosition)
        }
    }

    /**
     * 显示header
     */
    fun show() {
        if (tempHeaders != null) {
            // 第一个可见项为0时，显示后滚回顶部
            val isFirst = recyclerView?.let {
                val firstPosition = when (val layoutManager = it.layoutManager) {
                    is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                    is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                    else -> -1
                }
                firstPosition == 0
            } ?: false
            mHeaderViews = tempHeaders!!
            tempHeaders = null
            notifyItemRangeInserted(0, mHeaderViews.size())
            if (isFirst) recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * 隐藏header
     */
    fun hide() {
        // A second hide would overwrite the saved headers with the now empty list, so it returns
        // early.
        if (tempHeaders != null) return
        tempHeaders = mHeaderViews.clone()
        mHeaderViews.clear()
        notifyItemRangeRemoved(0, tempHeaders?.size() ?: 0)
    }

    private class HeaderAndFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
