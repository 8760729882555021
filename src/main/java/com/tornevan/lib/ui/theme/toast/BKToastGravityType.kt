package com.tornevan.lib.ui.theme.toast

import androidx.annotation.IntDef

/**
 * 0: the system's position; 1: centred.
 */
@IntDef(0, 1)
@Retention(AnnotationRetention.SOURCE)
annotation class BKToastGravityType
