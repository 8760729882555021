/*
 * Binds one book row of a search result list, and on chosen rows also shows extra panels: an
 * exact-match block with a first-chapter preview, a row of three classify books, a row of three
 * recommended books, and a no-result tip. The adapter must call initData before bindView, because
 * bindView decides which panels appear from the stored search words and result model. It compares
 * those words with book names stripped of markup, the row's bindingAdapterPosition and the size of
 * the result's book list. Clicks open screens through RouterHelper and are reported through the
 * tracking events, and row clicks go to an optional OnBookItemClickListener.
 */
package com.welvodor.breader.bookstore.ui.view.search.adapter.viewholder

import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melrevia.common.ApplicationData
import com.tornevan.lib.ui.widget.recyclerview.adapter.IBaseItemHolder
import com.tornevan.lib.ui.widget.recyclerview.adapter.holder.OnBookItemClickListener
import com.tornevan.lib.utils.BKActivityUtils
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.bookstore.databinding.SearchResultBookItemLayoutBinding
import com.welvodor.breader.bookstore.view.SearchActivity
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent
import com.welvodor.breader.commonlib.model.SearchBookModel
import com.welvodor.breader.commonlib.model.read.BookInfo
import com.welvodor.breader.commonlib.network.model.SearchNewResultModel
import com.welvodor.breader.commonlib.router.RouterHelper
import com.welvodor.breader.commonlib.utils.MediumBoldTextView
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ss.android.socialbase.downloader.utils.DownloadUtils

class SearchResultBookHolder(private val binding: SearchResultBookItemLayoutBinding) : RecyclerView.ViewHolder(binding.root), IBaseItemHolder<SearchBookModel> {
    private var itemClickListener: OnBookItemClickListener? = null

    /**
     * Full result for the query. While it is null, the list size counts as 0 and the recommend
     * title, classify panel and recommend panel all stay hidden.
     */
    private var resultModel: SearchNewResultModel? = null

    /**
     * An empty value turns off the exact-match block and the recommend title. The classify and
     * recommend panels do not check it.
     */
    private var searchWords: String = ""

    fun getItemClickListener(): OnBookItemClickListener? {
        return itemClickListener
    }

