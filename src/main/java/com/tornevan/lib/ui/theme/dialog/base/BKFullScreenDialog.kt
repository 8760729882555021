/*
 * Presets BKDialog with the R.style.BKFullScreenDialog theme, so callers pass only a context.
 */
package com.tornevan.lib.ui.theme.dialog.base

import android.content.Context

import com.tornevan.lib.ui.R

open class BKFullScreenDialog(context: Context) : BKDialog(context, R.style.BKFullScreenDialog)
