/*
 * Passes clicks to onValidClick but drops repeat clicks on the same view that come within
 * intervalTime milliseconds of the last accepted one. Every click is reported to
 * SensorsDataAutoTrackHelper, whether it was dropped or not.
 */
package com.tornevan.lib.utils.listener

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Use:防抖动式点击操作
 */
abstract class OnBlockInvalidClickListener @JvmOverloads constructor(private var intervalTime: Long = 500) : View.OnClickListener {
    private var clickTime: Long = 0
    private var mViewID: Int = 0

    override fun onClick(v: View) {
        if (v.id != mViewID) {//视图改变
            clickTime = System.currentTimeMillis()
            mViewID = v.id
            onValidClick(v)
        } else {
            // With 500 ms, same-view clicks at 0, 300 and 600 ms: 300 is dropped without resetting
            // clickTime, and 600 passes.
            if (System.currentTimeMillis() - clickTime > intervalTime) {
                onValidClick(v)
                clickTime = System.currentTimeMillis()
                mViewID = v.id
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    abstract fun onValidClick(view: View)
}