    fun setItemClickListener(itemClickListener: OnBookItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Holders are reused, so these values stay until the next call. Call this before each
     * bindView, or a row is judged against an earlier query.
     */
    fun initData(words: String, resultModel: SearchNewResultModel?) {
        this.searchWords = words
        this.resultModel = resultModel
    }

    override fun bindView(model: SearchBookModel, extra: Any?) {
        binding.run {
            // The cover uses the same image for placeholder and error. It is center-cropped first,
            // then passed through GlideRoundTransform with the argument 2.
            Glide.with(itemView.context)
                .load(model.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(CenterCrop(), GlideRoundTransform(ApplicationData.globalContext, 2)).into(ivCover)
            tvTitle.text = Html.fromHtml(model.bookName)

            if (!TextUtils.isEmpty(model.score)) {
                tvScore.visibility = View.VISIBLE
                tvScore.text = model.score
            } else {
                tvScore.visibility = View.GONE
            }

            tvIntro.text = Html.fromHtml(model.intro ?: "")

            val bookName = getOriginalBookName(model.bookName)
            // The exact-match block only appears on the first row, and only when its stripped name
            // equals the search words. Example: name "<em>Abc</em>" and words "Abc" give "Abc" ==
            // "Abc", so it shows.
            if (bindingAdapterPosition == 0 && !TextUtils.isEmpty(searchWords) && searchWords == bookName) {
                tvResultTip.visibility = View.VISIBLE
                tvResultTip.text = resultModel?.ratio ?: ""
                searchAddLay.visibility = View.VISIBLE
                // The preview needs both title and content. The shadow view is shown and hidden
                // together with them.
                if (!TextUtils.isEmpty(model.firstChapterTitle) && !TextUtils.isEmpty(model.firstChapterContent)) {
                    tvBookChapterTitle.visibility = View.VISIBLE
                    tvBookChapterDesc.visibility = View.VISIBLE
                    viewShadow.visibility = View.VISIBLE
                    tvBookChapterTitle.text = model.firstChapterTitle
                    tvBookChapterDesc.text = model.firstChapterContent
                } else {
                    tvBookChapterTitle.visibility = View.GONE
                    tvBookChapterDesc.visibility = View.GONE
                    viewShadow.visibility = View.GONE
                }
                // Fires on every bind of this row, including rebinds after scrolling.
                PageExposureEvent.trackCommonPageExploreEvent("搜索页面加书架曝光")
            } else {
                // Every panel must be hidden explicitly. A recycled view would otherwise keep
                // panels left over from the row it showed before.
                tvBookChapterTitle.visibility = View.GONE
                tvBookChapterDesc.visibility = View.GONE
                viewShadow.visibility = View.GONE
                tvResultTip.visibility = View.GONE
                searchAddLay.visibility = View.GONE
            }

            // The listener is set again on each bind, so it opens the book that is bound now, not
            // one from an earlier binding.
            searchReadBook.setOnClickListener { v ->
                RouterHelper.startBookViewActivity(model.bookId, 0,"search_activity", "search_activity")
                PageElementClickEvent.trackPageElementClickEvent("搜索立即阅读点击", "搜索页面")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            val size = resultModel?.bookInfoList?.size ?: 0
            // With one result, the recommend title follows whether that book matches exactly. With
            // several, it shows on a matching row whose next row does not match, so it marks the
            // end of a run of exact matches.
            if (size == 1 && !TextUtils.isEmpty(searchWords)) {
                if (searchWords == bookName) {
                    llResultRecommendTitle.visibility = View.VISIBLE
                } else {
                    llResultRecommendTitle.visibility = View.GONE
                }
            } else if (size - 1 > bindingAdapterPosition && !TextUtils.isEmpty(searchWords)) {
                // The guard size - 1 > position keeps position + 1 inside bookInfoList. Example:
                // size 3, names [X, X, Y], words X. Row 0 has a matching next row, so the title is
                // hidden. Row 1 is followed by Y, so it shows. Row 2 fails the guard, so it is
                // hidden.
                if (searchWords != getOriginalBookName(resultModel?.bookInfoList?.get(bindingAdapterPosition + 1)?.bookName ?: "")) {
                    if (searchWords == bookName) {
                        llResultRecommendTitle.visibility = View.VISIBLE
                    } else {
                        llResultRecommendTitle.visibility = View.GONE
                    }
                } else {
                    llResultRecommendTitle.visibility = View.GONE
                }
            } else {
                llResultRecommendTitle.visibility = View.GONE
            }

            // 分类推荐
            val bookInfoGroupVO = resultModel?.subOrLabelRecommentBook
            // Shown only on the first row, and only when the group holds exactly three books. Any
            // other count hides the panel.
            if (bindingAdapterPosition == 0 && bookInfoGroupVO != null && bookInfoGroupVO.bookInfoVOList != null && bookInfoGroupVO.bookInfoVOList.size == 3) {
                searchClassify.visibility = View.VISIBLE

                val associativeSearch = bookInfoGroupVO.associativeSearch
                // Each missing or empty field of associativeSearch falls back to an empty string.
                searchClassifyTitle.text = Html.fromHtml(if (associativeSearch != null && !TextUtils.isEmpty(associativeSearch.bookName)) associativeSearch.bookName else "")
                Glide.with(itemView.context).load(if (associativeSearch != null && !TextUtils.isEmpty(associativeSearch.searchImg)) associativeSearch.searchImg else "")
                    .dontAnimate()
                    .into(searchClassifyImg)
                searchClassifyContent.text = Html.fromHtml(if (associativeSearch != null && !TextUtils.isEmpty(associativeSearch.accordingByKeyword)) associativeSearch.accordingByKeyword else "")

                // Index 0 fills the left slot and 1 the center. Because the size is exactly 3, the
                // else branch only ever gets index 2, the right slot.
                for (i in 0 until bookInfoGroupVO.bookInfoVOList.size) {
                    when (i) {
                        0 -> {
                            val bookInfo = bookInfoGroupVO.bookInfoVOList[i]
                            setClassifyBooks(bookInfo, classifyBookImgLeft, classifyBookNameLeft, classifyBookHotLeft)
                        }
                        1 -> {
                            val bookInfo = bookInfoGroupVO.bookInfoVOList[i]
                            setClassifyBooks(bookInfo, classifyBookImgCenter, classifyBookNameCenter, classifyBookHotCenter)
                        }
                        else -> {
                            val bookInfo = bookInfoGroupVO.bookInfoVOList[i]
                            setClassifyBooks(bookInfo, classifyBookImgRight, classifyBookNameRight, classifyBookHotRight)
                        }
                    }
                }

                // Navigates only when a scheme is present. The click is tracked either way.
                searchClassifyMore.setOnClickListener { v ->
                    if (associativeSearch != null && !TextUtils.isEmpty(associativeSearch.searchScheme)) {
                        RouterHelper.navigationBreaderScheme(associativeSearch.searchScheme, "search_classify")
                        PageElementClickEvent.trackPageElementClickEvent("搜索查看全部点击", "搜索页面")
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    } else {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }

                PageExposureEvent.trackSearchClassifyPageExploreEvent("搜索页面分类曝光", if(!TextUtils.isEmpty(searchWords)) searchWords else "")
            } else {
                searchClassify.visibility = View.GONE
            }

            // 推荐
            val bookInfoVO = resultModel?.keywordRecommentBookList
            // Puts the recommend panel on the third row, or on the last row when there are fewer
            // than three. Example: with 5 results, only position 2 shows it. With 2 results, only
            // position 1 does.
            if (((size == 1 && bindingAdapterPosition == 0) ||
                (size == 2 && bindingAdapterPosition == 1) ||
                (size >= 3 && bindingAdapterPosition == 2)) &&
                bookInfoVO != null && bookInfoVO.bookInfoVOList != null && bookInfoVO.bookInfoVOList.size == 3) {
                recommendLay.visibility = View.VISIBLE

                // An empty title becomes an empty string before it is parsed as HTML.
                recommendTitle.text = Html.fromHtml(if (!TextUtils.isEmpty(bookInfoVO.recommentBookBySearchWord)) bookInfoVO.recommentBookBySearchWord else "")

                for (i in 0 until bookInfoVO.bookInfoVOList.size) {
                    when (i) {
                        0 -> {
                            val bookInfo = bookInfoVO.bookInfoVOList[i]
                            setRecommendBooks(bookInfo, recommendBookImgLeft, recommendBookNameLeft)
                        }
                        1 -> {
                            val bookInfo = bookInfoVO.bookInfoVOList[i]
                            setRecommendBooks(bookInfo, recommendBookImgCenter, recommendBookNameCenter)
                        }
                        else -> {
                            val bookInfo = bookInfoVO.bookInfoVOList[i]
                            setRecommendBooks(bookInfo, recommendBookImgRight, recommendBookNameRight)
                        }
                    }
                }

                PageExposureEvent.trackSearchRecommendPageExploreEvent("搜索页面推荐书曝光", if(!TextUtils.isEmpty(searchWords)) searchWords else "")
            } else {
                recommendLay.visibility = View.GONE
            }

            // Runs after the exact-match logic, so on the first row it overrides whatever tip text
            // and visibility were set there.
            if (resultModel?.totalNum == 0 && bindingAdapterPosition == 0) {
                // Fills the search words into the failure string resource and renders the result
                // as HTML.
                tvResultTip.text = Html.fromHtml(DownloadUtils.getString(R.string.search_result_failed, searchWords))
                tvResultTip.visibility = View.VISIBLE
            }

            // The tag label appears only when tag1 is non-empty.
            if (!TextUtils.isEmpty(model.tag1)) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = model.tag1
            } else {
                tvTag.visibility = View.GONE
            }

            // Stores the book id, name and scheme on the row view under resource ids, so other
            // code can read them from the view.
            itemView.setTag(R.id.tag_bookid, model.bookId)
            itemView.setTag(R.id.tag_bookname, model.bookName)
            itemView.setTag(R.id.tag_scheme, model.searchScheme)
            // Passes the holder, current position, a fixed 0 and the model. The click is tracked
            // even when no listener is set.
            itemView.setOnClickListener { v ->
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(this@SearchResultBookHolder, bindingAdapterPosition, 0, model)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    // Removes HTML tags (e.g. highlight markup) from the book name
    private fun getOriginalBookName(bookName: String): String {
        // Each pass takes the first '<' and the first '>', then removes every occurrence of that
        // exact substring. Example: "<em>Ab</em>c" becomes "Ab</em>c", then "Abc".
        var name = bookName
        while (true) {
            val regionStart = name.indexOf("<")
            val regionEnd = name.indexOf(">")
            // Stops when either bracket is missing or the first '<' comes after the first '>'. So
            // "a>b<c" is returned unchanged.
            if (regionStart == -1 || regionEnd == -1 || regionStart > regionEnd) {
                break
            }
            val regionString = name.substring(regionStart, regionEnd + 1)
            name = name.replace(regionString, "")
        }
        return name
    }

    /**
     * Loads the cover as a bitmap. A cover click opens book details with source
     * "search_recommend".
     */
    private fun setRecommendBooks(bookInfo: BookInfo, img: ImageView, book: TextView) {
        Glide.with(itemView.context)
            .asBitmap()
            .load(bookInfo.bookCoverUrl)
            .transform(CenterCrop(), GlideRoundTransform(itemView.context, 2))
            .error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
            .placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
            .into(img)
        book.text = Html.fromHtml(bookInfo.bookName)
        // The cast needs realContext to resolve to a SearchActivity. With any other activity, or
        // null, the cast throws when clicked.
        img.setOnClickListener { v ->
            RouterHelper.startBookDetailActivity(bookInfo.bookId, "search_recommend", (realContext as SearchActivity).userPath)
            PageElementClickEvent.trackPageSearchRecommendBookClickEvent("搜索页面推荐书点击", "搜索页面", bookInfo.bookId, if (!TextUtils.isEmpty(searchWords)) searchWords else "")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Works like setRecommendBooks, but also renders popularity as HTML and uses the source
     * "search_classify".
     */
    private fun setClassifyBooks(bookInfo: BookInfo, img: ImageView, book: TextView, hot: TextView) {
        Glide.with(itemView.context)
            .load(bookInfo.bookCoverUrl)
            .transform(CenterCrop(), GlideRoundTransform(itemView.context, 2))
            .error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
            .placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
            .into(img)
        book.text = Html.fromHtml(bookInfo.bookName)
        hot.text = Html.fromHtml(bookInfo.popularity)
        img.setOnClickListener { v ->
            RouterHelper.startBookDetailActivity(bookInfo.bookId, "search_classify", (realContext as SearchActivity).userPath)
            PageElementClickEvent.trackPageSearchRecommendBookClickEvent("搜索页面分类书点击", "搜索页面", bookInfo.bookId, if (!TextUtils.isEmpty(searchWords)) searchWords else "")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Looked up again from the row's context on each access, never cached.
     */
    val realContext: Activity?
        get() = BKActivityUtils.getActivityByContext(itemView.context)

    fun getBinding(): SearchResultBookItemLayoutBinding {
        return binding
    }
}
