package com.tornevan.lib.ui.theme.toast

import android.content.Context
import android.widget.Toast

/**
 * A blank toast on the application context, for a custom view.
 */
object ToastCompat {

    @JvmStatic
    fun makeText(context: Context): Toast = Toast(context.applicationContext)
}
