/*
 * Holds the mutable display and click settings for one item; a color of -1 and empty strings are
 * the defaults.
 */
package com.tornevan.lib.ui.theme.bottomsheet.model

import android.content.DialogInterface

class ItemParams(var color: Int = -1, var text: String? = "", var desc: String? = "", var listener: DialogInterface.OnClickListener? = null, var witch: Int = 0, val isCheckable: Boolean = false, var id: Int = 0)
