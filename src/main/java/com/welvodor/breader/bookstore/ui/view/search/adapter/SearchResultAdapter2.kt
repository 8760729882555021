/*
 * Shows a mixed list of book and video search results and search tips in one RecyclerView.
 * getItemViewType picks a view type from each item's runtime class, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder casts the item and hands it over along with
 * keyWords and the click listener. keyWords, resultModel and itemClickListener are read only at
 * bind time, so set them before reloadList or appendList if the new rows should see them. The list
 * is replaced by reloadList, extended by appendList and emptied by clear.
 */
package com.welvodor.breader.bookstore.ui.view.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tornevan.lib.ui.widget.recyclerview.adapter.holder.OnBookItemClickListener
import com.welvodor.breader.bookstore.databinding.ItemSearchTipVideoBinding
import com.welvodor.breader.bookstore.databinding.SearchResultBookItemLayoutBinding
import com.welvodor.breader.bookstore.databinding.SearchResultFuzzyItemLayoutBinding
import com.welvodor.breader.bookstore.databinding.SearchResultVideoItemLayoutBinding
import com.welvodor.breader.bookstore.ui.view.search.adapter.viewholder.SearchResultBookHolder
import com.welvodor.breader.bookstore.ui.view.search.adapter.viewholder.SearchResultVideoHolder
import com.welvodor.breader.bookstore.ui.view.search.adapter.viewholder.SearchTipBookHolder
import com.welvodor.breader.bookstore.ui.view.search.adapter.viewholder.SearchTipVideoHolder
import com.welvodor.breader.commonlib.model.SearchBookModel
import com.welvodor.breader.commonlib.model.SearchTipModel
import com.welvodor.breader.commonlib.network.model.SearchNewResultModel
import com.welvodor.breader.commonlib.network.model.SearchTipVideoModel
import com.welvodor.breader.commonlib.network.model.SearchVideoModel

import kotlin.math.max

/**
 * 搜索结果
 */
class SearchResultAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 结果页 - 用户搜索数据
    private val list = arrayListOf<Any>()
    /**
     * Only book result holders receive this model, in onBindViewHolder; assigning it does not
     * rebind rows already on screen.
     */
    var resultModel: SearchNewResultModel? = null
    var keyWords: String = ""
    /**
     * 点击item的事件处理
     */
    var itemClickListener: OnBookItemClickListener? = null

    /**
     * Wraps the lambda in an OnBookItemClickListener. Holders get the listener only when they are
     * bound, so rows bound earlier keep the old one until they are rebound.
     */
    fun setItemClickListener(listener: (RecyclerView.ViewHolder?, Int, Int, Any?) -> Unit) {
        itemClickListener = object : OnBookItemClickListener {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, position: Int, type: Int, model: Any?) =
                listener(holder, position, type, model)
        }
    }

    /**
     * Null or empty data leaves the list empty, and every row is redrawn with
     * notifyDataSetChanged.
     */
    fun reloadList(data: List<Any>?) {
        list.clear()
        if (!data.isNullOrEmpty()) {
            list.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun appendList(data: List<Any>?) {
        // Holds the number of appended items, not the earlier list size; null data gives 0.
        val oldSize = data?.size ?: 0
        if (data != null) {
            list.addAll(data)
        }
        // The inserted range starts at the old end: with 5 items plus 3 appended, the list has 8
        // and the range is max(8 - 3, 0) = 5, count 3.
        notifyItemRangeInserted(max(list.size - oldSize, 0), oldSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_RESULT_BOOK -> {
                val binding = SearchResultBookItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = SearchResultBookHolder(binding)
            }
            TYPE_TIP_BOOK -> {
                val binding = SearchResultFuzzyItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = SearchTipBookHolder(binding)
            }
            TYPE_RESULT_VIDEO -> {
                val binding = SearchResultVideoItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = SearchResultVideoHolder(binding)
            }
            TYPE_TIP_VIDEO -> {
                val binding = ItemSearchTipVideoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = SearchTipVideoHolder(binding)
            }
            else -> {
                val binding = SearchResultBookItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                viewHolder = SearchResultBookHolder(binding)
            }
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = list[position]
        // getItemViewType yields only these four types. Items must be one of the four model
        // classes: any other class is mapped to TYPE_RESULT_BOOK, so the SearchBookModel cast
        // below would throw.
        when (holder.itemViewType) {
            TYPE_RESULT_BOOK -> {
                holder as SearchResultBookHolder
                holder.initData(keyWords, resultModel)
                holder.setItemClickListener(itemClickListener)
                holder.bindView(data as SearchBookModel, null)
            }
            TYPE_TIP_BOOK -> {
                holder as SearchTipBookHolder
                holder.initData(keyWords)
                holder.setItemClickListener(itemClickListener)
                holder.bindView(data as SearchTipModel, null)
            }
            TYPE_RESULT_VIDEO -> {
                holder as SearchResultVideoHolder
                holder.initData(keyWords)
                holder.setItemClickListener(itemClickListener)
                holder.bindView(data as SearchVideoModel, null)
            }
            TYPE_TIP_VIDEO -> {
                holder as SearchTipVideoHolder
                holder.initData(keyWords)
                holder.setItemClickListener(itemClickListener)
                holder.bindView(data as SearchTipVideoModel, null)
            }
        }
    }

    /**
     * A SearchTipModel gives TYPE_TIP_BOOK, a SearchVideoModel gives TYPE_RESULT_VIDEO, and
     * anything not matched, including SearchBookModel, gives TYPE_RESULT_BOOK.
     */
    override fun getItemViewType(position: Int): Int {
        val model = list[position]
        return when (model) {
            is SearchTipModel -> TYPE_TIP_BOOK
            is SearchTipVideoModel -> TYPE_TIP_VIDEO
            is SearchVideoModel -> TYPE_RESULT_VIDEO
            else -> TYPE_RESULT_BOOK
        }
    }

    fun clear() {
        this.list.clear()
        notifyDataSetChanged()
    }

    companion object {
        /**
         * View type ids; they only need to be distinct and to agree between getItemViewType,
         * onCreateViewHolder and onBindViewHolder.
         */
        const val TYPE_RESULT_BOOK = 10
        const val TYPE_RESULT_VIDEO = 11
        const val TYPE_TIP_BOOK = 20
        const val TYPE_TIP_VIDEO = 21
    }


}
