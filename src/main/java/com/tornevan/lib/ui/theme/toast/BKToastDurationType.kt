package com.tornevan.lib.ui.theme.toast

import android.widget.Toast
import androidx.annotation.IntDef

/**
 * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
@IntDef(Toast.LENGTH_SHORT, Toast.LENGTH_LONG)
@Retention(AnnotationRetention.SOURCE)
annotation class BKToastDurationType
