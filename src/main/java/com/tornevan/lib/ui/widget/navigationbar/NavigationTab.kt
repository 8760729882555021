/*
 * A concrete navigation tab showing an icon and a title from an inflated binding attached to
 * itself. Construction wires the base click handling and reads src, text and textColor from XML.
 * When the base class reports a check change, the title switches between bold and normal
 * sans-serif.
 */
package com.tornevan.lib.ui.widget.navigationbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable

import com.tornevan.lib.ui.R
import com.tornevan.lib.ui.databinding.ViewNavigationTabBinding

class NavigationTab @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseNavigationTab(context, attributeSet, defStyleAttr), Checkable {

    private val binding = ViewNavigationTabBinding.inflate(LayoutInflater.from(context), this)

    init {
        with(binding) {
            // Setting a click listener makes a view clickable, so the flag is cleared afterwards
            // and taps on the icon reach the tab's own listener.
            tabIcon.setOnClickListener(null)
            tabIcon.isClickable = false
        }
        useDefaultClickListener()
        processAttributes(context, attributeSet, defStyleAttr)
    }

    private fun processAttributes(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.NavigationTab, 0, 0)
            .run {
                setIcon(getDrawable(R.styleable.NavigationTab_android_src))
                // android:text is required: the !! throws when it is missing.
                setTitle(getText(R.styleable.NavigationTab_android_text)!!)
                // A missing textColor keeps the layout's colour, because setTitleColor ignores
                // null.
                setTitleColor(getColorStateList(R.styleable.NavigationTab_android_textColor))

                recycle()
            }
    }

    override fun onCheckedChanged(isChecked: Boolean) {
        // Runs only on a real change or a forced set, so the title keeps the layout's typeface
        // until the first check.
        if (isChecked) {
            binding.tabText.setTypeface(
                Typeface.SANS_SERIF, Typeface.BOLD
            )
        } else {
            binding.tabText.setTypeface(
                Typeface.SANS_SERIF, Typeface.NORMAL
            )
        }
    }

    fun setIcon(drawable: Drawable?) {
        binding.tabIcon.setImageDrawable(drawable)
    }

    fun setTitle(text: CharSequence) {
        binding.tabText.text = text
    }

    fun setTitleColor(color: ColorStateList?) {
        color?.let { binding.tabText.setTextColor(it) }
    }

}
