/*
 * Declares one no-argument callback, onExposure, for implementers to provide.
 */
package com.tornevan.lib.base.component.log.behavior

interface IExposure {
    fun onExposure()
}
