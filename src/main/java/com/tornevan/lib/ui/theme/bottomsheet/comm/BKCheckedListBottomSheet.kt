/*
 * Shows a single-choice list in a bottom sheet dialog and reports the picked model to a callback.
 * Callers pass the items and the initial index through addItems before the dialog is created,
 * because onCreate builds the adapter, selection tracker and list once from those fields. Tracker
 * keys are adapter positions, so a selected key is used directly as an index into the adapter's
 * current list.
 */
package com.tornevan.lib.ui.theme.bottomsheet.comm

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.databinding.BottomSheetCheckedListLayoutBinding
import com.tornevan.lib.ui.theme.bottomsheet.adapter.CheckedItemDetailsLookup
import com.tornevan.lib.ui.theme.bottomsheet.adapter.CheckedItemKeyProvider
import com.tornevan.lib.ui.theme.bottomsheet.adapter.CheckedListAdapter
import com.tornevan.lib.ui.theme.bottomsheet.base.BKBottomSheetDialog
import com.tornevan.lib.ui.theme.bottomsheet.model.CheckedModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BKCheckedListBottomSheet(context: Context) : BKBottomSheetDialog(context) {

    lateinit var binding: BottomSheetCheckedListLayoutBinding
    /**
     * Null until addItems is called; submitted as is in initView.
     */
    private var items: List<CheckedModel>? = null
    var selectedListener: ((CheckedModel) -> Unit)? = null
    /**
     * Row preselected when the list is built; the first row by default.
     */
    private var checkedIndex = 0
    var selectionTracker: SelectionTracker<Long>? = null

    lateinit var mAdapter: CheckedListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BottomSheetCheckedListLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        mAdapter = CheckedListAdapter()
        binding.listView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = mAdapter
            // The divider uses mActivity from the base dialog; if the drawable is not found, the
            // default divider stays.
            val dividerItemDecoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(mActivity, R.drawable.comm_bottom_sheet_divider)?.let {
                    setDrawable(it)
                }
            }
            addItemDecoration(dividerItemDecoration)
        }

        selectionTracker = SelectionTracker.Builder<Long>(
            "checked-list",
            binding.listView,
            CheckedItemKeyProvider(binding.listView),
            CheckedItemDetailsLookup(binding.listView),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(object : SelectionTracker.SelectionPredicate<Long>() {
            // Single choice: selecting a row replaces the previous selection.
            override fun canSelectMultiple(): Boolean {
                return false
            }

            override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean {
                // 当前将被点击的 item 是选中的 item，不让移除选中 item
                if (!nextState && selectionTracker?.selection?.first() == key) {
                    return false
                }
                return true
            }

            override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
                return true
            }
        }).build()

        selectionTracker?.apply {
            addObserver(object : SelectionTracker.SelectionObserver<Long>() {
                // Only selections are reported. The key is a position, so key 1 gives the second
                // model; a key past the list end is ignored.
                override fun onItemStateChanged(key: Long, selected: Boolean) {
                    if (selected) {
                        val model = mAdapter.currentList.getOrNull(key.toInt()) ?: return
                        selectedListener?.invoke(model)
                    }
                }
            })
        }
        // 关联 Tracker 和 Adapter
        mAdapter.tracker = selectionTracker

        binding.cancel.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The preselect of checkedIndex that follows also runs the observer, so a selectedListener
        // set before show can fire for the initial model.
        mAdapter.submitList(this.items)

        // 初始化选中状态
        selectionTracker?.select(checkedIndex.toLong())
    }

    /**
     * Must run before the dialog is first shown; later calls do not refresh a list already built.
     */
    fun addItems(items: List<CheckedModel>, checkedIndex: Int) {
        this.items = items
        this.checkedIndex = checkedIndex
    }
}
