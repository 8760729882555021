/*
 * Keeps a day/night flag for an AppCompat text view so subclasses can react to theme switches. The
 * day, night and toggle methods all go through setDayNight, which is the only place the flag is
 * written.
 */
package com.tornevan.lib.ui.theme.textview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.tornevan.lib.ui.theme.daynight.IDayNight

/**
 * 统一规定 `TextView` 属性
 */
open class BKBaseTextView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr), IDayNight {
    
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, android.R.attr.textViewStyle)
    
    protected var isDay: Boolean = true
    
    override fun day() {
        setDayNight(true)
    }
    
    override fun night() {
        setDayNight(false)
    }
    
    override fun setDayNight(isDay: Boolean) {
        this.isDay = isDay
    }
    
    override fun toggle() {
        setDayNight(!isDay)
    }
    
    /**
     * Returns 0 when text is null, so callers need no null check.
     */
    val length: Int
        get() = text?.length ?: 0
    
}
