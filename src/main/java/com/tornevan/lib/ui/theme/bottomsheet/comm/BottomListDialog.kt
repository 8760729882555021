/*
 * Shows a bottom sheet of plain rows, each calling its own DialogInterface.OnClickListener with
 * this dialog and the row's witch value. Rows are queued through the add methods and turned into
 * DialogItemView children once, in onCreate, so rows added after creation are not shown. onStart
 * sets the peek and maximum heights from the activity's content height. A one-shot pre-draw check
 * can then switch to an automatic peek height for short lists.
 */
package com.tornevan.lib.ui.theme.bottomsheet.comm

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.core.view.OneShotPreDrawListener
import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.databinding.DialogLayoutBottomListBinding
import com.tornevan.lib.ui.theme.bottomsheet.base.BKBottomSheetDialog
import com.tornevan.lib.ui.theme.bottomsheet.model.ItemParams
import com.tornevan.lib.ui.theme.bottomsheet.widget.DialogItemView
import com.tornevan.lib.utils.BKActivityUtils
import com.tornevan.lib.utils.BKScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BottomListDialog(context: Context) : BKBottomSheetDialog(context) {

    /**
     * Assigned in onCreate, so setTitleText must not be called before the dialog is created.
     */
    lateinit var binding: DialogLayoutBottomListBinding
    private val activity = BKActivityUtils.getActivityByContext(context)

    /**
     * Queued rows, read once and in order by initItem.
     */
    protected var mItemParams = mutableListOf<ItemParams>()

    /**
     * Set by addPinCancelItem; a later call replaces the earlier view.
     */
    private var pinCancelView: View? = null

    init {
        autoFitNavigationBar = false
    }

    /**
     * With 1800 px of content height this gives a 900 px peek and a 1440 px maximum.
     */
    override fun onStart() {
        val contentHeight = BKScreenUtils.getContentHeight(activity)
        setPeekHeight((contentHeight * 0.5).toInt())
        setMaxHeight((contentHeight * 0.8).toInt())
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLayoutBottomListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Subclasses add rows here, before initItem builds the views.
        initCustomItem()

        initItem()
    }

    open fun initCustomItem() {
        // 默认无自定义条目
    }

    private fun initItem() {
        for (itemParams in mItemParams) {
            val view = DialogItemView(mActivity).apply {
                setTitle(itemParams.text)
                setTitleColor(itemParams.color)
                setDesc(itemParams.desc)
                setOnClickListener {
                    // A row without a listener only reports the click for tracking.
                    itemParams.listener?.onClick(this@BottomListDialog, itemParams.witch)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            binding.rootView.addView(view)
        }
        pinCancelView?.let {
            addBottomPinView(it)
            // 适当给滚动View设置底部内边距，避免内容被底部透明Pin View覆盖
            binding.scrollView.setPadding(
                0, 0, 0,
                mActivity.resources.getDimensionPixelOffset(R.dimen.bottom_sheet_pin_view_button_height)
            )
        }
        // Runs once, after layout and before the first draw, when the rows' height is known.
        OneShotPreDrawListener.add(binding.rootView) {
            val childrenHeight = binding.rootView.height
            val behavior = bottomSheetBehavior
            val maxHeight = BKScreenUtils.getContentHeight(activity)
            // 内容高度小于可用高度的 50% 时，改用自动 peek 高度
            if (behavior != null && childrenHeight > 0 && childrenHeight < maxHeight * 0.5f) {
                // For example, 700 px of rows in 2000 px of content replaces the 50% peek from
                // onStart. A height of 0 is left alone.
                behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            }
        }
    }

    fun addItem(text: String?, listener: DialogInterface.OnClickListener) {
        // Uses the color -1 and the ItemParams default witch.
        addItem(text, -1, listener)
    }

    fun addItem(text: String?, textColor: Int, listener: DialogInterface.OnClickListener) {
        mItemParams.add(ItemParams(textColor, text, null, listener))
    }

    fun addItem(text: String?, textColor: Int, witch: Int, listener: DialogInterface.OnClickListener) {
        // The given witch reaches the listener as its which argument.
        mItemParams.add(ItemParams(textColor, text, null, listener, witch))
    }

    /**
     * The cancel row dismisses the dialog and then reports the click for tracking.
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
     * The view is attached only while onCreate runs, so this must be called before showing; a null
     * textColor keeps the view's default color.
     */
    fun addPinCancelItem(
        content: String? = "取消",
        textColor: Int? = null,
    ) {
        val view = DialogItemView(mActivity).apply {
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

    fun addItem(text: String?, desc: String?, listener: DialogInterface.OnClickListener) {
        mItemParams.add(ItemParams(-1, text, desc, listener))
    }

    /**
     * Null or empty text hides the title and its divider; any other text shows both.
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
