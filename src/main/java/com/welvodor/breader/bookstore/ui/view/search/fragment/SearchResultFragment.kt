/*
 * Shows search results for a keyword as one paged list of books and videos mixed together.
 * reload() resets paging and fetches page 1 for the keyword held in the shared activity view
 * model. The refresh layout's load-more gesture calls loadMore(), which fetches the next page for
 * the last keyword used. pageNumber, hasMoreBook, hasMoreVideo and currentKeyWork are read and
 * updated by loadData, reset and loadMore. Tapping an item opens the book detail or video page and
 * records book clicks for analytics.
 */
package com.welvodor.breader.bookstore.ui.view.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrevia.common.ApplicationData
import com.tornevan.lib.utils.BKStringUtils
import com.tornevan.lib.base.BaseFragment
import com.welvodor.breader.bookstore.databinding.FragmentSearchResultBinding
import com.welvodor.breader.bookstore.ui.view.search.adapter.SearchResultAdapter2
import com.welvodor.breader.bookstore.ui.view.search.viewmodel.SearchBookViewModel
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookSearchClickEvent
import com.welvodor.breader.commonlib.model.SearchBookModel
import com.welvodor.breader.commonlib.network.Api
import com.welvodor.breader.commonlib.network.api.SearchService
import com.welvodor.breader.commonlib.network.model.SearchVideoModel
import com.welvodor.breader.commonlib.router.RouterHelper
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent
import com.scwang.smart.refresh.footer.ClassicsFooter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchResultFragment : BaseFragment() {
    private var mTipAdapter: SearchResultAdapter2? = null
    private lateinit var binding: FragmentSearchResultBinding
    private val activityViewModel by activityViewModels<SearchBookViewModel>()
    private var pageNumber = 1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchResultBinding.inflate(inflater)
        return binding.root
    }

    override fun init() {
        super.init()
        // The adapter must exist before initView, because initView attaches it to the list and
        // registers its click listener.
        mTipAdapter = SearchResultAdapter2()
        initView()
        collectData()
    }

    private fun collectData() {

    }

    private fun initView() {
        binding.searchTipList.layoutManager = LinearLayoutManager(mActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.searchTipList.adapter = mTipAdapter
        binding.refreshLayout.run {
            setRefreshFooter(ClassicsFooter(mActivity))
            setOnLoadMoreListener {
                loadMore()
            }
        }
        // The item is either a SearchBookModel or a SearchVideoModel, matching the two kinds of
        // object that loadData puts into the result list.
        mTipAdapter?.setItemClickListener { _, _, _, any ->
            if (any is SearchBookModel) {
                val bookId = any.bookId
                val bookName = any.bookName
                RouterHelper.startBookDetailActivity(bookId, "search", userPath)
                BKMobclickAgent.onEvent(
                    ApplicationData.globalContext,
                    "SEARCH_RESULT_BOOK_CLICK",
                    "bookId",
                    bookId
                )
                BookSearchClickEvent.trackSearchResultClickEvent(
                    bookId = bookId,
                    bookName = bookName,
                    searchKeyWord = currentKeyWork
                )
            } else if (any is SearchVideoModel) {
                RouterHelper.startNewVideoActivity(any.id.toString(), userPath)
            }
        }
    }

    /**
     * Empties the adapter only; the page counter and the has-more flags keep their values until
     * reset() runs.
     */
    fun clear() {
        mTipAdapter?.clear()
    }

    /**
     * 重新加载数据
     */
    fun reload(){
        reset()
        loadData(activityViewModel.keyWordText, pageNumber)
    }

    /**
     * This is the keyword of the most recent loadData call. loadMore reuses it, the first-item
     * match checks compare against it, and book click tracking reports it.
     */
    private var currentKeyWork = ""
    /**
     * A source becomes false after a page that returned no items, and it stays false until
     * reset(). While false, that source is no longer requested.
     */
    var hasMoreBook = true
    var hasMoreVideo = true
    private fun loadMore() {
        loadData(currentKeyWork, pageNumber, true)
    }

    private fun reset() {
        // Clears the footer's no-more-data state so that load-more can fire again after a fresh
        // search.
        binding.refreshLayout.resetNoMoreData()
        pageNumber = 1
        hasMoreBook = true
        hasMoreVideo = true
    }

    private fun loadData(keyWords: String, page: Int, isLoadMore: Boolean = false) {
        // When isInitialize is false, the method returns at once and leaves the keyword and paging
        // state unchanged.
        if (!isInitialize) return

        currentKeyWork = keyWords
        lifecycleScope.launch {
            val searchBookDef = if (hasMoreBook) {
                Api.execute {
                    createApi(SearchService::class.java).getSearchResult2(
                        keyWords,
                        page.toString(),
                        userPath
                    )
                }
            } else null
            val searchVideoDef = if (hasMoreVideo) {
                Api.execute {
                    createApi(SearchService::class.java).getSearchVideoResult(
                        keyWords,
                        page.toString()
                    )
                }
            } else null

            // If getOrNull yields null, that source is treated as empty for this page.
            val searchBook = searchBookDef?.getOrNull()
            val searchVideo = searchVideoDef?.getOrNull()
            val bookList = searchBook?.bookInfoList
            val bookListSize = bookList?.size ?: 0
            val videoList = searchVideo?.list
            val videoListSize = videoList?.size ?: 0
            val maxSize = maxOf(bookListSize, videoListSize )
            hasMoreBook = bookListSize > 0
            hasMoreVideo = videoListSize > 0
            //都加载不到数据，加载更多完成
            if (bookList.isNullOrEmpty() && videoList.isNullOrEmpty()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return@launch
            }

            pageNumber++
            val result = mutableListOf<Any>()
            val firstVideo = videoList?.firstOrNull()
            val firstBook = bookList?.firstOrNull()
            // 视频list第一个matchingKeywords为true ，就在第一个播放
            var videoIndex = 0
            // The first item is marked as a match only when its name, passed through
            // BKStringUtils.filterHTMLInText, equals the keyword exactly.
            if (BKStringUtils.filterHTMLInText(firstVideo?.dramaName) == currentKeyWork){
                firstVideo?.isMatchingKeywords = true
            }

            //都满足条件，布局是一个视频在前，三个书在后一次循环
            if (BKStringUtils.filterHTMLInText(firstBook?.bookName) == currentKeyWork){
                firstBook?.isMatchingKeywords = true
            }

            // Each video goes before every third book. For example, with 5 books and 3 videos and
            // no matches, the loop gives V0 B0 B1 B2 V1 B3 B4. Video V2 is left over and is
            // appended after the loop.
            for (i in 0 until maxSize) {
                val book = bookList?.getOrNull(i)
                // 每三本书前插入一个视频；第0本书匹配关键字而第0个视频不匹配时，第0个位置不插入视频
                if (i % 3 == 0 && !(firstBook?.isMatchingKeywords == true && firstVideo?.isMatchingKeywords == false && i == 0)) {
                    val video = videoList?.getOrNull(videoIndex++)
                    video?.let {result.add(it)}
                }
                book?.let{ result.add(book) }
            }
            // 剩余未插入的视频追加到末尾
            if (videoIndex < videoListSize) {
                videoList?.drop(videoIndex)?.let {videos ->
                   if (videos.isNotEmpty()){
                       result.addAll(videos)
                   }
               }
            }
            if (result.isEmpty()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return@launch
            }
            mTipAdapter?.keyWords = keyWords
            // This can be null when the book search was skipped or returned nothing for this page.
            mTipAdapter?.resultModel = searchBook
            // Both branches end the footer's loading state. Load-more appends to the existing
            // rows, and a fresh load replaces them.
            if (isLoadMore) {
                binding.refreshLayout.finishLoadMore()
                mTipAdapter?.appendList(result)
            } else {
                binding.refreshLayout.finishLoadMore()
                mTipAdapter?.reloadList(result)
            }

        }

    }

    /**
     * Passed along with routing and the book search request. It is an empty string when the host
     * activity is not a BKBaseFragmentActivity.
     */
    val userPath: String
        get() {
            val activity = mActivity
            return if (activity is BKBaseFragmentActivity) {
                activity.userPath
            } else {
                ""
            }
        }

    companion object {
        const val TAG_NAME = "SearchResultFragment"
    }
}
