/*
 * Shows a bottom sheet list in which checkable rows form a single-choice group and the other rows
 * call their own click listeners. Callers queue rows and an optional pinned cancel row before the
 * dialog is created. onCreate then builds the views from the queued ItemParams once, so rows added
 * later never appear. onStart sizes the sheet from the activity's content height, and a one-shot
 * pre-draw check may switch it to an automatic peek height.
 */
package com.tornevan.lib.ui.theme.bottomsheet.comm

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Checkable

import androidx.core.view.OneShotPreDrawListener
import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.databinding.DialogLayoutBottomCheckedListBinding
import com.tornevan.lib.ui.theme.bottomsheet.base.BKBottomSheetDialog
import com.tornevan.lib.ui.theme.bottomsheet.model.ItemParams
import com.tornevan.lib.ui.theme.bottomsheet.widget.DialogCheckedItemView
import com.tornevan.lib.ui.theme.bottomsheet.widget.DialogItemView
import com.tornevan.lib.utils.BKActivityUtils
import com.tornevan.lib.utils.BKScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BottomCheckedListDialog(context: Context) : BKBottomSheetDialog(context) {

    /**
     * Set in onCreate, so setTitleText called earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogLayoutBottomCheckedListBinding

    private val activity = BKActivityUtils.getActivityByContext(context)

    /**
     * Rows queued by the addItem overloads, read once and in order by initItem.
     */
    protected var mItemParams: MutableList<ItemParams> = mutableListOf()

    /**
     * Called after the rows' checked states are updated, with the clicked row's params;
     * non-checkable rows never call it.
     */
    var checkedListener: ((ItemParams) -> Unit)? = null

    /**
     * Only one pinned cancel row is kept; a second addPinCancelItem call replaces the first.
     */
    private var pinCancelView: View? = null

    /**
     * 可选中的 item，默认选中 id
     */
    var checkedId = -1

    init {
        autoFitNavigationBar = false
    }

    /**
     * With 2000 px of content height this gives a 1000 px peek and a 1600 px maximum, set on every
     * start before the base onStart runs.
     */
    override fun onStart() {
        val contentHeight = BKScreenUtils.getContentHeight(activity)
        setPeekHeight((contentHeight * 0.5).toInt())
        setMaxHeight((contentHeight * 0.8).toInt())
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLayoutBottomCheckedListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Subclasses add rows here, before initItem builds every queued row.
        initCustomItem()

        initItem()
    }

    open fun initCustomItem() {
        // 默认无自定义条目
    }

    private fun initItem() {
        for (itemParams in mItemParams) {
            // Checkable rows get a DialogCheckedItemView; the others get a DialogItemView with a
            // description and their own listener.
            if (itemParams.isCheckable) {
                val view = DialogCheckedItemView(mActivity).apply {
                    setTitle(itemParams.text)
                    setTitleColor(itemParams.color)
                    setOnClickListener {
                        onChecked(it, itemParams)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // checkedId is read only here, so it must be set before the dialog is created;
                    // with -1, a row starts checked only if its id is also -1.
                    if (checkedId == itemParams.id) {
                        isChecked = true
                    }
                }
                binding.rootView.addView(view)
            } else {
                val view = DialogItemView(mActivity).apply {
                    setTitle(itemParams.text)
                    setTitleColor(itemParams.color)
                    setDesc(itemParams.desc)
                    setOnClickListener {
                        itemParams.listener?.onClick(this@BottomCheckedListDialog, itemParams.witch)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
                binding.rootView.addView(view)
            }
        }
        pinCancelView?.let {
            addBottomPinView(it)
            // 适当给滚动View设置底部，避免内容被底部透明Pin View覆盖
            binding.scrollView.setPadding(
                0, 0, 0,
                mActivity.resources.getDimensionPixelOffset(R.dimen.bottom_sheet_pin_view_button_height)
            )
        }
        // Runs once, after layout and before the first draw, so the height includes every added
        // row.
        OneShotPreDrawListener.add(binding.rootView) {
            val childrenHeight = binding.rootView.height
            val behavior = bottomSheetBehavior
            val maxHeight = BKScreenUtils.getContentHeight(activity)
            // 内容高度小于可用高度的 50% 时，改用自动 peek 高度
            if (behavior != null && childrenHeight > 0 && childrenHeight < maxHeight * 0.5f) {
                // For example, 800 px of rows in 2000 px of content (under 1000) drops the fixed
                // peek. A height of 0 keeps it.
                behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            }
        }
    }

    private fun onChecked(view: View, params: ItemParams) {
        // After a click only the clicked row stays checked; children that are not Checkable are
        // skipped.
        for (i in 0 until binding.rootView.childCount) {
            (binding.rootView.getChildAt(i) as? Checkable)?.isChecked = binding.rootView.getChildAt(i) == view
        }

        checkedListener?.invoke(params)
    }

    fun addItem(item: ItemParams) {
        mItemParams.add(item)
    }

    fun addItem(text: String?, listener: DialogInterface.OnClickListener) {
        addItem(text, -1, listener)
    }

    fun addItem(text: String?, textColor: Int, listener: DialogInterface.OnClickListener) {
        // No witch is passed, so the ItemParams default is used.
        mItemParams.add(ItemParams(textColor, text, null, listener))
    }

    fun addItem(text: String?, textColor: Int, witch: Int, listener: DialogInterface.OnClickListener) {
        mItemParams.add(ItemParams(textColor, text, null, listener, witch))
    }

    /**
     * The cancel row is an ordinary queued row whose listener dismisses the dialog and then
     * reports the click for tracking.
     */
    fun addCancelItem(content: String?) {
        addItem(content) { dialog, which ->
            dismiss()
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
    }

    fun addCancelItem(content: String?, textColor: Int) {
        addItem(content, textColor) { dialog, which ->
            dismiss()
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
    }

    /**
     * Only stores the view; initItem attaches it during onCreate, so call this before showing. A
     * null textColor keeps the view's own color.
     */
    fun addPinCancelItem(
        content: String? = "取消",
        textColor: Int? = null,
        ) {
        val view = DialogCheckedItemView(mActivity).apply {
            isCancelButton = true
            if (textColor != null) {
                this.setTitleColor(textColor)
            }
            this.setTitle(content)
            setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        this.pinCancelView = view
    }

    /**
     * Adds a row with a description, using the same -1 color as the two-argument overload.
     */
    fun addItem(text: String?, desc: String?, listener: DialogInterface.OnClickListener) {
        mItemParams.add(ItemParams(-1, text, desc, listener))
    }

    /**
     * Null or empty text hides both the title and its divider.
     */
    fun setTitleText(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            binding.title.visibility = View.GONE
            binding.titleDivider.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
            binding.titleDivider.visibility = View.VISIBLE
            binding.title.text = text
        }
    }
}
