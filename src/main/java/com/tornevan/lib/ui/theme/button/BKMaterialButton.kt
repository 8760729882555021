package com.tornevan.lib.ui.theme.button

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import com.tornevan.lib.ui.R

/**
 * MaterialButton that also works under a plain AppCompat theme: such a context gets the Material
 * attributes MaterialButton needs laid over it (BKMaterialButtonOverlay).
 */
open class BKMaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(materialContext(context), attrs, defStyleAttr) {

    companion object {
        private fun materialContext(context: Context): Context {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(R.attr.colorPrimaryVariant, value, true)) {
                context
            } else {
                ContextThemeWrapper(context, R.style.BKMaterialButtonOverlay)
            }
        }
    }
}
