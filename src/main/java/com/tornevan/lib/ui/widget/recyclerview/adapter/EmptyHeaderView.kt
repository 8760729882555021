/*
 * Custom ConstraintLayout that inflates its header layout into itself. Every constructor chains to
 * the three-argument one, so the inflation happens once whichever constructor is called.
 */
package com.tornevan.lib.ui.widget.recyclerview.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornevan.lib.ui.databinding.ViewEmptyHeaderBinding

/**
 * 头部嵌在bkStatus中间给rv使用
 */
class EmptyHeaderView : ConstraintLayout {

    private val binding: ViewEmptyHeaderBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding = ViewEmptyHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

}
