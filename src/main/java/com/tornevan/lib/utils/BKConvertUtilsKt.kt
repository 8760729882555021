/*
 * Int.dp and Float.dp forward to BKConvertUtils.dp2px and dp2pxF, keeping the receiver's type.
 */
package com.tornevan.lib.utils

val Int.dp: Int
    get() = BKConvertUtils.dp2px(this)

val Float.dp: Float
    get() = BKConvertUtils.dp2pxF(this)
