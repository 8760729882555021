/*
 * Shows search suggestions for the keyword published by the activity-scoped SearchBookViewModel,
 * mixing book tips and video tips in one list. Each non-empty keyword emission resets paging and
 * reloads, while an empty one clears the list. loadData fetches books for the page and videos on
 * page 1 only, interleaves them, and either replaces or appends the adapter contents. The refresh
 * layout's load-more footer calls loadMore to fetch the next page for the last keyword, sharing
 * pageNumber, currentKeyWork, hasMoreBook and hasMoreVideo with the reload path.
 */
package com.welvodor.breader.bookstore.ui.view.search.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornevan.lib.base.BaseFragment
import com.welvodor.breader.bookstore.databinding.FragmentSearchTipBinding
import com.welvodor.breader.bookstore.ui.view.search.adapter.SearchResultAdapter2
import com.welvodor.breader.bookstore.ui.view.search.viewmodel.SearchBookViewModel
import com.welvodor.breader.bookstore.view.SearchActivity
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookSearchClickEvent
import com.welvodor.breader.commonlib.model.SearchTipModel
import com.welvodor.breader.commonlib.network.Api
import com.welvodor.breader.commonlib.network.api.SearchService
import com.welvodor.breader.commonlib.network.model.SearchTipVideoModel
import com.welvodor.breader.commonlib.router.RouterHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.max

/**
 * 类说明:搜索提示
 */
@AndroidEntryPoint(BaseFragment::class)
class SearchTipFragment : Hilt_SearchTipFragment() {

    /**
     * Scoped to the hosting activity, so keyword changes made there reach this fragment through
     * the shared keywords flow.
     */
    private val activityViewModel: SearchBookViewModel by activityViewModels()

    /**
     * Null until init runs, which is why every use goes through a safe call.
     */
    private var mTipAdapter: SearchResultAdapter2? = null
    /**
     * Next page to request; it starts at 1 and advances only after a response that contains at
     * least one book or video.
     */
    private var pageNumber = 1
    /**
     * Keyword of the latest loadData call; loadMore pages on it and click tracking reports it.
     */
    private var currentKeyWork = ""
    private lateinit var binding: FragmentSearchTipBinding

    /**
     * Set false after a response with no books, after which further pages skip the book request
     * until reset sets it back to true.
     */
    var hasMoreBook: Boolean = true
    var hasMoreVideo = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchTipBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The adapter must exist before initView attaches it and before collectData starts filling it.
     */
    override fun init() {
        super.init()
        mTipAdapter = SearchResultAdapter2()
        initView()
        collectData()
    }


    private fun initView() {
        binding.searchTipList.apply {
            layoutManager =
                LinearLayoutManager(mActivity).apply { orientation = RecyclerView.VERTICAL }
            adapter = mTipAdapter
        }

        binding.refreshLayout.run {
            setRefreshFooter(ClassicsFooter(mActivity))
            setOnLoadMoreListener { loadMore() }
        }

        mTipAdapter?.setItemClickListener { _, _, _, item ->
            when (item) {
                is SearchTipModel -> {
                    val bookId = item.bookId
                    val bookName = item.bookName
                    val searchScheme = item.searchScheme

                    // A tip without a scheme opens book details and stores the book name as a
                    // search keyword. The cast requires the host activity to be a SearchActivity.
                    if (TextUtils.isEmpty(searchScheme)) {
                        (mActivity as SearchActivity).saveKeyword(bookName)
                        RouterHelper.startBookDetailActivity(
                            bookId, "search", userPath
                        )
                    } else {
                        RouterHelper.navigationBreaderScheme(searchScheme, userPath)
                    }

                    // Runs for both branches, so every book tip click is tracked together with the
                    // keyword that produced it.
                    BookSearchClickEvent.trackSearchRelevanceClickEvent(
                        bookId, bookName, currentKeyWork
                    )

                }
                is SearchTipVideoModel -> {
                    RouterHelper.startNewVideoActivity(item.id.toString(), userPath)
                }
            }
        }

    }

