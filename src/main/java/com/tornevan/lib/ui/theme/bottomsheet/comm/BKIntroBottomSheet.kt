/*
 * Fragment bottom sheet that shows one block of text and a cancel button that closes it. The
 * binding is inflated in onCreateView before the base class's onCreateView runs, and getRootView
 * hands that root out. The text is copied into the view once, in onViewCreated.
 */
package com.tornevan.lib.ui.theme.bottomsheet.comm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornevan.lib.ui.databinding.BottomSheetIntroLayoutBinding
import com.tornevan.lib.ui.theme.bottomsheet.base.BKBaseBottomSheetFragmentDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BKIntroBottomSheet : BKBaseBottomSheetFragmentDialog() {

    private lateinit var binding: BottomSheetIntroLayoutBinding
    /**
     * Set it before the view is created; later changes are not shown.
     */
    var contextString: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetIntroLayoutBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Valid only after onCreateView has inflated the binding.
     */
    override fun getRootView(): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    private fun initView() {
        binding.apply {
            contentText.text = contextString
            cancel.setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun initData() {

    }
}
