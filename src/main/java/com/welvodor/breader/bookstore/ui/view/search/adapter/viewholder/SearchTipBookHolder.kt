/*
 * Binds one book suggestion row in the search-as-you-type list: an optional icon, an optional
 * rounded cover, the title with the typed query coloured, and an optional trailing image. Each
 * image view is shown only when its URL is non-empty and is set to GONE otherwise, so missing
 * fields drop out of the layout. initData must supply the current query before bindView for the
 * highlight to appear. Taps are forwarded to the OnBookItemClickListener set on the holder, and
 * binding the first row also logs a page exposure event.
 */
package com.welvodor.breader.bookstore.ui.view.search.adapter.viewholder

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melrevia.common.ApplicationData
import com.tornevan.lib.ui.widget.recyclerview.adapter.IBaseItemHolder
import com.tornevan.lib.ui.widget.recyclerview.adapter.holder.OnBookItemClickListener
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.bookstore.databinding.SearchResultFuzzyItemLayoutBinding
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent
import com.welvodor.breader.commonlib.model.SearchTipModel
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform

class SearchTipBookHolder(val binding: SearchResultFuzzyItemLayoutBinding) : RecyclerView.ViewHolder(binding.root),
    IBaseItemHolder<SearchTipModel> {

    /**
     * Typed query. While it is empty the title is shown without a highlight.
     */
    private var searchWords = ""

    fun initData(words: String) {
        searchWords = words
    }

    private var itemClickListener: OnBookItemClickListener? = null

    fun getItemClickListener(): OnBookItemClickListener? {
        return itemClickListener
    }

    fun setItemClickListener(listener: OnBookItemClickListener?) {
        this.itemClickListener = listener
    }

    override fun bindView(model: SearchTipModel, extra: Any?) {
        binding.let {
            if (!TextUtils.isEmpty(model.searchIcon)) {
                // dontAnimate skips Glide's transition, so the icon appears without a fade each
                // time the row is bound.
                Glide.with(itemView.context).load(model.searchIcon)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .dontAnimate()
                    .into(binding.ivIcon)
                binding.ivIcon.visibility = View.VISIBLE
            } else {
                binding.ivIcon.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(model.bookCoverUrl)) {
                binding.ivCover.visibility = View.VISIBLE
                Glide.with(itemView.context).load(model.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(CenterCrop(), GlideRoundTransform(ApplicationData.globalContext, 2))
                    .into(binding.ivCover)
            } else {
                binding.ivCover.visibility = View.GONE
            }

            val bookName: String = model.bookName
            // The highlight is built only when both the name and the query are non-empty.
            // Otherwise the name is just rendered from HTML.
            if (!TextUtils.isEmpty(bookName) && !TextUtils.isEmpty(searchWords)) {
                val rendered = Html.fromHtml(bookName)
                // The search runs on the rendered plain text, so its offsets match the text the
                // span is applied to. Only the first occurrence is coloured and the match is
                // case-sensitive. For example, "<b>Red</b> Sky" renders as "Red Sky", and the
                // query "Sky" gives start 4 and end 7.
                val start: Int = rendered.toString().indexOf(searchWords)
                val end: Int = start + searchWords.length
                // No occurrence of the query was found, so the rendered name is shown with no
                // span.
                if (start < 0) {
                    binding.tvTitle.text = Html.fromHtml(model.bookName)
                } else {
                    // The span is built on the name rendered through Html.fromHtml, like the
                    // branches without a match.
                    val builder = SpannableStringBuilder(rendered)
                    // EXCLUSIVE_EXCLUSIVE keeps any text inserted at either edge of the match
                    // uncoloured.
                    builder.setSpan(ForegroundColorSpan(Color.parseColor("#DD390F")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvTitle.text = builder
                }
            } else {
                binding.tvTitle.text = Html.fromHtml(model.bookName)
            }

            if (!TextUtils.isEmpty(model.searchImg)) {
                Glide.with(itemView.context).load(model.searchImg)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .dontAnimate()
                    .into(binding.ivImg)
                binding.ivImg.visibility = View.VISIBLE
            } else {
                binding.ivImg.visibility = View.GONE
            }
        }

        // The listener is rebound with the current model on every bind. The position is read at
        // tap time.
        itemView.setOnClickListener {
            itemClickListener?.onItemClick(this, bindingAdapterPosition, 0, model)
        }

        // 添加页面曝光埋点，只在第一个item上埋点
        if (position == 0) {
            // This runs each time the holder at position 0 is bound, so rebinding that row sends
            // the event again.
            PageExposureEvent.trackCommonPageExploreEvent("搜索联想页面曝光")
        }
    }
}
