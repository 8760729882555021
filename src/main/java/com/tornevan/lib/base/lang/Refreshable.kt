/*
 * Generic contract: refresh receives data of type T plus an Int loadType.
 */
package com.tornevan.lib.base.lang

interface Refreshable<T> {
    fun refresh(data: T, loadType: Int)
}
