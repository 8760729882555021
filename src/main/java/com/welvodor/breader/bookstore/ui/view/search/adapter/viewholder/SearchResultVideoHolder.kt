/*
 * Binds one video search result row: the cover image, the title and description rendered from
 * HTML, a tag line, and an add-to-shelf panel that appears only for an exact match in the first
 * row. The adapter should call initData with the query before bindView, because the panel test
 * compares against the stored words and the default empty string keeps the panel hidden. Row taps
 * go to the OnBookItemClickListener set on the holder. The panel's read button opens the video
 * screen directly through RouterHelper.
 */
package com.welvodor.breader.bookstore.ui.view.search.adapter.viewholder

import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melrevia.common.ApplicationData
import com.tornevan.lib.ui.widget.recyclerview.adapter.IBaseItemHolder
import com.tornevan.lib.ui.widget.recyclerview.adapter.holder.OnBookItemClickListener
import com.tornevan.lib.utils.BKActivityUtils
import com.tornevan.lib.utils.BKStringUtils
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.bookstore.databinding.SearchResultVideoItemLayoutBinding
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity
import com.welvodor.breader.commonlib.network.model.SearchVideoModel
import com.welvodor.breader.commonlib.router.RouterHelper
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform

class SearchResultVideoHolder(val binding: SearchResultVideoItemLayoutBinding) :
    RecyclerView.ViewHolder(binding.root), IBaseItemHolder<SearchVideoModel> {
    /**
     * Query used by bindView's exact-match test. It stays empty until initData is called, and
     * while empty the add-to-shelf panel is always hidden.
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

    override fun bindView(model: SearchVideoModel, extra: Any?) {
        binding.let {
            // Placeholder and error use the same drawable. The cover is centre-cropped first and
            // then passed through a GlideRoundTransform built with 2, in that order.
            Glide.with(itemView.context).load(model.coverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(CenterCrop(), GlideRoundTransform(ApplicationData.globalContext, 2))
                .into(binding.ivCover!!)

            binding.tvTitle?.setText(Html.fromHtml(model.dramaName))

            binding.tvIntro?.setText(Html.fromHtml(model.describe))

            // Tags whose name is null are dropped before joining, so names A, null and B become
            // A·B. A null tagList gives no names at all.
            val tagString =
                BKStringUtils.join("·",
                    model.tagList?.mapNotNull { it.tagName }
                )
            if (!TextUtils.isEmpty(tagString)) {
                binding.tvTag?.visibility = View.VISIBLE
                binding.tvTag?.text = tagString
            } else {
                // INVISIBLE rather than GONE keeps the tag view's space in the layout when there
                // are no tags.
                binding.tvTag?.visibility = View.INVISIBLE
            }

            //显示添加到书架布局
            val bookName = BKStringUtils.filterHTMLInText(model.dramaName)
            // The query is compared with the title after filterHTMLInText. The comparison is exact
            // and case-sensitive, and bindingAdapterPosition limits the panel to the first row.
            if (bindingAdapterPosition == 0 && !TextUtils.isEmpty(searchWords)
                && searchWords == bookName
            ) {
                binding.searchAddLay?.visibility = View.VISIBLE
                binding.llResultRecommendTitle?.visibility = View.VISIBLE
            } else {
                binding.searchAddLay?.visibility = View.GONE
                binding.llResultRecommendTitle?.visibility = View.GONE
            }

            // The click needs the holder's view to resolve to a BKBaseFragmentActivity, whose
            // userPath is passed with the model id as text.
            binding.searchReadBook?.setOnClickListener {
                RouterHelper.startNewVideoActivity(
                    model.id.toString(),
                    (realContext as BKBaseFragmentActivity).userPath
                )
            }
        }

        // The listener is set again on every bind, so a recycled holder reports its current model.
        // The position is read when the tap happens, not at bind time.
        itemView.setOnClickListener {
            itemClickListener?.onItemClick(
                this@SearchResultVideoHolder, bindingAdapterPosition, 0, model
            )
        }
    }

    /**
     * Looked up again from itemView.context on every read, and the result may be null.
     */
    val realContext: Activity?
        get() = BKActivityUtils.getActivityByContext(itemView.context)
}