    private fun collectData() {
        // Collected in lifecycleScope, so each emission drives one reload or one clear of the
        // list.
        activityViewModel.keywords.onEach { keyWords ->
            if (keyWords.isEmpty()) {
                mTipAdapter?.clear()
            } else {
                pageNumber = 1
                binding.refreshLayout.resetNoMoreData()
                reload(keyWords)
            }

        }.launchIn(lifecycleScope)
    }


    private fun reload(keyWords: String) {
        reset()
        loadData(keyWords, pageNumber)
    }

    private fun loadMore() {
        loadData(currentKeyWork, pageNumber, true)
    }

    private fun reset() {
        binding.refreshLayout.resetNoMoreData()
        pageNumber = 1
        hasMoreBook = true
        hasMoreVideo = true
    }

    private fun loadData(
        keyWords: String, page: Int, isLoadMore: Boolean = false
    ) {
        // Nothing is requested unless isInitialize is true. In that case currentKeyWork is also
        // left unchanged.
        if (isInitialize) {
            currentKeyWork = keyWords
            lifecycleScope.launch {
                // A null result here counts as zero books below, just like a failed request.
                val searchTip = if (hasMoreBook) {
                    Api.execute {
                        createApi(SearchService::class.java).getSearchTipResult3(
                            keyWords, page.toString(), userPath
                        )
                    }
                } else {
                    null
                }

                // Video results are only requested for the first page
                val requestVideo = hasMoreVideo && page == 1
                val searchTipVideo = if (requestVideo) {
                    Api.execute {
                        createApi(SearchService::class.java).getSearchTipVideoResult(keyWords)
                    }
                } else {
                    null
                }

                val bookSize = searchTip?.getOrNull()?.bookInfoList?.size ?: 0
                val videoSize = searchTipVideo?.getOrNull()?.list?.size ?: 0
                hasMoreBook = bookSize > 0
                hasMoreVideo = videoSize > 0

                // With 3 books and 2 videos, maxSize is 3 and the list becomes video0, book0,
                // video1, book1, book2.
                val maxSize = max(bookSize, videoSize)

                val resultList = searchTip?.getOrNull()?.bookInfoList
                val videoList = searchTipVideo?.getOrNull()?.list

                if (resultList.isNullOrEmpty() && videoList.isNullOrEmpty()) {
                    // On a fresh load, tips left over from the previous keyword are cleared. On
                    // load-more, the rows already shown stay and the footer reports no more data.
                    if (!isLoadMore) mTipAdapter?.clear()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return@launch
                }

                // Incremented before the list is built, so the next loadMore asks for the
                // following page.
                pageNumber++

                // Interleave videos and books, video first at each index
                val modelList = mutableListOf<Any>()
                for (index in 0 until maxSize) {
                    val tipModel = resultList?.getOrNull(index)
                    val tipVideoModel = videoList?.getOrNull(index)
                    tipVideoModel?.let { modelList.add(it) }
                    tipModel?.let { modelList.add(it) }
                }

                if (modelList.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mTipAdapter?.keyWords = keyWords
                    // Both paths end the footer's loading state. A load-more appends rows, while a
                    // fresh load replaces the whole list.
                    if (isLoadMore) {
                        binding.refreshLayout.finishLoadMore()
                        mTipAdapter?.appendList(modelList)
                    } else {
                        binding.refreshLayout.finishLoadMore()
                        mTipAdapter?.reloadList(modelList)
                    }
                }


            }
        }
    }


    /**
     * Empty string when the host activity is not a BKBaseFragmentActivity; passed along with
     * requests and navigation calls.
     */
    val userPath: String
        get() {
            var userPath = ""

            if (mActivity is BKBaseFragmentActivity) {
                userPath = (mActivity as BKBaseFragmentActivity).userPath
            }

            return userPath
        }

    companion object {
        const val KEY_WORDS = "words"

        const val TAG_NAME = "SearchTipFragment"
    }
}
