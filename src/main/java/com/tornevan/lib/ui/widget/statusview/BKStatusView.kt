/*
 * Shows a full-area status overlay with an image or Lottie animation, a title, a subtitle and a
 * retry button. Per-status resources live in sparse arrays keyed by the STATUS_ constants, filled
 * with defaults in init and overridable through the add and set methods. Every IStatusView call
 * goes through changeStatus, which either hides the view or records the status and calls
 * updateView, which ends with updateTheme. Configuration and darkMode only show after the next
 * changeStatus or updateView.
 */
package com.tornevan.lib.ui.widget.statusview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.airbnb.lottie.LottieDrawable
import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.databinding.StatusViewLayoutBinding
import com.tornevan.lib.utils.BKResUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BKStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IStatusView {
    companion object {
        /**
         * STATUS_GONE only hides the view in changeStatus; the other values select what updateView
         * shows.
         */
        const val STATUS_GONE = 0X8
        const val STATUS_EMPTY = 0X10
        const val STATUS_FAIL = 0X20
        const val STATUS_LOADING = 0X30
        const val STATUS_COPYRIGHT = 0X40
        const val STATUS_OFFLINE = 0X50
        const val STATUS_NO_NET = 0X60
        private const val TYPE_LOTTIE = 0
        private const val TYPE_IMAGE = 1


        private const val NONE = -1
        private const val TYPE_COUNT = 6
        private const val SEPARATOR = "#"
    }

    private var binding: StatusViewLayoutBinding
    private var sparseArrayIconRes: SparseIntArray = SparseIntArray(TYPE_COUNT)
    /**
     * Lottie asset paths per status; a non-empty entry takes priority over the icon in updateView.
     */
    private var sparseArrayLottieJson: SparseArray<String> = SparseArray(TYPE_COUNT)
    /**
     * Title text per status; a null or blank entry hides the title.
     */
    private var sparseArrayContent: SparseArray<String> = SparseArray(TYPE_COUNT)
    private var sparseArraySubContent: SparseArray<String> = SparseArray(TYPE_COUNT)
    private var sparseArrayButtonStatus: SparseArray<String> = SparseArray(TYPE_COUNT)
    /**
     * Last visible status set by changeStatus; updateTheme reads it, so it is assigned before
     * updateView runs.
     */
    private var currentStatus: Int = NONE
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var offsetY = 0
    /**
     * Read only by updateTheme, so it must be set before the status change it should affect.
     */
    var darkMode = false
    var retryClickListener: (() -> Unit)? = null

    init {
        // Defaults are loaded before inflating, and the binding must exist before changeStatus,
        // because updateView reads both.
        defaultConfig()
        binding = StatusViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        if (visibility != VISIBLE) {
            changeStatus(STATUS_GONE)
        } else {
            changeStatus(STATUS_EMPTY)
        }
        // Taps on the title and on the retry button both invoke retryClickListener through
        // clickRetry.
        binding.title.setOnClickListener {
            clickRetry(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.retryButton.setOnClickListener {
            clickRetry(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun clickRetry(isRetry: Boolean) {
        retryClickListener?.invoke()
    }

    private fun getDrawableByStatus(status: Int): Drawable? {
        val id = sparseArrayIconRes.get(status)
        return ActivityCompat.getDrawable(context, id)

    }

    private fun defaultConfig() {
        sparseArrayIconRes.put(STATUS_EMPTY, R.drawable.status_empty_img)
        sparseArrayIconRes.put(STATUS_FAIL, R.drawable.status_fail_img)
        sparseArrayIconRes.put(STATUS_COPYRIGHT, R.drawable.status_copyright_img)
        sparseArrayIconRes.put(STATUS_OFFLINE, R.drawable.status_offline_img)
        sparseArrayIconRes.put(STATUS_NO_NET, R.drawable.status_network_day)

        sparseArrayLottieJson.put(STATUS_LOADING, "lottie/loading3.json")

        sparseArrayContent.put(STATUS_EMPTY, "暂无数据")
        sparseArrayContent.put(STATUS_FAIL, "加载失败，点击页面刷新！")
        sparseArrayContent.put(STATUS_LOADING, null)
        sparseArrayContent.put(STATUS_COPYRIGHT, "版权已到期")
        sparseArrayContent.put(STATUS_OFFLINE, "书籍已下线")
        sparseArrayContent.put(STATUS_NO_NET, "当前网络欠佳，重新尝试")
    }

    fun isLoading() = currentStatus == STATUS_LOADING

    /**
     * Rebuilds the overlay for type without changing currentStatus. On the Lottie path, loading is
     * scaled to 0.4 and loops forever, other animations play once at full scale, and autoLoading =
     * false loads without starting. Otherwise any animation is cancelled and the status icon is
     * set.
     */
    @JvmOverloads
    fun updateView(type: Int, autoLoading: Boolean = true) {
        val imageParams = binding.image.layoutParams
        if (!TextUtils.isEmpty(sparseArrayLottieJson.get(type))) { // lottie
            if (type == STATUS_LOADING) {
                binding.image.scale = 0.4f
            } else {
                binding.image.scale = 1f
            }
            // Reassigning the same params object requests a new layout.
            binding.image.layoutParams = imageParams
            binding.image.setAnimation(sparseArrayLottieJson.get(type))
            binding.image.repeatCount = if (type == STATUS_LOADING) LottieDrawable.INFINITE else 0
            if (autoLoading) {
                binding.image.playAnimation()
            }
        } else {
            binding.image.cancelAnimation()
            binding.image.setImageDrawable(getDrawableByStatus(type))
        }

        // 文案
        if (sparseArrayContent.get(type).isNullOrBlank()) {
            binding.title.visibility = GONE
        } else {
            binding.title.visibility = VISIBLE
        }
        binding.title.text = sparseArrayContent.get(type)
        // 描述
        if (type == STATUS_COPYRIGHT || type == STATUS_OFFLINE) {
            binding.subtitle.visibility = VISIBLE
            binding.subtitle.text = sparseArraySubContent.get(type)
        } else {
            binding.subtitle.visibility = INVISIBLE
        }
        // 按钮
        if (type == STATUS_NO_NET) {
            binding.retryButton.visibility = VISIBLE
        } else {
            binding.retryButton.visibility = GONE
        }

        // Runs last so dark-mode colors and the night network image override what was set above.
        updateTheme()
    }

    /**
     * 黑暗模式刷新、默认 Icon 的适配、文字 Icon 变更
     */
    private fun updateTheme() {
        // Does nothing when darkMode is false. In dark mode the title always gets the dark text
        // color, and for STATUS_NO_NET the image and retry button switch to night resources.
        if (darkMode) {
            if (currentStatus == STATUS_NO_NET) {
                binding.image.setImageDrawable(ActivityCompat.getDrawable(context, R.drawable.status_network_night))
                binding.retryButton.backgroundTintList = ColorStateList.valueOf(BKResUtils.getColor(R.color.comm_button_dark_default))
                binding.retryButton.setTextColor(BKResUtils.getColor(R.color.comm_text_h3_color))
            }
            binding.title.setTextColor(BKResUtils.getColor(R.color.comm_text_h3_color))
        }

    }

    private fun setAnimState(state: Boolean) {
        if (state) {
            binding.image.playAnimation()
        } else {
            binding.image.cancelAnimation()
        }
    }

    override fun loading() {
        changeStatus(STATUS_LOADING)
    }

    override fun success() {
        changeStatus(STATUS_GONE)
    }

    override fun error() {
        changeStatus(STATUS_FAIL)
    }

    override fun empty() {
        changeStatus(STATUS_EMPTY)
    }

    override fun noNet() {
        changeStatus(STATUS_NO_NET)
    }

    override fun offline() {
        changeStatus(STATUS_OFFLINE)
    }

    override fun hide() {
        changeStatus(STATUS_GONE)
    }

    /**
     * STATUS_GONE hides the view and stops its animation. Any other value makes the view visible
     * and stores it as currentStatus; an unknown value then leaves the previous content on screen.
     */
    override fun changeStatus(status: Int) {
        if (status == STATUS_GONE) {
            visibility = GONE
            setAnimState(false)
        } else {
            visibility = VISIBLE
            currentStatus = status
            when (status) {
                STATUS_EMPTY -> updateView(STATUS_EMPTY)
                STATUS_FAIL -> updateView(STATUS_FAIL)
                STATUS_COPYRIGHT -> updateView(STATUS_COPYRIGHT)
                STATUS_OFFLINE -> updateView(STATUS_OFFLINE)
                STATUS_NO_NET -> updateView(STATUS_NO_NET)
                STATUS_LOADING -> updateView(STATUS_LOADING)
                else -> {}
            }
            invalidate()
        }
    }

    /**
     * Passes NONE so only the title changes and the icon and Lottie setup stay as they are; empty
     * content changes nothing.
     */
    fun setContent(type: Int, content: String) {
        addIconAndContent(type, NONE, content)
    }

    fun setIconRes(type: Int, iconRes: Int) {
        addIconAndContent(type, iconRes, null)
    }

    /**
     * A real icon id replaces the icon and clears the Lottie entry so updateView takes the image
     * path. For example, setIconRes(STATUS_LOADING, id) turns the loading animation into a static
     * image. NONE or empty content keeps the current value.
     */
    override fun addIconAndContent(type: Int, iconRes: Int, content: String?) {
        if (iconRes != NONE) {
            sparseArrayIconRes.put(type, iconRes)
            sparseArrayLottieJson.put(type, null)
        }
        if (!content.isNullOrEmpty()) {
            sparseArrayContent.put(type, content)
        }
    }

    override fun setOffsetY(offsetY: Int) {
        this.offsetY = offsetY
    }

    /**
     * Colors the inner root layout from the binding rather than this view's own background.
     */
    override fun setBackgroundColor(color: Int) {
        binding.rootLayout.setBackgroundColor(color)
    }

    override fun setContentTextColor(color: Int) {
        binding.title.setTextColor(color)
    }

    /**
     * Empty json or content keeps the stored value; a non-empty json makes that status animated
     * even if an icon is set, since updateView checks Lottie first.
     */
    override fun addLottieAndContent(type: Int, json: String?, content: String?) {
        if (!TextUtils.isEmpty(json)) {
            sparseArrayLottieJson.put(type, json)
        }
        if (!TextUtils.isEmpty(content)) {
            sparseArrayContent.put(type, content)
        }
    }

    fun setImageSpace(space: Int) {
        val layoutParams = binding.title.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = space
        binding.title.layoutParams = layoutParams
    }

}
