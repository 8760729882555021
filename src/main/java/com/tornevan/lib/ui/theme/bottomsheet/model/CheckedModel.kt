/*
 * Pairs a display title with an optional payload of any type, which is null by default.
 */
package com.tornevan.lib.ui.theme.bottomsheet.model

data class CheckedModel(val title: String, val data: Any? = null)
