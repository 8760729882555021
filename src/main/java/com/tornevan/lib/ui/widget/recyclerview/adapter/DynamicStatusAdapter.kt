/*
 * Shows one full-height status item for loading, error or empty states inside a RecyclerView, and
 * collapses it on success. The binding is inflated once when the adapter attaches and is reused as
 * the only view holder, so the state methods must only be called after attaching. loading, error
 * and empty stretch the item's root to the RecyclerView's height. success hides the item and sets
 * its height to zero.
 */
package com.tornevan.lib.ui.widget.recyclerview.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornevan.lib.ui.databinding.ItemDynamicStatusBinding
import com.tornevan.lib.ui.widget.statusview.BKStatusView
import com.tornevan.lib.utils.BKScreenUtils

/**
 * 用于facade布局加载的时候，rv需要占全屏的用法
 */
class DynamicStatusAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created in onAttachedToRecyclerView; getItemCount is fixed at 1, so this one inflated view
     * is enough for onCreateViewHolder to return every time.
     */
    private lateinit var binding: ItemDynamicStatusBinding
    lateinit var statusView: BKStatusView
        private set
    private var recyclerView: RecyclerView? = null
    /**
     * Only passed to the status view during bind, so setting it after the item is bound takes
     * effect at the next rebind.
     */
    private var mItemClickListener: (() -> Unit)? = null
    /** 原始高度 */
    private var height = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        binding = ItemDynamicStatusBinding.inflate(LayoutInflater.from(activity), recyclerView, false)
        statusView = binding.itemStatus
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            holder.bind(mItemClickListener)
        }
    }

    fun setOnItemClickListener(mItemClickListener: (() -> Unit)? = null) {
        this.mItemClickListener = mItemClickListener
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return -1000
    }

    class ItemHolder(val binding: ItemDynamicStatusBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(mListener: (() -> Unit)? = null) {
            binding.itemStatus.retryClickListener = mListener
        }
    }

    fun loading() {
        statusView.loading()
        showView()
    }

    fun success() {
        statusView.success()
        hideView()
    }

    fun error() {
        statusView.error()
        showView()
    }

    fun empty() {
        statusView.empty()
        showView()
    }

    /**
     * 显示view
     */
    private fun showView() {
        // Example: a RecyclerView 1000 high with padding 20 top and 30 bottom gives 950; the root
        // is set to 1000, and height ends at 950.
        val calculateHeight = calculateViewHeight()
        binding.root.visibility = View.VISIBLE
        statusView.visibility = View.VISIBLE
        if (calculateHeight != 0) {
            changeHeight(recyclerView?.height ?: BKScreenUtils.getContentHeight(activity))
        }
        height = calculateHeight
    }

    /**
     * 隐藏view
     */
    private fun hideView() {
        calculateViewHeight()
        binding.root.visibility = View.GONE
        statusView.visibility = View.GONE
        // Zero height together with GONE makes the item take no room in the list.
        changeHeight(0)
    }

    private fun calculateViewHeight(): Int {
        return recyclerView?.let {
            // Returns 0 when not attached, which makes showView skip resizing.
            it.height - it.paddingTop - it.paddingBottom
        }?.also {
            height = it
        } ?: 0
    }

    /**
     * 改变根布局的高度，达到填充效果
     */
    private fun changeHeight(h: Int) {
        if (h != 0) {
            height = h
        }
        binding.root.layoutParams.height = h
    }
}
