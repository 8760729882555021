package com.tornevan.lib.ui.widget.refreshlayout.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.tornevan.lib.ui.databinding.RefreshFooterLayoutBinding

/**
 * Load-more footer (refresh_footer_layout): an arrow while pulling, a spinner while loading, and a
 * line of text for each state; "没有更多了" once the layout has no more data.
 */
class RefreshDefaultFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshFooter {

    private val binding = RefreshFooterLayoutBinding.inflate(LayoutInflater.from(context), this)

    private var noMoreData = false

    init {
        binding.srlClassicsTitle.text = TEXT_PULLING
        binding.srlClassicsProgress.visibility = View.GONE
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (noMoreData) return
        when (newState) {
            RefreshState.None, RefreshState.PullUpToLoad -> {
                binding.srlClassicsTitle.text = TEXT_PULLING
                binding.srlClassicsArrow.visibility = View.VISIBLE
                binding.srlClassicsArrow.rotation = 0f
                binding.srlClassicsProgress.visibility = View.GONE
            }
            RefreshState.ReleaseToLoad -> {
                binding.srlClassicsTitle.text = TEXT_RELEASE
                binding.srlClassicsArrow.rotation = 180f
            }
            RefreshState.Loading, RefreshState.LoadReleased -> {
                binding.srlClassicsTitle.text = TEXT_LOADING
                binding.srlClassicsArrow.visibility = View.GONE
                binding.srlClassicsProgress.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        binding.srlClassicsProgress.visibility = View.GONE
        if (!noMoreData) {
            binding.srlClassicsTitle.text = if (success) TEXT_FINISH else TEXT_FAILED
        }
        return super.onFinish(refreshLayout, success)
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            binding.srlClassicsProgress.visibility = View.GONE
            if (noMoreData) {
                binding.srlClassicsTitle.text = TEXT_NOTHING
                binding.srlClassicsArrow.visibility = View.GONE
            } else {
                binding.srlClassicsTitle.text = TEXT_PULLING
                binding.srlClassicsArrow.visibility = View.VISIBLE
            }
        }
        return true
    }

    companion object {
        private const val TEXT_PULLING = "上拉加载更多"
        private const val TEXT_RELEASE = "释放立即加载"
        private const val TEXT_LOADING = "正在加载..."
        private const val TEXT_FINISH = "加载完成"
        private const val TEXT_FAILED = "加载失败"
        private const val TEXT_NOTHING = "没有更多了"
    }
}
