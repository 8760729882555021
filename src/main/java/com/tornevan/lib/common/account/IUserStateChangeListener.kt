/*
 * Callback interface with one hook, onVipStateChanged, for reacting to VIP state changes.
 */
package com.tornevan.lib.common.account

interface IUserStateChangeListener {

    fun onVipStateChanged()

}
